/*
 * Exercises the session lifecycle once student1 has signed in and the school year is saved. The
 * backend is told to expire or revoke tokens, then a bottom tab is tapped to make the app call the
 * server. An expired access token is refreshed through /guest/user/auth/refresh and the refused
 * request is sent again. A revoked refresh sends the user to login with a message, and logging out
 * from the settings sheet clears the refresh token.
 */
package com.lorriza.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.lorriza.android.R;
import com.lorriza.android.utils.SharedPreferencesUtils;

import org.junit.Test;

import java.util.List;

/** Silent token refresh, forced logout when the refresh is refused, log out. */
public class SessionTest extends AccountScreens {

    /** Taps a bottom navigation tab. */
    private void tab(int id) {
        view(R.id.nav_view).findViewById(id).performClick();
        idle();
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheRequestRetried() {
        signIn("student1");
        waitFor(() -> SharedPreferencesUtils.getCurrentSchoolYearId() != -1);
        String oldToken = SharedPreferencesUtils.getAccessToken();
        backend.expireAccessTokens();
        // Clearing the log makes the first /auth request after it the one that was refused with
        // the expired token.
        backend.clearRequestLog();
        tab(R.id.progressFragment);
        waitForRequest("GET /guest/user/auth/refresh");
        waitFor(() -> !oldToken.equals(SharedPreferencesUtils.getAccessToken()));
        List<String> log = backend.requestLog();
        // The leading space in " /auth" matches paths that start with /auth, not /guest/user/auth.
        String refused = log.stream().filter(r -> r.contains(" /auth")).findFirst().orElseThrow();
        int refresh = log.indexOf("GET /guest/user/auth/refresh");
        // The refused request must appear again after the refresh's position in the log, which
        // proves the retry came after the new token.
        waitFor(() -> backend.requestLog().subList(refresh + 1, backend.requestLog().size()).contains(refused));
        // The retry carries the new token, which the server accepts; the user stays signed in.
        assertEquals(1, (int) backend.tokens().userOfAccess(SharedPreferencesUtils.getAccessToken()));
        assertEquals(R.id.progressFragment, destination());
    }

    @Test
    public void refusedRefreshLogsOutToLogin() {
        signIn("student1");
        waitFor(() -> SharedPreferencesUtils.getCurrentSchoolYearId() != -1);
        // Revoking refresh tokens first makes the refresh triggered by the expired access token
        // fail.
        backend.revokeRefreshTokens();
        backend.expireAccessTokens();
        tab(R.id.progressFragment);
        waitFor(() -> destination() == R.id.loginFragment);
        waitFor(() -> shownDialog() != null);
        assertEquals("Token Expired, Please Log In again", dialogMessage());
    }

    @Test
    public void logoutFromTheSettingsSheetLandsOnLogin() {
        signIn("student1");
        waitFor(() -> SharedPreferencesUtils.getCurrentSchoolYearId() != -1);
        String handset = SharedPreferencesUtils.getDeviceUUID();
        Menu toolbarMenu = this.<MaterialToolbar>view(R.id.toolbar).getMenu();
        assertTrue(toolbarMenu.findItem(R.id.settings).isVisible());
        // performIdentifierAction runs the item's action as a tap would, which opens the sheet
        // found below by its tag.
        toolbarMenu.performIdentifierAction(R.id.settings, 0);
        idle();
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("ModalBottomSheetDialog");
        sheet.requireView().findViewById(R.id.modal_bottom_sheet_log_out).performClick();
        idle();
        assertEquals(R.id.loginFragment, destination());
        assertNull(SharedPreferencesUtils.getRefreshToken());
        // the handset keeps its identity for the next login
        assertEquals(handset, SharedPreferencesUtils.getDeviceUUID());
        // After a relaunch the cleared session still opens on login.
        relaunch();
        assertEquals(R.id.loginFragment, destination());
    }
}
