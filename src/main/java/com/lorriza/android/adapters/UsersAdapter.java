/*
 * Shows paged users by username and reports a tap, with the user and the row's position, to a
 * UserDialogClickListener. PagingDataAdapter loads the pages and diffs them by id and equals. Each
 * bind takes the item at that position, which may be a null placeholder, and the holder either
 * fills the row or clears it.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.usersResponse.DigiBookUser;
import com.lorriza.android.databinding.UserRowBinding;
import com.lorriza.android.ui.interfaces.UserDialogClickListener;
import com.lorriza.android.utils.Log;

public class UsersAdapter extends PagingDataAdapter<DigiBookUser, UsersAdapter.UserViewHolder> {
    private static final String TAG = "UserAdapter";
    private final UserDialogClickListener onUserClickListener;

    /**
     * Users match by id; equals decides whether a matched row is rebound.
     */
    private static final DiffUtil.ItemCallback<DigiBookUser> diffCallBack = new DiffUtil.ItemCallback<DigiBookUser>() {
        @Override
        public boolean areItemsTheSame(@NonNull DigiBookUser oldItem, @NonNull DigiBookUser newItem) {
             return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull DigiBookUser oldItem, @NonNull DigiBookUser newItem) {
            return oldItem.equals(newItem);
        }
    };

    public UsersAdapter(UserDialogClickListener userDialogClickListener){
        super(diffCallBack);
        onUserClickListener = userDialogClickListener;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(UserRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        // getItem may return null for a placeholder that has not loaded yet. It also tells the
        // paging library which position is being read, so that nearby pages can be loaded.
        DigiBookUser user = getItem(position);
        holder.bind(user, position);
    }

    @Override
    public int getItemCount() {
        // Logs the current count on every call.
        Log.d(TAG,String.valueOf(super.getItemCount()));
        return super.getItemCount();
    }

    /**
     * An inner class, so its click handler can reach the adapter's listener.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder{

        private final UserRowBinding rowBinding;

        public UserViewHolder(UserRowBinding rowBinding) {
            super(rowBinding.getRoot());
            this.rowBinding = rowBinding;
        }

        private void bind(DigiBookUser user, int position){
            // A null placeholder clears the row's name and listener until real data binds.
            if (user != null) {
                Log.d(TAG, user.getUsername());
                rowBinding.userName.setText(user.getUsername());
                // The handler captures the user and the position passed in at bind time.
                rowBinding.getRoot().setOnClickListener(v -> {
                    if (onUserClickListener != null)
                        onUserClickListener.onUserClickListener(user, position);
                });
            } else {
                rowBinding.userName.setText(null);
                rowBinding.getRoot().setOnClickListener(null);
            }
        }
    }
}
