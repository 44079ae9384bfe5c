/*
 * Extracts a downloaded package zip into files/packages, then renames the archive's top-level
 * folder onto files/packages/<package id>. It runs as a synchronous foreground Worker. doWork
 * reads the zip path and id from the ZippedPackageFile and Package_ID keys that the library
 * download worker outputs, and calls unZipPackageFile. On success it reports PACKAGE_UNZIP 100 and
 * UnzipFinished; any exception becomes Result.failure(). During extraction each entry is passed
 * with the destination to ZipFileUtil.validZipPath before it is written. Each entry's first path
 * segment is recorded so that only folders from this archive are moved afterwards.
 */
package com.lorriza.android.ui.library.workers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lorriza.android.R;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.ZipFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unlike the download workers, this one needs no Repository, so WorkManager's default factory can
 * create it.
 */
public class UnzipPackageWorker extends Worker {

    private final static String TAG = "Unzip Package Worker";

    private static final int BUFFER_SIZE = 4096;

    private NotificationManager notificationManager;
    private Context context;

    public UnzipPackageWorker(@NonNull Context context,
                              @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Publishes 0 so observers see an unzip value before extraction starts; the only other
        // value published is 100.
        setProgressAsync(new Data.Builder().putInt("PACKAGE_UNZIP", 0).build());
    }

    @NonNull
    @Override
    public Result doWork() {
        // The notification's bar is indeterminate, so the 0 passed here is not shown as a
        // percentage.
        setForegroundAsync(createForegroundInfo(0));
        // Defaults to 1 when Package_ID is absent; this id names the folder the contents end up
        // in.
        int packageId = getInputData().getInt("Package_ID", 1);
        String file = getInputData().getString("ZippedPackageFile");
        try {
            unZipPackageFile(file, packageId);
            setProgressAsync(new Data.Builder().putInt("PACKAGE_UNZIP", 100).build());
            Data outputData = new Data.Builder()
                    .putBoolean("UnzipFinished", true)
                    .build();
            return Result.success(outputData);
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }

    /**
     * A null path makes the File constructor throw NullPointerException, which doWork's catch
     * turns into failure.
     */
    public void unZipPackageFile(String file, int packageId) throws IOException {
        Log.d(TAG, "zipFilePath: " + file);
        // Every package is extracted into this shared folder before its top-level folder is
        // renamed to the package id.
        File destination = new File(context.getFilesDir(), "packages");
        Log.d(TAG, "Destination Dir: " + destination);
        byte[] buffer = new byte[BUFFER_SIZE];
        ZipInputStream zipStream = null;
        try {
            // A missing zip is reported and rethrown, so nothing is extracted or moved.
            zipStream = new ZipInputStream(new FileInputStream(file));
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
            throw fileNotFoundException;
        }
        ZipEntry entry = null;
        // The top-level folders this archive holds; only these are moved below.
        Set<String> extractedFolders = new HashSet<>();
        try {
        if (zipStream != null) {
            entry = zipStream.getNextEntry();
        }

        // iterates over entries in the zip file
        while (entry != null) {
            // For example, an entry named book/OPS/video/a.mp4 records book. An entry with no
            // slash, such as mimetype, records its own name, but the move loop skips it because it
            // is a file.
            extractedFolders.add(entry.getName().split("/")[0]);
            File filePath = new File(destination + File.separator + entry.getName());
            Log.d(TAG, "Destination File: " + filePath);
            // Called before anything is written for this entry, so a path that the call rejects by
            // throwing writes nothing.
            ZipFileUtil.validZipPath(destination, entry);
            if (!entry.isDirectory()) {
                // if the entry is a file, extracts it
                filePath.getParentFile().mkdirs();
                try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
                    Log.d(TAG, "Destination: " + filePath.getPath());
                    int len;
                    // read returns -1 at the end of the current entry, which ends this copy; the
                    // next getNextEntry then moves on.
                    while ((len = zipStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, len);
                    }
                }
            } else {
                // if the entry is a directory, make the directory
                File dir = new File(destination + File.separator + entry.getName());
                dir.mkdirs();
                // mkdirs returns false when the folder already exists, so the error is raised only
                // when the path is still not a directory.
                if (!filePath.isDirectory()) {
                    if (!filePath.mkdirs()) {
                        throw new IOException("Failed to create directory " + filePath);
                    }
                }
            }
            entry = zipStream.getNextEntry();
        }

        if (zipStream != null) {
            zipStream.closeEntry();
        }
        } finally {
        if (zipStream != null) {
            zipStream.close();
        }
        }

        // Move the extracted top-level folders into the folder named after the package id
        File packageFolder = new File(destination + File.separator + packageId);
        // A directory directly under packages that came from this archive and is not named after
        // the package id is renamed onto this folder; the folders of other packages stay. A move
        // that fails fails the work.
        packageFolder.mkdir();
        File[] fileList = destination.listFiles();
        if (fileList != null) {
            for (File extractedFolder : fileList) {
                if (extractedFolder.isDirectory() && extractedFolders.contains(extractedFolder.getName())) {
                    // A top-level folder already named after the id is left where it is.
                    if (!extractedFolder.getName().equals(String.valueOf(packageId))) {
                        if (!extractedFolder.renameTo(packageFolder)) {
                            throw new IOException("Failed to move " + extractedFolder + " to " + packageFolder);
                        }
                        Log.d(TAG, "List of File Names: " + extractedFolder.getName());
                    }
                }
            }
        }
    }


    /**
     * Indeterminate bar with no cancel action, unlike the download notifications; it uses the same
     * id 200, so it replaces whichever download notification is showing.
     */
    @NonNull
    private ForegroundInfo createForegroundInfo(int progress) {
        // Build a progress notification for the foreground work
        Context context = getApplicationContext();
        String title = context.getString(R.string.notification_title);
        String content = context.getString(R.string.notification_content_unzip_package_text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat
                .Builder(context, "NOTIFICATION_CHANNEL").setContentTitle(title)
                .setContentText(content)
                .setProgress(100, progress, true)
                .setPriority(Notification.PRIORITY_LOW)
                .setSmallIcon(R.drawable.saita_logo_white).setOnlyAlertOnce(true);
        Notification notification = builder.build();
        notificationManager.notify(200, notification);
        return new ForegroundInfo(200, notification);
    }


    /**
     * Same channel id as the download workers, so after the first call the channel already exists
     * and keeps its settings.
     */
    private void createChannel() {
        String packageNotification = "NOTIFICATION_CHANNEL";
        String description = "NOTIFY USER";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel(packageNotification, "DOWNLOADING FROM WORKER", importance);
        channel.setDescription(description);
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }
}
