/*
 * Binds the view tree of the fragment_sign_up_step_2 layout to an object whose public final fields
 * reference the root ConstraintLayout and fourteen child views found by ID. Among these are three
 * TextInputLayout wrappers with their three TextInputEditText fields, plus back and next buttons.
 * Either inflate overload inflates the layout and hands its root to bind. bind resolves every
 * child and either returns a complete binding or throws NullPointerException naming the first ID
 * it could not find. Only bind calls the private constructor, so no field of a returned binding is
 * null.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSignUpStep2Binding implements ViewBinding {
  /**
   * This is the same object as fragmentSignUpStep2Container, since bind passes the cast root for
   * both; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView credentialsPromptMessage;

  @NonNull
  public final ConstraintLayout fragmentSignUpStep2Container;

  @NonNull
  public final ShapeableImageView imageViewPlaceholder;

  @NonNull
  public final ShapeableImageView kiteLogo;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TextInputLayout signUpEmail;

  @NonNull
  public final TextInputLayout signUpPassword;

  @NonNull
  public final MaterialButton signUpStep2BackPageButton;

  @NonNull
  public final TextInputEditText signUpStep2EmailEdit;

  @NonNull
  public final MaterialButton signUpStep2NextPageButton;

  @NonNull
  public final TextInputEditText signUpStep2PasswordEdit;

  @NonNull
  public final TextInputEditText signUpStep2UsernameEdit;

  @NonNull
  public final TextInputLayout signUpUsername;

  @NonNull
  public final CircleView step;

  @NonNull
  public final MaterialTextView step2;

  /**
   * Takes the root plus the fifteen public fields in declaration order. bind must pass its
   * arguments in this same order, because several neighbouring parameters share a type and a
   * swapped pair would still compile.
   */
  private FragmentSignUpStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView credentialsPromptMessage,
      @NonNull ConstraintLayout fragmentSignUpStep2Container,
      @NonNull ShapeableImageView imageViewPlaceholder, @NonNull ShapeableImageView kiteLogo,
      @NonNull CircularProgressIndicator progressCircular, @NonNull TextInputLayout signUpEmail,
      @NonNull TextInputLayout signUpPassword, @NonNull MaterialButton signUpStep2BackPageButton,
      @NonNull TextInputEditText signUpStep2EmailEdit,
      @NonNull MaterialButton signUpStep2NextPageButton,
      @NonNull TextInputEditText signUpStep2PasswordEdit,
      @NonNull TextInputEditText signUpStep2UsernameEdit, @NonNull TextInputLayout signUpUsername,
      @NonNull CircleView step, @NonNull MaterialTextView step2) {
    this.rootView = rootView;
    this.credentialsPromptMessage = credentialsPromptMessage;
    this.fragmentSignUpStep2Container = fragmentSignUpStep2Container;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.kiteLogo = kiteLogo;
    this.progressCircular = progressCircular;
    this.signUpEmail = signUpEmail;
    this.signUpPassword = signUpPassword;
    this.signUpStep2BackPageButton = signUpStep2BackPageButton;
    this.signUpStep2EmailEdit = signUpStep2EmailEdit;
    this.signUpStep2NextPageButton = signUpStep2NextPageButton;
    this.signUpStep2PasswordEdit = signUpStep2PasswordEdit;
    this.signUpStep2UsernameEdit = signUpStep2UsernameEdit;
    this.signUpUsername = signUpUsername;
    this.step = step;
    this.step2 = step2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the caller must place getRoot() into a
   * container itself.
   */
  @NonNull
  public static FragmentSignUpStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind needs, while the
    // parent still supplies matching layout params. Attaching happens through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpStep2Binding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      // Unlike the other lookups, this one runs before the root is cast. A root lacking
      // credentials_prompt_message therefore throws the NullPointerException below even if it is
      // not a ConstraintLayout.
      id = R.id.credentials_prompt_message;
      MaterialTextView credentialsPromptMessage = ViewBindings.findChildViewById(rootView, id);
      if (credentialsPromptMessage == null) {
        break missingId;
      }

      // The root doubles as the container field. The cast throws ClassCastException if rootView
      // has another type.
      ConstraintLayout fragmentSignUpStep2Container = (ConstraintLayout) rootView;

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

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.sign_up_email;
      // Each failed lookup breaks out with id left at the ID just tried. The fixed order here
      // decides which ID is reported when several are missing.
      TextInputLayout signUpEmail = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmail == null) {
        break missingId;
      }

      id = R.id.sign_up_password;
      TextInputLayout signUpPassword = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassword == null) {
        break missingId;
      }

      id = R.id.sign_up_step2_back_page_button;
      MaterialButton signUpStep2BackPageButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep2BackPageButton == null) {
        break missingId;
      }

      // IDs here mix naming styles, such as sign_up_step_2_email_edit beside
      // sign_up_step2_back_page_button. Each must match the layout's spelling exactly, or bind
      // reports that view as missing.
      id = R.id.sign_up_step_2_email_edit;
      TextInputEditText signUpStep2EmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep2EmailEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step2_next_page_button;
      MaterialButton signUpStep2NextPageButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep2NextPageButton == null) {
        break missingId;
      }

      id = R.id.sign_up_step_2_password_edit;
      TextInputEditText signUpStep2PasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep2PasswordEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step_2_username_edit;
      TextInputEditText signUpStep2UsernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep2UsernameEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_username;
      TextInputLayout signUpUsername = ViewBindings.findChildViewById(rootView, id);
      if (signUpUsername == null) {
        break missingId;
      }

      id = R.id.step;
      CircleView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.step2;
      MaterialTextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned a view.
      return new FragmentSignUpStep2Binding((ConstraintLayout) rootView, credentialsPromptMessage,
          fragmentSignUpStep2Container, imageViewPlaceholder, kiteLogo, progressCircular,
          signUpEmail, signUpPassword, signUpStep2BackPageButton, signUpStep2EmailEdit,
          signUpStep2NextPageButton, signUpStep2PasswordEdit, signUpStep2UsernameEdit,
          signUpUsername, step, step2);
    }
    // getResourceName gives the full name. For example, a missing sign_up_step2_back_page_button
    // yields "Missing required view with ID:
    // com.lorriza.android:id/sign_up_step2_back_page_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
