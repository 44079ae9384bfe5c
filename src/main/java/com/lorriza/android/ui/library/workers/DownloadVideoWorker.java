/*
 * Downloads one video of an already unpacked package into that package's OPS/video folder, as a
 * foreground WorkManager job. The input gives the package id, an IV and the video's path relative
 * to that folder. The repository turns these into a video URL, then an offline package response,
 * then a response body. The body is copied chunk by chunk while VIDEO_PROGRESS and the
 * notification are updated. The saved path is returned as ZippedVideoFile together with
 * Package_ID, and any error becomes Result.failure().
 */
package com.lorriza.android.ui.library.workers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.RxWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.lorriza.android.R;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.OfflinePackage;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.UrlForVideo;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.utils.Log;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit2.Response;

/**
 * Needs a custom WorkerFactory, because the constructor takes a Repository in addition to the two
 * arguments WorkManager's default factory supplies.
 */
public class DownloadVideoWorker extends RxWorker {

    private final static String TAG = "Video Worker";

    private final Repository repository;

    /**
     * Bytes copied per read at most; progress is published once per read.
     */
    private static final int BUFFER_SIZE = 4096;

    private NotificationManager notificationManager;
    private Context context;

    public DownloadVideoWorker(@NonNull Context context,
                               @NonNull WorkerParameters params,
                               Repository repository) {
        super(context, params);
        this.repository = repository;

        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Publishes 0 so observers of VIDEO_PROGRESS have a value before the first chunk.
        setProgressAsync(new Data.Builder().putInt("VIDEO_PROGRESS", 0).build());
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        // The notification is shown at 0% before the URL requests begin.
        setForegroundAsync(createForegroundInfo(0));
        // Falls back to id 1 when Package_ID is absent; the same id picks the package folder below
        // and is returned in the output.
        int packID = getInputData().getInt("Package_ID", 1);
        String packageIV = getInputData().getString("Package_IV");
        Log.d(TAG, "Package Iv:" + packageIV);
        // A path relative to the package's video folder, such as clips/intro.mp4; it is resolved
        // and checked below.
        String videoPath = getInputData().getString("Video_File");

        // Each stage emits one response, so flatMap here keeps the same order that concatMap gives
        // in the library worker.
        return repository.getVideoUrl(packID, packageIV, videoPath)
                .subscribeOn(Schedulers.io())
                .flatMap((Response<UrlForVideo> urlForVideo) -> {
                    if (urlForVideo.body() != null) {
                        return repository.getIntermediateUrl(urlForVideo.body().getUrl());
                    }
                    return null;
                })
                .flatMap((Response<OfflinePackage> offlinePackageResponse) ->
                {
                    if (offlinePackageResponse.body() != null) {
                        return repository.downloadVideoFromUrl(offlinePackageResponse.body().getUrl());
                    }
                    return null;
                })
                .map(body -> {
                    File destinationFile = null;
                    // Resolves to files/packages/<packID>, for example files/packages/42 for id
                    // 42, which is the folder UnzipPackageWorker fills for that package.
                    File destinationFolder = new File(new File(context.getFilesDir(), "packages") + File.separator + packID);
                    File videoFolder = null;
                    // listFiles returns null when the folder is missing or is not a directory, and
                    // that skips the whole search.
                    File[] packageFiles = destinationFolder.listFiles();
                    if (packageFiles != null) {
                        for (File file : packageFiles) {
                            // The loop doesn't break, so among children named exactly OPS
                            // (compared case-sensitively) the last one listed is used.
                            if (file.isDirectory() && file.getName().equals("OPS")) {
                                videoFolder = file;
                            }
                        }
                        if (videoFolder != null) {
                            File[] videoFiles = videoFolder.listFiles();
                            if (videoFiles != null) {
                                for (File file : videoFiles) {
                                    // Stops at the first child directory named video, whether or
                                    // not a video path was given.
                                    if (file.isDirectory() && file.getName().equals("video")) {
                                        if (videoPath != null) {
                                            File candidate = new File(file.getPath(), videoPath);
                                            // Canonical paths resolve any .. segments and
                                            // symlinks. A videoPath of ../../other.bin lands
                                            // outside the folder and throws, and onErrorReturn
                                            // turns that into failure. The appended separator
                                            // keeps a sibling folder such as video2 from passing
                                            // the prefix test.
                                            if (!candidate.getCanonicalPath()
                                                    .startsWith(file.getCanonicalPath() + File.separator)) {
                                                throw new IOException("Video path outside video folder: " + videoPath);
                                            }
                                            destinationFile = candidate;
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    byte[] buffer = new byte[BUFFER_SIZE];
                    long total = 0;
                    // contentLength is -1 when unknown. The check inside the loop then skips every
                    // progress update, unlike the library worker, which publishes 0.
                    long fileLength = body.contentLength();
                    int count;
                    // try-with-resources closes the input stream and both output streams even
                    // when the copy throws.
                    try (InputStream inputStream = body.byteStream();
                         OutputStream outputStream = new FileOutputStream(destinationFile);
                         BufferedOutputStream output = new BufferedOutputStream(outputStream)) {
                        // Checks isStopped once per chunk; a stop ends the loop early, and the
                        // partly written file is still returned.
                        while ((count = inputStream.read(buffer)) != -1) {
                            if (isStopped()) {
                                break;
                            }
                            output.write(buffer, 0, count);
                            total += count;
                            // For example, a fileLength of 50,000,000 and a total of 12,500,000
                            // give 25. The long multiplication avoids overflow on large files.
                            if (fileLength > 0) {
                                setProgressAsync(new Data.Builder().putInt("VIDEO_PROGRESS", (int) (total * 100 / fileLength)).build());
                                setForegroundAsync(createForegroundInfo((int) (total * 100 / fileLength)));
                            }
                            Log.d(TAG, "Download: " + total + " of " + fileLength);
                        }
                        output.flush();
                        outputStream.close();
                        inputStream.close();
                        Log.d(TAG, "Success");
                    } catch (IOException e) {
                        // Deletes the partial file on an I/O error. The error is rethrown, so
                        // the work ends as Result.failure().
                        if (destinationFile != null) {
                            destinationFile.delete();
                        }
                        e.printStackTrace();
                        throw e;
                    }
                    // The saved path is taken from the file chosen by the folder search above.
                    return destinationFile;
                })
                .toList()
                .map(files -> {
                    // One download emits one file, so the first element is the saved video.
                    String file = files.get(0).getAbsolutePath();
                    Log.d(TAG, file);
                    // Unlike the package worker, no completion flag is added; success is signalled
                    // only by the result.
                    Data output = new Data.Builder()
                            .putString("ZippedVideoFile", file)
                            .putInt("Package_ID", packID)
                            .build();
                    return Result.success(output);
                }).onErrorReturn(throwable -> {
                    // Errors are only logged here; nothing is sent to Sentry, unlike in the
                    // library worker.
                    Log.e(TAG, "Video Error", throwable);
                    return Result.failure();
                });
    }

    /**
     * Same notification as the library worker with the video text: id 200, a cancel action for
     * this worker, and each call replaces the last notification.
     */
    @NonNull
    private ForegroundInfo createForegroundInfo(int progress) {
        // Build a progress notification for the foreground work
        Context context = getApplicationContext();
        String title = context.getString(R.string.notification_title);
        String cancel = context.getString(R.string.notification_cancel_download);
        String content = context.getString(R.string.notification_content_video_text);
        // This PendingIntent can be used to cancel the worker
        PendingIntent intent = WorkManager.getInstance(context)
                .createCancelPendingIntent(getId());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        androidx.core.app.NotificationCompat.Builder builder = new NotificationCompat
                .Builder(context, "NOTIFICATION_CHANNEL").setContentTitle(title)
                .setContentText(content)
                .setProgress(100, progress, false)
                .setPriority(Notification.PRIORITY_LOW)
                .setSmallIcon(R.drawable.saita_logo_white).setOnlyAlertOnce(true)
                .addAction(android.R.drawable.ic_delete, cancel, intent);
        Notification notification = builder.build();
        notificationManager.notify(200, notification);
        return new ForegroundInfo(200, notification);
    }


    /**
     * Shares the channel id with the other workers; on later calls the existing channel keeps its
     * settings.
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
