/*
 * Drives the library screen end to end: each test opens the library for a user through
 * openLibrary, waits on the package list, then checks rows, icons and the requests the backend
 * logged. The sort is chosen on the filter destination and applied after navigating back. The
 * platforms and apps chips switch the list between two sets of packages. Platform rows start a
 * Custom Tab, whose URI is compared with the launch row the backend stored. The show-answers tests
 * insert a setting row before opening the library, so the row is already there when the app asks
 * for it.
 */
package com.lorriza.android.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SearchView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.gson.JsonObject;
import com.lorriza.android.R;
import com.lorriza.android.adapters.PackageAdapter;
import com.lorriza.android.utils.SharedPreferencesUtils;

import org.junit.Test;

import java.util.List;

/** Browse, search, sort and switch the library; the show-answers setting; platform launches. */
public class LibraryTest extends LibraryAppTest {
    @Test
    public void studentBrowsesActiveReaderPackagesWithIconsByModeExpiryAndDownload() {
        openLibrary("student1", "English Grammar 1");
        // Waiting for all five rows first keeps the exact-order assertion below from racing the
        // list's loading.
        waitForList(() -> titles().size() == 5);
        // The titles come back in ascending title order, which matches the
        // sort_by=Package.title.asc request checked below.
        assertEquals(List.of("DigiPub Stories", "English Grammar 1", "History Expired", "Maths Practice", "Science Online"), titles());
        // English Grammar 1 offers both download and online reading, Science Online offers only
        // online reading, and the expired package offers neither.
        assertTrue(shown("English Grammar 1", R.id.download_icon) && shown("English Grammar 1", R.id.read_online_icon));
        assertTrue(shown("Science Online", R.id.read_online_icon) && !shown("Science Online", R.id.download_icon));
        assertFalse(shown("History Expired", R.id.download_icon) || shown("History Expired", R.id.read_online_icon));
        // The request must match exactly, query order included: one page of ten packages sorted by
        // title ascending.
        assertTrue(backend.requestLog().contains("GET /auth/pkg/user/packages?per_page=10&sort_by=Package.title.asc"));
        // a row reused for a package not on disk drops the downloaded package's read and delete icons
        assertTrue(packageDir(1).mkdirs());
        PackageAdapter adapter = (PackageAdapter) list().getAdapter();
        // A single holder is created with view type 0 and bound twice by hand, so the same row
        // object is reused just as the list would recycle it.
        PackageAdapter.PackageViewHolder holder = adapter.createViewHolder(list(), 0);
        adapter.bindViewHolder(holder, titles().indexOf("English Grammar 1"));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.read_icon).getVisibility());
        // Rebinding the same holder to a package with no directory must hide the icons the
        // previous bind turned on.
        adapter.bindViewHolder(holder, titles().indexOf("Maths Practice"));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.read_icon).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.delete_icon).getVisibility());
    }

    @Test
    public void searchAsksTheServerForMatchingTitles() {
        openLibrary("student1", "English Grammar 1");
        // Passing true submits the query; the log check below shows the term reaching the server
        // as a like filter, with the brackets URL-encoded as %5B and %5D.
        this.<SearchView>view(R.id.search_view).setQuery("gram", true);
        // Waiting for exact equality proves the list was replaced by the result, not merely added
        // to.
        waitForList(() -> titles().equals(List.of("English Grammar 1")));
        assertTrue(backend.requestLog().stream().anyMatch(r -> r.contains("Package.title%5Blike%5D=gram")));
    }

    @Test
    public void sortByExpiryPutsTheLongestLastingFirst() {
        openLibrary("student1", "English Grammar 1");
        // The sort is chosen on the filter destination and takes effect once the user comes back,
        // so the test navigates there, picks it and pops back.
        view(R.id.filter).performClick();
        waitFor(() -> destination() == R.id.libraryFragmentFilterFragment);
        view(R.id.byPackageExpirationDate).performClick();
        nav().popBackStack();
        waitFor(() -> destination() == R.id.libraryFragment);
        // An extra idle runs work queued on the main looper by the navigation before the list is
        // polled.
        idle();
        // The guard needs more than four rows and the new first title, so the earlier
        // title-ordered list is not mistaken for the sorted one.
        waitForList(() -> titles().size() > 4 && titles().get(0).equals("English Grammar 1"));
        // Only the first four rows are compared; the fifth row's place is not asserted.
        assertEquals(List.of("English Grammar 1", "DigiPub Stories", "Maths Practice", "Science Online"), titles().subList(0, 4));
        // The choice is saved in preferences as the same field.direction string that is sent as
        // sort_by.
        assertEquals("expires.desc", SharedPreferencesUtils.getLibraryFilterSort());
        assertTrue(backend.requestLog().stream().anyMatch(r -> r.contains("sort_by=expires.desc")));
    }

    @Test
    public void platformsChipShowsThePlatformPackages() {
        openLibrary("student1", "English Grammar 1");
        // The platforms chip swaps in a different set of packages, each read through its own
        // platform button.
        view(R.id.chip_platforms).performClick();
        waitForList(() -> titles().equals(List.of("MagniLearn Maths", "Praktika English", "Ziptales Reading")));
        assertTrue(shown("Ziptales Reading", R.id.read_platforms) && shown("MagniLearn Maths", R.id.read_platforms));
        view(R.id.chip_apps).performClick();
        // Waiting for Science Online as well as a count of five ensures the rows were rebound
        // after switching back to apps.
        waitForList(() -> titles().size() == 5 && row("Science Online") != null);
        // Rows the list reuses show their own package's mode and no earlier platform button.
        assertFalse(shown("Science Online", R.id.download_icon) || shown("DigiPub Stories", R.id.read_platforms));
    }

    @Test
    public void aStudentGetsTheSchoolsShowAnswersSetting() {
        // The school-level row is keyed by sub_school_id 1, which LoginTest asserts is student1's
        // sub school.
        backend.store().table("sub_school_settings").insert(setting("sub_school_id", 1));
        openLibrary("student1", "English Grammar 1");
        // The preference getter itself serves as the condition, so the wait ends once the saved
        // setting turns true.
        waitFor(SharedPreferencesUtils::getShowAnswersForStudentSetting);
    }

    @Test
    public void aStudentOfAnIndividualTeacherGetsTheTeachersShowAnswersSetting() {
        // student2's setting comes from the individual teacher table; the logged request shows
        // teacher 6 queried with page=1, per_page=0 and setting_id=11.
        backend.store().table("individual_teacher_settings").insert(setting("teacher_id", 6));
        openLibrary("student2", "English Grammar 1");
        waitFor(SharedPreferencesUtils::getShowAnswersForStudentSetting);
        assertTrue(backend.requestLog().contains("GET /auth/individual-teacher/teacher/settings?page=1&per_page=0&setting_id=11&teacher_id=6"));
    }

    /** Setting 11 (show answers to students) switched on for that owner. */
    private static JsonObject setting(String owner, int id) {
        // owner names the column that ties the setting to a school or a teacher, so one helper
        // serves both tables.
        JsonObject setting = new JsonObject();
        setting.addProperty(owner, id);
        setting.addProperty("setting_id", 11);
        setting.addProperty("active", true);
        return setting;
    }

    @Test
    public void ziptalesOpensTheLaunchUrlInACustomTab() {
        openLibrary("student1", "English Grammar 1");
        view(R.id.chip_platforms).performClick();
        waitForList(() -> row("Ziptales Reading") != null);
        // The tap goes to the row's platform read button, not to the row itself.
        click("Ziptales Reading", R.id.read_platforms);
        Intent tab = customTab();
        assertEquals("/platforms/ziptale", tab.getData().getPath());
        // The first platform_launches row is the one this tap created, and its token must be the
        // one carried in the tab's URI.
        String token = backend.store().table("platform_launches").all().get(0).get("token").getAsString();
        assertEquals(token, tab.getData().getQueryParameter("token"));
    }

    @Test
    public void magniLearnLaunchesWithTheStudentsClassesInACustomTab() {
        openLibrary("student1", "English Grammar 1");
        view(R.id.chip_platforms).performClick();
        waitForList(() -> row("MagniLearn Maths") != null);
        click("MagniLearn Maths", R.id.read_platforms);
        Intent tab = customTab();
        // The first magnilearn_launches row belongs to this tap; its id forms the last path
        // segment, and it stores type_id 1 and the student's name.
        JsonObject launch = backend.store().table("magnilearn_launches").all().get(0);
        assertEquals("/platforms/magnilearn/" + launch.get("id").getAsInt(), tab.getData().getPath());
        assertEquals(1, launch.get("type_id").getAsInt());
        assertEquals("Sam Student", launch.get("name").getAsString());
    }

    /** The Custom Tab the library started: a VIEW intent carrying the custom-tabs session extra. */
    private Intent customTab() {
        // Peeking waits without consuming; getNextStartedActivity then removes the intent, so a
        // later call sees the next one.
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // CustomTabsIntent.Builder always puts EXTRA_SESSION on its VIEW intent, so this extra
        // tells a tab apart from a plain browser view.
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        return intent;
    }
}
