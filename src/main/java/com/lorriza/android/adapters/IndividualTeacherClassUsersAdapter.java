/*
 * Shows a paged list of users as rows of names and reports a tapped name to a listener. The paging
 * library feeds pages into this adapter, and the shared diff callback matches users by id and uses
 * equals to decide whether a matched row must be rebound. onCreateViewHolder inflates a row,
 * onBindViewHolder passes the item and its position to the holder, and the holder's bind sets the
 * text and the click handler.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.User;
import com.lorriza.android.databinding.UserRowBinding;
import com.lorriza.android.ui.interfaces.IndividualTeacherClassUserDialogListener;
import com.lorriza.android.utils.Log;

public class IndividualTeacherClassUsersAdapter extends PagingDataAdapter<User, IndividualTeacherClassUsersAdapter.CustomIndividualTeacherClassUserVh> {

    private static final String TAG = "ClassUserAdapter";
    private final IndividualTeacherClassUserDialogListener listener;
    /**
     * Shared by every instance. A user with the same id keeps its row, which is moved or updated
     * rather than removed and added again.
     */
    private static final DiffUtil.ItemCallback<User>diffCallback = new DiffUtil.ItemCallback<User>() {
        @Override
        public boolean areItemsTheSame(@NonNull User oldItem, @NonNull User newItem) {

            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull User oldItem, @NonNull User newItem) {
            return oldItem.equals(newItem);
        }
    };

    public IndividualTeacherClassUsersAdapter(IndividualTeacherClassUserDialogListener listener) {
        super(diffCallback);
        this.listener = listener;
    }

    @NonNull
    @Override
    public CustomIndividualTeacherClassUserVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomIndividualTeacherClassUserVh(UserRowBinding.inflate(LayoutInflater.from(parent.getContext())
                ,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomIndividualTeacherClassUserVh holder, int position) {
        // For a placeholder slot getItem returns null, and bind skips it.
        holder.bind(getItem(position),position);
    }

public class CustomIndividualTeacherClassUserVh extends RecyclerView.ViewHolder{

        private final UserRowBinding rowBinding;
        public CustomIndividualTeacherClassUserVh(UserRowBinding rowBinding) {
            super(rowBinding.getRoot());
            this.rowBinding=rowBinding;
        }

        public void bind(User user, int position) {
            // A null user leaves the recycled row showing whatever it held before.
            if(user == null) return;
            // Falls back to the username only when the full name is null. An empty full name is
            // still shown as it is.
            rowBinding.userName.setText(user.getFull_name() != null ? user.getFull_name() : user.getUsername());
            rowBinding.userName.setOnClickListener(v -> {
                if(listener != null){
                    // The position is the one captured at bind time. It is not looked up again on
                    // click.
                    listener.onClick(user, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Logs each time the count is asked for. The value itself comes unchanged from the paging
        // adapter.
        Log.d(TAG, "getItemCount: "+super.getItemCount());
        return super.getItemCount();

    }

}
