package com.lorriza.android.ui.assignments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorriza.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Classwork and homework of school lessons, a teacher and a school master managing, a student reading. */
public class ClassworkHomeworkTest extends AssignmentsAreaTest {

    private RecyclerView classwork(Fragment page) {
        return in(page, R.id.class_notes_recycler_view);
    }

    private RecyclerView homework(Fragment page) {
        return in(page, R.id.homework_recycler_view);
    }

    /** Fills the create form: a date, the lesson picked from the lesson picker, the text; then Create. */
    private void fillAndCreate(int textField, String text) {
        pickDate(view(R.id.start_date_input), 1);
        view(R.id.class_lesson).performClick();
        // Picker rows read as the class followed by the lesson's teacher's name.
        pickFromDialog(R.id.lessons, "Class 1A - Tina Teacher");
        this.<TextView>view(textField).setText(text);
        view(R.id.create).performClick();
    }

    @Test
    public void teacherListsClasswork() {
        View row = row(classwork(openTab("teacher1", CLASSWORK)), "Read pages 10-12 aloud");
        assertTrue(hasText(row, "Class 1A"));
    }

    @Test
    public void teacherCreatesClassworkForALesson() {
        in(openTab("teacher1", CLASSWORK), R.id.fab).performClick();
        waitFor(() -> destination() == R.id.classWorkNotesFragment);
        fillAndCreate(R.id.notes_area, "Act out the dialogue");
        waitFor(() -> destination() == R.id.assignmentsHostFragment);
        idle();
        assertEquals("Notes created Successfully", ShadowToast.getTextOfLatestToast());
        List<JsonObject> rows = backend.store().table("classworks").whereEq("notes", "Act out the dialogue");
        assertEquals(1, rows.size());
        // 11 is the lesson id the test expects behind "Class 1A - Tina Teacher".
        assertEquals(11, rows.get(0).get("lesson_id").getAsInt());
    }

    @Test
    public void teacherEditsClasswork() {
        choose(row(classwork(openTab("teacher1", CLASSWORK)), "Read pages 10-12 aloud"), "Edit");
        waitFor(() -> destination() == R.id.classWorkEditFragment);
        pickDate(view(R.id.date_input), 2);
        this.<TextView>view(R.id.notes_area).setText("Read pages 14-15");
        view(R.id.update_btn).performClick();
        waitFor(() -> destination() == R.id.assignmentsHostFragment);
        // Classwork 1 is the seeded "Read pages 10-12 aloud" row edited above.
        assertEquals("Read pages 14-15", backend.store().table("classworks").get(1).get("notes").getAsString());
        assertEquals("Note edited Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void masterDeletesClasswork() {
        choose(row(classwork(openTab("master1", CLASSWORK)), "Read pages 10-12 aloud"), "Delete");
        // No confirmation dialog is pressed here, so the row must go from the store straight after
        // the menu choice.
        waitFor(() -> backend.store().table("classworks").get(1) == null);
    }

    @Test
    public void studentReadsClassworkDetails() {
        View row = row(classwork(openTab("student1", CLASSWORK)), "Read pages 10-12 aloud");
        // The student's row hides the menu button, and tapping the row opens the read-only details
        // instead.
        assertEquals(View.GONE, row.findViewById(R.id.more).getVisibility());
        row.performClick();
        waitFor(() -> destination() == R.id.classWorkDetailsFragment);
        assertEquals("Read pages 10-12 aloud", this.<TextView>view(R.id.note).getText().toString());
    }

    @Test
    public void studentListsHomeworkWithoutCreateButton() {
        Fragment page = openTab("student1", HOMEWORK);
        row(homework(page), "Exercises 1-5 on page 13");
        assertEquals(View.GONE, in(page, R.id.fab).getVisibility());
    }

    @Test
    public void masterCreatesHomeworkForALesson() {
        in(openTab("master1", HOMEWORK), R.id.fab).performClick();
        waitFor(() -> destination() == R.id.createHomeworkFragment);
        fillAndCreate(R.id.homework_area, "Learn the new words");
        waitFor(() -> destination() == R.id.assignmentsHostFragment);
        List<JsonObject> rows = backend.store().table("homeworks").whereEq("notes", "Learn the new words");
        assertEquals(11, rows.get(0).get("lesson_id").getAsInt());
        // created_by must be 3, the id the test expects for the signed-in master.
        assertEquals(3, rows.get(0).get("created_by").getAsInt());
    }

    @Test
    public void lessonPickerNamesTheTeacherOfEachLesson() {
        // Copies lesson 12 without its id so insert gives the copy a new one, and sets teacher 3,
        // so the picker must name each lesson's own teacher.
        JsonObject lesson = backend.store().table("lessons").get(12).deepCopy();
        lesson.remove("id");
        lesson.addProperty("teacher_id", 3);
        backend.store().table("lessons").insert(lesson);
        in(openTab("master1", HOMEWORK), R.id.fab).performClick();
        waitFor(() -> destination() == R.id.createHomeworkFragment);
        view(R.id.class_lesson).performClick();
        idle();
        // Read directly after idle rather than through pickFromDialog, so both rows can be checked
        // before one is picked.
        RecyclerView lessons = ShadowDialog.getLatestDialog().findViewById(R.id.lessons);
        View tinasLesson = row(lessons, "Class 1A - Tina Teacher");
        row(lessons, "Class 2A - Mark Master");
        assertTrue(hasText(tinasLesson, "Class 1A - Tina Teacher"));
        pickFromDialog(R.id.lessons, "Class 2A - Mark Master");
        assertEquals("Class 2A - Mark Master", this.<TextView>view(R.id.class_lesson).getText().toString());
    }

    @Test
    public void teacherEditsHomework() {
        // "Exercises 1-5" matches as a substring of the seeded "Exercises 1-5 on page 13".
        choose(row(homework(openTab("teacher1", HOMEWORK)), "Exercises 1-5"), "Edit");
        waitFor(() -> destination() == R.id.homeWorkEditFragment);
        pickDate(view(R.id.date_input), 4);
        this.<TextView>view(R.id.notes_area).setText("Exercises 6-8");
        view(R.id.update_btn).performClick();
        waitFor(() -> destination() == R.id.assignmentsHostFragment);
        assertEquals("Exercises 6-8", backend.store().table("homeworks").get(1).get("notes").getAsString());
    }

    @Test
    public void teacherDeletesHomework() {
        choose(row(homework(openTab("teacher1", HOMEWORK)), "Exercises 1-5"), "Delete");
        waitFor(() -> backend.store().table("homeworks").get(1) == null);
    }

    @Test
    public void teacherReadsHomeworkDescription() {
        choose(row(homework(openTab("teacher1", HOMEWORK)), "Exercises 1-5"), "Description");
        waitFor(() -> destination() == R.id.homeWorkDetailsFragment);
        assertEquals("Exercises 1-5 on page 13", this.<TextView>view(R.id.note).getText().toString());
    }

    @Test
    public void classworkWithoutTextIsNotSent() {
        in(openTab("teacher1", CLASSWORK), R.id.fab).performClick();
        waitFor(() -> destination() == R.id.classWorkNotesFragment);
        // Text of only spaces counts as empty: the toast shows, the form stays, and no second
        // classwork row is stored.
        fillAndCreate(R.id.notes_area, "  ");
        assertEquals("Please, make sure that all fields are selected", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.classWorkNotesFragment, destination());
        assertNull(backend.store().table("classworks").get(2));
    }
}
