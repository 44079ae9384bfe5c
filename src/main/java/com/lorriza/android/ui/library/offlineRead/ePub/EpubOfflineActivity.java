/*
 * Runs an offline ePub reader. On creation it reads the package arguments from the launching
 * intent, asks the view model for the package's files path and starts an embedded web server over
 * it, then fills a ViewPager2 of web-view pages once the view model emits its list of linear
 * items. The drawer's Contents and Pages tabs, JavaScript callbacks and the answers bottom sheet
 * all steer the pager through the view model, which maps between pager positions and scroll
 * positions. Answer commands travel as LiveData flags that onClick sets and showAnswers observes.
 * Transient audio focus is requested on page change and on pause, and released on destroy, when
 * the server is also stopped.
 */
package com.lorriza.android.ui.library.offlineRead.ePub;

import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;

import com.lorriza.android.R;
import com.lorriza.android.adapters.EpubDrawerTabAdapter;
import com.lorriza.android.adapters.EpubOfflineViewPagerAdapter;
import com.lorriza.android.data.customModels.libraryPackageModels.ePub.Item;
import com.lorriza.android.databinding.ActivityEpubOfflineBinding;
import com.lorriza.android.databinding.ToolbarBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.CurrentPageListener;
import com.lorriza.android.ui.interfaces.EpubDrawerListener;
import com.lorriza.android.ui.interfaces.EpubPagesListener;
import com.lorriza.android.ui.interfaces.EpubVideoListener;
import com.lorriza.android.ui.interfaces.JsEpubInterface;
import com.lorriza.android.ui.interfaces.JsEpubObserver;
import com.lorriza.android.ui.interfaces.ModalBottomSheetIterativeAnswersListener;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.ZoomOutPagerTransformer;
import com.lorriza.android.utils.dialogs.IterativeAnswersModalBottomFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EpubOfflineActivity extends AppCompatActivity implements JsEpubObserver, EpubDrawerListener, JsEpubInterface.CheckExerciseListener, JsEpubInterface.ShowAnswersListener, EpubVideoListener, CurrentPageListener, ModalBottomSheetIterativeAnswersListener, EpubPagesListener {
    private static final String TAG = "EpubOfflineActivity";
    /**
     * Files path the view model returns for the package. When it is null the server is not started
     * and an error dialog is shown, but the pager adapter is still built with it.
     */
    private String opsPath;
    //Retrieved from safe args
    private String packageTitle;
    private String packageFormat;
    /**
     * The activity only hands IV and symmetricKey on to the view model, which saves them, uses
     * them to look up the files path and starts the server with them.
     */
    private String IV;
    private String symmetricKey;

    private ActivityEpubOfflineBinding activityEpubBinding;
    private ToolbarBinding toolbarBinding;
    private EpubOfflineViewModel epubOfflineViewModel;
    private EpubOfflineViewPagerAdapter epubOfflineViewPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityEpubBinding = ActivityEpubOfflineBinding.inflate(getLayoutInflater());
        setContentView(activityEpubBinding.getRoot());

        // The order matters: the view model must exist before the arguments are read, packageTitle
        // must be set before the toolbar uses it, and toolbarBinding must be set before the drawer
        // toggle is built from it.
        setupEpubViewModel();
        getSafeArgsFromLibraryFragment();
        setToolBar();
        setDrawer();
        tabLayoutNavigation();
        setupContentsAdapter();
        setupViewPager();
        setupObservers();
    }

    private void setToolBar() {
        toolbarBinding = activityEpubBinding.toolbar;
        toolbarBinding.getRoot().setTitleCentered(true);
        toolbarBinding.getRoot().setTitle(packageTitle);
        toolbarBinding.getRoot().setLogo(null);
        setSupportActionBar(toolbarBinding.getRoot());
    }

    private void setDrawer() {
        // Binds the root drawer layout to the toolbar so the navigation icon opens and closes it.
        // syncState makes the icon match the drawer's current open state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, activityEpubBinding.getRoot(), toolbarBinding.getRoot(), R.string.open_navigation_drawer, R.string.close_navigation_drawer);
        activityEpubBinding.getRoot().addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs here rather than in onCreate, once the window's decor view has been set up.
        hideSystemUi();
        // The support action bar was set in setToolBar during onCreate, so requireNonNull is
        // expected to pass here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);
    }

    //Showing light bulb in toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.epub_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // With no saved role, the light bulb keeps the visibility the menu resource gives it.
        // Otherwise it shows for the five listed roles, or for any role when the
        // show-answers-for-students setting is on. For example, role "student" with that setting
        // off hides it.
        if (SharedPreferencesUtils.getSavedRole() != null) {
            menu.findItem(R.id.lightBulbCheat).setVisible((SharedPreferencesUtils.getSavedRole().equals("school master")
                    || SharedPreferencesUtils.getSavedRole().equals("school manager")
                    || SharedPreferencesUtils.getSavedRole().equals("teacher")
                    || SharedPreferencesUtils.getSavedRole().equals("individual teacher")
                    || SharedPreferencesUtils.getSavedRole().equals("member")
                    || SharedPreferencesUtils.getShowAnswersForStudentSetting()));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    //Light bulb Item Click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.lightBulbCheat) {
            // The sheet is built with the package format. onClick below handles the sheet's item
            // ids.
            IterativeAnswersModalBottomFragment.Companion.newInstance(packageFormat).show(getSupportFragmentManager()
                    , "Modal Bottom Iterative Answers");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        //Syncs exercise attempts that were not saved successfully
        epubOfflineViewModel.syncNonSuccessfulAttempts();
        // The sync runs on every back press, including one that only closes the drawer.
        if (activityEpubBinding.getRoot().isOpen()) {
            activityEpubBinding.getRoot().close();
        } else {
            super.onBackPressed();
        }
    }

    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        // From Marshmallow on, the light-status-bar flag is added so the icons stay readable over
        // light content. Older versions lack that flag and get a translucent status bar instead.
        decorView.setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        // Silences page audio whenever the activity leaves the foreground.
        pauseWebViewSound();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //stopping Embedded Server
        Log.d(TAG, "onDestroy: Server Stopped");
        // Stops the server that getSafeArgsFromLibraryFragment started over opsPath.
        epubOfflineViewModel.stopServer();
        AudioManager manager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (manager != null) {
            // Releases the focus that pauseWebViewSound requested with the same null listener.
            manager.abandonAudioFocus(null);
        }
    }


    private void setupEpubViewModel() {
        epubOfflineViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication())).get(EpubOfflineViewModel.class);
    }

    private void getSafeArgsFromLibraryFragment() {
        // Reads the package id, IV, key, title and format from the intent extras through the
        // generated navigation arguments class.
        EpubOfflineActivityArgs args = EpubOfflineActivityArgs.fromBundle(getIntent().getExtras());
        int packageId = args.getPackageId();
        IV = args.getIv();
        symmetricKey = args.getSymmetricKey();
        packageTitle = args.getPackageTitle();
        packageFormat = args.getPackageFormat();
        Log.d(TAG, "getSafeArgsFromLibraryFragment: " + packageId);
        epubOfflineViewModel.savePackageParams(packageId, IV, symmetricKey);
        opsPath = epubOfflineViewModel.getOpsFilesPath(packageId, symmetricKey, IV);
        epubOfflineViewModel.setCurentBookLocation(opsPath);
        // A null path means the package files could not be resolved. The dialog only informs the
        // user, and the activity stays open.
        if (opsPath != null) {
            epubOfflineViewModel.startEmbeddedWebServer(opsPath, symmetricKey, IV);
        } else {
            showDialog();
        }

    }

    private void showDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.info_title))
                .setMessage(getString(R.string.package_error))
                .setPositiveButton(getString(R.string.positive_dialog_button), (dialog, which) -> {
                    dialog.dismiss();
                }).create().show();
    }

    private void setupContentsAdapter() {
        // The loading view stays visible until the first non-null item list arrives. Null
        // emissions leave it shown.
        showLoadingStatus();
        // The activity itself is passed as each of the adapter's five listener arguments.
        epubOfflineViewPagerAdapter = new EpubOfflineViewPagerAdapter(opsPath, this, this, this, this, this);
        epubOfflineViewModel.getListOfLinearItems().observe(this, items -> {
            if (items != null) {
                hideLoadingStatus();
                epubOfflineViewPagerAdapter.setData(items);
                // The full list is kept so the Contents tab can restore it after the Pages tab has
                // replaced the adapter's data.
                epubOfflineViewModel.savePackageData(items);
                // The adapter is reattached on every non-null emission, so the pager is rebuilt
                // each time the list changes.
                activityEpubBinding.viewPager.setAdapter(epubOfflineViewPagerAdapter);
            }
        });
    }

    private void showLoadingStatus() {
        activityEpubBinding.epubOfflineLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoadingStatus() {
        activityEpubBinding.epubOfflineLoading.setVisibility(View.GONE);
    }

    /************************ View Pager2**********************************************************/
    private void setupViewPager() {
        activityEpubBinding.viewPager.setPageTransformer(new ZoomOutPagerTransformer());
        activityEpubBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //Maps the pager position to its scroll position
                // Pager positions and scroll positions are separate index spaces; the view
                // model maps between them in both directions.
                int viewToScrollPosition = epubOfflineViewModel.getViewToScrollPositionMap(position);
                // Both the scroll position and the pager position are pushed to the view model, so
                // drawer and pager stay in step.
                epubOfflineViewModel.setViewToScroll(viewToScrollPosition);
                epubOfflineViewModel.setCurrentItem(position);
                // Changing pages silences any sound started on the previous page.
                pauseWebViewSound();
            }
        });
    }

    //pauses sound clips by requesting transient audio focus
    private void pauseWebViewSound() {
        AudioManager manager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (manager != null) {
            manager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }
    /************************ End of View Pager2**********************************************************/

    /************************ Interfaces************************************************************************/
    //EpubDrawerListener is used to handle any item that will be clicked in the drawer
    @Override
    public void onDrawerItemClickListener(int scrollPosition) {
        // The drawer reports a scroll position, which is converted back to a pager position. This
        // is the inverse of the mapping used in onPageSelected.
        int viewPosition = epubOfflineViewModel.getScrollPositionToViewMap(scrollPosition);
        activityEpubBinding.viewPager.setCurrentItem(viewPosition, true);
    }

    //Called from JS when an exercise is submitted for grading
    @Override
    public void onCheckExercise(String score, String answers) {
        // The score and answers strings arrive from JavaScript as they are and are passed straight
        // to the view model.
        epubOfflineViewModel.setScore(score, answers);
    }

    /********** Show Answer **************/

    @Override
    public void showAnswers(WebView webView, String jsInjection, int positionInPager) {
        // Each flag is first reset to false and its old observers are removed, so every call
        // leaves one observer per flag. Only the latest jsInjection is run when the show-all
        // button is pressed.
        epubOfflineViewModel.setIsLightBulbClicked(false);
        epubOfflineViewModel.getIsLightBulbClicked().removeObservers(this);
        epubOfflineViewModel.getIsLightBulbClicked().observe(this, isClicked -> {
            WebView page = currentPageWebView();
            if (isClicked && page != null) {
                // The script runs only while the flag is true and a current page view can be
                // found.
                page.evaluateJavascript(jsInjection, null);
            }
        });

        epubOfflineViewModel.setNextAnswer(false);
        epubOfflineViewModel.getIsNextAnswerClicked().removeObservers(this);
        epubOfflineViewModel.getIsNextAnswerClicked().observe(this, isNextAnswerClicked -> {
            //If next answer button is clicked
            WebView page = currentPageWebView();
            if (isNextAnswerClicked && page != null) {
                page.evaluateJavascript("javascript:showNextAnswer();", null);
            }
        });

        epubOfflineViewModel.setPreviousAnswer(false);
        epubOfflineViewModel.getIsPreviousAnswerClicked().removeObservers(this);
        epubOfflineViewModel.getIsPreviousAnswerClicked().observe(this, isPreviousAnswerClicked -> {
            WebView page = currentPageWebView();
            if (isPreviousAnswerClicked && page != null) {
                page.evaluateJavascript("javascript:hideLastAnswer();", null);
            }
        });

    }

    // The pager reuses cached pages without rebinding them, so the last bound WebView need not
    // be the one shown; the scripts go to the WebView of the current page instead.
    private WebView currentPageWebView() {
        // The ViewPager2's first child is its internal RecyclerView, which holds the page view
        // holders.
        RecyclerView pages = (RecyclerView) activityEpubBinding.viewPager.getChildAt(0);
        // The holder is null when the current page is not laid out, and the method then returns
        // null so no script runs.
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(activityEpubBinding.viewPager.getCurrentItem());
        return holder instanceof EpubOfflineViewPagerAdapter.ViewPagerHolder
                ? ((EpubOfflineViewPagerAdapter.ViewPagerHolder) holder).binding.webView : null;
    }

    /********** Video listener ********************/

    //Shows loading while the video work is running and reloads the web view when it has finished
    @Override
    public void videoListener(WebView webView) {
        // Old observers are removed so repeated calls do not stack. Only the first WorkInfo is
        // checked: any unfinished state shows the loading view, and a finished state hides it and
        // reloads the web view. isFinished is true for succeeded, failed and cancelled work.
        epubOfflineViewModel.getVideoWorkInfo().removeObservers(this);
        epubOfflineViewModel.getVideoWorkInfo().observe(this, workInfos -> {
            if (workInfos != null && !workInfos.isEmpty()) {
                WorkInfo workInfo = workInfos.get(0);
                if (workInfo != null) {
                    if (!(workInfo.getState().isFinished())) {
                        activityEpubBinding.epubOfflineLoading.setVisibility(View.VISIBLE);
                    } else {
                        activityEpubBinding.epubOfflineLoading.setVisibility(View.GONE);
                        webView.reload();
                    }
                }
            }
        });
    }

    /********** Current Page ***********************/
    //Stores the current page url and moves the view pager to it when it is found
    @Override
    public void currentPage(String currentPageURL) {
        // The URL is always stored. The pager moves only when the page is linear, to the position
        // the view model finds for the stored URL.
        epubOfflineViewModel.setCurrentPageURL(currentPageURL);
        if (epubOfflineViewModel.isLinearPage(currentPageURL)) {
            activityEpubBinding.viewPager.setCurrentItem(epubOfflineViewModel.findCurrentPagePosition(), true);
        }
    }

    /****************Contents and Pages in Drawer ***********/

    private void tabLayoutNavigation() {

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new EpubOfflineSideMenuContentsFragment());
        fragmentList.add(new EpubOfflineSideMenuPagesFragment());

        // The two fragments sit at positions 0 and 1, which the mediator below labels as Contents
        // and Pages.
        activityEpubBinding.tabViewPager.setAdapter(new EpubDrawerTabAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList));

        new TabLayoutMediator(activityEpubBinding.tabLayout
                , activityEpubBinding.tabViewPager, (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText(getText(R.string.drawer_contents_placeholder));
                    break;
                case 1:
                    tab.setText(getText(R.string.drawer_pages_placeholder));
                    break;
            }
        }).attach();

        //Restores the saved package data when the Contents tab is selected
        activityEpubBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the tab labelled Contents puts the saved full item list back into the
                // adapter and returns the pager to the current page's position.
                if (Objects.equals(tab.getText(), "Contents")) {
                    epubOfflineViewPagerAdapter.setData(epubOfflineViewModel.getSavedPackageData());
                    activityEpubBinding.viewPager.setCurrentItem(epubOfflineViewModel.findCurrentPagePosition(), true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Choosing from the Pages tab replaces the pager's data with the given subset until the
     * Contents tab restores the saved list.
     */
    @Override
    public void onPagesItemClickListener(List<Item> pages) {
        //Setting saved pages items
        epubOfflineViewPagerAdapter.setData(pages);
    }

    private void setupObservers() {
        // The view model can redirect the pager to a content page. Null values are ignored.
        epubOfflineViewModel.getViewContentPage().observe(this, redirectToPage -> {
            if (redirectToPage != null) {
                activityEpubBinding.viewPager.setCurrentItem(redirectToPage, true);
            }
        });

        //Observing for error status
        epubOfflineViewModel.getErrorStatus().observe(this, errorMessage -> {
            if (errorMessage != null) {
                // Error text from the view model is shown to the user as a long toast.
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /*********** Modal Bottom Sheet item clicks ********/
    @Override
    public void onClick(int itemViewId) {
        // Each button sets a flag that the observers registered in showAnswers act on, so nothing
        // runs until showAnswers has been called. Any id other than the first two is treated as
        // previous answer.
        if (itemViewId == R.id.modal_bottom_sheet_show_all_answers) {
            epubOfflineViewModel.setIsLightBulbClicked(true);
        } else if (itemViewId == R.id.modal_bottom_sheet_next_answer) {
            epubOfflineViewModel.setNextAnswer(true);
        } else {
            epubOfflineViewModel.setPreviousAnswer(true);
        }
    }

    /*******************Gesture enabled/disabled listener**************************************/
    @Override
    public void onGesturesEnabled(boolean isEnabled) {
        // Turns swipe navigation between pages on or off.
        activityEpubBinding.viewPager.setUserInputEnabled(isEnabled);
    }

    @Override
    public void onScrollingEnabled(boolean isEnabled) {

    }

    /**
     * Exposes the activity as its CurrentPageListener to code that holds the activity.
     */
    public CurrentPageListener currentPageListener() {
        return this;
    }

    /**
     * Exposes the activity as its EpubPagesListener, so the Pages tab's selections can reach
     * onPagesItemClickListener.
     */
    public EpubPagesListener epubPagesListener() {
        return this;
    }
}
