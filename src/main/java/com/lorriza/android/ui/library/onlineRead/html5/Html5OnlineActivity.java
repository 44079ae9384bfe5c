/*
 * Shows an online HTML5 package in a WebView. onCreate inflates the layout and gets the view
 * model. It then reads the package id and title from the launching intent's navigation arguments,
 * which also starts the view model's load. After that it titles the toolbar and sets up the
 * WebView. The WebView observes the view model's URL LiveData and loads each URL it posts, showing
 * a loading view from page start to page finish. onPostCreate then lets the layout extend under
 * the status bar and turns the toolbar title on.
 */
package com.lorriza.android.ui.library.onlineRead.html5;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.databinding.ActivityHtml5OnlineBinding;
import com.lorriza.android.databinding.ToolbarBinding;
import com.lorriza.android.ui.ViewModelFactory;

import java.util.Objects;

public class Html5OnlineActivity extends AppCompatActivity {

    private ActivityHtml5OnlineBinding binding;
    /**
     * Set by getSafeArgsFromLibraryFragment and read by setToolBar, so those two must run in that
     * order.
     */
    private String packageTitle;
    private Html5OnlineViewModel html5OnlineViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHtml5OnlineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The view model must exist before the arguments are read, because reading them calls
        // readHtmlPackage on it.
        setupViewModel();
        getSafeArgsFromLibraryFragment();
        setToolBar();

        setupWebView();
    }

    private void setToolBar() {
        ToolbarBinding toolbar = binding.toolbar;
        toolbar.getRoot().setTitleCentered(true);
        toolbar.getRoot().setTitle(packageTitle);
        // Clearing the logo leaves only the centred package title in the toolbar.
        toolbar.getRoot().setLogo(null);
        setSupportActionBar(toolbar.getRoot());
    }

    private void setupViewModel() {
        ViewModelProvider.Factory factory = new ViewModelFactory(getApplication());
        html5OnlineViewModel = new ViewModelProvider(this, factory).get(Html5OnlineViewModel.class);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        hideSystemUi();

        // The action bar is non-null here because onCreate installed the toolbar through
        // setSupportActionBar; requireNonNull would throw if that call were removed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);
    }

    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        int flags;
        // From API 23 the light status bar flag gives dark status icons. Older versions get a
        // translucent status bar instead. Both keep the layout stable and let it extend under the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        decorView.setSystemUiVisibility(flags);
    }

    private void getSafeArgsFromLibraryFragment() {
        Html5OnlineActivityArgs args =
                Html5OnlineActivityArgs.fromBundle(getIntent().getExtras());
        int packageId = args.getPackageId();
        packageTitle = args.getPackageTitle();
        // Only starts the load; the resulting URL arrives later through getHtml5Url, which
        // setupWebView observes.
        html5OnlineViewModel.readHtmlPackage(packageId);
    }

    private void setupWebView() {
        // A scale of 100 means the page starts at 100 percent.
        binding.htmlWebView.setInitialScale(100);

        // Show the loading indicator while a page is loading
        binding.htmlWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.loadingWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.loadingWebView.setVisibility(View.GONE);
            }
        });

        // Set up settings for the WebView
        binding.htmlWebView.getSettings().setSupportZoom(true);
        // Built-in controls enable pinch zoom, while the next call hides the on-screen zoom
        // buttons.
        binding.htmlWebView.getSettings().setBuiltInZoomControls(true);
        binding.htmlWebView.getSettings().setDisplayZoomControls(false);
        // Together with the wide viewport, the page is laid out at its own viewport width and then
        // zoomed out to fit the screen.
        binding.htmlWebView.getSettings().setLoadWithOverviewMode(true);
        binding.htmlWebView.getSettings().setUseWideViewPort(true);
        // JavaScript and DOM storage let the package's scripts run and keep local storage; file
        // access permits file URLs.
        binding.htmlWebView.getSettings().setJavaScriptEnabled(true);
        binding.htmlWebView.getSettings().setAllowFileAccess(true);
        binding.htmlWebView.getSettings().setDomStorageEnabled(true);
        // Because LiveData replays its latest value to a new observer, a URL posted before this
        // line still gets loaded.
        html5OnlineViewModel.getHtml5Url().observe(this, (url) -> binding.htmlWebView.loadUrl(url));
}
}
