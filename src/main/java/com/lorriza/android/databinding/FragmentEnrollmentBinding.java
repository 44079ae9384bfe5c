/*
 * Wraps the enrollment layout so callers get each of its views as a typed final field instead of
 * looking them up by id. Both inflate methods create the view tree and pass its root to bind. bind
 * can also be called on a root inflated elsewhere, so it is the single place an instance is built.
 * It resolves fifteen child views in a fixed order and either returns a complete binding or
 * throws, so a caller never holds a binding with a null field. The fields are set once in the
 * constructor and never reassigned.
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

public final class FragmentEnrollmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputLayout enrollmentInputClassCode;

  @NonNull
  public final TextInputEditText enrollmentInputClassCodeEdit;

  @NonNull
  public final TextInputLayout enrollmentInputIndividualTeacherCode;

  @NonNull
  public final TextInputEditText enrollmentInputIndividualTeacherCodeEdit;

  @NonNull
  public final TextInputLayout enrollmentInputSchoolCode;

  @NonNull
  public final TextInputEditText enrollmentInputSchoolCodeEdit;

  @NonNull
  public final MaterialTextView importantNotice;

  @NonNull
  public final MaterialButton joinClass;

  @NonNull
  public final MaterialButton joinIndividualTeacher;

  @NonNull
  public final MaterialButton joinSchool;

  @NonNull
  public final CircularProgressIndicator loadingClassCode;

  @NonNull
  public final CircularProgressIndicator loadingIndividualTeacherCode;

  @NonNull
  public final CircularProgressIndicator loadingSchoolCode;

  @NonNull
  public final MaterialTextView noticeInfo;

  @NonNull
  public final ShapeableImageView warningIcon;

  /**
   * Private, so the only way to build an instance is through bind, which reaches this call only
   * after every lookup has returned a non-null view.
   */
  private FragmentEnrollmentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout enrollmentInputClassCode,
      @NonNull TextInputEditText enrollmentInputClassCodeEdit,
      @NonNull TextInputLayout enrollmentInputIndividualTeacherCode,
      @NonNull TextInputEditText enrollmentInputIndividualTeacherCodeEdit,
      @NonNull TextInputLayout enrollmentInputSchoolCode,
      @NonNull TextInputEditText enrollmentInputSchoolCodeEdit,
      @NonNull MaterialTextView importantNotice, @NonNull MaterialButton joinClass,
      @NonNull MaterialButton joinIndividualTeacher, @NonNull MaterialButton joinSchool,
      @NonNull CircularProgressIndicator loadingClassCode,
      @NonNull CircularProgressIndicator loadingIndividualTeacherCode,
      @NonNull CircularProgressIndicator loadingSchoolCode,
      @NonNull MaterialTextView noticeInfo, @NonNull ShapeableImageView warningIcon) {
    this.rootView = rootView;
    this.enrollmentInputClassCode = enrollmentInputClassCode;
    this.enrollmentInputClassCodeEdit = enrollmentInputClassCodeEdit;
    this.enrollmentInputIndividualTeacherCode = enrollmentInputIndividualTeacherCode;
    this.enrollmentInputIndividualTeacherCodeEdit = enrollmentInputIndividualTeacherCodeEdit;
    this.enrollmentInputSchoolCode = enrollmentInputSchoolCode;
    this.enrollmentInputSchoolCodeEdit = enrollmentInputSchoolCodeEdit;
    this.importantNotice = importantNotice;
    this.joinClass = joinClass;
    this.joinIndividualTeacher = joinIndividualTeacher;
    this.joinSchool = joinSchool;
    this.loadingClassCode = loadingClassCode;
    this.loadingIndividualTeacherCode = loadingIndividualTeacherCode;
    this.loadingSchoolCode = loadingSchoolCode;
    this.noticeInfo = noticeInfo;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // rather than the new layout root, and bind needs the layout root; parent still supplies the
    // layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_enrollment, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnrollmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Every successful path returns from inside this block, so control reaches the code after it
    // only through a break, with id still holding the id that failed.
    missingId: {
      id = R.id.enrollment_input_class_code;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // result is cast to the variable's type at this assignment, so a view with this id but of
      // another class ends in a ClassCastException rather than the missing-view error.
      TextInputLayout enrollmentInputClassCode = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentInputClassCode == null) {
        break missingId;
      }

      id = R.id.enrollment_input_class_code_edit;
      TextInputEditText enrollmentInputClassCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentInputClassCodeEdit == null) {
        break missingId;
      }

      id = R.id.enrollment_input_individual_teacher_code;
      TextInputLayout enrollmentInputIndividualTeacherCode = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentInputIndividualTeacherCode == null) {
        break missingId;
      }

      id = R.id.enrollment_input_individual_teacher_code_edit;
      TextInputEditText enrollmentInputIndividualTeacherCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentInputIndividualTeacherCodeEdit == null) {
        break missingId;
      }

      id = R.id.enrollment_input_school_code;
      TextInputLayout enrollmentInputSchoolCode = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentInputSchoolCode == null) {
        break missingId;
      }

      id = R.id.enrollment_input_school_code_edit;
      TextInputEditText enrollmentInputSchoolCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentInputSchoolCodeEdit == null) {
        break missingId;
      }

      id = R.id.important_notice;
      MaterialTextView importantNotice = ViewBindings.findChildViewById(rootView, id);
      if (importantNotice == null) {
        break missingId;
      }

      id = R.id.join_class;
      MaterialButton joinClass = ViewBindings.findChildViewById(rootView, id);
      if (joinClass == null) {
        break missingId;
      }

      id = R.id.join_individual_teacher;
      MaterialButton joinIndividualTeacher = ViewBindings.findChildViewById(rootView, id);
      if (joinIndividualTeacher == null) {
        break missingId;
      }

      id = R.id.join_school;
      MaterialButton joinSchool = ViewBindings.findChildViewById(rootView, id);
      if (joinSchool == null) {
        break missingId;
      }

      id = R.id.loading_class_code;
      CircularProgressIndicator loadingClassCode = ViewBindings.findChildViewById(rootView, id);
      if (loadingClassCode == null) {
        break missingId;
      }

      id = R.id.loading_individual_teacher_code;
      CircularProgressIndicator loadingIndividualTeacherCode = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndividualTeacherCode == null) {
        break missingId;
      }

      id = R.id.loading_school_code;
      CircularProgressIndicator loadingSchoolCode = ViewBindings.findChildViewById(rootView, id);
      if (loadingSchoolCode == null) {
        break missingId;
      }

      id = R.id.notice_info;
      MaterialTextView noticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (noticeInfo == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ShapeableImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The root is cast only after all fifteen children were found; a root that is not a
      // NestedScrollView throws a ClassCastException here.
      return new FragmentEnrollmentBinding((NestedScrollView) rootView, enrollmentInputClassCode,
          enrollmentInputClassCodeEdit, enrollmentInputIndividualTeacherCode,
          enrollmentInputIndividualTeacherCodeEdit, enrollmentInputSchoolCode,
          enrollmentInputSchoolCodeEdit, importantNotice, joinClass, joinIndividualTeacher,
          joinSchool, loadingClassCode, loadingIndividualTeacherCode, loadingSchoolCode, noticeInfo,
          warningIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like "Missing required view with ID: <package>:id/join_class" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
