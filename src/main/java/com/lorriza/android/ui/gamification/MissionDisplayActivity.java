package com.lorriza.android.ui.gamification;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.lorriza.android.R;
import com.lorriza.android.adapters.EpubDrawerAdapter;
import com.lorriza.android.adapters.EpubOnlineViewPagerAdapter;
import com.lorriza.android.adapters.ItemDecorationDivider;
import com.lorriza.android.databinding.ActivityMissionDisplayBinding;
import com.lorriza.android.databinding.ToolbarBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.CurrentPageListener;
import com.lorriza.android.ui.interfaces.EpubDrawerListener;
import com.lorriza.android.ui.interfaces.JsEpubInterface;
import com.lorriza.android.ui.interfaces.JsEpubObserver;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.ZoomOutPagerTransformer;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Shows a mission's pages in a ViewPager2, with a drawer for jumping between them. The layout root
 * is the drawer layout itself.
 */
public class MissionDisplayActivity extends AppCompatActivity implements EpubDrawerListener, JsEpubInterface.CheckExerciseListener, JsEpubInterface.ShowAnswersListener, CurrentPageListener, JsEpubObserver {
    private static final String TAG = "MissionDisplayActivity";
    private ActivityMissionDisplayBinding binding;
    private ToolbarBinding toolbarBinding;
    private GamificationViewModel gamificationViewModel;
    private String packageTitle;
    private EpubOnlineViewPagerAdapter epubOnlineViewPagerAdapter;
    private EpubDrawerAdapter drawerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMissionDisplayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters: the view model must exist before the arguments start loading,
        // packageTitle must be read before setToolBar shows it, and toolbarBinding must be set
        // before setDrawer builds the toggle from it.
        setupGamificationViewModel();
        getSafeArgsFromMissionsFragment();
        setToolBar();
        setDrawer();
        setupAdapter();
        setupObservers();
        setupViewPager();
    }

    /**
     * method to be called after {@link #onCreate} to hide the System UI
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        hideSystemUi();

        // The action bar is non-null here because setToolBar installed the toolbar during
        // onCreate. If it were missing, requireNonNull would throw.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);

    }

    /**
     * this function hides the system ui
     */
    private void hideSystemUi() {
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow and above: layout behind the status bar with light status bar icons
            flags =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // versions before Marshmallow: layout behind a translucent status bar
            flags =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions get a
            // translucent status bar instead.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * this function sets the toolbar
     */
    private void setToolBar() {
        toolbarBinding = binding.toolbar;
        toolbarBinding.getRoot().setTitleCentered(true);
        toolbarBinding.getRoot().setTitle(packageTitle);
        toolbarBinding.getRoot().setLogo(null);
        setSupportActionBar(toolbarBinding.getRoot());
    }

    /**
     * this function initializes the drawer toggle.
     * <p>It syncs the drawer to the toolbar.</p>
     * <p>AND it listens to the drawer open and close state.</p>
     */
    private void setDrawer() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this,
                binding.getRoot(),
                toolbarBinding.getRoot(),
                R.string.open_navigation_drawer,
                R.string.close_navigation_drawer
        );
        binding.getRoot().addDrawerListener(actionBarDrawerToggle);
        // Makes the toolbar's drawer indicator match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops audio started by page content once the activity leaves the foreground.
        pauseWebViewSound();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Gives back the transient audio focus that pauseWebViewSound requested.
        AudioManager manager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (manager != null) {
            manager.abandonAudioFocus(null);
        }
    }

    /**
     * this function is used to close the drawer if it is open upon onBackPressed
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a press with the drawer closed leaves the
        // activity.
        if (binding.getRoot().isOpen()) {
            binding.getRoot().close();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * this function sets up view pager
     * <p>set the offscreen page limit to 2</p>
     * <p>also set an {@link ZoomOutPagerTransformer} to viewPager</p>
     * <p>also sets {@link ViewPager2.OnPageChangeCallback} to viewPager</p>
     * <p> at {@link ViewPager2.OnPageChangeCallback#onPageSelected} we set the current page</p>
     */
    private void setupViewPager() {
        // Keeps two pages on each side alive, so the neighbouring pages are already built when
        // swiped to.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setPageTransformer(new ZoomOutPagerTransformer());
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Maps the pager position to a drawer row; onDrawerItemClickListener uses the
                // reverse map. The drawer may not be built yet when the first page is selected.
                int scrollPosition = gamificationViewModel.getViewToScrollPositionMap(position);
                if (drawerAdapter != null) {
                    drawerAdapter.setPage(scrollPosition);
                }
                gamificationViewModel.setCurrentItem(position);
                pauseWebViewSound();
                super.onPageSelected(position);
            }
        });
    }

    /**
     * this function pause the webview sound
     */
    private void pauseWebViewSound() {
        // Asking for transient audio focus with no listener makes other audio, including media
        // playing in the pages, pause or lower its volume.
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }


    /**
     * this function is used to get the safe args from {@link MissionsFragment}
     */
    private void getSafeArgsFromMissionsFragment() {
        // A key missing from the extras falls back to 0, "" or null, as set in
        // MissionDisplayActivityArgs.fromBundle.
        MissionDisplayActivityArgs activityArgs = MissionDisplayActivityArgs.fromBundle(getIntent().getExtras());
        int packageId = activityArgs.getPackageId();
        packageTitle = activityArgs.getPackageTitle();
        String packageFormat = activityArgs.getPackageFormat();
        // activityIds is nullable in the args, so this throws if the caller never set it.
        // Arrays.asList gives a fixed-size list backed by the array.
        List<String> activityIds = Arrays.asList(Objects.requireNonNull(activityArgs.getActivityIds()));
        Log.d(TAG, "getSafeArgsFromMissionsFragment: " + packageId + " " + packageTitle + " " + activityIds + " " + packageFormat);

        /*
         * call the open Epub method if the package format is epub3
         * or the open Digipub method if the package format is digipub
         */
        if (packageFormat.equals("epub3")) {
            gamificationViewModel.openEpub(packageId, activityIds);
        } else if (packageFormat.equals("digipub")) {
            // Any other format, including the "" default, opens nothing here.
            gamificationViewModel.openDigiPub(packageId, activityIds);
        }
    }


    /**
     * this function sets up the adapter used in the view pager and it also sets up the drawer adapter.
     */
    private void setupAdapter() {
        // The loading indicator stays visible until the first non-null list of items arrives.
        showLoadingStatus();
        epubOnlineViewPagerAdapter = new EpubOnlineViewPagerAdapter(this, this, this, this);

        // setup the view pager
        gamificationViewModel.getProcessedListOfOnlineItems().observe(this, listOfItems -> {
            if (listOfItems != null) {
                hideLoadingStatus();
                epubOnlineViewPagerAdapter.setData(listOfItems);
                // The pager gets its adapter only once data exists, so it stays empty until then.
                binding.viewPager.setAdapter(epubOnlineViewPagerAdapter);
            }
        });

        // setup the drawer
        gamificationViewModel.getDrawerContents().observe(this, lastStages -> {
            if (lastStages != null) {
                // The drawer is built only when both the stages and the headers are non-null. The
                // headers also decide where dividers are drawn.
                gamificationViewModel.getSetOfHeaders().observe(this, headers -> {
                    if (headers != null) {
                        drawerAdapter = new EpubDrawerAdapter(lastStages, headers, this);
                        binding.recyclerview.addItemDecoration(new ItemDecorationDivider(this, headers));
                        binding.recyclerview.setAdapter(drawerAdapter);
                    }
                });
            }
        });
    }

    /**
     * this function set the observers to oversee the status of data
     */
    private void setupObservers() {
        gamificationViewModel.getErrorStatus().observe(this, message -> {
            if (message != null) {
                // The application context keeps the toast from holding on to this activity.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showLoadingStatus() {
        binding.loading.setVisibility(View.VISIBLE);
    }

    private void hideLoadingStatus() {
        binding.loading.setVisibility(View.GONE);
    }

    private void setupGamificationViewModel() {
        ViewModelFactory viewModelFactory = new ViewModelFactory(getApplication());
        // Scoped to this activity, so it survives configuration changes and is separate from the
        // instance MissionsFragment gets from its own activity.
        gamificationViewModel = new ViewModelProvider(this, viewModelFactory).get(GamificationViewModel.class);
    }

    @Override
    public void onDrawerItemClickListener(int position) {
        // Maps a drawer row back to a pager position, the reverse of the map used in
        // onPageSelected.
        int viewPosition = gamificationViewModel.getScrollPositionToViewMap(position);
        // The smooth scroll fires onPageSelected, which then updates the drawer highlight.
        binding.viewPager.setCurrentItem(viewPosition, true);
    }

    @Override
    public void onCheckExercise(String score, String answers) {
        gamificationViewModel.setCurrentItem(binding.viewPager.getCurrentItem());
        gamificationViewModel.setScore(score, answers);
    }

    @Override
    public void showAnswers(WebView webView, String jsInjection, int position) {

    }

    /* Moves the pager to the page whose href matches the URL, ignoring any "#fragment". */
    @Override
    public void currentPage(String url) {
        String page = url.split("#")[0];
        for (int i = 0; i < epubOnlineViewPagerAdapter.getCurrentList().size(); i++) {
            if (page.equals(epubOnlineViewPagerAdapter.getCurrentList().get(i).getHref())) {
                binding.viewPager.setCurrentItem(i, true);
            }
        }
    }

    @Override
    public void onGesturesEnabled(boolean isEnabled) {
        binding.viewPager.setUserInputEnabled(isEnabled);
    }

    @Override
    public void onScrollingEnabled(boolean isEnabled) {

    }
}
