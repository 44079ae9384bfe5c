package com.lorriza.android.utils;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;

/**
 * Guards zip extraction against entries whose names leave the destination folder ("zip slip",
 * e.g. "../../shared_prefs/x.xml").
 */
public class ZipFileUtil {

    private ZipFileUtil() {
    }

    /**
     * Throws when the entry would be written outside destination. Called for every entry before
     * anything is created for it.
     *
     * @param destination folder the archive is extracted into
     * @param entry       entry about to be extracted
     * @throws IOException if the entry's canonical path is not inside destination
     */
    public static void validZipPath(File destination, ZipEntry entry) throws IOException {
        String destinationPath = destination.getCanonicalPath();
        String entryPath = new File(destination, entry.getName()).getCanonicalPath();
        if (!entryPath.equals(destinationPath)
                && !entryPath.startsWith(destinationPath + File.separator)) {
            throw new IOException("Zip entry is outside of the target dir: " + entry.getName());
        }
    }
}
