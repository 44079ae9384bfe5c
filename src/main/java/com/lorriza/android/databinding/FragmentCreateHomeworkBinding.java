/*
 * Holds typed references to the views of the homework form layout: a lesson text, a create button,
 * a text input with its inner edit field, a progress bar and a start date text. Both inflate
 * overloads inflate R.layout.fragment_create_homework and pass the root to bind, which looks up
 * all six children by ID in a fixed order and throws on the first one missing. Only when every
 * lookup succeeds does the private constructor run, so every public field is non-null.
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

public final class FragmentCreateHomeworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView classLesson;

  @NonNull
  public final MaterialButton create;

  /**
   * The editable field inside homeworkInput; the two are looked up separately, each by its own ID.
   */
  @NonNull
  public final TextInputEditText homeworkArea;

  @NonNull
  public final TextInputLayout homeworkInput;

  /**
   * Declared as android.widget.ProgressBar, so the view with this ID must be a ProgressBar or a
   * subclass; a view of another type fails with ClassCastException when bind assigns the lookup
   * result.
   */
  @NonNull
  public final ProgressBar progressCircular;

  /**
   * Typed as a text view rather than an input field, so the date is shown as text here, not typed
   * into an edit field.
   */
  @NonNull
  public final MaterialTextView startDateInput;

  private FragmentCreateHomeworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView classLesson, @NonNull MaterialButton create,
      @NonNull TextInputEditText homeworkArea, @NonNull TextInputLayout homeworkInput,
      @NonNull ProgressBar progressCircular, @NonNull MaterialTextView startDateInput) {
    this.rootView = rootView;
    this.classLesson = classLesson;
    this.create = create;
    this.homeworkArea = homeworkArea;
    this.homeworkInput = homeworkInput;
    this.progressCircular = progressCircular;
    this.startDateInput = startDateInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied and the view is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return parent rather than
    // the root that bind needs; when attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.fragment_create_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateHomeworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a miss leaves it holding the failing ID. If both create
      // and progressCircular are absent, the error names create because it is checked first.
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

      id = R.id.homework_area;
      TextInputEditText homeworkArea = ViewBindings.findChildViewById(rootView, id);
      if (homeworkArea == null) {
        break missingId;
      }

      id = R.id.homework_input;
      TextInputLayout homeworkInput = ViewBindings.findChildViewById(rootView, id);
      if (homeworkInput == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.start_date_input;
      MaterialTextView startDateInput = ViewBindings.findChildViewById(rootView, id);
      if (startDateInput == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException
      // instead of the missing-view error.
      return new FragmentCreateHomeworkBinding((ConstraintLayout) rootView, classLesson, create,
          homeworkArea, homeworkInput, progressCircular, startDateInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
