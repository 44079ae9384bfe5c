/*
 * Binds the individual_teacher_row-style layout individual_teacher_class_row to an object holding
 * its ConstraintLayout root and one MaterialTextView found by the id class_edit. Both inflate
 * overloads end in bind. bind either constructs the instance or throws a NullPointerException
 * naming class_edit.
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
import com.google.android.material.textview.MaterialTextView;

public final class IndividualTeacherClassRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView classEdit;

  private IndividualTeacherClassRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView classEdit) {
    this.rootView = rootView;
    this.classEdit = classEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndividualTeacherClassRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndividualTeacherClassRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach. Attaching, when requested, is done by addView
    // on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.individual_teacher_class_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndividualTeacherClassRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one lookup, the break can only leave id equal to R.id.class_edit.
    missingId: {
      id = R.id.class_edit;
      MaterialTextView classEdit = ViewBindings.findChildViewById(rootView, id);
      if (classEdit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even though class_edit
      // was found.
      return new IndividualTeacherClassRowBinding((ConstraintLayout) rootView, classEdit);
    }
    // Produces a package:id/class_edit name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
