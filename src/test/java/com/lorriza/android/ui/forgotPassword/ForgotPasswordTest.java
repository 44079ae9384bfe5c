/*
 * Walks the forgot-password screens, starting from login: choosing email or username recovery,
 * recovering by email, and recovering with a username and activation code through to setting a new
 * password. Each test checks the navigation destination after its steps. The email test also reads
 * the sent mail from the backend's outbox table.
 */
package com.lorriza.android.ui.forgotPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lorriza.android.R;
import com.lorriza.android.ui.login.AccountScreens;

import org.junit.Test;

/** Choosing a recovery method, recovery by email, recovery with username and activation code. */
public class ForgotPasswordTest extends AccountScreens {

    /**
     * Every test enters from login through the forgot-password prompt and first confirms that the
     * main recovery screen is shown.
     */
    private void openForgotPassword() {
        launch();
        click(R.id.prompt_message_forgot_pass);
        assertEquals(R.id.forgotPassMainFragment, destination());
    }

    @Test
    public void forgotPasswordOffersEmailAndUsername() {
        openForgotPassword();
        click(R.id.email_card);
        assertEquals(R.id.forgotPassEmailFragment, destination());
        // Going back returns to the method choice, so the username card can be tried in the same
        // run.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        idle();
        click(R.id.username_card);
        assertEquals(R.id.forgotPassUsernameFragment, destination());
    }

    @Test
    public void recoveryByEmailMailsACodeAndReturnsToLogin() {
        openForgotPassword();
        click(R.id.email_card);
        type(R.id.pass_recover_email_edit, "student1@northfield.test");
        click(R.id.recover_button);
        waitFor(() -> shownDialog() != null);
        // Login is expected only after the dialog is confirmed.
        confirmDialog();
        assertEquals(R.id.loginFragment, destination());
        JsonObject mail = row("outbox", "to", "student1@northfield.test");
        // The mail text must contain the recovery code stored with that mail.
        assertTrue(mail.get("text").getAsString().contains(mail.get("recovery_code").getAsString()));
    }

    /** Recovers student1 with the activation code, up to the change-password screen. */
    private void toChangePassword() {
        openForgotPassword();
        click(R.id.username_card);
        type(R.id.pass_recover_username_edit, "student1");
        type(R.id.pass_activation_code_edit, "LRZ03-USEDD-BBBBB-CCCC3");
        click(R.id.recover_button);
        // A matching username and activation code lead straight to the change-password screen.
        waitFor(() -> destination() == R.id.changePasswordFragment);
    }

    @Test
    public void recoveryWithActivationCodeSetsANewPassword() {
        toChangePassword();
        type(R.id.new_password_edit, "Renewed123");
        type(R.id.profile_input_confirm_password_edit, "Renewed123");
        click(R.id.change_password);
        waitFor(() -> shownDialog() != null);
        assertEquals("Your password has been changed", dialogMessage());
        confirmDialog();
        assertEquals(R.id.loginFragment, destination());
        type(R.id.login_username_edit, "student1");
        type(R.id.login_password_edit, "Renewed123");
        click(R.id.login_button);
        // Logging in with the new password must reach the library, which proves the change was
        // stored.
        waitFor(() -> destination() == R.id.libraryFragment);
    }

    @Test
    public void backFromChangePasswordReturnsToTheUsernameScreen() {
        toChangePassword();
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        idle();
        // Going back from the new-password screen lands on the username screen, not on the main
        // recovery screen.
        assertEquals(R.id.forgotPassUsernameFragment, destination());
    }
}
