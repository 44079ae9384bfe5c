/*
 * Binds the test_row layout, whose root is an androidx CardView rather than a MaterialCardView, to
 * five required children: three MaterialTextViews, a ShapeableImageView and a plain separator
 * View. inflate creates the root and delegates to bind. bind looks each child up in a fixed order
 * and builds the binding only when none is missing.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class TestRowBinding implements ViewBinding {
  /**
   * Declared as CardView, so getRoot gives callers that type; bind casts the root to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialTextView className;

  @NonNull
  public final MaterialTextView essayDate;

  @NonNull
  public final ShapeableImageView more;

  @NonNull
  public final View separator;

  @NonNull
  public final MaterialTextView title;

  private TestRowBinding(@NonNull CardView rootView, @NonNull MaterialTextView className,
      @NonNull MaterialTextView essayDate, @NonNull ShapeableImageView more,
      @NonNull View separator, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.className = className;
    this.essayDate = essayDate;
    this.more = more;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TestRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Only the parent's layout params are used during inflation. Attaching is done by addView
    // below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.test_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestRowBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so a break leaves the failing ID. For example, if more
    // is absent the message names more even when title is also missing, since title is never
    // checked.
    int id;
    missingId: {
      id = R.id.class_name;
      MaterialTextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.essay_date;
      MaterialTextView essayDate = ViewBindings.findChildViewById(rootView, id);
      if (essayDate == null) {
        break missingId;
      }

      id = R.id.more;
      ShapeableImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TestRowBinding((CardView) rootView, className, essayDate, more, separator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
