package com.lorriza.android.ui.assignments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorriza.android.R;
import com.lorriza.android.ui.interfaces.JsEpubInterface;
import com.lorriza.android.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** List, filter, create, deadline, delete, do the exercise, class results; students' and expired rows' menus. */
public class AssignmentsTest extends AssignmentsAreaTest {

    private RecyclerView list(Fragment page) {
        return in(page, R.id.assignments_recycler_view);
    }

    @Test
    public void teacherListsAssignmentsWithBookClassAndExercise() {
        RecyclerView list = list(openTab("teacher1", ASSIGNMENTS));
        View row = row(list, "Activity: Plural nouns");
        assertTrue(hasText(row, "English Grammar 1"));
        assertTrue(hasText(row, "Class: Class 1A"));
        // The request log shows the list was loaded through the school classes endpoint for id 1.
        assertTrue(backend.requestLog().stream().anyMatch(r -> r.startsWith("GET /auth/school/classes/1")));
    }

    @Test
    public void filterChoiceIsKeptAndListStaysInTheSchoolYear() {
        Fragment page = openTab("student1", ASSIGNMENTS);
        row(list(page), "Activity: Plural nouns");
        // The message marks the Class 0A row as last year's assignment, so it must not show among
        // the current school year's rows.
        assertFalse("last year's assignment", shows(list(page), "Class: Class 0A"));
        in(page, R.id.filter).performClick();
        waitFor(() -> destination() == R.id.assignmentsFilterFragment);
        view(R.id.byDate).performClick();
        // Tapping byDate stores that view id as the selected filter right away.
        assertEquals(R.id.byDate, (int) SharedPreferencesUtils.getSelectedAssignmentFilter());
        nav().popBackStack();
        idle();
        // The page is looked up again after popping back, as the previous fragment reference may
        // no longer be the one shown.
        page = page(ASSIGNMENTS);
        row(list(page), "Activity: Plural nouns");
        // %5B and %5D are the URL-encoded square brackets, so this looks for both deadline[gte]=
        // and deadline[lte]= bounds in the request.
        assertTrue(backend.requestLog().stream().anyMatch(r -> r.startsWith("GET /auth/pkg/assignments")
                && r.contains("deadline%5Bgte%5D=") && r.contains("deadline%5Blte%5D=")));
    }

    @Test
    public void teacherMovesTheDeadline() {
        View row = row(list(openTab("teacher1", ASSIGNMENTS)), "Activity: Plural nouns");
        choose(row, "Edit");
        waitFor(() -> destination() == R.id.assignmentsEditFragment);
        pickDate(view(R.id.deadline_date_input), 3);
        pickTime(view(R.id.deadline_time_input), 10, 30);
        view(R.id.update_btn).performClick();
        // Built the same way pickDate and pickTime set it: three days ahead at 10:30, with seconds
        // left from now.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_MONTH, 3);
        expected.set(Calendar.HOUR_OF_DAY, 10);
        expected.set(Calendar.MINUTE, 30);
        JsonObject assignment = backend.store().table("assignments").get(1);
        // The stored deadline is divided by 60 and the Calendar milliseconds by 60000, so both
        // compare in whole minutes; e.g. 120 and 120500 both give 2.
        waitFor(() -> assignment.get("deadline").getAsLong() / 60 == expected.getTimeInMillis() / 60000);
        waitFor(() -> destination() == R.id.assignmentsHostFragment);
        assertEquals("Assignment updated successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherDeletesAnAssignment() {
        Fragment page = openTab("teacher1", ASSIGNMENTS);
        choose(row(list(page), "Activity: Plural nouns"), "Delete");
        // Confirms the delete dialog with its positive button.
        clickPositive(latestDialog());
        waitFor(() -> "Assignment will be deleted soon.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.store().table("assignments").get(1));
        ((PagingDataAdapter<?, ?>) list(page).getAdapter()).refresh();
        // The other seeded row must still show, so an empty list does not pass.
        waitFor(() -> !shows(list(page), "Activity: Plural nouns") && shows(list(page), "Activity: Reading: My family"));
    }

    @Test
    public void teacherSeesTheClassResults() {
        choose(row(list(openTab("teacher1", ASSIGNMENTS)), "Activity: Plural nouns"), "Class results");
        waitFor(() -> destination() == R.id.assignmentsClassResultsFragment);
        View row = row(view(R.id.package_recycler_view), "Sam Student");
        assertTrue(hasText(row, "80 %"));
    }

    @Test
    public void expiredAssignmentKeepsOnlyClassResults() {
        View row = row(list(openTab("teacher1", ASSIGNMENTS)), "Activity: Reading: My family");
        row.findViewById(R.id.more).performClick();
        idle();
        // An expired assignment's menu must hold exactly one entry.
        assertEquals(List.of("Class results"), popupItems());
    }

    @Test
    public void studentGetsNoCreateOrManageActions() {
        Fragment page = openTab("student1", ASSIGNMENTS);
        View row = row(list(page), "Activity: Plural nouns");
        assertEquals(View.GONE, in(page, R.id.fab).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.more).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.link_student).getVisibility());
    }

    @Test
    public void teacherCreatesAnAssignmentFromBookExercises() {
        // Inserts a lesson for class 1 and teacher 2 before signing in so the class picker can
        // offer it; the id comes from the inserted row.
        int poetry = backend.store().table("lessons").insert(JsonParser.parseString(
                "{\"title\":\"Poetry 1A\",\"class_id\":1,\"teacher_id\":2}").getAsJsonObject()).get("id").getAsInt();
        Fragment page = openTab("teacher1", ASSIGNMENTS);
        chooseBookExercise(page, "Reading");
        view(R.id.level).performClick();
        pickFromDialog(R.id.levels, "A1");
        view(R.id.class_edit).performClick();
        pickFromDialog(R.id.classes, "Poetry 1A");
        pickDate(view(R.id.deadline_date_input), 2);
        pickTime(view(R.id.deadline_time_input), 12, 0);
        view(R.id.assign_btn).performClick();
        // The new assignment is recognised by activity_id 101, the id the chosen "Reading"
        // exercise must have for this test to pass.
        waitFor(() -> !backend.store().table("assignments").whereEq("activity_id", 101).isEmpty());
        JsonObject created = backend.store().table("assignments").whereEq("activity_id", 101).get(0);
        assertEquals(1, created.get("class_id").getAsInt());
        // The lesson chosen in the picker must be the inserted one, not any other lesson of class
        // 1.
        assertEquals(poetry, created.get("lesson_id").getAsInt());
        waitFor(() -> destination() == R.id.assignmentsHostFragment);
    }

    @Test
    public void studentOpensTheExerciseAndItsScoreIsSent() {
        View row = row(list(openTab("student1", ASSIGNMENTS)), "Activity: Grammar exercise");
        row.findViewById(R.id.link_student).performClick();
        idle();
        // Robolectric records the started activity instead of launching it, so the test builds the
        // display activity itself from that intent.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AssignmentDisplayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AssignmentDisplayActivity> display = Robolectric.buildActivity(AssignmentDisplayActivity.class, intent).setup();
        WebView web = display.get().findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/OPS/page2.xhtml"));
        ((JsEpubInterface) shadowOf(web).getJavascriptInterface("JsObject"))
                .saveScoreFromWebView("{\"score\":\"75\",\"answers\":\"{}\"}");
        waitFor(() -> backend.store().table("attempts").all().stream().anyMatch(a ->
                a.get("activity_id").getAsInt() == 102 && a.get("user_id").getAsInt() == 1 && a.get("score").getAsInt() == 75));
        // The second activity is taken through pause, stop and destroy before the test ends.
        display.pause().stop().destroy();
    }
}
