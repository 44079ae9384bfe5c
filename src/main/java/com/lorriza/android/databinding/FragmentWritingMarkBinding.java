/*
 * Builds an object of typed references to the views in the fragment_writing_mark layout, so
 * callers do not repeat id lookups. Both inflate overloads end in bind, which finds seven child
 * views by id in a fixed order. bind then hands them, with the root cast to ConstraintLayout, to
 * the private constructor. Since that constructor is the only way to create an instance, every
 * public field is assigned once and is non-null. getRoot returns the same root view that bind
 * received.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentWritingMarkBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows the View declared by
   * ViewBinding to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView commentPlaceholder;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView essayComment;

  @NonNull
  public final MaterialTextView essayText;

  @NonNull
  public final MaterialTextView essayTitle;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialTextView status;

  private FragmentWritingMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView commentPlaceholder, @NonNull View divider,
      @NonNull MaterialTextView essayComment, @NonNull MaterialTextView essayText,
      @NonNull MaterialTextView essayTitle, @NonNull CircularProgressIndicator loading,
      @NonNull MaterialTextView status) {
    this.rootView = rootView;
    this.commentPlaceholder = commentPlaceholder;
    this.divider = divider;
    this.essayComment = essayComment;
    this.essayText = essayText;
    this.essayTitle = essayTitle;
    this.loading = loading;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWritingMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates the layout with no parent to supply layout params, and
    // leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWritingMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. parent only lets it build layout params for the
    // root, and any attaching happens in the next lines.
    View root = inflater.inflate(R.layout.fragment_writing_mark, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWritingMarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a null breaks out with id naming that view. For
    // example, if comment_placeholder is found but divider is not, the block exits holding
    // R.id.divider, and the five later views are never searched.
    missingId: {
      id = R.id.comment_placeholder;
      MaterialTextView commentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (commentPlaceholder == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.essay_comment;
      MaterialTextView essayComment = ViewBindings.findChildViewById(rootView, id);
      if (essayComment == null) {
        break missingId;
      }

      id = R.id.essay_text;
      MaterialTextView essayText = ViewBindings.findChildViewById(rootView, id);
      if (essayText == null) {
        break missingId;
      }

      id = R.id.essay_title;
      MaterialTextView essayTitle = ViewBindings.findChildViewById(rootView, id);
      if (essayTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.status;
      MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // seven children were found.
      return new FragmentWritingMarkBinding((ConstraintLayout) rootView, commentPlaceholder,
          divider, essayComment, essayText, essayTitle, loading, status);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, such as one
    // ending in id/divider, so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
