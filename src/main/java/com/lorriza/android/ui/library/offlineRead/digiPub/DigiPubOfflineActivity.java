/*
 * Displays a downloaded publication offline in a WebView that reads from a local web server.
 * onCreate reads the package id, title, key and iv from the intent, asks the view model for the
 * index page path, and starts the server with that path. It then loads that path from localhost at
 * AppConstants.SERVER_PORT. After every page load, JavaScript helpers are injected that hand
 * payloads to the object registered as JAVASCRIPT_OBJECT, which was built with this activity as
 * its listener. Drawer rows jump to spine pages, the current page moves the drawer selection, and
 * onDestroy stops the server.
 */
package com.lorriza.android.ui.library.offlineRead.digiPub;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.R;
import com.lorriza.android.adapters.DigiPubDrawerAdapter;
import com.lorriza.android.adapters.ItemDecorationDivider;
import com.lorriza.android.databinding.ActivityDigiPubOfflineBinding;
import com.lorriza.android.databinding.ToolbarBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.DigiPubDrawerListener;
import com.lorriza.android.ui.interfaces.JsDigiPubInterface;
import com.lorriza.android.utils.AppConstants;
import com.lorriza.android.utils.Log;

import java.util.Objects;

public class DigiPubOfflineActivity extends AppCompatActivity implements JsDigiPubInterface.DigiPubListener, DigiPubDrawerListener
{

    private static final String TAG = "DigiPubOfflineActivity";

    private ActivityDigiPubOfflineBinding binding;

    private ToolbarBinding toolbarBinding;

    /**
     * Both are set by getSafeArgsFromLibraryFragment before setToolBar reads packageTitle and
     * setupWebView appends index to the localhost URL.
     */
    private String packageTitle, index;

    private DigiPubOfflineViewModel digiPubOfflineViewModel;

    /**
     * Stays null until both drawer contents and section headers have arrived, which is why the
     * page-position observer checks it before use.
     */
    private DigiPubDrawerAdapter digiPubDrawerAdapter;

    private ItemDecorationDivider itemDecorationDivider;

    private JsDigiPubInterface digiPubInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ActivityDigiPubOfflineBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // The order below matters: the args step uses the view model, it sets packageTitle and
        // index for the toolbar and WebView, and setToolBar sets toolbarBinding, which setDrawer
        // passes to the toggle.
        setupViewModel();

        getSafeArgsFromLibraryFragment();

        setToolBar();

        setDrawer();

        setDigiPubDrawerAdapter();

        setupWebView();

    }// end onCreate(Bundle savedInstanceState)

    //Stop the embedded web server
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        Log.d(TAG, "onDestroy: Server Stopped");

        // Pairs with startEmbeddedWebServer in getSafeArgsFromLibraryFragment, so the server this
        // instance started ends with it.
        digiPubOfflineViewModel.stopServer();

    }// end onDestroy()

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        hideSystemUi();

        // getSupportActionBar is non-null only because setToolBar installed the toolbar during
        // onCreate; requireNonNull would throw if that step were dropped.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);

    }// end onPostCreate(@Nullable Bundle savedInstanceState)

    //lay the content out behind the status bar; light status bar icons on api level 23+
    private void hideSystemUi()
    {
        View v = getWindow().getDecorView();

        int status;

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR was added in API 23, so older devices get only the two
        // layout flags.
        if (Build.VERSION.SDK_INT >= 23)
        {
            status = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }//
        else
        {
            status = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            // Below API 23 the window gets a translucent status bar instead, so content laid out
            // behind it shows through.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }//

        v.setSystemUiVisibility(status);

    }// end hideSystemUi()

    //If drawer is open and back button is pressed then drawer will get close
    @Override
    public void onBackPressed()
    {

        // Runs on every back press, whether the press only closes the drawer or leaves the
        // activity.
        digiPubOfflineViewModel.syncNonSuccessfulAttempts();

        // The root is the DrawerLayout; with it open, back just closes it, and a second press
        // reaches the default handling, which finishes the activity.
        if (binding.getRoot().isOpen())
            binding.getRoot().close();
        else
            super.onBackPressed();

    }//end onBackPressed()

    //set up viewModel
    private void setupViewModel()
    {
        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes; the factory receives the Application.
        digiPubOfflineViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication())).get(DigiPubOfflineViewModel.class);

    }// end setupViewModel()

    //get arguments from Library Fragment through safeArgs
    private void getSafeArgsFromLibraryFragment()
    {
        //initialize safeArgs
        DigiPubOfflineActivityArgs safeArgs = DigiPubOfflineActivityArgs.fromBundle(getIntent().getExtras());

        // fromBundle fills defaults, so a missing packageId arrives here as 0 and missing strings
        // as empty, while a string key present with a null value makes fromBundle throw.
        int packageId = safeArgs.getPackageId();

        packageTitle = safeArgs.getPackageTitle();

        String iv = safeArgs.getIv();

        String symmetricKey = safeArgs.getSymmetricKey();

        Log.d(TAG, "getSafeArgsFromLibraryFragment: " + packageId);

        //get the index html path and serve it from the embedded web server
        index = digiPubOfflineViewModel.getIndexHtmlPath(packageId, symmetricKey, iv);

        // The path from the previous call goes to the server, so getIndexHtmlPath has to run
        // first; setupWebView later requests the same path from localhost.
        digiPubOfflineViewModel.startEmbeddedWebServer(index, symmetricKey, iv);

    }// end getSafeArgsFromLibraryFragment()

    //set toolbar
    private void setToolBar()
    {
        toolbarBinding = binding.toolbar;

        toolbarBinding.getRoot().setTitleCentered(true);

        toolbarBinding.getRoot().setTitle(packageTitle);

        toolbarBinding.getRoot().setLogo(null);

        setSupportActionBar(toolbarBinding.getRoot());

    }// end setToolBar()

    //set drawer
    private void setDrawer()
    {

        // The toggle ties the drawer to the toolbar's navigation icon; the two string resources
        // are its accessibility descriptions for opening and closing.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.getRoot(), toolbarBinding.getRoot(), R.string.open_navigation_drawer, R.string.close_navigation_drawer);

        binding.getRoot().addDrawerListener(toggle);

        toggle.syncState();

    }// end setDrawer()

    //set DigiPub Drawer Adapter
    private void setDigiPubDrawerAdapter()
    {

        // Each new drawer-contents value drops the old section-header observer and, if non-null,
        // adds a fresh one capturing that value, so only one inner observer exists and rebuilds
        // use the latest contents; a null value leaves no header observer.
        digiPubOfflineViewModel.getDrawerContents().observe(this, drawerContents ->
        {
            digiPubOfflineViewModel.getSectionHeader().removeObservers(this);

            if (drawerContents != null)
                digiPubOfflineViewModel.getSectionHeader().observe(this, sectionHeaderSet ->
                {
                    if (sectionHeaderSet != null)
                    {

                        digiPubDrawerAdapter  = new DigiPubDrawerAdapter(drawerContents, sectionHeaderSet, this);

                        // Removing the previous divider first keeps a single decoration on the
                        // list however often the headers change.
                        if (itemDecorationDivider != null)
                            binding.digiPubRecyclerview.removeItemDecoration(itemDecorationDivider);

                        itemDecorationDivider = new ItemDecorationDivider(this, sectionHeaderSet);

                        binding.digiPubRecyclerview.addItemDecoration(itemDecorationDivider);

                        binding.digiPubRecyclerview.setAdapter(digiPubDrawerAdapter);

                    }// end if part

                });// end viewModel

        });// end viewModel

        // Maps the reported page to a drawer row through getViewToScrollPositionMap, the reverse
        // of the lookup used on drawer clicks; updates that come before the adapter exists are
        // dropped.
        digiPubOfflineViewModel.getCurrentPagePosition().observe(this, request ->
        {
            int pos = digiPubOfflineViewModel.getViewToScrollPositionMap(request);

            if (digiPubDrawerAdapter != null)
                digiPubDrawerAdapter.setPage(pos);
        });

    }//end setDigiPubDrawerAdapter()

    //Setup The Js interface and WebView
    private void setupWebView()
    {
        digiPubInterface=new JsDigiPubInterface(this);

        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Starts at 100 percent scale; pinch zoom works while the on-screen zoom buttons stay
        // hidden, and wide viewport plus overview mode fit wide pages to the screen width.
        binding.digiPubWebView.setInitialScale(100);
        binding.digiPubWebView.getSettings().setSupportZoom(true);
        binding.digiPubWebView.getSettings().setBuiltInZoomControls(true);
        binding.digiPubWebView.getSettings().setDisplayZoomControls(false);
        binding.digiPubWebView.getSettings().setLoadWithOverviewMode(true);
        binding.digiPubWebView.getSettings().setUseWideViewPort(true);
        // JavaScript is needed both for the helpers injected after each load and for calls into
        // the registered interface.
        binding.digiPubWebView.getSettings().setJavaScriptEnabled(true);
        binding.digiPubWebView.getSettings().setAllowFileAccess(true);
        binding.digiPubWebView.getSettings().setDomStorageEnabled(true);
        // The name JAVASCRIPT_OBJECT must match the identifier the injected helper functions call.
        binding.digiPubWebView.addJavascriptInterface(Objects.requireNonNull(digiPubInterface), "JAVASCRIPT_OBJECT");

        binding.digiPubWebView.setWebViewClient(new WebViewClient()
        {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);

                binding.loadingWebView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);

                binding.loadingWebView.setVisibility(View.GONE);

                // Re-injected on every finished load because navigation resets the page's script
                // context. The set* helpers stringify a payload for JAVASCRIPT_OBJECT, the other
                // helpers post JSON messages with action and eventType through window.postMessage,
                // and navigateTo also sends the item id to the native object. This call must run
                // before the start() call that follows.
                binding.digiPubWebView.evaluateJavascript("//set current activity\n" +
                        "function setActivity(payload) {\n" +
                        "    JAVASCRIPT_OBJECT.sendActivity(JSON.stringify(payload));\n" +
                        "}\n" +
                        "\n" +
                        "//set score\n" +
                        "function setScore(payload) {\n" +
                        "    JAVASCRIPT_OBJECT.sendScore(JSON.stringify(payload));\n" +
                        "}\n" +
                        "\n" +
                        "//set Page\n" +
                        "function setPage(payload) {\n" +
                        "    JAVASCRIPT_OBJECT.sendPage(JSON.stringify(payload));\n" +
                        "}\n" +
                        "\n" +
                        "//set contents\n" +
                        "function setContents(payload) {\n" +
                        "    JAVASCRIPT_OBJECT.sendContents(JSON.stringify(payload));\n" +
                        "}" +
                        "function start() { \n" +
                        "          var payload = {\n" +
                        "           \"action\": \"fireEvent\",\n" +
                        "           \"eventType\": \"read\"\n" +
                        "          }\n" +
                        "          window.postMessage(JSON.stringify(payload), '*');\n" +
                        " }\n" +
                        "function startMissionMode(missionParameters) { \n" +
                        "         var payload = {\n" +
                        "         \"action\": \"loadPage\",\n" +
                        "         \"eventType\": \"mission\",\n" +
                        "         \"activities\": missionParameters\n" +
                        "         }\n" +
                        "          window.postMessage(JSON.stringify(payload), '*');\n" +
                        "}" +
                        "function startAssignmentMode(assignmentParam) { \n" +
                        "         var payload = {\n" +
                        "         \"action\": \"loadPage\",\n" +
                        "         \"eventType\": \"mission\",\n" +
                        "         \"activities\": assignmentParam\n" +
                        "         }\n" +
                        "         window.postMessage(JSON.stringify(payload), '*');\n" +
                        "}" +
                        "function navigateTo(itemId)\n" +
                        "\t\t{\n" +
                        "\t\t\t\tvar payload = JSON.stringify({\n" +
                        "\t\t\t\t\"action\"     : \"fireEvent\",\n" +
                        "\t\t        \"eventType\"  : \"read\",\n" +
                        "\t\t        \"activities\" : [itemId]\n" +
                        "\t\t\t\t});\n" +
                        "\t\t        window.postMessage(payload, \"*\");\n" +
                        "\t\t        JAVASCRIPT_OBJECT.navigateTo(JSON.stringify(itemId));\n" +
                        "\t\t}", null);

                // Calls the injected start() function, which posts the initial read event to the page
                binding.digiPubWebView.evaluateJavascript("start();", null);

            }
        });
        binding.digiPubWebView.loadUrl("http://localhost:" + AppConstants.SERVER_PORT + index);

    }// end setupWebView()

    //set contents
    @Override
    public void onSetContents(String response)
    {

        digiPubOfflineViewModel.onSetContents(response);

    }

    @Override
    public void onSetPage(String response)
    {

    }//end onSetPage(String response)

    //forward the activity payload to the view model
    @Override
    public void onSetActivity(String setActivityPayload)
    {

        digiPubOfflineViewModel.onSetActivity(setActivityPayload);

    }// end onSetActivity(String setActivityPayload)

    //forward the submitted score and answers to the view model
    @Override
    public void onSetScore(String response, String answers)
    {

        digiPubOfflineViewModel.setScore(response, answers);

    }// end onSetScore(String response, String answers)

    @Override
    public void onDrawerItemClickListener(int position)
    {
        Log.d(TAG, "onDrawerItemClickListener: " + position);

        // Clears the observer left by an earlier tap so repeated taps don't stack observers that
        // each request a page; LiveData then delivers its current value at once if it holds one.
        digiPubOfflineViewModel.getOpfAttributesLivedata().removeObservers(this);

        // The observer stays registered, so a later change to the OPF attributes requests the page
        // for the last tapped row again.
        digiPubOfflineViewModel.getOpfAttributesLivedata().observe(this, opfAttributes ->
        {
            if (opfAttributes != null)
            {
                // Converts the drawer row to a spine index; for example, if row 3 maps to 5,
                // spine.get(5) gives the path whose request script is run in the page.
                int pagePosition = digiPubOfflineViewModel.getScrollPositionToViewMap(position);

                String path = opfAttributes.spine.get(pagePosition);

                binding.digiPubWebView.evaluateJavascript(digiPubInterface.requestPage(path), null);

            }// end if part

        });// end viewModel

    }// end onDrawerItemClickListener(int position)

}// end DigiPubOfflineActivity Class
