/*
 * Holds typed references to the views of the online lesson form layout: a class name text, a
 * create button, three labelled text inputs for description, lesson and link, and a progress
 * indicator. Both inflate overloads inflate R.layout.fragment_create_online_lesson and pass its
 * root to bind. bind looks up nine children by ID in a fixed order, throws on the first missing
 * one and otherwise hands them all to the private constructor. No field can be null once a binding
 * exists.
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

public final class FragmentCreateOnlineLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView className;

  @NonNull
  public final MaterialButton create;

  /**
   * The outer TextInputLayout; its edit field is descriptionInputArea, bound separately by its own
   * ID, and the lesson and lesson link inputs follow the same layout-plus-edit pairing.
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
  public final CircularProgressIndicator loading;

  /**
   * Private, so instances come only from bind, after all nine lookups have returned non-null
   * views.
   */
  private FragmentCreateOnlineLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView className, @NonNull MaterialButton create,
      @NonNull TextInputLayout descriptionInput,
      @NonNull TextInputEditText descriptionInputArea, @NonNull TextInputLayout lessonInput,
      @NonNull TextInputEditText lessonInputEdit, @NonNull TextInputLayout lessonLinkInput,
      @NonNull TextInputEditText lessonLinkInputEdit,
      @NonNull CircularProgressIndicator loading) {
    this.rootView = rootView;
    this.className = className;
    this.create = create;
    this.descriptionInput = descriptionInput;
    this.descriptionInputArea = descriptionInputArea;
    this.lessonInput = lessonInput;
    this.lessonInputEdit = lessonInputEdit;
    this.lessonLinkInput = lessonLinkInput;
    this.lessonLinkInputEdit = lessonLinkInputEdit;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateOnlineLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied and the view is not
    // attached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateOnlineLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return parent rather than
    // the inflated root that bind needs, while parent still supplies layout parameters. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_create_online_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateOnlineLessonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom with id assigned before each one, so on a miss id already holds
      // the failing ID. If both descriptionInput and loading are missing, the error names
      // description_input because it is checked earlier.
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

      // loading is checked last, so its absence is reported only when all eight views before it
      // were found.
      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException
      // rather than the missing-view error.
      return new FragmentCreateOnlineLessonBinding((ConstraintLayout) rootView, className, create,
          descriptionInput, descriptionInputArea, lessonInput, lessonInputEdit, lessonLinkInput,
          lessonLinkInputEdit, loading);
    }
    // getResourceName turns the numeric ID into package:type/name form, so a missing link field
    // gives a message ending in id/lesson_link_input_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
