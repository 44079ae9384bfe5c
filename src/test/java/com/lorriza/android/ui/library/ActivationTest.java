/*
 * Tests of the package activation screen, reached from the library's floating button. activate
 * types a code into the input and presses the button. The tests then check the navigation
 * destination, the latest toast and the store's redeem_codes and user_packages entries. The camera
 * test grants the camera permission and then hands a code back through the previous back-stack
 * entry's saved state handle.
 */
package com.lorriza.android.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.lorriza.android.R;
import com.lorriza.android.ui.activation.camera.CameraFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Activate a package with a code (and a refused one); the camera's code into the field. */
public class ActivationTest extends LibraryAppTest {
    /**
     * This opens the library first, because the activation screen is only reachable from its
     * floating button.
     */
    private void openActivation(String username) {
        openLibrary(username, "English Grammar 1");
        view(R.id.fab).performClick();
        waitFor(() -> destination() == R.id.activatePackageFragment);
        idle();
    }

    private void activate(String code) {
        this.<TextView>view(R.id.activate_code_input).setText(code);
        view(R.id.activate_button).performClick();
    }

    @Test
    public void aValidCodeAddsItsPackageToTheLibrary() {
        openActivation("teacher1");
        activate("LRZ02-AAAAA-BBBBB-CCCC2");
        waitFor(() -> destination() == R.id.libraryFragment);
        idle();
        waitForList(() -> row("Maths Practice") != null);
        // The redeemed code's store entry now carries user id 2, so the code is bound to the
        // signed-in teacher.
        assertEquals(2, backend.store().table("redeem_codes").get(2).get("user_id").getAsInt());
        view(R.id.fab).performClick();
        waitFor(() -> destination() == R.id.activatePackageFragment);
        idle();
        // A second press of the button must reach the activation screen again after the successful
        // return to the library.
        assertEquals("a second code can be entered", R.id.activatePackageFragment, destination());
    }

    @Test
    public void aUsedCodeIsRefusedWithTheServersMessage() {
        openActivation("teacher1");
        activate("LRZ03-USEDD-BBBBB-CCCC3");
        waitFor(() -> "This activation code has already been used".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the person on the activation screen. The server's message is shown
        // as a toast.
        assertEquals(R.id.activatePackageFragment, destination());
        // User 2 still owns only the one package they started with, so the refused code added
        // nothing.
        assertEquals(1, backend.store().table("user_packages").whereEq("user_id", 2).size());
    }

    @Test
    public void theCameraScreenOpensAndARecognisedCodeFillsTheField() {
        // The permission is granted before the screen opens, so the camera fragment can show
        // without any permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openActivation("teacher1");
        view(R.id.activate_code).findViewById(R.id.text_input_end_icon).performClick();
        waitFor(() -> destination() == R.id.cameraFragment);
        idle();
        assertTrue(shownFragment() instanceof CameraFragment);
        // ML Kit's recogniser can't run here: stand in for its success callback, which hands the
        // recognised code to the activation screen and closes the camera.
        nav().getPreviousBackStackEntry().getSavedStateHandle().set("ExtractedText", "LRZ02-AAAAA-BBBBB-CCCC2");
        // The pop returns to the activation screen, which reads the ExtractedText value from its
        // saved state handle.
        nav().popBackStack();
        waitFor(() -> destination() == R.id.activatePackageFragment);
        idle();
        // The field holds exactly the code set in the saved state handle.
        assertEquals("LRZ02-AAAAA-BBBBB-CCCC2", this.<TextView>view(R.id.activate_code_input).getText().toString());
    }
}
