/*
 * Inflates or wraps the fragment_activate_book layout and hands its five required child views to
 * callers as typed final fields. Both inflate overloads end in bind, which looks each child up by
 * ID in a fixed order. It builds the binding only when every lookup succeeds; otherwise it throws
 * a NullPointerException naming the first absent ID. An instance holds nothing but these view
 * references.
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

public final class FragmentActivateBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton activateButton;

  @NonNull
  public final TextInputLayout activateCode;

  @NonNull
  public final TextInputEditText activateCodeInput;

  @NonNull
  public final CircularProgressIndicator activationLoading;

  @NonNull
  public final MaterialTextView addInstruction;

  /**
   * Private, so bind is the only way to build an instance, and bind null-checks every view before
   * passing it.
   */
  private FragmentActivateBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton activateButton, @NonNull TextInputLayout activateCode,
      @NonNull TextInputEditText activateCodeInput,
      @NonNull CircularProgressIndicator activationLoading,
      @NonNull MaterialTextView addInstruction) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.activateCode = activateCode;
    this.activateCodeInput = activateCodeInput;
    this.activationLoading = activationLoading;
    this.addInstruction = addInstruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build matching layout params for the root. The attach argument
    // is always false here, so any attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_activate_book, parent, false);
    // If attachToParent is true and parent is null, this line throws a NullPointerException, so
    // callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each step stores its ID in id before searching, so a break leaves id on the view that was
      // not found. Searches cover rootView's descendants, not rootView itself.
      id = R.id.activate_button;
      MaterialButton activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.activate_code;
      TextInputLayout activateCode = ViewBindings.findChildViewById(rootView, id);
      if (activateCode == null) {
        break missingId;
      }

      id = R.id.activate_code_input;
      TextInputEditText activateCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (activateCodeInput == null) {
        break missingId;
      }

      id = R.id.activation_loading;
      CircularProgressIndicator activationLoading = ViewBindings.findChildViewById(rootView, id);
      if (activationLoading == null) {
        break missingId;
      }

      id = R.id.add_instruction;
      MaterialTextView addInstruction = ViewBindings.findChildViewById(rootView, id);
      if (addInstruction == null) {
        break missingId;
      }

      // All five views were found here. rootView must itself be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new FragmentActivateBookBinding((ConstraintLayout) rootView, activateButton,
          activateCode, activateCodeInput, activationLoading, addInstruction);
    }
    // Example: if activate_code_input is absent, the third lookup breaks, id holds
    // R.id.activate_code_input, and the message ends with its full package:id/activate_code_input
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
