/*
 * Turns the fragment_assignments_filter layout into typed references to three sorting radio
 * buttons and their radio group. inflate builds the view tree and passes it to bind. bind finds
 * each child by ID in a fixed order, then either builds the binding or throws, naming the first ID
 * it could not find. The binding keeps only the view references and holds no selection state of
 * its own.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class FragmentAssignmentsFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton byDate;

  @NonNull
  public final MaterialRadioButton byLessonByClass;

  @NonNull
  public final MaterialRadioButton byPackage;

  /**
   * Found by its own ID, just like the buttons. bind never checks that the three buttons actually
   * sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupCheck;

  private FragmentAssignmentsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton byDate, @NonNull MaterialRadioButton byLessonByClass,
      @NonNull MaterialRadioButton byPackage, @NonNull RadioGroup radioGroupCheck) {
    this.rootView = rootView;
    this.byDate = byDate;
    this.byLessonByClass = byLessonByClass;
    this.byPackage = byPackage;
    this.radioGroupCheck = radioGroupCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lets the inflater build fitting layout params. When attachToParent is true, the
   * root is added with addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentAssignmentsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_assignments_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is byDate, byLesson_byClass, byPackage, then radio_group_check. If both byPackage
   * and the group are absent, the exception names byPackage only.
   */
  @NonNull
  public static FragmentAssignmentsFilterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.byDate;
      MaterialRadioButton byDate = ViewBindings.findChildViewById(rootView, id);
      if (byDate == null) {
        break missingId;
      }

      id = R.id.byLesson_byClass;
      MaterialRadioButton byLessonByClass = ViewBindings.findChildViewById(rootView, id);
      if (byLessonByClass == null) {
        break missingId;
      }

      id = R.id.byPackage;
      MaterialRadioButton byPackage = ViewBindings.findChildViewById(rootView, id);
      if (byPackage == null) {
        break missingId;
      }

      id = R.id.radio_group_check;
      RadioGroup radioGroupCheck = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCheck == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout. Any other root type throws ClassCastException
      // here, after every child lookup has already succeeded.
      return new FragmentAssignmentsFilterBinding((ConstraintLayout) rootView, byDate,
          byLessonByClass, byPackage, radioGroupCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
