/*
 * Wraps the fragment_create_test layout, whose root is a ConstraintLayout, and exposes ten of its
 * views (nine MaterialTextViews and one MaterialButton) as final fields, so callers reach them
 * without repeated lookups. Control runs from either inflate overload into bind. bind looks up
 * each view by resource id and only then calls the private constructor, so an instance exists only
 * when all ten views were found. The object holds no other state, and getRoot hands back the root
 * view for placing on screen.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, since the constructor is private; every public view field is
 * therefore set and non-null.
 */
public final class FragmentCreateTestBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView className;

  @NonNull
  public final MaterialButton create;

  @NonNull
  public final MaterialTextView duration;

  @NonNull
  public final MaterialTextView eTest;

  @NonNull
  public final MaterialTextView promptMessage;

  @NonNull
  public final MaterialTextView startDateInput;

  @NonNull
  public final MaterialTextView startTimeInput;

  @NonNull
  public final MaterialTextView startTimeWindow;

  @NonNull
  public final MaterialTextView student;

  @NonNull
  public final MaterialTextView title;

  private FragmentCreateTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView className, @NonNull MaterialButton create,
      @NonNull MaterialTextView duration, @NonNull MaterialTextView eTest,
      @NonNull MaterialTextView promptMessage, @NonNull MaterialTextView startDateInput,
      @NonNull MaterialTextView startTimeInput, @NonNull MaterialTextView startTimeWindow,
      @NonNull MaterialTextView student, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.className = className;
    this.create = create;
    this.duration = duration;
    this.eTest = eTest;
    this.promptMessage = promptMessage;
    this.startDateInput = startDateInput;
    this.startTimeInput = startTimeInput;
    this.startTimeWindow = startTimeWindow;
    this.student = student;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which is
    // what bind needs; passing parent still lets it build layout parameters suited to that
    // container.
    View root = inflater.inflate(R.layout.fragment_create_test, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id in id before its lookup and breaks out on null, so after a break id
    // names the first view that was not found; lookups run in the order shown, so a layout lacking
    // both class_name and title reports class_name.
    missingId: {
      id = R.id.class_name;
      MaterialTextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.create;
      MaterialButton create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.duration;
      MaterialTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.e_test;
      MaterialTextView eTest = ViewBindings.findChildViewById(rootView, id);
      if (eTest == null) {
        break missingId;
      }

      id = R.id.prompt_message;
      MaterialTextView promptMessage = ViewBindings.findChildViewById(rootView, id);
      if (promptMessage == null) {
        break missingId;
      }

      id = R.id.start_date_input;
      MaterialTextView startDateInput = ViewBindings.findChildViewById(rootView, id);
      if (startDateInput == null) {
        break missingId;
      }

      id = R.id.start_time_input;
      MaterialTextView startTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (startTimeInput == null) {
        break missingId;
      }

      id = R.id.start_time_window;
      MaterialTextView startTimeWindow = ViewBindings.findChildViewById(rootView, id);
      if (startTimeWindow == null) {
        break missingId;
      }

      id = R.id.student;
      MaterialTextView student = ViewBindings.findChildViewById(rootView, id);
      if (student == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentCreateTestBinding((ConstraintLayout) rootView, className, create,
          duration, eTest, promptMessage, startDateInput, startTimeInput, startTimeWindow,
          student, title);
    }
    // getResourceName turns the numeric id into package:type/entry form for the message, so a
    // missing R.id.duration is reported as com.lorriza.android:id/duration.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as an exception rather than a null return, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
