package com.lorriza.android.ui.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.lorriza.android.AppTest;
import com.lorriza.android.R;
import com.lorriza.android.adapters.PackageAdapter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowProcess;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The Library tab as a person uses it: its rows by title, the reader activities its buttons
 * start, and the device's side (WorkManager started afresh with LorriZa's configuration, a
 * network WorkManager sees as connected). The screen is tall enough to show every row.
 */
@Config(qualifiers = "h1400dp")
abstract class LibraryAppTest extends AppTest {
    private final List<ActivityController<?>> readers = new ArrayList<>();

    @Before
    public void freshWorkManager() throws ReflectiveOperationException {
        // The app runs in its default process, where WorkManager's in-process scheduler works.
        ShadowProcess.setProcessName(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        // WorkManager keeps its instance in statics; each test's new Application gets a new one,
        // built on first use from LorriZa's Configuration.Provider.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field f = Class.forName("androidx.work.impl.WorkManagerImpl").getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // Its network callback is a static singleton too: forget an earlier test's registration so
        // that it registers with this test's ConnectivityManager.
        Class<?> shared = Class.forName("androidx.work.impl.constraints.SharedNetworkCallback");
        Field requests = shared.getDeclaredField("requests");
        requests.setAccessible(true);
        ((Map<?, ?>) requests.get(null)).clear();
    }

    @After
    public void closeReaders() {
        for (ActivityController<?> reader : readers) reader.pause().stop().destroy();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork();
    }

    /** The folder a downloaded package is unzipped into; it makes the package count as downloaded. */
    protected static File packageDir(int id) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "packages/" + id);
    }

    /** Signs in and waits for the library's first rows. */
    protected void openLibrary(String username, String firstTitle) {
        signIn(username);
        waitForList(() -> row(firstTitle) != null);
    }

    /**
     * Waits for the list to show what the condition asks; when it has not after a few seconds,
     * pulls to refresh once, as a person would. (The refresh that fills Room can land before
     * Room has set up the change tracking of a new list's table, which then stays empty.)
     */
    protected void waitForList(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 4000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!condition.getAsBoolean()) ((PackageAdapter) list().getAdapter()).refresh();
        waitFor(condition);
    }

    protected RecyclerView list() {
        return view(R.id.package_recycler_view);
    }

    /** The titles of the list's rows, top to bottom. */
    protected List<String> titles() {
        List<String> out = new ArrayList<>();
        for (ItemWrapper item : ((PackageAdapter) list().getAdapter()).snapshot().getItems()) {
            out.add(item.getItem().getPackage().getTitle());
        }
        return out;
    }

    /** The row showing that title, or null. */
    protected View row(String title) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.package_title)).getText().toString())) return row;
        }
        return null;
    }

    protected boolean shown(String title, int id) {
        View row = row(title);
        return row != null && row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected void click(String title, int id) {
        waitFor(() -> shown(title, id));
        row(title).findViewById(id).performClick();
        idle();
    }

    /**
     * Waits as {@link #waitFor} does, the device's network meanwhile connected and validated as
     * the platform reports it to the callbacks registered for it (WorkManager's network
     * constraint); Robolectric's ConnectivityManager never calls them back itself.
     */
    protected static void waitOnNetwork(BooleanSupplier condition) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        for (int capability : new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
                NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED, NetworkCapabilities.NET_CAPABILITY_FOREGROUND,
                NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED}) {
            shadowOf(caps).addCapability(capability);
        }
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        waitFor(() -> {
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
                callback.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
                callback.onBlockedStatusChanged(cm.getActiveNetwork(), false);
            }
            return condition.getAsBoolean();
        });
    }

    /** Starts the activity the library just asked for, as the system would. */
    protected <A extends Activity> A started(Class<A> type) {
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<A> reader = Robolectric.buildActivity(type, intent).setup();
        readers.add(reader);
        idle();
        return reader.get();
    }

    /** The WebViews under a view, in layout order. */
    protected static List<WebView> webViews(View root) {
        List<WebView> out = new ArrayList<>();
        if (root instanceof WebView) out.add((WebView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(webViews(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The URL a reader's WebView under that view loaded last whose path ends so, or null. */
    protected static String loaded(View root, String ending) {
        for (WebView web : webViews(root)) {
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && url.endsWith(ending)) return url;
        }
        return null;
    }

    /** GET of a URL, with an optional Cookie header: {status, body}; {-1, error} when no reply came. */
    protected static String[] fetch(String url, String cookie) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            if (cookie != null) http.setRequestProperty("Cookie", cookie);
            int status = http.getResponseCode();
            try (InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (in != null) in.transferTo(out);
                return new String[]{String.valueOf(status), out.toString(StandardCharsets.UTF_8)};
            }
        } catch (IOException e) {
            return new String[]{"-1", String.valueOf(e)};
        }
    }
}
