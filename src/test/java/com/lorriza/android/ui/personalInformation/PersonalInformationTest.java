/*
 * Exercises the screens behind the toolbar's person icon and the Devices screen reached from the
 * settings sheet. A test opens a tab through openTab, edits fields with the shared ScreenTest
 * helpers and submits. It then checks both the feedback the app gives (dialog, toast or field
 * error) and the rows the backend store holds afterwards. user() reads the store's users table by
 * id, and these tests treat id 1 as student1.
 */
package com.lorriza.android.ui.personalInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lorriza.android.R;
import com.lorriza.android.utils.dialogs.CountryDialogFragment;

import org.junit.Test;

/** The toolbar's person icon and its tabs PROFILE, PASSWORD, DEVICES, ENROLLMENT, PREFERENCES. */
public class PersonalInformationTest extends ScreenTest {

    /** Signs in, taps the person icon and opens the tab with that label. */
    private void openTab(String user, String label) {
        signIn(user);
        toolbar(R.id.personalHostFragment);
        waitFor(() -> destination() == R.id.personalHostFragment);
        TabLayout tabs = view(R.id.tab_layout);
        // Tabs are matched by label, not by position, because the set of tabs depends on the role
        // (master1 gets four). A label with no match selects nothing and leaves the current tab in
        // place.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (label.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        // Lets the tab change and its page load run before callers look up that page's views.
        idle();
    }

    private JsonObject user(int id) {
        // Reads the user's row straight from the backend store by id, bypassing the app.
        return backend.store().table("users").get(id);
    }

    @Test
    public void profileChangeIsSaved() {
        openTab("student1", "PROFILE");
        // Typing only after the server's name has loaded keeps the initial load from racing the
        // typed value.
        waitFor(() -> "Sam Student".equals(text(R.id.profile_input_full_name_edit)));
        type(R.id.profile_input_full_name_edit, "Sam Smith");
        view(R.id.country_edit).performClick();
        CountryDialogFragment countries = await(CountryDialogFragment.class);
        clickRow(countries.requireView().findViewById(R.id.country_recycler_view), "Cyprus");
        // No wait is needed here, because clickRow already idles after the tap.
        assertEquals("Cyprus", text(R.id.country_edit));
        view(R.id.update_btn).performClick();
        waitFor(() -> "User was updated successfully.".equals(dialogMessage()));
        assertEquals("Sam Smith", user(1).get("full_name").getAsString());
        assertEquals(2, user(1).get("country_id").getAsInt());
    }

    @Test
    public void underageStudentSetsParentEmailForConsent() {
        openTab("student2", "PROFILE");
        // The parent email field is waited for because it only shows for this user. The test
        // relies on student2 being treated as underage.
        waitFor(() -> view(R.id.profile_input_parent_email).isShown());
        type(R.id.profile_input_email_edit, "nora@home.test");
        type(R.id.profile_input_parent_email_edit, "mum.of.nora@home.test");
        view(R.id.update_btn).performClick();
        // Polls the consents table because the save and its consent write finish asynchronously.
        // The outbox check then proves that a mail went to the parent's address.
        waitFor(() -> "mum.of.nora@home.test".equals(backend.store().table("consents").get(1).get("parent_email").getAsString()));
        assertTrue(backend.outbox().stream().anyMatch(m -> m.get("to").getAsString().equals("mum.of.nora@home.test")));
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() {
        openTab("student1", "PROFILE");
        waitFor(() -> "Sam Student".equals(text(R.id.profile_input_full_name_edit)));
        // The confirmation text comes from the app's own string resource, so the test types
        // exactly what the screen requires.
        type(R.id.delete_account_input_edit, controller.get().getString(R.string.delete_my_account_message));
        view(R.id.delete_account_btn).performClick();
        waitFor(() -> controller.get().getString(R.string.delete_account_dialog_message).equals(dialogMessage()));
        confirmDialog();
        waitFor(() -> destination() == R.id.loginFragment);
        // The store flags the account as deleted instead of removing the row, so user(1) can still
        // be read.
        assertTrue(user(1).get("deleted").getAsBoolean());

        type(R.id.login_username_edit, "student1");
        type(R.id.login_password_edit, PASSWORD);
        view(R.id.login_button).performClick();
        // Waits for a second auth/login request in the log; the first is the one signIn made. This
        // way the refusal is judged after the server has answered this attempt, not before it was
        // sent.
        waitFor(() -> backend.requestLog().stream().filter(r -> r.contains("auth/login")).count() == 2);
        idle();
        // Still being on the login screen after that answer shows the deleted account was not let
        // in.
        assertEquals(R.id.loginFragment, destination());
    }

    @Test
    public void deleteAccountNeedsTheExactConfirmationText() {
        openTab("student1", "PROFILE");
        // A lower-case variant of the required text must be refused by the app itself.
        type(R.id.delete_account_input_edit, "delete my account");
        view(R.id.delete_account_btn).performClick();
        idle();
        assertEquals(controller.get().getString(R.string.delete_account_user_error),
                String.valueOf(this.<com.google.android.material.textfield.TextInputLayout>view(R.id.delete_account_input_layout).getError()));
        // A missing deleted key shows no delete reached the store.
        assertFalse(user(1).has("deleted"));
    }

    @Test
    public void passwordChangeHolds() {
        openTab("student1", "PASSWORD");
        waitFor(() -> controller.get().findViewById(R.id.change_password) != null);
        type(R.id.profile_input_current_password_edit, PASSWORD);
        type(R.id.new_password_edit, "NewSecret7");
        type(R.id.profile_input_confirm_password_edit, "NewSecret7");
        view(R.id.change_password).performClick();
        // The password tab reports success with a toast, not a dialog as the profile tab does.
        waitFor(() -> "User was updated successfully.".equals(toast()));
        assertEquals("NewSecret7", user(1).get("password").getAsString());
    }

    @Test
    public void passwordChangeRules() {
        openTab("student1", "PASSWORD");
        waitFor(() -> controller.get().findViewById(R.id.change_password) != null);
        type(R.id.profile_input_current_password_edit, PASSWORD);
        type(R.id.new_password_edit, "NewSecret7");
        type(R.id.profile_input_confirm_password_edit, "NewSecret8");
        view(R.id.change_password).performClick();
        idle();
        assertEquals("Passwords do not match", String.valueOf(
                this.<com.google.android.material.textfield.TextInputLayout>view(R.id.profile_input_confirm_password).getError()));

        // a wrong current password is refused by the server
        type(R.id.profile_input_current_password_edit, "NotMine99");
        // Only the confirmation is set back to match, so the request passes the local checks and
        // the server is the one that must refuse the wrong current password.
        type(R.id.profile_input_confirm_password_edit, "NewSecret7");
        view(R.id.change_password).performClick();
        waitFor(() -> view(R.id.change_password).isShown());
        // The PUT for user 1 was sent, yet the stored password is unchanged, so the server
        // rejected it.
        assertTrue(backend.requestLog().stream().anyMatch(r -> r.startsWith("PUT /auth/user/users/1")));
        assertEquals(PASSWORD, user(1).get("password").getAsString());
    }

    @Test
    public void devicesAreRefreshedAndOneIsRemoved() throws Exception {
        // Devices is opened from the settings sheet, not as a tab of the person screen.
        signIn("student1");
        settingsSheet(R.id.modal_bottom_sheet_devices);
        waitFor(() -> destination() == R.id.devicesFragment);
        RecyclerView list = view(R.id.device_list);
        waitFor(() -> row(list, "Pixel Tablet") != null);
        JsonObject phone = new JsonObject();
        phone.addProperty("user_id", 1);
        phone.addProperty("uuid", "phone-of-student1");
        phone.addProperty("name", "Galaxy Phone");
        phone.addProperty("model", "SM-A546B");
        phone.addProperty("operating_system", "Android 14");
        phone.addProperty("symmetric_key", "c3RhbmQtaW4ga2V5IG9mIHRoZSBwaG9uZSAxMjM0NTY=");
        // The row is written straight into the store, so only a refresh can make it appear in the
        // list.
        backend.store().table("devices").insert(phone);
        SwipeRefreshLayout swipe = view(R.id.swipeRefresh);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and called as a swipe would call it. If the field were
        // renamed, this line would throw NoSuchFieldException.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> row(list, "Galaxy Phone") != null);

        // Deleting the Pixel Tablet row must drop it from the list and drop devices row 1 from the
        // store. The row marked "(This Device)" stays.
        row(list, "Pixel Tablet").findViewById(R.id.delete_icon).performClick();
        waitFor(() -> row(list, "Pixel Tablet") == null);
        assertNull(backend.store().table("devices").get(1));
        assertNotNull(row(list, "(This Device)"));
    }

    @Test
    public void enrollsInSchoolAndClassByCode() {
        openTab("student1", "ENROLLMENT");
        waitFor(() -> controller.get().findViewById(R.id.join_school) != null);
        type(R.id.enrollment_input_school_code_edit, "SNF202");
        view(R.id.join_school).performClick();
        waitFor(() -> "Enrollment successful.".equals(dialogMessage()));
        // The check looks for the text "2" in the JSON form of sub_school_ids, so an id such as 12
        // or 20 would also pass it.
        assertTrue(user(1).get("sub_school_ids").toString().contains("2"));
        confirmDialog();

        type(R.id.enrollment_input_class_code_edit, "C5A901");
        view(R.id.join_class).performClick();
        waitFor(() -> "Enrollment to class successful.".equals(dialogMessage()));
        // The class id is looked up by its code instead of being assumed. class_users must then
        // hold exactly one pairing of it with user 1, so a duplicate enrolment fails.
        int classId = backend.store().table("classes").first(c -> c.has("class_code") && "C5A901".equals(c.get("class_code").getAsString()))
                .get("id").getAsInt();
        assertEquals(1, backend.store().table("class_users").where(m -> m.get("class_id").getAsInt() == classId
                && m.get("user_id").getAsInt() == 1).size());
    }

    @Test
    public void enrollmentWithWrongOrMissingCodeIsRefused() {
        openTab("student1", "ENROLLMENT");
        waitFor(() -> controller.get().findViewById(R.id.join_individual_teacher) != null);
        // The first tap has an empty code, so only the field error may appear.
        view(R.id.join_individual_teacher).performClick();
        idle();
        assertNotNull(this.<com.google.android.material.textfield.TextInputLayout>view(
                R.id.enrollment_input_individual_teacher_code).getError());
        type(R.id.enrollment_input_individual_teacher_code_edit, "TNOPE99");
        view(R.id.join_individual_teacher).performClick();
        waitFor(() -> "Enrollment to individual teacher failed.".equals(dialogMessage()));
        // A wrong code reaches the server, which answers with the failure dialog. The user row
        // never gains an individual_teacher_ids key.
        assertFalse(user(1).has("individual_teacher_ids"));
    }

    @Test
    public void tabsFollowTheRole() {
        openTab("master1", "PROFILE");
        TabLayout tabs = view(R.id.tab_layout);
        // master1 gets four tabs, with PREFERENCES last at index 3.
        assertEquals(4, tabs.getTabCount());
        assertEquals("PREFERENCES", String.valueOf(tabs.getTabAt(3).getText()));
    }

    @Test
    public void preferenceSwitchIsSaved() {
        openTab("guardian1", "PREFERENCES");
        SettingsFragment settings = await(SettingsFragment.class);
        // Preferences load from the server, so the key is polled before the switch is read.
        waitFor(() -> settings.findPreference("user_preference_3") != null);
        SwitchPreferenceCompat weekly = settings.findPreference("user_preference_3");
        assertEquals("Weekly progress report", String.valueOf(weekly.getTitle()));
        assertFalse(weekly.isChecked());
        RecyclerView list = settings.getListView();
        // The switch is toggled by tapping its row by title, as a user would, not by setting it in
        // code.
        clickRow(list, "Weekly progress report");
        waitFor(() -> "Preference Successfully Updated".equals(toast()));
        assertTrue(weekly.isChecked());
        // Finds the saved row by user id 4, the id the test expects guardian1 to have.
        JsonObject saved = backend.store().table("user_preferences").first(p -> p.get("user_id").getAsInt() == 4);
        assertEquals(3, saved.get("preference_id").getAsInt());
        assertTrue(saved.get("active").getAsBoolean());
    }
}
