package com.lorriza.android.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorriza.android.R;

import org.junit.Test;

import java.util.List;

/** B1-B4 browse, search, sort and switch the library; B17-B19 settings and platform launches. */
public class LibraryTest extends LibraryAppTest {
    @Test
    public void b1StudentBrowsesActiveReaderPackagesWithIconsByModeAndExpiry() {
        openLibrary("student1", "English Grammar 1");
        waitFor(() -> titles().size() == 5);
        assertEquals(List.of("DigiPub Stories", "English Grammar 1", "History Expired", "Maths Practice", "Science Online"), titles());
        assertTrue(shown("English Grammar 1", R.id.download_icon) && shown("English Grammar 1", R.id.read_online_icon));
        assertTrue(shown("Science Online", R.id.read_online_icon));
        assertFalse(shown("History Expired", R.id.download_icon) || shown("History Expired", R.id.read_online_icon));
        assertTrue(backend.requestLog().stream().anyMatch(r -> r.startsWith("GET /auth/pkg/user/packages?per_page=10")));
    }
}
