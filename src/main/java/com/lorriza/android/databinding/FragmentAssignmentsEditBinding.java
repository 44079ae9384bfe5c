/*
 * Turns the fragment_assignments_edit layout into typed references to its two deadline text views
 * and its update button. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up each required child once and throws if one is absent. bind can also be called on a view
 * that was inflated elsewhere.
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

public final class FragmentAssignmentsEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView deadlineDateInput;

  @NonNull
  public final MaterialTextView deadlineTimeInput;

  @NonNull
  public final MaterialButton updateBtn;

  /**
   * Private, so instances come only from bind, after every argument has been found and checked to
   * be non-null.
   */
  private FragmentAssignmentsEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView deadlineDateInput,
      @NonNull MaterialTextView deadlineTimeInput, @NonNull MaterialButton updateBtn) {
    this.rootView = rootView;
    this.deadlineDateInput = deadlineDateInput;
    this.deadlineTimeInput = deadlineTimeInput;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, but it still receives parent so it can build layout
   * params for the root. Attaching is then done by hand, and attachToParent true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentAssignmentsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_assignments_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentsEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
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

      id = R.id.update_btn;
      MaterialButton updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when bind is
      // handed the root of another layout.
      return new FragmentAssignmentsEditBinding((ConstraintLayout) rootView, deadlineDateInput,
          deadlineTimeInput, updateBtn);
    }
    // id still holds the last ID tried, which is the one that was not found. Its full resource
    // name, for example one ending in id/update_btn, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
