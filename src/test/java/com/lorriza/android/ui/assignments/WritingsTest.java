/*
 * Drives the writing tab through the app's screens as teacher1 and student1 and checks what is
 * shown and what lands in the backend's essays and student_essays tables. Each test opens the tab
 * and finds a row by its title. It then acts through a menu choice or a state button and waits for
 * a navigation destination, a dialog or a table change before it asserts. Several tests change
 * stored rows first, or midway, to reach a case such as another class, a passed deadline or a
 * student in no class. The rotation tests call controller.recreate() between steps and check that
 * the screen or form survives.
 */
package com.lorriza.android.ui.assignments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorriza.android.R;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse.EssayItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Writing tasks: teachers list, filter, create, change, delete, read and grade; students write, view and see their mark. */
public class WritingsTest extends AssignmentsAreaTest {

    /**
     * Finds the essays list inside the given page fragment.
     */
    private RecyclerView essays(Fragment page) {
        return in(page, R.id.essays_recycler_view);
    }

    /**
     * Reads the message text of the most recent dialog and throws if that dialog has no message
     * view yet, so callers wait for a dialog first.
     */
    private static String dialogMessage() {
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void teacherListsWritingTasksWithTheirClass() {
        View row = row(essays(openTab("teacher1", WRITING)), "My summer");
        assertTrue(hasText(row, "Class 1A"));
        // Teachers see the overflow button on the row, while the student test expects it to be
        // gone.
        assertEquals(View.VISIBLE, row.findViewById(R.id.more).getVisibility());
    }

    @Test
    public void writingTasksOfTwoClassesComeInOrderAndShowTheirOwnClass() {
        // The deep copy leaves the stored task untouched, and dropping the id lets the copy be
        // inserted as a second task.
        JsonObject task = backend.store().table("essays").get(1).deepCopy();
        task.remove("id");
        task.addProperty("class_id", 2);
        task.addProperty("title", "Poems");
        // Subtracting 86400 puts the copy's deadline before that of My summer, so in ascending
        // date order Poems sorts just ahead of it, as the expected titles below require.
        task.addProperty("deadline", task.get("deadline").getAsLong() - 86400);
        backend.store().table("essays").insert(task);
        RecyclerView list = essays(openTab("teacher1", WRITING));
        assertTrue(hasText(row(list, "My summer"), "Class 1A"));
        View row = row(list, "Poems");
        assertTrue(hasText(row, "Class 2A"));
        // the page keeps its date.asc order across the two classes
        List<String> titles = new ArrayList<>();
        // The adapter snapshot holds every loaded item, not only the rows on screen, so the whole
        // order can be compared.
        for (EssayItem item : ((PagingDataAdapter<EssayItem, ?>) list.getAdapter()).snapshot().getItems()) titles.add(item.getTitle());
        assertEquals(List.of("Winter", "Poems", "My summer", "My town", "My pet"), titles);
        choose(row, "Edit");
        waitFor(() -> destination() == R.id.essayEditFragment);
        // The edit form must show the copy's own class, not the class of the task it was cloned
        // from.
        assertEquals("Class 2A", this.<TextView>view(R.id.class_lesson).getText().toString());
    }

    @Test
    public void writingFilterChoiceIsKept() {
        Fragment page = openTab("teacher1", WRITING);
        in(page, R.id.filter).performClick();
        waitFor(() -> destination() == R.id.generalFilterFragment);
        view(R.id.byDate).performClick();
        // Popping back and reopening the filter checks that the radio choice is restored rather
        // than reset.
        nav().popBackStack();
        idle();
        in(page(WRITING), R.id.filter).performClick();
        waitFor(() -> destination() == R.id.generalFilterFragment);
        assertTrue(this.<RadioButton>view(R.id.byDate).isChecked());
    }

    @Test
    public void teacherCreatesAWritingTaskForALesson() {
        in(openTab("teacher1", WRITING), R.id.fab).performClick();
        waitFor(() -> destination() == R.id.createEssayFragment);
        this.<TextView>view(R.id.title).setText("A letter");
        this.<TextView>view(R.id.description_area).setText("Write a letter to a friend.");
        view(R.id.class_lesson).performClick();
        pickFromDialog(R.id.classes, "English 1A");
        pickDate(view(R.id.start_date_input), 5);
        pickTime(view(R.id.time_input), 9, 0);
        view(R.id.create).performClick();
        // All three conditions are needed, because a dialog may exist but not be showing yet, or
        // may not have its message view yet.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && latestDialog().findViewById(android.R.id.message) != null);
        assertEquals("Essay Created Successfully", dialogMessage());
        List<JsonObject> created = backend.store().table("essays").whereEq("title", "A letter");
        // The chosen lesson must be saved with class_id 1.
        assertEquals(1, created.get(0).get("class_id").getAsInt());
    }

    @Test
    public void openClassTimeAndDatePickersSurviveARotation() {
        in(openTab("teacher1", WRITING), R.id.fab).performClick();
        waitFor(() -> destination() == R.id.createEssayFragment);
        view(R.id.class_lesson).performClick();
        idle();
        // Each picker is opened and then the activity is recreated, so the class, time and date
        // pickers each go through a rotation; the test only needs the create screen to still be
        // current.
        controller.recreate();
        idle();
        view(R.id.time_input).performClick();
        idle();
        controller.recreate();
        idle();
        view(R.id.start_date_input).performClick();
        idle();
        controller.recreate();
        idle();
        assertEquals(R.id.createEssayFragment, destination());
    }

    @Test
    public void writingTaskWithoutTitleIsRefused() {
        in(openTab("teacher1", WRITING), R.id.fab).performClick();
        waitFor(() -> destination() == R.id.createEssayFragment);
        view(R.id.create).performClick();
        idle();
        // An empty title stops the form locally with an error on the title field.
        assertEquals("Please enter a title", String.valueOf(this.<TextView>view(R.id.title).getError()));
        // The request log must hold no essay POST, so the refusal happens before any network call.
        assertFalse(backend.requestLog().stream().anyMatch(r -> r.startsWith("POST /auth/school-features/essays")));
    }

    @Test
    public void teacherMovesAWritingDeadline() {
        choose(row(essays(openTab("teacher1", WRITING)), "My summer"), "Edit");
        waitFor(() -> destination() == R.id.essayEditFragment);
        // The deadline is read before the change so the wait below can tell when the update has
        // reached the store.
        long before = backend.store().table("essays").get(1).get("deadline").getAsLong();
        pickDate(view(R.id.start_date_input), 20);
        view(R.id.update_btn).performClick();
        waitFor(() -> backend.store().table("essays").get(1).get("deadline").getAsLong() != before);
        // Changing only the date must leave the title as it was.
        assertEquals("My summer", backend.store().table("essays").get(1).get("title").getAsString());
    }

    @Test
    public void teacherDeletesAWritingTask() {
        choose(row(essays(openTab("teacher1", WRITING)), "My summer"), "Delete");
        // Passes once row 1 is gone from the essays table.
        waitFor(() -> backend.store().table("essays").get(1) == null);
    }

    @Test
    public void teacherGradesAStudentsEssay() {
        choose(row(essays(openTab("teacher1", WRITING)), "My town"), "Students essays");
        waitFor(() -> destination() == R.id.studentEssaysFragment);
        View row = row(view(R.id.essays_recycler_view), "Sam Student");
        row.findViewById(R.id.stateGraded).performClick();
        waitFor(() -> destination() == R.id.essayCorrectionFragment);
        // The hand-in text arrives after navigation, so the test waits for a word from the stored
        // essay.
        waitFor(() -> this.<TextView>view(R.id.essay_text).getText().toString().contains("river"));
        view(R.id.mark).performClick();
        // Picking 12% must be saved as the integer grade 12.
        pickFromDialog(R.id.marks, "12%");
        this.<TextView>view(R.id.essay_comments_area).setText("Good use of detail.");
        view(R.id.submit_button).performClick();
        // The stored object is fetched before the wait, and the wait polls that same object for a
        // grade.
        JsonObject handIn = backend.store().table("student_essays").get(1);
        waitFor(() -> handIn.has("grade"));
        assertEquals(12, handIn.get("grade").getAsInt());
        assertEquals("Good use of detail.", handIn.get("comments").getAsString());
    }

    @Test
    public void markPickedAfterARotationShowsOnTheForm() {
        choose(row(essays(openTab("teacher1", WRITING)), "My town"), "Students essays");
        waitFor(() -> destination() == R.id.studentEssaysFragment);
        row(view(R.id.essays_recycler_view), "Sam Student").findViewById(R.id.stateGraded).performClick();
        waitFor(() -> destination() == R.id.essayCorrectionFragment);
        view(R.id.mark).performClick();
        idle();
        controller.recreate();
        idle();
        // the user picks in the picker still shown, or opens it again
        if (!ShadowDialog.getLatestDialog().isShowing()) view(R.id.mark).performClick();
        pickFromDialog(R.id.marks, "12%");
        // The mark field must show a value picked after the rotation.
        assertEquals("12%", this.<TextView>view(R.id.mark).getText().toString());
    }

    @Test
    public void studentWritesAndHandsInAnEssay() {
        View row = row(essays(openTab("student1", WRITING)), "My summer");
        // Students get no overflow button on the row.
        assertEquals(View.GONE, row.findViewById(R.id.more).getVisibility());
        row.findViewById(R.id.stateWrite).performClick();
        waitFor(() -> destination() == R.id.essayWriteFragment);
        this.<TextView>view(R.id.essay_area).setText("We swam in the sea every day.");
        view(R.id.apply_btn).performClick();
        // First waits for the stored hand-in, then for the dialog whose message is checked.
        waitFor(() -> !backend.store().table("student_essays").whereEq("essay_id", 1).isEmpty());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Essay created Successfully", dialogMessage());
        JsonObject handIn = backend.store().table("student_essays").whereEq("essay_id", 1).get(0);
        assertEquals("We swam in the sea every day.", handIn.get("essay_text").getAsString());
    }

    @Test
    public void studentInNoClassSeesAnEmptyListRatherThanAnError() {
        // Removing class_users rows 1 and 2 leaves student1 in no class for this test.
        backend.store().table("class_users").remove(1);
        backend.store().table("class_users").remove(2);
        Fragment page = openTab("student1", WRITING);
        waitFor(() -> in(page, R.id.message).getVisibility() == View.VISIBLE);
        // An empty result must show the plain message view, not the error view.
        assertEquals(View.GONE, in(page, R.id.error_message).getVisibility());
    }

    @Test
    public void essayIsNotHandedInAfterItsDeadline() {
        // Winter's stored deadline has already passed, so the app refuses the hand-in on its own.
        row(essays(openTab("student1", WRITING)), "Winter").findViewById(R.id.stateWrite).performClick();
        waitFor(() -> destination() == R.id.essayWriteFragment);
        this.<TextView>view(R.id.essay_area).setText("Snow.");
        view(R.id.apply_btn).performClick();
        idle();
        assertEquals("The deadline has passed", dialogMessage());
        // No hand-in may be stored for Winter, essay 4.
        assertTrue(backend.store().table("student_essays").whereEq("essay_id", 4).isEmpty());
    }

    @Test
    public void essayRefusedByTheServerShowsWhyAndCanBeSentAgain() {
        row(essays(openTab("student1", WRITING)), "My summer").findViewById(R.id.stateWrite).performClick();
        waitFor(() -> destination() == R.id.essayWriteFragment);
        // The deadline is zeroed only after the write screen opened, so the app sends the essay
        // and it is the server that refuses it.
        backend.store().table("essays").get(1).addProperty("deadline", 0);
        this.<TextView>view(R.id.essay_area).setText("We swam in the sea every day.");
        view(R.id.apply_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogMessage().contains("The deadline for this essay has passed"));
        // The send button stays visible so the student can send again.
        assertEquals(View.VISIBLE, view(R.id.apply_btn).getVisibility());
    }

    @Test
    public void studentViewsTheEssayHandedIn() {
        row(essays(openTab("student1", WRITING)), "My town").findViewById(R.id.stateView).performClick();
        waitFor(() -> destination() == R.id.essayViewFragment);
        // Waits because the hand-in text loads after navigation.
        waitFor(() -> this.<TextView>view(R.id.essay).getText().toString().equals("My town has a river and a big park."));
    }

    @Test
    public void studentSeesTheMarkedEssayWithTheTeachersComment() {
        row(essays(openTab("student1", WRITING)), "My pet").findViewById(R.id.stateMark).performClick();
        waitFor(() -> destination() == R.id.essayMarkFragment);
        assertEquals("Well done, add more detail.", this.<TextView>view(R.id.essay_comment).getText().toString());
        waitFor(() -> this.<TextView>view(R.id.essay_text).getText().toString().equals("My dog is called Rex."));
        // A marked essay must not show the status view.
        assertNotEquals(View.VISIBLE, view(R.id.status).getVisibility());
    }
}
