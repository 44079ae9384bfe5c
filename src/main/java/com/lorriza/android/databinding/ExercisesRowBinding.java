/*
 * Binds the exercises_row layout to typed fields: a ConstraintLayout root with a check box, a text
 * view and an image view. The inflate overloads create the tree and always pass its root to bind.
 * bind resolves the three children in order and throws a NullPointerException naming the first
 * absent id. A returned binding therefore always holds three non-null children.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class ExercisesRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialCheckBox, so checked state is read and set through this field; the binding itself
   * keeps no state beyond view references.
   */
  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final MaterialTextView exerciseName;

  @NonNull
  public final ImageView showExercise;

  private ExercisesRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull MaterialTextView exerciseName,
      @NonNull ImageView showExercise) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.exerciseName = exerciseName;
    this.showExercise = showExercise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExercisesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExercisesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. It becomes the root's container
    // only through the addView call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.exercises_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExercisesRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the three lookups decides which id the message names: with checkbox and
      // showExercise both absent, only checkbox is reported.
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.exercise_name;
      MaterialTextView exerciseName = ViewBindings.findChildViewById(rootView, id);
      if (exerciseName == null) {
        break missingId;
      }

      id = R.id.showExercise;
      ImageView showExercise = ViewBindings.findChildViewById(rootView, id);
      if (showExercise == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ExercisesRowBinding((ConstraintLayout) rootView, checkbox, exerciseName,
          showExercise);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
