/*
 * Shows an online digital publication in a full-screen WebView, with a navigation drawer listing
 * its contents. onCreate gets the view model first, then reads the package id and title from the
 * launch extras so the view model can start loading the package, and only then builds the toolbar,
 * the drawer toggle, the drawer list and the WebView. The view model publishes the URL to load,
 * the drawer titles, the section headers and the current page, and the activity observes each of
 * these and redraws. Pages call back through a JavaScript bridge whose contents, activity and
 * score callbacks are passed on to the view model. Drawer taps go the other way, turning a list
 * position into a spine entry that is requested inside the page.
 */
package com.lorriza.android.ui.library.onlineRead.digiPub;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.R;
import com.lorriza.android.adapters.DigiPubDrawerAdapter;
import com.lorriza.android.adapters.ItemDecorationDivider;
import com.lorriza.android.databinding.ActivityDigiPubOnlineBinding;
import com.lorriza.android.databinding.ToolbarBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.DigiPubDrawerListener;
import com.lorriza.android.ui.interfaces.JsDigiPubInterface;
import com.lorriza.android.utils.Log;

import java.util.Objects;

/**
 * This activity hosts the webView in which the Jsinterface is loaded automatically.
 * Also from here we manage the state of digiPubOnlineViewModel.
 * Also, it handles the digiPubDrawerAdapter for navigation drawer of OPF
 */
public class DigiPubOnlineActivity extends AppCompatActivity implements JsDigiPubInterface.DigiPubListener, DigiPubDrawerListener {

    private static final String TAG = "DigiPub";
    /**
     * Its root serves both as the content view and as the drawer layout, through isOpen, close and
     * addDrawerListener.
     */
    private ActivityDigiPubOnlineBinding binding;
    private DigiPubOnlineViewModel digiPubOnlineViewModel;
    /**
     * Null until both the drawer titles and a section header have arrived; it is replaced each
     * time the header emits again.
     */
    private DigiPubDrawerAdapter digiPubDrawerAdapter;
    /**
     * Created in setupWebView, exposed to page scripts under the name JAVASCRIPT_OBJECT, and also
     * used to build the script for drawer navigation.
     */
    private JsDigiPubInterface digiPubInterface;
    /**
     * Read from the launch arguments before setToolBar uses it as the title; it is the empty
     * string when the extra is absent.
     */
    private String packageTitle;
    private ToolbarBinding toolbarBinding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDigiPubOnlineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The view model must exist before the arguments are read, because reading them starts the
        // package load; the setup calls that follow all observe its LiveData.
        setupViewModel();
        getSafeArgsFromLibraryFragment();

        // The toolbar must be set up before setDrawer, which attaches its toggle to
        // toolbarBinding.
        setToolBar();
        setDrawer();
        setDigiPubDrawerAdapter();
        setupWebView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        hideSystemUi();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);
    }

    private void hideSystemUi() {
        // Content is laid out behind the status bar. From API 23 the light-status flag gives dark
        // status icons; below that the flag is unavailable, so the status bar is made translucent
        // instead.
        int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiOption |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOption);
    }

    @Override
    public void onBackPressed() {
        // Attempts are synced on every back press, even when the press only closes the drawer and
        // the activity stays open.
        digiPubOnlineViewModel.syncNonSuccessfulAttempts();
        // An open drawer consumes the back press; only when it is closed does the activity handle
        // back normally.
        if (binding.getRoot().isOpen()) binding.getRoot().close();
        else super.onBackPressed();

    }

    private void setupViewModel() {
        digiPubOnlineViewModel =
                new ViewModelProvider(this, new ViewModelFactory(getApplication())).get(DigiPubOnlineViewModel.class);
    }

    private void getSafeArgsFromLibraryFragment() {
        DigiPubOnlineActivityArgs args =
                DigiPubOnlineActivityArgs.fromBundle(getIntent().getExtras());
        // This is 0 when the launch extras carry no packageId, because fromBundle fills in that
        // default.
        int packageId = args.getPackageId();
        packageTitle = args.getPackageTitle();
        digiPubOnlineViewModel.readDigiPubPackage(packageId);
    }

    private void setToolBar() {
        toolbarBinding = binding.toolbar;
        toolbarBinding.getRoot().setTitleCentered(true);
        toolbarBinding.getRoot().setTitle(packageTitle);
        toolbarBinding.getRoot().setLogo(null);
        setSupportActionBar(toolbarBinding.getRoot());
    }

    private void setDrawer() {
        // The toggle ties the drawer to the toolbar's navigation button, with the two strings as
        // descriptions for opening and closing.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this,
                binding.getRoot(), toolbarBinding.getRoot(), R.string.open_navigation_drawer, R.string.close_navigation_drawer);
        binding.getRoot().addDrawerListener(mDrawerToggle);
        // Brings the toggle icon in line with the drawer's current open or closed state.
        mDrawerToggle.syncState();
    }

    private void setDigiPubDrawerAdapter() {
        // The adapter needs both the titles and a section header, so a header observer is
        // registered only once a non-null titles list has arrived.
        digiPubOnlineViewModel.getDrawerContents().observe(this,
                drawerContentsTitles -> {
                    if (drawerContentsTitles != null) {
                        // Dropping earlier header observers keeps a single one; without this,
                        // every new titles list would add another observer and build duplicate
                        // adapters.
                        digiPubOnlineViewModel.getSectionHeader().removeObservers(this);
                        digiPubOnlineViewModel.getSectionHeader().observe(this,
                                sectionHeader -> {
                                    if (sectionHeader != null) {
                                        digiPubDrawerAdapter = new DigiPubDrawerAdapter(
                                                drawerContentsTitles, sectionHeader,
                                                DigiPubOnlineActivity.this);
                                        // Old dividers are removed so that repeated rebuilds do
                                        // not stack several ItemDecorationDivider instances on the
                                        // list.
                                        while (binding.digiPubRecyclerview.getItemDecorationCount() > 0) {
                                            binding.digiPubRecyclerview.removeItemDecorationAt(0);
                                        }
                                        binding.digiPubRecyclerview.addItemDecoration(new ItemDecorationDivider(DigiPubOnlineActivity.this, sectionHeader));
                                        binding.digiPubRecyclerview.setAdapter(digiPubDrawerAdapter);
                                    }
                                });
                    }
                });

        digiPubOnlineViewModel.getCurrentPagePosition().observe(this,
                readablePagePosition -> {
                    // The page position reported by the view model is mapped to a drawer row
                    // index, and that row is passed to the adapter's setPage.
                    int scrollPositionForDigiPubAdapter =
                            digiPubOnlineViewModel.getViewToScrollPositionMap(readablePagePosition);
                    digiPubDrawerAdapter.setPage(scrollPositionForDigiPubAdapter);
                });
    }

    private void setupWebView() {
        digiPubInterface = new JsDigiPubInterface(this);
        WebView digiPubWebView = binding.digiPubWebView;
        // Remote inspection of the WebView is turned on only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Pages start at 100% scale with pinch zoom on and the on-screen zoom buttons hidden;
        // overview mode combined with a wide viewport fits wide pages to the screen width.
        binding.digiPubWebView.setInitialScale(100);
        binding.digiPubWebView.getSettings().setSupportZoom(true);
        binding.digiPubWebView.getSettings().setBuiltInZoomControls(true);
        binding.digiPubWebView.getSettings().setDisplayZoomControls(false);
        binding.digiPubWebView.getSettings().setLoadWithOverviewMode(true);
        binding.digiPubWebView.getSettings().setUseWideViewPort(true);
        // JavaScript and DOM storage are needed by the page scripts and the bridge, and file
        // access lets the WebView open file URLs.
        binding.digiPubWebView.getSettings().setJavaScriptEnabled(true);
        binding.digiPubWebView.getSettings().setAllowFileAccess(true);
        binding.digiPubWebView.getSettings().setDomStorageEnabled(true);

        // The bridge name must match JAVASCRIPT_OBJECT in the injected script below, or every
        // callback from the page fails.
        binding.digiPubWebView.addJavascriptInterface(Objects.requireNonNull(digiPubInterface),
                "JAVASCRIPT_OBJECT");
        binding.digiPubWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A spinner is shown while a page loads and is hidden in onPageFinished.
                binding.loadingWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.loadingWebView.setVisibility(View.GONE);

                //run JavaScript API functionality of WebView
                Objects.requireNonNull(digiPubInterface);
                // After each load this injects helper functions. setActivity, setScore, setPage
                // and setContents forward JSON-stringified payloads to the bridge. start,
                // startMissionMode and startAssignmentMode post JSON messages to the window.
                // navigateTo posts a read event for one item and also informs the bridge. This
                // must run before start() on the next line.
                digiPubWebView.evaluateJavascript("//set current activity\nfunction setActivity(payload) {\n    JAVASCRIPT_OBJECT.sendActivity(JSON.stringify(payload));\n}\n\n//set score\nfunction setScore(payload) {\n    JAVASCRIPT_OBJECT.sendScore(JSON.stringify(payload));\n}\n\n//set Page\nfunction setPage(payload) {\n    JAVASCRIPT_OBJECT.sendPage(JSON.stringify(payload));\n}\n\n//set contents\nfunction setContents(payload) {\n    JAVASCRIPT_OBJECT.sendContents(JSON.stringify(payload));\n}function start() { \n          var payload = {\n           \"action\": \"fireEvent\",\n           \"eventType\": \"read\"\n          }\n          window.postMessage(JSON.stringify(payload), '*');\n }\nfunction startMissionMode(missionParameters) { \n         var payload = {\n         \"action\": \"loadPage\",\n         \"eventType\": \"mission\",\n         \"activities\": missionParameters\n         }\n          window.postMessage(JSON.stringify(payload), '*');\n}function startAssignmentMode(assignmentParam) { \n         var payload = {\n         \"action\": \"loadPage\",\n         \"eventType\": \"mission\",\n         \"activities\": assignmentParam\n         }\n         window.postMessage(JSON.stringify(payload), '*');\n}function navigateTo(itemId)\n\t\t{\n\t\t\t\tvar payload = JSON.stringify({\n\t\t\t\t\"action\"     : \"fireEvent\",\n\t\t        \"eventType\"  : \"read\",\n\t\t        \"activities\" : [itemId]\n\t\t\t\t});\n\t\t        window.postMessage(payload, \"*\");\n\t\t        JAVASCRIPT_OBJECT.navigateTo(JSON.stringify(itemId));\n\t\t}", null);
                // Posts the read fireEvent message to the page.
                binding.digiPubWebView.evaluateJavascript("start();", null);
            }
        });


        // Each new URL from the view model reloads the WebView, which runs onPageStarted and
        // onPageFinished again and so re-injects the helper script.
        digiPubOnlineViewModel.getDigiPubUrl().
                observe(this, s -> {
                    Log.d(TAG, "setupWebView: " + s);
                    binding.digiPubWebView.loadUrl(s);
                });

    }

    @Override
    public void onSetContents(String contents) {
        // The raw payload string from the page is passed straight to the view model, as are the
        // activity and score callbacks below.
        digiPubOnlineViewModel.onSetContents(contents);
    }

    @Override
    public void onSetPage(String pagePayload) {
    }


    @Override
    public void onSetActivity(String activityPayload) {
        digiPubOnlineViewModel.onSetActivity(activityPayload);
    }

    @Override
    public void onSetScore(String fractionScore, String score) {
        digiPubOnlineViewModel.onSetScore(fractionScore, score);
    }

    @Override
    public void onDrawerItemClickListener(int drawerItemPosition) {
        Log.d(TAG, "onDrawerItemClickListener: " + drawerItemPosition);
        // Removing earlier observers first means only the latest tap reacts when the OPF
        // attributes change; otherwise every past tap would request its page again.
        digiPubOnlineViewModel.getOpfAttributesLivedata().removeObservers(this);
        digiPubOnlineViewModel.getOpfAttributesLivedata().observe(this, opfAttributes -> {
            if (opfAttributes != null) {
                // The drawer row is mapped back to a spine index; for example, if row 3 maps to 1,
                // spine.get(1) is the entry requested.
                int currentPage = digiPubOnlineViewModel.getScrollPositionToViewMap(drawerItemPosition);

                String contentsData = opfAttributes.spine.get(currentPage);
                // requestPage turns the spine entry into a script string, which is then run inside
                // the page.
                binding.digiPubWebView.evaluateJavascript(digiPubInterface.requestPage(contentsData), null);
            }
        });


    }
}
