/*
 * Binds the fragment_forgot_pass_username layout, whose root is a NestedScrollView, and exposes
 * eight typed child views: two images, a progress indicator, two text input layouts with their
 * edit fields, and a button. The two inflate overloads build the tree and route it into bind,
 * while bind alone can wrap a tree made elsewhere. bind checks each id in turn and the first
 * missing one aborts with an exception naming it, so a returned binding holds all eight
 * references. Each TextInputLayout and its TextInputEditText are separate fields, and both must be
 * found.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentForgotPassUsernameBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView to match the cast in bind, and reachable only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShapeableImageView imageViewPlaceholder;

  @NonNull
  public final ShapeableImageView kiteLogo;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final TextInputLayout passActivationCode;

  @NonNull
  public final TextInputEditText passActivationCodeEdit;

  @NonNull
  public final TextInputLayout passRecoverUsername;

  @NonNull
  public final TextInputEditText passRecoverUsernameEdit;

  @NonNull
  public final MaterialButton recoverButton;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FragmentForgotPassUsernameBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeableImageView imageViewPlaceholder, @NonNull ShapeableImageView kiteLogo,
      @NonNull CircularProgressIndicator loading, @NonNull TextInputLayout passActivationCode,
      @NonNull TextInputEditText passActivationCodeEdit,
      @NonNull TextInputLayout passRecoverUsername,
      @NonNull TextInputEditText passRecoverUsernameEdit, @NonNull MaterialButton recoverButton) {
    this.rootView = rootView;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.kiteLogo = kiteLogo;
    this.loading = loading;
    this.passActivationCode = passActivationCode;
    this.passActivationCodeEdit = passActivationCodeEdit;
    this.passRecoverUsername = passRecoverUsername;
    this.passRecoverUsernameEdit = passRecoverUsernameEdit;
    this.recoverButton = recoverButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPassUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root is
    // detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPassUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says; the parent only informs the
    // root's layout params here, and attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.fragment_forgot_pass_username, parent, false);
    // A true flag with a null parent throws NullPointerException here, so attaching needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPassUsernameBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the lookup that failed; for example, if only
    // loading is absent, id is R.id.loading and the two image lookups before it have already
    // succeeded.
    missingId: {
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

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pass_activation_code;
      // Only this layout view is checked here; its edit field is found by its own id below, not
      // through this layout.
      TextInputLayout passActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (passActivationCode == null) {
        break missingId;
      }

      id = R.id.pass_activation_code_edit;
      TextInputEditText passActivationCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (passActivationCodeEdit == null) {
        break missingId;
      }

      id = R.id.pass_recover_username;
      TextInputLayout passRecoverUsername = ViewBindings.findChildViewById(rootView, id);
      if (passRecoverUsername == null) {
        break missingId;
      }

      id = R.id.pass_recover_username_edit;
      TextInputEditText passRecoverUsernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (passRecoverUsernameEdit == null) {
        break missingId;
      }

      id = R.id.recover_button;
      MaterialButton recoverButton = ViewBindings.findChildViewById(rootView, id);
      if (recoverButton == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView; otherwise ClassCastException
      // is thrown.
      return new FragmentForgotPassUsernameBinding((NestedScrollView) rootView,
          imageViewPlaceholder, kiteLogo, loading, passActivationCode, passActivationCodeEdit,
          passRecoverUsername, passRecoverUsernameEdit, recoverButton);
    }
    // Gives e.g. "com.lorriza.android:id/recover_button" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never hands back a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
