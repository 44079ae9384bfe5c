/*
 * Checks the avatar tab and the themes screen for student1, who starts with 60 elecs. Tests reach
 * the themes screen through openThemes and pick a theme row by its shown text. They confirm in the
 * dialog tagged THEME_DIALOG, then check both the screen and the backend's user_themes and
 * user_avatars tables.
 */
package com.lorriza.android.ui.gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorriza.android.R;

import org.junit.Test;

import java.util.List;

/** My avatar, browse and unlock themes (and one too dear), edit my avatar. */
public class AvatarTest extends GamificationAppTest {

    @Test
    public void studentSeesHisAvatar() {
        openGamification("student1");
        AvatarFragment page = tab("AVATAR", AvatarFragment.class);
        // The avatar page must ask for parts 1 and 2 in a single request with per_page=0.
        waitForRequest("GET /auth/gamification/avatar/parts?per_page=0&id=1&id=2");
        waitFor(() -> in(page, R.id.loading_circular_indicator).getVisibility() == View.GONE);
        assertEquals(View.GONE, in(page, R.id.error_status).getVisibility());
    }

    @Test
    public void studentUnlocksThemeWithHisElecs() {
        AvatarThemeFragment themes = openThemes();
        RecyclerView list = in(themes, R.id.themes_list_recycler_view);
        row(list, "Unlocked");
        row(list, "Unlock at 500 elecs");
        // With 60 elecs, the 50-elec theme can be afforded and the 500-elec one cannot.
        row(list, "Unlock at 50 elecs").performClick();
        DialogFragment dialog = dialog(themes, "THEME_DIALOG");
        in(dialog, R.id.submit).performClick();

        row(list, "Unlocked");
        // 60 elecs minus the 50-elec price leaves 10.
        waitFor(() -> "10".contentEquals(this.<TextView>in(themes, R.id.elecs).getText()));
        assertEquals(2, backend.store().table("user_themes").all().get(0).get("theme_id").getAsInt());
        // texts collects every visible text in the list in row order, so the list must now show
        // two unlocked themes and then the 500-elec one.
        assertEquals(List.of("Unlocked", "Unlocked", "Unlock at 500 elecs"), texts(list));
    }

    @Test
    public void themeDearerThanHisElecsIsRefused() {
        AvatarThemeFragment themes = openThemes();
        RecyclerView list = in(themes, R.id.themes_list_recycler_view);
        row(list, "Unlock at 500 elecs").performClick();
        in(dialog(themes, "THEME_DIALOG"), R.id.submit).performClick();

        waitForRequest("POST /auth/gamification/avatar/user/themes");
        // String.valueOf keeps the check from failing on null while no dialog message exists yet.
        waitFor(() -> String.valueOf(dialogMessage()).startsWith("You need 500 elecs"));
        assertEquals(0, backend.store().table("user_themes").size());
        // The balance stays at 60 and no theme is stored.
        assertEquals("60", this.<TextView>in(themes, R.id.elecs).getText().toString());
        assertTrue(texts(list).contains("Unlock at 500 elecs"));
    }

    @Test
    public void studentDressesHisAvatarFromAFreeTheme() {
        AvatarThemeFragment themes = openThemes();
        row(in(themes, R.id.themes_list_recycler_view), "Unlocked").performClick();
        waitFor(() -> destination() == R.id.editAvatarFragment);
        EditAvatarFragment editor = shownFragment();
        TabLayout zones = in(editor, R.id.tab_layout_themes);
        // The zone tabs load after navigation, and tab 1 must be Hair.
        waitFor(() -> zones.getTabCount() == 2);
        assertEquals("Hair", String.valueOf(zones.getTabAt(1).getText()));
        zones.getTabAt(1).select();
        RecyclerView parts = in(editor, R.id.avatar_parts_recycler_view);
        waitFor(() -> parts.getAdapter().getItemCount() == 2);
        // Scrolling first gets position 1 laid out, because findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        parts.scrollToPosition(1);
        idle();
        parts.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        in(editor, R.id.extended_fab).performClick();

        // The saved avatar_parts must read [1,3] once the picked part is stored.
        waitFor(() -> "[1,3]".equals(backend.store().table("user_avatars").all().get(0).get("avatar_parts").toString()));
        waitFor(() -> "Avatar updated".equals(dialogMessage()));
    }

    /**
     * Waits for the balance of 60, so each test starts from a loaded screen.
     */
    private AvatarThemeFragment openThemes() {
        openGamification("student1");
        in(tab("AVATAR", AvatarFragment.class), R.id.edit_fab).performClick();
        waitFor(() -> destination() == R.id.avatarThemeFragment);
        AvatarThemeFragment themes = shownFragment();
        waitFor(() -> "60".contentEquals(this.<TextView>in(themes, R.id.elecs).getText()));
        return themes;
    }
}
