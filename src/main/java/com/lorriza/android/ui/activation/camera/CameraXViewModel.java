/*
 * Holds a LiveData that delivers the CameraX ProcessCameraProvider once its asynchronous
 * initialisation completes, so fragments can observe it instead of waiting on the future
 * themselves.
 */
package com.lorriza.android.ui.activation.camera;

import android.app.Application;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorriza.android.utils.Log;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public class CameraXViewModel extends AndroidViewModel {

    private static final String TAG = "CameraXViewModel";
    private MutableLiveData<ProcessCameraProvider> cameraProviderLiveData;

    public CameraXViewModel(Application application) {
        super(application);
    }

    public LiveData<ProcessCameraProvider> getProcessCameraProvider() {
        // The LiveData is created on the first call only, and later calls return the same
        // instance, so the provider is requested once per view model.
        if (cameraProviderLiveData == null) {
            cameraProviderLiveData = new MutableLiveData<>();
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(getApplication());

            // The listener runs on the main executor, which is what allows setValue rather than
            // postValue. If the future fails, the error is logged and the LiveData never gets a
            // value, so its observers are never called.
            cameraProviderFuture.addListener(
                    () -> {
                        try {
                            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                            cameraProviderLiveData.setValue(cameraProvider);
                        } catch (ExecutionException | InterruptedException e) {
                            Log.e(TAG, "Unhandled exception", e);
                        }
                    },
                    ContextCompat.getMainExecutor(getApplication()));
        }
        return cameraProviderLiveData;
    }
}
