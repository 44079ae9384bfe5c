/*
 * Binds the fragment_sign_up_step_3 layout's view tree to an object with public final fields for
 * the root ConstraintLayout, eighteen required child views found by ID, and two layout helpers
 * that may be absent. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up the required children in a fixed order and throws NullPointerException naming the
 * first missing one. It then fetches the Barrier and Guideline without checking them. Every field
 * except toggleGroupBarrier and verticalGuideline is therefore non-null in a returned binding, and
 * callers must null-check those two.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.lorriza.android.utils.CircleView;
import com.lorriza.android.utils.CustomMaterialButtonToggleGroup;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSignUpStep3Binding implements ViewBinding {
  /**
   * This is the same object as fragmentSignUpStep3Container, because bind passes the cast root for
   * both; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentSignUpStep3Container;

  @NonNull
  public final ShapeableImageView imageViewPlaceholder;

  @NonNull
  public final MaterialButton individualTeacherButton;

  @NonNull
  public final ShapeableImageView kiteLogo;

  @NonNull
  public final MaterialButton parentGuardianButton;

  /**
   * Typed as plain View, unlike the indicator fields in the step 1 and step 2 bindings. Only View
   * methods are available on it without a cast, and bind accepts any view class under
   * progress_circular.
   */
  @NonNull
  public final View progressCircular;

  @NonNull
  public final MaterialButton schoolButton;

  @NonNull
  public final MaterialTextView schoolCodeAndRolePromptMessage;

  @NonNull
  public final MaterialCheckBox schoolCodeCheckbox;

  @NonNull
  public final MaterialButton signUpStep3BackPageButton;

  @NonNull
  public final MaterialButton signUpStep3NextPageButton;

  @NonNull
  public final TextInputLayout signUpStep3SchoolCode;

  @NonNull
  public final TextInputEditText signUpStep3SchoolCodeEdit;

  @NonNull
  public final CircleView step;

  @NonNull
  public final MaterialTextView step3;

  @NonNull
  public final MaterialButton studentButton;

  @NonNull
  public final MaterialButton studentMemberButton;

  @NonNull
  public final MaterialButton teacherButton;

  @NonNull
  public final CustomMaterialButtonToggleGroup toggleGroup;

  /**
   * Null when the inflated layout has no toggle_group_barrier. bind never checks it, so callers
   * must.
   */
  @Nullable
  public final Barrier toggleGroupBarrier;

  /**
   * Null when the inflated layout has no vertical_guideline, under the same rule as
   * toggleGroupBarrier.
   */
  @Nullable
  public final Guideline verticalGuideline;

  /**
   * Takes the root plus the twenty-one public fields in declaration order. bind must keep this
   * order, since many neighbouring parameters are MaterialButton and a swapped pair would still
   * compile while binding the wrong buttons.
   */
  private FragmentSignUpStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentSignUpStep3Container,
      @NonNull ShapeableImageView imageViewPlaceholder,
      @NonNull MaterialButton individualTeacherButton, @NonNull ShapeableImageView kiteLogo,
      @NonNull MaterialButton parentGuardianButton, @NonNull View progressCircular,
      @NonNull MaterialButton schoolButton,
      @NonNull MaterialTextView schoolCodeAndRolePromptMessage,
      @NonNull MaterialCheckBox schoolCodeCheckbox,
      @NonNull MaterialButton signUpStep3BackPageButton,
      @NonNull MaterialButton signUpStep3NextPageButton,
      @NonNull TextInputLayout signUpStep3SchoolCode,
      @NonNull TextInputEditText signUpStep3SchoolCodeEdit, @NonNull CircleView step,
      @NonNull MaterialTextView step3, @NonNull MaterialButton studentButton,
      @NonNull MaterialButton studentMemberButton, @NonNull MaterialButton teacherButton,
      @NonNull CustomMaterialButtonToggleGroup toggleGroup, @Nullable Barrier toggleGroupBarrier,
      @Nullable Guideline verticalGuideline) {
    this.rootView = rootView;
    this.fragmentSignUpStep3Container = fragmentSignUpStep3Container;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.individualTeacherButton = individualTeacherButton;
    this.kiteLogo = kiteLogo;
    this.parentGuardianButton = parentGuardianButton;
    this.progressCircular = progressCircular;
    this.schoolButton = schoolButton;
    this.schoolCodeAndRolePromptMessage = schoolCodeAndRolePromptMessage;
    this.schoolCodeCheckbox = schoolCodeCheckbox;
    this.signUpStep3BackPageButton = signUpStep3BackPageButton;
    this.signUpStep3NextPageButton = signUpStep3NextPageButton;
    this.signUpStep3SchoolCode = signUpStep3SchoolCode;
    this.signUpStep3SchoolCodeEdit = signUpStep3SchoolCodeEdit;
    this.step = step;
    this.step3 = step3;
    this.studentButton = studentButton;
    this.studentMemberButton = studentMemberButton;
    this.teacherButton = teacherButton;
    this.toggleGroup = toggleGroup;
    this.toggleGroupBarrier = toggleGroupBarrier;
    this.verticalGuideline = verticalGuideline;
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
  public static FragmentSignUpStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflated root the return value, as bind needs, while the parent
    // still supplies matching layout params. Attaching is done by addView, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_step_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpStep3Binding bind(@NonNull View rootView) {
    // Holds the ID of the most recent required lookup, so after a break it names the view that was
    // not found.
    int id;
    missingId: {
      // The root serves as the container field. A root of any other type throws ClassCastException
      // here, before any child lookup.
      ConstraintLayout fragmentSignUpStep3Container = (ConstraintLayout) rootView;

      id = R.id.image_view_placeholder;
      // Each result is cast to the declared type on assignment. A view with the right ID but a
      // different class therefore throws ClassCastException instead of reaching the missing-ID
      // message.
      ShapeableImageView imageViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.individual_teacher_button;
      MaterialButton individualTeacherButton = ViewBindings.findChildViewById(rootView, id);
      if (individualTeacherButton == null) {
        break missingId;
      }

      id = R.id.kite_logo;
      ShapeableImageView kiteLogo = ViewBindings.findChildViewById(rootView, id);
      if (kiteLogo == null) {
        break missingId;
      }

      id = R.id.parent_guardian_button;
      MaterialButton parentGuardianButton = ViewBindings.findChildViewById(rootView, id);
      if (parentGuardianButton == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      // Because the target type is View, this lookup fails only when progress_circular is absent,
      // never because of the view's class.
      View progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.school_button;
      MaterialButton schoolButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolButton == null) {
        break missingId;
      }

      id = R.id.school_code_and_role_prompt_message;
      MaterialTextView schoolCodeAndRolePromptMessage = ViewBindings.findChildViewById(rootView, id);
      if (schoolCodeAndRolePromptMessage == null) {
        break missingId;
      }

      id = R.id.school_code_checkbox;
      MaterialCheckBox schoolCodeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (schoolCodeCheckbox == null) {
        break missingId;
      }

      // IDs mix naming styles, such as sign_up_step3_back_page_button beside
      // sign_up_step_3_school_code. Each must match the layout's spelling exactly, or bind reports
      // it missing.
      id = R.id.sign_up_step3_back_page_button;
      MaterialButton signUpStep3BackPageButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep3BackPageButton == null) {
        break missingId;
      }

      id = R.id.sign_up_step3_next_page_button;
      MaterialButton signUpStep3NextPageButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep3NextPageButton == null) {
        break missingId;
      }

      id = R.id.sign_up_step_3_school_code;
      TextInputLayout signUpStep3SchoolCode = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep3SchoolCode == null) {
        break missingId;
      }

      id = R.id.sign_up_step_3_school_code_edit;
      TextInputEditText signUpStep3SchoolCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (signUpStep3SchoolCodeEdit == null) {
        break missingId;
      }

      id = R.id.step;
      CircleView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.step3;
      MaterialTextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.student_button;
      MaterialButton studentButton = ViewBindings.findChildViewById(rootView, id);
      if (studentButton == null) {
        break missingId;
      }

      id = R.id.student_member_button;
      MaterialButton studentMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (studentMemberButton == null) {
        break missingId;
      }

      id = R.id.teacher_button;
      MaterialButton teacherButton = ViewBindings.findChildViewById(rootView, id);
      if (teacherButton == null) {
        break missingId;
      }

      // If this lookup fails, toggle_group is reported and the optional lookups below are never
      // tried.
      id = R.id.toggle_group;
      CustomMaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants
      Barrier toggleGroupBarrier = ViewBindings.findChildViewById(rootView, R.id.toggle_group_barrier);

      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, R.id.vertical_guideline);

      // Reached only when all eighteen required lookups succeeded. The two optional views are
      // passed on as whatever findChildViewById returned, null included.
      return new FragmentSignUpStep3Binding((ConstraintLayout) rootView, fragmentSignUpStep3Container,
          imageViewPlaceholder, individualTeacherButton, kiteLogo, parentGuardianButton,
          progressCircular, schoolButton, schoolCodeAndRolePromptMessage, schoolCodeCheckbox,
          signUpStep3BackPageButton, signUpStep3NextPageButton, signUpStep3SchoolCode,
          signUpStep3SchoolCodeEdit, step, step3, studentButton, studentMemberButton, teacherButton,
          toggleGroup, toggleGroupBarrier, verticalGuideline);
    }
    // Only the required lookups assign id, so this message never names toggle_group_barrier or
    // vertical_guideline. For example, a missing toggle_group yields "Missing required view with
    // ID: com.lorriza.android:id/toggle_group".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
