/*
 * Drives the Contact us and About screens that open from the settings sheet. Each test signs in a
 * seeded user and fills the form by setting text directly. It then checks the screen (dialogs,
 * field errors, destination) and the backend's stored tables or request log. Every test waits for
 * the navigation to finish before touching views, because tapping a sheet row only starts the
 * move.
 */
package com.lorriza.android.ui.personalInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.lorriza.android.R;
import com.lorriza.android.utils.dialogs.CountryPickerFragment;

import org.junit.Test;

/** Contact us and about, from the toolbar's settings sheet. */
public class ContactAboutTest extends ScreenTest {

    @Test
    public void supportTicketIsSent() {
        signIn("guardian1");
        settingsSheet(R.id.modal_bottom_sheet_contact_us);
        waitFor(() -> destination() == R.id.contactUsFragment);
        type(R.id.contact_us_name_edit, "Gina Guardian");
        type(R.id.contact_us_email_edit, "guardian1@home.test");
        view(R.id.contact_us_country).performClick();
        // await hands back the picker only once its view exists, so requireView cannot fail on a
        // fragment that is not yet created.
        CountryPickerFragment picker = await(CountryPickerFragment.class);
        clickRow(picker.requireView().findViewById(R.id.countries), "Germany");
        waitFor(() -> "Germany".equals(text(R.id.contact_us_country)));
        type(R.id.contact_us_subject_edit, "Login help");
        type(R.id.contact_us_message_edit, "My child cannot open the reader.");
        view(R.id.contact_us_send_button).performClick();
        waitFor(() -> "Support Ticket was sent successfully".equals(dialogMessage()));
        // Reads the first stored ticket, so this check holds only while this test's ticket is the
        // first row of support_tickets.
        JsonObject ticket = backend.store().table("support_tickets").all().get(0);
        assertEquals("Login help", ticket.get("subject").getAsString());
        assertEquals(4, ticket.get("country_id").getAsInt());
        // Confirming the success dialog is what leaves the form, which the last wait checks.
        confirmDialog();
        waitFor(() -> destination() != R.id.contactUsFragment);
    }

    @Test
    public void countryPickedAfterARotationShowsOnTheForm() {
        signIn("guardian1");
        settingsSheet(R.id.modal_bottom_sheet_contact_us);
        waitFor(() -> destination() == R.id.contactUsFragment);
        view(R.id.contact_us_country).performClick();
        await(CountryPickerFragment.class);
        // recreate rebuilds the activity as a rotation would, so the form and picker shown
        // afterwards are restored instances, and the picked country must still reach the restored
        // form.
        controller.recreate();
        idle();
        // the user picks in the picker still shown, or opens it again
        if (find(CountryPickerFragment.class) == null) view(R.id.contact_us_country).performClick();
        clickRow(await(CountryPickerFragment.class).requireView().findViewById(R.id.countries), "Germany");
        waitFor(() -> "Germany".equals(text(R.id.contact_us_country)));
    }

    @Test
    public void contactFormWithEmptyFieldsIsRefused() {
        signIn("student1");
        settingsSheet(R.id.modal_bottom_sheet_contact_us);
        waitFor(() -> destination() == R.id.contactUsFragment);
        type(R.id.contact_us_name_edit, "Sam");
        // Only the name is filled, so sending must stop at validation: the message field shows an
        // error, and no support/tickets request appears in the log.
        view(R.id.contact_us_send_button).performClick();
        idle();
        assertNotNull(this.<TextInputLayout>view(R.id.contact_us_message).getError());
        assertTrue(backend.requestLog().stream().noneMatch(r -> r.contains("support/tickets")));
    }

    @Test
    public void aboutShowsTheAboutText() {
        signIn("member1");
        settingsSheet(R.id.modal_bottom_sheet_about);
        waitFor(() -> destination() == R.id.aboutFragment);
        // The about text arrives after the screen opens, so the test polls for it instead of
        // reading it once.
        waitFor(() -> text(R.id.about_policy).contains("LorriZa brings your school books"));
    }
}
