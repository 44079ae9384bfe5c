/*
 * Binds the fragment_general_filter layout: a RadioGroup and two MaterialRadioButton options
 * inside a ConstraintLayout root. Either inflate overload inflates the layout and hands it to
 * bind, which looks up byDate, byLesson_byClass and rg in that order and throws on the first one
 * it cannot find, so every field of a returned binding is non-null.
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

public final class FragmentGeneralFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton byDate;

  @NonNull
  public final MaterialRadioButton byLessonByClass;

  /**
   * Held as a plain RadioGroup; the two buttons are separate fields found by their own ids, not
   * through this group.
   */
  @NonNull
  public final RadioGroup rg;

  private FragmentGeneralFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton byDate, @NonNull MaterialRadioButton byLessonByClass,
      @NonNull RadioGroup rg) {
    this.rootView = rootView;
    this.byDate = byDate;
    this.byLessonByClass = byLessonByClass;
    this.rg = rg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and lacks parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_general_filter, parent, false);
    // Needs a non-null parent; true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.byDate;
      MaterialRadioButton byDate = ViewBindings.findChildViewById(rootView, id);
      if (byDate == null) {
        break missingId;
      }

      // The resource id is byLesson_byClass while the field is byLessonByClass, so a search for
      // one spelling will not find the other.
      id = R.id.byLesson_byClass;
      MaterialRadioButton byLessonByClass = ViewBindings.findChildViewById(rootView, id);
      if (byLessonByClass == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentGeneralFilterBinding((ConstraintLayout) rootView, byDate, byLessonByClass,
          rg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
