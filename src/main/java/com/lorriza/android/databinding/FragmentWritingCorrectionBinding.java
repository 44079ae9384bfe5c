/*
 * Binds the writing correction layout, a NestedScrollView root with a ConstraintLayout inside, to
 * eight fields: essay title and text, a mark text, a comments label, the comments field with its
 * input layout, and a submit button. inflate builds R.layout.fragment_writing_correction, and bind
 * resolves the ids in declaration order. A single missing id aborts the whole bind with
 * NullPointerException, so a partly filled binding is never returned.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentWritingCorrectionBinding implements ViewBinding {
  /**
   * getRoot returns this scroll view; the ConstraintLayout beneath it is reached through the
   * constraint field.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * It is looked up by id like any other child, so the layout must give it R.id.constraint;
   * without that id, bind fails on it before checking anything else.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextInputEditText essayCommentsArea;

  @NonNull
  public final TextInputLayout essayCommentsInput;

  @NonNull
  public final MaterialTextView essayCommentsLabel;

  @NonNull
  public final MaterialTextView essayText;

  @NonNull
  public final MaterialTextView essayTitle;

  @NonNull
  public final MaterialTextView mark;

  @NonNull
  public final MaterialButton submitButton;

  private FragmentWritingCorrectionBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraint, @NonNull TextInputEditText essayCommentsArea,
      @NonNull TextInputLayout essayCommentsInput, @NonNull MaterialTextView essayCommentsLabel,
      @NonNull MaterialTextView essayText, @NonNull MaterialTextView essayTitle,
      @NonNull MaterialTextView mark, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.essayCommentsArea = essayCommentsArea;
    this.essayCommentsInput = essayCommentsInput;
    this.essayCommentsLabel = essayCommentsLabel;
    this.essayText = essayText;
    this.essayTitle = essayTitle;
    this.mark = mark;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWritingCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and false, so the returned root is detached and
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWritingCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the scroll view itself; with true the inflater would
    // return parent, and bind would then search and cast parent instead.
    View root = inflater.inflate(R.layout.fragment_writing_correction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWritingCorrectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.essay_comments_area;
      // If essay_comments_area is missing but constraint was found, id already holds
      // R.id.essay_comments_area, so the message is "Missing required view with ID: " followed by
      // its package:id/essay_comments_area name.
      TextInputEditText essayCommentsArea = ViewBindings.findChildViewById(rootView, id);
      if (essayCommentsArea == null) {
        break missingId;
      }

      id = R.id.essay_comments_input;
      TextInputLayout essayCommentsInput = ViewBindings.findChildViewById(rootView, id);
      if (essayCommentsInput == null) {
        break missingId;
      }

      id = R.id.essay_comments_label;
      MaterialTextView essayCommentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (essayCommentsLabel == null) {
        break missingId;
      }

      id = R.id.essay_text;
      MaterialTextView essayText = ViewBindings.findChildViewById(rootView, id);
      if (essayText == null) {
        break missingId;
      }

      id = R.id.essay_title;
      MaterialTextView essayTitle = ViewBindings.findChildViewById(rootView, id);
      if (essayTitle == null) {
        break missingId;
      }

      id = R.id.mark;
      MaterialTextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // All eight locals are non-null at this point, which the @NonNull field annotations rely on.
      return new FragmentWritingCorrectionBinding((NestedScrollView) rootView, constraint,
          essayCommentsArea, essayCommentsInput, essayCommentsLabel, essayText, essayTitle, mark,
          submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
