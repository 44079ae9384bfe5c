/*
 * Downloads a book package as a foreground WorkManager job and saves it in app-private storage.
 * The repository is asked for a package URL, which is resolved to an offline package record. That
 * record is stored, and the file it points to is streamed to disk. The stages run in order on the
 * io scheduler through concatMap, and the copy loop publishes PACKAGE_PROGRESS and refreshes one
 * notification as bytes arrive. On success the output Data carries the saved file's absolute path
 * under ZippedPackageFile and the id under Package_ID, the keys UnzipPackageWorker reads. Any
 * error is reported to Sentry and becomes Result.failure().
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
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.UrlForPackage;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.utils.Log;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Response;

/**
 * WorkManager's default factory only calls a (Context, WorkerParameters) constructor, so a custom
 * factory must build this worker and supply the Repository.
 */
public class DownloadLibraryWorker extends RxWorker {

    private final static String TAG = "Package Worker";

    private final Repository repository;

    /**
     * At most this many bytes are copied per read, and progress is published once per read, so
     * this also sets how often the notification is refreshed.
     */
    private static final int BUFFER_SIZE = 4096;

    private NotificationManager notificationManager;
    private Context context;

    public DownloadLibraryWorker(@NonNull Context context,
                                 @NonNull WorkerParameters params,
                                 Repository repository) {
        super(context, params);
        this.repository = repository;
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Publishes 0 so an observer of PACKAGE_PROGRESS sees a value before the first chunk
        // arrives.
        setProgressAsync(new Data.Builder().putInt("PACKAGE_PROGRESS", 0).build());
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        // Promotes the work to foreground with a 0% notification before any network call starts.
        setForegroundAsync(createForegroundInfo(0));
        // Falls back to id 1 when the input has no BOOK_ID; that id is also stored in the package
        // record and returned as Package_ID.
        int packageID = getInputData().getInt("BOOK_ID", 1);
        String packageFilename = getInputData().getString("");

        // concatMap keeps the three requests strictly in sequence. The toList further down gathers
        // the saved files into a Single, and only the first is used.
        return repository.getBookPackageForOfflineReading(packageID)
                .subscribeOn(Schedulers.io())
                .concatMap((Response<UrlForPackage> urlForPackage) -> repository
                        .getIntermediateUrl(urlForPackage.body().getUrl()))
                .concatMap((Response<OfflinePackage> offlinePackageResponse) ->
                {
                    // The record is stored only when the response has a body; its fields are
                    // copied as they are, except the id, which comes from this worker's input.
                    if (offlinePackageResponse.body() != null) {
                        repository.insertOfflinePackage(
                                new OfflinePackage(packageID,
                                        offlinePackageResponse.body().getChecksum(),
                                        offlinePackageResponse.body().getUrl(),
                                        offlinePackageResponse.body().getFile(),
                                        offlinePackageResponse.body().getFileSize(),
                                        offlinePackageResponse.body().getIv(),
                                        offlinePackageResponse.body().getVersion()));
                    }
                    // Starts the download from the same URL that was just stored in the record.
                    return repository.downloadPackageFromUrl(offlinePackageResponse.body().getUrl());
                })
                .map(body -> {
                    // openFileOutput below writes to this same path under getFilesDir in
                    // MODE_PRIVATE, truncating any earlier file of that name.
                    File file = new File(context.getFilesDir(), packageFilename);

                    FileOutputStream outputStream = context.openFileOutput(packageFilename, Context.MODE_PRIVATE);

                    BufferedOutputStream output = new BufferedOutputStream(outputStream);

                    InputStream input = null;
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }

                        byte[] data = new byte[BUFFER_SIZE];
                        long total = 0;
                        // contentLength is -1 when the server gives no length; the progress
                        // expressions below then report 0 for the whole download.
                        long fileLength = body.contentLength();
                        int count;
                        input = body.byteStream();
                        // Checks isStopped on every chunk; when the work is stopped the loop ends,
                        // and what was written so far is flushed and the file is still returned.
                        while ((count = input.read(data)) != -1) {
                            if (isStopped()) {
                                break;
                            }
                            output.write(data, 0, count);
                            total += count;
                            // The product is computed in long, so large files don't overflow. For
                            // example, a fileLength of 8,000,000 and a total of 2,000,000 give
                            // 2,000,000 * 100 / 8,000,000 = 25.
                            setProgressAsync(new Data.Builder().putInt("PACKAGE_PROGRESS", fileLength > 0 ? (int) (total * 100 / fileLength) : 0).build());
                            setForegroundAsync(createForegroundInfo(fileLength > 0 ? (int) (total * 100 / fileLength) : 0));
                            Log.d(TAG, "File download: " + packageID + total + " of " + fileLength);
                        }
                        output.flush();
                        Log.d(TAG, "Successful");
                    } catch (IOException ex) {
                        // The partial file is deleted on a read or write error. The exception is
                        // rethrown, so the chain ends in failure.
                        file.delete();
                        ex.printStackTrace();
                        throw ex;
                    } finally {
                        // Runs on success and on failure, closing the underlying file stream, the
                        // buffered stream and the response stream.
                        try {
                            if (outputStream != null)
                                outputStream.close();
                            output.close();
                            if (input != null)
                                input.close();
                        } catch (IOException ex) {
                            file.delete();
                            ex.printStackTrace();
                        }
                    }
                    return file;
                }).toList()
                .map(files -> {
                    // One download emits one file, so the first element is the saved package.
                    String file = files.get(0).getAbsolutePath();
                    // DownloadCompleted is set only here; a failed run returns no output data.
                    Data output = new Data.Builder()
                            .putString("ZippedPackageFile", file)
                            .putInt("Package_ID", packageID)
                            .putBoolean("DownloadCompleted", true)
                            .build();
                    return Result.success(output);
                }).onErrorReturn(throwable -> {
                    // Because every error is turned into a value, the Single never errors;
                    // WorkManager sees a plain failure and does not retry.
                    Sentry.captureException(throwable);
                    Log.e(TAG, "Package Error: ", throwable);
                    return Result.failure();
                });
    }

    /**
     * Posts the notification under id 200 and returns ForegroundInfo with that same id, so each
     * progress update replaces the previous notification instead of adding one. The action's
     * PendingIntent cancels this worker by its id.
     */
    @NonNull
    private ForegroundInfo createForegroundInfo(int progress) {
        // Build a progress notification for the foreground work
        Context context = getApplicationContext();
        String title = context.getString(R.string.notification_title);
        String cancel = context.getString(R.string.notification_cancel_download);
        String content = context.getString(R.string.notification_content_package_text);
        // This PendingIntent can be used to cancel the worker
        PendingIntent intent = WorkManager.getInstance(context)
                .createCancelPendingIntent(getId());
        // Channels exist only from API 26. This runs on every progress update; registering a
        // channel id that already exists keeps its importance.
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
     * Both download workers and UnzipPackageWorker use this channel id and notification id 200, so
     * they share one notification slot.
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
