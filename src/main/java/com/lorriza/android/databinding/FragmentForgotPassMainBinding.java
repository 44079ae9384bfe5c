/*
 * Wraps the view tree of the fragment_forgot_pass_main layout and hands out typed references to
 * its ConstraintLayout root and ten named child views. Callers get an instance from either inflate
 * overload, which inflates the layout and passes the result to bind, or by calling bind on a tree
 * they already hold. bind looks up each id in a fixed order and stops at the first one that is
 * absent, so construction succeeds only when all ten views are present. The object holds nothing
 * beyond these final references, so it stays tied to the one tree it was built from.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentForgotPassMainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView emailCard;

  @NonNull
  public final MaterialTextView emailTitle;

  @NonNull
  public final MaterialTextView forgotPasswordMsg;

  @NonNull
  public final MaterialTextView forgotPasswordTitle;

  @NonNull
  public final ShapeableImageView imageEmail;

  @NonNull
  public final ShapeableImageView imageUsername;

  @NonNull
  public final ShapeableImageView imageViewPlaceholder;

  @NonNull
  public final ShapeableImageView kiteLogo;

  @NonNull
  public final MaterialCardView usernameCard;

  @NonNull
  public final MaterialTextView usernameTitle;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private FragmentForgotPassMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView emailCard, @NonNull MaterialTextView emailTitle,
      @NonNull MaterialTextView forgotPasswordMsg, @NonNull MaterialTextView forgotPasswordTitle,
      @NonNull ShapeableImageView imageEmail, @NonNull ShapeableImageView imageUsername,
      @NonNull ShapeableImageView imageViewPlaceholder, @NonNull ShapeableImageView kiteLogo,
      @NonNull MaterialCardView usernameCard, @NonNull MaterialTextView usernameTitle) {
    this.rootView = rootView;
    this.emailCard = emailCard;
    this.emailTitle = emailTitle;
    this.forgotPasswordMsg = forgotPasswordMsg;
    this.forgotPasswordTitle = forgotPasswordTitle;
    this.imageEmail = imageEmail;
    this.imageUsername = imageUsername;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.kiteLogo = kiteLogo;
    this.usernameCard = usernameCard;
    this.usernameTitle = usernameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPassMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPassMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, while false keeps it from
    // attaching; attaching, when asked for, happens separately through addView below.
    View root = inflater.inflate(R.layout.fragment_forgot_pass_main, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPassMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block past the return to the throw below, with
    // id still holding the id being sought; lookups run in field order, so if email_card and
    // username_title are both absent only email_card is reported.
    missingId: {
      id = R.id.email_card;
      // A null result means no view with this id was found under rootView; a view that exists but
      // has an incompatible class fails the assignment with ClassCastException instead of reaching
      // the throw.
      MaterialCardView emailCard = ViewBindings.findChildViewById(rootView, id);
      if (emailCard == null) {
        break missingId;
      }

      id = R.id.email_title;
      MaterialTextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.forgot_password_msg;
      MaterialTextView forgotPasswordMsg = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordMsg == null) {
        break missingId;
      }

      id = R.id.forgot_password_title;
      MaterialTextView forgotPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTitle == null) {
        break missingId;
      }

      id = R.id.image_email;
      ShapeableImageView imageEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageEmail == null) {
        break missingId;
      }

      id = R.id.image_username;
      ShapeableImageView imageUsername = ViewBindings.findChildViewById(rootView, id);
      if (imageUsername == null) {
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

      id = R.id.username_card;
      MaterialCardView usernameCard = ViewBindings.findChildViewById(rootView, id);
      if (usernameCard == null) {
        break missingId;
      }

      id = R.id.username_title;
      MaterialTextView usernameTitle = ViewBindings.findChildViewById(rootView, id);
      if (usernameTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentForgotPassMainBinding((ConstraintLayout) rootView, emailCard, emailTitle,
          forgotPasswordMsg, forgotPasswordTitle, imageEmail, imageUsername, imageViewPlaceholder,
          kiteLogo, usernameCard, usernameTitle);
    }
    // The message carries the full name, e.g. "com.lorriza.android:id/email_card".
    // getResourceName throws Resources.NotFoundException for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so the @NonNull return holds for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
