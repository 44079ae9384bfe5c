/*
 * Drives the online lessons tab, the notifications screen and the More menu that swaps the fourth
 * tab. A row is found by collecting every TextView text under each attached RecyclerView child.
 * Popup menus are read and clicked through the latest PopupWindow's ListView. Dialog choices are
 * found by text among the dialog fragments of the activity and of the shown fragment. Created,
 * edited and deleted lessons are checked in the backend's online_lessons table, then in the list
 * again after going back.
 */
package com.lorriza.android.ui.onlineLessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.lorriza.android.AppTest;
import com.lorriza.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Online lessons (the default fourth tab), notifications (the toolbar's bell), the fourth tab's choice. */
public class OnlineLessonsTest extends AppTest {

    private void openLessons(String username) {
        signIn(username);
        view(R.id.onlineLessonsFragment).performClick();
        // The destination is awaited before any row lookup, so searches start on the lessons list.
        waitFor(() -> destination() == R.id.onlineLessonsFragment);
    }

    /** Waits for the list row showing that text and returns it. */
    private View row(int listId, String text) {
        // The lookup runs inside the wait and once more for the return value, so the view returned
        // is the one present after the wait.
        waitFor(() -> rowOrNull(listId, text) != null);
        return rowOrNull(listId, text);
    }

    private View rowOrNull(int listId, String text) {
        // Idling first lets pending layout bind rows; only attached children are scanned, so rows
        // off screen are not found.
        idle();
        RecyclerView list = view(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * The walk is depth-first, so texts come in layout order and the first entry is the first
     * TextView in the tree.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private List<String> lessonTitles() {
        idle();
        List<String> out = new ArrayList<>();
        RecyclerView list = view(R.id.online_lessons_recycler_view);
        // Each row's first text is taken as its title; a row with no TextView would throw.
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)).get(0));
        return out;
    }

    /** The titles of the popup menu shown last; picks the one titled pick when it is not null. */
    private List<String> popup(String pick) {
        idle();
        // The popup is the newest PopupWindow the application shadow recorded, and its ListView
        // holds MenuItemImpl entries.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(popup.getContentView(), ListView.class);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String title = String.valueOf(((MenuItemImpl) list.getAdapter().getItem(i)).getTitle());
            titles.add(title);
            // The loop goes on after the click, so the full list of titles is still returned after
            // a pick.
            if (title.equals(pick)) list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        idle();
        return titles;
    }


    /** Taps the row with that text in the dialog that a screen opened. */
    private void pickInDialog(String text) {
        waitFor(() -> dialogRow(text) != null);
        dialogRow(text).performClick();
        idle();
    }

    private View dialogRow(String text) {
        List<Fragment> all = new ArrayList<>(controller.get().getSupportFragmentManager().getFragments());
        // A dialog may belong to the activity or to the shown fragment's child manager, so both
        // are searched.
        all.addAll(shownFragment().getChildFragmentManager().getFragments());
        for (Fragment f : all) {
            if (!(f instanceof DialogFragment) || f.getView() == null) continue;
            // From the matched text the search climbs parents to the first view with a click
            // listener, the row a person would tap.
            View v = withText(f.getView(), text);
            while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
            if (v != null) return v;
        }
        return null;
    }


    private void type(int id, String text) {
        this.<TextView>view(id).setText(text);
    }

    private JsonObject lesson(String name) {
        // The refusal and delete tests expect null here when no lesson has that name.
        return backend.store().table("online_lessons").first(l -> name.equals(l.get("name").getAsString()));
    }

    private void back() {
        // Back goes through the dispatcher, as the system back key would, and then waits for the
        // list destination.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> destination() == R.id.onlineLessonsFragment);
    }

    @Test
    public void studentSeesTheLessonsOfTheirClassesWithoutManaging() {
        openLessons("student1");
        View row = row(R.id.online_lessons_recycler_view, "Grammar live");
        assertTrue(texts(row).contains("Class 1A"));
        assertEquals(List.of("Grammar live"), lessonTitles());
        // Students have no add button, and their more popup offers only Description.
        assertEquals(View.GONE, view(R.id.fab).getVisibility());
        row.findViewById(R.id.more).performClick();
        assertEquals(List.of("Description"), popup(null));
    }

    @Test
    public void joiningOpensTheStreamLink() {
        openLessons("student1");
        row(R.id.online_lessons_recycler_view, "Grammar live").findViewById(R.id.action_join).performClick();
        // Join starts a VIEW intent for the lesson's stored link.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://meet.example.test/grammar-1a", intent.getDataString());
    }

    @Test
    public void descriptionShowsTheLessonsDescription() {
        openLessons("student1");
        row(R.id.online_lessons_recycler_view, "Grammar live").findViewById(R.id.more).performClick();
        popup("Description");
        waitFor(() -> destination() == R.id.onlineLessonDescriptionFragment);
        idle();
        assertEquals("Plural nouns, live with the class", this.<TextView>view(R.id.description).getText().toString());
    }

    @Test
    public void teacherSchedulesALessonForAClass() {
        openLessons("teacher1");
        // Waiting for an existing row first ensures the list has loaded before leaving it.
        row(R.id.online_lessons_recycler_view, "Grammar live");
        view(R.id.fab).performClick();
        waitFor(() -> destination() == R.id.createOnlineLessonFragment);
        idle();
        view(R.id.class_name).performClick();
        // Class 2A is chosen in the class dialog; the stored class_id 2 and sub_school_id 1 follow
        // from that choice and the teacher's school.
        pickInDialog("Class 2A");
        type(R.id.lesson_input_edit, "Essay clinic");
        type(R.id.lesson_link_input_edit, "https://meet.example.test/essays");
        type(R.id.description_input_area, "Bring your drafts");
        view(R.id.create).performClick();
        // The toast text marks the server's success, and only then is the stored row checked.
        waitFor(() -> "Online Lesson Created".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = lesson("Essay clinic");
        assertEquals(2, stored.get("class_id").getAsInt());
        assertEquals(1, stored.get("sub_school_id").getAsInt());
        back();
        assertTrue(texts(row(R.id.online_lessons_recycler_view, "Essay clinic")).contains("Class 2A"));
    }

    @Test
    public void aLessonWithoutAClassIsRefused() {
        openLessons("teacher1");
        view(R.id.fab).performClick();
        waitFor(() -> destination() == R.id.createOnlineLessonFragment);
        idle();
        type(R.id.lesson_input_edit, "No class");
        type(R.id.lesson_link_input_edit, "https://meet.example.test/none");
        type(R.id.description_input_area, "Nobody comes");
        view(R.id.create).performClick();
        // Without a class the form stops with a toast, no row is stored and the create button
        // stays visible.
        waitFor(() -> "A class is required".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(lesson("No class"));
        assertEquals(View.VISIBLE, view(R.id.create).getVisibility());
    }

    @Test
    public void individualTeacherSchedulesForOneOfTheirClasses() {
        openLessons("iteacher1");
        assertTrue(texts(row(R.id.online_lessons_recycler_view, "Evening conversation")).contains("Evening group"));
        view(R.id.fab).performClick();
        waitFor(() -> destination() == R.id.createOnlineLessonFragment);
        idle();
        view(R.id.class_name).performClick();
        pickInDialog("Evening group");
        type(R.id.lesson_input_edit, "Weekend chat");
        type(R.id.lesson_link_input_edit, "https://meet.example.test/weekend");
        type(R.id.description_input_area, "Free talk");
        view(R.id.create).performClick();
        waitFor(() -> "Online Lesson Created".equals(ShadowToast.getTextOfLatestToast()));
        // The individual teacher's lesson is stored with type_id 2.
        assertEquals(2, lesson("Weekend chat").get("type_id").getAsInt());
        back();
        row(R.id.online_lessons_recycler_view, "Weekend chat");
    }

    @Test
    public void teacherEditsALessonsNameAndClass() {
        openLessons("teacher1");
        row(R.id.online_lessons_recycler_view, "Grammar live").findViewById(R.id.more).performClick();
        // popup picks Edit and returns all titles, so the check and the pick happen in one call.
        assertTrue(popup("Edit").containsAll(List.of("Description", "Edit", "Delete")));
        waitFor(() -> destination() == R.id.onlineLessonEditFragment);
        idle();
        // The edit form opens filled with the lesson's stored link.
        assertEquals("https://meet.example.test/grammar-1a", this.<TextView>view(R.id.lesson_link_input_edit).getText().toString());
        type(R.id.lesson_input_edit, "Grammar live, part 2");
        view(R.id.class_name).performClick();
        pickInDialog("Class 2A");
        view(R.id.update_btn).performClick();
        // The update reports its result with the toast text success.
        waitFor(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, lesson("Grammar live, part 2").get("class_id").getAsInt());
        back();
        assertTrue(texts(row(R.id.online_lessons_recycler_view, "Grammar live, part 2")).contains("Class 2A"));
    }

    @Test
    public void teacherDeletesALesson() {
        openLessons("teacher1");
        row(R.id.online_lessons_recycler_view, "Grammar live").findViewById(R.id.more).performClick();
        popup("Delete");
        // Deletion is confirmed in the store first, then in the list once it refreshes.
        waitFor(() -> lesson("Grammar live") == null);
        waitFor(() -> rowOrNull(R.id.online_lessons_recycler_view, "Grammar live") == null);
        assertTrue(lessonTitles().isEmpty());
    }

    @Test
    public void bellShowsTheUsersOwnNotificationsNewestFirst() {
        signIn("student1");
        // The bell is an item of the activity's options menu, tapped through the shadow.
        shadowOf(controller.get()).clickMenuItem(R.id.notificationFragment);
        waitFor(() -> destination() == R.id.notificationFragment);
        row(R.id.notification_recycler_view, "Welcome to LorriZa");
        RecyclerView list = view(R.id.notification_recycler_view);
        // student1 has two notifications; the first row is the newest, sorted by created
        // descending as the logged request shows.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(List.of("Your homework is due tomorrow"), texts(list.getChildAt(0)));
        assertTrue(backend.requestLog().stream().anyMatch(r -> r.startsWith("GET /auth/user/notifications") && r.contains("sort_by=created.desc")));
    }

    @Test
    public void moreSwapsTheFourthTabAndTheChoiceIsKeptForTheNextStart() {
        signIn("student1");
        BottomNavigationView nav = view(R.id.nav_view);
        assertNotNull(nav.getMenu().findItem(R.id.onlineLessonsFragment));
        view(R.id.more).performClick();
        popup("Gamification");
        waitFor(() -> destination() == R.id.gameficationFragment);
        assertNull(nav.getMenu().findItem(R.id.onlineLessonsFragment));

        // The activity is destroyed and launched again, so the swapped tab must come from the
        // saved choice.
        controller.pause().stop().destroy();
        launch();
        nav = view(R.id.nav_view);
        assertEquals(R.id.libraryFragment, destination());
        assertNotNull(nav.getMenu().findItem(R.id.gameficationFragment));
        assertNull(nav.getMenu().findItem(R.id.onlineLessonsFragment));
        view(R.id.more).performClick();
        // Picking Online lessons swaps it back, and Gamification leaves the bar.
        popup("Online lessons");
        waitFor(() -> destination() == R.id.onlineLessonsFragment);
        assertNull(nav.getMenu().findItem(R.id.gameficationFragment));
    }
}
