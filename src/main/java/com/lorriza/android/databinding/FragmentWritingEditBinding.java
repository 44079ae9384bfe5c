/*
 * Binds the writing edit form: a ConstraintLayout root holding title and description fields, each
 * paired with a TextInputLayout, text views for class, start date and time, a circular progress
 * indicator and an update button. The inflate overloads build the tree from
 * R.layout.fragment_writing_edit and pass its root to bind. bind resolves the nine ids in a fixed
 * order and returns a binding only when every one is present. Fields are final and set once in the
 * private constructor, so an instance always refers to the views of the single tree it was bound
 * to.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentWritingEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView classLesson;

  @NonNull
  public final TextInputEditText descriptionArea;

  @NonNull
  public final TextInputLayout descriptionInput;

  /**
   * Uses the same R.id.progress_circular as FragmentTermsBinding, but is typed here as
   * CircularProgressIndicator, so this layout must use that widget under the id or bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final MaterialTextView startDateInput;

  @NonNull
  public final MaterialTextView timeInput;

  @NonNull
  public final TextInputEditText title;

  @NonNull
  public final TextInputLayout titleInput;

  @NonNull
  public final MaterialButton updateBtn;

  private FragmentWritingEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView classLesson, @NonNull TextInputEditText descriptionArea,
      @NonNull TextInputLayout descriptionInput,
      @NonNull CircularProgressIndicator progressCircular,
      @NonNull MaterialTextView startDateInput, @NonNull MaterialTextView timeInput,
      @NonNull TextInputEditText title, @NonNull TextInputLayout titleInput,
      @NonNull MaterialButton updateBtn) {
    this.rootView = rootView;
    this.classLesson = classLesson;
    this.descriptionArea = descriptionArea;
    this.descriptionInput = descriptionInput;
    this.progressCircular = progressCircular;
    this.startDateInput = startDateInput;
    this.timeInput = timeInput;
    this.title = title;
    this.titleInput = titleInput;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWritingEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWritingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params during inflation; the root joins it
    // only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_writing_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWritingEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Nine checks run from top to bottom; if only update_btn is missing, the first eight succeed
      // and the exception names update_btn, the last id assigned.
      id = R.id.class_lesson;
      MaterialTextView classLesson = ViewBindings.findChildViewById(rootView, id);
      if (classLesson == null) {
        break missingId;
      }

      id = R.id.description_area;
      TextInputEditText descriptionArea = ViewBindings.findChildViewById(rootView, id);
      if (descriptionArea == null) {
        break missingId;
      }

      id = R.id.description_input;
      TextInputLayout descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.start_date_input;
      MaterialTextView startDateInput = ViewBindings.findChildViewById(rootView, id);
      if (startDateInput == null) {
        break missingId;
      }

      id = R.id.time_input;
      MaterialTextView timeInput = ViewBindings.findChildViewById(rootView, id);
      if (timeInput == null) {
        break missingId;
      }

      // R.id.title is looked up only under rootView, so a view with the same id elsewhere in the
      // window is not picked up.
      id = R.id.title;
      TextInputEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_input;
      TextInputLayout titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.update_btn;
      MaterialButton updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout or a subclass of it;
      // any other root type fails here.
      return new FragmentWritingEditBinding((ConstraintLayout) rootView, classLesson,
          descriptionArea, descriptionInput, progressCircular, startDateInput, timeInput, title,
          titleInput, updateBtn);
    }
    // Runs only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
