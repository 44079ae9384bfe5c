/*
 * Robolectric tests of the library's package downloads and its offline readers. A download starts
 * from a row's icon and runs under WorkManager until the row offers reading. The tests then check
 * the unzipped files under packageDir, the Room tables through rows() and the backend's request
 * log. Readers come from started() and are probed with fetch() against the local server that
 * serves their pages. The score tests call each reader's WebView JavaScript bridge directly and
 * read the attempts back from the store, including one queued while the backend is stopped and
 * sent later.
 */
package com.lorriza.android.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.database.Cursor;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lorriza.android.R;
import com.lorriza.android.data.local.db.DigiDatabase;
import com.lorriza.android.ui.interfaces.JsDigiPubInterface;
import com.lorriza.android.ui.interfaces.JsEpubInterface;
import com.lorriza.android.ui.library.offlineRead.digiPub.DigiPubOfflineActivity;
import com.lorriza.android.ui.library.offlineRead.ePub.EpubOfflineActivity;
import com.lorriza.android.ui.library.offlineRead.html5.Html5OfflineActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

/** Download, cancel and delete; offline readers; scores from a reader. */
public class DownloadTest extends LibraryAppTest {
    /** Downloads the package of that row and waits until the row offers reading. */
    private void download(String title) {
        click(title, R.id.download_icon);
        // waitOnNetwork keeps reporting a connected network, which WorkManager's network
        // constraint needs before the download runs. Reading is offered only once the progress
        // indicator is gone.
        waitOnNetwork(() -> shown(title, R.id.read_icon) && !shown(title, R.id.download_progress_indicator));
    }

    private EpubOfflineActivity openEpubOffline() {
        openLibrary("student1", "English Grammar 1");
        download("English Grammar 1");
        click("English Grammar 1", R.id.read_icon);
        EpubOfflineActivity reader = started(EpubOfflineActivity.class);
        // The reader is ready only when a page WebView has loaded /OPS/page1.xhtml.
        waitFor(() -> loaded(reader.findViewById(R.id.view_pager), "/OPS/page1.xhtml") != null);
        return reader;
    }

    @Test
    public void downloadRunsThroughWorkManagerAndTheRowShowsProgressThenCompletion() {
        // A 1500 ms delay on the file keeps the download running long enough for the progress and
        // cancel views to be seen.
        System.setProperty("stub.backend.fileDelayMillis", "1500");
        openLibrary("student1", "English Grammar 1");
        click("English Grammar 1", R.id.download_icon);
        waitOnNetwork(() -> shown("English Grammar 1", R.id.download_progress_indicator));
        assertTrue(shown("English Grammar 1", R.id.cancel_package_download));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The download's notification (id 200) carries a Cancel action as its first action.
        assertEquals("Cancel", String.valueOf(shadowOf(notifications).getNotification(200).actions[0].title));
        waitOnNetwork(() -> shown("English Grammar 1", R.id.read_icon) && !shown("English Grammar 1", R.id.download_progress_indicator));
        assertTrue(shown("English Grammar 1", R.id.delete_icon));
        // The package's OPF file inside folder 1 shows that the zip was unzipped there.
        assertTrue(new File(packageDir(1), "OPS/package.opf").isFile());
        assertEquals(1, backend.store().table("package_downloads").size());
        // The zip is fetched through a signed URL of the form GET /signed/<token>/package.zip.
        assertTrue(backend.requestLog().stream().anyMatch(r -> r.matches("GET /signed/\\w+/package.zip")));
    }

    @Test
    public void aSecondDownloadKeepsTheFirstPackageInItsOwnFolder() {
        openLibrary("student1", "English Grammar 1");
        download("English Grammar 1");
        download("Maths Practice");
        assertTrue(new File(packageDir(1), "OPS/package.opf").isFile());
        // Package 1 keeps its OPF file after package 2 is unzipped into folder 2.
        assertTrue(new File(packageDir(2), "index.html").isFile());
    }

    @Test
    public void cancelStopsTheDownload() {
        // The longer 4000 ms delay makes sure the cancel click lands while the file is still
        // downloading.
        System.setProperty("stub.backend.fileDelayMillis", "4000");
        openLibrary("student1", "English Grammar 1");
        click("English Grammar 1", R.id.download_icon);
        waitOnNetwork(() -> shown("English Grammar 1", R.id.cancel_package_download));
        click("English Grammar 1", R.id.cancel_package_download);
        waitFor(() -> !shown("English Grammar 1", R.id.cancel_package_download)
                && !shown("English Grammar 1", R.id.download_progress_indicator));
        assertFalse(shown("English Grammar 1", R.id.read_icon));
        // After a cancel, no package folder is left behind and the row offers no reading.
        assertFalse(packageDir(1).exists());
    }

    @Test
    public void deleteRemovesTheFilesAndTheStoredDetails() {
        openLibrary("student1", "English Grammar 1");
        download("English Grammar 1");
        click("English Grammar 1", R.id.delete_icon);
        // The delete confirmation is a child of the shown fragment, unlike the activity-level
        // pickers in the gamification tests.
        DialogFragment dialog = (DialogFragment) shownFragment().getChildFragmentManager().findFragmentByTag("Delete Package Dialog");
        assertNotNull(dialog);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !packageDir(1).exists() && !shown("English Grammar 1", R.id.read_icon));
        // The offline_package table must become empty as well, so the package's stored details are
        // removed along with its files.
        waitFor(() -> rows("offline_package") == 0);
    }

    @Test
    public void epubOfflineServesTheDecryptedPagesFromTheEmbeddedServer() {
        EpubOfflineActivity reader = openEpubOffline();
        // The sample EPUB has two pages, one per pager item.
        assertEquals(2, ((ViewPager2) reader.findViewById(R.id.view_pager)).getAdapter().getItemCount());
        String[] page = fetch(loaded(reader.findViewById(R.id.view_pager), "/OPS/page1.xhtml"), null);
        assertEquals("200", page[0]);
        assertTrue(page[1].contains("Unit 1: Reading"));
        // A path outside the package, on the same host, gets a 403 from the reader's server.
        assertEquals("403", fetch(page1Sibling(reader, "/shared_prefs/x.xml"), null)[0]);
    }

    private static String page1Sibling(EpubOfflineActivity reader, String path) {
        String url = loaded(reader.findViewById(R.id.view_pager), "/OPS/page1.xhtml");
        return url.substring(0, url.indexOf('/', "http://".length())) + path;
    }

    @Test
    public void html5OfflineServesTheDecryptedIndexAndItsStylesheet() {
        openLibrary("student1", "Maths Practice");
        download("Maths Practice");
        click("Maths Practice", R.id.read_icon);
        Html5OfflineActivity reader = started(Html5OfflineActivity.class);
        // HTML5 packages load from /packages/<id>/index.html; this is package 2.
        String index = loaded(reader.findViewById(R.id.html_web_view), "/packages/2/index.html");
        assertTrue(fetch(index, null)[1].contains("<h1>Maths Practice</h1>"));
        // The stylesheet is fetched by a path relative to the index, so the server must serve
        // files other than the entry page.
        String[] css = fetch(index.replace("index.html", "css/style.css"), null);
        assertEquals("200", css[0]);
        assertTrue(css[1].contains("h1 {"));
    }

    @Test
    public void aSecondPackageReadAfterAFirstOpensItsOwnPage() {
        openLibrary("student1", "Maths Practice");
        download("Maths Practice");
        download("DigiPub Stories");
        click("Maths Practice", R.id.read_icon);
        // The first reader is closed so that the second tap has to start a fresh one.
        started(Html5OfflineActivity.class).finish();
        // The device key as the library's observers get it: once more for the second tap.
        List<String> keys = new ArrayList<>();
        new ViewModelProvider(controller.get()).get(LibraryViewModel.class).getSymmetricKey().observeForever(keys::add);
        click("DigiPub Stories", R.id.read_icon);
        // observeForever first delivers the key the LiveData already holds, and the second tap
        // delivers it once more, so two entries are expected.
        waitFor(() -> keys.size() == 2);
        DigiPubOfflineActivity reader = started(DigiPubOfflineActivity.class);
        // Only one reader was started for that tap; no other start request is waiting.
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
        // The DigiPub package is served from /packages/11, not from the first reader's package.
        assertTrue(fetch(loaded(reader.findViewById(R.id.digi_pub_web_view), "/packages/11/index.html"), null)[1].contains("Chapter 1"));
    }

    @Test
    public void digiPubOfflineServesThePackageAndSendsThePagesScore() throws ReflectiveOperationException {
        openLibrary("student1", "DigiPub Stories");
        download("DigiPub Stories");
        click("DigiPub Stories", R.id.read_icon);
        DigiPubOfflineActivity reader = started(DigiPubOfflineActivity.class);
        String index = loaded(reader.findViewById(R.id.digi_pub_web_view), "/packages/11/index.html");
        assertTrue(fetch(index, null)[1].contains("Chapter 1: The lost key."));
        assertEquals("200", fetch(index.replace("index.html", "css/style.css"), null)[0]);
        // The page's setContents, setActivity and setScore(payload), each passing JSON.stringify(payload).
        JsDigiPubInterface bridge = (JsDigiPubInterface) shadowOf((WebView) reader.findViewById(R.id.digi_pub_web_view)).getJavascriptInterface("JAVASCRIPT_OBJECT");
        // The page hands over one activity object: its id 301, its module and its skill type.
        String activity = "{\"activityid\":301,\"activityname\":\"Chapter 1\",\"moduleid\":30,\"modulename\":\"Stories\",\"skilltypename\":\"Reading\"}";
        bridge.sendContents("[" + activity + "]");
        // The contents list fills the recycler, so the bridge is given time to build the adapter
        // before the activity is selected.
        waitFor(() -> ((RecyclerView) reader.findViewById(R.id.digi_pub_recyclerview)).getAdapter() != null);
        bridge.sendActivity(activity);
        Method sendScore = JsDigiPubInterface.class.getMethod("sendScore", String.class);
        // The method must carry @JavascriptInterface, because a WebView exposes only annotated
        // methods to the page's script. It is then called by reflection with the page's payload.
        assertTrue(sendScore.isAnnotationPresent(JavascriptInterface.class));
        sendScore.invoke(bridge, "{\"score\":70,\"answers\":{\"q1\":\"key\"}}");
        waitFor(() -> backend.store().table("attempts").whereEq("activity_id", 301).size() == 1);
        // The attempt reaches the store with the score 70 from the payload.
        assertEquals(70, backend.store().table("attempts").whereEq("activity_id", 301).get(0).get("score").getAsInt());
    }

    @Test
    public void aMissingVideoIsFetchedOnDemandAndThenServed() {
        EpubOfflineActivity reader = openEpubOffline();
        // The video path is the absolute path of the file inside package folder 1, asked of the
        // same server as the pages.
        String video = page1Sibling(reader, packageDir(1).getAbsolutePath() + "/OPS/video/clip.mp4");
        // The first request cannot serve the file yet, but it starts the on-demand video work.
        assertNotEquals("200", fetch(video, null)[0]);
        // The unique work holds two items, both of which must succeed. The network callbacks keep
        // their constraint met meanwhile.
        waitOnNetwork(() -> videoWork().size() == 2 && videoWork().stream().allMatch(w -> w.getState() == WorkInfo.State.SUCCEEDED));
        assertEquals("LORRIZA-SAMPLE-VIDEO", fetch(video, null)[1]);
        // The video is downloaded through an authenticated package path that ends in the file's
        // name.
        assertTrue(backend.requestLog().stream().anyMatch(r -> r.matches("GET /auth/pkg/packages/1/download/[^/]+/clip.mp4")));
    }

    @Test
    public void aScoreReachesTheServerAndOneMadeOfflineIsQueuedAndSentLater() {
        EpubOfflineActivity reader = openEpubOffline();
        ((ViewPager2) reader.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        waitFor(() -> loaded(reader.findViewById(R.id.view_pager), "/OPS/page2.xhtml") != null);
        JsEpubInterface bridge = bridgeOf(reader, "/OPS/page2.xhtml");
        // The answers value is itself a JSON string, escaped inside the outer JSON.
        bridge.saveScoreFromWebView("{\"score\":\"80\",\"answers\":\"{\\\"q1\\\":\\\"walks\\\"}\"}");
        waitFor(() -> scores().size() == 1);
        assertEquals(80, scores().get(0).get("score").getAsInt());

        // With the backend stopped, the second score cannot be sent and is kept in the
        // saved_attempts table.
        backend.stop();
        bridge.saveScoreFromWebView("{\"score\":\"60\",\"answers\":\"{}\"}");
        waitFor(() -> rows("saved_attempts") == 1);
        backend.start();
        // Leaving the reader with the backend running again sends the queued attempt. The
        // saved_attempts table is then empty again.
        reader.onBackPressed();
        waitFor(() -> scores().size() == 2 && rows("saved_attempts") == 0);
        assertEquals(60, scores().get(1).get("score").getAsInt());
    }

    /** The attempts the stand-in holds for the sample's exercise page (activity 102). */
    private List<JsonObject> scores() {
        // This holds every stored attempt for activity 102, in stored order, so index 1 is the one
        // sent later.
        return backend.store().table("attempts").whereEq("activity_id", 102);
    }

    /** The video download and unzip, as WorkManager holds them. */
    private static List<WorkInfo> videoWork() {
        try {
            // The unique work's infos come back as a future; get() blocks until WorkManager
            // answers.
            return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("UNIQUE_VIDEO_DOWNLOAD").get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    /** Rows of a table of the app's Room database. */
    private static int rows(String table) {
        DigiDatabase db = DigiDatabase.getDigiDatabase(RuntimeEnvironment.getApplication());
        try {
            // The count runs on a separate single-thread executor, and the test blocks until it
            // returns.
            return Executors.newSingleThreadExecutor().submit(() -> {
                // The table name is placed straight into the SQL. The cursor is closed after its
                // row count is read.
                try (Cursor cursor = db.query("SELECT * FROM " + table, null)) {
                    return cursor.getCount();
                }
            }).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    private static JsEpubInterface bridgeOf(EpubOfflineActivity reader, String page) {
        for (WebView web : webViews(reader.findViewById(R.id.view_pager))) {
            String url = shadowOf(web).getLastLoadedUrl();
            // This returns the bridge of the first WebView whose last loaded URL ends with that
            // page.
            if (url != null && url.endsWith(page)) return (JsEpubInterface) shadowOf(web).getJavascriptInterface("JsObject");
        }
        // No WebView had loaded that page, so the test fails here rather than calling a null
        // bridge.
        throw new AssertionError("no page " + page);
    }
}
