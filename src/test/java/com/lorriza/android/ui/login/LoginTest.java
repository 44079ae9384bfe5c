/*
 * Covers start-up routing and the login flow. signInFully signs in, then waits until the saved
 * school year id is no longer -1, which these tests treat as the end of the login chain. The
 * relaunch tests destroy the activity and launch it again, so the start destination and the bottom
 * tabs must come from the saved session. Other tests compare saved preferences and device rows
 * with the backend store, and cover a second user signing in after a refused refresh, the forced
 * password change, a wrong password, and the terms and privacy links.
 */
package com.lorriza.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.lorriza.android.R;
import com.lorriza.android.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Start and routing, log in, push registration, forced password change, terms and privacy. */
public class LoginTest extends AccountScreens {

    private Menu tabs() {
        return this.<BottomNavigationView>view(R.id.nav_view).getMenu();
    }

    /** Signs in and waits for the end of the login chain (the current school year is saved). */
    private void signInFully(String username) {
        signIn(username);
        waitFor(() -> SharedPreferencesUtils.getCurrentSchoolYearId() != -1);
    }

    @Test
    public void withoutSessionTheAppOpensOnLogin() {
        launch();
        // Without a session the graph starts at the login navigation, and login is the destination
        // shown.
        assertEquals(R.id.loginFragment, destination());
        assertEquals(R.id.login_signup_navigation, nav().getGraph().getStartDestinationId());
    }

    @Test
    public void savedStudentSessionReopensLibraryWithTheStudentTabs() {
        // Signing in fully first stores the session, and the relaunch then proves it is read back.
        signInFully("student1");
        relaunch();
        assertEquals(R.id.libraryFragment, destination());
        Menu menu = tabs();
        // Students get five tabs in this fixed order, with More last.
        assertEquals(5, menu.size());
        int[] order = {R.id.libraryFragment, R.id.progressFragment, R.id.assignmentsHostFragment,
                R.id.onlineLessonsFragment, R.id.more};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], menu.getItem(i).getItemId());
        }
    }

    @Test
    public void savedGuardianSessionReopensProgressAlone() {
        signInFully("guardian1");
        // A guardian lands on progress both right after login and after a relaunch, and progress
        // is the only tab.
        assertEquals(R.id.progressFragment, destination());
        relaunch();
        assertEquals(R.id.progressFragment, destination());
        assertEquals(1, tabs().size());
        assertEquals(R.id.progressFragment, tabs().getItem(0).getItemId());
    }

    @Test
    public void studentLogsInAndTheSessionAndSchoolAreSaved() {
        signInFully("student1");
        assertEquals(R.id.libraryFragment, destination());
        // The saved refresh token maps to user 1 on the server, so the stored token is the one
        // issued to student1.
        assertEquals(1, (int) backend.tokens().userOfRefresh(SharedPreferencesUtils.getRefreshToken()));
        assertEquals("student", SharedPreferencesUtils.getSavedRole());
        assertEquals(1, (int) SharedPreferencesUtils.getUserId());
        assertEquals(1, (int) SharedPreferencesUtils.getSubSchoolId());
        assertEquals(2, (int) SharedPreferencesUtils.getCurrentSchoolYearId());
        // The login chain asks for individual-teacher details even for a student.
        assertTrue(requested("GET /auth/individual-teacher/details"));
        // The device sent at login is the one the server registered.
        JsonObject device = row("devices", "uuid", SharedPreferencesUtils.getDeviceUUID());
        assertEquals(1, device.get("user_id").getAsInt());
        // The device id kept in preferences is the server row's id, stored as a string.
        assertEquals(device.get("id").getAsString(), SharedPreferencesUtils.getCurrentDeviceId());
    }

    @Test
    public void anotherUsersLoginClearsTheFirstUsersPackagesAndDevice() {
        signInFully("student1");
        // The first user's device id is kept so the test can check later that its row was deleted.
        int firstDevice = Integer.parseInt(SharedPreferencesUtils.getCurrentDeviceId());
        // A packages/1 directory under the files dir stands for a package the first user
        // downloaded.
        File packages = new File(RuntimeEnvironment.getApplication().getFilesDir(), "packages/1");
        assertTrue(packages.mkdirs());
        // The session expires and its refresh is refused, so the app falls back to login.
        backend.revokeRefreshTokens();
        backend.expireAccessTokens();
        // Any authenticated screen runs into the refused refresh; the progress tab is used here.
        view(R.id.nav_view).findViewById(R.id.progressFragment).performClick();
        // Both the login destination and the expiry dialog must appear, and the dialog is
        // dismissed before typing.
        waitFor(() -> destination() == R.id.loginFragment && shownDialog() != null);
        confirmDialog();
        type(R.id.login_username_edit, "teacher1");
        type(R.id.login_password_edit, PASSWORD);
        click(R.id.login_button);
        // The saved role switching to teacher marks the second login as done.
        waitFor(() -> "teacher".equals(SharedPreferencesUtils.getSavedRole()));
        assertFalse(packages.exists());
        // The refresh token now belongs to user 2, teacher1.
        assertEquals(2, (int) backend.tokens().userOfRefresh(SharedPreferencesUtils.getRefreshToken()));
        // the first user's device row for this handset is deleted
        waitFor(() -> backend.store().table("devices").get(firstDevice) == null);
    }

    @Test
    public void loginSendsThePushTokenToThisDevice() {
        signIn("teacher1");
        JsonObject device = row("devices", "uuid", SharedPreferencesUtils.getDeviceUUID());
        // The wait lasts until the app has sent the push token to the server; the token must then
        // equal the one FirebaseMessaging gives.
        waitFor(() -> device.has("token"));
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), device.get("token").getAsString());
    }

    @Test
    public void flaggedUserChangesPasswordBeforeUsingTheApp() {
        // manager1 is flagged for a reset, so login leads to the reset-password screen instead of
        // a tab.
        signIn("manager1");
        waitFor(() -> destination() == R.id.reset_password_fragment);
        type(R.id.new_name_edit, "Max Manager");
        type(R.id.new_password_edit, "Changed123");
        type(R.id.confirm_new_password_edit, "Changed123");
        click(R.id.submit_button);
        waitFor(() -> shownDialog() != null);
        confirmDialog();
        // After the change the user must log in again: the new password is stored, the flag is
        // cleared and no refresh token is kept.
        assertEquals(R.id.loginFragment, destination());
        JsonObject manager = row("users", "username", "manager1");
        assertEquals("Changed123", manager.get("password").getAsString());
        assertFalse(manager.get("reset_password").getAsBoolean());
        assertNull(SharedPreferencesUtils.getRefreshToken());
    }

    @Test
    public void wrongPasswordIsRefused() {
        launch();
        type(R.id.login_username_edit, "student1");
        type(R.id.login_password_edit, "Wrong12345");
        click(R.id.login_button);
        waitFor(() -> shownDialog() != null);
        // The refusal is shown with this exact message, the user stays on login and no session is
        // saved.
        assertEquals("Wrong username or password", dialogMessage());
        assertEquals(R.id.loginFragment, destination());
        assertNull(SharedPreferencesUtils.getRefreshToken());
    }

    @Test
    public void mismatchedNewPasswordsAreRefused() {
        signIn("manager1");
        waitFor(() -> destination() == R.id.reset_password_fragment);
        type(R.id.new_name_edit, "Max Manager");
        type(R.id.new_password_edit, "Changed123");
        type(R.id.confirm_new_password_edit, "Changed124");
        click(R.id.submit_button);
        // The mismatch is caught in the form: the confirm field shows an error and no PUT request
        // is sent.
        assertTrue(this.<TextInputLayout>view(R.id.confirm_new_password).getError() != null);
        assertFalse(requested("PUT /auth/user/users"));
        assertEquals(R.id.reset_password_fragment, destination());
    }

    @Test
    public void termsAndPrivacyOpenFromLogin() {
        launch();
        // Link 0 of the prompt opens the terms and link 1 opens the privacy policy.
        openLink(0);
        assertEquals(R.id.termsFragment, destination());
        waitFor(() -> this.<TextView>view(R.id.terms_policy).getText().toString().contains("Terms of use"));
        click(R.id.navigate_up);
        openLink(1);
        assertEquals(R.id.privacyFragment, destination());
        waitFor(() -> this.<TextView>view(R.id.privacy_policy).getText().toString().contains("Privacy policy"));
        // The privacy text is fetched from the server as static content 2.
        assertTrue(requested("GET /guest/user/static_content/2"));
    }

    @Test
    public void termsLeftBeforeTheyLoadDoNotCrashTheApp() {
        launch();
        openLink(0);
        // Going up right away can leave the terms request unanswered; the two idles let queued
        // work run after the fragment is gone, and the app must still be on login.
        click(R.id.navigate_up);
        idle();
        idle();
        assertEquals(R.id.loginFragment, destination());
    }

    /** Taps the n-th link of the prompt under the login form. */
    private void openLink(int n) {
        TextView prompt = view(R.id.prompt_message);
        Spanned text = (Spanned) prompt.getText();
        // n indexes the array getSpans returns, so a prompt with fewer than n+1 links throws.
        text.getSpans(0, text.length(), ClickableSpan.class)[n].onClick(prompt);
        idle();
    }
}
