/*
 * Shared helpers for the Robolectric tests of the Assignments tab, built on AppTest's sign-in,
 * waiting, view lookup and stub backend. openTab signs in, waits for the login's stored ids,
 * switches the bottom navigation to the assignments host and selects a tab, and page then finds
 * that tab's child fragment by its tag. Lookups by text lay a RecyclerView out at a fixed size so
 * its rows exist, then search each view tree depth-first for a TextView containing the text. Popup
 * menus are read from the newest window's ListView through reflection on WindowManagerGlobal.
 * Dialog helpers take Robolectric's latest dialog, set its value and press its positive button.
 */
package com.lorriza.android.ui.assignments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lorriza.android.AppTest;
import com.lorriza.android.R;
import com.lorriza.android.data.local.db.DigiDatabase;
import com.lorriza.android.utils.SharedPreferencesUtils;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Drives the Assignments tab: its four pages, their rows, popup menus, pickers and dialogs. */
public abstract class AssignmentsAreaTest extends AppTest {
    /**
     * Tab positions used both to select the TabLayout tab and to build the child fragment tag in
     * page, so they must follow the host's page order.
     */
    static final int ASSIGNMENTS = 0, CLASSWORK = 1, HOMEWORK = 2, WRITING = 3;

    /** Signs in, waits for the school (or individual teacher) the login stores, and opens a tab. */
    protected Fragment openTab(String username, int tab) {
        signIn(username);
        // Holds once either stored id differs from -1, which covers both a school account and an
        // individual teacher account.
        waitFor(() -> SharedPreferencesUtils.getCurrentSchoolYearId() != -1
                || SharedPreferencesUtils.getIndividualTeacherId() != -1);
        idle();
        // Selecting the bottom navigation item starts navigation, and the wait confirms the
        // destination before the tab is touched.
        this.<BottomNavigationView>view(R.id.nav_view).setSelectedItemId(R.id.assignmentsHostFragment);
        waitFor(() -> destination() == R.id.assignmentsHostFragment);
        TabLayout tabs = view(R.id.tab_layout);
        tabs.getTabAt(tab).select();
        idle();
        return page(tab);
    }

    /** The host's page at a position, once its view exists. */
    protected Fragment page(int position) {
        // A one-element array, because a lambda can capture only effectively final locals; the
        // fragment found inside the condition is passed out through it.
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            Fragment host = shownFragment();
            // The tag is "f" followed by the position, e.g. "f2" for HOMEWORK. The fragment is
            // also required to have a view, because callers reach its views through in(), which
            // calls requireView.
            found[0] = host.getChildFragmentManager().findFragmentByTag("f" + position);
            return found[0] != null && found[0].getView() != null;
        });
        return found[0];
    }

    /**
     * Fails with the id in the message when the view is absent, so a wrong page shows up as an
     * assertion rather than a later NullPointerException.
     */
    protected static <T extends View> T in(Fragment fragment, @IdRes int id) {
        T v = fragment.requireView().findViewById(id);
        assertNotNull("no view " + id, v);
        return v;
    }

    /** The row of a list showing the text (after it loads), laid out. */
    protected View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            // Layout runs inside the condition, so rows bound after the data loads are picked up
            // by a later check.
            laidOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The list, measured and laid out so that its rows exist. */
    protected static RecyclerView laidOut(RecyclerView list) {
        // An exact 1080 by 4000 size lets the list create and place its row views without a real
        // window; rows that would fall below that height are not laid out and so cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Whether any row of the list shows the text now. */
    protected static boolean shows(RecyclerView list, String text) {
        laidOut(list);
        // Unlike row, this checks once and does not wait, which suits asserting that a row is
        // absent.
        for (int i = 0; i < list.getChildCount(); i++) if (hasText(list.getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Depth-first search whose match is a substring, so "Exercises 1-5" finds a row showing
     * "Exercises 1-5 on page 13".
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** From the Assignments page: FAB, the first book of the library, one exercise ticked, Assign. */
    protected void chooseBookExercise(Fragment page, String exercise) {
        DigiDatabase db = DigiDatabase.getDigiDatabase(controller.get());
        // The query runs on a common-pool thread and is joined, keeping it off the main thread;
        // the FAB is pressed only once at least one available package is stored locally.
        waitFor(() -> !CompletableFuture.supplyAsync(() -> db.packageDao().getAvailablePackages()).join().isEmpty());
        in(page, R.id.fab).performClick();
        waitFor(() -> destination() == R.id.createAssignmentFragment);
        RecyclerView books = view(R.id.book_rv);
        waitFor(() -> laidOut(books).getChildCount() > 0);
        long held = backend.store().table("user_packages").whereEq("user_id", SharedPreferencesUtils.getUserId()).stream()
                .map(r -> r.get("package_id").getAsInt()).distinct().count();
        assertEquals("one row per package held", held, books.getAdapter().getItemCount());
        // The first book is opened by clicking its image view.
        books.getChildAt(0).findViewById(R.id.image).performClick();
        waitFor(() -> destination() == R.id.pickExerciseToAssignFragment);
        row(view(R.id.exercisesList), exercise).findViewById(R.id.checkbox).performClick();
        idle();
        view(R.id.assign_btn).performClick();
        waitFor(() -> destination() == R.id.assignFragment);
    }

    // ---- popup menus (appcompat MenuPopupHelper windows) ----

    @SuppressWarnings("unchecked")
    private static ListView popupList() {
        // Reads the private mViews list of WindowManagerGlobal, the root views of the added
        // windows, copied before the loop. It walks from the last entry back so the newest popup's
        // ListView is returned; any reflection failure becomes an AssertionError.
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = new ArrayList<>((List<View>) views.get(instance));
            for (int i = roots.size() - 1; i >= 0; i--) {
                ListView list = findList(roots.get(i));
                if (list != null) return list;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no popup menu shown");
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** Titles of the popup menu on screen. */
    protected static List<String> popupItems() {
        ListAdapter adapter = popupList().getAdapter();
        List<String> titles = new ArrayList<>();
        // Each adapter item is cast to a MenuItem; String.valueOf turns a null title into "null"
        // rather than throwing.
        for (int i = 0; i < adapter.getCount(); i++) titles.add(String.valueOf(((android.view.MenuItem) adapter.getItem(i)).getTitle()));
        return titles;
    }

    /** Opens a row's "more" menu and picks an entry. */
    protected void choose(View rowView, String title) {
        rowView.findViewById(R.id.more).performClick();
        idle();
        ListView list = popupList();
        // The title's position in the popup decides which item is clicked; the assertion lists the
        // shown titles when it is missing.
        int index = popupItems().indexOf(title);
        assertTrue(title + " not in " + popupItems(), index >= 0);
        // performItemClick fires the list's item click listener with the index as both position
        // and id, with no row view needed.
        list.performItemClick(null, index, index);
        idle();
    }

    // ---- dialogs ----

    protected static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        return d;
    }

    protected static void clickPositive(Dialog d) {
        // Handles both the AppCompat and the framework AlertDialog; DatePickerDialog and
        // TimePickerDialog extend the framework one, so pickDate and pickTime reach the second
        // branch.
        Button b = d instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        b.performClick();
        idle();
    }

    /** Taps the date field, sets the day a number of days ahead and confirms. */
    protected static void pickDate(View field, int daysAhead) {
        field.performClick();
        idle();
        Calendar day = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls into the next month when needed, e.g. the 30th of a 31-day
        // month plus 3 gives the 2nd of the following month.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        DatePickerDialog d = (DatePickerDialog) latestDialog();
        // Calendar.MONTH is zero-based, as DatePicker's month is, so it is passed through
        // unchanged.
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        clickPositive(d);
    }

    /** Taps the time field, sets the time and confirms. */
    protected static void pickTime(View field, int hour, int minute) {
        field.performClick();
        idle();
        TimePickerDialog d = (TimePickerDialog) latestDialog();
        d.updateTime(hour, minute);
        clickPositive(d);
    }

    /** Taps the row of a picker dialog's list that shows the text. */
    protected void pickFromDialog(@IdRes int listId, String text) {
        Dialog[] d = new Dialog[1];
        // Waits until the latest dialog holds the list, since the dialog appears only after the
        // tap has been processed.
        waitFor(() -> {
            d[0] = ShadowDialog.getLatestDialog();
            return d[0] != null && d[0].findViewById(listId) != null;
        });
        RecyclerView list = d[0].findViewById(listId);
        // The TextView with the text is clicked when it has its own click listener; otherwise the
        // whole row is clicked, as the handler may sit on either.
        View target = textView(row(list, text), text);
        (target.hasOnClickListeners() ? target : row(list, text)).performClick();
        idle();
    }

    /**
     * Same depth-first substring search as hasText, but returns the matching view, or null when
     * none matches.
     */
    static View textView(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = textView(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
