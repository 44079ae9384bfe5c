/*
 * Final sign-up step, shared by the step-four screens through a default interface method. The
 * concrete type of the passed binding selects one of four branches: individual teacher, school,
 * student, or teacher/parent. Each branch reads the account name, email and password saved in
 * shared preferences by earlier steps, builds a User, a Package from the stored redeem code, and
 * at most one of a Join, a School or an IndividualTeacher, then hands them to the view model's
 * doSignUp in the order user, package, join, school, individual teacher. A binding of any other
 * type does nothing. Any preference key that was never saved reads as null.
 */
package com.lorriza.android.ui.signUpSteps;

import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;

import androidx.viewbinding.ViewBinding;

import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.IndividualTeacher;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Join;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Package;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.School;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.User;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.countryResponse.CountryResponse;
import com.lorriza.android.databinding.FragmentSignUpStep4IndividualTeacherBinding;
import com.lorriza.android.databinding.FragmentSignUpStep4SchoolBinding;
import com.lorriza.android.databinding.FragmentSignUpStep4StudentMemberBinding;
import com.lorriza.android.databinding.FragmentSignUpStep4TeacherParentBinding;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.util.Locale;
import java.util.Objects;

interface SignUpService {
    default void doSignUp(ViewBinding viewBinding, SharedPreferences sharedPreferences, SignUpViewModel signUpViewModel) {
        if (viewBinding instanceof FragmentSignUpStep4IndividualTeacherBinding) {
            String userName = sharedPreferences.getString("userName", null);
            String userEmail = sharedPreferences.getString("userEmail", null);
            String userPassword = sharedPreferences.getString("userPassword", null);
            String teacherUserName = Objects.requireNonNull(((FragmentSignUpStep4IndividualTeacherBinding) viewBinding).signUpStep4IndividualTeacherUsernameEdit.getText()).toString().trim();
            // Throws if no country has been selected in the view model; the student and
            // teacher/parent branches instead allow it to be null.
            int countryID = Objects.requireNonNull(signUpViewModel.getSelectedCountry().getValue()).getId();
            String teacherTelephoneInput = Objects.requireNonNull(((FragmentSignUpStep4IndividualTeacherBinding) viewBinding).signUpStep4IndividualTelephoneEdit.getText()).toString();
            // PhoneNumberUtils.formatNumber uses the device locale's country, not the selected
            // country, and returns null when it cannot format the input.
            String teacherTelephone = PhoneNumberUtils.formatNumber(teacherTelephoneInput, Locale.getDefault().getCountry());
            // Falls back to the raw input, which, unlike the other fields, is not trimmed.
            if (teacherTelephone == null) teacherTelephone = teacherTelephoneInput;
            String teacherAddress = Objects.requireNonNull(((FragmentSignUpStep4IndividualTeacherBinding) viewBinding).signUpStep4IndividualTeacherAddressEdit.getText()).toString().trim();
            String teacherCity = Objects.requireNonNull(((FragmentSignUpStep4IndividualTeacherBinding) viewBinding).signUpStep4IndividualTeacherCityEdit.getText()).toString().trim();
            String teacherZIP = Objects.requireNonNull(((FragmentSignUpStep4IndividualTeacherBinding) viewBinding).signUpStep4IndividualZipCodeEdit.getText()).toString().trim();
            // The role is fixed to "teacher" here, while the other branches read it from the
            // "Role" preference.
            User user = new User(userName, userEmail, userPassword, teacherUserName, "teacher", countryID, teacherTelephone, teacherAddress, teacherCity, teacherZIP, null);

            // A Package is always built, even when no "redeem" code was saved.
            String packageRedeemCode = sharedPreferences.getString("redeem", null);
            Package userPackage = new Package(packageRedeemCode);

            // The individual-teacher record reuses the username, address, city and ZIP fields;
            // only its email has a separate field.
            String schoolName = Objects.requireNonNull(((FragmentSignUpStep4IndividualTeacherBinding) viewBinding).signUpStep4IndividualTeacherUsernameEdit.getText()).toString().trim();
            String schoolEmail = Objects.requireNonNull(((FragmentSignUpStep4IndividualTeacherBinding) viewBinding).signUpStep4IndividualTeacherEmailEdit.getText()).toString().trim();
            // The id is turned into text and back by Integer.valueOf below, giving the same
            // number.
            String schoolCountryID = String.valueOf(Objects.requireNonNull(signUpViewModel.getSelectedCountry().getValue()).getId());
            String schoolAddress = Objects.requireNonNull(((FragmentSignUpStep4IndividualTeacherBinding) viewBinding).signUpStep4IndividualTeacherAddressEdit.getText()).toString().trim();
            String schoolCity = Objects.requireNonNull(((FragmentSignUpStep4IndividualTeacherBinding) viewBinding).signUpStep4IndividualTeacherCityEdit.getText()).toString().trim();
            String schoolZIP = Objects.requireNonNull(((FragmentSignUpStep4IndividualTeacherBinding) viewBinding).signUpStep4IndividualZipCodeEdit.getText()).toString().trim();
            String schoolTelephone = teacherTelephone;
            IndividualTeacher individualTeacher = new IndividualTeacher(schoolName, schoolEmail, Integer.valueOf(schoolCountryID), schoolAddress, schoolCity, schoolZIP, schoolTelephone);

            // Fills only the individual-teacher slot; join and school are null.
            signUpViewModel.doSignUp(user, userPackage, null, null, individualTeacher);
        } else if (viewBinding instanceof FragmentSignUpStep4SchoolBinding) {
            String userName = sharedPreferences.getString("userName", null);
            String userEmail = sharedPreferences.getString("userEmail", null);
            String userPassword = sharedPreferences.getString("userPassword", null);
            // Role comes from the "Role" preference; the user record has no username of its own.
            String role = sharedPreferences.getString("Role", null);
            int schoolCountryId = Objects.requireNonNull(signUpViewModel.getSelectedCountry().getValue()).getId();
            String schoolTelephoneInput = Objects.requireNonNull(((FragmentSignUpStep4SchoolBinding) viewBinding).signUpStep4SchoolTelephoneEdit.getText()).toString();
            String schoolTelephone = PhoneNumberUtils.formatNumber(schoolTelephoneInput, Locale.getDefault().getCountry());
            if (schoolTelephone == null) schoolTelephone = schoolTelephoneInput;
            String schoolAddress = Objects.requireNonNull(((FragmentSignUpStep4SchoolBinding) viewBinding).signUpStep4SchoolAddressEdit.getText()).toString().trim();
            String schoolCity = Objects.requireNonNull(((FragmentSignUpStep4SchoolBinding) viewBinding).signUpStep4SchoolCityEdit.getText()).toString().trim();
            String schoolZIP = Objects.requireNonNull(((FragmentSignUpStep4SchoolBinding) viewBinding).signUpStep4SchoolZipCodeEdit.getText()).toString().trim();
            // The account's contact details are the school's, taken from the same form fields used
            // for the School below.
            User user = new User(userName, userEmail, userPassword, null, role, schoolCountryId, schoolTelephone, schoolAddress, schoolCity, schoolZIP, null);

            String packageRedeemCode = sharedPreferences.getString("redeem", null);
            Package userPackage = new Package(packageRedeemCode);

            // Every field is trimmed except the telephone, which is either the formatted number or
            // the raw input.
            School school = new School(Objects.requireNonNull(((FragmentSignUpStep4SchoolBinding) viewBinding).signUpStep4SchoolNameEdit.getText()).toString().trim(), Objects.requireNonNull(((FragmentSignUpStep4SchoolBinding) viewBinding).signUpStep4SchoolEmailEdit.getText()).toString().trim(), (Objects.requireNonNull(signUpViewModel.getSelectedCountry().getValue()).getId()), Objects.requireNonNull(((FragmentSignUpStep4SchoolBinding) viewBinding).signUpStep4SchoolAddressEdit.getText()).toString().trim(), Objects.requireNonNull(((FragmentSignUpStep4SchoolBinding) viewBinding).signUpStep4SchoolCityEdit.getText()).toString().trim(), Objects.requireNonNull(((FragmentSignUpStep4SchoolBinding) viewBinding).signUpStep4SchoolZipCodeEdit.getText()).toString().trim(), schoolTelephone);
            // Fills only the school slot; join and individual teacher are null.
            signUpViewModel.doSignUp(user, userPackage, null, school, null);
        } else if (viewBinding instanceof FragmentSignUpStep4StudentMemberBinding) {
            CountryResponse selectedCountry = signUpViewModel.getSelectedCountry().getValue();
            String userName = sharedPreferences.getString("userName", null);
            String userEmail = sharedPreferences.getString("userEmail", null);
            String userPassword = sharedPreferences.getString("userPassword", null);
            String role = sharedPreferences.getString("Role", null);
            // With no selected country the user's country id stays null instead of throwing.
            Integer userCountryID = selectedCountry != null ? selectedCountry.getId() : null;
            // The guardian email is read through SharedPreferencesUtils rather than the passed
            // preferences.
            String guardianEmail = SharedPreferencesUtils.getParentGuardianEmail();
            User user = new User(userName, userEmail, userPassword, null, role, userCountryID, null, null, null, null, guardianEmail);

            String packageRedeemCode = sharedPreferences.getString("redeem", null);
            Package userPackage = new Package(packageRedeemCode);

            // A join request is sent only when a school code was saved, so a student can sign up
            // without one.
            Join join = null;
            String schoolCode = sharedPreferences.getString("schoolCode", null);
            if (schoolCode != null) {
                join = new Join(schoolCode);
            }

            signUpViewModel.doSignUp(user, userPackage, join, null, null);
        } else if (viewBinding instanceof FragmentSignUpStep4TeacherParentBinding) {
            CountryResponse selectedCountry = signUpViewModel.getSelectedCountry().getValue();
            String userName = sharedPreferences.getString("userName", null);
            String userEmail = sharedPreferences.getString("userEmail", null);
            String userPassword = sharedPreferences.getString("userPassword", null);
            String role = sharedPreferences.getString("Role", null);
            Integer userCountryID = selectedCountry != null ? selectedCountry.getId() : null;
            User user = new User(userName, userEmail, userPassword, null, role, userCountryID, null, null, null, null, null);

            // Here the package is optional and stays null when no redeem code was saved.
            Package userPackage = null;
            String packageRedeemCode = sharedPreferences.getString("redeem", null);
            if (packageRedeemCode != null) {
                userPackage = new Package(packageRedeemCode);
            }

            String schoolCode = sharedPreferences.getString("schoolCode", null);
            // The Join is always built, even when "schoolCode" reads as null.
            Join join = new Join(schoolCode);
            // Neither school nor individual-teacher data is sent for this role.
            signUpViewModel.doSignUp(user, userPackage, join, null, null);
        }
    }
}
