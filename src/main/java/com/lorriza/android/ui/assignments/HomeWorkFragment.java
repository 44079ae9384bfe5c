/*
 * Shows homework in a paged RecyclerView whose adapter and data source depend on the saved role.
 * "individual teacher" gets IndividualTeacherHomeWorkAdapter fed by
 * getPaginatedHomeWorkItemsForIndividualTeacher. Any other role gets HomeWorkAdapter fed by
 * getPaginatedHomeWorkNotes. onViewCreated finds the nav controller, gets the activity-scoped view
 * model, and then sets up listeners, the adapter and the observers, in that order. The adapter
 * must exist before the observers reference it. Row callbacks from either adapter open a popup for
 * viewing, editing or deleting a note. They navigate with a Bundle carrying "note" or "id".
 * Students never see the create button.
 */
package com.lorriza.android.ui.assignments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.R;
import com.lorriza.android.adapters.HomeWorkAdapter;
import com.lorriza.android.adapters.IndividualTeacherHomeWorkAdapter;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.homeWorkResponse.HomeWorkItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherHomeWorks.IndividualTeacherHomeWorkItem;
import com.lorriza.android.databinding.FragmentHomeworkBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.HomeWorkClickListener;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.util.Objects;

public class HomeWorkFragment extends Fragment implements HomeWorkClickListener {
    private FragmentHomeworkBinding homeworkBinding;
    private AssignmentsViewModel viewModel;
    private NavController navController;
    /**
     * Only one of the two adapters is created, chosen by role in setHomeWorkAdapter; the other
     * stays null.
     */
    private HomeWorkAdapter adapter;
    private IndividualTeacherHomeWorkAdapter individualTeacherHomeWorkAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        homeworkBinding = FragmentHomeworkBinding.inflate(inflater);

        // For students the create button is hidden here, and setupObservers adds no scroll
        // listener for them, so the button never reappears.
        if (SharedPreferencesUtils.getSavedRole().equals("student")) {
            homeworkBinding.fab.setVisibility(View.GONE);
        }

        return homeworkBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The controller comes from the activity's primary navigation fragment, not from this
        // fragment's own view; requireNonNull throws if the activity has none.
        navController = Navigation.findNavController(
                Objects.requireNonNull(requireActivity().getSupportFragmentManager()
                        .getPrimaryNavigationFragment()
                ).requireView()
        );

        setupViewModel();

        setClickListeners();

        // Must run before setupObservers, which calls methods on the adapter created here.
        setHomeWorkAdapter();

        setupObservers();
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(
                requireActivity(), new ViewModelFactory(requireActivity().getApplication()))
                .get(AssignmentsViewModel.class);

    }

    private void setHomeWorkAdapter() {
        // The role must equal "individual teacher" exactly; any other value, including "student",
        // takes the HomeWorkAdapter branch.
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            individualTeacherHomeWorkAdapter = new IndividualTeacherHomeWorkAdapter(this);

            homeworkBinding.homeworkRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
            homeworkBinding.homeworkRecyclerView.setAdapter(individualTeacherHomeWorkAdapter);
        } else {
            adapter = new HomeWorkAdapter(this);

            homeworkBinding.homeworkRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
            homeworkBinding.homeworkRecyclerView.setAdapter(adapter);
        }
    }

    private void setupObservers() {

        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            // Each PagingData emission stops the swipe-refresh spinner and is submitted against
            // the view lifecycle, so paging stops with the view.
            viewModel.getPaginatedHomeWorkItemsForIndividualTeacher().observe(getViewLifecycleOwner(), data -> {
                if (data != null) {
                    homeworkBinding.swipeRefresh.setRefreshing(false);
                    individualTeacherHomeWorkAdapter.submitData(getViewLifecycleOwner().getLifecycle(), data);
                }
            });

            // A pull reloads the adapter from its paging source.
            homeworkBinding.swipeRefresh.setOnRefreshListener(() -> individualTeacherHomeWorkAdapter.refresh());

            // Maps the refresh state onto three views. The spinner shows while loading, the error
            // text shows on error, and the empty message shows only when refresh has finished,
            // append has reached the end and no items exist. Example: a first load that returns no
            // rows gives NotLoading, end reached and a count of 0, so the message shows. The
            // lambda returns null because the listener expects a Kotlin Unit result.
            individualTeacherHomeWorkAdapter.addLoadStateListener(states -> {
                homeworkBinding.loading.setVisibility(states.getRefresh() instanceof LoadState.Loading ? View.VISIBLE : View.GONE);

                homeworkBinding.errorMessage.setVisibility(states.getRefresh() instanceof LoadState.Error ? View.VISIBLE : View.GONE);

                homeworkBinding.message.setVisibility((states.getRefresh() instanceof LoadState.NotLoading && states.getAppend().getEndOfPaginationReached() && individualTeacherHomeWorkAdapter.getItemCount() == 0) ? View.VISIBLE : View.GONE);

                return null;
            });
        } else {
            // Same wiring as above for every role other than individual teacher, using
            // HomeWorkAdapter.
            viewModel.getPaginatedHomeWorkNotes().observe(getViewLifecycleOwner(), data -> {
                if (data != null) {
                    homeworkBinding.swipeRefresh.setRefreshing(false);
                    adapter.submitData(getViewLifecycleOwner().getLifecycle(), data);
                }
            });

            homeworkBinding.swipeRefresh.setOnRefreshListener(() -> adapter.refresh());

            adapter.addLoadStateListener(states -> {
                homeworkBinding.loading.setVisibility(states.getRefresh() instanceof LoadState.Loading ? View.VISIBLE : View.GONE);

                homeworkBinding.errorMessage.setVisibility(states.getRefresh() instanceof LoadState.Error ? View.VISIBLE : View.GONE);

                homeworkBinding.message.setVisibility((states.getRefresh() instanceof LoadState.NotLoading && states.getAppend().getEndOfPaginationReached() && adapter.getItemCount() == 0) ? View.VISIBLE : View.GONE);

                return null;
            });
        }

        // The create button hides while scrolling down (dy > 0) and shows while scrolling up; dy
        // == 0 leaves it as it is.
        if (!SharedPreferencesUtils.getSavedRole().equals("student")) {
            homeworkBinding.homeworkRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        homeworkBinding.fab.hide();
                    } else if (dy < 0) {
                        homeworkBinding.fab.show();
                    }
                }
            });
        }
    }

    private void setClickListeners() {
        // Navigates by destination id rather than by a Directions action.
        homeworkBinding.fab.setOnClickListener(view -> navController.navigate(R.id.createHomeworkFragment));
    }

    //for individual teacher homework item click
    @Override
    public void onMoreClickListenerIndividualTeacher(View view, IndividualTeacherHomeWorkItem individualTeacherHomeWorkItem, int position) {
        // The inflated menu supplies the item with id action_description; Edit and Delete are
        // added in code without ids, so the listener matches them by title.
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.inflate(R.menu.online_lessons_popup_menu);
        popup.getMenu().add("Edit").setIcon(R.drawable.round_edit_24);
        MenuItem deleteItem = popup.getMenu().add("Delete");
        deleteItem.setIcon(R.drawable.ic_round_delete_red24);
        SpannableString s = SpannableString.valueOf(deleteItem.getTitle());
        // Colours the whole Delete title red, from index 0 to its length.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#B00020")), 0, s.length(), 0);
        deleteItem.setTitle(s);

        popup.setOnMenuItemClickListener(item -> {
            Bundle bundle = new Bundle();

            // Opens the details screen with only the note text.
            if (item.getItemId() == R.id.action_description) {
                bundle.putString("note", individualTeacherHomeWorkItem.getNotes());
                navController.navigate(R.id.homeWorkDetailsFragment, bundle);
                return true;
            }
            if (item.getTitle() == "Edit") {
                // The edit screen reads this int under "id".
                bundle.putInt("id", individualTeacherHomeWorkItem.getId());
                navController.navigate(R.id.homeWorkEditFragment, bundle);
                return true;
            }
            if (item.getTitle().toString().equals("Delete")) {
                // The delete request goes out first, then the individual-teacher data is
                // invalidated so the list reloads.
                viewModel.deleteIndividualTeacherHomeWork(individualTeacherHomeWorkItem.getId());
                viewModel.invalidateIndividualTeacherHomeWork();
                return true;
            }

            return false;
        });

        // The popup's own show() is never called; the helper displays the same MenuBuilder with
        // icons forced on.
        MenuPopupHelper menuHelper = new MenuPopupHelper(view.getContext(), (MenuBuilder) popup.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }

    //for other teacher homework item click
    @Override
    public void onMoreClickListener(View view, HomeWorkItem homeWorkItem, int position) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        // Same menu building as the individual-teacher handler, but for HomeWorkItem rows.
        popup.inflate(R.menu.online_lessons_popup_menu);
        popup.getMenu().add("Edit").setIcon(R.drawable.round_edit_24);
        MenuItem deleteItem = popup.getMenu().add("Delete");
        deleteItem.setIcon(R.drawable.ic_round_delete_red24);
        SpannableString s = SpannableString.valueOf(deleteItem.getTitle());
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#B00020")), 0, s.length(), 0);
        deleteItem.setTitle(s);

        popup.setOnMenuItemClickListener(item -> {
            Bundle bundle = new Bundle();

            if (item.getItemId() == R.id.action_description) {
                bundle.putString("note", homeWorkItem.getNotes());
                navController.navigate(R.id.homeWorkDetailsFragment, bundle);
                return true;
            }
            if (item.getTitle() == "Edit") {
                bundle.putInt("id", homeWorkItem.getId());
                navController.navigate(R.id.homeWorkEditFragment, bundle);
                return true;
            }
            if (item.getTitle().toString().equals("Delete")) {
                // Uses the non-individual delete call on the view model.
                viewModel.deleteHomework(homeWorkItem.getId());
                // The adapter is refreshed after the delete request so the list reloads.
                adapter.refresh();
                return true;
            }

            return false;
        });

        MenuPopupHelper menuHelper = new MenuPopupHelper(view.getContext(), (MenuBuilder) popup.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }

    //for other teacher homework link click
    @Override
    public void onLinkClickListener(HomeWorkItem homeWorkItem, int position) {
        // A link tap goes straight to the details screen with the note text, without a menu.
        Bundle bundle = new Bundle();
        bundle.putString("note", homeWorkItem.getNotes());
        navController.navigate(R.id.homeWorkDetailsFragment, bundle);
    }
}
