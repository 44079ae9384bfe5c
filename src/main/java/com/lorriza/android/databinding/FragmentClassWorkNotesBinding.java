/*
 * Binds the class-work notes layout, exposing a lesson text view, a create button, a notes
 * TextInputEditText and TextInputLayout, a ProgressBar and a start-date text view under a
 * ConstraintLayout root. inflate delegates to bind, which resolves the six views in a fixed order
 * and either builds the binding or throws an exception naming the first missing id. It shares the
 * notes_area, notes_input and progress_circular id names and field types with the edit binding,
 * but each lookup is limited to its own root.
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

public final class FragmentClassWorkNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView classLesson;

  @NonNull
  public final MaterialButton create;

  @NonNull
  public final TextInputEditText notesArea;

  @NonNull
  public final TextInputLayout notesInput;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final MaterialTextView startDateInput;

  /**
   * Stores the six views found by bind; there is no validation here because bind has already
   * rejected nulls.
   */
  private FragmentClassWorkNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView classLesson, @NonNull MaterialButton create,
      @NonNull TextInputEditText notesArea, @NonNull TextInputLayout notesInput,
      @NonNull ProgressBar progressCircular, @NonNull MaterialTextView startDateInput) {
    this.rootView = rootView;
    this.classLesson = classLesson;
    this.create = create;
    this.notesArea = notesArea;
    this.notesInput = notesInput;
    this.progressCircular = progressCircular;
    this.startDateInput = startDateInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassWorkNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root's layout_ attributes from the XML
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassWorkNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout rather than the parent; if
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_class_work_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassWorkNotesBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.class_lesson;
      MaterialTextView classLesson = ViewBindings.findChildViewById(rootView, id);
      if (classLesson == null) {
        break missingId;
      }

      id = R.id.create;
      MaterialButton create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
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
      // Typed as ProgressBar, so a view of an unrelated type under progress_circular causes a
      // ClassCastException, not a null.
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.start_date_input;
      MaterialTextView startDateInput = ViewBindings.findChildViewById(rootView, id);
      if (startDateInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a ConstraintLayout.
      return new FragmentClassWorkNotesBinding((ConstraintLayout) rootView, classLesson, create,
          notesArea, notesInput, progressCircular, startDateInput);
    }
    // For example, if classLesson and create exist but notes_area does not, id is R.id.notes_area
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
