/*
 * Wraps the view tree inflated from the fragment_sign_up_step_1 layout in an object whose public
 * final fields point at the root ConstraintLayout and ten child views found by ID. Either inflate
 * overload inflates the layout and hands its root to bind. bind resolves each child in a fixed
 * order and either returns a fully populated binding or throws. The only constructor is private
 * and bind checks every lookup against null, so no field of a returned binding is null.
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
import com.lorriza.android.utils.CircleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSignUpStep1Binding implements ViewBinding {
  /**
   * This is the same object as fragmentSignUpStep1Container, because bind passes the cast rootView
   * for both. getRoot exposes it under the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentSignUpStep1Container;

  @NonNull
  public final ShapeableImageView imageViewPlaceholder;

  @NonNull
  public final ShapeableImageView kiteLogo;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TextInputLayout redeemCode;

  @NonNull
  public final MaterialCheckBox redeemCodeCheckbox;

  @NonNull
  public final TextInputEditText redeemCodeEdit;

  @NonNull
  public final MaterialTextView redeemCodePromptMessage;

  @NonNull
  public final MaterialButton signUpStep1NextPage;

  @NonNull
  public final CircleView step;

  @NonNull
  public final MaterialTextView step1;

  /**
   * Private so that bind is the only way to build a binding, which is what allows every field to
   * be declared non-null.
   */
  private FragmentSignUpStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentSignUpStep1Container,
      @NonNull ShapeableImageView imageViewPlaceholder, @NonNull ShapeableImageView kiteLogo,
      @NonNull CircularProgressIndicator progressCircular, @NonNull TextInputLayout redeemCode,
      @NonNull MaterialCheckBox redeemCodeCheckbox, @NonNull TextInputEditText redeemCodeEdit,
      @NonNull MaterialTextView redeemCodePromptMessage,
      @NonNull MaterialButton signUpStep1NextPage, @NonNull CircleView step,
      @NonNull MaterialTextView step1) {
    this.rootView = rootView;
    this.fragmentSignUpStep1Container = fragmentSignUpStep1Container;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.kiteLogo = kiteLogo;
    this.progressCircular = progressCircular;
    this.redeemCode = redeemCode;
    this.redeemCodeCheckbox = redeemCodeCheckbox;
    this.redeemCodeEdit = redeemCodeEdit;
    this.redeemCodePromptMessage = redeemCodePromptMessage;
    this.signUpStep1NextPage = signUpStep1NextPage;
    this.step = step;
    this.step1 = step1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentSignUpStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned View the layout's root rather than the parent, which bind
    // needs. The parent is still given so the root gets layout params suited to it. Attaching is
    // then done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_up_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpStep1Binding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // The root itself serves as the container field. A root that is not a ConstraintLayout fails
      // here with ClassCastException before any child is searched.
      ConstraintLayout fragmentSignUpStep1Container = (ConstraintLayout) rootView;

      id = R.id.image_view_placeholder;
      // findChildViewById searches the views beneath rootView. Each failed lookup breaks out with
      // id still set to the ID just tried, so when several views are missing, the first one in
      // this order is reported.
      ShapeableImageView imageViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.kite_logo;
      ShapeableImageView kiteLogo = ViewBindings.findChildViewById(rootView, id);
      if (kiteLogo == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.redeem_code;
      TextInputLayout redeemCode = ViewBindings.findChildViewById(rootView, id);
      if (redeemCode == null) {
        break missingId;
      }

      id = R.id.redeem_code_checkbox;
      MaterialCheckBox redeemCodeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeCheckbox == null) {
        break missingId;
      }

      id = R.id.redeem_code_edit;
      TextInputEditText redeemCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeEdit == null) {
        break missingId;
      }

      id = R.id.redeem_code_prompt_message;
      MaterialTextView redeemCodePromptMessage = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodePromptMessage == null) {
        break missingId;
      }

      id = R.id.sign_up_step1_next_page;
      MaterialButton signUpStep1NextPage = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep1NextPage == null) {
        break missingId;
      }

      id = R.id.step;
      CircleView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.step1;
      MaterialTextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new FragmentSignUpStep1Binding((ConstraintLayout) rootView,
          fragmentSignUpStep1Container, imageViewPlaceholder, kiteLogo, progressCircular,
          redeemCode, redeemCodeCheckbox, redeemCodeEdit, redeemCodePromptMessage,
          signUpStep1NextPage, step, step1);
    }
    // getResourceName gives the full name. For example, a missing kite_logo yields "Missing
    // required view with ID: com.lorriza.android:id/kite_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
