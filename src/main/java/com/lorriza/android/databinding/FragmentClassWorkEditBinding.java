/*
 * Binds the class-work edit layout: a date text view, a notes TextInputEditText and
 * TextInputLayout, a ProgressBar and an update button, under a ConstraintLayout root. The inflate
 * overloads delegate to bind, which looks up the five views in order and returns a binding only if
 * all of them exist; otherwise it throws an exception naming the first missing id.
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

public final class FragmentClassWorkEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView dateInput;

  @NonNull
  public final TextInputEditText notesArea;

  @NonNull
  public final TextInputLayout notesInput;

  /**
   * Declared as the platform ProgressBar, so the view behind progress_circular here may be any
   * ProgressBar subclass, whereas the change-password binding requires a CircularProgressIndicator
   * under the same id name.
   */
  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final MaterialButton updateBtn;

  /**
   * Private, so bind is the only path to an instance, and bind calls this only after all five
   * lookups have returned non-null views.
   */
  private FragmentClassWorkEditBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentClassWorkEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassWorkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attach is false so root is the layout that bind
    // needs. If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_class_work_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassWorkEditBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.date_input;
      MaterialTextView dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      // notes_area is looked up before notes_input, so if both are missing the error names
      // notes_area.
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

      return new FragmentClassWorkEditBinding((ConstraintLayout) rootView, dateInput, notesArea,
          notesInput, progressCircular, updateBtn);
    }
    // Resolves the failing id to its resource name for the message; for example, with only
    // update_btn missing, id is R.id.update_btn here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
