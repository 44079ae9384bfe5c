/*
 * Wraps the homework_row layout, whose root is a MaterialCardView rather than a ConstraintLayout,
 * with typed fields for three text views and two image views. inflate inflates without attaching,
 * adds the root to parent only on request, and calls bind. bind finds the five children by id in
 * order and builds the instance through the private constructor, or throws naming the first absent
 * id.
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

public final class HomeworkRowBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, matching the cast in bind and the narrowed return type of getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView className;

  @NonNull
  public final MaterialTextView homeworkDate;

  @NonNull
  public final ShapeableImageView linkStudent;

  @NonNull
  public final ShapeableImageView more;

  @NonNull
  public final MaterialTextView note;

  private HomeworkRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView className, @NonNull MaterialTextView homeworkDate,
      @NonNull ShapeableImageView linkStudent, @NonNull ShapeableImageView more,
      @NonNull MaterialTextView note) {
    this.rootView = rootView;
    this.className = className;
    this.homeworkDate = homeworkDate;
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
  public static HomeworkRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent, if non-null, only supplies layout params for the
    // card root.
    View root = inflater.inflate(R.layout.homework_row, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is class_name, homework_date, link_student, more, note. If link_student is the first
    // missing view, id holds R.id.link_student at the break, and more and note are not looked up.
    missingId: {
      id = R.id.class_name;
      MaterialTextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.homework_date;
      MaterialTextView homeworkDate = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDate == null) {
        break missingId;
      }

      id = R.id.link_student;
      ShapeableImageView linkStudent = ViewBindings.findChildViewById(rootView, id);
      if (linkStudent == null) {
        break missingId;
      }

      id = R.id.more;
      // Both image fields are ShapeableImageView, so the views with ids more and link_student must
      // be of that type, or the assignment throws ClassCastException.
      ShapeableImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.note;
      MaterialTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new HomeworkRowBinding((MaterialCardView) rootView, className, homeworkDate,
          linkStudent, more, note);
    }
    // Converts the remaining id to a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
