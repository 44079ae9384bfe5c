/*
 * Tests of the individual teacher's variants of the Assignments tab, signed in as iteacher1, whose
 * classes such as "Evening group" take the place of school lessons. Each test lists, creates,
 * edits or deletes on one page and checks the stub backend's request log or its individual_teacher
 * tables. Create forms pick a class from a dialog list with the id dialogRecyclerView instead of
 * the lesson picker, and chooseBookExercise from the shared base handles the book and exercise
 * choice.
 */
package com.lorriza.android.ui.assignments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorriza.android.R;

import org.junit.Test;

import java.util.List;

/** The individual teacher's variants of assignments, class results, classwork, homework and writing tasks. */
public class IndividualTeacherAssignmentsTest extends AssignmentsAreaTest {

    /** Fills a create form with a date, the class picked from the teacher's classes and the text; then Create. */
    private void createForEveningGroup(int textField, String text) {
        pickDate(view(R.id.start_date_input), 1);
        view(R.id.class_lesson).performClick();
        pickFromDialog(R.id.dialogRecyclerView, "Evening group");
        this.<TextView>view(textField).setText(text);
        view(R.id.create).performClick();
        waitFor(() -> destination() == R.id.assignmentsHostFragment);
    }

    @Test
    public void listsAssignmentsOfOwnClasses() {
        RecyclerView list = in(openTab("iteacher1", ASSIGNMENTS), R.id.assignments_recycler_view);
        assertTrue(hasText(row(list, "Class: Evening group"), "Activity: Plural nouns"));
        // The list must come through the individual-teacher classes endpoint, not the school one.
        assertTrue(backend.requestLog().stream().anyMatch(r -> r.startsWith("GET /auth/individual-teacher/classes/1")));
    }

    @Test
    public void createsAnAssignmentForOwnClass() {
        chooseBookExercise(openTab("iteacher1", ASSIGNMENTS), "Grammar exercise");
        // The level choice is hidden for an individual teacher, so no level is picked before the
        // class.
        assertEquals(View.GONE, view(R.id.level).getVisibility());
        view(R.id.class_edit).performClick();
        pickFromDialog(R.id.dialogRecyclerView, "Evening group");
        pickDate(view(R.id.deadline_date_input), 2);
        pickTime(view(R.id.deadline_time_input), 8, 15);
        view(R.id.assign_btn).performClick();
        // Only a row for activity 102 with type_id 2 counts, so other assignments of the same
        // activity do not satisfy the wait.
        waitFor(() -> !backend.store().table("assignments").whereEq("activity_id", 102).stream()
                .filter(a -> a.get("type_id").getAsInt() == 2).toList().isEmpty());
        waitFor(() -> destination() == R.id.assignmentsHostFragment);
    }

    @Test
    public void seesClassResultsOfOwnStudents() {
        RecyclerView list = in(openTab("iteacher1", ASSIGNMENTS), R.id.assignments_recycler_view);
        choose(row(list, "Class: Evening group"), "Class results");
        waitFor(() -> destination() == R.id.assignmentsClassResultsFragment);
        // Nora Pupil's result in the Evening group must show as 50 %.
        assertTrue(hasText(row(view(R.id.package_recycler_view), "Nora Pupil"), "50 %"));
    }

    @Test
    public void listsClassworkOfOwnClasses() {
        RecyclerView list = in(openTab("iteacher1", CLASSWORK), R.id.class_notes_recycler_view);
        assertTrue(hasText(row(list, "Vocabulary: the weather"), "Evening group"));
    }

    @Test
    public void createsClassworkForOwnClass() {
        in(openTab("iteacher1", CLASSWORK), R.id.fab).performClick();
        waitFor(() -> destination() == R.id.classWorkNotesFragment);
        createForEveningGroup(R.id.notes_area, "Weather words quiz");
        List<JsonObject> rows = backend.store().table("individual_teacher_classworks").whereEq("notes", "Weather words quiz");
        // class_id 1 is the class the test expects behind "Evening group".
        assertEquals(1, rows.get(0).get("class_id").getAsInt());
    }

    @Test
    public void editsClasswork() {
        choose(row(in(openTab("iteacher1", CLASSWORK), R.id.class_notes_recycler_view), "Vocabulary: the weather"), "Edit");
        waitFor(() -> destination() == R.id.classWorkEditFragment);
        pickDate(view(R.id.date_input), 2);
        this.<TextView>view(R.id.notes_area).setText("Vocabulary: the seasons");
        view(R.id.update_btn).performClick();
        waitFor(() -> destination() == R.id.assignmentsHostFragment);
        // Row 1 of individual_teacher_classworks is the seeded "Vocabulary: the weather" row
        // edited above.
        assertEquals("Vocabulary: the seasons", backend.store().table("individual_teacher_classworks").get(1).get("notes").getAsString());
    }

    @Test
    public void deletesClasswork() {
        RecyclerView list = in(openTab("iteacher1", CLASSWORK), R.id.class_notes_recycler_view);
        choose(row(list, "Vocabulary: the weather"), "Delete");
        waitFor(() -> backend.store().table("individual_teacher_classworks").get(1) == null);
    }

    @Test
    public void listsHomeworkOfOwnClasses() {
        RecyclerView list = in(openTab("iteacher1", HOMEWORK), R.id.homework_recycler_view);
        assertTrue(hasText(row(list, "Write five weather sentences"), "Evening group"));
    }

    @Test
    public void createsHomeworkForOwnClass() {
        in(openTab("iteacher1", HOMEWORK), R.id.fab).performClick();
        waitFor(() -> destination() == R.id.createHomeworkFragment);
        createForEveningGroup(R.id.homework_area, "Draw a weather map");
        assertEquals(1, backend.store().table("individual_teacher_homeworks").whereEq("notes", "Draw a weather map").size());
    }

    @Test
    public void deletesHomework() {
        RecyclerView list = in(openTab("iteacher1", HOMEWORK), R.id.homework_recycler_view);
        choose(row(list, "Write five weather sentences"), "Delete");
        waitFor(() -> backend.store().table("individual_teacher_homeworks").get(1) == null);
    }

    @Test
    public void listsWritingTasksOfOwnClasses() {
        Fragment page = openTab("iteacher1", WRITING);
        // Writing tasks appear on the fourth tab, each row naming its class.
        View row = row(in(page, R.id.essays_recycler_view), "Rainy days");
        assertTrue(hasText(row, "Evening group"));
    }
}
