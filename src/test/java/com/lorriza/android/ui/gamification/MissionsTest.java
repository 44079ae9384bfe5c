/*
 * Robolectric tests that drive the gamification Missions tab as a student, a master and an
 * individual teacher, then check both the rows on screen and the rows in the backend's store. Each
 * test signs in with openGamification and finds list rows by their text. It then clicks their
 * buttons and waits for navigation, toasts or store changes. assignBookAndMission runs the form's
 * pickers in a fixed order (class, then package, then mission) and then presses assign. It uses
 * pick, which waits for a tagged dialog fragment on the activity's fragment manager to have a
 * view. scores() reads back the attempts that a played mission page sends.
 */
package com.lorriza.android.ui.gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.lorriza.android.R;
import com.lorriza.android.adapters.StudentMissionsAdapter;
import com.lorriza.android.ui.interfaces.JsEpubInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Missions list, play a mission, assign a mission, delete a class mission. */
public class MissionsTest extends GamificationAppTest {

    @Test
    public void studentSeesTheMissionOfHisClassWithHisProgress() {
        openGamification("student1");
        // The row is found by its mission title inside the tab's recycler. A student who has done
        // none of the mission's activities sees 0.0 % next to the class and package names.
        View row = row(in(tab("MISSIONS", MissionsFragment.class), R.id.missions_recycler_view), "Grammar warm-up");
        assertTrue(texts(row).containsAll(List.of("Class 1A", "English Grammar 1", "0.0 %")));
        assertShown(row.findViewById(R.id.resume));
    }

    @Test
    public void studentPlaysMissionAndHisScoreMovesHisProgress() {
        openGamification("student1");
        RecyclerView list = in(tab("MISSIONS", MissionsFragment.class), R.id.missions_recycler_view);
        View row = row(list, "Grammar warm-up");
        // Resume asks for MissionDisplayActivity. Robolectric only records that request, so the
        // test takes the recorded intent and builds the activity itself.
        row.findViewById(R.id.resume).performClick();
        idle();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MissionDisplayActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<MissionDisplayActivity> mission = Robolectric.buildActivity(MissionDisplayActivity.class, intent).setup();
        try {
            ViewPager2 pages = mission.get().findViewById(R.id.viewPager);
            // The JavaScript bridge lives on a page's WebView, so this waits until the pager has
            // both pages and at least one WebView exists before reading the interface.
            waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2 && find(pages, WebView.class) != null);
            idle();
            JsEpubInterface page = (JsEpubInterface) shadowOf(find(pages, WebView.class)).getJavascriptInterface("JsObject");
            // This is the call the page's script makes: the score arrives as the string "80", and
            // answers arrive as a JSON string.
            page.saveScoreFromWebView("{\"score\":\"80\",\"answers\":\"{}\"}");
            // The save is asynchronous. This waits until the store holds an attempt for activity
            // 101 with score 80.
            waitFor(() -> !scores().isEmpty());
        } finally {
            // The finally block tears the mission activity down even when a wait above fails, so
            // it cannot leak into the rest of the test.
            mission.pause().stop().destroy();
        }
        // The attempt is stored under user 1, the id the store gives the signed-in student1.
        assertEquals(1, scores().get(0).get("user_id").getAsInt());
        // one of the mission's activities, now three, is done: a whole percentage
        backend.store().table("missions").get(1).getAsJsonArray("params").add("103");
        ((StudentMissionsAdapter) list.getAdapter()).refresh();
        // The refresh reloads asynchronously, hence the wait. With one of three activities done
        // the progress is 33.33..., and the row shows its whole part as 33.0 %.
        waitFor(() -> texts(row(list, "Grammar warm-up")).contains("33.0 %"));
    }

    @Test
    public void masterSeesSchoolMissionsAndAssignsOneToAClass() {
        openGamification("master1");
        MissionsFragment page = tab("MISSIONS", MissionsFragment.class);
        assertTrue(texts(row(in(page, R.id.missions_recycler_view), "Grammar warm-up")).contains("Class 1A"));
        // The floating button navigates to the assign form, so the test waits for that destination
        // before reading the shown fragment.
        in(page, R.id.fab).performClick();
        waitFor(() -> destination() == R.id.assignMissionsFragment);
        AssignMissionsFragment form = shownFragment();
        // The class, package and mission pickers of this form are shown on the activity's fragment
        // manager, not on the form's child manager.
        FragmentManager activityDialogs = controller.get().getSupportFragmentManager();

        in(form, R.id.select_class).performClick();
        row(find(pick(activityDialogs, "Class Picker"), RecyclerView.class), "Class 1A").performClick();
        assignBookAndMission(form, activityDialogs, "Grammar check");

        // The store starts with one class mission, so a size of 2 means the assignment was
        // written; entry 1 is the new one.
        waitFor(() -> backend.store().table("class_missions").size() == 2);
        JsonObject assigned = backend.store().table("class_missions").all().get(1);
        // The expected values are class 1, mission 2 (the picked "Grammar check"), sub-school 1
        // and type 1. The individual teacher's assignment below expects type 2 instead.
        assertEquals(List.of(1, 2, 1, 1), List.of(assigned.get("class_id").getAsInt(), assigned.get("mission_id").getAsInt(),
                assigned.get("sub_school_id").getAsInt(), assigned.get("type_id").getAsInt()));
        // the class's student now has the mission in his list
        assertEquals(1, backend.store().table("user_missions").where(m -> m.get("user_id").getAsInt() == 1
                && m.get("mission_id").getAsInt() == 2).size());
        // The success toast can appear after the store changes, so it is waited for and not
        // asserted at once.
        waitFor(() -> "Mission was created successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void individualTeacherAssignsMissionToHisClassAndSeesIt() {
        openGamification("iteacher1");
        in(tab("MISSIONS", MissionsFragment.class), R.id.fab).performClick();
        waitFor(() -> destination() == R.id.assignMissionsFragment);
        AssignMissionsFragment form = shownFragment();

        in(form, R.id.select_class).performClick();
        // The individual teacher's class picker is a dialog of the form itself. A class is chosen
        // through its row's class_edit button rather than by clicking the row.
        row(find(dialog(form, "Class Teacher Picker").requireView(), RecyclerView.class), "Evening group")
                .findViewById(R.id.class_edit).performClick();
        assignBookAndMission(form, controller.get().getSupportFragmentManager(), "Grammar warm-up");

        waitFor(() -> backend.store().table("class_missions").size() == 2);
        assertEquals(2, backend.store().table("class_missions").all().get(1).get("type_id").getAsInt());
        // Back returns to the gamification screen. The Missions list is rebuilt there and must now
        // show the class and package of the new assignment.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> destination() == R.id.gameficationFragment);
        View row = row(in(tab("MISSIONS", MissionsFragment.class), R.id.missions_recycler_view), "Grammar warm-up");
        assertTrue(texts(row).containsAll(List.of("Evening group", "English Grammar 1")));
    }

    @Test
    public void masterDeletesAClassMission() {
        openGamification("master1");
        MissionsFragment page = tab("MISSIONS", MissionsFragment.class);
        row(in(page, R.id.missions_recycler_view), "Grammar warm-up").findViewById(R.id.delete).performClick();
        // The request log must show a DELETE for class mission 1. Only after that is the store
        // checked to be empty again.
        waitForRequest("DELETE /auth/gamification/class/missions/1");
        assertEquals(0, backend.store().table("class_missions").size());
    }

    /** The attempts saved with score 80 for the mission's first activity. */
    private List<JsonObject> scores() {
        // Activity 101 is the mission's first activity. Filtering on score 80 ignores any other
        // attempts the store holds.
        return backend.store().table("attempts").where(a -> a.get("activity_id").getAsInt() == 101 && a.get("score").getAsInt() == 80);
    }

    /**
     * Each pick is followed by idle(), so the form handles the choice on the main looper before
     * the next button is clicked.
     */
    private void assignBookAndMission(AssignMissionsFragment form, FragmentManager dialogs, String mission) {
        in(form, R.id.select_book).performClick();
        row(find(pick(dialogs, "Package Picker"), RecyclerView.class), "English Grammar 1").performClick();
        idle();
        in(form, R.id.select_mission).performClick();
        row(find(pick(dialogs, "Mission Picker"), RecyclerView.class), mission).performClick();
        idle();
        in(form, R.id.assign_btn).performClick();
    }

    /** The view of a picker dialog the form showed on the activity's fragment manager. */
    private static View pick(FragmentManager fm, String tag) {
        // A dialog fragment is added by an asynchronous transaction. This waits until the tag
        // resolves and its view exists, then idles once more so the list inside can lay out its
        // rows.
        waitFor(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        idle();
        Fragment f = fm.findFragmentByTag(tag);
        assertNotNull(f);
        return f.requireView();
    }
}
