/*
 * Binds the online lesson edit form in R.layout.fragment_online_lesson_edit: a class name label,
 * three text input layouts each with its own edit field, a progress bar and an update button.
 * inflate builds the tree and hands its root to bind. bind resolves the nine children by id one
 * after another and constructs the object only if every one exists, so callers can use any field
 * without null checks. A failed lookup stops at the first missing id and throws a
 * NullPointerException with its resource name.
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

public final class FragmentOnlineLessonEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView className;

  /**
   * Kept apart from descriptionInputArea because the TextInputLayout and the TextInputEditText are
   * distinct views; hints and errors go through one, entered text through the other, and
   * lessonInput and lessonLinkInput pair up the same way.
   */
  @NonNull
  public final TextInputLayout descriptionInput;

  @NonNull
  public final TextInputEditText descriptionInputArea;

  @NonNull
  public final TextInputLayout lessonInput;

  @NonNull
  public final TextInputEditText lessonInputEdit;

  @NonNull
  public final TextInputLayout lessonLinkInput;

  @NonNull
  public final TextInputEditText lessonLinkInputEdit;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final MaterialButton updateBtn;

  /**
   * Private; bind is the only caller, and it passes nine views it has already checked against
   * null.
   */
  private FragmentOnlineLessonEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView className, @NonNull TextInputLayout descriptionInput,
      @NonNull TextInputEditText descriptionInputArea, @NonNull TextInputLayout lessonInput,
      @NonNull TextInputEditText lessonInputEdit, @NonNull TextInputLayout lessonLinkInput,
      @NonNull TextInputEditText lessonLinkInputEdit, @NonNull ProgressBar progressCircular,
      @NonNull MaterialButton updateBtn) {
    this.rootView = rootView;
    this.className = className;
    this.descriptionInput = descriptionInput;
    this.descriptionInputArea = descriptionInputArea;
    this.lessonInput = lessonInput;
    this.lessonInputEdit = lessonInputEdit;
    this.lessonLinkInput = lessonLinkInput;
    this.lessonLinkInputEdit = lessonLinkInputEdit;
    this.progressCircular = progressCircular;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineLessonEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineLessonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the new root that bind must receive; inflating with
    // attach true would return the parent.
    View root = inflater.inflate(R.layout.fragment_online_lesson_edit, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineLessonEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Nine lookups in field order; the first null leaves id at that view's id, so if
    // lesson_input_edit and update_btn are both missing, the break comes at lesson_input_edit and
    // that name is reported.
    missingId: {
      id = R.id.class_name;
      MaterialTextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.description_input;
      TextInputLayout descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.description_input_area;
      TextInputEditText descriptionInputArea = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInputArea == null) {
        break missingId;
      }

      id = R.id.lesson_input;
      TextInputLayout lessonInput = ViewBindings.findChildViewById(rootView, id);
      if (lessonInput == null) {
        break missingId;
      }

      id = R.id.lesson_input_edit;
      TextInputEditText lessonInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (lessonInputEdit == null) {
        break missingId;
      }

      id = R.id.lesson_link_input;
      TextInputLayout lessonLinkInput = ViewBindings.findChildViewById(rootView, id);
      if (lessonLinkInput == null) {
        break missingId;
      }

      id = R.id.lesson_link_input_edit;
      TextInputEditText lessonLinkInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (lessonLinkInputEdit == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; reached only once all nine
      // views were found.
      return new FragmentOnlineLessonEditBinding((ConstraintLayout) rootView, className,
          descriptionInput, descriptionInputArea, lessonInput, lessonInputEdit, lessonLinkInput,
          lessonLinkInputEdit, progressCircular, updateBtn);
    }
    // Produces a message such as "Missing required view with ID:
    // com.lorriza.android:id/update_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
