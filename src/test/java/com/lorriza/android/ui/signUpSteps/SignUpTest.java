/*
 * Runs the multi-step sign-up from the login screen against the test backend. stepOne submits an
 * activation code and stepTwo adds a username, password and email. toStepFour then enters a school
 * code or ticks its checkbox and picks a role, and each role's test fills its own step four. Each
 * helper calls the one before it, so a test starts from the point it needs and waits on the
 * destination id after every Next. submit accepts the terms, closes the completion dialog, and
 * checks both the users row and that CODE now points at the new user. The refusal tests check
 * field errors, toasts and which requests were sent.
 */
package com.lorriza.android.ui.signUpSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.lorriza.android.R;
import com.lorriza.android.ui.login.AccountScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sign-up steps one to three, each role's step four, and the refusals they rest on. */
public class SignUpTest extends AccountScreens {
    /**
     * Activation code that leads to step two. submit checks that this code's user_id becomes the
     * new user's id.
     */
    private static final String CODE = "LRZ01-AAAAA-BBBBB-CCCC1";

    private void stepOne(String code) {
        launch();
        click(R.id.sign_up_button);
        // The first step is checked at once, without waiting, right after the sign-up button is
        // clicked.
        assertEquals(R.id.signUpStepOne, destination());
        type(R.id.redeem_code_edit, code);
        click(R.id.sign_up_step1_next_page);
    }

    private void stepTwo(String username, String email) {
        stepOne(CODE);
        waitFor(() -> destination() == R.id.signUpStepTwo);
        type(R.id.sign_up_step_2_username_edit, username);
        type(R.id.sign_up_step_2_password_edit, PASSWORD);
        type(R.id.sign_up_step_2_email_edit, email);
        click(R.id.sign_up_step2_next_page_button);
    }

    /** Steps one to three; a null school code ticks "I don't have a school code". */
    private void toStepFour(String username, String schoolCode, @IdRes int role, @IdRes int stepFour) {
        stepTwo(username, username + "@mail.test");
        waitFor(() -> destination() == R.id.signUpStepThree);
        if (schoolCode == null) {
            click(R.id.school_code_checkbox);
        } else {
            type(R.id.sign_up_step_3_school_code_edit, schoolCode);
        }
        click(role);
        click(R.id.sign_up_step3_next_page_button);
        waitFor(() -> destination() == stepFour);
    }

    private void pickCountry(@IdRes int countryField, String name) {
        click(countryField);
        // The picker is found by its fragment tag, Country Picker, and the list is looked up
        // inside its own view.
        View picker = controller.get().getSupportFragmentManager().findFragmentByTag("Country Picker").requireView();
        RecyclerView list = picker.findViewById(R.id.countries);
        // The loop runs only after the five expected rows are there. It clicks the row whose
        // country text equals name; if none matches, nothing is clicked and the final assertEquals
        // fails.
        waitFor(() -> list.getChildCount() == 5);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals compares the String with the CharSequence the TextView holds, so no
            // toString is needed on it.
            if (name.contentEquals(((TextView) row.findViewById(R.id.country)).getText())) {
                row.performClick();
            }
        }
        idle();
        assertEquals(name, this.<TextView>view(countryField).getText().toString());
    }

    /** Accepts the terms, submits, closes the completion dialog and expects the login screen. */
    private JsonObject submit(@IdRes int terms, @IdRes int submitButton, String username) {
        click(terms);
        click(submitButton);
        // The completion dialog appears only after the sign-up is accepted. Closing it with
        // confirmDialog leads back to the login screen.
        waitFor(() -> shownDialog() != null);
        confirmDialog();
        waitFor(() -> destination() == R.id.loginFragment);
        // The users row is found by username. Its id must equal the user_id now recorded on the
        // CODE redeem code, which binds the code to the new account.
        JsonObject user = row("users", "username", username);
        assertNotNull(user);
        assertEquals(user.get("id").getAsString(), row("redeem_codes", "code", CODE).get("user_id").getAsString());
        return user;
    }

    @Test
    public void validActivationCodeLeadsToStepTwo() {
        stepOne(CODE);
        waitFor(() -> destination() == R.id.signUpStepTwo);
        // The code was checked by a request to the backend, not only on the device.
        assertTrue(requested("POST /guest/pkg/validate/redeem_code"));
    }

    @Test
    public void freeUsernameAndEmailLeadToStepThree() {
        stepTwo("newpupil", "newpupil@mail.test");
        waitFor(() -> destination() == R.id.signUpStepThree);
        assertTrue(requested("POST /guest/user/validate/username"));
        assertTrue(requested("POST /guest/user/validate/email"));
    }

    @Test
    public void schoolCodeAndRoleLeadToTheRolesStepFour() {
        toStepFour("newteach", "SNF101", R.id.teacher_button, R.id.signUpStepFourTeacher);
        // Reaching the teacher's step four required a school code validation request.
        assertTrue(requested("POST /guest/school/validate/school_code"));
    }

    @Test
    public void teacherSignsUpJoinsTheSchoolAndLogsIn() {
        toStepFour("newteach", "SNF101", R.id.teacher_button, R.id.signUpStepFourTeacher);
        pickCountry(R.id.sign_up_step_4_teacher_parent_country_edit, "Greece");
        JsonObject user = submit(R.id.teacher_parent_terms_and_conditions_checkbox,
                R.id.sign_up_step4_teacher_parent_submit_page_button, "newteach");
        assertEquals("teacher", user.get("role").getAsString());
        // SNF101 links the teacher to sub-school 1, the first entry of sub_school_ids.
        assertEquals(1, user.getAsJsonArray("sub_school_ids").get(0).getAsInt());
        // The new account can sign in straight away and lands on the library tab.
        signIn("newteach");
        assertEquals(R.id.libraryFragment, destination());
    }

    @Test
    public void studentUnderSixteenSignsUpWithAParentEmail() {
        toStepFour("newpupil", "SNF101", R.id.student_button, R.id.signUpStepFourStudent);
        pickCountry(R.id.sign_up_step_4_student_member_country_edit, "Cyprus");
        // Position 0 is the under-16 band, which asks for a parent or guardian email. That email
        // is saved in the consents row of the new user.
        chooseAge(0);
        type(R.id.sign_up_step_4_student_member_email_parent_guardian_edit, "parent@home.test");
        JsonObject user = submit(R.id.student_member_terms_and_conditions_checkbox,
                R.id.sign_up_step4_student_member_submit_page_button, "newpupil");
        assertEquals("student", user.get("role").getAsString());
        // Cyprus, picked above, is stored as country id 2.
        assertEquals(2, user.get("country_id").getAsInt());
        assertEquals("parent@home.test", row("consents", "user_id", user.get("id")).get("parent_email").getAsString());
    }

    @Test
    public void guardianSignsUpWithTheSchoolCode() {
        toStepFour("newparent", "SNF101", R.id.parent_guardian_button, R.id.signUpStepFourGuardian);
        pickCountry(R.id.sign_up_step_4_teacher_parent_country_edit, "Greece");
        JsonObject user = submit(R.id.teacher_parent_terms_and_conditions_checkbox,
                R.id.sign_up_step4_teacher_parent_submit_page_button, "newparent");
        assertEquals("guardian", user.get("role").getAsString());
    }

    @Test
    public void schoolSignsUpWithItsNewSchool() {
        // A school signs up without a school code: the checkbox is ticked, and step four collects
        // the new school's own details.
        toStepFour("newhead", null, R.id.school_button, R.id.signUpStepFourSchool);
        type(R.id.sign_up_step_4_school_name_edit, "Hillside School");
        type(R.id.sign_up_step_4_school_email_edit, "office@hillside.test");
        type(R.id.sign_up_step_4_school_telephone_edit, "+302100000099");
        type(R.id.sign_up_step_4_school_address_edit, "9 Hill Road");
        type(R.id.sign_up_step_4_school_city_edit, "Athens");
        type(R.id.sign_up_step_4_school_zip_code_edit, "10432");
        pickCountry(R.id.sign_up_step_4_school_country_edit, "Greece");
        JsonObject user = submit(R.id.school_terms_and_conditions,
                R.id.sign_up_step4_school_submit_page_button, "newhead");
        assertEquals("school master", user.get("role").getAsString());
        // The account email is the one from step two, not the school email typed in step four.
        assertEquals("newhead@mail.test", user.get("email").getAsString());
        assertNotNull(row("schools", "name", "Hillside School"));
    }

    @Test
    public void individualTeacherSignsUpWithTeacherDetails() {
        toStepFour("newtutor", null, R.id.individual_teacher_button, R.id.signUpStepFourIndividualTeacher);
        type(R.id.sign_up_step_4_individual_teacher_username_edit, "Tom Tutor");
        type(R.id.sign_up_step_4_individual_teacher_email_edit, "tom@tutor.test");
        type(R.id.sign_up_step_4_individual_telephone_edit, "+302100000098");
        type(R.id.sign_up_step_4_individual_teacher_address_edit, "3 Tutor Lane");
        type(R.id.sign_up_step_4_individual_teacher_city_edit, "Patras");
        type(R.id.sign_up_step_4_individual_zip_code_edit, "26222");
        pickCountry(R.id.sign_up_step_4_individual_teacher_country_edit, "Greece");
        JsonObject user = submit(R.id.individual_teacher_terms_and_conditions,
                R.id.sign_up_step4_submit_page_button, "newtutor");
        assertEquals("individual teacher", user.get("role").getAsString());
        assertEquals("newtutor@mail.test", user.get("email").getAsString());
        // The individual_teachers row named Tom Tutor links back to the new user through user_id.
        assertEquals(user.get("id").getAsString(),
                row("individual_teachers", "name", "Tom Tutor").get("user_id").getAsString());
    }

    @Test
    public void memberSignsUpWithoutSchoolCode() {
        toStepFour("newmember", null, R.id.student_member_button, R.id.signUpStepFourStudentMember);
        pickCountry(R.id.sign_up_step_4_student_member_country_edit, "Germany");
        // Position 1 is 16 or older, so no parent email is typed. A member also ends up with no
        // sub_school_ids field.
        chooseAge(1);
        JsonObject user = submit(R.id.student_member_terms_and_conditions_checkbox,
                R.id.sign_up_step4_student_member_submit_page_button, "newmember");
        assertEquals("member", user.get("role").getAsString());
        assertFalse(user.has("sub_school_ids"));
    }

    @Test
    public void refusedSignUpStaysOnStepFourWithoutTheCompletionDialog() {
        toStepFour("newmember", null, R.id.student_member_button, R.id.signUpStepFourStudentMember);
        pickCountry(R.id.sign_up_step_4_student_member_country_edit, "Germany");
        chooseAge(1);
        // A users row with the same username is added after step two has passed. Only the final
        // submit can meet the clash, so the refusal comes as a toast, no dialog appears and step
        // four stays.
        JsonObject taken = new JsonObject();
        taken.addProperty("username", "newmember");
        backend.store().table("users").insert(taken);
        click(R.id.student_member_terms_and_conditions_checkbox);
        click(R.id.sign_up_step4_student_member_submit_page_button);
        waitFor(() -> "This username is already taken".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shownDialog());
        assertEquals(R.id.signUpStepFourStudentMember, destination());
    }

    @Test
    public void invalidActivationCodeIsRefused() {
        // An unknown code still goes to the backend. The refusal is set as the error of the
        // TextInputLayout, not the edit text, and step one stays.
        stepOne("LRZ99-NOSUCH-CODE");
        waitForRequest("POST /guest/pkg/validate/redeem_code");
        waitFor(() -> this.<TextInputLayout>view(R.id.redeem_code).getError() != null);
        assertEquals("This activation code is not valid", this.<TextInputLayout>view(R.id.redeem_code).getError().toString());
        assertEquals(R.id.signUpStepOne, destination());
    }

    @Test
    public void takenUsernameIsReported() {
        // student1 is a username already in the users table, so step two reports it on the
        // username field and does not move on.
        stepTwo("student1", "fresh@mail.test");
        waitFor(() -> this.<TextInputLayout>view(R.id.sign_up_username).getError() != null);
        assertEquals("This username is already taken", this.<TextInputLayout>view(R.id.sign_up_username).getError().toString());
        assertEquals(R.id.signUpStepTwo, destination());
    }

    @Test
    public void emailEmptiedAfterItsRefusalIsNotSentAgain() {
        stepTwo("newpupil", "student1@northfield.test");
        waitFor(() -> this.<TextInputLayout>view(R.id.sign_up_email).getError() != null);
        backend.clearRequestLog();
        type(R.id.sign_up_step_2_email_edit, "");
        click(R.id.sign_up_step2_next_page_button);
        waitFor(() -> destination() == R.id.signUpStepThree);
        assertFalse(requested("POST /guest/user/validate/email"));
    }

    /** Chooses an age band in the drop-down (0: under 16, 1: 16 or older). */
    private void chooseAge(int position) {
        // The age band is picked in an AutoCompleteTextView drop-down. The list is shown, the row
        // at position is selected and completion is performed as if tapped, with idle so the list
        // exists first and the choice is applied after.
        android.widget.AutoCompleteTextView age = view(R.id.student_member_spinner_edit_text);
        age.showDropDown();
        idle();
        age.setListSelection(position);
        age.performCompletion();
        idle();
    }
}
