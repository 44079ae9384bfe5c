/*
 * Binds the fragment_home_work_edit layout, exposing a date text view, a notes field as both its
 * TextInputLayout and inner TextInputEditText, a ProgressBar and an update button, all under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and hand it to bind, which
 * checks the five ids in declared order and throws on the first absent one. A returned binding
 * therefore has every field set and keeps no other state.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentHomeWorkEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as MaterialTextView, so the date_input view must be that class or a subclass, else
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView dateInput;

  @NonNull
  public final TextInputEditText notesArea;

  @NonNull
  public final TextInputLayout notesInput;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final MaterialButton updateBtn;

  private FragmentHomeWorkEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView dateInput, @NonNull TextInputEditText notesArea,
      @NonNull TextInputLayout notesInput, @NonNull ProgressBar progressCircular,
      @NonNull MaterialButton updateBtn) {
    this.rootView = rootView;
    this.dateInput = dateInput;
    this.notesArea = notesArea;
    this.notesInput = notesInput;
    this.progressCircular = progressCircular;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens through addView when
    // attachToParent is true, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_work_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkEditBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id left at that view's id; if notes_area and
    // update_btn are both missing, notes_area is named because it is checked first.
    missingId: {
      id = R.id.date_input;
      MaterialTextView dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.notes_area;
      TextInputEditText notesArea = ViewBindings.findChildViewById(rootView, id);
      if (notesArea == null) {
        break missingId;
      }

      id = R.id.notes_input;
      TextInputLayout notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.update_btn;
      MaterialButton updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentHomeWorkEditBinding((ConstraintLayout) rootView, dateInput, notesArea,
          notesInput, progressCircular, updateBtn);
    }
    // Gives e.g. "com.lorriza.android:id/update_btn" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
