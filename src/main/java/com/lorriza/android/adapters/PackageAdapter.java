/*
 * Shows a paged library of packages and tracks each row's download state on its ItemWrapper. The
 * show* methods set one state flag on the wrapper at a position and call notifyItemChanged with
 * that wrapper as payload; the payload overload of onBindViewHolder then rebinds the row only if
 * the payload still equals the item there. bind builds the row in stages, each overriding
 * visibilities set before it: mode icons, expiry date, two platform-only formats, the on-disk
 * download check, then the waiting, loading, canceled, loaded and completed flags in that order.
 * Click handlers pass the wrapper and the row's current adapter position to the listener.
 */
package com.lorriza.android.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorriza.android.databinding.PackageRowBinding;
import com.lorriza.android.ui.interfaces.PackageRowUiStateListener;
import com.lorriza.android.ui.library.ItemWrapper;
import com.lorriza.android.ui.library.LibraryViewModel;
import com.lorriza.android.utils.PackageUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PackageAdapter extends PagingDataAdapter<ItemWrapper, PackageAdapter.PackageViewHolder> {
    private static final String TAG = "PkgAdapter";
    /**
     * May be null; every click handler checks it before calling.
     */
    private PackageRowUiStateListener packageRowUiStateListener;
    private LibraryViewModel libraryViewModel;

    // The show* methods update a state flag of the item and rebind its row, passing the item as payload.

    public void showWaiting(int position, boolean isWaiting) {
        // getItem returns null for a placeholder that is not loaded yet; in that case nothing is
        // set or notified.
        ItemWrapper currentItem = getItem(position);
        if (currentItem != null) {
            // The flag is set on the wrapper held in the loaded page itself, so it stays until the
            // pager replaces that item and is read by every later bind.
            currentItem.setWaiting(isWaiting);
            // Passing the wrapper as payload routes the rebind through the three-argument
            // onBindViewHolder, which binds only when the payload still equals the item at that
            // position.
            notifyItemChanged(position, currentItem);
        }
    }

    public void showCompleted(int position, boolean isCompleted) {
        ItemWrapper currentItem = getItem(position);
        if (currentItem != null) {
            currentItem.setCompleted(isCompleted);
            notifyItemChanged(position, currentItem);
        }
    }

    public void showProgressPercentage(int position, Integer progressPercentage) {
        ItemWrapper currentItem = getItem(position);
        if (currentItem != null) {
            // The value reaches the progress indicator only while the waiting flag is set; see the
            // waiting stage in bind.
            currentItem.setProgressPercentage(progressPercentage);
            notifyItemChanged(position, currentItem);
        }
    }

    public void showCanceled(int position, boolean isCanceled) {
        ItemWrapper currentItem = getItem(position);
        if (currentItem != null) {
            // A canceled row has all download, read and delete controls hidden by bind unless
            // completed is also set.
            currentItem.setCanceled(isCanceled);
            notifyItemChanged(position, currentItem);
        }
    }

    public void showLoaded(int position, boolean isLoaded) {
        ItemWrapper currentItem = getItem(position);
        if (currentItem != null) {
            currentItem.setLoaded(isLoaded);
            // setting the payload for the currentItem.
            notifyItemChanged(position, currentItem);
        }
    }

    public void showLoading(int position, boolean isLoading) {
        ItemWrapper currentItem = getItem(position);
        if (currentItem != null) {
            // Loading shows the spinner in bind; completed, if also set, hides it again.
            currentItem.setLoading(isLoading);
            notifyItemChanged(position, currentItem);
        }
    }


    /**
     * The constructor of the class.
     *
     * @param diffCallBack             : a callback that helps calculate the differences between the old list and the new list.
     * @param packageRowUiStateListener : the listener to listen for when rows are clicked
     */
    public PackageAdapter(@NonNull DiffUtil.ItemCallback<ItemWrapper> diffCallBack,
                          LibraryViewModel libraryViewModel, PackageRowUiStateListener packageRowUiStateListener) {
        // The diff callback is supplied by the caller and decides which wrappers count as the same
        // row.
        super(diffCallBack);
        this.libraryViewModel = libraryViewModel;
        this.packageRowUiStateListener = packageRowUiStateListener;

    }
    /**
     * Inner class so its click handlers can reach the adapter's listener.
     */
    public class PackageViewHolder extends RecyclerView.ViewHolder {
        private final PackageRowBinding packageRowBinding;

        public PackageViewHolder(@NonNull PackageRowBinding packageRowBinding) {
            super(packageRowBinding.getRoot());
            this.packageRowBinding = packageRowBinding;
        }

        /**
         * A method responsible for populating the views with data.
         * It is the only method that populates the views with data.
         *
         * @param currentItem the currentItem is the current item being handled by the holder.
         * @param position    : the index of the item being handled.
         */
        public void bind(ItemWrapper currentItem, int position) {
            // 1. populate the views if the currentItem.getItem().getPackage() is not null.
            if (currentItem.getItem().getPackage() != null) {
                // The mode title is matched exactly: "Both" shows both icons, "Read Online" only
                // the read-online icon, and any other title only the download icon. Later stages
                // may still hide either.
                if (currentItem.getItem().getMode().getTitle().equals("Both")) {
                    packageRowBinding.readOnlineIcon.setVisibility(View.VISIBLE);
                    packageRowBinding.downloadIcon.setVisibility(View.VISIBLE);
                } else if (currentItem.getItem().getMode().getTitle().equals("Read Online")) {
                    packageRowBinding.readOnlineIcon.setVisibility(View.VISIBLE);
                    packageRowBinding.downloadIcon.setVisibility(View.GONE);
                } else {
                    packageRowBinding.readOnlineIcon.setVisibility(View.GONE);
                    packageRowBinding.downloadIcon.setVisibility(View.VISIBLE);
                }
                // Setting null clears text a reused row may still show when the level or the
                // authors are missing.
                if (currentItem.getItem().getPackage().getPackageLevel() != null)
                    packageRowBinding.packageLevel.setText(currentItem.getItem().getPackage().getPackageLevel().getTitle());
                else packageRowBinding.packageLevel.setText(null);

                packageRowBinding.packageTitle.setText(currentItem.getItem().getPackage().getTitle());

                if (currentItem.getItem().getPackage().getAuthors() != null)
                    packageRowBinding.packageAuthors.setText(currentItem.getItem().getPackage().getAuthors());
                else packageRowBinding.packageAuthors.setText(null);

                packageRowBinding.packageIsbn.setText(currentItem.getItem().getPackage().getIsbn());


                // Expiry is in seconds since the epoch and becomes milliseconds for Date, e.g.
                // 1700000000 becomes 1700000000000. It counts as expired when expires <= now, so a
                // package that expires this very second is expired. Expired hides both icons;
                // otherwise the mode choice above stays.
                if (currentItem.getItem().getExpires() != null) {
                    DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT);
                    String date = dateFormat.format(new Date(Long.parseLong(String.valueOf(currentItem.getItem().getExpires())) * 1000));
                    packageRowBinding.packageDate.setText(date);
                    long now = System.currentTimeMillis() / 1000;
                    if (currentItem.getItem().getExpires() <= now) {
                        packageRowBinding.downloadIcon.setVisibility(View.GONE);
                        packageRowBinding.readOnlineIcon.setVisibility(View.GONE);
                        // Expired and valid dates get different tint colors on the date icon.
                        packageRowBinding.packageDateIcon.setColorFilter(Color.parseColor("#B00020"));
                    } else {
                        packageRowBinding.packageDateIcon.setColorFilter(Color.parseColor("#61BE2D"));
                    }
                } else {
                    // Without an expiry the date reads "-" and the date views are made visible
                    // again.
                    packageRowBinding.packageDateIcon.setVisibility(View.VISIBLE);
                    packageRowBinding.packageDateIcon.setColorFilter(Color.parseColor("#61BE2D"));
                    packageRowBinding.packageDate.setVisibility(View.VISIBLE);
                    packageRowBinding.packageDate.setText("-");
                }

                // Hidden first so a reused row shows readPlatforms only when the branch below
                // turns it on.
                packageRowBinding.readPlatforms.setVisibility(View.GONE);
                if (currentItem.getItem().getPackage().getPackageFormat().getTitle().equals("magnilearn")
                        || currentItem.getItem().getPackage().getPackageFormat().getTitle().equals("ziptale")) {
                    // magnilearn and ziptale packages are neither downloaded nor read online here;
                    // the platforms button is shown only while the package hasn't expired.
                    packageRowBinding.downloadIcon.setVisibility(View.GONE);
                    packageRowBinding.readOnlineIcon.setVisibility(View.GONE);

                    // Only for these two formats does bind show readPlatforms. It is shown only
                    // while the package has not expired.
                    if (currentItem.getItem().getExpires() != null) {
                        DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT);
                        String date = dateFormat.format(new Date(Long.parseLong(String.valueOf(currentItem.getItem().getExpires())) * 1000));
                        packageRowBinding.packageDate.setText(date);
                        long now = System.currentTimeMillis() / 1000;
                        // Same seconds comparison as above; the date text is written again with
                        // the same format.
                        if (currentItem.getItem().getExpires() <= now) {
                            packageRowBinding.readPlatforms.setVisibility(View.GONE);
                            packageRowBinding.packageDateIcon.setColorFilter(Color.parseColor("#B00020"));
                        } else {
                            packageRowBinding.readPlatforms.setVisibility(View.VISIBLE);
                            packageRowBinding.packageDateIcon.setColorFilter(Color.parseColor("#61BE2D"));
                        }
                    } else {
                        packageRowBinding.packageDateIcon.setVisibility(View.VISIBLE);
                        packageRowBinding.packageDateIcon.setColorFilter(Color.parseColor("#61BE2D"));
                        packageRowBinding.packageDate.setVisibility(View.VISIBLE);
                        packageRowBinding.packageDate.setText("-");
                    }
                }
                // Glide loads the cover URL into the image view; DiskCacheStrategy.ALL keeps both
                // the fetched data and the decoded image in its disk cache.
                Glide.with(packageRowBinding.packagePlaceholder.getContext())
                        .load(currentItem.getItem().getPackage().getCoverUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(packageRowBinding.packagePlaceholder);
            }
            // Each handler reads getBindingAdapterPosition when clicked, not the position given to
            // bind, so it reports where the row is now; a click while the row has NO_POSITION,
            // e.g. during removal, is ignored. readPlatforms and readOnlineIcon both call
            // onReadOnlineClicked.
            packageRowBinding.readPlatforms.setOnClickListener(view -> {
                if (packageRowUiStateListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                    packageRowUiStateListener.onReadOnlineClicked(currentItem, getBindingAdapterPosition());
            });
            packageRowBinding.readOnlineIcon.setOnClickListener(view -> {
                if (packageRowUiStateListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                    packageRowUiStateListener.onReadOnlineClicked(currentItem, getBindingAdapterPosition());
            });

            packageRowBinding.deleteIcon.setOnClickListener((v) -> {
                if (packageRowUiStateListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                    packageRowUiStateListener.onDeleteClicked(currentItem, getBindingAdapterPosition());
            });

            packageRowBinding.downloadIcon.setOnClickListener((v) -> {
                if (packageRowUiStateListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                    packageRowUiStateListener.onDownloadClicked(currentItem, getBindingAdapterPosition());
            });
            packageRowBinding.readIcon.setOnClickListener((v) -> {
                if (packageRowUiStateListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    packageRowUiStateListener.onReadOfflineClicked(currentItem, getBindingAdapterPosition());
                }
            });

            // downloaded
            // when the package is already downloaded, hide the download views and show the read and delete icons.
            if (currentItem.getItem().getPackage() != null
                    && PackageUtils.isPackageDownloaded(currentItem.getItem().getPackage().getId(), packageRowBinding.getRoot().getContext())) {
                // The package is already downloaded we then show the read icon and delete icon
                packageRowBinding.downloadIcon.setVisibility(View.GONE);
                packageRowBinding.packageLoading.setVisibility(View.GONE);
                packageRowBinding.cancelPackageDownload.setVisibility(View.GONE);
                packageRowBinding.downloadProgressIndicator.setVisibility(View.GONE);
                // Downloaded rows show read and delete; the download icon is hidden even if the
                // mode allowed it.
                packageRowBinding.readIcon.setVisibility(View.VISIBLE);
                packageRowBinding.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                // A reused row may still show the icons of a downloaded package.
                packageRowBinding.readIcon.setVisibility(View.GONE);
                packageRowBinding.deleteIcon.setVisibility(View.GONE);
                packageRowBinding.packageLoading.setVisibility(View.GONE);
                packageRowBinding.cancelPackageDownload.setVisibility(View.GONE);
                packageRowBinding.downloadProgressIndicator.setVisibility(View.GONE);
            }

            // waiting
            if (currentItem.isWaiting()) {
                // Each flag stage below sets visibilities over what the stages before it left, so
                // the last true flag decides the final row. Waiting shows the cancel button and
                // the progress bar.
                packageRowBinding.downloadIcon.setVisibility(View.GONE);
                packageRowBinding.packageLoading.setVisibility(View.GONE);
                packageRowBinding.cancelPackageDownload.setVisibility(View.VISIBLE);
                packageRowBinding.downloadProgressIndicator.setVisibility(View.VISIBLE);

                // The value is the one last stored by showProgressPercentage.
                packageRowBinding.downloadProgressIndicator.setProgress(currentItem.getProgressPercentage());

                View cancelBtn = packageRowBinding.cancelPackageDownload;

                // Cancel reports only the current position; the listener gets no item.
                cancelBtn.setOnClickListener(view -> {
                    if (packageRowUiStateListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        packageRowUiStateListener.onCanceledClicked(getBindingAdapterPosition());
                    }
                });

            }

            // loading
            if (currentItem.isLoading()) {
                // Loading shows the spinner but leaves the progress bar as earlier stages set it,
                // e.g. still visible if waiting is also true.
                packageRowBinding.downloadIcon.setVisibility(View.GONE);
                packageRowBinding.packageLoading.setVisibility(View.VISIBLE);
                packageRowBinding.cancelPackageDownload.setVisibility(View.GONE);
            }

            // canceled
            // we hide all download views
            if (currentItem.isCanceled()) {
                // Canceled hides every download and read control, overriding the downloaded state
                // found on disk above.
                packageRowBinding.downloadIcon.setVisibility(View.GONE);
                packageRowBinding.packageLoading.setVisibility(View.GONE);
                packageRowBinding.cancelPackageDownload.setVisibility(View.GONE);
                packageRowBinding.downloadProgressIndicator.setVisibility(View.GONE);

                packageRowBinding.readIcon.setVisibility(View.GONE);
                packageRowBinding.deleteIcon.setVisibility(View.GONE);
            }
            //loaded
            if (currentItem.isLoaded()) {
                // Loaded hides the same controls as canceled.
                packageRowBinding.downloadIcon.setVisibility(View.GONE);
                packageRowBinding.packageLoading.setVisibility(View.GONE);
                packageRowBinding.cancelPackageDownload.setVisibility(View.GONE);
                packageRowBinding.downloadProgressIndicator.setVisibility(View.GONE);

                packageRowBinding.readIcon.setVisibility(View.GONE);
                packageRowBinding.deleteIcon.setVisibility(View.GONE);
            }
            // completed
            if (currentItem.isCompleted()) {
                // Completed runs last, so it wins: with waiting and completed both true, the
                // progress bar and cancel button end hidden and read and delete end visible.
                packageRowBinding.downloadIcon.setVisibility(View.GONE);
                packageRowBinding.packageLoading.setVisibility(View.GONE);
                packageRowBinding.cancelPackageDownload.setVisibility(View.GONE);
                packageRowBinding.downloadProgressIndicator.setVisibility(View.GONE);
                packageRowBinding.readIcon.setVisibility(View.VISIBLE);
                packageRowBinding.deleteIcon.setVisibility(View.VISIBLE);

            }
        }
    }

    @NonNull
    @Override
    public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PackageRowBinding binding = PackageRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PackageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PackageViewHolder holder, int position) {
        ItemWrapper currentItem = getItem(position);
        // bind reads currentItem.getItem() at once, so null placeholders are not passed to it.
        if (currentItem != null) holder.bind(currentItem, position);
    }
    // bindViewHolder using payloads.

    @Override
    public void onBindViewHolder(@NonNull PackageViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, e.g. after a diff found changed contents;
        // super sends it to the two-argument onBindViewHolder above.
        if (payloads.isEmpty()) {
            // If we don't use payload, then we populate the whole ViewHolder.
            super.onBindViewHolder(holder, position, payloads);
        } else {
            ItemWrapper currentItem = getItem(position);
            for (Object payload : payloads) {
                // Payloads come from the show* methods. Each one equal to the current wrapper
                // triggers a full bind, and RecyclerView may deliver several queued payloads at
                // once, so one row can bind more than once. A payload that no longer equals the
                // item, e.g. after a new list arrived, binds nothing.
                if (payload.equals(currentItem)) holder.bind(currentItem, position);
            }
        }
    }
}
