/*
 * Tests of the Switch school screen reached from the More tab. Picking a school, year or teacher
 * from a picker dialog changes the shown label and the ids kept in SharedPreferencesUtils, and
 * later lists and requests follow the new choice. openSwitchSchool signs in, waits until the login
 * has stored a sub-school or individual teacher id, then opens the screen. picker taps one of its
 * lines and returns the list of the dialog that opens. The role test changes user with switchUser,
 * and the logo tests serve an image through Robolectric's shadows and read the school_logos and
 * schools tables.
 */
package com.lorriza.android.ui.school;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.lorriza.android.R;
import com.lorriza.android.ui.personalInformation.ScreenTest;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.dialogs.SchoolPickerFragment;
import com.lorriza.android.utils.dialogs.SchoolYearPickerFragment;
import com.lorriza.android.utils.dialogs.SwitchSchoolModalBottomFragment;
import com.lorriza.android.utils.dialogs.TeacherPickerFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.util.Base64;

/** From More, then Switch school: switch school, year and teacher, the current ones, the school logo. */
public class SwitchSchoolTest extends ScreenTest {
    /**
     * Bytes served for the test content URI. The upload test decodes the stored data field and
     * compares it with these same bytes.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private void openSwitchSchool(String user) {
        signIn(user);
        // the login saves the user's school (or teacher) a moment after it lands
        waitFor(() -> SharedPreferencesUtils.getSubSchoolId() != -1 || SharedPreferencesUtils.getIndividualTeacherId() != -1);
        more(R.id.switchSchoolFragment);
        // The screen's views are read only after the destination has changed, so each test starts
        // on Switch school.
        waitFor(() -> destination() == R.id.switchSchoolFragment);
    }

    /** Taps the screen's line, waits for the picker it opens and returns the picker's list. */
    private RecyclerView picker(int line, Class<? extends DialogFragment> type, int listId) {
        // Each line opens its own picker dialog type.
        view(line).performClick();
        // idle lets the dialog attach before await fetches it. The list is looked up inside the
        // dialog's own view, not the activity's.
        idle();
        return await(type).requireView().findViewById(listId);
    }

    @Test
    public void masterSwitchesSchoolAndLaterListsFollowIt() {
        openSwitchSchool("master1");
        // Northfield School is the name shown before any switch. Waiting for it makes sure the
        // screen has loaded before its picker is opened.
        waitFor(() -> "Northfield School".equals(text(R.id.switchSchool)));
        RecyclerView schools = picker(R.id.switchSchool, SchoolPickerFragment.class, R.id.subSchoolsRecyclerView);
        // The label changes at once to Northfield Secondary, and sub-school id 2 is stored.
        clickRow(schools, "Northfield Secondary");
        assertEquals("Northfield Secondary", text(R.id.switchSchool));
        assertEquals(2, (int) SharedPreferencesUtils.getSubSchoolId());

        // The year picker now lists only the years of sub-school 2: one row, This year. The
        // request log shows it was fetched with sub_school_id=2.
        RecyclerView years = picker(R.id.switchSchoolYear, SchoolYearPickerFragment.class, R.id.schoolYearRecyclerView);
        waitFor(() -> row(years, "This year") != null);
        assertEquals(1, years.getAdapter().getItemCount());
        assertTrue(backend.requestLog().stream().anyMatch(r -> r.contains("school_years?page=1&sub_school_id=2")));
    }

    @Test
    public void masterSwitchesSchoolYearAndAnnouncementsFollowIt() {
        openSwitchSchool("master1");
        // master1 starts on sub-school 1 with current year id 2. The year line still shows the
        // select prompt because no year has been picked on this screen.
        waitFor(() -> SharedPreferencesUtils.getSubSchoolId() == 1 && SharedPreferencesUtils.getCurrentSchoolYearId() == 2);
        assertEquals(controller.get().getString(R.string.select_school_year), text(R.id.switchSchoolYear));
        RecyclerView years = picker(R.id.switchSchoolYear, SchoolYearPickerFragment.class, R.id.schoolYearRecyclerView);
        // Picking Last year makes getSchoolYear return 1, while the current year id waited on
        // above was 2.
        clickRow(years, "Last year");
        assertEquals("Last year", text(R.id.switchSchoolYear));
        assertEquals(1, (int) SharedPreferencesUtils.getSchoolYear());

        nav().navigate(R.id.announcements_fragment);
        waitFor(() -> destination() == R.id.announcements_fragment);
        RecyclerView list = view(R.id.announcements_list_recycler_view);
        // With year 1 chosen, announcements show Welcome back and drop Sports day, the reverse of
        // the current-year list in SchoolTest.
        waitFor(() -> row(list, "Welcome back") != null);
        assertNull(row(list, "Sports day"));
    }

    @Test
    public void studentSwitchesTeacher() {
        // A second individual teacher is made before sign-in. Its row in individual_teachers gets
        // a generated id, which is appended to the individual_teacher_ids of user 7, so that
        // user's teacher picker offers two teachers.
        JsonObject tutor = new JsonObject();
        tutor.addProperty("user_id", 900);
        tutor.addProperty("name", "Leo Lessons");
        tutor.addProperty("code", "TLL900");
        int tutorId = backend.store().table("individual_teachers").insert(tutor).get("id").getAsInt();
        backend.store().table("users").get(7).getAsJsonArray("individual_teacher_ids").add(tutorId);

        openSwitchSchool("student2");
        // The added teacher is the one shown before the switch. Picking Irene Tutor then stores
        // her id, 6.
        waitFor(() -> "Leo Lessons".equals(text(R.id.switchTeacher)));
        RecyclerView teachers = picker(R.id.switchTeacher, TeacherPickerFragment.class, R.id.teacherRecyclerView);
        clickRow(teachers, "Irene Tutor");
        assertEquals("Irene Tutor", text(R.id.switchTeacher));
        assertEquals(6, (int) SharedPreferencesUtils.getIndividualTeacherId());
    }

    @Test
    public void individualTeacherSeesTheCurrentTeacher() {
        openSwitchSchool("iteacher1");
        waitFor(() -> "Irene Tutor".equals(text(R.id.switchTeacher)));
        // The name shown is backed by a details request for teacher id 6, which must appear in the
        // request log.
        assertTrue(backend.requestLog().contains("GET /auth/individual-teacher/details/6"));
    }

    @Test
    public void switchOptionsFollowTheRole() {
        // A teacher sees only the school line. The year, teacher and logo edit controls are all
        // hidden.
        openSwitchSchool("teacher1");
        assertTrue(view(R.id.switchSchool).isShown());
        assertFalse(view(R.id.switchSchoolYear).isShown());
        assertFalse(view(R.id.switchTeacher).isShown());
        assertFalse(view(R.id.edit_image).isShown());

        // A student sees the school and teacher lines but not the year line.
        switchUser("student1");
        more(R.id.switchSchoolFragment);
        waitFor(() -> destination() == R.id.switchSchoolFragment);
        assertTrue(view(R.id.switchSchool).isShown() && view(R.id.switchTeacher).isShown());
        assertFalse(view(R.id.switchSchoolYear).isShown());

        switchUser("member1");
        // A member's bottom navigation has no More item, so findItem returns null and the Switch
        // school screen cannot be reached from there.
        assertNull(this.<BottomNavigationView>view(R.id.nav_view).getMenu().findItem(R.id.more));
    }

    /** Back to the tabs, Log out from the settings sheet, and in again as another user. */
    private void switchUser(String user) {
        // Popping leaves Switch school for the tabs, where the settings sheet offers Log out.
        nav().popBackStack();
        settingsSheet(R.id.modal_bottom_sheet_log_out);
        waitFor(() -> destination() == R.id.loginFragment);
        type(R.id.login_username_edit, user);
        type(R.id.login_password_edit, PASSWORD);
        view(R.id.login_button).performClick();
        // Any destination other than login ends the wait, which marks the new session as started.
        waitFor(() -> destination() != R.id.loginFragment);
    }

    @Test
    public void masterUploadsSchoolLogo() {
        // Both logo tests grant the read permission on the application's shadow before the screen
        // is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri image = Uri.parse("content://media.test/images/logo.png");
        // The content resolver's shadow serves PNG for this URI, so reading the picked image
        // yields exactly those bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(image, () -> new ByteArrayInputStream(PNG));
        openSwitchSchool("master1");
        waitFor(() -> "Northfield School".equals(text(R.id.switchSchool)));
        chooseLogoOption(R.id.modal_bottom_sheet_edit);

        ShadowActivity activity = shadowOf(controller.get());
        // The edit option must have started an ACTION_OPEN_DOCUMENT request for a result. The test
        // answers that same intent with RESULT_OK and the image URI, as if the user had chosen it.
        Intent request = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        activity.receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
        // Exactly one logo row must be stored. Its data field holds the uploaded bytes in base64,
        // and its key ends school 1's new logo_path.
        waitFor(() -> backend.store().table("school_logos").size() == 1);
        JsonObject logo = backend.store().table("school_logos").all().get(0);
        assertArrayEquals(PNG, Base64.getDecoder().decode(logo.get("data").getAsString()));
        assertTrue(backend.store().table("schools").get(1).get("logo_path").getAsString().endsWith(logo.get("key").getAsString()));
    }

    @Test
    public void masterRemovesSchoolLogo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // School 1 is given a logo_path first so there is a logo to remove. Deletion is then seen
        // as the field disappearing from the row.
        backend.store().table("schools").get(1).addProperty("logo_path", "http://127.0.0.1/uploads/school-logos/old.png");
        openSwitchSchool("master1");
        waitFor(() -> "Northfield School".equals(text(R.id.switchSchool)));
        chooseLogoOption(R.id.modal_bottom_sheet_delete);
        waitFor(() -> !backend.store().table("schools").get(1).has("logo_path"));
    }

    /**
     * The edit control must be visible before it is tapped; the role test shows it is hidden for a
     * teacher. The tap opens a bottom sheet, and the given option (edit or delete) is pressed
     * inside it.
     */
    private void chooseLogoOption(int option) {
        View edit = view(R.id.edit_image);
        assertTrue(edit.isShown());
        edit.performClick();
        idle();
        await(SwitchSchoolModalBottomFragment.class).requireView().findViewById(option).performClick();
        idle();
    }
}
