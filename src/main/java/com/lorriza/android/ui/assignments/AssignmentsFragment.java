/*
 * Shows the school's assignments as a paged list and offers per-assignment actions through a popup
 * menu. onViewCreated finds the NavController, then sets up the view model, the adapter, the
 * observers and the click listeners in that order, because the observers feed the adapter.
 * PagingData from the view model goes into SchoolAssignmentsAdapter, whose load states switch the
 * loading, error and empty views. The adapter calls back through AssignmentClickListener. The
 * popup trims its actions by role, assignment expiry and package expiry, and each action navigates
 * with its arguments or, for delete, asks for confirmation first.
 */
package com.lorriza.android.ui.assignments;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.lorriza.android.adapters.SchoolAssignmentsAdapter;
import com.lorriza.android.data.local.roomModels.packageService.Item;
import com.lorriza.android.data.remote.model.packageService.Assignment;
import com.lorriza.android.databinding.FragmentAssignmentsBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.AssignmentClickListener;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.comparators.AssignmentsComparator;

import java.util.List;
import java.util.Objects;

public class AssignmentsFragment extends Fragment implements AssignmentClickListener {

    private SchoolAssignmentsAdapter schoolAssignmentsAdapter;
    private NavController navController;
    private FragmentAssignmentsBinding binding;
    private AssignmentsViewModel assignmentsViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAssignmentsBinding.inflate(inflater);
        // Role is compared as the literal "student". Students get no create button, and the scroll
        // listener that hides and shows it is added only for other roles.
        if(SharedPreferencesUtils.getSavedRole().equals("student")) {
            binding.fab.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fragment is a page in AssignmentsHostFragment's pager, so the controller is looked
        // up from the view of the activity's primary navigation fragment. requireNonNull throws if
        // there is none.
        navController = Navigation.findNavController(Objects.requireNonNull(requireActivity()
                .getSupportFragmentManager().getPrimaryNavigationFragment()).requireView());
        setupViewModel();
        setupAssignmentAdapter();
        setupObservers();
        setupClickListeners();
    }

    /**
     * Initialize the ViewModel.
     */
    private void setupViewModel() {
        // Scoped to this fragment, so this is a different AssignmentsViewModel instance from the
        // activity-scoped one that the edit and filter screens use.
        assignmentsViewModel = new ViewModelProvider(this,
                new ViewModelFactory(requireActivity().getApplication()))
                .get(AssignmentsViewModel.class);
    }

    /**
     * Setup the recycler view for assignments.
     */
    private void setupAssignmentAdapter() {
        // The comparator is handed to the paging adapter for item diffing, and this fragment
        // receives the more-button and link clicks.
        schoolAssignmentsAdapter = new SchoolAssignmentsAdapter(new AssignmentsComparator(), this);
        binding.assignmentsRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(),
                DividerItemDecoration.VERTICAL));
        binding.assignmentsRecyclerView.setAdapter(schoolAssignmentsAdapter);
    }

    /**
     * Setup observers for state and live data updates.
     */
    private void setupObservers() {
        assignmentsViewModel.getPaginatedSchoolAssignments().observe(getViewLifecycleOwner(), pagingAssignments -> {
            if (pagingAssignments != null) {
                // Stops the swipe spinner when new PagingData arrives. Passing the view lifecycle
                // lets submitData stop when the view is destroyed.
                binding.swipeRefresh.setRefreshing(false);
                schoolAssignmentsAdapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingAssignments);
            }
        });

        schoolAssignmentsAdapter.addLoadStateListener(loadStates -> {
            // Driven only by the refresh state. The empty message needs refresh finished, the
            // append end reached and no items, e.g. a school with no assignments gives NotLoading,
            // end reached and count 0, so the message shows.
            binding.loading.setVisibility(loadStates.getRefresh() instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
            binding.errorMessage.setVisibility(loadStates.getRefresh() instanceof LoadState.Error ? View.VISIBLE : View.GONE);
            binding.message.setVisibility(loadStates.getRefresh() instanceof LoadState.NotLoading
                    && loadStates.getAppend().getEndOfPaginationReached()
                    && schoolAssignmentsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

            // The listener is a Kotlin function returning Unit, and returning null from Java
            // satisfies it.
            return null;
        });

        // In this file the paging observer above is the only place that stops the refresh spinner.
        binding.swipeRefresh.setOnRefreshListener(() -> schoolAssignmentsAdapter.refresh());

        assignmentsViewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoading -> {
            // A false value hides the spinner and reveals the list, and a true value changes
            // nothing here.
            if(!isLoading) {
                binding.loading.setVisibility(View.GONE);
                binding.assignmentsRecyclerView.setVisibility(View.VISIBLE);
            }
        });


        if(!SharedPreferencesUtils.getSavedRole().equals("student")) {
            binding.assignmentsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // dy > 0 means the list scrolled toward later items, which hides the button.
                    // Scrolling back shows it, and dy == 0 leaves it as is.
                    if(dy > 0) {
                        binding.fab.hide();
                    } else if (dy < 0) {
                        binding.fab.show();
                    }
                }
            });
        }


    }

    /**
     * Setup events for UI components.
     */
    private void setupClickListeners() {
        binding.filter.setOnClickListener( v -> navController.navigate(R.id.assignmentsFilterFragment));
        binding.fab.setOnClickListener(v -> navController.navigate(R.id.createAssignmentFragment));
    }

    /**
     * The delete runs and the list is invalidated before the result observer is attached. That
     * observer stays until the view is destroyed.
     */
    private void showDeleteConfirmationDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Confirm Deletion");
        builder.setMessage("Are you sure you want to delete this assignment?");
        builder.setPositiveButton("Delete", (dialog, which) -> {
            assignmentsViewModel.deleteAssignment(id);
            assignmentsViewModel.invalidateSchoolAssignments();
            assignmentsViewModel.getDeleteAssignmentResult().observe(getViewLifecycleOwner(), toastMessage -> {
                if(toastMessage != null) {
                    Toast.makeText(requireActivity(), toastMessage, Toast.LENGTH_SHORT).show();
                }
            });
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onMoreButtonClickListener(View view, Assignment assignment, int index, boolean isExpired) {
        showPopupMenu(view, assignment, index, isExpired);
    }

    @Override
    public void onLinkClickListener(Assignment assignment, int index) {
        Bundle bundle = new Bundle();
        // The activity id is stored as a string and parsed here, and parseInt throws if it is not
        // numeric. The generated directions carry the ids and title to the display activity.
        bundle.putInt("activityId", Integer.parseInt(assignment.getAssignmentExercise().getActivityId()));
        bundle.putInt("packageId", assignment.getPackage_id());
        navController.navigate(AssignmentsHostFragmentDirections.
                actionAssignmentsHostFragmentToAssignmentDisplayActivity()
                .setActivityId(Integer.parseInt(assignment.getAssignmentExercise().getActivityId()))
                .setPackageId(assignment.getPackage_id())
                .setPackageTitle(assignment.getBookTitle()));
    }

    private void showPopupMenu(View view, Assignment assignment, int index, boolean isExpired) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.inflate(R.menu.assignments_popup_menu);
        // Now in seconds, to compare against package expiry times.
        long currentTime = System.currentTimeMillis() / 1000L;
        // Students never see the class results action.
        if(SharedPreferencesUtils.getSavedRole().equals("student")) {
            popupMenu.getMenu().removeItem(R.id.action_class_results);
        }

        MenuItem deleteItem = popupMenu.getMenu().findItem(R.id.action_delete);
        SpannableString s = SpannableString.valueOf(deleteItem.getTitle());
        List<Item> items = assignmentsViewModel.getAvailablePackageList();
        // The span covers the whole title, so the full delete label is drawn in red.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#B00020")), 0, s.length(), 0);
        deleteItem.setTitle(s);

        // An expired assignment loses delete, edit and link.
        if(isExpired) {
            popupMenu.getMenu().removeItem(R.id.action_delete);
            popupMenu.getMenu().removeItem(R.id.action_edit);
            popupMenu.getMenu().removeItem(R.id.action_link);
        }

        // A package matches when its title equals the assignment's book title, with Objects.equals
        // allowing nulls. If that package expires at or before now, the same three actions go,
        // e.g. expires 1000 and now 2000 removes them, while a null expiry keeps them.
        for (int i = 0; i < items.size(); i++) {
            if(Objects.equals(assignment.getBookTitle(), items.get(i).getPackage().getTitle())) {
                if(items.get(i).getExpires() != null && items.get(i).getExpires() <= currentTime) {
                    popupMenu.getMenu().removeItem(R.id.action_delete);
                    popupMenu.getMenu().removeItem(R.id.action_edit);
                    popupMenu.getMenu().removeItem(R.id.action_link);
                }
            }
        }

        if(isExpired) {
            popupMenu.getMenu().removeItem(R.id.action_delete);
            popupMenu.getMenu().removeItem(R.id.action_edit);
            popupMenu.getMenu().removeItem(R.id.action_link);
        }

        for (int i = 0; i < items.size(); i++) {
            if(Objects.equals(assignment.getBookTitle(), items.get(i).getPackage().getTitle())) {
                if(items.get(i).getExpires() != null && items.get(i).getExpires() <= currentTime) {
                    popupMenu.getMenu().removeItem(R.id.action_delete);
                    popupMenu.getMenu().removeItem(R.id.action_edit);
                    popupMenu.getMenu().removeItem(R.id.action_link);
                }
            }
        }

        // Dispatches on the menu item id, returning true when handled and false for any other
        // item.
        popupMenu.setOnMenuItemClickListener(item -> {
            Bundle bundle = new Bundle();
            int itemId = item.getItemId();
            if(itemId == R.id.action_edit) {
                bundle.putInt("id", assignment.getId());
                // The stored assignment date string is parsed to int as the current deadline.
                bundle.putInt("deadline", Integer.parseInt(assignment.getAssignmentDate()));
                navController.navigate(R.id.action_assignmentsHostFragment_to_assignmentsEditFragment, bundle);
                return true;
            } else if (itemId == R.id.action_link) {
                bundle.putInt("activityId", Integer.parseInt(assignment.getAssignmentExercise().getActivityId()));
                bundle.putInt("packageId", assignment.getPackage_id());
                navController.navigate(AssignmentsHostFragmentDirections.
                        actionAssignmentsHostFragmentToAssignmentDisplayActivity()
                        .setActivityId(Integer.parseInt(assignment.getAssignmentExercise().getActivityId()))
                        .setPackageId(assignment.getPackage_id()).setPackageTitle(assignment.getBookTitle()));
                return true;
            } else if (itemId == R.id.action_class_results) {
                // Class results receives the book title under both "package_title" and "title",
                // plus class, exercise and ids.
                bundle.putInt("package_id", assignment.getPackage_id());
                bundle.putString("package_title", assignment.getBookTitle());
                bundle.putString("title", assignment.getBookTitle());
                bundle.putString("date", assignment.getAssignmentDate());
                bundle.putString("class", assignment.getAssignmentClass());
                bundle.putString("exercise", assignment.getAssignmentExercise().getTitle());
                bundle.putInt("classId", assignment.getClassId());
                bundle.putInt("activityId", Integer.parseInt(assignment.getAssignmentExercise().getActivityId()));
                navController.navigate(R.id.action_assignmentsHostFragment_to_assignmentsClassResultsFragment, bundle);
                return true;
            } else if (itemId == R.id.action_delete) {
                showDeleteConfirmationDialog(assignment.getId());
                return true;
            }
            return false;
        });

        // The cast works because PopupMenu's menu is an appcompat MenuBuilder. The helper shows
        // that same MenuBuilder so icons can be forced on, and clicks still reach the listener
        // above.
        MenuPopupHelper menuHelper = new MenuPopupHelper(view.getContext(), (MenuBuilder) popupMenu.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }

}
