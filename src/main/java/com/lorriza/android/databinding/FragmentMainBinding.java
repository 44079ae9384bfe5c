/*
 * Binds the main fragment layout and exposes eleven child views, from logo and inputs to buttons,
 * progress indicator and prompts, as non-null fields. The flow is the same as in the other
 * bindings: inflate creates the tree from fragment_main, and bind looks up each child by ID in
 * order. bind builds the instance only when every lookup succeeds, and otherwise throws with the
 * missing ID's resource name. The layout root is held in both rootView and fragmentLoginContainer.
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
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this to the very root it receives, so it is identical to rootView and not a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout fragmentLoginContainer;

  @NonNull
  public final ShapeableImageView imageViewPlaceholder;

  @NonNull
  public final ShapeableImageView kiteLogo;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final CircularProgressIndicator loginLoading;

  @NonNull
  public final TextInputLayout loginPassword;

  @NonNull
  public final TextInputEditText loginPasswordEdit;

  @NonNull
  public final TextInputLayout loginUsername;

  @NonNull
  public final TextInputEditText loginUsernameEdit;

  @NonNull
  public final MaterialTextView promptMessage;

  @NonNull
  public final MaterialTextView promptMessageForgotPass;

  @NonNull
  public final MaterialButton signUpButton;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentLoginContainer,
      @NonNull ShapeableImageView imageViewPlaceholder, @NonNull ShapeableImageView kiteLogo,
      @NonNull MaterialButton loginButton, @NonNull CircularProgressIndicator loginLoading,
      @NonNull TextInputLayout loginPassword, @NonNull TextInputEditText loginPasswordEdit,
      @NonNull TextInputLayout loginUsername, @NonNull TextInputEditText loginUsernameEdit,
      @NonNull MaterialTextView promptMessage, @NonNull MaterialTextView promptMessageForgotPass,
      @NonNull MaterialButton signUpButton) {
    this.rootView = rootView;
    this.fragmentLoginContainer = fragmentLoginContainer;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.kiteLogo = kiteLogo;
    this.loginButton = loginButton;
    this.loginLoading = loginLoading;
    this.loginPassword = loginPassword;
    this.loginPasswordEdit = loginPasswordEdit;
    this.loginUsername = loginUsername;
    this.loginUsernameEdit = loginUsernameEdit;
    this.promptMessage = promptMessage;
    this.promptMessageForgotPass = promptMessageForgotPass;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and is told not to attach. With
    // attaching, it would return parent, which bind could not cast.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The last ID looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Taking the container from the root means bind needs no ID for it. If the root is not a
      // ConstraintLayout, the cast throws before any child is looked up.
      ConstraintLayout fragmentLoginContainer = (ConstraintLayout) rootView;

      // bind expects the same eleven child IDs as the login layout binding, so fragment_main must
      // define all of them for bind to succeed.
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

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_loading;
      CircularProgressIndicator loginLoading = ViewBindings.findChildViewById(rootView, id);
      if (loginLoading == null) {
        break missingId;
      }

      // The input wrappers and their edit fields are checked separately; the layout needs both
      // login_password and login_password_edit.
      id = R.id.login_password;
      TextInputLayout loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_password_edit;
      TextInputEditText loginPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEdit == null) {
        break missingId;
      }

      id = R.id.login_username;
      TextInputLayout loginUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.login_username_edit;
      TextInputEditText loginUsernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginUsernameEdit == null) {
        break missingId;
      }

      id = R.id.prompt_message;
      MaterialTextView promptMessage = ViewBindings.findChildViewById(rootView, id);
      if (promptMessage == null) {
        break missingId;
      }

      id = R.id.prompt_message_forgot_pass;
      MaterialTextView promptMessageForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (promptMessageForgotPass == null) {
        break missingId;
      }

      // This is the last required child; reaching the return below means all eleven were found.
      id = R.id.sign_up_button;
      MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // The same root object fills both rootView and fragmentLoginContainer.
      return new FragmentMainBinding((ConstraintLayout) rootView, fragmentLoginContainer,
          imageViewPlaceholder, kiteLogo, loginButton, loginLoading, loginPassword,
          loginPasswordEdit, loginUsername, loginUsernameEdit, promptMessage,
          promptMessageForgotPass, signUpButton);
    }
    // id still holds the ID whose lookup broke out of the block. For example, a layout lacking
    // sign_up_button but having the other ten views produces a message naming sign_up_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
