/*
 * Shows a dialog listing badges from a paged source, lets the user narrow the list by typing, and
 * hands the tapped badge back through a view model scoped to the host activity. After the view is
 * created, the view model is fetched, the paging adapter is attached to the list, and then the
 * observers are wired, in that order because the observers use both. The unfiltered paged stream
 * and the filtered stream feed the same adapter, so whichever emits last decides what the list
 * shows. Load states reported by the adapter drive the spinner and the status message.
 */
package com.lorriza.android.utils.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.lorriza.android.R;
import com.lorriza.android.adapters.BadgesAdapter;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.allBadgesResponse.BadgeItem;
import com.lorriza.android.databinding.FragmentBadgePickerBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.gamification.GamificationViewModel;
import com.lorriza.android.ui.interfaces.BadgeItemClickListener;

import java.util.Objects;

public class BadgePickerFragment extends DialogFragment implements BadgeItemClickListener {
    private FragmentBadgePickerBinding binding;
    private GamificationViewModel viewModel;

    private BadgesAdapter badgesAdapter;

    public static BadgePickerFragment newInstance() {
        return new BadgePickerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, for it to apply: no frame, with
        // the day-night minimum-width dialog theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Colour 0 is fully transparent in ARGB, so only the layout's own background is visible;
        // requireNonNull throws if the fragment has no dialog.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the binding stops the fragment from holding the inflated views after it ends.
        binding = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentBadgePickerBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the observers set up last use both the view model and the adapter created
        // first.
        setupViewModel();
        setupBadgesAdapter();
        setupObservers();
    }

    private void setupViewModel() {
        // Scoped to the activity rather than this fragment, so any other fragment in the same
        // activity that asks for GamificationViewModel this way gets the same instance and can
        // read the badge set on click.
        viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelFactory(requireActivity().getApplication()))
                .get(GamificationViewModel.class);
    }

    private void setupBadgesAdapter() {
        badgesAdapter = new BadgesAdapter(this);
        // Draws a divider line between vertical rows.
        binding.badgeListRecyclerView.addItemDecoration(
                new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        );
        binding.badgeListRecyclerView.setAdapter(badgesAdapter);
    }

    private void setupObservers() {
        viewModel.getPaginatedBadges().observe(
                getViewLifecycleOwner(),
                badgesList ->  {
                    // Null emissions are skipped, so the adapter keeps its current data.
                    if (badgesList != null) {
                        // Tied to the view lifecycle, so this paging collection stops when the
                        // dialog's view is destroyed.
                        badgesAdapter.submitData(
                                    getViewLifecycleOwner().getLifecycle(),
                                    badgesList
                                );
                    }
                }
        );

        badgesAdapter.addLoadStateListener(loadStates -> {
            binding.loading.setVisibility(
                    (loadStates.getRefresh() instanceof LoadState.Loading)
                            ? View.VISIBLE
                            : View.GONE
            );

            binding.statusMessage.setVisibility(
                    (loadStates.getRefresh() instanceof LoadState.Error)
                            ? View.VISIBLE
                            : View.GONE
            );

            // This runs after the call above, so its condition decides the final visibility. The
            // message shows when the refresh failed, or when the refresh finished with no more
            // pages to append and the adapter holds zero items, which is an empty result.
            binding.statusMessage.setVisibility(
                    (loadStates.getRefresh() instanceof LoadState.Error
                     || (loadStates.getRefresh() instanceof LoadState.NotLoading
                     && loadStates.getAppend().getEndOfPaginationReached()
                     && badgesAdapter.getItemCount() == 0))
                            ? View.VISIBLE
                            : View.GONE
            );

            // addLoadStateListener takes a Kotlin function returning Unit, so the Java lambda has
            // to return something and null is accepted.
            return null;
        });

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke. Trimming means surrounding spaces don't change the
                // filter: " gold " is sent as "gold".
                if (binding.editSearch.getText() != null) {
                    viewModel.setBadgeFilter(binding.editSearch.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        viewModel.getFilteredBadgeResults().observe(
                getViewLifecycleOwner(),
                filteredList -> {
                    if (filteredList != null) {
                        // Replaces whatever paged data the adapter was showing; this submission is
                        // tied to the fragment's lifecycle rather than the view's.
                        badgesAdapter.submitData(
                                getLifecycle(),
                                filteredList
                        );
                    }
                }
        );
    }

    @Override
    public void onBadgeClickListener(BadgeItem badge, int position) {
        // The badge is stored before dismissing, so it is already in the shared view model when
        // the dialog closes.
        viewModel.setBadgeItem(badge);
        dismiss();
    }
}
