/*
 * Holds typed references to the views of the fragment_password layout, so callers reach them
 * without their own lookups. An instance comes from either inflate overload, which inflates the
 * layout and hands its root to bind, or from calling bind on a view inflated elsewhere. bind
 * resolves eight children by id and either builds the instance or throws naming the first id not
 * found, so every public field is non-null once construction succeeds.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentPasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton changePassword;

  @NonNull
  public final TextInputLayout newPassword;

  @NonNull
  public final TextInputEditText newPasswordEdit;

  @NonNull
  public final TextInputLayout profileInputConfirmPassword;

  @NonNull
  public final TextInputEditText profileInputConfirmPasswordEdit;

  @NonNull
  public final TextInputLayout profileInputCurrentPassword;

  @NonNull
  public final TextInputEditText profileInputCurrentPasswordEdit;

  /**
   * Typed as a platform ProgressBar here, while the profile layout binds its view under the same
   * progress_circular id as a CircularProgressIndicator, because each binding takes its types from
   * its own layout.
   */
  @NonNull
  public final ProgressBar progressCircular;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton changePassword, @NonNull TextInputLayout newPassword,
      @NonNull TextInputEditText newPasswordEdit,
      @NonNull TextInputLayout profileInputConfirmPassword,
      @NonNull TextInputEditText profileInputConfirmPasswordEdit,
      @NonNull TextInputLayout profileInputCurrentPassword,
      @NonNull TextInputEditText profileInputCurrentPasswordEdit,
      @NonNull ProgressBar progressCircular) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.newPassword = newPassword;
    this.newPasswordEdit = newPasswordEdit;
    this.profileInputConfirmPassword = profileInputConfirmPassword;
    this.profileInputConfirmPasswordEdit = profileInputConfirmPasswordEdit;
    this.profileInputCurrentPassword = profileInputCurrentPassword;
    this.profileInputCurrentPasswordEdit = profileInputCurrentPasswordEdit;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. The parent still shapes the
    // root's layout params, while attachToParent only decides the addView call, so a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    // The labelled block lets a failed lookup jump straight to the error path while id still holds
    // the id just tried. Reaching the return inside the block skips the throw.
    missingId: {
      id = R.id.change_password;
      MaterialButton changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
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

      id = R.id.profile_input_current_password;
      TextInputLayout profileInputCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (profileInputCurrentPassword == null) {
        break missingId;
      }

      id = R.id.profile_input_current_password_edit;
      TextInputEditText profileInputCurrentPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileInputCurrentPasswordEdit == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; a root of any other type raises
      // ClassCastException here, after all eight lookups have passed.
      return new FragmentPasswordBinding((NestedScrollView) rootView, changePassword, newPassword,
          newPasswordEdit, profileInputConfirmPassword, profileInputConfirmPasswordEdit,
          profileInputCurrentPassword, profileInputCurrentPasswordEdit, progressCircular);
    }
    // Turns the numeric id into its full resource name. If new_password and progress_circular are
    // both missing, the message names only new_password, because the checks run in the order above
    // and stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
