/*
 * Tests of the school screens in a signed-in session. Each test signs in as a seeded user, waits
 * until a current school year id is stored, then moves straight to a destination. It then checks
 * both the views and the backend's stored rows. signInToSchool and open are the shared first
 * steps. setting finds one sub_school_settings row by sub-school and setting id, so a test can
 * compare a switch on screen with the flag the backend holds.
 */
package com.lorriza.android.ui.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorriza.android.R;
import com.lorriza.android.ui.personalInformation.ScreenTest;
import com.lorriza.android.ui.school.schoolSettings.SchoolSettingsFragment;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.dialogs.SchoolOptionModalBottomFragment;

import org.junit.Test;

/**
 * The school hub, announcements and school settings, opened at their destinations (no menu of
 * the app leads to them).
 */
public class SchoolTest extends ScreenTest {

    /** Signs in and waits for the school year the login saves, which the school screens read. */
    private void signInToSchool(String user) {
        signIn(user);
        // The wait ends only once the stored year id is no longer -1, so the school screens opened
        // afterwards read the year the login saved.
        waitFor(() -> SharedPreferencesUtils.getCurrentSchoolYearId() != -1);
    }

    private void open(int destination) {
        nav().navigate(destination);
        // Waiting on the destination id makes later view lookups run against the new screen, not
        // the one being left.
        waitFor(() -> destination() == destination);
    }

    private JsonObject setting(int subSchoolId, int settingId) {
        // The tests compare this result with null and wait until it is not null, so here null
        // means the row is not there yet.
        return backend.store().table("sub_school_settings").first(r -> r.get("sub_school_id").getAsInt() == subSchoolId
                && r.get("setting_id").getAsInt() == settingId);
    }

    @Test
    public void schoolHubOpensSettingsAndAnnouncements() {
        signInToSchool("master1");
        open(R.id.schoolFragment);
        // Both options open the same bottom sheet type. Its open_appropriate_fragment button leads
        // to the screen of the option that was tapped: announcements here, school settings below.
        view(R.id.announcements_options).performClick();
        // idle lets the sheet attach before await fetches it and its button is looked up inside
        // the sheet's own view.
        idle();
        await(SchoolOptionModalBottomFragment.class).requireView().findViewById(R.id.open_appropriate_fragment).performClick();
        waitFor(() -> destination() == R.id.announcements_fragment);

        // Popping back to the hub means the second option is tapped from the same screen as the
        // first.
        nav().popBackStack();
        waitFor(() -> destination() == R.id.schoolFragment);
        view(R.id.school_settings_options).performClick();
        idle();
        await(SchoolOptionModalBottomFragment.class).requireView().findViewById(R.id.open_appropriate_fragment).performClick();
        waitFor(() -> destination() == R.id.fragment_school_settings);
    }

    @Test
    public void announcementsOfTheYearAreListedAndOneIsDeleted() {
        signInToSchool("master1");
        open(R.id.announcements_fragment);
        RecyclerView list = view(R.id.announcements_list_recycler_view);
        waitFor(() -> row(list, "Sports day") != null && row(list, "Parents evening") != null);
        // Welcome back is an announcement of another year (SwitchSchoolTest finds it after
        // choosing Last year), so its absence shows the list is limited to the current year.
        assertNull(row(list, "Welcome back"));
        assertTrue(ScreenTest.shows(row(list, "Sports day"), "A1"));

        // The row's action deletes it. The toast comes first, then the row leaves the list and row
        // 2 of the announcements table is gone.
        row(list, "Sports day").findViewById(R.id.announcement_action).performClick();
        waitFor(() -> "Announcement Deleted".equals(toast()));
        waitFor(() -> row(list, "Sports day") == null);
        assertNull(backend.store().table("announcements").get(2));
        assertNotNull(row(list, "Parents evening"));
    }

    @Test
    public void showAnswersSettingIsSwitchedOn() {
        signInToSchool("master1");
        open(R.id.fragment_school_settings);
        SchoolSettingsFragment settings = shownFragment();
        // Setting 11 of sub-school 1 is seeded off, so the switch must read unchecked before the
        // tap.
        waitFor(() -> setting(1, 11) != null);
        SwitchPreferenceCompat showAnswers = settings.findPreference("Show Answers");
        assertFalse(showAnswers.isChecked());
        // clickRow matches the row's shown title, Show answers, while findPreference uses the key,
        // Show Answers. The two differ in case.
        clickRow(settings.getListView(), "Show answers");
        waitFor(() -> "Preference Successfully Updated".equals(toast()));
        assertTrue(showAnswers.isChecked());
        assertTrue(setting(1, 11).get("active").getAsBoolean());
    }

    @Test
    public void refusedSettingChangeLeavesTheSwitchAsItWas() {
        // teacher1 is not the school master, so the backend refuses the change. The Lessons
        // switch, on before the tap, must be on again after the refusal toast.
        signInToSchool("teacher1");
        open(R.id.fragment_school_settings);
        SchoolSettingsFragment settings = shownFragment();
        waitFor(() -> setting(1, 2) != null);
        SwitchPreferenceCompat lessons = settings.findPreference("Lessons");
        waitFor(lessons::isChecked);
        clickRow(settings.getListView(), "Lessons");
        waitFor(() -> "Only the school master can change this setting".equals(toast()));
        // Waiting rather than asserting at once gives the switch time to be set back after the
        // refusal. The stored flag is then checked as still true.
        waitFor(lessons::isChecked);
        assertTrue(setting(1, 2).get("active").getAsBoolean());
    }
}
