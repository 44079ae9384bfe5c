/*
 * Builds the app's background workers for WorkManager. The two download workers get the shared
 * Repository along with the context and parameters, while the two unzip workers get only the
 * context and parameters.
 */
package com.lorriza.android.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.ui.library.workers.DownloadLibraryWorker;
import com.lorriza.android.ui.library.workers.DownloadVideoWorker;
import com.lorriza.android.ui.library.workers.UnzipPackageWorker;
import com.lorriza.android.ui.library.workers.UnzipVideoWorker;

public class CustomWorkerFactory extends WorkerFactory {
    /**
     * Kept for the factory's lifetime and passed into every download worker it builds, so all of
     * those workers share this one instance.
     */
    private final Repository mRepository;

    public CustomWorkerFactory(Repository repository) {
        mRepository = repository;
    }

    /**
     * Matching on the suffix rather than the full name means a worker class in any package whose
     * name ends with one of these strings is built here.
     */
    @Nullable
    @Override
    public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName,
                                         @NonNull WorkerParameters workerParameters) {
        // Names are matched by suffix, in this order. Any name that matches none of the four
        // returns null, so WorkManager falls back to its default factory for unrelated workers.
        if (workerClassName.endsWith("DownloadLibraryWorker")) {
            return new DownloadLibraryWorker(appContext, workerParameters, mRepository);
        } else if (workerClassName.endsWith("DownloadVideoWorker")) {
            return new DownloadVideoWorker(appContext, workerParameters, mRepository);
        } else if (workerClassName.endsWith("UnzipPackageWorker")) {
            return new UnzipPackageWorker(appContext, workerParameters);
        } else if (workerClassName.endsWith("UnzipVideoWorker")) {
            return new UnzipVideoWorker(appContext, workerParameters);
        } else {
            return null;
        }
    }
}
