/*
 * Opens each online reader from a library row's read-online icon and checks that the page it
 * loaded is served only with the cookies the reader stored in CookieManager; without them the
 * server answers 403. The EPUB reader is also checked for paging its spine. Another test expires a
 * package on the server after the list has shown it and inspects the first Sentry event. A
 * teacher's bulb opens an answers sheet, and each WebView of the pager is searched for the
 * showAnswers script.
 */
package com.lorriza.android.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.lorriza.android.R;
import com.lorriza.android.ui.library.onlineRead.digiPub.DigiPubOnlineActivity;
import com.lorriza.android.ui.library.onlineRead.ePub.EpubOnlineActivity;
import com.lorriza.android.ui.library.onlineRead.html5.Html5OnlineActivity;

import org.junit.Test;

/** Online readers behind the signed cookies; the answers bulb; a reader's error reported. */
public class OnlineTest extends LibraryAppTest {
    /** The page at that URL fetched with the cookies the reader gave the WebView, and without. */
    private static String[] withAndWithoutCookies(String url) {
        // CookieManager is a process-wide singleton, so the cookies the reader set for this URL
        // can be read back here.
        String cookies = CookieManager.getInstance().getCookie(url);
        assertNotNull(cookies);
        // fetch returns the status code as a string first and the body second; the request without
        // cookies must be refused with 403.
        assertEquals("403", fetch(url, null)[0]);
        // The response fetched with cookies is returned, so callers can assert on its status and
        // its body.
        return fetch(url, cookies);
    }

    private EpubOnlineActivity openEpubOnline(String username) {
        openLibrary(username, "English Grammar 1");
        click("English Grammar 1", R.id.read_online_icon);
        EpubOnlineActivity reader = started(EpubOnlineActivity.class);
        // Once page1.xhtml has loaded in the pager, the first spine item is showing and the reader
        // is ready for the tests.
        waitFor(() -> loaded(reader.findViewById(R.id.view_pager), "/OPS/page1.xhtml") != null);
        return reader;
    }

    @Test
    public void epubOnlineReadsTheOpfWithTheCookiesAndPagesTheSpine() {
        EpubOnlineActivity reader = openEpubOnline("student1");
        // The two adapter items are the two spine pages listed in the OPF.
        assertEquals(2, ((ViewPager2) reader.findViewById(R.id.view_pager)).getAdapter().getItemCount());
        // The OPF is fetched under /cdn/ and one word-character segment, which the \w+ pattern
        // matches.
        assertTrue(backend.requestLog().stream().anyMatch(r -> r.matches("GET /cdn/\\w+/OPS/package.opf")));
        String[] page = withAndWithoutCookies(loaded(reader.findViewById(R.id.view_pager), "/OPS/page1.xhtml"));
        assertEquals("200", page[0]);
        assertTrue(page[1].contains("Unit 1: Reading"));
    }

    @Test
    public void html5OnlineLoadsTheIndexWithTheCookies() {
        openLibrary("student1", "Maths Practice");
        click("Maths Practice", R.id.read_online_icon);
        Html5OnlineActivity reader = started(Html5OnlineActivity.class);
        waitFor(() -> loaded(reader.findViewById(R.id.html_web_view), "/index.html") != null);
        assertTrue(withAndWithoutCookies(loaded(reader.findViewById(R.id.html_web_view), "/index.html"))[1].contains("<h1>Maths Practice</h1>"));
    }

    @Test
    public void digiPubOnlineLoadsTheIndexWithTheCookies() {
        openLibrary("student1", "DigiPub Stories");
        click("DigiPub Stories", R.id.read_online_icon);
        DigiPubOnlineActivity reader = started(DigiPubOnlineActivity.class);
        waitFor(() -> loaded(reader.findViewById(R.id.digi_pub_web_view), "/index.html") != null);
        assertTrue(withAndWithoutCookies(loaded(reader.findViewById(R.id.digi_pub_web_view), "/index.html"))[1].contains("Chapter 1"));
    }

    @Test
    public void aRefusedReadReachesSentryWithTheUserId() {
        openLibrary("student1", "English Grammar 1");
        // The access ends on the server after the list showed the book: the read is refused.
        backend.store().table("user_packages").get(1).addProperty("expires", 0);
        click("English Grammar 1", R.id.read_online_icon);
        started(EpubOnlineActivity.class);
        waitFor(() -> !backend.sentryEvents().isEmpty());
        JsonObject event = backend.sentryEvents().get(0);
        // The event keeps its exceptions under exception.values; the first entry has the plain
        // Exception type and carries the server's refusal message as its value.
        JsonObject exception = event.getAsJsonObject("exception").getAsJsonArray("values").get(0).getAsJsonObject();
        assertEquals("Exception", exception.get("type").getAsString());
        assertTrue(exception.get("value").getAsString().contains("Your access to this package has expired"));
        // The user id is sent as a string; 1 is student1.
        assertEquals("1", event.getAsJsonObject("user").get("id").getAsString());
    }

    @Test
    public void aTeachersBulbShowsTheAnswersOnThePage() {
        EpubOnlineActivity reader = openEpubOnline("teacher1");
        // The bulb menu item opens a bottom sheet, which is then looked up by its tag.
        shadowOf(reader).clickMenuItem(R.id.lightBulbCheat);
        idle();
        DialogFragment sheet = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("Modal Bottom Iterative Answers");
        assertNotNull(sheet);
        sheet.getDialog().findViewById(R.id.modal_bottom_sheet_show_all_answers).performClick();
        idle();
        boolean shown = false;
        // Each pager page holds its own WebView, so the script may have run in any of them, and
        // the last JavaScript evaluated in each one is checked.
        for (WebView web : webViews(reader.findViewById(R.id.view_pager))) {
            String script = shadowOf(web).getLastEvaluatedJavascript();
            shown |= script != null && script.contains("AIE.Qaa.CustomFeature.showAnswers");
        }
        assertTrue(shown);
    }
}
