/*
 * Lists class work entries in a paged list and routes the per-item actions. The saved role picks
 * the adapter and data source: individual teacher uses its own adapter and view model stream, any
 * other role uses the general one, and students also lose the add button. Each entry's popup menu
 * opens the note details, opens the edit screen with the entry id, or deletes the entry and
 * reloads the list. A result string left in the back stack entry's saved state handle is shown
 * once as a toast.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.R;
import com.lorriza.android.adapters.ClassWorkAdapter;
import com.lorriza.android.adapters.IndividualTeacherClassWorkAdapter;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classworkResponse.ClassWorkItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassWorks.IndividualTeacherClassWorkItem;
import com.lorriza.android.databinding.FragmentClassworkBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.ClassWorkListener;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.util.Objects;

public  class ClassWorkFragment extends Fragment implements ClassWorkListener {

    private FragmentClassworkBinding classworkBinding;
    private NavController navController;
    private AssignmentsViewModel viewModel;
    /**
     * Only one of the two adapters is created, chosen by role in setClassWorkAdapter. The other
     * stays null, so any code that touches an adapter must branch on the same role.
     */
    private ClassWorkAdapter classWorkNotesAdapter;
    private IndividualTeacherClassWorkAdapter individualTeacherClassWorkAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        classworkBinding = FragmentClassworkBinding.inflate(inflater);
         // The add button is hidden for the student role, and setupObservers also skips its scroll
         // listener for that role.
         if(SharedPreferencesUtils.getSavedRole().equals("student"))
            classworkBinding.fab.setVisibility(View.GONE);

        return classworkBinding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller comes from the activity's primary navigation fragment rather than from
        // this fragment's own view, and requireNonNull throws if no primary navigation fragment is
        // set.
        Fragment navHostFragment = requireActivity()
                .getSupportFragmentManager()
                .getPrimaryNavigationFragment();
        navController = Navigation.findNavController(Objects.requireNonNull(navHostFragment).requireView());

        // Order matters here: the view model and adapter must exist before setupObservers uses
        // them, and navController must be set before setCreateClassWorkListeners reads its current
        // back stack entry.
        setupViewModel();
        Bundle arguments = new Bundle(); //used for filter
        setClassWorkAdapter(); //set class work adapter
        setFilterSafeArguments(arguments); //set arguments
        setClickListeners(arguments); //set fab and filter click listeners
        setCreateClassWorkListeners();
        setupObservers();


    }

    //setup view model
    private void setupViewModel() {
        // The view model is scoped to the activity, so this screen and the edit screen share one
        // AssignmentsViewModel when they run in the same activity.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(
                requireActivity().getApplication())).get(AssignmentsViewModel.class);
    }

    private void setClassWorkAdapter() {
        // Both branches add the same vertical divider and differ only in adapter type; this
        // fragment is passed in as the item click listener.
        if(SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            individualTeacherClassWorkAdapter = new IndividualTeacherClassWorkAdapter(this);
            classworkBinding.classNotesRecyclerView.addItemDecoration(
                    new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
            classworkBinding.classNotesRecyclerView.setAdapter(individualTeacherClassWorkAdapter);
        }else {
            classWorkNotesAdapter = new ClassWorkAdapter(this);
            classworkBinding.classNotesRecyclerView.addItemDecoration(
                    new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
            classworkBinding.classNotesRecyclerView.setAdapter(classWorkNotesAdapter);
        }
    }

    private void setFilterSafeArguments(Bundle arguments) {
        // The filter click listener captures this same Bundle instance, so this value travels with
        // every filter navigation.
        arguments.putInt("bindingId", 1);
    }

    /**
     * Both listeners navigate through the controller found in onViewCreated, and the add button
     * opens the class work notes screen with no arguments.
     */
    private void setClickListeners(Bundle arguments) {
        //open filter fragment on click
        classworkBinding.filter.setOnClickListener(v -> navController.navigate(R.id.generalFilterFragment, arguments));

        //open create new classwork fragment
        classworkBinding.fab.setOnClickListener(v -> navController.navigate(R.id.classWorkNotesFragment));
    }

    private void setCreateClassWorkListeners() {
        //observe create class work results
        SavedStateHandle savedStateHandle =
                Objects.requireNonNull(navController.getCurrentBackStackEntry()).getSavedStateHandle();
        // Watches the result key on the current back stack entry. After the toast, the key is
        // reset to null so the same message is not shown again when the observer becomes active
        // again, and the null check at the top ignores that reset.
        savedStateHandle.<String>getLiveData("ClassWorkNotesResult").observe(getViewLifecycleOwner(), s -> {
                    if (s == null) return;
                    Toast.makeText(requireActivity(), s, Toast.LENGTH_SHORT).show();
                    savedStateHandle.set("ClassWorkNotesResult", null);
                });

    }

    private void setupObservers() {
        // Each branch observes the paging stream for its role and feeds pages to the matching
        // adapter. Stopping the swipe spinner on each new page set ends a pull-to-refresh.
        if(SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            viewModel.getPaginatedClassWorkItemsForIndividualTeacher().observe(getViewLifecycleOwner(),
                    individualTeacherClassWorkItemPagingData -> {
                        if (individualTeacherClassWorkItemPagingData != null) {
                            classworkBinding.swipeRefresh.setRefreshing(false);
                            // submitData is tied to the view lifecycle, so paging work stops when
                            // the view is destroyed.
                            individualTeacherClassWorkAdapter.submitData(getViewLifecycleOwner().getLifecycle(),
                                    individualTeacherClassWorkItemPagingData);
                        }
                    });

            //set on refresh
            classworkBinding.swipeRefresh.setOnRefreshListener(() -> individualTeacherClassWorkAdapter.refresh());

            //check load states
            individualTeacherClassWorkAdapter.addLoadStateListener(loadStates -> {
                // The three indicators follow the refresh state: loading shows while refresh runs,
                // and error shows when it fails. The empty message needs refresh finished, append
                // at its end and zero items, so a list that is still paging never shows it.
                classworkBinding.loading.setVisibility(loadStates.getRefresh() instanceof LoadState.Loading
                        ? View.VISIBLE : View.GONE);

                classworkBinding.errorMessage.setVisibility(loadStates.getRefresh() instanceof LoadState.Error
                        ? View.VISIBLE : View.GONE);

                //no items to shows
                classworkBinding.message
                        .setVisibility(loadStates.getRefresh() instanceof LoadState.NotLoading &&
                                loadStates.getAppend().getEndOfPaginationReached() &&
                                individualTeacherClassWorkAdapter.getItemCount() == 0 ?
                                View.VISIBLE : View.GONE);
                // The listener is a Kotlin function returning Unit, so from Java it returns null.
                return null;
            });
        } else {
            viewModel.getPaginatedClassWorkItems().observe(getViewLifecycleOwner(),
                    classWorkItemPagingData -> {
                        if (classWorkItemPagingData != null) {
                            classworkBinding.swipeRefresh.setRefreshing(false);
                            classWorkNotesAdapter.submitData(getViewLifecycleOwner().getLifecycle(),
                                    classWorkItemPagingData);
                        }
                    });

            //set on refresh
            classworkBinding.swipeRefresh.setOnRefreshListener(() -> classWorkNotesAdapter.refresh());

            //check load states
            classWorkNotesAdapter.addLoadStateListener(loadStates -> {
                classworkBinding.loading.setVisibility(loadStates.getRefresh() instanceof LoadState.Loading
                        ? View.VISIBLE : View.GONE);

                classworkBinding.errorMessage.setVisibility(loadStates.getRefresh() instanceof LoadState.Error
                        ? View.VISIBLE : View.GONE);

                //no items to shows
                classworkBinding.message
                        .setVisibility(loadStates.getRefresh() instanceof LoadState.NotLoading &&
                                loadStates.getAppend().getEndOfPaginationReached() &&
                                classWorkNotesAdapter.getItemCount() == 0 ?
                                View.VISIBLE : View.GONE);
                return null;
            });
        }



        // Hides the add button while scrolling down and shows it while scrolling up; a dy of 0
        // changes nothing.
        if (!SharedPreferencesUtils.getSavedRole().equals("student"))
            classworkBinding.classNotesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (dy > 0) {
                        classworkBinding.fab.hide();
                    } else if (dy < 0) {
                        classworkBinding.fab.show();
                    }
                }
            });

    }

    @Override
    public void onMoreClickListenerIndividualTeacher(View view,
                                IndividualTeacherClassWorkItem individualTeacherClassWorkItem, int position) {
        // The menu combines the inflated resource items with two items added in code without an
        // id. Edit and Delete are therefore told apart by title, while the resource item is
        // matched by its id.
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.inflate(R.menu.online_lessons_popup_menu);
        popup.getMenu().add("Edit").setIcon(R.drawable.round_edit_24);
        MenuItem bookmark = popup.getMenu().add("Delete");
        bookmark.setIcon(R.drawable.ic_round_delete_red24);
        // The span colors the whole Delete title, and because the title is then a SpannableString,
        // the Delete check below compares its toString.
        SpannableString spannableString = SpannableString.valueOf(bookmark.getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B00020")),
                0, spannableString.length(), 0);
        bookmark.setTitle(spannableString);

        popup.setOnMenuItemClickListener(item -> {
            Bundle bundle = new Bundle();
            // The description item passes the notes under the note key, which
            // ClassWorkDetailsFragment reads, and Edit passes the entry id under the id key, which
            // ClassWorkEditFragment reads.
            if (item.getItemId() == R.id.action_description) {
                bundle.putString("note", individualTeacherClassWorkItem.getNotes());
                navController.navigate(R.id.classWorkDetailsFragment, bundle);
                return true;
            } else if (item.getTitle() == "Edit") {
                bundle.putInt("id", individualTeacherClassWorkItem.getId());
                navController.navigate(R.id.classWorkEditFragment, bundle);
                return true;
            } else if (item.getTitle().toString().equals("Delete")) {
                // For this role, the view model's invalidate call is made instead of an adapter
                // refresh.
                viewModel.deleteIndividualTeacherClassWork(individualTeacherClassWorkItem.getId());
                viewModel.invalidateIndividualTeacherClassWork();
                return true;
            }
            return false;
        });


        // MenuPopupHelper is used with forced icons so the item icons show, and the cast relies on
        // the popup's menu being a MenuBuilder.
        MenuPopupHelper menuHelper = new MenuPopupHelper(view.getContext(), (MenuBuilder)popup.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();


    }

    @Override
    public void onMoreClickListener(View view, ClassWorkItem classWorkItem, int position) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.inflate(R.menu.online_lessons_popup_menu);
        popup.getMenu().add("Edit").setIcon(R.drawable.round_edit_24);
        MenuItem bookmark = popup.getMenu().add("Delete");
        bookmark.setIcon(R.drawable.ic_round_delete_red24);
        SpannableString spannableString = SpannableString.valueOf(bookmark.getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B00020")),
                0, spannableString.length(), 0);
        bookmark.setTitle(spannableString);

        popup.setOnMenuItemClickListener(item -> {
            Bundle bundle = new Bundle();
            if (item.getItemId() == R.id.action_description) {
                bundle.putString("note", classWorkItem.getNotes());
                navController.navigate(R.id.classWorkDetailsFragment, bundle);
                return true;
            } else if (item.getTitle() == "Edit") {
                bundle.putInt("id", classWorkItem.getId());
                navController.navigate(R.id.classWorkEditFragment, bundle);
                return true;
            } else if (item.getTitle().toString().equals("Delete")) {
                // Refreshing makes the paged list load again after the delete request.
                viewModel.deleteClasswork(classWorkItem.getId());
                classWorkNotesAdapter.refresh();

                return true;
            }
            return false;
        });


        MenuPopupHelper menuHelper = new MenuPopupHelper(view.getContext(), (MenuBuilder)popup.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }

    @Override
    public void onLinkClickListener(ClassWorkItem classWorkItem, int position) {
        Bundle bundle = new Bundle();
            bundle.putString("note", classWorkItem.getNotes());
            navController.navigate(R.id.classWorkDetailsFragment, bundle);
    }
}
