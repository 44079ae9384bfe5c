/*
 * Binds the change-password layout, giving typed access to its submit button, two image views, two
 * TextInputLayout and two TextInputEditText fields for the new and confirmed password, and a
 * progress indicator. Callers get an instance through inflate or bind. bind resolves all eight
 * views in a fixed order and stops at the first missing one, so a partially matching layout never
 * yields a binding. The root is exposed as a ConstraintLayout through getRoot.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Immutable holder: every field is final and assigned once in the private constructor, which only
 * bind calls.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton changePassword;

  @NonNull
  public final ShapeableImageView imageViewPlaceholder;

  @NonNull
  public final ShapeableImageView kiteLogo;

  @NonNull
  public final TextInputLayout newPassword;

  @NonNull
  public final TextInputEditText newPasswordEdit;

  @NonNull
  public final TextInputLayout profileInputConfirmPassword;

  @NonNull
  public final TextInputEditText profileInputConfirmPasswordEdit;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changePassword,
      @NonNull ShapeableImageView imageViewPlaceholder, @NonNull ShapeableImageView kiteLogo,
      @NonNull TextInputLayout newPassword, @NonNull TextInputEditText newPasswordEdit,
      @NonNull TextInputLayout profileInputConfirmPassword,
      @NonNull TextInputEditText profileInputConfirmPasswordEdit,
      @NonNull CircularProgressIndicator progressCircular) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.kiteLogo = kiteLogo;
    this.newPassword = newPassword;
    this.newPasswordEdit = newPasswordEdit;
    this.profileInputConfirmPassword = profileInputConfirmPassword;
    this.profileInputConfirmPasswordEdit = profileInputConfirmPasswordEdit;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container; the three-argument form
    // is needed when the layout will go into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attach is false so the inflater can build matching layout
    // params. Attaching is done separately so that root is the layout itself, not the parent. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Check order only matters for the error: it decides which id is reported when several views
      // are missing. For example, with both new_password and progress_circular absent,
      // new_password is reported.
      id = R.id.change_password;
      MaterialButton changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.image_view_placeholder;
      ShapeableImageView imageViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.kite_logo;
      ShapeableImageView kiteLogo = ViewBindings.findChildViewById(rootView, id);
      if (kiteLogo == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextInputLayout newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_edit;
      TextInputEditText newPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEdit == null) {
        break missingId;
      }

      id = R.id.profile_input_confirm_password;
      TextInputLayout profileInputConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (profileInputConfirmPassword == null) {
        break missingId;
      }

      id = R.id.profile_input_confirm_password_edit;
      TextInputEditText profileInputConfirmPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileInputConfirmPasswordEdit == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all eight lookups have succeeded.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, changePassword,
          imageViewPlaceholder, kiteLogo, newPassword, newPasswordEdit, profileInputConfirmPassword,
          profileInputConfirmPasswordEdit, progressCircular);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
