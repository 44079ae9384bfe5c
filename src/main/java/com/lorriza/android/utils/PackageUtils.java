/*
 * Checks for and removes downloaded packages, which live under the packages folder of the app's
 * files directory, one entry per package id. isPackageDownloaded reports whether that entry
 * exists, file or directory; deleteDirPackages removes the whole folder depth-first, since a
 * directory must be empty before delete succeeds.
 */
package com.lorriza.android.utils;

import android.content.Context;

import java.io.File;
import java.util.Objects;

public class PackageUtils {
    public static Boolean isPackageDownloaded(int packageIdentifier, Context context) {
        File packageFile = new File(context.getFilesDir(), AppConstants.APP_SPECIFIC_FILES_PACKAGES + File.separator + packageIdentifier);
        if (Integer.parseInt(packageFile.getName()) == packageIdentifier) {
             return packageFile.exists();
        } else {
            return false;
        }
    }

    public static void deleteDirPackages(Context context) {
        deleteRecursively(new File(context.getFilesDir(), AppConstants.APP_SPECIFIC_FILES_PACKAGES));
    }

    private static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            // listFiles returns null on an I/O error, which requireNonNull turns into a
            // NullPointerException.
            for (File child : Objects.requireNonNull(fileOrDirectory.listFiles())) {
                deleteRecursively(child);
            }
        }

        if (fileOrDirectory != null) {
            fileOrDirectory.delete();
        }
    }
}
