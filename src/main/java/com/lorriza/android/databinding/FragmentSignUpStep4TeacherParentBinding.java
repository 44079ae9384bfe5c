/*
 * Gives typed, final access to the views of the teacher/parent sign-up layout
 * R.layout.fragment_sign_up_step_4_teacher_parent. The flow runs from inflate to bind to the
 * private constructor. bind casts the root to ConstraintLayout, finds each required child by id
 * and throws with the first missing id's resource name. Unlike the student binding in this
 * package, it has no parent/guardian email, age-restriction or spinner edit fields. Fields refer
 * to the live views in the tree rather than copies.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * All public fields are final and non-null once an instance exists, since only a fully successful
 * bind calls the constructor.
 */
public final class FragmentSignUpStep4TeacherParentBinding implements ViewBinding {
  /**
   * Holds the same object as fragmentSignUpStep4TeacherParentContainer, because bind passes its
   * root for both. getRoot returns it to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentSignUpStep4TeacherParentContainer;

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
  public final MaterialButton signUpStep4TeacherParentBackPageButton;

  @NonNull
  public final TextInputLayout signUpStep4TeacherParentCountry;

  @NonNull
  public final MaterialAutoCompleteTextView signUpStep4TeacherParentCountryEdit;

  @NonNull
  public final MaterialButton signUpStep4TeacherParentSubmitPageButton;

  @NonNull
  public final MaterialTextView signUpStep4TeacherParentSubmitPromptMessage;

  /**
   * Typed as the app's CircleView, so the layout's step view must be that class, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CircleView step;

  @NonNull
  public final MaterialTextView step4;

  @NonNull
  public final MaterialCheckBox teacherParentTermsAndConditionsCheckbox;

  @NonNull
  public final MaterialTextView termsAndConditions;

  /**
   * Private, so instances come only from bind. The two ConstraintLayout parameters receive the
   * same view.
   */
  private FragmentSignUpStep4TeacherParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentSignUpStep4TeacherParentContainer,
      @NonNull MaterialTextView haveRead, @NonNull MaterialTextView iAgree,
      @NonNull ShapeableImageView imageViewPlaceholder, @NonNull ShapeableImageView kiteLogo,
      @NonNull MaterialTextView privacyPolicy, @NonNull CircularProgressIndicator progressCircular,
      @NonNull MaterialButton signUpStep4TeacherParentBackPageButton,
      @NonNull TextInputLayout signUpStep4TeacherParentCountry,
      @NonNull MaterialAutoCompleteTextView signUpStep4TeacherParentCountryEdit,
      @NonNull MaterialButton signUpStep4TeacherParentSubmitPageButton,
      @NonNull MaterialTextView signUpStep4TeacherParentSubmitPromptMessage,
      @NonNull CircleView step, @NonNull MaterialTextView step4,
      @NonNull MaterialCheckBox teacherParentTermsAndConditionsCheckbox,
      @NonNull MaterialTextView termsAndConditions) {
    this.rootView = rootView;
    this.fragmentSignUpStep4TeacherParentContainer = fragmentSignUpStep4TeacherParentContainer;
    this.haveRead = haveRead;
    this.iAgree = iAgree;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.kiteLogo = kiteLogo;
    this.privacyPolicy = privacyPolicy;
    this.progressCircular = progressCircular;
    this.signUpStep4TeacherParentBackPageButton = signUpStep4TeacherParentBackPageButton;
    this.signUpStep4TeacherParentCountry = signUpStep4TeacherParentCountry;
    this.signUpStep4TeacherParentCountryEdit = signUpStep4TeacherParentCountryEdit;
    this.signUpStep4TeacherParentSubmitPageButton = signUpStep4TeacherParentSubmitPageButton;
    this.signUpStep4TeacherParentSubmitPromptMessage = signUpStep4TeacherParentSubmitPromptMessage;
    this.step = step;
    this.step4 = step4;
    this.teacherParentTermsAndConditionsCheckbox = teacherParentTermsAndConditionsCheckbox;
    this.termsAndConditions = termsAndConditions;
  }

  /**
   * The returned view is the ancestor of every other field, so attaching it puts all of them on
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_* attributes are not applied against any container
   * until the caller adds getRoot() to one.
   */
  @NonNull
  public static FragmentSignUpStep4TeacherParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpStep4TeacherParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attach is false here, and attaching happens
    // separately below. When attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_sign_up_step_4_teacher_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast inside the block throws ClassCastException.
   * Every found child is cast to its declared type when assigned, so a layout view of another
   * class under one of these ids also throws.
   */
  @NonNull
  public static FragmentSignUpStep4TeacherParentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving the block without returning is only possible through a break. At that point id names
    // the lookup that failed, and the code after the block uses it.
    missingId: {
      ConstraintLayout fragmentSignUpStep4TeacherParentContainer = (ConstraintLayout) rootView;

      // Lookups go in alphabetical order of field name. When several views are missing, the first
      // in this order is the one named; for example, with i_agree and terms_and_conditions both
      // absent, the message names i_agree.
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

      id = R.id.sign_up_step4_teacher_parent_back_page_button;
      MaterialButton signUpStep4TeacherParentBackPageButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4TeacherParentBackPageButton == null) {
        break missingId;
      }

      id = R.id.sign_up_step4_teacher_parent_country;
      TextInputLayout signUpStep4TeacherParentCountry = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4TeacherParentCountry == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_teacher_parent_country_edit;
      MaterialAutoCompleteTextView signUpStep4TeacherParentCountryEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4TeacherParentCountryEdit == null) {
        break missingId;
      }

      id = R.id.sign_up_step4_teacher_parent_submit_page_button;
      MaterialButton signUpStep4TeacherParentSubmitPageButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4TeacherParentSubmitPageButton == null) {
        break missingId;
      }

      id = R.id.sign_up_step_4_teacher_parent_submit_prompt_message;
      MaterialTextView signUpStep4TeacherParentSubmitPromptMessage = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep4TeacherParentSubmitPromptMessage == null) {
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

      id = R.id.teacher_parent_terms_and_conditions_checkbox;
      MaterialCheckBox teacherParentTermsAndConditionsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (teacherParentTermsAndConditionsCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      MaterialTextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // Runs only after all lookups found a view, so no field of the new instance is ever null.
      return new FragmentSignUpStep4TeacherParentBinding((ConstraintLayout) rootView,
          fragmentSignUpStep4TeacherParentContainer, haveRead, iAgree, imageViewPlaceholder,
          kiteLogo, privacyPolicy, progressCircular, signUpStep4TeacherParentBackPageButton,
          signUpStep4TeacherParentCountry, signUpStep4TeacherParentCountryEdit,
          signUpStep4TeacherParentSubmitPageButton, signUpStep4TeacherParentSubmitPromptMessage,
          step, step4, teacherParentTermsAndConditionsCheckbox, termsAndConditions);
    }
    // Converts the numeric id into its package:type/entry resource name, so the message matches
    // the id used in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this surfaces as a runtime crash wherever inflate or bind is called on a
    // layout missing one of the expected ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
