/*
 * Connects the fragment_assign layout to code by finding its assign button, two drop-downs, two
 * deadline text views and a progress indicator and storing them in final fields. Callers either
 * use one of the two inflate overloads or pass an existing view to bind. Both routes end in the
 * same ordered lookup, which either returns a complete binding or throws a NullPointerException
 * for the first ID it cannot find.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAssignBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton assignBtn;

  @NonNull
  public final AutoCompleteTextView classEdit;

  /**
   * Typed as MaterialTextView. A view of another class under this ID makes the assignment in bind
   * throw ClassCastException rather than break out.
   */
  @NonNull
  public final MaterialTextView deadlineDateInput;

  @NonNull
  public final MaterialTextView deadlineTimeInput;

  @NonNull
  public final AutoCompleteTextView level;

  @NonNull
  public final CircularProgressIndicator loading;

  /**
   * Reached only from bind, once all six views are found.
   */
  private FragmentAssignBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton assignBtn, @NonNull AutoCompleteTextView classEdit,
      @NonNull MaterialTextView deadlineDateInput, @NonNull MaterialTextView deadlineTimeInput,
      @NonNull AutoCompleteTextView level, @NonNull CircularProgressIndicator loading) {
    this.rootView = rootView;
    this.assignBtn = assignBtn;
    this.classEdit = classEdit;
    this.deadlineDateInput = deadlineDateInput;
    this.deadlineTimeInput = deadlineTimeInput;
    this.level = level;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the inflater never attaches; the parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_assign, parent, false);
    // Requires a non-null parent; with a null parent this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is set before each search so that, after a break, it still names the view that was not
      // found.
      id = R.id.assign_btn;
      MaterialButton assignBtn = ViewBindings.findChildViewById(rootView, id);
      if (assignBtn == null) {
        break missingId;
      }

      id = R.id.class_edit;
      AutoCompleteTextView classEdit = ViewBindings.findChildViewById(rootView, id);
      if (classEdit == null) {
        break missingId;
      }

      id = R.id.deadline_date_input;
      MaterialTextView deadlineDateInput = ViewBindings.findChildViewById(rootView, id);
      if (deadlineDateInput == null) {
        break missingId;
      }

      id = R.id.deadline_time_input;
      MaterialTextView deadlineTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (deadlineTimeInput == null) {
        break missingId;
      }

      id = R.id.level;
      AutoCompleteTextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentAssignBinding((ConstraintLayout) rootView, assignBtn, classEdit,
          deadlineDateInput, deadlineTimeInput, level, loading);
    }
    // Example: with class_edit missing, the second lookup breaks, and getResourceName turns
    // R.id.class_edit into its package:id/class_edit name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
