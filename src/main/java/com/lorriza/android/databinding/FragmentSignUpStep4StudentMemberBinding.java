/*
 * Ties the views of an inflated sign-up layout to typed, final fields, so calling code can reach
 * each widget without its own findViewById calls or casts. Either inflate method builds the tree
 * from R.layout.fragment_sign_up_step_4_student_member and hands the root to bind. bind looks up
 * each required child by id and casts the root to ConstraintLayout. It then either builds the
 * holder or throws, naming the first id it could not find. The holder keeps the same view objects
 * that live in the tree, not copies, so changes made through a field show on screen directly.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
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
 * An instance exists only after every lookup in bind has succeeded, so code holding one can read
 * any public field without a null check.
 */
public final class FragmentSignUpStep4StudentMemberBinding implements ViewBinding {
  /**
   * Same object as fragmentSignUpStep4StudentMemberContainer, because bind passes the one root for
   * both. It is kept private and exposed through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentSignUpStep4StudentMemberContainer;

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
  public final MaterialButton signUpStep4StudentMemberBackPageButton;

  @NonNull
  public final TextInputLayout signUpStep4StudentMemberCountry;

  @NonNull
  public final MaterialAutoCompleteTextView signUpStep4StudentMemberCountryEdit;

  @NonNull
  public final TextInputEditText signUpStep4StudentMemberEmailParentGuardianEdit;

  @NonNull
  public final MaterialButton signUpStep4StudentMemberSubmitPageButton;

  @NonNull
  public final MaterialTextView signUpStep4StudentMemberSubmitPromptMessage;

  /**
   * Declared as the app's own CircleView, so the view with id step in the layout must be that
   * class (or a subclass), or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleView step;

  @NonNull
  public final MaterialTextView step4;

  /**
   * Declared as a TextInputLayout despite its name, so AdapterView methods such as getSelectedItem
   * are not available on it.
   */
  @NonNull
  public final TextInputLayout studentMemberAgeRestrictionSpinner;

  @NonNull
  public final TextInputLayout studentMemberEmailParentGuardian;

  @NonNull
  public final AppCompatAutoCompleteTextView studentMemberSpinnerEditText;

  @NonNull
  public final MaterialCheckBox studentMemberTermsAndConditionsCheckbox;

  @NonNull
  public final MaterialTextView termsAndConditions;

  /**
   * Private, so bind is the only way to get an instance, and inflate goes through bind. The root
   * and the container arrive as separate parameters, although bind passes the same view for both.
   */
  private FragmentSignUpStep4StudentMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentSignUpStep4StudentMemberContainer,
      @NonNull MaterialTextView haveRead, @NonNull MaterialTextView iAgree,
      @NonNull ShapeableImageView imageViewPlaceholder, @NonNull ShapeableImageView kiteLogo,
      @NonNull MaterialTextView privacyPolicy, @NonNull CircularProgressIndicator progressCircular,
      @NonNull MaterialButton signUpStep4StudentMemberBackPageButton,
      @NonNull TextInputLayout signUpStep4StudentMemberCountry,
      @NonNull MaterialAutoCompleteTextView signUpStep4StudentMemberCountryEdit,
      @NonNull TextInputEditText signUpStep4StudentMemberEmailParentGuardianEdit,
      @NonNull MaterialButton signUpStep4StudentMemberSubmitPageButton,
      @NonNull MaterialTextView signUpStep4StudentMemberSubmitPromptMessage,
      @NonNull CircleView step, @NonNull MaterialTextView step4,
      @NonNull TextInputLayout studentMemberAgeRestrictionSpinner,
      @NonNull TextInputLayout studentMemberEmailParentGuardian,
      @NonNull AppCompatAutoCompleteTextView studentMemberSpinnerEditText,
      @NonNull MaterialCheckBox studentMemberTermsAndConditionsCheckbox,
      @NonNull MaterialTextView termsAndConditions) {
    this.rootView = rootView;
    this.fragmentSignUpStep4StudentMemberContainer = fragmentSignUpStep4StudentMemberContainer;
    this.haveRead = haveRead;
    this.iAgree = iAgree;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.kiteLogo = kiteLogo;
    this.privacyPolicy = privacyPolicy;
    this.progressCircular = progressCircular;
    this.signUpStep4StudentMemberBackPageButton = signUpStep4StudentMemberBackPageButton;
    this.signUpStep4StudentMemberCountry = signUpStep4StudentMemberCountry;
    this.signUpStep4StudentMemberCountryEdit = signUpStep4StudentMemberCountryEdit;
    this.signUpStep4StudentMemberEmailParentGuardianEdit = signUpStep4StudentMemberEmailParentGuardianEdit;
    this.signUpStep4StudentMemberSubmitPageButton = signUpStep4StudentMemberSubmitPageButton;
    this.signUpStep4StudentMemberSubmitPromptMessage = signUpStep4StudentMemberSubmitPromptMessage;
    this.step = step;
    this.step4 = step4;
    this.studentMemberAgeRestrictionSpinner = studentMemberAgeRestrictionSpinner;
    this.studentMemberEmailParentGuardian = studentMemberEmailParentGuardian;
    this.studentMemberSpinnerEditText = studentMemberSpinnerEditText;
    this.studentMemberTermsAndConditionsCheckbox = studentMemberTermsAndConditionsCheckbox;
    this.termsAndConditions = termsAndConditions;
  }

  /**
   * Returns the ConstraintLayout given to bind. Every other field is a descendant of it, so this
   * is the view a caller attaches or hands to the framework.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the layout's root are not resolved
   * against any container. The caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static FragmentSignUpStep4StudentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpStep4StudentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container, while attach stays
    // false. This way the tree is complete when addView runs; with attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_sign_up_step_4_student_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it matches this layout. The root must be a
   * ConstraintLayout or the cast below throws ClassCastException. Each lookup's result is cast to
   * the declared local type at assignment, so a view of another class under an expected id throws
   * as well.
   */
  @NonNull
  public static FragmentSignUpStep4StudentMemberBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends only in the return. Control reaches the code after the block only through a
    // break, and id then still holds the lookup that came back null.
    missingId: {
      // The root itself fills the container field, so no lookup is needed for it.
      ConstraintLayout fragmentSignUpStep4StudentMemberContainer = (ConstraintLayout) rootView;

      // Lookups run in alphabetical order of field name, so when several views are absent only the
      // first is reported. For example, if both have_read and step are missing, the message names
      // have_read.
      id = R.id.have_read;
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

      id = R.id.sign_up_step4_student_member_back_page_button;
      MaterialButton signUpStep4StudentMemberBackPageButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4StudentMemberBackPageButton == null) {
        break missingId;
      }

      id = R.id.sign_up_step4_student_member_country;
      TextInputLayout signUpStep4StudentMemberCountry = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4StudentMemberCountry == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_student_member_country_edit;
      MaterialAutoCompleteTextView signUpStep4StudentMemberCountryEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4StudentMemberCountryEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_student_member_email_parent_guardian_edit;
      TextInputEditText signUpStep4StudentMemberEmailParentGuardianEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4StudentMemberEmailParentGuardianEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step4_student_member_submit_page_button;
      MaterialButton signUpStep4StudentMemberSubmitPageButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4StudentMemberSubmitPageButton == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_student_member_submit_prompt_message;
      MaterialTextView signUpStep4StudentMemberSubmitPromptMessage = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4StudentMemberSubmitPromptMessage == null) {
        break missingId;
      }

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

      id = R.id.student_member_age_restriction_spinner;
      TextInputLayout studentMemberAgeRestrictionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (studentMemberAgeRestrictionSpinner == null) {
        break missingId;
      }

      id = R.id.student_member_email_parent_guardian;
      TextInputLayout studentMemberEmailParentGuardian = ViewBindings.findChildViewById(rootView, id);
      if (studentMemberEmailParentGuardian == null) {
        break missingId;
      }

      id = R.id.student_member_spinner_edit_text;
      AppCompatAutoCompleteTextView studentMemberSpinnerEditText = ViewBindings.findChildViewById(rootView, id);
      if (studentMemberSpinnerEditText == null) {
        break missingId;
      }

      id = R.id.student_member_terms_and_conditions_checkbox;
      MaterialCheckBox studentMemberTermsAndConditionsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (studentMemberTermsAndConditionsCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      MaterialTextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which keeps the @NonNull promise on every
      // field of the new instance.
      return new FragmentSignUpStep4StudentMemberBinding((ConstraintLayout) rootView,
          fragmentSignUpStep4StudentMemberContainer, haveRead, iAgree, imageViewPlaceholder,
          kiteLogo, privacyPolicy, progressCircular, signUpStep4StudentMemberBackPageButton,
          signUpStep4StudentMemberCountry, signUpStep4StudentMemberCountryEdit,
          signUpStep4StudentMemberEmailParentGuardianEdit, signUpStep4StudentMemberSubmitPageButton,
          signUpStep4StudentMemberSubmitPromptMessage, step, step4,
          studentMemberAgeRestrictionSpinner, studentMemberEmailParentGuardian,
          studentMemberSpinnerEditText, studentMemberTermsAndConditionsCheckbox, termsAndConditions);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // points at the id as written in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so neither inflate nor bind declares anything. A layout
    // that lacks an expected id therefore shows up only at runtime, the first time this binding is
    // used on it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
