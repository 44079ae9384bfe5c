/*
 * Holds typed references to the reset password form layout: three input layouts with their edit
 * texts for name, new password and its confirmation, two images, a submit button and its loading
 * indicator. bind verifies ten child views in a fixed order and fails on the first one missing.
 * The container field is simply the root itself. Inflation always ends in bind, so a returned
 * binding has every field non-null.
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

public final class ResetPassWordFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout confirmNewPassword;

  @NonNull
  public final TextInputEditText confirmNewPasswordEdit;

  /**
   * Same object as the root returned by getRoot, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout fragmentResetPasswordContainer;

  @NonNull
  public final ShapeableImageView imageViewPlaceholder;

  @NonNull
  public final ShapeableImageView kiteLogo;

  @NonNull
  public final TextInputLayout newName;

  @NonNull
  public final TextInputEditText newNameEdit;

  @NonNull
  public final TextInputLayout newPassword;

  @NonNull
  public final TextInputEditText newPasswordEdit;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final CircularProgressIndicator submitLoading;

  /**
   * Private, so only bind creates instances, after its null checks.
   */
  private ResetPassWordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout confirmNewPassword,
      @NonNull TextInputEditText confirmNewPasswordEdit,
      @NonNull ConstraintLayout fragmentResetPasswordContainer,
      @NonNull ShapeableImageView imageViewPlaceholder, @NonNull ShapeableImageView kiteLogo,
      @NonNull TextInputLayout newName, @NonNull TextInputEditText newNameEdit,
      @NonNull TextInputLayout newPassword, @NonNull TextInputEditText newPasswordEdit,
      @NonNull MaterialButton submitButton, @NonNull CircularProgressIndicator submitLoading) {
    this.rootView = rootView;
    this.confirmNewPassword = confirmNewPassword;
    this.confirmNewPasswordEdit = confirmNewPasswordEdit;
    this.fragmentResetPasswordContainer = fragmentResetPasswordContainer;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.kiteLogo = kiteLogo;
    this.newName = newName;
    this.newNameEdit = newNameEdit;
    this.newPassword = newPassword;
    this.newPasswordEdit = newPasswordEdit;
    this.submitButton = submitButton;
    this.submitLoading = submitLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPassWordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPassWordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reset_pass_word_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPassWordFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // id always holds the id of the lookup in progress, so a break reports exactly that view; if
    // new_name_edit is absent while new_name exists, the message names new_name_edit.
    missingId: {
      id = R.id.confirm_new_password;
      TextInputLayout confirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPassword == null) {
        break missingId;
      }

      id = R.id.confirm_new_password_edit;
      TextInputEditText confirmNewPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordEdit == null) {
        break missingId;
      }

      // The container is the root, not a child: the lookup helper searches only the root's
      // descendants, so this view is taken by cast and needs no null check.
      ConstraintLayout fragmentResetPasswordContainer = (ConstraintLayout) rootView;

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

      id = R.id.new_name;
      TextInputLayout newName = ViewBindings.findChildViewById(rootView, id);
      if (newName == null) {
        break missingId;
      }

      id = R.id.new_name_edit;
      TextInputEditText newNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (newNameEdit == null) {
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

      // The submit button and its loading indicator are both required; the check order means a
      // missing button is reported before a missing indicator.
      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submit_loading;
      CircularProgressIndicator submitLoading = ViewBindings.findChildViewById(rootView, id);
      if (submitLoading == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field, so both fields end up as the
      // same ConstraintLayout.
      return new ResetPassWordFragmentBinding((ConstraintLayout) rootView, confirmNewPassword,
          confirmNewPasswordEdit, fragmentResetPasswordContainer, imageViewPlaceholder, kiteLogo,
          newName, newNameEdit, newPassword, newPasswordEdit, submitButton, submitLoading);
    }
    // Resources.getResourceName gives the package-qualified name of the failing id, which becomes
    // part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
