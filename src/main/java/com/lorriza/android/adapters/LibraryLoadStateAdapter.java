/*
 * Shows a footer row for a paged list that reports loading or failure and offers a retry. The
 * paging library creates and binds this row from the current LoadState. The holder wires the retry
 * button once when it is created, and bind then sets the error text and toggles the progress bar,
 * retry button and message.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.databinding.LoadStatePackageItemBinding;

public class LibraryLoadStateAdapter extends LoadStateAdapter<LibraryLoadStateAdapter.LoadStateViewHolder> {
    /**
     * The same listener instance is attached to every holder this adapter creates.
     */
    private View.OnClickListener mRetryCallback;

    public LibraryLoadStateAdapter(View.OnClickListener retryCallback) {
        mRetryCallback = retryCallback;
    }

    @Override
    public void onBindViewHolder(@NonNull LoadStateViewHolder holder, @NonNull LoadState loadState) {
holder.bind(loadState);
    }

    @NonNull
    @Override
    public LoadStateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @NonNull LoadState loadState) {
        return new LoadStateViewHolder(LoadStatePackageItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false),mRetryCallback);
    }

public static class LoadStateViewHolder extends RecyclerView.ViewHolder{

        LoadStatePackageItemBinding loadStatePackageItemBinding;

        public LoadStateViewHolder(LoadStatePackageItemBinding binding,View.OnClickListener retryCallback) {
            super(binding.getRoot());
            loadStatePackageItemBinding = binding;
            // Set once here rather than in bind, because the callback never changes for this
            // holder.
            loadStatePackageItemBinding.retryButton.setOnClickListener(retryCallback);
        }

    public void bind(LoadState loadState){
        // For LoadState.NotLoading, all three views end up hidden.
        boolean isError = loadState instanceof LoadState.Error;
        if(isError){
            LoadState.Error error = (LoadState.Error) loadState;
            // getLocalizedMessage may return null, which leaves the text empty. In states other
            // than error the text is hidden, so an old message stays out of sight.
            loadStatePackageItemBinding.errorMsg.setText(error.getError().getLocalizedMessage());
        }
        loadStatePackageItemBinding.packageProgressBar.setVisibility((loadState instanceof LoadState.Loading) ? View.VISIBLE : View.GONE);
        loadStatePackageItemBinding.retryButton.setVisibility(isError ? View.VISIBLE : View.GONE);
        loadStatePackageItemBinding.errorMsg.setVisibility(isError ? View.VISIBLE : View.GONE);
    }
}


}
