package com.lorriza.android;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.lorriza.android.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stub.backend.StubBackend;

/**
 * The start, not a test: `mvn -B -ntp test -Dtest=StartApp` builds the app, starts the backend
 * stand-in on loopback, launches the app on Robolectric as a device would (the Application, then
 * the launcher activity) and writes the screen that shows to target/start.png. The Application
 * is made on first use, after the stand-in and its settings (Sentry's DSN).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {
    @Test
    public void start() throws Exception {
        try (StubBackend backend = Backend.start()) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            View root = activity.getWindow().getDecorView().getRootView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to target/start.png (" + root.getWidth() + "x" + root.getHeight() + ")");
        }
    }
}
