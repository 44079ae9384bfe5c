package com.lorriza.android.ui.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.google.gson.JsonObject;
import com.lorriza.android.AppTest;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Helpers of the login, sign-up and password-recovery tests (area A). */
public abstract class AccountScreens extends AppTest {

    protected void type(@IdRes int id, String text) {
        this.<TextView>view(id).setText(text);
    }

    /** Taps a view, which a person can do only while it is shown. */
    protected void click(@IdRes int id) {
        View v = view(id);
        assertTrue("not shown: " + v.getResources().getResourceEntryName(id), v.isShown());
        v.performClick();
        idle();
    }

    /** The app is closed and opened again, as a person relaunches it. */
    protected void relaunch() {
        controller.pause().stop().destroy();
        controller = null;
        launch();
    }

    /** The stand-in's first row of the table whose field has the value (null when none). */
    protected JsonObject row(String table, String field, Object value) {
        List<JsonObject> rows = backend.store().table(table).whereEq(field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    protected boolean requested(String part) {
        return backend.requestLog().stream().anyMatch(r -> r.contains(part));
    }

    protected void waitForRequest(String part) {
        waitFor(() -> requested(part));
    }

    /** The dialog shown last, while it is showing (null otherwise). */
    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static String dialogMessage() {
        Dialog dialog = shownDialog();
        assertNotNull("no dialog shown", dialog);
        return String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    /** Taps the positive button of the dialog shown last. */
    protected static void confirmDialog() {
        Dialog dialog = shownDialog();
        assertNotNull("no dialog shown", dialog);
        Button ok = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        idle();
    }
}
