package com.lorriza.android.ui.gamification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorriza.android.AppTest;
import com.lorriza.android.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Opens More, then Gamification, as a person does, and reads the tab pages and their lists. */
abstract class GamificationAppTest extends AppTest {

    /** Signs in, opens More in the bottom navigation and picks Gamification from its menu. */
    protected void openGamification(String username) {
        signIn(username);
        idle();
        view(R.id.more).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItemImpl) list.getAdapter().getItem(i)).getItemId() == R.id.gameficationFragment) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        waitFor(() -> destination() == R.id.gameficationFragment);
        idle();
    }

    /** The titles of the tabs, in order. */
    protected List<String> tabs() {
        TabLayout tabs = view(R.id.tab_layout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(String.valueOf(tabs.getTabAt(i).getText()));
        return out;
    }

    /** Selects the tab with that title and returns the page fragment it shows. */
    protected <T extends Fragment> T tab(String title, Class<T> page) {
        this.<TabLayout>view(R.id.tab_layout).getTabAt(tabs().indexOf(title)).select();
        Fragment host = shownFragment();
        waitFor(() -> pageOf(host, page) != null && pageOf(host, page).getView() != null);
        idle();
        return pageOf(host, page);
    }

    private static <T extends Fragment> T pageOf(Fragment host, Class<T> page) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (page.isInstance(f)) return page.cast(f);
        return null;
    }

    /** The dialog fragment shown under that tag by the fragment, once its view exists. */
    protected static DialogFragment dialog(Fragment owner, String tag) {
        waitFor(() -> owner.getChildFragmentManager().findFragmentByTag(tag) != null
                && owner.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        idle();
        return (DialogFragment) owner.getChildFragmentManager().findFragmentByTag(tag);
    }

    protected static <T extends View> T in(Fragment f, @IdRes int id) {
        return f.requireView().findViewById(id);
    }

    /** Waits for a list row showing that text and returns the row. */
    protected static View row(RecyclerView list, String text) {
        waitFor(() -> rowOrNull(list, text) != null);
        return rowOrNull(list, text);
    }

    private static View rowOrNull(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Every text shown under the view. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The message of the dialog shown last, null when it has none. */
    protected static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null ? null : d.findViewById(android.R.id.message);
        return message == null ? null : String.valueOf(message.getText());
    }


    /** Waits until the stand-in has received a request starting with that text. */
    protected void waitForRequest(String start) {
        waitFor(() -> backend.requestLog().stream().anyMatch(r -> r.startsWith(start)));
        idle();
    }

    protected static void assertShown(View v) {
        assertEquals(View.VISIBLE, v.getVisibility());
    }
}
