/*
 * Binds the classwork_row layout into one object with a field per child. Its MaterialCardView root
 * holds className, classworkDate and note text views plus the linkStudent and more image views.
 * Callers either inflate it here, optionally attaching it to a parent, or pass an already inflated
 * root to bind. bind checks the five children in declaration order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ClassworkRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView className;

  @NonNull
  public final MaterialTextView classworkDate;

  @NonNull
  public final ShapeableImageView linkStudent;

  @NonNull
  public final ShapeableImageView more;

  @NonNull
  public final MaterialTextView note;

  private ClassworkRowBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView className,
      @NonNull MaterialTextView classworkDate, @NonNull ShapeableImageView linkStudent,
      @NonNull ShapeableImageView more, @NonNull MaterialTextView note) {
    this.rootView = rootView;
    this.className = className;
    this.classworkDate = classworkDate;
    this.linkStudent = linkStudent;
    this.more = more;
    this.note = note;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassworkRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root has no parent-derived layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassworkRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.classwork_row, parent, false);
    // addView attaches the root with the layout params the inflater generated from parent; a null
    // parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassworkRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.class_name;
      MaterialTextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.classwork_date;
      MaterialTextView classworkDate = ViewBindings.findChildViewById(rootView, id);
      if (classworkDate == null) {
        break missingId;
      }

      id = R.id.link_student;
      ShapeableImageView linkStudent = ViewBindings.findChildViewById(rootView, id);
      if (linkStudent == null) {
        break missingId;
      }

      id = R.id.more;
      ShapeableImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.note;
      MaterialTextView note = ViewBindings.findChildViewById(rootView, id);
      // A null note ends the block after className, classworkDate, linkStudent and more were all
      // found, so the error names note alone.
      if (note == null) {
        break missingId;
      }

      return new ClassworkRowBinding((MaterialCardView) rootView, className, classworkDate, linkStudent, more, note);
    }
    // getResourceName turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
