/*
 * Lists essays in a paged RecyclerView and routes each item to the screen that fits it. The saved
 * role picks the layout: students get FragmentStudentWritingsBinding, everyone else
 * FragmentWritingsBinding with an extra create button. onViewCreated finds the host NavController,
 * then sets up the view model, adapter, observers and click listeners in that order, since the
 * observers use the adapter. The adapter calls back into onMoreClick and onStateClick, which open
 * a popup menu or navigate with a bundle built from the clicked EssayItem.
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
import androidx.viewbinding.ViewBinding;

import com.lorriza.android.R;
import com.lorriza.android.adapters.WritingsAdapter;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse.EssayItem;
import com.lorriza.android.databinding.FragmentStudentWritingsBinding;
import com.lorriza.android.databinding.FragmentWritingsBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.EssaysClickListener;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.comparators.EssaysComparator;

import java.util.Objects;

public class WritingsFragment extends Fragment implements EssaysClickListener {
    private static final String TAG = "EssaysFrag";
    private NavController navController;
    private AssignmentsViewModel viewModel;
    private WritingsAdapter writingsAdapter;
    /**
     * Typed as the common ViewBinding because the concrete class is chosen at runtime; every use
     * must cast it back to the class onCreateView inflated.
     */
    private ViewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        // Only the exact string "student" selects the student layout; any other saved role gets
        // the layout with the create button.
        if(SharedPreferencesUtils.getSavedRole().equals("student")){
            binding = FragmentStudentWritingsBinding.inflate(inflater);
        }else{
            binding = FragmentWritingsBinding.inflate(inflater);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment navFragment = requireActivity().getSupportFragmentManager().getPrimaryNavigationFragment();
        // requireNonNull fails fast when the activity has no primary navigation fragment.
        navController = Navigation.findNavController(Objects.requireNonNull(navFragment).requireView());
        setupViewModel();
        setupAdapter();
        setupObservers();
        setupClickListeners();
    }

    private void setupViewModel() {
        // Activity-scoped, so this list shares its AssignmentsViewModel with the edit and
        // correction screens of the same activity.
        viewModel = new ViewModelProvider(requireActivity(),new ViewModelFactory(requireActivity().getApplication())).get(AssignmentsViewModel.class);
    }
    private void setupAdapter() {
        // The comparator lets the paging adapter diff items, and this fragment receives the
        // adapter's click callbacks.
        writingsAdapter = new WritingsAdapter(new EssaysComparator(),this);
    }

    private void setupObservers() {
        // The two branches are identical except for the binding class they cast to, so a change to
        // one must be repeated in the other.
        if(SharedPreferencesUtils.getSavedRole().equals("student")){
            ((FragmentStudentWritingsBinding)binding).essaysRecyclerView.setAdapter(writingsAdapter);
            ((FragmentStudentWritingsBinding)binding).essaysRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));

            // Each new PagingData stops the pull-to-refresh spinner and replaces the adapter's
            // contents. Submission is tied to the view's lifecycle, not the fragment's.
            viewModel.getPaginatedEssays().observe(getViewLifecycleOwner(),pagingData -> {
                if(pagingData != null){
                    ((FragmentStudentWritingsBinding)binding).swipeRefresh.setRefreshing(false);
                    writingsAdapter.submitData(getViewLifecycleOwner().getLifecycle(),pagingData);
                }
            });

            ((FragmentStudentWritingsBinding)binding).swipeRefresh.setOnRefreshListener(() -> writingsAdapter.refresh());
            // The refresh load state drives three views: the spinner while loading, the error text
            // on failure, and the empty message only when loading has finished, the end of the
            // list was reached and the adapter holds no items.
            writingsAdapter.addLoadStateListener(loadStates -> {
                ((FragmentStudentWritingsBinding)binding).loading.setVisibility(loadStates.getRefresh() instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
                ((FragmentStudentWritingsBinding)binding).errorMessage.setVisibility(loadStates.getRefresh() instanceof LoadState.Error ? View.VISIBLE : View.GONE);
                ((FragmentStudentWritingsBinding)binding).message.setVisibility(loadStates.getRefresh() instanceof LoadState.NotLoading && loadStates.getAppend().getEndOfPaginationReached() && writingsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                // The listener is a Kotlin function type, so the Java lambda must return null for
                // its Unit result.
                return null;
            });
        }else{
            ((FragmentWritingsBinding)binding).essaysRecyclerView.setAdapter(writingsAdapter);
            ((FragmentWritingsBinding)binding).essaysRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));

            viewModel.getPaginatedEssays().observe(getViewLifecycleOwner(),pagingData -> {
                if(pagingData != null){
                    ((FragmentWritingsBinding)binding).swipeRefresh.setRefreshing(false);
                    writingsAdapter.submitData(getViewLifecycleOwner().getLifecycle(),pagingData);
                }
            });

            ((FragmentWritingsBinding)binding).swipeRefresh.setOnRefreshListener(() -> writingsAdapter.refresh());
            writingsAdapter.addLoadStateListener(loadStates -> {
                ((FragmentWritingsBinding)binding).loading.setVisibility(loadStates.getRefresh() instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
                ((FragmentWritingsBinding)binding).errorMessage.setVisibility(loadStates.getRefresh() instanceof LoadState.Error ? View.VISIBLE : View.GONE);
                ((FragmentWritingsBinding)binding).message.setVisibility(loadStates.getRefresh() instanceof LoadState.NotLoading && loadStates.getAppend().getEndOfPaginationReached() && writingsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                return null;
            });
        }

    }

    private void setupClickListeners() {
        Bundle bundle = new Bundle();
        // The filter destination gets bindingId 2 here, while TestsFragment passes 3.
        bundle.putInt("bindingId",2);
        // This split matches the role check in onCreateView, because that check chose the binding
        // class; only the non-student layout has the create button.
        if(binding instanceof FragmentWritingsBinding){
            ((FragmentWritingsBinding)binding).filter.setOnClickListener(v -> navController.navigate(R.id.generalFilterFragment,bundle));
            ((FragmentWritingsBinding)binding).fab.setOnClickListener(v -> navController.navigate(R.id.createEssayFragment));
        }else{
            ((FragmentStudentWritingsBinding)binding).filter.setOnClickListener(v -> navController.navigate(R.id.generalFilterFragment,bundle));
        }
    }

    @Override
    public void onMoreClick(View view,EssayItem essay,int pos) {
        showPopUpMenu(view,essay,pos);
    }

    private void showPopUpMenu(View view,EssayItem essay,int pos) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(),view);
        popupMenu.inflate(R.menu.essays_popup_menu);

        // Delete is added in code instead of the menu resource, so it has no resource id and the
        // click handler matches it by its title text.
        MenuItem deleteItem = popupMenu.getMenu().add("Delete");
        deleteItem.setIcon(R.drawable.ic_round_delete_red24);
        SpannableString s = SpannableString.valueOf(deleteItem.getTitle());
        // Colors the whole title, from index 0 to its length.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#B00020")),0,s.length(),0);
        deleteItem.setTitle(s);

        popupMenu.setOnMenuItemClickListener(menuItem -> {
            Bundle bundle = new Bundle();
            // Each branch returns true once it handles the item; an unmatched item returns false
            // and is left to default handling.
            if(menuItem.getItemId() == R.id.action_students_essays){
                // Here essay_id is put as a String, while onStateClick puts it as an int, so each
                // receiving screen must read it with the matching getter.
                bundle.putString("essay_id",String.valueOf(essay.getId()));
                bundle.putString("class_title",essay.getClassTitle());
                navController.navigate(R.id.studentEssaysFragment,bundle);
                return true;
            }
            if(menuItem.getTitle().toString().equals("Delete")){
                // Rebinds the row at pos before the delete request goes to the view model.
                writingsAdapter.notifyItemChanged(pos);
                viewModel.deleteEssay(essay.getId());
                return true;
            }
            if(menuItem.getItemId() == R.id.action_edit){
                // The whole EssayItem is passed as a Parcelable, which WritingEditFragment reads
                // back under "essay" along with "class_title".
                bundle.putParcelable("essay",essay);
                bundle.putString("class_title",essay.getClassTitle());
                navController.navigate(R.id.essayEditFragment,bundle);
                return true;
            }
            return false;
        });

        // MenuPopupHelper is used instead of popupMenu.show so that setForceShowIcon can display
        // the item icons.
        MenuPopupHelper menuHelper = new MenuPopupHelper(view.getContext(),(MenuBuilder) popupMenu.getMenu(),view);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }

    @Override
    public void onStateClick(EssayItem essay,int pos) {
        Log.d(TAG,"onStateClick: " + essay.getId() + " " + pos);
        Log.d(TAG,"onStateClick" + essay.getStudentEssayList());
        // An essay whose state is null does nothing when clicked.
        if(essay.getEssay_state() != null){
            Bundle bundle = new Bundle();
            bundle.putInt("essay_id",essay.getId());
            // The deadline is passed in seconds, the unit WritingWriteFragment compares with the
            // current time.
            bundle.putInt("essay_deadline",essay.getDeadline());
            bundle.putString("essay_title",essay.getTitle());
            bundle.putString("essay_desc",essay.getDescription());
            // Only the first student essay's id is passed; a null or empty list leaves the key out
            // of the bundle.
            if(essay.getStudentEssayList() != null && !essay.getStudentEssayList().isEmpty()) {
                bundle.putInt("student_essay_id", essay.getStudentEssayList().get(0).getId());
            }
            // "write" and "view" each open their own screen; every other non-null state opens the
            // mark screen, which also receives the whole essay.
            if(essay.getEssay_state().equals("write")){
                navController.navigate(R.id.essayWriteFragment,bundle);
            }else if(essay.getEssay_state().equals("view")){
                navController.navigate(R.id.essayViewFragment,bundle);
            }else{
                bundle.putParcelable("essay",essay);
                navController.navigate(R.id.essayMarkFragment,bundle);
            }
        }
    }
}
