/*
 * Hosts the app's single navigation graph and keeps the toolbar, bottom navigation bar, options
 * menu, screen orientation and status-bar flags in step with the current destination. onCreate
 * inflates the layout, sets keyboard behaviour, obtains the view models, builds the graph with a
 * start destination chosen from stored login data, and then registers LiveData observers that
 * rebuild the bottom bar on a role change and jump to login on logout. onPostCreate adds a
 * destination listener that restyles the chrome for each screen and stores whether the toolbar
 * menu items should show; onPrepareOptionsMenu later reads that flag. The bottom bar's fourth slot
 * switches between online lessons and gamification through a popup on the "More" item. The choice
 * is saved in SharedPreferencesUtils and read back when the bar is rebuilt. Because the observers,
 * listener and menu code use bottomNav and navController, initialize must run before any of them.
 */
package com.lorriza.android.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.lorriza.android.R;
import com.lorriza.android.databinding.ActivityMainBinding;
import com.lorriza.android.ui.interfaces.ModalBottomSheetOptionsListener;
import com.lorriza.android.ui.privacy.StaticContentViewModel;
import com.lorriza.android.ui.signUpSteps.SignUpViewModel;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.dialogs.ModalBottomSheetDialogFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.util.Objects;

/**
 * Implements ModalBottomSheetOptionsListener so the settings bottom sheet opened from the toolbar
 * can report its row clicks back through onItemClicked.
 */
public class MainActivity extends AppCompatActivity
        implements ModalBottomSheetOptionsListener {

    private static final String TAG = "MainActivity";
    /**
     * isOptionsMenuVisible is written by the destination listener and read in
     * onPrepareOptionsMenu. The other three flags record the popup's last choice and pick which
     * item invalidateBottomNavMenu places in slot four. isOnlineLessonsActive starts true, so a
     * call made before any choice restores online lessons.
     */
    private boolean isOptionsMenuVisible,
            isOnlineLessonsActive = true,
            isGamificationActive,
            isSchoolActive;
    /**
     * Assigned in initialize from the binding; every later method assumes it is non-null.
     */
    private BottomNavigationView bottomNav;
    /**
     * Taken from the NavHostFragment in initialize and used for all programmatic navigation,
     * including observer-driven logout jumps.
     */
    private NavController navController;
    private SignUpViewModel signUpViewModel;
    private StaticContentViewModel staticContentViewModel;
    private MainViewModel mainViewModel;
    /**
     * Built from the inflated graph, so the graph's start destination is its top-level
     * destination; onSupportNavigateUp uses it to decide between popping and finishing.
     */
    private AppBarConfiguration appBarConfiguration;
    private ActivityMainBinding activityMainBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as the content view before anything else, because
        // initialize looks up the nav host fragment and toolbar through it.
        activityMainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(activityMainBinding.getRoot());
        // Order matters: setupObservers needs mainViewModel from setupViewModels and navController
        // and bottomNav from initialize.
        adjustKeyboard();
        setupViewModels();
        initialize();
        setupObservers();
    }

    private void adjustKeyboard(){
        if (getWindow() != null){
            // ADJUST_RESIZE shrinks the window so focused fields stay above the keyboard, and
            // STATE_ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the background, not only on first creation.
        mainViewModel.setHandler();
    }

    protected void initialize() {
        // Initialize Preferences
        SharedPreferencesUtils.init(getApplicationContext());

        // requireNonNull further down throws if the layout holds no NavHostFragment under this id.
        NavHostFragment navHostFragment = (NavHostFragment)
                getSupportFragmentManager()
                        .findFragmentById(activityMainBinding.navHostFragment.getId());
        bottomNav = activityMainBinding.navView;

        // center the toolbar title
        activityMainBinding.toolbar.getRoot().setTitleCentered(true);
        // set Toolbar
        setSupportActionBar(activityMainBinding.toolbar.getRoot());

        // get nav controller
        navController = Objects.requireNonNull(navHostFragment).getNavController();
        // The graph is inflated by hand rather than from the layout so its start destination can
        // be changed before it is attached.
        NavInflater inflater = navController.getNavInflater();
        NavGraph graph = inflater.inflate(R.navigation.nav_graph);

        // Both a refresh token and a saved role are required to skip login. For example, a saved
        // role "teacher" with a token starts at libraryFragment, and "guardian" with a token
        // starts at progressFragment. A role without a token falls through to the login/sign-up
        // graph.
        if (SharedPreferencesUtils.getRefreshToken() != null && SharedPreferencesUtils.getSavedRole() != null) {
            if (SharedPreferencesUtils.getSavedRole().equals("guardian")) {
                graph.setStartDestination(R.id.progressFragment);
            } else {
                graph.setStartDestination(R.id.libraryFragment);
            }
        } else {
            graph.setStartDestination(R.id.login_signup_navigation);
        }

        // The graph is attached only after the start destination is set, so the first screen shown
        // is the chosen one.
        navController.setGraph(graph);

        // set Nav Controller top levels destinations
        appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph()).build();

        //Setup Nav Controller with bottom nav view
        NavigationUI.setupWithNavController(bottomNav, navController);

        // This keeps the toolbar title and up arrow updated on each destination change. The
        // listener added in onPostCreate also sets title, logo and up state per screen.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
    }

    private void setupViewModels() {
        // Each provider is scoped to this activity, so the same view model instances survive
        // configuration changes and are shared with fragments that ask the activity scope.
        signUpViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication())).get(SignUpViewModel.class);
        staticContentViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication())).get(StaticContentViewModel.class);
        mainViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication())).get(MainViewModel.class);
    }

    private void setupObservers() {
        // The saved role is applied straight away so the bar is filled before the LiveData
        // delivers anything. If the observer then emits a role as well, the menu is cleared and
        // rebuilt rather than duplicated.
        if (SharedPreferencesUtils.getSavedRole() != null) {
            setupNavBottomView(SharedPreferencesUtils.getSavedRole());
        }

        mainViewModel.isUserRoleSet().observe(this, currentRole -> {
            if (currentRole != null) {
                setupNavBottomView(currentRole);
            }
        });

        // A true value sends the user to login through the global action, from whatever
        // destination is current.
        mainViewModel.isLogoutClicked().observe(this, logout -> {
            if (logout) {
                navController.navigate(R.id.action_global_loginFragment);
            }
        });

        // A session ended by the token layer carries a message: the app navigates to login and
        // then shows that text in an info dialog.
        mainViewModel.isLogoutFromToken().observe(this, error -> {
            if (error != null) {
                navController.navigate(R.id.action_global_loginFragment);
                showLogoutDialog(error);
            }
        });
    }

    /**
     * Rebuilds the bottom bar from scratch for a role. Item order values 1 to 5 fix positions, so
     * slot four always sits between Assignments and More.
     */
    private void setupNavBottomView(@NonNull String currentRole) {
        // reset items
        Menu bottomNavMenu = bottomNav.getMenu();
        // The menu is cleared only when its size does not exceed getMaxItemCount; items for the
        // new role are then added to an empty menu.
        if (bottomNav.getMaxItemCount() >= bottomNavMenu.size()) {
            bottomNavMenu.clear();
        }
        // A guardian gets one item and a member two. The five school-side roles get up to five.
        // Any other role string leaves the menu empty after the clear.
        switch (currentRole) {
            case "guardian":
                bottomNavMenu.add(Menu.NONE, R.id.progressFragment, 1, "Progress")
                        .setIcon(R.drawable.ic_baseline_trending_up_24);
                break;
            case "member":
                bottomNavMenu.add(Menu.NONE, R.id.libraryFragment, 1, "Library")
                        .setIcon(R.drawable.library);
                bottomNavMenu.add(Menu.NONE, R.id.progressFragment, 2, "Progress")
                        .setIcon(R.drawable.ic_baseline_trending_up_24);
                break;
            case "student":
            case "teacher":
            case "school manager":
            case "school master":
            case "individual teacher":
                bottomNavMenu.add(Menu.NONE, R.id.libraryFragment, 1, "Library")
                        .setIcon(R.drawable.library);
                bottomNavMenu.add(Menu.NONE, R.id.progressFragment, 2, "Progress")
                        .setIcon(R.drawable.ic_baseline_trending_up_24);
                bottomNavMenu.add(Menu.NONE, R.id.assignmentsHostFragment, 3, "Assignments")
                        .setIcon(R.drawable.round_assignment_24);
                // Slot four comes from the saved state. "onLineLessons" adds online lessons and
                // "gamification" adds gamification. Any other value adds nothing, giving a
                // four-item bar. These strings must match those saved by the popup in
                // onCreateOptionsMenu.
                if (SharedPreferencesUtils.getBottomNavState().equals("onLineLessons")){
                    bottomNavMenu.add(Menu.NONE, R.id.onlineLessonsFragment, 4, "Online lessons")
                            .setIcon(R.drawable.online_lessons);
                }else if (SharedPreferencesUtils.getBottomNavState().equals("gamification")){
                    bottomNavMenu.add(Menu.NONE, R.id.gameficationFragment, 4, "Gamification")
                            .setIcon(R.drawable.round_extension_24);
                }
                // "More" is not a navigation target. Its click is taken over in
                // onCreateOptionsMenu to open the slot-four popup.
                bottomNavMenu.add(Menu.NONE, R.id.more, 5, "More")
                        .setIcon(R.drawable.round_more_vert_24);
                break;
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Registered after onCreate has attached the graph. The listener runs on each destination
        // change and, if a destination is already current, once right away for it.
        navController.addOnDestinationChangedListener((NavController controller, NavDestination destination, Bundle arguments) -> {
            int currentFragment = destination.getId();
            // Login, sign-up steps and password reset lock the screen to portrait and hide both
            // the toolbar and bottom bar. The toolbar items are also hidden via the flag.
            if (currentFragment == R.id.loginFragment ||
                    currentFragment == R.id.signUpStepOne ||
                    currentFragment == R.id.signUpStepTwo ||
                    currentFragment == R.id.signUpStepThree ||
                    currentFragment == R.id.signUpStepFourTeacher ||
                    currentFragment == R.id.signUpStepFourIndividualTeacher ||
                    currentFragment == R.id.signUpStepFourSchool ||
                    currentFragment == R.id.signUpStepFourStudent ||
                    currentFragment == R.id.signUpStepFourStudentMember ||
                    currentFragment == R.id.signUpStepFourGuardian ||
                    currentFragment == R.id.reset_password_fragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Objects.requireNonNull(getSupportActionBar())
                        .setDisplayHomeAsUpEnabled(currentFragment != R.id.loginFragment);
                // hideSystemUi must run before darkSystemUi: it sets the light-status-bar flag,
                // which darkSystemUi then toggles off, giving light icons over these screens.
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).hide();
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
                darkSystemUi();
            } else if (currentFragment == R.id.personalHostFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("Personal Information");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setLogo(null);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.assignMissionsFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("Assign Missions");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setLogo(null);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.switchSchoolFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("Switch School");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setLogo(null);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.classWorkNotesFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("Create Classwork");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setLogo(null);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.classWorkDetailsFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("Classwork");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setLogo(null);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.classWorkEditFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("Edit Classwork");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setLogo(null);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.createHomeworkFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("Create Homework");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setLogo(null);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.homeWorkEditFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("Edit Homework");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setLogo(null);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.homeWorkDetailsFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("Homework");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setLogo(null);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.createEssayFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("Create Writing");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setLogo(null);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.essayWriteFragment || currentFragment == R.id.essayViewFragment || currentFragment == R.id.essayCorrectionFragment){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("Writing");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setLogo(null);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.essayMarkFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("Student Writing");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setLogo(null);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.essayEditFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("Edit Writing");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setLogo(null);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.studentEssaysFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("Student Writings");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setLogo(null);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.onlineLessonDescriptionFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("Additional Information");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setLogo(null);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            }  else if (currentFragment == R.id.notificationFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.round_close_24);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("");
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = true;
            } else if (currentFragment == R.id.libraryFragment ||
                    currentFragment == R.id.progressFragment ||
                    currentFragment == R.id.assignmentsHostFragment ||
                    currentFragment == R.id.onlineLessonsFragment ||
                    currentFragment == R.id.gameficationFragment ||
                    currentFragment == R.id.schoolFragment ) {
                // Top-level tabs show the bottom bar and toolbar items, with no up arrow and the
                // title hidden so only the logo shows.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
                // The night-mode bits pick the logo. If uiMode reports neither yes nor no, no case
                // matches and the previous logo stays.
                switch (getBaseContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                    case Configuration.UI_MODE_NIGHT_YES -> {
                        Objects.requireNonNull(getSupportActionBar())
                                .setLogo(R.drawable.edb_toolbar_logo_dark_theme);
                    }
                    case Configuration.UI_MODE_NIGHT_NO -> {
                        Objects.requireNonNull(getSupportActionBar())
                                .setLogo(R.drawable.edb_toolbar_logo_light_theme);
                    }
                }
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                bottomNav.setVisibility(View.VISIBLE);
                isOptionsMenuVisible = true;
            } else if (currentFragment == R.id.cameraFragment) {
                // The camera hides the toolbar but does not call darkSystemUi, so the
                // light-status-bar flag set by hideSystemUi stays on.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).hide();
                getSupportActionBar().setTitle("");
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.activatePackageFragment) {
                // INVISIBLE rather than GONE keeps the bottom bar's space in the layout, so
                // content does not shift while the bar is hidden.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("");
                bottomNav.setVisibility(View.INVISIBLE);
                isOptionsMenuVisible = true;
            } else if (currentFragment == R.id.privacyFragment ||
                    currentFragment == R.id.termsFragment ||
                    currentFragment == R.id.aboutFragment ||
                    currentFragment == R.id.contactUsFragment){
                // Static pages and, below, forgot-password screens use the login styling but are
                // not locked to portrait.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).hide();
                getSupportActionBar().setTitle("");
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
                darkSystemUi();
            } else if (currentFragment == R.id.forgotPassMainFragment ||
                    currentFragment == R.id.forgotPassEmailFragment ||
                    currentFragment == R.id.forgotPassUsernameFragment){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).hide();
                getSupportActionBar().setTitle("");
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
                darkSystemUi();
            }else if (currentFragment == R.id.filterSettingsFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("");
                bottomNav.setVisibility(View.INVISIBLE);
                isOptionsMenuVisible = true;
            } else if (currentFragment == R.id.createAssignmentFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                hideSystemUi();
                Objects.requireNonNull(getSupportActionBar()).show();
                getSupportActionBar().setTitle("");
                bottomNav.setVisibility(View.INVISIBLE);
                isOptionsMenuVisible = true;
            } else if (currentFragment == R.id.avatarThemeFragment || currentFragment == R.id.editAvatarFragment) {
                // Avatar screens neither call hideSystemUi nor show or hide the toolbar, so
                // toolbar visibility and status-bar flags carry over from the previous
                // destination.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle("");
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = false;
            } else if (currentFragment == R.id.announcements_fragment) {
                // Announcements keep the bottom bar visible and swap the logo for a plain title.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle("Announcements");
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setDisplayUseLogoEnabled(false);
                bottomNav.setVisibility(View.VISIBLE);
                isOptionsMenuVisible = true;
            } else {
                // Destinations not listed above only set orientation, hide the bottom bar and
                // allow toolbar items; the title, logo and toolbar visibility stay as last set.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                bottomNav.setVisibility(View.GONE);
                isOptionsMenuVisible = true;
            }
            // This makes the framework run onPrepareOptionsMenu again, which is what applies the
            // isOptionsMenuVisible value just written.
            invalidateOptionsMenu();
            // Reapplied on every change so only the selected item shows its label.
            bottomNav.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_SELECTED);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The options menu is built again on each invalidation, so the "More" listener is
        // re-attached whenever the bottom bar has been rebuilt. Guardian and member bars have no
        // "More" item and get no listener.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        Menu navMenu = bottomNav.getMenu();
        if (navMenu.findItem(R.id.more) !=null){
            // The item's own listener returns true, which consumes the click before the bottom
            // bar's navigation handling can try to navigate to R.id.more.
            navMenu.findItem(R.id.more).setOnMenuItemClickListener(item->{
                // The PopupMenu supplies the inflated menu and the click callback, but it is shown
                // through MenuPopupHelper so setForceShowIcon can display the icons. Clicks still
                // reach the listener set here.
                PopupMenu popupMenu = new PopupMenu(MainActivity.this, bottomNav);
                popupMenu.setGravity(Gravity.END);
                popupMenu.inflate(R.menu.bottom_nav_popup_menu);
                popupMenu.setOnMenuItemClickListener(popUpItem->{
                    // For example, choosing gamification on a bar of Library, Progress,
                    // Assignments, Online lessons, More sets the flags and saves "gamification".
                    // invalidateBottomNavMenu then removes online lessons, leaving four items, and
                    // adds and selects Gamification, which navigates to it.
                    if (popUpItem.getItemId() ==R.id.onlineLessonsFragment){
                        isOnlineLessonsActive = true;
                        isGamificationActive = false;
                        isSchoolActive = false;
                        SharedPreferencesUtils.saveBottomNavState("onLineLessons");
                        invalidateBottomNavMenu();
                    }else if (popUpItem.getItemId() == R.id.gameficationFragment){
                        isOnlineLessonsActive = false;
                        isGamificationActive = true;
                        isSchoolActive = false;
                        SharedPreferencesUtils.saveBottomNavState("gamification");
                        invalidateBottomNavMenu();
                    }else if (popUpItem.getItemId() == R.id.switchSchoolFragment){
                        // Switching school only navigates; it leaves the slot-four flags and saved
                        // state untouched.
                        navController.navigate(R.id.switchSchoolFragment);
                    }
                    return true;
                });
                MenuPopupHelper helper =
                        new MenuPopupHelper(bottomNav.getContext(), (MenuBuilder) popupMenu.getMenu(), bottomNav);
                helper.setForceShowIcon(true);
                helper.setGravity(Gravity.END);
                helper.show();
                return true;
            });
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each findItem result is used directly, so toolbar_menu must contain all three ids. The
        // visible branch does not touch settings, which keeps the visibility it got when the menu
        // was inflated.
        if (!isOptionsMenuVisible) {
            menu.findItem(R.id.personalHostFragment).setVisible(false);
            menu.findItem(R.id.notificationFragment).setVisible(false);
            menu.findItem(R.id.settings).setVisible(false);
        } else {
            menu.findItem(R.id.personalHostFragment).setVisible(true);
            menu.findItem(R.id.notificationFragment).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // trigger creation of Bottom Modal sheet
        if (item.getItemId() == R.id.settings) {
            ModalBottomSheetDialogFragment modalBottomSheetDialogFragment =
                    ModalBottomSheetDialogFragment.newInstance();
            modalBottomSheetDialogFragment.show(getSupportFragmentManager(), "ModalBottomSheetDialog");
        }
        // Toolbar items whose ids match graph destinations, such as personal information and
        // notifications, navigate there; otherwise the default handling applies.
        return NavigationUI.onNavDestinationSelected(item, navController) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // At the start destination navigateUp returns false and the default up handling runs
        // instead.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    public void onItemClicked(int id) {
        // Logging out only calls the view model; moving to login happens in the isLogoutClicked
        // and isLogoutFromToken observers set up in setupObservers.
        if (id == R.id.modal_bottom_sheet_about) {
            navController.navigate(R.id.aboutFragment);
        } else if (id == R.id.modal_bottom_sheet_contact_us) {
            navController.navigate(R.id.contactUsFragment);
        } else if (id == R.id.modal_bottom_sheet_devices) {
            navController.navigate(R.id.devicesFragment);
        } else if (id == R.id.modal_bottom_sheet_log_out) {
            mainViewModel.logout("LogoutFromItemClick");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view holds focus hides the keyboard, including touches on the focused
        // field itself. The event is still dispatched normally afterwards.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Replaces all system UI visibility flags, so the layout draws behind the status bar. On
     * Marshmallow and later it asks for dark status icons; below that it makes the status bar
     * translucent instead.
     */
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        int flags;
        // draw the layout behind the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        decorView.setSystemUiVisibility(flags);
    }

    private void darkSystemUi() {
        // XOR toggles the flag rather than clearing it. If hideSystemUi has just set
        // LIGHT_STATUS_BAR, the flag goes off. If it was already off, calling this would turn it
        // on, so callers must keep the hideSystemUi-then-darkSystemUi order.
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags ^= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }


    @Override
    public void onBackPressed() {
        // After the default back handling, onCleared is called on both view models on every back
        // press, whichever screen is being left. The provider keeps the same instances.
        super.onBackPressed();
        signUpViewModel.onCleared();
        staticContentViewModel.onCleared();
    }

    private void showLogoutDialog(String message) {
        // The dialog has one button that only dismisses it; builder.show() builds and displays the
        // dialog from the settings chained here.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setTitle(R.string.info_title)
                .setPositiveButton(R.string.positive_dialog_button, (dialog, id) -> dialog.dismiss())
                .create();
        builder.show();
    }

    /**
     * Swaps the slot-four item in place according to the flags; with neither flag set it does
     * nothing. The new item is added only when the menu has room below getMaxItemCount. For
     * example, a four-item bar with no slot-four item gains Online lessons at order 4 and selects
     * it. If Online lessons is already present, the removals do nothing, the size stays at five
     * and nothing is added or reselected.
     */
    public void invalidateBottomNavMenu() {
        Menu navMenu = bottomNav.getMenu();
        if (isOnlineLessonsActive) {
            navMenu.removeItem(R.id.gameficationFragment);
            // The school item is removed in both branches, though this code never adds one.
            navMenu.removeItem(R.id.schoolFragment);
            if (navMenu.size() < bottomNav.getMaxItemCount()) {
                navMenu.add(Menu.NONE, R.id.onlineLessonsFragment, 4, "Online lessons")
                        .setIcon(R.drawable.online_lessons);
                bottomNav.setSelectedItemId(R.id.onlineLessonsFragment);
            }
        } else if (isGamificationActive) {
            navMenu.removeItem(R.id.onlineLessonsFragment);
            navMenu.removeItem(R.id.schoolFragment);
            if (navMenu.size() < bottomNav.getMaxItemCount()) {
                navMenu.add(Menu.NONE, R.id.gameficationFragment, 4, "Gamification")
                        .setIcon(R.drawable.round_extension_24);
                bottomNav.setSelectedItemId(R.id.gameficationFragment);
            }
        }
    }
}
