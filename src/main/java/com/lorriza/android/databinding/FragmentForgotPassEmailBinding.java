/*
 * Binds the layout fragment_forgot_pass_email, rooted at a NestedScrollView, to eight typed child
 * views: two text views, two image views, a progress indicator, a text input layout, an edit field
 * and a button. The inflate methods build the tree and hand its root to bind, which can also be
 * used on its own. bind checks each child in a fixed order and returns a binding only when all
 * eight were found, so every public field stays non-null for the life of the instance.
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
import com.google.android.material.textview.MaterialTextView;

public final class FragmentForgotPassEmailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView forgotPasswordInfo;

  @NonNull
  public final MaterialTextView forgotPasswordMsg;

  @NonNull
  public final ShapeableImageView imageViewPlaceholder;

  @NonNull
  public final ShapeableImageView kiteLogo;

  @NonNull
  public final CircularProgressIndicator loadingRecover;

  @NonNull
  public final TextInputLayout passRecoverEmail;

  @NonNull
  public final TextInputEditText passRecoverEmailEdit;

  @NonNull
  public final MaterialButton recoverButton;

  /**
   * Only bind calls this, after each of the eight lookups succeeded, so no argument can be null
   * here.
   */
  private FragmentForgotPassEmailBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView forgotPasswordInfo, @NonNull MaterialTextView forgotPasswordMsg,
      @NonNull ShapeableImageView imageViewPlaceholder, @NonNull ShapeableImageView kiteLogo,
      @NonNull CircularProgressIndicator loadingRecover,
      @NonNull TextInputLayout passRecoverEmail,
      @NonNull TextInputEditText passRecoverEmailEdit, @NonNull MaterialButton recoverButton) {
    this.rootView = rootView;
    this.forgotPasswordInfo = forgotPasswordInfo;
    this.forgotPasswordMsg = forgotPasswordMsg;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.kiteLogo = kiteLogo;
    this.loadingRecover = loadingRecover;
    this.passRecoverEmail = passRecoverEmail;
    this.passRecoverEmailEdit = passRecoverEmailEdit;
    this.recoverButton = recoverButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPassEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPassEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false for attachToRoot, since true would make the call return parent; the root is
    // attached by hand below, so bind gets the layout root.
    View root = inflater.inflate(R.layout.fragment_forgot_pass_email, parent, false);
    // A null parent combined with true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPassEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.forgot_password_info;
      // The generic result of findChildViewById is cast to MaterialTextView on assignment, so an
      // id that belongs to another kind of view throws a ClassCastException.
      MaterialTextView forgotPasswordInfo = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordInfo == null) {
        break missingId;
      }

      id = R.id.forgot_password_msg;
      MaterialTextView forgotPasswordMsg = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordMsg == null) {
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

      id = R.id.loading_recover;
      CircularProgressIndicator loadingRecover = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecover == null) {
        break missingId;
      }

      id = R.id.pass_recover_email;
      TextInputLayout passRecoverEmail = ViewBindings.findChildViewById(rootView, id);
      if (passRecoverEmail == null) {
        break missingId;
      }

      id = R.id.pass_recover_email_edit;
      TextInputEditText passRecoverEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (passRecoverEmailEdit == null) {
        break missingId;
      }

      id = R.id.recover_button;
      MaterialButton recoverButton = ViewBindings.findChildViewById(rootView, id);
      if (recoverButton == null) {
        break missingId;
      }

      // The root cast happens after all children are found, so a root that is not a
      // NestedScrollView fails with a ClassCastException rather than the missing-view message.
      return new FragmentForgotPassEmailBinding((NestedScrollView) rootView, forgotPasswordInfo,
          forgotPasswordMsg, imageViewPlaceholder, kiteLogo, loadingRecover, passRecoverEmail,
          passRecoverEmailEdit, recoverButton);
    }
    // Only reached by a break; id holds the failed lookup, and getResourceName turns it into a
    // readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
