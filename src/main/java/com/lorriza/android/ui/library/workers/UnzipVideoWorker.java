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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Synchronous worker chained after DownloadVideoWorker. When the downloaded video file is a zip
 * archive, it extracts the archive into the folder the file was written to (the package's
 * OPS/video folder) and removes the archive. A file that is already a plain video is left as it
 * is.
 */
public class UnzipVideoWorker extends Worker {

    private final static String TAG = "Unzip Video Worker";

    private static final int BUFFER_SIZE = 4096;

    private NotificationManager notificationManager;
    private Context context;

    public UnzipVideoWorker(@NonNull Context context,
                            @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only 0 and 100 are ever published under VIDEO_UNZIP.
        setProgressAsync(new Data.Builder().putInt("VIDEO_UNZIP", 0).build());
    }

    @NonNull
    @Override
    public Result doWork() {
        setForegroundAsync(createForegroundInfo(0));
        int packageId = getInputData().getInt("Package_ID", 1);
        // These keys match the output of DownloadVideoWorker when the two are chained.
        String file = getInputData().getString("ZippedVideoFile");
        try {
            unZipVideoFile(file);
            setProgressAsync(new Data.Builder().putInt("VIDEO_UNZIP", 100).build());
            Data outputData = new Data.Builder()
                    .putBoolean("UnzipFinished", true)
                    .putInt("Package_ID", packageId)
                    .build();
            return Result.success(outputData);
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }

    public void unZipVideoFile(String file) throws IOException {
        Log.d(TAG, "zipFilePath: " + file);
        File videoFile = new File(file);
        if (!isZipArchive(videoFile)) {
            // The server sent the video itself, so it is already where the web server looks.
            Log.d(TAG, "Not an archive: " + file);
            return;
        }
        File destination = videoFile.getParentFile();
        // The archive was saved under the video's own name, which its entry may share, so it is
        // moved aside before extracting.
        File archive = new File(destination, videoFile.getName() + ".zip");
        if (!videoFile.renameTo(archive)) {
            throw new IOException("Failed to move archive " + videoFile);
        }
        byte[] buffer = new byte[BUFFER_SIZE];
        try (ZipInputStream zipStream = new ZipInputStream(new FileInputStream(archive))) {
            ZipEntry entry = zipStream.getNextEntry();
            while (entry != null) {
                File filePath = new File(destination + File.separator + entry.getName());
                Log.d(TAG, "Destination File: " + filePath);
                // Called before anything is written or created for the entry.
                ZipFileUtil.validZipPath(destination, entry);
                if (!entry.isDirectory()) {
                    File parent = filePath.getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("Failed to create directory " + parent);
                    }
                    try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
                        int len;
                        while ((len = zipStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, len);
                        }
                    }
                } else if (!filePath.isDirectory() && !filePath.mkdirs()) {
                    throw new IOException("Failed to create directory " + filePath);
                }
                entry = zipStream.getNextEntry();
            }
        } finally {
            archive.delete();
        }
    }

    /**
     * True when the file starts with the zip local file header signature "PK\3\4".
     */
    private boolean isZipArchive(File file) throws IOException {
        try (InputStream inputStream = new FileInputStream(file)) {
            byte[] header = new byte[4];
            return inputStream.read(header) == 4 && header[0] == 'P' && header[1] == 'K'
                    && header[2] == 3 && header[3] == 4;
        }
    }

    /**
     * Like the package unzip notification, this one has no cancel action.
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
