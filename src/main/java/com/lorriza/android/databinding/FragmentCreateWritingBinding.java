/*
 * Holds direct references to nine views of the fragment_create_writing layout, whose root is a
 * ConstraintLayout, so callers can read and change them through fields. inflate builds the view
 * tree and passes it to bind. bind finds each view by id, stops at the first missing one, and only
 * builds an instance through the private constructor when all were found. Two pairs of fields,
 * title with titleInput and descriptionArea with descriptionInput, each hold a TextInputEditText
 * beside a TextInputLayout; nothing here links them, so each is found under its own id.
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

/**
 * The private constructor leaves bind as the only way to create an instance, so all nine public
 * fields are non-null once one exists.
 */
public final class FragmentCreateWritingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView classLesson;

  @NonNull
  public final MaterialButton create;

  @NonNull
  public final TextInputEditText descriptionArea;

  @NonNull
  public final TextInputLayout descriptionInput;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final MaterialTextView startDateInput;

  @NonNull
  public final MaterialTextView timeInput;

  /**
   * title is an editable TextInputEditText here, unlike the text view of the same name in the
   * create-test binding, so code shared across both layouts cannot assume one type for it.
   */
  @NonNull
  public final TextInputEditText title;

  @NonNull
  public final TextInputLayout titleInput;

  private FragmentCreateWritingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView classLesson, @NonNull MaterialButton create,
      @NonNull TextInputEditText descriptionArea, @NonNull TextInputLayout descriptionInput,
      @NonNull CircularProgressIndicator progressCircular,
      @NonNull MaterialTextView startDateInput, @NonNull MaterialTextView timeInput,
      @NonNull TextInputEditText title, @NonNull TextInputLayout titleInput) {
    this.rootView = rootView;
    this.classLesson = classLesson;
    this.create = create;
    this.descriptionArea = descriptionArea;
    this.descriptionInput = descriptionInput;
    this.progressCircular = progressCircular;
    this.startDateInput = startDateInput;
    this.timeInput = timeInput;
    this.title = title;
    this.titleInput = titleInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateWritingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and no container layout
    // parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root itself, not parent, and any
    // attaching is done once by addView below.
    View root = inflater.inflate(R.layout.fragment_create_writing, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateWritingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null lookup the break skips the return and leaves id holding the failed id; for
    // example, if progress_circular is absent, the four earlier lookups succeed, id equals
    // R.id.progress_circular, and the later four are never tried.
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

      // Runs only if all nine lookups found a view; a root of any type other than ConstraintLayout
      // makes the cast throw ClassCastException.
      return new FragmentCreateWritingBinding((ConstraintLayout) rootView, classLesson, create,
          descriptionArea, descriptionInput, progressCircular, startDateInput, timeInput, title,
          titleInput);
    }
    // getResourceName gives the package:type/entry form, so in the case above the message ends
    // with com.lorriza.android:id/progress_circular.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
