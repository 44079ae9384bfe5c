/*
 * Binds the views of one sign-up form layout to typed, final fields, so fragment code reads them
 * directly instead of looking each one up by id. Control runs from either inflate overload into
 * bind, which looks up every required child by id in a fixed order and only then calls the private
 * constructor. The result is all or nothing: an instance exists only when every listed view was
 * found, otherwise bind throws naming the first id it could not resolve. Nothing is shared between
 * instances, and each holds only the views of the root it was bound to.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.lorriza.android.utils.CircleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds one reference per required view of the layout; every field is assigned once in the
 * constructor and never changes afterwards.
 */
public final class FragmentSignUpStep4IndividualTeacherBinding implements ViewBinding {
  /**
   * The exact view passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the same object as rootView, because bind casts the root itself into this field
   * rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout fragmentSignUpStep4IndividualTeacherContainer;

  @NonNull
  public final MaterialTextView haveRead;

  @NonNull
  public final MaterialTextView iAgree;

  @NonNull
  public final ShapeableImageView imageViewPlaceholder;

  @NonNull
  public final TextInputLayout individualTeacherAddress;

  @NonNull
  public final TextInputLayout individualTeacherCity;

  @NonNull
  public final TextInputLayout individualTeacherCountry;

  @NonNull
  public final TextInputLayout individualTeacherName;

  @NonNull
  public final TextInputLayout individualTeacherSignUpEmail;

  @NonNull
  public final TextInputLayout individualTeacherTelephone;

  @NonNull
  public final MaterialCheckBox individualTeacherTermsAndConditions;

  @NonNull
  public final TextInputLayout individualTeacherZipCode;

  @NonNull
  public final ShapeableImageView kiteLogo;

  @NonNull
  public final MaterialTextView privacyPolicy;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputEditText signUpStep4IndividualTeacherAddressEdit;

  @NonNull
  public final MaterialButton signUpStep4IndividualTeacherBackPageButton;

  @NonNull
  public final TextInputEditText signUpStep4IndividualTeacherCityEdit;

  /**
   * Unlike the other editable fields, which are TextInputEditText, this one is a
   * MaterialAutoCompleteTextView, so code that fills or reads it must use that type.
   */
  @NonNull
  public final MaterialAutoCompleteTextView signUpStep4IndividualTeacherCountryEdit;

  @NonNull
  public final TextInputEditText signUpStep4IndividualTeacherEmailEdit;

  @NonNull
  public final TextInputEditText signUpStep4IndividualTeacherUsernameEdit;

  @NonNull
  public final TextInputEditText signUpStep4IndividualTelephoneEdit;

  @NonNull
  public final TextInputEditText signUpStep4IndividualZipCodeEdit;

  @NonNull
  public final MaterialButton signUpStep4SubmitPageButton;

  /**
   * Typed as the project's own CircleView, so the view in the layout under this id must be that
   * class or a subclass for the lookup to succeed.
   */
  @NonNull
  public final CircleView step;

  @NonNull
  public final MaterialTextView step4;

  @NonNull
  public final MaterialTextView submitPromptMessage;

  @NonNull
  public final MaterialTextView termsAndConditions;

  /**
   * Private, so bind is the only way to build an instance; it runs no null checks of its own and
   * relies on bind having rejected every missing view first.
   */
  private FragmentSignUpStep4IndividualTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentSignUpStep4IndividualTeacherContainer,
      @NonNull MaterialTextView haveRead, @NonNull MaterialTextView iAgree,
      @NonNull ShapeableImageView imageViewPlaceholder,
      @NonNull TextInputLayout individualTeacherAddress,
      @NonNull TextInputLayout individualTeacherCity,
      @NonNull TextInputLayout individualTeacherCountry,
      @NonNull TextInputLayout individualTeacherName,
      @NonNull TextInputLayout individualTeacherSignUpEmail,
      @NonNull TextInputLayout individualTeacherTelephone,
      @NonNull MaterialCheckBox individualTeacherTermsAndConditions,
      @NonNull TextInputLayout individualTeacherZipCode, @NonNull ShapeableImageView kiteLogo,
      @NonNull MaterialTextView privacyPolicy, @NonNull CircularProgressIndicator progressCircular,
      @NonNull NestedScrollView scrollView,
      @NonNull TextInputEditText signUpStep4IndividualTeacherAddressEdit,
      @NonNull MaterialButton signUpStep4IndividualTeacherBackPageButton,
      @NonNull TextInputEditText signUpStep4IndividualTeacherCityEdit,
      @NonNull MaterialAutoCompleteTextView signUpStep4IndividualTeacherCountryEdit,
      @NonNull TextInputEditText signUpStep4IndividualTeacherEmailEdit,
      @NonNull TextInputEditText signUpStep4IndividualTeacherUsernameEdit,
      @NonNull TextInputEditText signUpStep4IndividualTelephoneEdit,
      @NonNull TextInputEditText signUpStep4IndividualZipCodeEdit,
      @NonNull MaterialButton signUpStep4SubmitPageButton, @NonNull CircleView step,
      @NonNull MaterialTextView step4, @NonNull MaterialTextView submitPromptMessage,
      @NonNull MaterialTextView termsAndConditions) {
    // Plain field assignment in parameter order; the order matters only in that each argument at
    // the call in bind must line up with its matching parameter, since many share a type.
    this.rootView = rootView;
    this.fragmentSignUpStep4IndividualTeacherContainer = fragmentSignUpStep4IndividualTeacherContainer;
    this.haveRead = haveRead;
    this.iAgree = iAgree;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.individualTeacherAddress = individualTeacherAddress;
    this.individualTeacherCity = individualTeacherCity;
    this.individualTeacherCountry = individualTeacherCountry;
    this.individualTeacherName = individualTeacherName;
    this.individualTeacherSignUpEmail = individualTeacherSignUpEmail;
    this.individualTeacherTelephone = individualTeacherTelephone;
    this.individualTeacherTermsAndConditions = individualTeacherTermsAndConditions;
    this.individualTeacherZipCode = individualTeacherZipCode;
    this.kiteLogo = kiteLogo;
    this.privacyPolicy = privacyPolicy;
    this.progressCircular = progressCircular;
    this.scrollView = scrollView;
    this.signUpStep4IndividualTeacherAddressEdit = signUpStep4IndividualTeacherAddressEdit;
    this.signUpStep4IndividualTeacherBackPageButton = signUpStep4IndividualTeacherBackPageButton;
    this.signUpStep4IndividualTeacherCityEdit = signUpStep4IndividualTeacherCityEdit;
    this.signUpStep4IndividualTeacherCountryEdit = signUpStep4IndividualTeacherCountryEdit;
    this.signUpStep4IndividualTeacherEmailEdit = signUpStep4IndividualTeacherEmailEdit;
    this.signUpStep4IndividualTeacherUsernameEdit = signUpStep4IndividualTeacherUsernameEdit;
    this.signUpStep4IndividualTelephoneEdit = signUpStep4IndividualTelephoneEdit;
    this.signUpStep4IndividualZipCodeEdit = signUpStep4IndividualZipCodeEdit;
    this.signUpStep4SubmitPageButton = signUpStep4SubmitPageButton;
    this.step = step;
    this.step4 = step4;
    this.submitPromptMessage = submitPromptMessage;
    this.termsAndConditions = termsAndConditions;
  }

  /**
   * Returns the root handed to bind, which is the view a fragment returns as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent, LayoutInflater cannot build
   * layout parameters for the root, so any it gets are supplied by the container that later adds
   * it.
   */
  @NonNull
  public static FragmentSignUpStep4IndividualTeacherBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, so both entry points share the same
    // inflate-then-bind path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpStep4IndividualTeacherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater only uses parent to build layout parameters; attaching,
    // when asked, happens explicitly in the next step instead.
    View root = inflater.inflate(R.layout.fragment_sign_up_step_4_individual_teacher, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; with true and a null parent this line throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view is reported only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Takes an existing root, for example one inflated elsewhere, and resolves every required child
   * under it, returning a filled binding or throwing.
   */
  @NonNull
  public static FragmentSignUpStep4IndividualTeacherBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block gives a single exit for failures: a successful run returns from inside it,
    // so the code after the block runs only after a break, with id still set to the lookup that
    // failed.
    missingId: {
      // The root itself must be a ConstraintLayout; any other root type fails with a
      // ClassCastException here, before any id lookup or named-id message.
      ConstraintLayout fragmentSignUpStep4IndividualTeacherContainer = (ConstraintLayout) rootView;

      // Each step stores the id before searching so that a break leaves it pointing at the view
      // that was not found; the lookup order fixes which id is reported when several are missing,
      // for example, if both have_read and step4 are absent, the message names have_read, which is
      // checked first.
      id = R.id.have_read;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id; the result is assigned to the declared type, so a view of an incompatible class fails
      // on that assignment rather than coming back null.
      MaterialTextView haveRead = ViewBindings.findChildViewById(rootView, id);
      if (haveRead == null) {
        break missingId;
      }

      id = R.id.i_agree;
      MaterialTextView iAgree = ViewBindings.findChildViewById(rootView, id);
      if (iAgree == null) {
        break missingId;
      }

      id = R.id.image_view_placeholder;
      ShapeableImageView imageViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.individual_teacher_address;
      TextInputLayout individualTeacherAddress = ViewBindings.findChildViewById(rootView, id);
      if (individualTeacherAddress == null) {
        break missingId;
      }

      id = R.id.individual_teacher_city;
      TextInputLayout individualTeacherCity = ViewBindings.findChildViewById(rootView, id);
      if (individualTeacherCity == null) {
        break missingId;
      }

      id = R.id.individual_teacher_country;
      TextInputLayout individualTeacherCountry = ViewBindings.findChildViewById(rootView, id);
      if (individualTeacherCountry == null) {
        break missingId;
      }

      id = R.id.individual_teacher_name;
      TextInputLayout individualTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (individualTeacherName == null) {
        break missingId;
      }

      id = R.id.individual_teacher_sign_up_email;
      TextInputLayout individualTeacherSignUpEmail = ViewBindings.findChildViewById(rootView, id);
      if (individualTeacherSignUpEmail == null) {
        break missingId;
      }

      id = R.id.individual_teacher_telephone;
      TextInputLayout individualTeacherTelephone = ViewBindings.findChildViewById(rootView, id);
      if (individualTeacherTelephone == null) {
        break missingId;
      }

      id = R.id.individual_teacher_terms_and_conditions;
      MaterialCheckBox individualTeacherTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (individualTeacherTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.individual_teacher_zip_code;
      TextInputLayout individualTeacherZipCode = ViewBindings.findChildViewById(rootView, id);
      if (individualTeacherZipCode == null) {
        break missingId;
      }

      id = R.id.kite_logo;
      ShapeableImageView kiteLogo = ViewBindings.findChildViewById(rootView, id);
      if (kiteLogo == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      MaterialTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // Resource ids are matched exactly as written, so this camelCase name and the snake_case
      // names around it must each match the id in the layout character for character.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_individual_teacher_address_edit;
      TextInputEditText signUpStep4IndividualTeacherAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4IndividualTeacherAddressEdit == null) {
        break missingId;
      }

      // This id spells step4 without the underscore used by the neighbouring step_4 ids; renaming
      // either in the layout breaks the lookup until this reference is changed to match.
      id = R.id.sign_up_step4_individual_teacher_back_page_button;
      MaterialButton signUpStep4IndividualTeacherBackPageButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4IndividualTeacherBackPageButton == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_individual_teacher_city_edit;
      TextInputEditText signUpStep4IndividualTeacherCityEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4IndividualTeacherCityEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_individual_teacher_country_edit;
      MaterialAutoCompleteTextView signUpStep4IndividualTeacherCountryEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4IndividualTeacherCountryEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_individual_teacher_email_edit;
      TextInputEditText signUpStep4IndividualTeacherEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4IndividualTeacherEmailEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_individual_teacher_username_edit;
      TextInputEditText signUpStep4IndividualTeacherUsernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4IndividualTeacherUsernameEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_individual_telephone_edit;
      TextInputEditText signUpStep4IndividualTelephoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4IndividualTelephoneEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_individual_zip_code_edit;
      TextInputEditText signUpStep4IndividualZipCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4IndividualZipCodeEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step4_submit_page_button;
      MaterialButton signUpStep4SubmitPageButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4SubmitPageButton == null) {
        break missingId;
      }

      // Lookups below still stop at the first absence, so a missing step view means none of the
      // later ids are even searched.
      id = R.id.step;
      CircleView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.step4;
      MaterialTextView step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.submit_prompt_message;
      MaterialTextView submitPromptMessage = ViewBindings.findChildViewById(rootView, id);
      if (submitPromptMessage == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      MaterialTextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so the constructor receives no null
      // arguments; the root is cast again here for the private field.
      return new FragmentSignUpStep4IndividualTeacherBinding((ConstraintLayout) rootView,
          fragmentSignUpStep4IndividualTeacherContainer, haveRead, iAgree, imageViewPlaceholder,
          individualTeacherAddress, individualTeacherCity, individualTeacherCountry,
          individualTeacherName, individualTeacherSignUpEmail, individualTeacherTelephone,
          individualTeacherTermsAndConditions, individualTeacherZipCode, kiteLogo, privacyPolicy,
          progressCircular, scrollView, signUpStep4IndividualTeacherAddressEdit,
          signUpStep4IndividualTeacherBackPageButton, signUpStep4IndividualTeacherCityEdit,
          signUpStep4IndividualTeacherCountryEdit, signUpStep4IndividualTeacherEmailEdit,
          signUpStep4IndividualTeacherUsernameEdit, signUpStep4IndividualTelephoneEdit,
          signUpStep4IndividualZipCodeEdit, signUpStep4SubmitPageButton, step, step4,
          submitPromptMessage, termsAndConditions);
    }
    // Turns the numeric id left by the break into its full resource name so the message is
    // readable; getResourceName throws its own not-found exception if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with a NullPointerException carrying the resource name, for example
    // "Missing required view with ID: " followed by the name of the have_read id, rather than
    // returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
