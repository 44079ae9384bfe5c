/*
 * Covers the progress list for each role. Each test signs in a seeded user, opens the list and
 * waits for the paged attempts to reach an exact count. It then checks row contents through each
 * item's toString, the average on the pie chart, which filter fields the role sees, the requests a
 * filter sends, and the CSV written to a file chosen in a save dialog. rows must run before any
 * row is read, since it is the step that waits out paging. Expected values are matched to attempts
 * in the backend store, which attemptOf finds by user id and score.
 */
package com.lorriza.android.ui.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;
import com.lorriza.android.AppTest;
import com.lorriza.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Progress list and average (guardian, member, individual teacher), filters per role, CSV export. */
public class ProgressTest extends AppTest {

    private void openProgress() {
        // The bottom navigation item's view id is the same as the destination id.
        view(R.id.progressFragment).performClick();
        waitFor(() -> destination() == R.id.progressFragment);
    }

    /**
     * The items the progress list holds once it holds that many, as their toString(). The rows
     * join the attempts to the users and classes the mediator stores just after them; Room's
     * paging source ignores a write that lands while its first query runs, which the stand-in's
     * quick replies can make happen, so when the list stays short the test leaves the screen and
     * comes back, as a person would.
     */
    private List<String> rows(int count) {
        // Polls for up to four seconds, idling every 20 ms so that main-looper work and paging can
        // run between checks.
        long end = System.currentTimeMillis() + 4000;
        while (itemCount() != count && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // If the count is still wrong after that, the test goes to notifications and presses back,
        // which rebuilds the list and queries it again. here is recorded so the test waits for a
        // return to the same destination.
        if (itemCount() != count) {
            int here = destination();
            shadowOf(controller.get()).clickMenuItem(R.id.notificationFragment);
            waitFor(() -> destination() == R.id.notificationFragment);
            controller.get().getOnBackPressedDispatcher().onBackPressed();
            waitFor(() -> destination() == here);
        }
        // After the round trip the count must be reached, or waitFor fails the test.
        waitFor(() -> itemCount() == count);
        idle();
        List<String> out = new ArrayList<>();
        RecyclerView list = view(R.id.attempt_recycler_view);
        // Items come from the adapter's paging snapshot, not from row views, so rows that are not
        // laid out still count.
        for (Object item : ((PagingDataAdapter<?, ?>) list.getAdapter()).snapshot().getItems()) out.add(item.toString());
        return out;
    }

    private int itemCount() {
        RecyclerView list = view(R.id.attempt_recycler_view);
        // Returns -1 when no adapter is attached, so an unattached list never equals any requested
        // count of zero or more.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The average the pie above the list shows. */
    private void assertAverage(float expected) {
        PieChart pie = view(R.id.average_score_of_attempts);
        // Compares the first pie entry with == so the chart must show exactly the expected value,
        // polling until it does.
        waitFor(() -> pie.getData() != null && pie.getData().getDataSet().getEntries().get(0).getValue() == expected);
    }

    private String firstRowText(int id) {
        RecyclerView list = view(R.id.attempt_recycler_view);
        // Reads child 0, the first laid-out row, so callers run rows first to make sure a row
        // exists.
        return String.valueOf(((TextView) list.getChildAt(0).findViewById(id)).getText());
    }

    private void openFilters() {
        view(R.id.filter).performClick();
        waitFor(() -> destination() == R.id.filterSettingsFragment);
        idle();
    }

    /** Taps a filter field and picks the row with that text in the dialog it opens. */
    private void pick(int field, String text) {
        view(field).performClick();
        // The screen is captured before the dialog opens, and dialogRow looks only among that
        // fragment's child fragments.
        Fragment screen = shownFragment();
        waitFor(() -> dialogRow(screen, text) != null);
        dialogRow(screen, text).performClick();
        idle();
    }

    private static View dialogRow(Fragment screen, String text) {
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            // Only dialog fragments that already have a view are searched.
            if (f instanceof DialogFragment && f.getView() != null) {
                View row = withText(f.getView(), text);
                if (row != null) return row;
            }
        }
        return null;
    }


    private void apply() {
        view(R.id.attempt_button_apply).performClick();
        waitFor(() -> destination() == R.id.progressFragment);
    }

    private boolean shown(int id) {
        // Only VISIBLE counts as shown, so GONE and INVISIBLE are both treated as hidden.
        return view(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void guardianStartsOnProgressWithTheChildsAttempts() {
        signIn("guardian1");
        assertEquals(R.id.progressFragment, destination());
        // student1's three attempts, one row per class of the child (Class 1A, Class 0A)
        List<String> rows = rows(6);
        assertTrue(rows.get(0), rows.get(0).contains("activityTitle=Adding up") && rows.get(0).contains("userName=student1"));
        assertEquals("Adding up", firstRowText(R.id.progress_row_activity_name));
        assertAverage(77f);
    }

    @Test
    public void memberSeesOwnAttempts() {
        signIn("member1");
        openProgress();
        List<String> rows = rows(1);
        assertTrue(rows.get(0), rows.get(0).contains("activityTitle=Reading: My family") && rows.get(0).contains("packageTitle=English Grammar 1"));
        // With a single row the average equals its score of 40, the attempt that attemptOf(5, 40)
        // finds in the tests below.
        assertAverage(40f);
    }

    @Test
    public void individualTeacherSeesTheStudentsOfTheirClasses() {
        signIn("iteacher1");
        openProgress();
        List<String> rows = rows(2);
        assertTrue(rows.toString(), rows.get(0).contains("Plural nouns") && rows.get(0).contains("Evening group"));
        assertEquals("student2", firstRowText(R.id.progress_full_name));
        assertAverage(60f);
    }

    @Test
    public void studentFiltersByPackageAndTheAverageFollows() {
        signIn("student1");
        openProgress();
        // Waiting for the full list first means the later count measures the filter, not a list
        // still loading.
        rows(6);
        openFilters();
        // student, member and guardian get the content filters only
        assertTrue(shown(R.id.package_input_layout) && shown(R.id.skill_type_input_layout));
        assertTrue(!shown(R.id.school_year_input_layout) && !shown(R.id.level_input_layout)
                && !shown(R.id.class_input_layout) && !shown(R.id.student_input_layout));
        pick(R.id.package_input, "English Grammar 1");
        apply();
        List<String> rows = rows(4);
        assertTrue(rows.toString(), rows.stream().allMatch(r -> r.contains("packageTitle=English Grammar 1")));
        assertAverage(70f);
    }

    @Test
    public void teacherGetsSchoolFiltersAndFiltersByStartDate() {
        signIn("teacher1");
        openProgress();
        rows(6);
        openFilters();
        assertTrue(shown(R.id.school_year_input_layout) && shown(R.id.level_input_layout)
                && shown(R.id.class_input_layout) && shown(R.id.student_input_layout));
        view(R.id.start_date_input).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar fourDaysAgo = Calendar.getInstance();
        fourDaysAgo.add(Calendar.DAY_OF_MONTH, -4);
        // DatePickerDialog takes a zero-based month, as Calendar.MONTH gives it, so no adjustment
        // is needed.
        picker.updateDate(fourDaysAgo.get(Calendar.YEAR), fourDaysAgo.get(Calendar.MONTH), fourDaysAgo.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        apply();
        // only the attempt of two days ago is newer
        List<String> rows = rows(2);
        assertTrue(rows.toString(), rows.stream().allMatch(r -> r.contains("activityTitle=Adding up")));
        // 91 is the score of the attempt of two days ago, the one attemptOf(1, 91) finds.
        assertAverage(91f);
    }

    @Test
    public void individualTeacherFiltersByClassButNotByYearOrLevel() {
        signIn("iteacher1");
        openProgress();
        rows(2);
        openFilters();
        assertTrue(!shown(R.id.school_year_input_layout) && !shown(R.id.level_input_layout));
        assertTrue(shown(R.id.class_input_layout) && shown(R.id.student_input_layout));
        // The student field stays disabled until a class is picked, and picking a class enables
        // it.
        assertTrue(!view(R.id.student_input_layout).isEnabled());
        pick(R.id.class_input, "Evening group");
        assertTrue(view(R.id.student_input_layout).isEnabled());
        apply();
        // The filter must send class_id=1 in the attempts query, the id expected for Evening
        // group.
        waitFor(() -> backend.requestLog().stream().anyMatch(r -> r.startsWith("GET /auth/pkg/attempts?") && r.contains("class_id=1")));
        assertTrue(rows(2).stream().allMatch(r -> r.contains("classTitle=Evening group")));
    }

    @Test
    public void userWithNoAttemptsIsToldSo() {
        // Removing the member's only attempt before sign-in means the app never receives it, so
        // the empty-list message must show.
        backend.store().table("attempts").remove(attemptOf(5, 40).get("id").getAsInt());
        signIn("member1");
        openProgress();
        waitFor(() -> shown(R.id.message));
    }

    @Test
    public void exportWithNoAttemptsSaysSo() {
        backend.store().table("attempts").remove(attemptOf(5, 40).get("id").getAsInt());
        signIn("member1");
        openProgress();
        openFilters();
        view(R.id.attempt_button_export).performClick();
        // With nothing to export, the app answers with a toast.
        waitFor(() -> "No attempts to export!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void exportWritesTheFilteredAttemptsToTheChosenCsv() throws Exception {
        // signIn's activity is kept so shadowOf can catch the save dialog that the export starts.
        Activity activity = signIn("student1");
        openProgress();
        rows(6);
        openFilters();
        pick(R.id.skill_type_input, "Reading");
        // The expected times are built with the same format helper as the export. The JVM's
        // default locale and time zone therefore apply to both, and the strings match.
        String twoDaysAgo = created(attemptOf(1, 91));
        String sixDaysAgo = created(attemptOf(1, 60));
        // Each Reading attempt appears once per class, and the newer attempt is listed first.
        assertEquals("Username;Full Name;Class;Score;Package;Module;Activity;Skill Type;Created\n"
                        + "student1;Sam Student;Class 1A;91;Maths Practice;Numbers;Adding up;Reading;" + twoDaysAgo + "\n"
                        + "student1;Sam Student;Class 0A;91;Maths Practice;Numbers;Adding up;Reading;" + twoDaysAgo + "\n"
                        + "student1;Sam Student;Class 1A;60;English Grammar 1;Unit 1: Nouns;Reading: My family;Reading;" + sixDaysAgo + "\n"
                        + "student1;Sam Student;Class 0A;60;English Grammar 1;Unit 1: Nouns;Reading: My family;Reading;" + sixDaysAgo + "\n",
                export(activity));
    }

    @Test
    public void exportOfAMemberHoldsHisAttemptsWithNoClass() throws Exception {
        Activity activity = signIn("member1");
        openProgress();
        rows(1);
        openFilters();
        // A member has no class, so the Class field is empty between two semicolons.
        assertEquals("Username;Full Name;Class;Score;Package;Module;Activity;Skill Type;Created\n"
                        + "member1;Milo Member;;40;English Grammar 1;Unit 1: Nouns;Reading: My family;Reading;" + created(attemptOf(5, 40)) + "\n",
                export(activity));
    }

    /** Taps Export on the filter screen, picks a new file in the save dialog and returns what was written to it. */
    private String export(Activity activity) throws Exception {
        view(R.id.attempt_button_export).performClick();
        // The export starts a create-document request for a result, which the test waits for and
        // then checks, including the suggested name export.csv.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("export.csv", picker.getStringExtra(Intent.EXTRA_TITLE));

        File csv = File.createTempFile("export", ".csv");
        // The picker's answer is faked with a temporary file's Uri, so the app writes there. The
        // file is read back in the platform's default charset.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
        idle();
        return new String(Files.readAllBytes(csv.toPath()));
    }

    /** The created time of the attempt as the export writes it. */
    private static String created(JsonObject attempt) {
        DateFormat format = SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        // created is stored in seconds and Date takes milliseconds, so 60 becomes 60,000.
        return format.format(new Date(attempt.get("created").getAsLong() * 1000));
    }

    /** The stored attempt of that user with that score. */
    private JsonObject attemptOf(int userId, int score) {
        // Returns the first match only, so if the same user had two attempts with the same score,
        // only one of them would be returned.
        return backend.store().table("attempts").first(a -> a.get("user_id").getAsInt() == userId
                && a.get("score").getAsInt() == score);
    }
}
