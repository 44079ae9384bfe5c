/*
 * Hosts online EPUB reading in a DrawerLayout root holding a toolbar, a ViewPager2 of WebView
 * pages and a drawer with Contents and Pages tabs, all fed by EpubOnlineViewModel. onCreate's
 * order matters: the view model must exist before the arguments start loading, and the toolbar
 * before the drawer toggle that uses it. Pages and drawer fragments report back through listener
 * interfaces this activity implements. Score checks go to the view model, URL changes move the
 * pager and gesture toggles switch swiping. Bottom-sheet clicks set view model flags that
 * observers added in showAnswers turn into JavaScript on the shown page.
 */
package com.lorriza.android.ui.library.onlineRead.ePub;

import android.content.Context;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorriza.android.R;
import com.lorriza.android.adapters.EpubDrawerTabAdapter;
import com.lorriza.android.adapters.EpubOnlineViewPagerAdapter;
import com.lorriza.android.data.customModels.libraryPackageModels.ePub.Item;
import com.lorriza.android.databinding.ActivityEpubOnlineBinding;
import com.lorriza.android.databinding.ToolbarBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.CurrentPageListener;
import com.lorriza.android.ui.interfaces.EpubPagesListener;
import com.lorriza.android.ui.interfaces.JsEpubInterface;
import com.lorriza.android.ui.interfaces.JsEpubObserver;
import com.lorriza.android.ui.interfaces.ModalBottomSheetIterativeAnswersListener;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.ZoomOutPagerTransformer;
import com.lorriza.android.utils.dialogs.IterativeAnswersModalBottomFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EpubOnlineActivity extends AppCompatActivity implements JsEpubObserver, EpubPagesListener,
        JsEpubInterface.CheckExerciseListener, JsEpubInterface.ShowAnswersListener,
        ModalBottomSheetIterativeAnswersListener, CurrentPageListener {

    private static final String TAG = "EpubOnlineActivity";
    private ActivityEpubOnlineBinding activityEpubOnlineBinding;
    private ToolbarBinding toolbarBinding;
    private EpubOnlineViewModel epubOnlineViewModel;
    private EpubOnlineViewPagerAdapter epubOnlineViewPagerAdapter;


    //Data sent from the library fragment
    private String packageTitle;
    /**
     * Passed to the iterative answers bottom sheet when the light bulb item is chosen.
     */
    private String packageFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityEpubOnlineBinding = ActivityEpubOnlineBinding.inflate(getLayoutInflater());
        setContentView(activityEpubOnlineBinding.getRoot());

        // readOnline is called inside getSafeArgsFromLibraryFragment, so the view model is created
        // first; setToolBar must precede setDrawer because the toggle reads toolbarBinding.
        setupEpubOnlineViewModel();
        getSafeArgsFromLibraryFragment();
        setToolBar();
        setDrawer();
        setupViewPager();
        tabLayoutNavigation();
        setupContentsAdapter();
        setupObservers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseWebViewSound();
    }

    /**
     * Gives back the audio focus that pauseWebViewSound requests with a null listener.
     */
    @Override
    protected void onDestroy() {
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
        super.onDestroy();
    }

    /**
     * requireNonNull relies on setToolBar having installed the support action bar during onCreate.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        hideSystemUi();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);
    }

    /**
     * The flags let content lay out behind the status bar while keeping it visible. From API 23
     * the light-status-bar flag darkens its icons; older versions use a translucent status bar
     * window flag instead.
     */
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();

        int uiOptions;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }

        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.epub_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The light bulb is shown for the listed roles, compared exactly and case-sensitively, or when
     * the show-answers-for-student setting is on. With no saved role its visibility is left as the
     * menu resource sets it.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (SharedPreferencesUtils.getSavedRole() != null) {
            final boolean visible = SharedPreferencesUtils.getSavedRole().equals("school master")
                    || SharedPreferencesUtils.getSavedRole().equals("school manager")
                    || SharedPreferencesUtils.getSavedRole().equals("teacher")
                    || SharedPreferencesUtils.getSavedRole().equals("individual teacher")
                    || SharedPreferencesUtils.getSavedRole().equals("member")
                    || SharedPreferencesUtils.getShowAnswersForStudentSetting();
            menu.findItem(R.id.lightBulbCheat).setVisible(visible);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The sheet's button choices come back through onClick below.
        if (id == R.id.lightBulbCheat) {
            IterativeAnswersModalBottomFragment iterativeAnswersModalBottomFragment = IterativeAnswersModalBottomFragment.Companion.newInstance(packageFormat);
            iterativeAnswersModalBottomFragment.show(getSupportFragmentManager(), "Modal Bottom Iterative Answers");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stored attempts are resent on every back press, including one that only closes the drawer.
     */
    @Override
    public void onBackPressed() {
        epubOnlineViewModel.syncNonSuccessfulAttempts();
        if (activityEpubOnlineBinding.getRoot().isOpen()) {
            activityEpubOnlineBinding.getRoot().close();
        } else {
            super.onBackPressed();
        }
    }

    private void setToolBar() {
        toolbarBinding = activityEpubOnlineBinding.toolbar;
        toolbarBinding.getRoot().setTitleCentered(true);
        toolbarBinding.getRoot().setTitle(packageTitle);
        toolbarBinding.getRoot().setLogo(null);
        // need to set up a new support action bar to associate it with this context.
        setSupportActionBar(toolbarBinding.getRoot());
    }

    private void setDrawer() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, activityEpubOnlineBinding.getRoot(), toolbarBinding.getRoot(), R.string.open_navigation_drawer, R.string.close_navigation_drawer);
        activityEpubOnlineBinding.getRoot().addDrawerListener(toggle);
        toggle.syncState();
    }

    private void setupEpubOnlineViewModel() {
        ViewModelFactory viewModelFactory = new ViewModelFactory(this.getApplication());
        epubOnlineViewModel = new ViewModelProvider(this, viewModelFactory).get(EpubOnlineViewModel.class);
    }

    /**
     * Reads the navigation arguments from the intent extras and starts loading the package with
     * its id.
     */
    private void getSafeArgsFromLibraryFragment() {
        EpubOnlineActivityArgs args = EpubOnlineActivityArgs.fromBundle(getIntent().getExtras());
        final int pkgId = args.getPackageId();
        packageTitle = args.getPackageTitle();
        packageFormat = args.getPackageFormat();

        epubOnlineViewModel.readOnline(pkgId);
    }

    /**
     * The loader stays visible until the first non-null list arrives. Each list replaces the pager
     * data and is saved as the package data that the Contents tab restores. The adapter is set
     * again for each list.
     */
    private void setupContentsAdapter() {
        showLoadingStatus();
        epubOnlineViewPagerAdapter = new EpubOnlineViewPagerAdapter(this, this, this, this);
        epubOnlineViewModel.getListOfLinearItems().observe(this, linearList -> {
            if (linearList != null) {
                hideLoadingStatus();
                epubOnlineViewPagerAdapter.setData(linearList);
                epubOnlineViewModel.savePackageData(linearList);
                activityEpubOnlineBinding.viewPager.setAdapter(epubOnlineViewPagerAdapter);
            }
        });
    }

    private void showLoadingStatus() {
        activityEpubOnlineBinding.epubOnlineLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoadingStatus() {
        activityEpubOnlineBinding.epubOnlineLoading.setVisibility(View.GONE);
    }

    private void setupObservers() {
        epubOnlineViewModel.getErrorStatus().observe(this, errorMessage -> {
            if (errorMessage != null) {
                Toast.makeText(this.getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });

        // Moves the pager, with smooth scrolling, whenever the view model posts a content page
        // position.
        epubOnlineViewModel.getViewContentPage().observe(this, currentItemPosition -> {
            if (currentItemPosition != null) {
                activityEpubOnlineBinding.viewPager.setCurrentItem(currentItemPosition, true);
            }
        });
    }

    /**
     * Requests transient audio focus with no listener, so players that honour audio focus pause;
     * it runs on pause and on every page change.
     */
    private void pauseWebViewSound() {
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Replaces the pager's pages with the items chosen in the Pages tab; the Contents tab restores
     * the saved list.
     */
    @Override
    public void onPagesItemClickListener(List<Item> item) {
        epubOnlineViewPagerAdapter.setData(item);
    }

    @Override
    public void onCheckExercise(String score, String answer) {
        epubOnlineViewModel.setScore(score, answer);
    }

    @Override
    public void showAnswers(WebView webView, String answerAttempts, int position) {
        // Observers are removed first so repeated calls leave only one observer of each flag,
        // bound to the latest answerAttempts script.
        epubOnlineViewModel.getIsLightBulbClicked().removeObservers(this);
        epubOnlineViewModel.getIsNextAnswerClicked().removeObservers(this);
        epubOnlineViewModel.getIsPreviousAnswerClicked().removeObservers(this);

        // Reset first because LiveData hands its current value to a new observer, and a leftover
        // true would run the answers scripts at once.
        epubOnlineViewModel.setIsLightBulbClicked(false);
        epubOnlineViewModel.setNextAnswer(false);
        epubOnlineViewModel.setPreviousAnswer(false);

        epubOnlineViewModel.getIsLightBulbClicked().observe(this, aBoolean -> {
            WebView page = currentPageWebView();
            if (aBoolean && page != null) {
                page.evaluateJavascript(answerAttempts, null);
            }
        });

        epubOnlineViewModel.getIsNextAnswerClicked().observe(this, nextAnswerClick -> {
            WebView page = currentPageWebView();
            if (nextAnswerClick && page != null) {
                page.evaluateJavascript("javascript:showNextAnswer();", null);
            }
        });

        epubOnlineViewModel.getIsPreviousAnswerClicked().observe(this, previousAnswerClick -> {
            WebView page = currentPageWebView();
            if (previousAnswerClick && page != null) {
                page.evaluateJavascript("javascript:hideLastAnswer();", null);
            }
        });
    }

    // The pager reuses cached pages without rebinding them, so the last bound WebView need not
    // be the one shown; the scripts go to the WebView of the current page instead.
    private WebView currentPageWebView() {
        // The ViewPager2's first child is its internal RecyclerView.
        // findViewHolderForAdapterPosition gives null when the current page is not laid out, and
        // then null is returned and the scripts are skipped.
        RecyclerView pages = (RecyclerView) activityEpubOnlineBinding.viewPager.getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(activityEpubOnlineBinding.viewPager.getCurrentItem());
        return holder instanceof EpubOnlineViewPagerAdapter.EpubOnlineViewPagerHolder
                ? ((EpubOnlineViewPagerAdapter.EpubOnlineViewPagerHolder) holder).binding.webView : null;
    }


    /**
     * On each selection the pager position is turned into a drawer row through the view model,
     * which gives -1 when there is none. The position is recorded as the current item, and page
     * audio is silenced.
     */
    private void setupViewPager() {
        activityEpubOnlineBinding.viewPager.setPageTransformer(new ZoomOutPagerTransformer());

        activityEpubOnlineBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                final int viewToScroll = epubOnlineViewModel.getViewToScrollPositionMap(position);
                epubOnlineViewModel.setViewToScroll(viewToScroll);
                epubOnlineViewModel.setCurrentItem(position);
                pauseWebViewSound();
            }
        });
    }

    private void tabLayoutNavigation() {
        // List order fixes tab positions: 0 is Contents and 1 is Pages, matching the titles set
        // below.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new EpubOnlineSideMenuContentsFragment());
        fragmentList.add(new EpubOnlineSideMenuPagesFragment());

        EpubDrawerTabAdapter tabAdapter = new EpubDrawerTabAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        activityEpubOnlineBinding.tabViewPager.setAdapter(tabAdapter);

        new TabLayoutMediator(activityEpubOnlineBinding.tabLayout, activityEpubOnlineBinding.tabViewPager, (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText(getText(R.string.drawer_contents_placeholder));
                    break;
                case 1:
                    tab.setText(getText(R.string.drawer_pages_placeholder));
                    break;
            }
        }).attach();

        activityEpubOnlineBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is compared with the literal "Contents", so this fires only when
                // drawer_contents_placeholder resolves to exactly that text; requireNonNull throws
                // for a tab with no text.
                if (Objects.requireNonNull(tab.getText()).equals("Contents")) {
                    epubOnlineViewPagerAdapter.setData(epubOnlineViewModel.getSavedPackageData());
                    activityEpubOnlineBinding.viewPager.setCurrentItem(epubOnlineViewModel.findCurrentPagePosition(), true);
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

    /* Current Page Listener method: moves the view pager to the page of the given URL. */
    @Override
    public void currentPage(String URL) {
        // The URL is always recorded, but the pager only moves when the view model finds it among
        // the linear pages.
        epubOnlineViewModel.setCurrentURL(URL);
        if (epubOnlineViewModel.isLinearPage(URL)) {
            activityEpubOnlineBinding.viewPager.setCurrentItem(epubOnlineViewModel.findCurrentPagePosition(), true);
        }
    }

    @Override
    public void onGesturesEnabled(boolean isEnabled) {
        // Turns swiping between pages on or off at a page's request.
        activityEpubOnlineBinding.viewPager.setUserInputEnabled(isEnabled);
    }

    @Override
    public void onScrollingEnabled(boolean isEnabled) {

    }

    /* Handles clicks from the iterative answers bottom sheet. */
    @Override
    public void onClick(int idRes) {
        // Any id other than show-all and next-answer is treated as previous-answer. Each branch
        // sets a flag that the observers from showAnswers act on.
        if (idRes == R.id.modal_bottom_sheet_show_all_answers) {
            epubOnlineViewModel.setIsLightBulbClicked(true);
        } else if (idRes == R.id.modal_bottom_sheet_next_answer) {
            epubOnlineViewModel.setNextAnswer(true);
        } else {
            epubOnlineViewModel.setPreviousAnswer(true);
        }
    }

    /**
     * Lets code outside this activity reach it as a CurrentPageListener; epubPagesListener below
     * does the same for EpubPagesListener.
     */
    public CurrentPageListener currentPageListener() {
        return this;
    }

    public EpubPagesListener epubPagesListener() {
        return this;
    }

}
