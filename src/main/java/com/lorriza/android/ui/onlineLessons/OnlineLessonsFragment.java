/*
 * Shows a paged list of online lessons and lets the user open, edit, delete or join each one.
 * onViewCreated first gets the activity-scoped view model, then wires the adapter, the paged data,
 * swipe-to-refresh and the load-state views, and then the create button. The adapter calls back
 * into onMoreClick and onJoinClick with the tapped item. The popup menu sends description and edit
 * to other screens with the item in a bundle, while delete goes through the view model, whose
 * result makes the fragment show a toast and reload the list. A saved role of "student" hides the
 * create button and the edit and delete entries.
 */
package com.lorriza.android.ui.onlineLessons;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

import com.lorriza.android.R;
import com.lorriza.android.adapters.OnlineLessonsAdapter;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.onlineLessons.OnlineLessonItem;
import com.lorriza.android.databinding.FragmentOnlineLessonsBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.OnlineLessonClickListener;
import com.lorriza.android.utils.SharedPreferencesUtils;

public class OnlineLessonsFragment extends Fragment implements OnlineLessonClickListener {

    private NavController navController;
    /**
     * Set in onCreateView and used by every setup step, so those steps must run after
     * onCreateView.
     */
    private FragmentOnlineLessonsBinding binding;
    private OnlineLessonsViewModel viewModel;
    /**
     * Created in setupObservers; the refresh listener and the load-state listener both use this
     * instance.
     */
    private OnlineLessonsAdapter onlineLessonsAdapter;

    public OnlineLessonsFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOnlineLessonsBinding.inflate(inflater);
        // Only the exact role "student" hides the create button; every other role keeps it
        // visible.
        if(SharedPreferencesUtils.getSavedRole().equals("student")){
            binding.fab.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the view to sit inside a navigation host; the click handlers below navigate
        // through this controller.
        navController = Navigation.findNavController(view);

        // Order matters: setupObservers reads viewModel, so setupViewModel must run first.
        setupViewModel();
        setupObservers();
        setupClickListeners();
    }

    private void setupViewModel(){
        // Scoped to the activity, so fragments of the same activity that ask this provider for
        // OnlineLessonsViewModel share one instance, and its state outlives this fragment's view.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(OnlineLessonsViewModel.class);
    }

    private void setupObservers(){
        onlineLessonsAdapter = new OnlineLessonsAdapter(this);
        binding.onlineLessonsRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(),DividerItemDecoration.VERTICAL));
        binding.onlineLessonsRecyclerView.setAdapter(onlineLessonsAdapter);
        // Observed with the view lifecycle, so updates stop when the view is destroyed; each
        // emission ends any refresh spinner and hands the page data to the adapter.
        viewModel.getPaginatedOnlineLessons().observe(getViewLifecycleOwner(), pagingData -> {
            if(pagingData != null){
                binding.swipeRefresh.setRefreshing(false);
                onlineLessonsAdapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData);
            }
        });

        // Pull-to-refresh asks the adapter to reload from the first page.
        binding.swipeRefresh.setOnRefreshListener(onlineLessonsAdapter::refresh);
        onlineLessonsAdapter.addLoadStateListener(loadStates -> {
            // The loading and error views follow only the refresh state, so a failure while
            // appending a later page does not show the error message.
            binding.loading.setVisibility(loadStates.getRefresh() instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
            binding.errorMessage.setVisibility(loadStates.getRefresh() instanceof LoadState.Error ? View.VISIBLE : View.GONE);
            // The empty message needs all three: refresh finished, no further pages, and zero
            // items; for example a finished refresh that returned one lesson keeps it hidden.
            binding.message.setVisibility(loadStates.getRefresh() instanceof LoadState.NotLoading
                    && loadStates.getAppend().getEndOfPaginationReached() && onlineLessonsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            // The listener is a Kotlin function returning Unit, so Java has to return null.
            return null;
        });

        viewModel.getDeleteLessonResult().observe(getViewLifecycleOwner(), result->{
            // result is the string the view model posts after a successful delete.
            Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
            // Requests a reload of the paged list from the repository, now that the lesson is gone.
            viewModel.invalidateOnlineLessonsPagingSource();
        });
    }

    private void setupClickListeners(){
        // Only reachable for non-student roles, since onCreateView hides the button for students.
        binding.fab.setOnClickListener(view -> navController.navigate(R.id.action_onlineLessonsFragment_to_createOnlineLessonFragment));
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onMoreClick(View view, OnlineLessonItem onlineLessonItem,int position) {
        // Anchored to the tapped row view; the entries from the menu resource are shown to every
        // role.
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.inflate(R.menu.online_lessons_popup_menu);
        // Edit and Delete are added in code without item ids, so the click listener below tells
        // them apart by title.
        if(!SharedPreferencesUtils.getSavedRole().equals("student")){
            popupMenu.getMenu().add("Edit").setIcon(R.drawable.round_edit_24);
            MenuItem deletMenuItem = popupMenu.getMenu().add("Delete");
            deletMenuItem.setIcon(R.drawable.ic_round_delete_red24);
            // The span covers the whole title, so the full word Delete is drawn in its own color.
            SpannableString s = SpannableString.valueOf(deletMenuItem.getTitle());
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#B00020")), 0, s.length(), 0);
            deletMenuItem.setTitle(s);
        }
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            // Description is matched by id because it comes from the menu resource.
            if (menuItem.getItemId() == R.id.action_description) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("onlineLesson", onlineLessonItem);
                navController.navigate(R.id.action_onlineLessonsFragment_to_onlineLessonDescriptionFragment, bundle);
                return true;
            }
            if(menuItem.getTitle() == "Edit"){
                Bundle bundle = new Bundle();
                bundle.putParcelable("onlineLesson", onlineLessonItem);
                navController.navigate(R.id.action_onlineLessonsFragment_to_onlineLessonEditFragment, bundle);
                return true;
            }

            if (menuItem.getTitle().toString().equals("Delete")) {
                // The list reloads once the delete has succeeded (see setupObservers).
                viewModel.deleteOnlineLesson(onlineLessonItem.getId());
                return true;
            }
            // Any other entry is left unhandled.
            return false;
        });

        // MenuPopupHelper is a restricted appcompat class, hence the annotation on this method; it
        // is used so the icons set above are forced to show.
        MenuPopupHelper menuHelper = new MenuPopupHelper(view.getContext(), (MenuBuilder) popupMenu.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }

    @Override
    public void onJoinClick(View view, OnlineLessonItem onlineLessonItem,int position) {
        // The link comes straight from the lesson; ACTION_VIEW lets the system choose an app that
        // can open it.
        Uri link = Uri.parse(onlineLessonItem.getVideo_stream_url());
        Intent openLink = new Intent(Intent.ACTION_VIEW, link);
        try {
            view.getContext().startActivity(openLink);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(view.getContext(), "No app can open this link", Toast.LENGTH_SHORT).show();
        }
    }
}
