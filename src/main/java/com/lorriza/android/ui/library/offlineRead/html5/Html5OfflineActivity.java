package com.lorriza.android.ui.library.offlineRead.html5;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.databinding.ActivityHtml5OfflineBinding;
import com.lorriza.android.databinding.ToolbarBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.AppConstants;
import com.lorriza.android.utils.Log;

import java.util.Objects;

public class Html5OfflineActivity extends AppCompatActivity  {
    private static final String TAG = "Html5Offline";
    private ActivityHtml5OfflineBinding binding;
    private Html5OfflineViewModel html5OfflineViewModel;
    /**
     * Absolute path of the package's index.html as returned by the view model; setupWebView
     * appends it after the host and port as the URL path.
     */
    private String index;
    private String packageTitle;
    private ToolbarBinding toolbarBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHtml5OfflineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViewModel();
        getSafeArgsFromLibraryFragment();
        setToolBar();
        setupWebView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: Server Stopped");
        // stopServer skips the call if no server was ever created or it is no longer alive, so
        // this is harmless when startup failed.
        html5OfflineViewModel.stopServer();
    }
    private void setToolBar(){
        toolbarBinding = binding.toolbar;
        toolbarBinding.getRoot().setTitleCentered(true);
        toolbarBinding.getRoot().setTitle(packageTitle);
        toolbarBinding.getRoot().setLogo(null);
        // Registering the toolbar as the support action bar is what makes getSupportActionBar
        // non-null later in onPostCreate.
        setSupportActionBar(toolbarBinding.getRoot());
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState){
        super.onPostCreate(savedInstanceState);
        hideSystemUi();
        // requireNonNull throws NullPointerException if no action bar is set; setToolBar in
        // onCreate, which runs first, ensures one is.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);
    }
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        int uiOptions;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older devices get a
        // translucent status bar window flag instead; both branches lay the content out behind the
        // status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().addFlags(WindowManager.LayoutParams. FLAG_TRANSLUCENT_STATUS);
        }
        decorView.setSystemUiVisibility(uiOptions);
    }
    private void setupViewModel() {
        ViewModelFactory viewModelFactory = new ViewModelFactory(getApplication());
        html5OfflineViewModel = new ViewModelProvider(this, viewModelFactory).get(Html5OfflineViewModel.class);
    }
    private void getSafeArgsFromLibraryFragment() {
        // fromBundle turns missing extras into defaults (packageId 0, empty strings), but throws
        // IllegalArgumentException for a string extra that is present and null.
        Html5OfflineActivityArgs args = Html5OfflineActivityArgs.fromBundle(getIntent().getExtras());
        final int packageId = args.getPackageId();
        packageTitle = args.getPackageTitle();
        final String iv = args.getIv();
        final String symmetricKey = args.getSymmetricKey();
        Log.d(TAG, "getSafeArgsFromLibraryFragment: " + packageId);
        // getIndexHtmlPath also decrypts the index file while searching, and returns null if the
        // package folder holds no index.html; startEmbeddedWebServer then returns without starting
        // anything.
        index = html5OfflineViewModel.getIndexHtmlPath(packageId, symmetricKey, iv);
        // Starting the server also sets the static AppConstants.SERVER_PORT, which setupWebView
        // reads, so this call must finish before the WebView loads its URL.
        html5OfflineViewModel.startEmbeddedWebServer(index, symmetricKey, iv);
    }
    private void setupWebView(){
        //Start the WebView and configure it
        binding.htmlWebView.setInitialScale(100);
        // Shows the loading indicator when any page starts loading and hides it when that page
        // finishes, including later navigations inside the package.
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
        binding.htmlWebView.getSettings().setSupportZoom(true);
        binding.htmlWebView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available through the built-in controls while their on-screen buttons
        // are hidden.
        binding.htmlWebView.getSettings().setDisplayZoomControls(false);
        binding.htmlWebView.getSettings().setLoadWithOverviewMode(true);
        binding.htmlWebView.getSettings().setUseWideViewPort(true);
        binding.htmlWebView.getSettings().setJavaScriptEnabled(true);
        binding.htmlWebView.getSettings().setAllowFileAccess(true);
        binding.htmlWebView.getSettings().setDomStorageEnabled(true);
        binding.htmlWebView.loadUrl("http://localhost:" + AppConstants.SERVER_PORT + index);
    }
}
