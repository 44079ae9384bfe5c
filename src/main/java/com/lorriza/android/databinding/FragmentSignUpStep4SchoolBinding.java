/*
 * Gives typed, non-null access to the views of the fragment_sign_up_step_4_school layout, so
 * callers never call findViewById themselves. Control enters through either inflate overload,
 * which inflates the layout and hands its root to bind; bind can also be called directly on a root
 * that was inflated elsewhere. bind resolves a fixed list of child IDs in order and, only when
 * every one is found, passes them all to the private constructor, which stores them in final
 * fields. The first absent ID aborts the whole binding with an exception that names it, so a
 * caller gets either a complete binding or none.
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
 * Instances never change once built and keep strong references to every bound view, so holding a
 * binding keeps the whole inflated view tree reachable for as long as the binding lives.
 */
public final class FragmentSignUpStep4SchoolBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as fragmentSignUpStep4SchoolContainer, because bind
   * passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposes the root ConstraintLayout publicly; bind casts the root itself rather than looking up
   * a child, so this always refers to the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fragmentSignUpStep4SchoolContainer;

  @NonNull
  public final MaterialTextView haveRead;

  @NonNull
  public final MaterialTextView iAgree;

  @NonNull
  public final ShapeableImageView imageViewPlaceholder;

  @NonNull
  public final ShapeableImageView kiteLogo;

  @NonNull
  public final MaterialTextView privacyPolicy;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TextInputLayout schoolAddress;

  @NonNull
  public final TextInputLayout schoolCity;

  @NonNull
  public final TextInputLayout schoolCountry;

  @NonNull
  public final TextInputLayout schoolName;

  @NonNull
  public final TextInputLayout schoolSignUpEmail;

  @NonNull
  public final TextInputLayout schoolTelephone;

  @NonNull
  public final MaterialCheckBox schoolTermsAndConditions;

  @NonNull
  public final TextInputLayout schoolZipCode;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputEditText signUpStep4SchoolAddressEdit;

  @NonNull
  public final MaterialButton signUpStep4SchoolBackPageButton;

  @NonNull
  public final TextInputEditText signUpStep4SchoolCityEdit;

  @NonNull
  public final MaterialAutoCompleteTextView signUpStep4SchoolCountryEdit;

  @NonNull
  public final TextInputEditText signUpStep4SchoolEmailEdit;

  @NonNull
  public final TextInputEditText signUpStep4SchoolNameEdit;

  @NonNull
  public final MaterialButton signUpStep4SchoolSubmitPageButton;

  @NonNull
  public final MaterialTextView signUpStep4SchoolSubmitPromptMessage;

  @NonNull
  public final TextInputEditText signUpStep4SchoolTelephoneEdit;

  @NonNull
  public final TextInputEditText signUpStep4SchoolZipCodeEdit;

  @NonNull
  public final CircleView step;

  @NonNull
  public final MaterialTextView step4;

  @NonNull
  public final MaterialTextView termsAndConditions;

  private FragmentSignUpStep4SchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentSignUpStep4SchoolContainer,
      @NonNull MaterialTextView haveRead, @NonNull MaterialTextView iAgree,
      @NonNull ShapeableImageView imageViewPlaceholder, @NonNull ShapeableImageView kiteLogo,
      @NonNull MaterialTextView privacyPolicy, @NonNull CircularProgressIndicator progressCircular,
      @NonNull TextInputLayout schoolAddress, @NonNull TextInputLayout schoolCity,
      @NonNull TextInputLayout schoolCountry, @NonNull TextInputLayout schoolName,
      @NonNull TextInputLayout schoolSignUpEmail, @NonNull TextInputLayout schoolTelephone,
      @NonNull MaterialCheckBox schoolTermsAndConditions, @NonNull TextInputLayout schoolZipCode,
      @NonNull NestedScrollView scrollView,
      @NonNull TextInputEditText signUpStep4SchoolAddressEdit,
      @NonNull MaterialButton signUpStep4SchoolBackPageButton,
      @NonNull TextInputEditText signUpStep4SchoolCityEdit,
      @NonNull MaterialAutoCompleteTextView signUpStep4SchoolCountryEdit,
      @NonNull TextInputEditText signUpStep4SchoolEmailEdit,
      @NonNull TextInputEditText signUpStep4SchoolNameEdit,
      @NonNull MaterialButton signUpStep4SchoolSubmitPageButton,
      @NonNull MaterialTextView signUpStep4SchoolSubmitPromptMessage,
      @NonNull TextInputEditText signUpStep4SchoolTelephoneEdit,
      @NonNull TextInputEditText signUpStep4SchoolZipCodeEdit, @NonNull CircleView step,
      @NonNull MaterialTextView step4, @NonNull MaterialTextView termsAndConditions) {
    // The assignments only store references; no view is created, measured or changed while the
    // binding is built.
    this.rootView = rootView;
    this.fragmentSignUpStep4SchoolContainer = fragmentSignUpStep4SchoolContainer;
    this.haveRead = haveRead;
    this.iAgree = iAgree;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.kiteLogo = kiteLogo;
    this.privacyPolicy = privacyPolicy;
    this.progressCircular = progressCircular;
    this.schoolAddress = schoolAddress;
    this.schoolCity = schoolCity;
    this.schoolCountry = schoolCountry;
    this.schoolName = schoolName;
    this.schoolSignUpEmail = schoolSignUpEmail;
    this.schoolTelephone = schoolTelephone;
    this.schoolTermsAndConditions = schoolTermsAndConditions;
    this.schoolZipCode = schoolZipCode;
    this.scrollView = scrollView;
    this.signUpStep4SchoolAddressEdit = signUpStep4SchoolAddressEdit;
    this.signUpStep4SchoolBackPageButton = signUpStep4SchoolBackPageButton;
    this.signUpStep4SchoolCityEdit = signUpStep4SchoolCityEdit;
    this.signUpStep4SchoolCountryEdit = signUpStep4SchoolCountryEdit;
    this.signUpStep4SchoolEmailEdit = signUpStep4SchoolEmailEdit;
    this.signUpStep4SchoolNameEdit = signUpStep4SchoolNameEdit;
    this.signUpStep4SchoolSubmitPageButton = signUpStep4SchoolSubmitPageButton;
    this.signUpStep4SchoolSubmitPromptMessage = signUpStep4SchoolSubmitPromptMessage;
    this.signUpStep4SchoolTelephoneEdit = signUpStep4SchoolTelephoneEdit;
    this.signUpStep4SchoolZipCodeEdit = signUpStep4SchoolZipCodeEdit;
    this.step = step;
    this.step4 = step4;
    this.termsAndConditions = termsAndConditions;
  }

  /**
   * Satisfies ViewBinding with a return type narrowed from View to ConstraintLayout, which holds
   * because bind casts the root to that type before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For when there is no parent: the root gets no layout parameters from a parent and is not
   * attached anywhere, leaving the caller to place it.
   */
  @NonNull
  public static FragmentSignUpStep4SchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the parent only supplies layout parameters
   * and the caller adds the view later.
   */
  @NonNull
  public static FragmentSignUpStep4SchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attachToParent is true keeps inflate returning the layout's own
    // root rather than the parent, which bind needs since it casts the returned view to
    // ConstraintLayout; attachment is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_sign_up_step_4_school, parent, false);
    // The view is added only after inflation, so the layout parameters built from the parent are
    // already set on it when it joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required ID is missing, the root has already been
    // added to the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, for example one created by a fragment; a root
   * that is not a ConstraintLayout fails with ClassCastException on the cast below before any
   * lookup runs.
   */
  @NonNull
  public static FragmentSignUpStep4SchoolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns every failed lookup into a jump past the constructor call to the
    // code after the block; id always holds the resource ID of the lookup just tried, which is
    // what the error message reports.
    missingId: {
      // The container is the root itself, not a descendant, so no lookup or null check is needed
      // for it.
      ConstraintLayout fragmentSignUpStep4SchoolContainer = (ConstraintLayout) rootView;

      id = R.id.have_read;
      // findChildViewById is generic over the target type, so the declared variable type decides
      // the cast; if the layout puts a different widget class under this ID, the assignment throws
      // ClassCastException instead of producing null.
      MaterialTextView haveRead = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first miss: if have_read exists but i_agree
      // does not, id is left as R.id.i_agree and only that name appears in the message, even when
      // later IDs are missing too.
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

      id = R.id.school_address;
      TextInputLayout schoolAddress = ViewBindings.findChildViewById(rootView, id);
      if (schoolAddress == null) {
        break missingId;
      }

      id = R.id.school_city;
      TextInputLayout schoolCity = ViewBindings.findChildViewById(rootView, id);
      if (schoolCity == null) {
        break missingId;
      }

      id = R.id.school_country;
      TextInputLayout schoolCountry = ViewBindings.findChildViewById(rootView, id);
      if (schoolCountry == null) {
        break missingId;
      }

      id = R.id.school_name;
      TextInputLayout schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      id = R.id.school_sign_up_email;
      TextInputLayout schoolSignUpEmail = ViewBindings.findChildViewById(rootView, id);
      if (schoolSignUpEmail == null) {
        break missingId;
      }

      id = R.id.school_telephone;
      TextInputLayout schoolTelephone = ViewBindings.findChildViewById(rootView, id);
      if (schoolTelephone == null) {
        break missingId;
      }

      id = R.id.school_terms_and_conditions;
      MaterialCheckBox schoolTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (schoolTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.school_zip_code;
      TextInputLayout schoolZipCode = ViewBindings.findChildViewById(rootView, id);
      if (schoolZipCode == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_school_address_edit;
      TextInputEditText signUpStep4SchoolAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4SchoolAddressEdit == null) {
        break missingId;
      }

      // The button IDs spell step4 without the underscore that the edit-text IDs use, so the two
      // patterns differ and each must be matched exactly when the layout is edited.
      id = R.id.sign_up_step4_school_back_page_button;
      MaterialButton signUpStep4SchoolBackPageButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4SchoolBackPageButton == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_school_city_edit;
      TextInputEditText signUpStep4SchoolCityEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4SchoolCityEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_school_country_edit;
      MaterialAutoCompleteTextView signUpStep4SchoolCountryEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4SchoolCountryEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_school_email_edit;
      TextInputEditText signUpStep4SchoolEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4SchoolEmailEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_school_name_edit;
      TextInputEditText signUpStep4SchoolNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4SchoolNameEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step4_school_submit_page_button;
      MaterialButton signUpStep4SchoolSubmitPageButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4SchoolSubmitPageButton == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_school_submit_prompt_message;
      MaterialTextView signUpStep4SchoolSubmitPromptMessage = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4SchoolSubmitPromptMessage == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_school_telephone_edit;
      TextInputEditText signUpStep4SchoolTelephoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4SchoolTelephoneEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_school_zip_code_edit;
      TextInputEditText signUpStep4SchoolZipCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4SchoolZipCodeEdit == null) {
        break missingId;
      }

      // step and step4 are distinct IDs bound to fields of different types, and both are required;
      // removing either from the layout makes every bind fail.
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

      id = R.id.terms_and_conditions;
      MaterialTextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again because
      // rootView is declared as View, and the root and container arguments end up as the same
      // object.
      return new FragmentSignUpStep4SchoolBinding((ConstraintLayout) rootView,
          fragmentSignUpStep4SchoolContainer, haveRead, iAgree, imageViewPlaceholder, kiteLogo,
          privacyPolicy, progressCircular, schoolAddress, schoolCity, schoolCountry, schoolName,
          schoolSignUpEmail, schoolTelephone, schoolTermsAndConditions, schoolZipCode, scrollView,
          signUpStep4SchoolAddressEdit, signUpStep4SchoolBackPageButton, signUpStep4SchoolCityEdit,
          signUpStep4SchoolCountryEdit, signUpStep4SchoolEmailEdit, signUpStep4SchoolNameEdit,
          signUpStep4SchoolSubmitPageButton, signUpStep4SchoolSubmitPromptMessage,
          signUpStep4SchoolTelephoneEdit, signUpStep4SchoolZipCodeEdit, step, step4,
          termsAndConditions);
    }
    // getResourceName returns the full "package:type/entry" form, for example
    // "com.lorriza.android:id/step4". It can itself throw if the ID is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat joins the fixed prefix with the resource name; here the NullPointerException
    // reports a view absent from the layout, not a null dereference in this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
