/*
 * Shows a paged list of essays in a RecyclerView, one row per EssayItem, and passes row clicks to
 * an EssaysClickListener. PagingDataAdapter supplies the items and uses the given DiffUtil
 * callback to decide which rows changed. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder passes the item and its position to CustomEssayVH.bind. bind reads the saved
 * role to choose between the student state buttons and the teacher more button. It then fills in
 * the deadline, title and class name, and dims the row once the deadline has passed. Because
 * holders are reused, bind sets the button visibility, class name and text styling on every call.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.R;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse.EssayItem;
import com.lorriza.android.databinding.WritingsRowBinding;
import com.lorriza.android.ui.interfaces.EssaysClickListener;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WritingsAdapter extends PagingDataAdapter<EssayItem, WritingsAdapter.CustomEssayVH> {
private static final String TAG = "WritingsAdapter";
/**
 * Receives the state and more clicks. It may be null, and then every click handler below does
 * nothing.
 */
private final EssaysClickListener listener;

public WritingsAdapter(@NonNull DiffUtil.ItemCallback<EssayItem> diffCallback, EssaysClickListener listener) {
    super(diffCallback);
    this.listener = listener;
}

@NonNull
@Override
public CustomEssayVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
    // parent is passed so the row's layout params are resolved against it.
    return new CustomEssayVH(WritingsRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
}

@Override
public void onBindViewHolder(@NonNull CustomEssayVH holder, int position) {
    // With paging placeholders, getItem can return null for a row that has not loaded yet; bind
    // then ignores it.
    holder.bind(getItem(position), position);
}

@Override
public int getItemCount() {
    // Logs the count from PagingDataAdapter on each call and returns it unchanged.
    Log.d(TAG, "getItemCount: " + super.getItemCount());
    return super.getItemCount();
}

// region: -------- VIEW HOLDERS --------
public class CustomEssayVH extends RecyclerView.ViewHolder {
    // region: -------- VARIABLES --------
    private final WritingsRowBinding writingsRowBinding;
    // endregion

    // region: -------- CONSTRUCTOR --------
    public CustomEssayVH(WritingsRowBinding writingsRowBinding) {
        super(writingsRowBinding.getRoot());
        this.writingsRowBinding = writingsRowBinding;
    }
    // endregion

    // region: -------- BINDING METHODS --------
    public void bind(EssayItem essayItem, int layoutPosition) {
        // A null item skips all binding, so a reused holder keeps the previous row's content until
        // real data arrives.
        if (essayItem != null) {
            // Any saved role other than "student" gets the teacher layout.
            if (SharedPreferencesUtils.getSavedRole().equals("student")) {
                // region: -------- STUDENT ITEMS CLICK LISTENERS --------
                writingsRowBinding.more.setVisibility(View.GONE);
                String state = essayItem.getEssay_state();
                // All three state buttons are hidden first, so a recycled row never shows a button
                // left over from another state.
                writingsRowBinding.stateWrite.setVisibility(View.GONE);
                writingsRowBinding.stateView.setVisibility(View.GONE);
                writingsRowBinding.stateMark.setVisibility(View.GONE);
                if (state != null) {
                    // Only "write", "view" and "mark" are handled. A null or any other state
                    // leaves all three buttons hidden and attaches no listener.
                    switch (state) {
                        case "write":
                            writingsRowBinding.stateWrite.setVisibility(View.VISIBLE);
                            writingsRowBinding.stateView.setVisibility(View.GONE);
                            writingsRowBinding.stateMark.setVisibility(View.GONE);

                            writingsRowBinding.stateWrite.setOnClickListener(view -> {
                                if(listener != null) {
                                    listener.onStateClick(essayItem, layoutPosition);
                                }
                            });
                            break;
                        case "view":
                            writingsRowBinding.stateWrite.setVisibility(View.GONE);
                            writingsRowBinding.stateView.setVisibility(View.VISIBLE);
                            writingsRowBinding.stateMark.setVisibility(View.GONE);

                            writingsRowBinding.stateView.setOnClickListener(view -> {
                                if(listener != null) {
                                    listener.onStateClick(essayItem, layoutPosition);
                                }
                            });
                            break;
                        case "mark":
                            writingsRowBinding.stateWrite.setVisibility(View.GONE);
                            writingsRowBinding.stateView.setVisibility(View.GONE);
                            writingsRowBinding.stateMark.setVisibility(View.VISIBLE);

                            writingsRowBinding.stateMark.setOnClickListener(view -> {
                                if(listener != null) {
                                    listener.onStateClick(essayItem, layoutPosition);
                                }
                            });
                            break;
                    }
                }
                // endregion
            } else {
                // region: -------- TEACHER ITEMS CLICK LISTENERS --------
                writingsRowBinding.stateView.setVisibility(View.GONE);
                writingsRowBinding.stateMark.setVisibility(View.GONE);
                writingsRowBinding.stateWrite.setVisibility(View.GONE);

                // Teachers get only the more button, and onMoreClick also receives the clicked
                // view.
                writingsRowBinding.more.setVisibility(View.VISIBLE);
                writingsRowBinding.more.setOnClickListener(view -> {
                    if(listener != null) {
                        listener.onMoreClick(view, essayItem, layoutPosition);
                    }
                });
                // endregion
            }

            // getDeadline is read as seconds since the epoch and multiplied by 1000 for Date; a
            // deadline of 90, for example, gives 90000 ms. The result is a long date with a short
            // time in the device's default locale.
            writingsRowBinding.essayDate.setText(String.format("%s",
                    SimpleDateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT)
                            .format(new Date(Long.parseLong(String.valueOf(essayItem.getDeadline())) * 1000L))));
            writingsRowBinding.title.setText(essayItem.getTitle());

            // Cleared first so that a row whose item has no class shows nothing rather than the
            // recycled row's class.
            writingsRowBinding.className.setText("");
            if (essayItem.getMClass() != null){
                writingsRowBinding.className.setText(essayItem.getMClass().getTitle());
            }
            // When both are present, the class title wins because it is written last.
            if(essayItem.getClassTitle() != null) {
                writingsRowBinding.className.setText(essayItem.getClassTitle());
            }

            //changing the opacity of the items when the date expires..
            long currentTime = System.currentTimeMillis() / 1000L;
            // Both sides are whole seconds, so a deadline equal to the current second already
            // counts as expired.
            if (essayItem.getDeadline() <= currentTime) {
                writingsRowBinding.essayDate.setTextColor(ContextCompat.getColor(writingsRowBinding.getRoot().getContext(), R.color.onSurfaceWithAlpha));
                writingsRowBinding.title.setTextColor(ContextCompat.getColor(writingsRowBinding.getRoot().getContext(), R.color.onSurfaceWithAlpha));
                writingsRowBinding.className.setTextColor(ContextCompat.getColor(writingsRowBinding.getRoot().getContext(), R.color.onSurfaceWithAlpha));
            } else {
                // Reapplies Subtitle1 so that a holder dimmed for an expired row gets its normal
                // styling back when it is bound to a future deadline.
                writingsRowBinding.essayDate.setTextAppearance(writingsRowBinding.getRoot().getContext(), R.style.Subtitle1);
                writingsRowBinding.title.setTextAppearance(writingsRowBinding.getRoot().getContext(), R.style.Subtitle1);
                writingsRowBinding.className.setTextAppearance(writingsRowBinding.getRoot().getContext(), R.style.Subtitle1);
            }
        }
    }
    // endregion
}
// endregion
}
