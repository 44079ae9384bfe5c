package com.lorriza.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.lorriza.android.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.backend.StubBackend;

/**
 * Base of the app's tests: a fresh backend stand-in for each test on the port the app is pointed
 * at, the app's process-wide singletons dropped between tests (Robolectric gives each test a new
 * Application, made on first use so that it starts after the stand-in and its settings, as
 * Sentry's DSN), and helpers that drive the app as a person would.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTest {
    public static final String PASSWORD = "Secret123";
    protected StubBackend backend;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startBackend() {
        backend = Backend.start();
        resetStatic("com.lorriza.android.utils.SharedPreferencesUtils", "sharedPreferences");
        resetStatic("com.lorriza.android.data.local.db.DigiDatabase", "instance");
        resetStatic("com.lorriza.android.data.repository.Repository", "instance");
    }

    @After
    public void stopBackend() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    /** Starts the app's launcher activity, as a device does. */
    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Launches the app and signs in through the login screen. */
    protected MainActivity signIn(String username) {
        MainActivity activity = launch();
        this.<TextView>view(R.id.login_username_edit).setText(username);
        this.<TextView>view(R.id.login_password_edit).setText(PASSWORD);
        view(R.id.login_button).performClick();
        waitFor(() -> destination() != R.id.loginFragment);
        return activity;
    }

    protected NavController nav() {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getNavController();
    }

    protected int destination() {
        return nav().getCurrentDestination() == null ? 0 : nav().getCurrentDestination().getId();
    }

    /** The fragment shown by the navigation host. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T shownFragment() {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(@IdRes int id) {
        View view = controller.get().findViewById(id);
        assertTrue("no view " + controller.get().getResources().getResourceEntryName(id), view != null);
        return (T) view;
    }

    /** Runs the main looper's due work a few times over (animations, posted tasks). */
    protected static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets the main looper and the app's background threads run until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first view of that type in the tree. */
    protected static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first text view in the tree that shows exactly that text. */
    protected static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void resetStatic(String className, String field) {
        try {
            Field f = Class.forName(className, false, AppTest.class.getClassLoader()).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
