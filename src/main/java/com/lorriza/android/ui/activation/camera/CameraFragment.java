/*
 * Shows the back camera preview under a dimmed overlay with a clear rounded window, and runs
 * on-device ML Kit text recognition on analysis frames. Each recognised element is compared
 * against three AppConstants patterns. A match is written as "ExtractedText" into the previous
 * back stack entry's SavedStateHandle, and the fragment then pops itself. Work starts when the
 * activity-scoped CameraXViewModel delivers the camera provider: the permission check then binds
 * the preview and analysis use cases, and onResume and a granted permission rebind them.
 */
package com.lorriza.android.ui.activation.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.OptIn;
import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.databinding.FragmentCameraBinding;
import com.lorriza.android.utils.AppConstants;
import com.lorriza.android.utils.Log;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.util.Objects;

public class CameraFragment extends Fragment implements SurfaceHolder.Callback {

    private static final String TAG = "CameraFragment";
    /**
     * This request code is matched in onRequestPermissionsResult to recognise the camera request.
     */
    private static final int REQUEST_CAMERA_CODE = 200;
    /**
     * These are percentages of the surface height and width, halved, that set the top and left
     * edges of the overlay window in drawSurfaceOverlay.
     */
    private static final int DESIRED_HEIGHT_CROP_PERCENT = 74;
    private static final int DESIRED_WIDTH_CROP_PERCENT = 8;

    FragmentCameraBinding binding;
    PreviewView previewView;
    SurfaceView surfaceView;
    SurfaceHolder holder;
    /**
     * The recognizer is created lazily on the first analysed frame and closed in onDestroy.
     */
    TextRecognizer recognizer;
    private NavController navController;
    /**
     * This stays null until CameraXViewModel delivers the provider, and every bind method returns
     * early while it is null.
     */
    private ProcessCameraProvider cameraProvider;
    private Preview previewUseCase;
    private ImageAnalysis analysisUseCase;
    private CameraSelector cameraSelector;

    public CameraFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCameraBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);

        cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();

        previewView = binding.preview;

        surfaceView = binding.surfaceOverlay;
        // This puts the overlay surface above the window. With the transparent format set below,
        // the area cleared in drawSurfaceOverlay lets the preview show through.
        surfaceView.setZOrderOnTop(true);
        holder = surfaceView.getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        // Registering this fragment means surfaceCreated draws the overlay only once the surface
        // exists and a canvas can be locked.
        holder.addCallback(this);

        // The activity is the owner, so the provider LiveData already holds a value when this view
        // is recreated, and the observer fires again to repeat the permission check and binding.
        new ViewModelProvider(requireActivity(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(CameraXViewModel.class)
                .getProcessCameraProvider()
                .observe(getViewLifecycleOwner(), provider -> {
                    cameraProvider = provider;
                    requestCameraPermission();
                    bindAllCameraUseCases();
                });
    }

    /**
     * Binding is reached from the provider observer, the permission path and onResume. Starting
     * with unbindAll makes each call replace the use cases rather than add more.
     */
    private void bindAllCameraUseCases() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
            bindPreviewUseCase();
            bindAnalysisUseCase();
        }
    }

    private void bindAnalysisUseCase() {
        if (cameraProvider == null) {
            return;
        }
        if (analysisUseCase != null) {
            cameraProvider.unbind(analysisUseCase);
        }
        Log.i(TAG, "Using on-device Text recognition Processor");
        // With the default builder settings, CameraX keeps only the latest frame, so frames that
        // arrive while one is being recognised are dropped.
        analysisUseCase = new ImageAnalysis.Builder().build();

        // The analyzer runs on the main executor, and the Task listeners below are added without
        // an executor, so the NavController calls happen on the main thread.
        analysisUseCase.setAnalyzer(
                ContextCompat.getMainExecutor(requireActivity()),
                new ImageAnalysis.Analyzer() {
                    @Override
                    @OptIn(markerClass = ExperimentalGetImage.class)
                    public void analyze(ImageProxy imageProxy) {
                        if (recognizer == null) {
                            recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
                        }
                        // requireNonNull throws if the proxy carries no media image. The rotation
                        // degrees let ML Kit orient the frame before it reads the text.
                        Task<Text> textTaskResult = requestDetectInImage(InputImage.fromMediaImage(Objects.requireNonNull(imageProxy.getImage()), imageProxy.getImageInfo().getRotationDegrees()));
                        // The proxy is closed only after recognition finishes, whether it succeeds
                        // or fails. This releases the frame so the analyzer receives the next one.
                        textTaskResult.addOnCompleteListener(task -> imageProxy.close());
                    }

                    private Task<Text> requestDetectInImage(InputImage image) {
                        return recognizer.process(image)
                                .addOnSuccessListener(
                                        visionText -> {
                                            // Recognition of frames already in flight can finish
                                            // after this fragment has been popped. This guard
                                            // keeps such results from writing into, or popping,
                                            // whatever screen is current by then.
                                            if (navController.getCurrentDestination() == null
                                                    || navController.getCurrentDestination().getId() != R.id.cameraFragment) {
                                                return;
                                            }
                                            boolean found = false;
                                            for (Text.TextBlock textBlock : visionText.getTextBlocks()) {
                                                for (Text.Line line : textBlock.getLines()) {
                                                    for (Text.Element elements : line.getElements()) {
                                                        String words = elements.getText();
                                                        if (AppConstants.OLD_ESP_PATTERN.matcher(words).matches()
                                                                || AppConstants.OLD_CLI_PATTERN.matcher(words).matches()
                                                                || AppConstants.NEW_DIGI_PATTERN.matcher(words).matches()) {
                                                            // Every matching element overwrites the same key.
                                                            // When one pass finds several matches, the previous
                                                            // screen receives the last one in block, line and
                                                            // element order.
                                                            navController.getPreviousBackStackEntry().getSavedStateHandle().set("ExtractedText", words);
                                                            found = true;
                                                        }
                                                        Log.i(TAG, "requestDetectInImage: " + words);
                                                    }
                                                }
                                            }
                                            // Pops only after a recognition pass in which
                                            // a word matched.
                                            if (found) {
                                                navController.popBackStack();
                                            }
                                        })
                                .addOnFailureListener(e -> Log.e(TAG, "Text recognition error", e));
                    }

                });

        // The use case is tied to this fragment's lifecycle, so CameraX starts and stops analysis
        // with it.
        cameraProvider.bindToLifecycle(this, cameraSelector, analysisUseCase);
    }

    private void bindPreviewUseCase() {
        if (cameraProvider == null) {
            return;
        }
        if (previewUseCase != null) {
            cameraProvider.unbind(previewUseCase);
        }

        Preview.Builder builder = new Preview.Builder();

        previewUseCase = builder.build();
        previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());
        cameraProvider.bindToLifecycle(/* lifecycleOwner= */ this, cameraSelector, previewUseCase);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The use cases are rebound on every resume, for example after returning from the
        // permission dialog or from the background.
        bindAllCameraUseCases();
    }

    @Override
    public void onDestroy() {
        if (recognizer != null) {
            // The recognizer exists only if at least one frame reached the analyzer.
            recognizer.close();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_CODE) {
            // Only the first result is checked because the request asks for the camera permission
            // alone.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                bindAllCameraUseCases();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void requestCameraPermission() {
        // If permission is already granted, the use cases are bound at once. Otherwise a request
        // is issued, and binding follows from onRequestPermissionsResult.
        if ((ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED)) {
            bindAllCameraUseCases();
        } else {
            // When a rationale is due, the explanation dialog is shown first and the request is
            // issued when it is acknowledged.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), android.Manifest.permission.CAMERA)) {
                new androidx.appcompat.app.AlertDialog.Builder(requireActivity())
                        .setTitle("Camera Permission")
                        .setMessage(getString(R.string.camera_fragment_permission_text))
                        .setPositiveButton(
                                "\u039f\u039a",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_CODE);
                                })
                        .create()
                        .show();
            } else requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_CODE);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawSurfaceOverlay(holder);
    }

    /**
     * Size changes do not redraw the overlay, which is drawn only in surfaceCreated.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    private void drawSurfaceOverlay(SurfaceHolder holder) {
        // Each Paint below draws over the earlier ones, so the order matters: dim, then clear,
        // then outline, then text.
        Canvas canvas = holder.lockCanvas();
        Paint paint = new Paint();
        // A default Paint is black, so alpha 140 of 255 covers the whole surface in roughly 55%
        // opaque black.
        paint.setAlpha(140);
        canvas.drawPaint(paint);

        Paint clearPaint = new Paint();
        // CLEAR sets the pixels under the shape to fully transparent, whatever the colour. This
        // lets the rounded window show the preview undimmed.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setColor(Color.WHITE);

        Paint stroke = new Paint();
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(Color.WHITE);
        stroke.setStrokeWidth(4);

        int canvasWidth = holder.getSurfaceFrame().width();
        int canvasHeight = holder.getSurfaceFrame().height();

        // The left and top edges use half the percentages. For a 1000 by 2000 surface, cropWidth
        // is 1000*8/2/100 = 40 and cropHeight is 2000*74/2/100 = 740.
        float cropWidth = canvasWidth * (DESIRED_WIDTH_CROP_PERCENT) / 2f / 100;
        float cropHeight = canvasHeight * (DESIRED_HEIGHT_CROP_PERCENT) / 2f / 100;

        // The right and bottom edges are fixed fractions of the surface, 960 and 1260 for the same
        // surface, which gives the window (40, 740) to (960, 1260).
        float realWidth = canvasWidth * 0.96f;
        float realHeight = canvasHeight * 0.63f;
        RectF rect = new RectF(cropWidth, cropHeight, realWidth, realHeight);
        canvas.drawRoundRect(rect, 25, 25, clearPaint);
        canvas.drawRoundRect(rect, 25, 25, stroke);

        Paint text = new Paint();
        text.setColor(Color.WHITE);
        text.setTextSize(50);

        String helpText = getString(R.string.overlay_help);
        Rect textRect = new Rect();
        text.getTextBounds(helpText, 0, helpText.length(), textRect);
        // This centres the help text horizontally and places its baseline its own bound height
        // plus 15 pixels below the window's bottom edge.
        float textX = (canvasWidth - textRect.width()) / 2f;
        float textY = realHeight + textRect.height() + 15;
        canvas.drawText(helpText, textX, textY, text);

        // Posting the canvas puts the drawing on screen and releases the lock taken above.
        holder.unlockCanvasAndPost(canvas);
    }

}
