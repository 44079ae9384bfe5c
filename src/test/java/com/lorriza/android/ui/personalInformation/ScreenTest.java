package com.lorriza.android.ui.personalInformation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.AppTest;
import com.lorriza.android.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Steps on the app's screens shared by the personal-information and school tests: the toolbar,
 * the settings sheet and the More menu, dialogs, lists and toasts.
 */
public abstract class ScreenTest extends AppTest {

    protected String text(@IdRes int id) {
        return String.valueOf(this.<TextView>view(id).getText());
    }

    protected void type(@IdRes int id, String value) {
        this.<TextView>view(id).setText(value);
    }

    /** Taps a toolbar item (person icon, bell, settings). */
    protected void toolbar(@IdRes int itemId) {
        shadowOf(controller.get()).clickMenuItem(itemId);
        idle();
    }

    /** Toolbar settings, then a row of the bottom sheet (About, Contact us, Devices, Log out). */
    protected void settingsSheet(@IdRes int rowId) {
        toolbar(R.id.settings);
        ShadowDialog.getLatestDialog().findViewById(rowId).performClick();
        idle();
    }

    /** The bottom navigation's More, then an item of its pop-up menu. */
    protected void more(@IdRes int itemId) {
        view(R.id.more).performClick();
        idle();
        List<View> roots = rootViews();
        Collections.reverse(roots);
        for (View root : roots) {
            ListView list = findShown(root, ListView.class);
            if (list == null) continue;
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof android.view.MenuItem
                        && ((android.view.MenuItem) adapter.getItem(i)).getItemId() == itemId) {
                    list.performItemClick(list.getChildAt(i), i, adapter.getItemId(i));
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no such item in the More menu");
    }

    /** A shown fragment of that type anywhere in the activity (dialogs and pages included), or null. */
    protected <T extends Fragment> T find(Class<T> type) {
        return search(controller.get().getSupportFragmentManager(), type);
    }

    /** Waits until a fragment of that type is shown with its view, and returns it. */
    protected <T extends Fragment> T await(Class<T> type) {
        waitFor(() -> find(type) != null && find(type).getView() != null);
        return find(type);
    }

    /** Taps the row of the list that shows the text (waits for it to load). */
    protected void clickRow(RecyclerView list, String text) {
        waitFor(() -> row(list, text) != null);
        row(list, text).performClick();
        idle();
    }

    /** The row of the list that shows the text, or null. */
    protected static View row(RecyclerView list, String text) {
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return null;
        if (list.getChildCount() < list.getAdapter().getItemCount() || list.isLayoutRequested()) {
            // rows below the fold too
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    protected static boolean shows(View view, String text) {
        if (view instanceof TextView) return String.valueOf(((TextView) view).getText()).contains(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Message of the latest dialog still showing, or null. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : String.valueOf(message.getText());
    }

    /** Taps the positive button of the latest dialog. */
    protected static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static <T extends Fragment> T search(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T inner = search(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static <T extends View> T findShown(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T inner = findShown(((ViewGroup) view).getChildAt(i), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** The windows' root views (pop-up menus live in windows of their own). */
    @SuppressWarnings("unchecked")
    private static List<View> rootViews() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
