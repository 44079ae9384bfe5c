/*
 * Shows one assignment exercise in a full-screen WebView inside a drawer layout and passes the
 * student's score to the view model. onCreate runs in a fixed order: the toolbar before the drawer
 * toggle that needs it, arguments before the view model request that uses their ids, the
 * JavaScript bridge before the WebView that registers it, and observers last. When the exercise
 * path and the cookie list arrive, the cookies are set and the page loads. Once it finishes
 * loading, saved answers are restored and a click handler is injected that posts scores to the
 * bridge.
 */
package com.lorriza.android.ui.assignments;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.R;
import com.lorriza.android.api.networkHelper.Resource;
import com.lorriza.android.data.remote.model.packageService.AssignmentExercise;
import com.lorriza.android.databinding.ActivityAssignmentDisplayBinding;
import com.lorriza.android.databinding.ToolbarBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.JsEpubInterface;
import com.lorriza.android.ui.interfaces.JsEpubObserver;
import com.google.gson.Gson;

import java.util.Objects;

public class AssignmentDisplayActivity extends AppCompatActivity implements JsEpubInterface.CheckExerciseListener, JsEpubObserver {

    private static final String TAG = "AssignmentDisplay";
    private ActivityAssignmentDisplayBinding binding;
    private ToolbarBinding toolbarBinding;
    private AssignmentsViewModel viewModel;
    private JsEpubInterface jsEpubInterface;
    /**
     * Read from the intent extras in getArguments; activityId and packageId select what the view
     * model loads, and activityId also tags each saved score.
     */
    private int activityId;
    private int packageId;
    private String packageTitle;
    /**
     * The saved answers as a single string, restored into the page after it loads.
     */
    private String studentAnswers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAssignmentDisplayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setToolbarBinding();
        setDrawer();
        getArguments();
        setupViewModel();
        setWebView();
        setObservers();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Lays the content out behind the status bar; see hideSystemUi for the flags used.
        hideSystemUi();

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);

    }

    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();

        int uiOption;

        // The light-status-bar flag exists only from API 23, so older versions get a translucent
        // status bar instead, with the same fullscreen layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiOption = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            uiOption = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        decorView.setSystemUiVisibility(uiOption);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_display_toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_close_button) {
            // This calls the superclass directly, so this path skips the overridden onBackPressed
            // below, including its attempt sync and drawer check.
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setToolbarBinding() {
        toolbarBinding = binding.toolbar;
        toolbarBinding.getRoot().setTitleCentered(true);
        toolbarBinding.getRoot().setTitle(packageTitle);
        toolbarBinding.getRoot().setLogo(null);
        setSupportActionBar(toolbarBinding.getRoot());
    }

    private void getArguments() {
        AssignmentDisplayActivityArgs args = AssignmentDisplayActivityArgs.fromBundle(getIntent().getExtras());
        activityId = args.getActivityId();
        packageId = args.getPackageId();
        packageTitle = args.getPackageTitle();
        studentAnswers = args.getAnswers();

    }

    private void setDrawer() {
        // The toggle ties the drawer, which is the binding's root layout, to the toolbar's
        // navigation icon; syncState draws the icon for the current drawer state, so the toolbar
        // must already be set.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.getRoot(), toolbarBinding.getRoot(),
                R.string.open_navigation_drawer, R.string.close_navigation_drawer);

        binding.getRoot().addDrawerListener(toggle);

        toggle.syncState();
    }

    private void setMenuItem(AssignmentExercise assignmentExercise) {
        // Each successful exercise emission adds another drawer entry titled with the exercise,
        // and existing entries are not removed.
        binding.navView.getMenu().add(assignmentExercise.getTitle());
    }

    private void setWebView() {

        // Starts at 100 percent scale with pinch zoom but no on-screen zoom buttons; wide viewport
        // together with overview mode fits the page's width to the screen.
        binding.webView.setInitialScale(100);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        // JavaScript must be enabled for the scripts injected in onPageFinished and for calls into
        // the bridge.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        // The bridge is registered as JsObject, the name the injected scripts call; requireNonNull
        // fails at once if setupViewModel has not run first.
        binding.webView.addJavascriptInterface(Objects.requireNonNull(jsEpubInterface), "JsObject");



        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d(TAG, "onReceivedError: " + error.toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished: " + url);

                // Gson turns the answer string into a quoted, escaped JavaScript string literal,
                // which JSON.parse then decodes into the answer map; a null studentAnswers becomes
                // the literal null.
                String data = new Gson().toJson(studentAnswers) + ";\n";

                // Restore the student's saved answers into the exercise
                String js =   "var answersString =" + data + "const answers = JSON.parse(answersString);\n" +

                        "console.log('answers:', answers);\n" +
                        "AIE.Qaa.userSelectionMap = answers;\n" +
                        "AIE.Qaa.LocalStorageDataLoader.init();"
                       ;

                // Both scripts run each time a page finishes loading; the restore assigns the
                // saved map before the loader initialises from it.
                binding.webView.evaluateJavascript(js, null);

                // Report the score back through JsObject when the exercise is checked
                binding.webView.evaluateJavascript(
                        "var acceptMyScore = true;" +
                        "document.addEventListener('click', function(e) {\n" +
                            "if ((e.target.className === 'check' || e.target.className === 'qaa-set-check') && acceptMyScore){\n" +
                            " var scoreClasses = document.getElementsByClassName('qaa-set-results-rw');\n" +
                            "                          if(scoreClasses.length == 0) {\n" +

                            "                          scoreClasses = document.getElementsByClassName('score');\n" +
                            "                          }else{\n" +
                            "                          scoreClasses = scoreClasses[0].getElementsByClassName('score');\n" +
                            "                          }\n" +
                            "                          var MyScore = scoreClasses[0].innerHTML.replace('%', '');\n" +
                            "                          var answers = JSON.stringify(AIE.Qaa.userSelectionMap);\n" +
                            "                           var scoreJson = JSON.stringify({\n" +
                           "                                                         \"score\" : MyScore,\n" +
                           "                                                         \"answers\" : answers\n" +
                            "                          });\n" +
                            "                          JsObject.saveScoreFromWebView(scoreJson);\n" +
                            "                          acceptMyScore = false;\n" + "                          }" +
                            " \n" +
                            "                          if ((e.target.className === 'clear-answers' || e.target.className === 'qaa-set-clear-answers') && !acceptMyScore) {\n" +
                            "                          acceptMyScore = true; \n" + "                          } \n" +
                            "                          if ((e.target.className === 'try-again' || e.target.className === 'qaa-set-try-again') && !acceptMyScore) { \n" +
                            "                          acceptMyScore = true; \n" + "                          } \n" +
                            "                          });\n" +
                            "function setGesturesEnabled(bool) {\n"+
                            "console.log(\"setGesturesEnabled called with: \" + bool);\n" +
                            "    var json = JSON.stringify({\n" +
                            "        \"is_enabled\" : bool\n" +
                            "    });\n" +
                            "    JsObject.setGesturesEnabled(bool);\n" +
                            "}\n" +
                            "function setScrollingEnabled(bool) {\n" +
                            "console.log(\"setScrollingEnabled called with: \" + bool);\n" +
                            "    var json = JSON.stringify({\n" +
                            "        \"is_enabled\" : bool\n" +
                            "    });\n" +
                            "    JsObject.setScrollingEnabled(bool);\n" +
                            "}"
, null);
            }
        });


    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication()))
                .get(AssignmentsViewModel.class);

        // Starts loading the exercise; the results arrive through the LiveData observed in
        // setObservers.
        viewModel.getAssignmentInfo(activityId, packageId);

        // This activity serves as both the check-exercise listener and the gesture and scrolling
        // observer of the bridge.
        jsEpubInterface = new JsEpubInterface(this, null, this);

    }

    private void setObservers()
    {

        viewModel.getExerciseSingleLiveEvent().observe(this, (Resource<AssignmentExercise> resource) -> {
            // Any status other than a success with data, including loading if one is emitted,
            // shows the resource message as a toast.
            if (resource.status.equals(Resource.Status.SUCCESS) && resource.data != null)
            {

                setMenuItem(resource.data);
            } else {
                Toast.makeText(getApplicationContext(), resource.message, Toast.LENGTH_SHORT).show();
            }
        });


        viewModel.getActivityPath().observe(this, activityPath ->
        {
            if (activityPath != null) {

                // The page loads only after both the path and the cookie list exist; the list must
                // hold at least three entries, each set on the activity path in list order before
                // loadUrl so that the first request carries them.
                viewModel.getCookieList().observe(this, cookieList ->
                {
                    String cookieApi = cookieList.get(0);
                    String cookieEdufiles = cookieList.get(1);
                    String cookieUserType = cookieList.get(2);
                    CookieManager.getInstance().setCookie(activityPath, cookieApi);
                    CookieManager.getInstance().setCookie(activityPath, cookieEdufiles);
                    CookieManager.getInstance().setCookie(activityPath, cookieUserType);
                    binding.webView.loadUrl(activityPath);
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Unsynced attempts are pushed on every back press, including one that only closes the
        // drawer.
        viewModel.syncNonSuccessfulAttempts();

        if (binding.getRoot().isOpen()) {
            binding.getRoot().close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onGesturesEnabled(boolean isEnabled) {

    }

    @Override
    public void onScrollingEnabled(boolean isEnabled) {

    }

    /**
     * Receives the score and answers through the check-exercise listener and saves them under this
     * activity's id.
     */
    @Override
    public void onCheckExercise(String score, String studentAnswer) {
        viewModel.setScore(score, studentAnswer, activityId);
    }
}
