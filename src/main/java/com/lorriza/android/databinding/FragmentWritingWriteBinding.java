/*
 * Binds the fragment_writing_write layout to an object with typed fields for a button, a text
 * input and its edit text, a progress indicator and two text views. The inflate overloads inflate
 * the layout, optionally add it to a parent, then call bind. bind resolves each child by id in a
 * fixed order and only constructs the binding once all six are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class FragmentWritingWriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyBtn;

  @NonNull
  public final MaterialTextView description;

  /**
   * Looked up by its own id, essay_area, separately from essayInput. Each of the two must exist
   * under the root for bind to succeed.
   */
  @NonNull
  public final TextInputEditText essayArea;

  @NonNull
  public final TextInputLayout essayInput;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final MaterialTextView title;

  private FragmentWritingWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyBtn, @NonNull MaterialTextView description,
      @NonNull TextInputEditText essayArea, @NonNull TextInputLayout essayInput,
      @NonNull CircularProgressIndicator progressCircular, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.description = description;
    this.essayArea = essayArea;
    this.essayInput = essayInput;
    this.progressCircular = progressCircular;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWritingWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWritingWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is the literal false. Attaching, if requested, is done by addView below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_writing_write, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWritingWriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run apply_btn, description, essay_area, essay_input, progress_circular, title.
    // Suppose essay_input is missing: id holds R.id.essay_input at the break, and
    // progress_circular and title are skipped.
    missingId: {
      id = R.id.apply_btn;
      MaterialButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.essay_area;
      TextInputEditText essayArea = ViewBindings.findChildViewById(rootView, id);
      if (essayArea == null) {
        break missingId;
      }

      id = R.id.essay_input;
      TextInputLayout essayInput = ViewBindings.findChildViewById(rootView, id);
      if (essayInput == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      // The variable is declared as CircularProgressIndicator, so whatever view carries this id
      // must be of that type, or the assignment throws ClassCastException.
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six children were found. The cast of the root to ConstraintLayout is the last check
      // before construction.
      return new FragmentWritingWriteBinding((ConstraintLayout) rootView, applyBtn, description,
          essayArea, essayInput, progressCircular, title);
    }
    // The id left by the break becomes a package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
