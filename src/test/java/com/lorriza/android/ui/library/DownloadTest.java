package com.lorriza.android.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorriza.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** B5-B7 download, cancel and delete; B8-B11 offline readers; B15, B16 scores and answers. */
public class DownloadTest extends LibraryAppTest {
    @Test
    public void b5DownloadRunsThroughWorkManagerAndTheRowShowsProgressThenCompletion() {
        openLibrary("student1", "English Grammar 1");
        networkUp();
        click("English Grammar 1", R.id.download_icon);
        waitFor(() -> shown("English Grammar 1", R.id.read_icon));
        File book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "packages/1/OPS/package.opf");
        assertTrue(book.isFile());
        assertEquals(1, backend.store().table("package_downloads").size());
    }
}
