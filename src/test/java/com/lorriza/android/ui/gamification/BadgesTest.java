/*
 * Checks which gamification tabs each role gets and the badge screens behind them. teacher1 sees
 * only the catalogue, master1 and iteacher1 award badges through pickers on the edit form, and
 * student1 sees his badges and stats. The award tests fill the form through picker dialogs found
 * by tag. They then check the new row in the backend's user_badges table, which already holds one
 * award when each test starts.
 */
package com.lorriza.android.ui.gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorriza.android.R;

import org.junit.Test;

import java.util.List;

/** Badge catalogue, award a badge, my badges, my stats; the tabs of each role. */
public class BadgesTest extends GamificationAppTest {

    @Test
    public void teacherGetsOnlyTheBadgeCatalogue() {
        openGamification("teacher1");
        // A teacher's tab bar holds the catalogue alone.
        assertEquals(List.of("BADGES"), tabs());
        BadgesFragment page = tab("BADGES", BadgesFragment.class);
        RecyclerView list = in(page, R.id.badge_list_recycler_view);
        row(list, "Star reader");
        row(list, "Grammar guru");
    }

    @Test
    public void masterAwardsBadgeToStudent() {
        openGamification("master1");
        // master1 gets missions and badges but no stats or avatar tabs.
        assertEquals(List.of("MISSIONS", "BADGES"), tabs());
        in(tab("BADGES", BadgesFragment.class), R.id.fab).performClick();
        waitFor(() -> destination() == R.id.editBadgeFragment);
        EditBadgeFragment form = shownFragment();

        in(form, R.id.select_user).performClick();
        // Each picker is a dialog fragment owned by the form, returned once it is found by its tag
        // and its view exists.
        DialogFragment users = dialog(form, "User Picker");
        row(find(users.requireView(), RecyclerView.class), "student1").performClick();
        in(form, R.id.select_subject).performClick();
        row(in(dialog(form, "SubjectPicker Picker"), R.id.subject_list_recycler_view), "English").performClick();
        in(form, R.id.select_badge).performClick();
        row(in(dialog(form, "Badge Picker"), R.id.badge_list_recycler_view), "Grammar guru").performClick();
        idle();
        // The chosen user must show on the form before assigning.
        assertEquals("student1", this.<TextView>in(form, R.id.select_user).getText().toString());
        in(form, R.id.assign_btn).performClick();

        // One award is already stored, so a size of 2 means the new award was stored, and it is
        // the second row.
        waitFor(() -> backend.store().table("user_badges").size() == 2);
        JsonObject award = backend.store().table("user_badges").all().get(1);
        assertEquals(1, award.get("user_id").getAsInt());
        assertEquals(2, award.get("badge_id").getAsInt());
        // The stored ids must be those of the user, subject and badge picked above.
        assertEquals(1, award.get("subject_id").getAsInt());
        // Waits until the assign button shows again before reading the dialog.
        waitFor(() -> in(form, R.id.assign_btn).isShown());
        assertEquals("Badge Assigned Successfully", dialogMessage());
    }

    @Test
    public void individualTeacherAwardsBadgeToHisStudent() {
        openGamification("iteacher1");
        in(tab("BADGES", BadgesFragment.class), R.id.fab).performClick();
        waitFor(() -> destination() == R.id.editBadgeFragment);
        EditBadgeFragment form = shownFragment();
        // Individual teachers pick no subject, so that field is hidden.
        assertFalse(in(form, R.id.select_subject).isShown());

        in(form, R.id.select_user).performClick();
        DialogFragment users = dialog(form, "Individual Class User Picker");
        // Here the click goes to the name view inside the row, not to the row itself.
        row(find(users.requireView(), RecyclerView.class), "Nora Pupil").findViewById(R.id.user_name).performClick();
        in(form, R.id.select_badge).performClick();
        row(in(dialog(form, "Badge Picker"), R.id.badge_list_recycler_view), "Star reader").performClick();
        idle();
        in(form, R.id.assign_btn).performClick();

        waitFor(() -> backend.store().table("user_badges").size() == 2);
        // The award must go to user 7, the pupil picked above.
        assertEquals(7, backend.store().table("user_badges").all().get(1).get("user_id").getAsInt());
    }

    @Test
    public void badgeAwardWithNoUserChosenIsNotSent() {
        openGamification("master1");
        in(tab("BADGES", BadgesFragment.class), R.id.fab).performClick();
        waitFor(() -> destination() == R.id.editBadgeFragment);
        EditBadgeFragment form = shownFragment();
        in(form, R.id.assign_btn).performClick();
        idle();
        // With no user chosen, the form sets an error on the user field.
        assertEquals("Please select a user", String.valueOf(this.<TextView>in(form, R.id.select_user).getError()));
        // No award request may reach the backend.
        assertTrue(backend.requestLog().stream().noneMatch(r -> r.startsWith("POST /auth/gamification/user/badges")));
    }

    @Test
    public void studentSeesHisBadges() {
        openGamification("student1");
        assertEquals(List.of("MISSIONS", "BADGES", "STATS", "AVATAR"), tabs());
        StudentBadgesFragment page = tab("BADGES", StudentBadgesFragment.class);
        RecyclerView list = in(page, R.id.badge_list_recycler_view);
        row(list, "Star reader");
        // Exactly one badge is listed, the one already stored.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void studentSeesHisBadgesBeyondTheFirstPage() {
        JsonObject badge = backend.store().table("user_badges").get(1).deepCopy();
        badge.remove("id");
        // Eleven copies plus the stored badge make twelve, so waiting for twelve items checks that
        // the list keeps loading past its first page.
        for (int i = 0; i < 11; i++) {
            backend.store().table("user_badges").insert(badge.deepCopy());
        }
        openGamification("student1");
        RecyclerView list = in(tab("BADGES", StudentBadgesFragment.class), R.id.badge_list_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void studentSeesHisElecsAndStars() {
        openGamification("student1");
        StatsFragment page = tab("STATS", StatsFragment.class);
        waitFor(() -> "60".contentEquals(this.<TextView>in(page, R.id.elec_counter).getText()));
        // Both counters load after the page opens, so each one is waited for.
        waitFor(() -> "5".contentEquals(this.<TextView>in(page, R.id.star_counter).getText()));
    }
}
