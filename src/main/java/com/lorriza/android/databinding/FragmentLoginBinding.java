/*
 * Binds a login screen layout: a logo, a placeholder image, username and password inputs, login
 * and sign-up buttons, a progress indicator and two prompt texts. inflate creates the view tree
 * and passes its root to bind. bind checks eleven child IDs in a fixed order and builds the
 * binding only if every one is found, so each public field is non-null. The root is exposed twice:
 * as getRoot and as fragmentLoginContainer.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field always refers to the same object as rootView, because bind fills both from the view
   * it is given.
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
   * Only bind calls this constructor, after every lookup; it copies the references into final
   * fields and checks nothing.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root and not parent, while
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // An attach request with a null parent would fail here, so callers pass a parent whenever they
    // ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The last ID looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The container is the root itself and is not searched for by ID, so it can never be the
      // missing view. It is cast before the first lookup, so a wrong root type fails with
      // ClassCastException before any ID is checked.
      ConstraintLayout fragmentLoginContainer = (ConstraintLayout) rootView;

      // From here on, id is set before each lookup, so the break target can report which child was
      // absent.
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

      // Each password wrapper and its edit field have separate IDs, and both must exist; finding
      // one does not stand in for the other.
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

      id = R.id.sign_up_button;
      MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed next to fragmentLoginContainer, which is
      // the same object.
      return new FragmentLoginBinding((ConstraintLayout) rootView, fragmentLoginContainer,
          imageViewPlaceholder, kiteLogo, loginButton, loginLoading, loginPassword,
          loginPasswordEdit, loginUsername, loginUsernameEdit, promptMessage,
          promptMessageForgotPass, signUpButton);
    }
    // For example, if every view through the username field is found but prompt_message is not, id
    // holds prompt_message's ID, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
