/*
 * Wraps one inflated student_writings_row layout, whose root is a MaterialCardView, and holds
 * references to its eight required child views so callers skip repeated ID lookups. Both inflate
 * overloads end in bind. bind resolves each child by ID in a fixed order and calls the private
 * constructor only after all are found, so every instance has all fields filled. If any child is
 * absent, bind throws instead of returning a partial binding.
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

public final class StudentWritingsRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView className;

  @NonNull
  public final MaterialTextView essayDate;

  @NonNull
  public final MaterialTextView essayGrade;

  @NonNull
  public final View separator;

  @NonNull
  public final ShapeableImageView stateGraded;

  @NonNull
  public final ShapeableImageView stateView;

  @NonNull
  public final ShapeableImageView stateWrite;

  @NonNull
  public final MaterialTextView studentName;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked every
   * argument for null.
   */
  private StudentWritingsRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView className, @NonNull MaterialTextView essayDate,
      @NonNull MaterialTextView essayGrade, @NonNull View separator,
      @NonNull ShapeableImageView stateGraded, @NonNull ShapeableImageView stateView,
      @NonNull ShapeableImageView stateWrite, @NonNull MaterialTextView studentName) {
    this.rootView = rootView;
    this.className = className;
    this.essayDate = essayDate;
    this.essayGrade = essayGrade;
    this.separator = separator;
    this.stateGraded = stateGraded;
    this.stateView = stateView;
    this.stateWrite = stateWrite;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentWritingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentWritingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it; attaching is
    // left to the next step. When attachToParent is true, parent must be non-null or addView fails
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.student_writings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentWritingsRowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it names the first child that was not found. For
    // example, if class_name exists but essay_date does not, the block exits with id equal to
    // R.id.essay_date and the message names that resource.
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

      id = R.id.essay_grade;
      MaterialTextView essayGrade = ViewBindings.findChildViewById(rootView, id);
      if (essayGrade == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.stateGraded;
      ShapeableImageView stateGraded = ViewBindings.findChildViewById(rootView, id);
      if (stateGraded == null) {
        break missingId;
      }

      id = R.id.stateView;
      ShapeableImageView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.stateWrite;
      ShapeableImageView stateWrite = ViewBindings.findChildViewById(rootView, id);
      if (stateWrite == null) {
        break missingId;
      }

      id = R.id.studentName;
      MaterialTextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView; any other root type fails here
      // with a ClassCastException.
      return new StudentWritingsRowBinding((MaterialCardView) rootView, className, essayDate,
          essayGrade, separator, stateGraded, stateView, stateWrite, studentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
