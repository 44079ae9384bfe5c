/*
 * Shows the user's library as a paged list and turns row taps into downloads, reader navigation or
 * browser launches. onViewCreated runs the setup steps in order: the view model comes first
 * because every later step uses it, and the adapter comes before the observers that submit data
 * into it. Several view-model streams (the initial packages, the filter, search and chip choice)
 * all submit PagingData into the one adapter, so whichever emits last decides what is listed.
 * PackageAdapter calls back through PackageRowUiStateListener with a wrapper and its position, and
 * most callbacks then change that row's flags through the adapter by position.
 */
package com.lorriza.android.ui.library;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkInfo;

import com.lorriza.android.R;
import com.lorriza.android.adapters.PackageAdapter;
import com.lorriza.android.api.networkHelper.Resource;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.OfflinePackage;
import com.lorriza.android.databinding.LibraryFragmentBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.PackageRowUiStateListener;
import com.lorriza.android.ui.library.workers.DownloadLibraryWorker;
import com.lorriza.android.utils.ConnectionStatusUtils;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.comparators.PackageComparator;
import com.lorriza.android.utils.dialogs.DeletePackageDialogFragment;

import java.util.Objects;

public class LibraryFragment extends Fragment implements PackageRowUiStateListener {
    private static final String TAG = "LibraryFragment";
    private NavController navController;
    private LibraryViewModel libraryViewModel;
    private LibraryFragmentBinding libraryFragmentBinding;
    private PackageAdapter packageAdapter;
    /**
     * Row of the last ziptales or magnilearn tap. The URL observers in setupObservers update only
     * this row, so a second such tap before the first URL arrives moves both updates to the newer
     * row.
     */
    private int loadingPosition;
    /**
     * Kept so the chip listener can detach the first list's observer.
     */
    private LiveData<PagingData<ItemWrapper>> packages;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        libraryFragmentBinding = LibraryFragmentBinding.inflate(inflater);
        return libraryFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        setupLibraryViewModel();
        setupLibraryAdapter();
        setupClickListeners();
        setupSearchView();
        setupFilterSortBy();
        setupObservers();
        setupFragmentResultListener();
    }

    private void setupLibraryViewModel() {
        // Scoped to the activity, so LibraryFragmentFilter gets this same instance and its
        // setFilter reaches the getFilteredResults stream observed here.
        libraryViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(LibraryViewModel.class);
    }

    private void setupLibraryAdapter() {
        packageAdapter = new PackageAdapter(new PackageComparator(), libraryViewModel, this);
        libraryFragmentBinding.packageRecyclerView.addItemDecoration(
                new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        libraryFragmentBinding.packageRecyclerView.setAdapter(packageAdapter);
        // Runs on each load-state change. Example: a refresh that fails with Wi-Fi on shows
        // errorMessage, while the same failure with neither mobile nor Wi-Fi connected shows no
        // error at all. The empty message needs a finished refresh, the end of pagination on
        // append, and zero items.
        packageAdapter.addLoadStateListener(combinedLoadStates -> {
            libraryFragmentBinding.packageProgressBar.setVisibility(
                    combinedLoadStates.getRefresh() instanceof LoadState.Loading ?
                            View.VISIBLE : View.GONE);
            libraryFragmentBinding.errorMessage.setVisibility(
                    combinedLoadStates.getRefresh() instanceof LoadState.Error && (ConnectionStatusUtils.getMobileConnected(requireContext()) || ConnectionStatusUtils.getWifiConnected(requireContext())) ?
                            View.VISIBLE : View.GONE);
            libraryFragmentBinding.message.setVisibility(
                    combinedLoadStates.getRefresh() instanceof LoadState.NotLoading &&
                            combinedLoadStates.getAppend().getEndOfPaginationReached() &&
                            packageAdapter.getItemCount() == 0 ?
                            View.VISIBLE : View.GONE);
            // The listener is a Kotlin function returning Unit, so the Java lambda must return
            // null.
            return null;
        });
        (packages = libraryViewModel.getPackages()).observe(getViewLifecycleOwner(), pagingData -> {
            // Null emissions are skipped; a real one also ends any pull-to-refresh spinner before
            // the data is submitted.
            if (pagingData != null) {
                libraryFragmentBinding.swipeRefresh.setRefreshing(false);
                // Tied to the view lifecycle, so paging stops collecting when the view is
                // destroyed.
                packageAdapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData);
            }
        });
        // refresh() reloads the adapter's current source; the spinner is turned off only by the
        // observers that submit new PagingData.
        libraryFragmentBinding.swipeRefresh.setOnRefreshListener(() ->
                packageAdapter.refresh()
        );
        libraryFragmentBinding.packageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down hides the button and scrolling up shows it; a dy of 0 changes
                // nothing.
                if (dy > 0) {
                    libraryFragmentBinding.fab.hide();
                } else if (dy < 0) {
                    libraryFragmentBinding.fab.show();
                }
            }
        });

    }
    private void setupClickListeners() {
        libraryFragmentBinding.fab.setOnClickListener(view -> {
            // Navigates only while the library is the current destination, so a quick second tap
            // after leaving it does not look up this action from another destination, where
            // NavController would throw. requireNonNull throws if there is no current destination.
            if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.libraryFragment) {
                navController.navigate(R.id.action_libraryFragment_to_activatePackageFragment);
            }
        });
        libraryFragmentBinding.filter.setOnClickListener(view -> {
            if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.libraryFragment) {
                navController.navigate(R.id.action_libraryFragment_to_libraryFragmentFilterFragment);
            }
        });
        libraryFragmentBinding.chipGroup.setOnCheckedChangeListener((chipGroup, checkedId) -> {
            // Any checked id other than chipApps selects "platforms", including View.NO_ID when
            // the group is cleared. The first list stops here: its pager, re-run when the chip's
            // refresh rewrites the package table, would otherwise replace the chip's list.
            packages.removeObservers(getViewLifecycleOwner());
            if (libraryFragmentBinding.chipApps.getId() == checkedId) {
                libraryViewModel.onChipChoice("apps");
            } else {
                libraryViewModel.onChipChoice("platforms");
            }
        });
    }
    private void setupSearchView() {
        libraryFragmentBinding.searchView.setFocusable(false);
        libraryFragmentBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d(TAG, "onQueryTextSubmit: " + query);
                // Both submit and every text change pass the query on, so a submitted query is
                // sent again after its last keystroke. Returning false for null leaves the event
                // to SearchView.
                if (query != null) {
                    libraryViewModel.onQueryChanged(query);
                    return true;
                } else
                    return false;
            }
            @Override
            public boolean onQueryTextChange(String changedQuery) {
                if (changedQuery != null) {
                    libraryViewModel.onQueryChanged(changedQuery);
                    return true;
                } else
                    return false;
            }
        });
    }
    private void setupFilterSortBy() {
        // Sort choices made in LibraryFragmentFilter arrive here through the shared view model and
        // replace whatever list the adapter shows, without touching the refresh spinner.
        libraryViewModel.getFilteredResults().observe(getViewLifecycleOwner(), pagingData -> packageAdapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData));
    }
    @Override
    public void onDownloadClicked(ItemWrapper itemWrapper, int position) {
        // getItem() is dereferenced unchecked, so a wrapper must carry an Item; a row without a
        // package does nothing.
        if (itemWrapper != null && itemWrapper.getItem().getPackage() != null) {
            // The row shows loading at once, before any work info arrives.
            packageAdapter.showLoading(position, true);
            libraryViewModel.downloadPackage(itemWrapper.getItem().getPackage().getId(),
                    itemWrapper.getItem().getPackage().getFolder());
            // Each tap adds another observer, tied to the view, on the LiveData returned here.
            // Older observers keep running and return at the package-tag check below when the
            // chain belongs to a different package.
            libraryViewModel.getDownloadPackageWorkInfo().observe(
                    getViewLifecycleOwner(),
                    workInfos -> {
                        // The tag lists the download and the unzip in no set order (or only one of an
                        // earlier chain); each carries its worker's class name as a tag too.
                        if (workInfos != null && workInfos.size() > 1) {
                            Log.d(TAG, "Work Size: " + workInfos.size());
                            // Only entries 0 and 1 are read; any later entries are ignored.
                            WorkInfo packageWorkInfo = workInfos.get(0).getTags().contains(DownloadLibraryWorker.class.getName()) ? workInfos.get(0) : workInfos.get(1);
                            WorkInfo unzipWorkInfo = packageWorkInfo == workInfos.get(0) ? workInfos.get(1) : workInfos.get(0);
                            // The list an observer gets first may still be another package's chain;
                            // the download names its package in a tag.
                            if (!packageWorkInfo.getTags().contains("PACKAGE_" + itemWrapper.getItem().getPackage().getId())) {
                                return;
                            }
                            Log.d(TAG, "Download Work: " + packageWorkInfo);
                            Log.d(TAG, "Unzip Work: " + unzipWorkInfo);
                            // isFinished is true for SUCCEEDED, FAILED and CANCELLED. While the
                            // download is unfinished its own state drives the row; once it
                            // finishes, the unzip's state does.
                            boolean packageWorkFinished = packageWorkInfo.getState().isFinished();
                            boolean unzipWorkFinished = unzipWorkInfo.getState().isFinished();
                            Log.d(TAG, "Package Work Finished: " + packageWorkFinished);
                            Log.d(TAG, "Unzip Work Finished: " + unzipWorkFinished);
                            if (!packageWorkFinished) {
                                Data packageProgress = packageWorkInfo.getProgress();
                                // Missing progress keys read as 0.
                                int progress = packageProgress.getInt("PACKAGE_PROGRESS", 0);
                                int unzipProgress = packageProgress.getInt("PACKAGE_UNZIP", 0);
                                Log.d(TAG, "Unzip Progress: " + unzipProgress);
                                Log.d(TAG, "Work State: " + packageWorkInfo.getState() + " TAG " + packageWorkInfo.getTags());
                                // Of the unfinished states, RUNNING shows progress and BLOCKED
                                // shows loading; ENQUEUED matches no branch and leaves the row as
                                // it was.
                                if (packageWorkInfo.getState() == WorkInfo.State.RUNNING) {
                                    // Example: progress 42 turns loading off, turns waiting on and
                                    // shows 42%. At exactly 100 the row keeps whatever it showed
                                    // last.
                                    if (progress != 100) {
                                        packageAdapter.showLoading(position, false);
                                        packageAdapter.showWaiting(position, true);
                                        packageAdapter.showProgressPercentage(position, progress);
                                    }
                                } else if (packageWorkInfo.getState() == WorkInfo.State.FAILED) {
                                    libraryViewModel.pruneWork();
                                    packageAdapter.showCompleted(position, true);
                                } else if (packageWorkInfo.getState() == WorkInfo.State.CANCELLED) {
                                    libraryViewModel.pruneWork();
                                    packageAdapter.showCanceled(position, true);
                                } else if (packageWorkInfo.getState() == WorkInfo.State.SUCCEEDED) {
                                    packageAdapter.showCompleted(position, true);
                                } else if (packageWorkInfo.getState() == WorkInfo.State.BLOCKED) {
                                    packageAdapter.showLoading(position, true);
                                }
                            } else {
                                // A missing UnzipFinished output reads as false.
                                boolean unzipSuccess = unzipWorkInfo.getOutputData().getBoolean("UnzipFinished", false);
                                Log.d(TAG, "Unzip: " + unzipSuccess);
                                // An unzip still pending or running shows loading. One that
                                // finished with UnzipFinished true marks the row completed. One
                                // that finished any other way (failed, cancelled, or without the
                                // flag) reloads the list through refresh().
                                if (!unzipWorkFinished)
                                    packageAdapter.showLoading(position, true);
                                else if (unzipSuccess)
                                    packageAdapter.showCompleted(position, true);
                                else
                                    packageAdapter.refresh();
                            }
                        }
                    });
        }
    }
    @Override
    public void onCanceledClicked(int position) {
        // The row is marked canceled before the request. cancelWork takes no package or position,
        // so which work stops is decided inside the view model.
        packageAdapter.showCanceled(position, true);
        libraryViewModel.cancelWork();
    }
    @Override
    public void onReadOfflineClicked(ItemWrapper itemWrapper, int position) {
        if (itemWrapper != null && itemWrapper.getItem().getPackage() != null) {
            // Key retrieval starts before the format check. Each branch then waits for both the
            // stored offline package and the key, and stops observing both when it navigates, so
            // a later tap (or a change in Room) opens no earlier package.
            libraryViewModel.retrieveSymmetricKey();
            // Obtained before the format check; in the unknown-format branch it is never observed.
            LiveData<OfflinePackage> offlinePackageData = libraryViewModel.getOffLinePackageById(itemWrapper.getItem().getPackage().getId());
            // Formats are matched by their display title against string resources;
            // getPackageFormat() is dereferenced unchecked.
            if (itemWrapper.getItem().getPackage().getPackageFormat().getTitle().equals(getString(R.string.epub_package_format))) {
                offlinePackageData.observe(getViewLifecycleOwner(), offlinePackage -> {
                    // A null offline package, meaning none is stored for this id yet, leaves the
                    // tap waiting, and a later emission can still navigate. Each non-null emission
                    // adds one more key observer until navigation removes them all.
                    if (offlinePackage != null)
                        libraryViewModel.getSymmetricKey().observe(getViewLifecycleOwner(), symmetricKey -> {
                            if (symmetricKey != null) {
                                LibraryFragmentDirections.ActionLibraryFragmentToActivityEpubOffline action = LibraryFragmentDirections.actionLibraryFragmentToActivityEpubOffline();
                                action.setPackageId(itemWrapper.getItem().getPackage().getId());
                                action.setPackageTitle(itemWrapper.getItem().getPackage().getTitle());
                                action.setIv(offlinePackage.getIv());
                                action.setSymmetricKey(symmetricKey);
                                offlinePackageData.removeObservers(getViewLifecycleOwner());
                                libraryViewModel.getSymmetricKey().removeObservers(getViewLifecycleOwner());
                                navController.navigate(action);
                            }
                        });
                });
            } else if (itemWrapper.getItem().getPackage().getPackageFormat().getTitle().equals(getString(R.string.html5_package_format))) {
                offlinePackageData.observe(getViewLifecycleOwner(), offlinePackage -> {
                    if (offlinePackage != null)
                        libraryViewModel.getSymmetricKey().observe(getViewLifecycleOwner(), symmetricKey -> {
                            if (symmetricKey != null) {
                                LibraryFragmentDirections.ActionLibraryFragmentToActivityHtml5Offline action = LibraryFragmentDirections.actionLibraryFragmentToActivityHtml5Offline();
                                action.setPackageId(itemWrapper.getItem().getPackage().getId());
                                action.setPackageTitle(itemWrapper.getItem().getPackage().getTitle());
                                action.setIv(offlinePackage.getIv());
                                action.setSymmetricKey(symmetricKey);
                                offlinePackageData.removeObservers(getViewLifecycleOwner());
                                libraryViewModel.getSymmetricKey().removeObservers(getViewLifecycleOwner());
                                navController.navigate(action);
                            }
                        });
                });
            } else if (itemWrapper.getItem().getPackage().getPackageFormat().getTitle().equals(getString(R.string.digipub_package_format))) {
                offlinePackageData.observe(getViewLifecycleOwner(), offlinePackage -> {
                    if (offlinePackage != null)
                        libraryViewModel.getSymmetricKey().observe(getViewLifecycleOwner(), symmetricKey -> {
                            if (symmetricKey != null) {
                                LibraryFragmentDirections.ActionLibraryFragmentToActivityDigiPubOffline action = LibraryFragmentDirections.actionLibraryFragmentToActivityDigiPubOffline();
                                action.setPackageId(itemWrapper.getItem().getPackage().getId());
                                action.setPackageTitle(itemWrapper.getItem().getPackage().getTitle());
                                action.setIv(offlinePackage.getIv());
                                action.setSymmetricKey(symmetricKey);
                                offlinePackageData.removeObservers(getViewLifecycleOwner());
                                libraryViewModel.getSymmetricKey().removeObservers(getViewLifecycleOwner());
                                navController.navigate(action);
                            }
                        });
                });
            } else if (itemWrapper.getItem().getPackage().getPackageFormat().getTitle().equals(getString(R.string.diwb_package_format))) {
                offlinePackageData.observe(getViewLifecycleOwner(), offlinePackage -> {
                    if (offlinePackage != null) {
                        libraryViewModel.getSymmetricKey().observe(getViewLifecycleOwner(), symmetricKey -> {
                            if (symmetricKey != null) {
                                // DIWB opens the EPUB offline action but, unlike the epub branch,
                                // also passes the format title.
                                LibraryFragmentDirections.ActionLibraryFragmentToActivityEpubOffline action = LibraryFragmentDirections.actionLibraryFragmentToActivityEpubOffline();
                                action.setPackageId(itemWrapper.getItem().getPackage().getId());
                                action.setPackageTitle(itemWrapper.getItem().getPackage().getTitle());
                                action.setPackageFormat(itemWrapper.getItem().getPackage().getPackageFormat().getTitle());
                                action.setIv(offlinePackage.getIv());
                                action.setSymmetricKey(symmetricKey);
                                offlinePackageData.removeObservers(getViewLifecycleOwner());
                                libraryViewModel.getSymmetricKey().removeObservers(getViewLifecycleOwner());
                                navController.navigate(action);
                            }
                        });
                    }
                });
            } else {
                // Unknown formats only show a toast; key retrieval has already been started above.
                Toast.makeText(getContext(), getString(R.string.error_status_package_format), Toast.LENGTH_LONG).show();
            }
        }
    }
    @Override
    public void onReadOnlineClicked(ItemWrapper itemWrapper, int position) {
        if (itemWrapper != null && itemWrapper.getItem().getPackage() != null) {
            // epub, html5, digipub and diwb navigate straight to an online reader with the id and
            // title. ziptales and magnilearn instead ask the view model for a URL, which the
            // observers in setupObservers open.
            if (itemWrapper.getItem().getPackage().getPackageFormat().getTitle().equals(getString(R.string.epub_package_format))) {
                LibraryFragmentDirections.ActionLibraryFragmentToActivityEpubOnline action = LibraryFragmentDirections.actionLibraryFragmentToActivityEpubOnline();
                action.setPackageId(itemWrapper.getItem().getPackage().getId());
                action.setPackageTitle(itemWrapper.getItem().getPackage().getTitle());
                navController.navigate(action);
            } else if (itemWrapper.getItem().getPackage().getPackageFormat().getTitle().equals(getString(R.string.html5_package_format))) {
                LibraryFragmentDirections.ActionLibraryFragmentToActivityHtml5Online action = LibraryFragmentDirections.actionLibraryFragmentToActivityHtml5Online();
                action.setPackageId(itemWrapper.getItem().getPackage().getId());
                action.setPackageTitle(itemWrapper.getItem().getPackage().getTitle());
                navController.navigate(action);
            } else if (itemWrapper.getItem().getPackage().getPackageFormat().getTitle().equals(getString(R.string.digipub_package_format))) {
                LibraryFragmentDirections.ActionLibraryFragmentToActivityDigiPubOnline action = LibraryFragmentDirections.actionLibraryFragmentToActivityDigiPubOnline();
                action.setPackageId(itemWrapper.getItem().getPackage().getId());
                action.setPackageTitle(itemWrapper.getItem().getPackage().getTitle());
                navController.navigate(action);
            } else if (itemWrapper.getItem().getPackage().getPackageFormat().getTitle().equals(getString(R.string.ziptales_package_format))) {
                libraryViewModel.readOnlineZiptales(itemWrapper.getItem().getPackage().getId());
                packageAdapter.showLoading(position, true);
                // Stored for the URL observers, which learn the row only from this field.
                loadingPosition = position;
                // The list reloads right away, before the URL comes back.
                packageAdapter.refresh();
            } else if (itemWrapper.getItem().getPackage().getPackageFormat().getTitle().equals(getString(R.string.magnilearn_package_format))) {
                // magnilearn goes through readPlatforms, and its URL arrives on getPlatformUrl
                // rather than getZiptaleUrl.
                libraryViewModel.readPlatforms(itemWrapper.getItem().getPackage().getId());
                packageAdapter.showLoading(position, true);
                loadingPosition = position;
                packageAdapter.refresh();
            } else if (itemWrapper.getItem().getPackage().getPackageFormat().getTitle().equals(getString(R.string.diwb_package_format))) {
                // As in the offline case, DIWB reuses the EPUB action and adds the format title.
                LibraryFragmentDirections.ActionLibraryFragmentToActivityEpubOnline action = LibraryFragmentDirections.actionLibraryFragmentToActivityEpubOnline();
                action.setPackageId(itemWrapper.getItem().getPackage().getId());
                action.setPackageTitle(itemWrapper.getItem().getPackage().getTitle());
                action.setPackageFormat(itemWrapper.getItem().getPackage().getPackageFormat().getTitle());
                navController.navigate(action);
            } else {
                Toast.makeText(getContext(), getString(R.string.error_status_package_format), Toast.LENGTH_LONG).show();
            }
        }

    }
    @Override
    public void onDeleteClicked(ItemWrapper itemWrapper, int position) {
        if (itemWrapper != null && itemWrapper.getItem().getPackage() != null) {
            // Deletion waits for confirmation: setupFragmentResultListener reads packageId and
            // position from a result under DeleteRequestKey on this child fragment manager.
            DeletePackageDialogFragment deletePackageDialogFragment = DeletePackageDialogFragment.newInstance(itemWrapper.getItem().getPackage().getId(), position);
            deletePackageDialogFragment.show(getChildFragmentManager(), "Delete Package Dialog");
        }
    }

    private void setupObservers() {
        // Only for the student role: fetches the sub-school settings, and a true answer saves the
        // show-answers preference. A false answer never clears it, so once saved it stays true
        // here.
        if (SharedPreferencesUtils.getSavedRole().equals("student")) {
            libraryViewModel.getSubSchoolSettings(SharedPreferencesUtils.getSubSchoolId());
            libraryViewModel.getIsShowAnswersAsStudentEnabled().observe(getViewLifecycleOwner(), isShowAnswersAsStudentEnabled -> {
               if (isShowAnswersAsStudentEnabled) {
                   SharedPreferencesUtils.saveShowAnswersForStudentSetting(true);
               }
            });

        }
        // An id of -1 means there is no individual teacher; otherwise that teacher's settings can
        // also turn the same preference on.
        if (SharedPreferencesUtils.getSavedRole().equals("student") && SharedPreferencesUtils.getIndividualTeacherId() != -1) {
            libraryViewModel.getIndividualTeacherSettings(SharedPreferencesUtils.getIndividualTeacherId());
            libraryViewModel.getIsShowAnswersAsStudentOfIndividualTeacher().observe(getViewLifecycleOwner(),
                    showAnswers -> {
                        if (showAnswers) {
                            Log.d(TAG, "Show Answerstrue");
                            SharedPreferencesUtils.saveShowAnswersForStudentSetting(true);
                        }
                    });
        }
        libraryViewModel.getPackageQuerySearchResults().observe(getViewLifecycleOwner(), pagingData -> {
            // Search results replace the list and end any refresh spinner.
            libraryFragmentBinding.swipeRefresh.setRefreshing(false);
            packageAdapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData);
        });
        libraryViewModel.getChipChoiceResults().observe(getViewLifecycleOwner(), data -> {
            // Chip results replace the list; the chip listener has already detached the first
            // list's observer.
            if (data != null) {
                packageAdapter.submitData(getViewLifecycleOwner().getLifecycle(), data);
                libraryFragmentBinding.swipeRefresh.setRefreshing(false);
            }
        });
        // Answers a ziptales tap through loadingPosition. The row briefly shows loading, then
        // loaded in either case. Success opens the URL in a Custom Tab and failure shows the
        // message in a toast; both then reload the list.
        libraryViewModel.getZiptaleUrl().observe(getViewLifecycleOwner(), urlResource -> {
            packageAdapter.showLoading(loadingPosition, true);
            if (urlResource.status.equals(Resource.Status.SUCCESS)) {
                packageAdapter.showLoaded(loadingPosition, true);
                CustomTabsIntent ziptalesIntent = new CustomTabsIntent.Builder().build();
                ziptalesIntent.launchUrl(requireContext(), Uri.parse(urlResource.data));
                packageAdapter.refresh();
            } else {
                Toast.makeText(getContext(), urlResource.message, Toast.LENGTH_LONG).show();
                packageAdapter.showLoaded(loadingPosition, true);
                packageAdapter.refresh();
            }
        });
        // Same path for magnilearn taps, using the platform URL.
        libraryViewModel.getPlatformUrl().observe(getViewLifecycleOwner(), urlResource -> {
            packageAdapter.showLoading(loadingPosition, true);
            if (urlResource.status.equals(Resource.Status.SUCCESS)) {
                packageAdapter.showLoaded(loadingPosition, true);
                CustomTabsIntent platformsIntent = new CustomTabsIntent.Builder().build();
                platformsIntent.launchUrl(requireContext(), Uri.parse(urlResource.data));
                packageAdapter.refresh();
            } else {
                Toast.makeText(getContext(), urlResource.message, Toast.LENGTH_LONG).show();
                packageAdapter.showLoaded(loadingPosition, true);
                packageAdapter.refresh();
            }
        });
    }
    private void setupFragmentResultListener() {
        // Registered on the child fragment manager, where onDeleteClicked shows the dialog, and
        // tied to the fragment's lifecycle rather than the view's.
        getChildFragmentManager().setFragmentResultListener("DeleteRequestKey", this, (requestKey, result) -> {
            // Missing keys read as 0.
            int packageId = result.getInt("packageId");
            int position = result.getInt("position");
            Log.d(TAG, "onFragmentResult: " + packageId + " " + position);
            // The package is deleted by id while the row is updated by position; both values come
            // from the same dialog result.
            libraryViewModel.deleteSpecificPackage(packageId);
            // A download finished in this session left the row completed, which would keep
            // showing read and delete over the canceled state.
            packageAdapter.showCompleted(position, false);
            packageAdapter.showCanceled(position, true);
            result.clear();
        });
    }
}
