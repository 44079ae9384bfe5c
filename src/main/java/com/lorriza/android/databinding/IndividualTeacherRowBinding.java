/*
 * Holds the ConstraintLayout root of the individual_teacher_row layout and its single
 * MaterialTextView with the id individual_teacher_details. The inflate overloads inflate detached,
 * optionally add the root to a parent, and call bind. bind requires that one child to exist before
 * calling the private constructor.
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

public final class IndividualTeacherRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView individualTeacherDetails;

  private IndividualTeacherRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView individualTeacherDetails) {
    this.rootView = rootView;
    this.individualTeacherDetails = individualTeacherDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndividualTeacherRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the inflated root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndividualTeacherRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the inflater from attaching the root itself.
    View root = inflater.inflate(R.layout.individual_teacher_row, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndividualTeacherRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The only possible miss is individual_teacher_details, so that is the id reported if the
    // block is left early.
    missingId: {
      id = R.id.individual_teacher_details;
      MaterialTextView individualTeacherDetails = ViewBindings.findChildViewById(rootView, id);
      if (individualTeacherDetails == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new IndividualTeacherRowBinding((ConstraintLayout) rootView,
          individualTeacherDetails);
    }
    // Turns the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
