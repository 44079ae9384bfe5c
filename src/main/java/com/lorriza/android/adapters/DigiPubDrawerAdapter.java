/*
 * Shows a drawer list in which each string becomes either a header row or a tappable page row,
 * chosen by whether its index is in the header set. The adapter keeps a single selected index. A
 * tap on a page row, or a call to setPage, moves that index and refreshes only the old and new
 * rows so the highlight follows. Only a tap also reports the index to the listener. The list and
 * set are kept as passed in, not copied.
 */
package com.lorriza.android.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.databinding.DigiPubItemDrawerRowBinding;
import com.lorriza.android.databinding.DigiPubItemHeaderRowBinding;
import com.lorriza.android.ui.interfaces.DigiPubDrawerListener;
import com.lorriza.android.utils.Log;

import java.util.List;
import java.util.Set;

public class DigiPubDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final String TAG = "DigiPubAdapter";
    private DigiPubDrawerListener digiPubDrawerListener;
    /**
     * View type codes: getItemViewType returns one of them for each position, and
     * onCreateViewHolder picks the layout from it.
     */
    private static final int HEAD = 0;

    private static final int PAGE = 1;
    private final List<String> digiPubPages;
    private final Set<Integer> headers;
    /**
     * Index of the highlighted page row. It starts at 0, so the first row is highlighted before
     * any tap, and -1 draws every page row unhighlighted. Header rows ignore it.
     */
    private int selectedRow;

    public DigiPubDrawerAdapter(List<String> digiPubPages, Set<Integer> headers, DigiPubDrawerListener digiPubDrawerListener)
    {
        this.selectedRow = 0;
        this.digiPubPages = digiPubPages;
        this.headers = headers;
        this.digiPubDrawerListener = digiPubDrawerListener;
    }

    /**
     * Moves the highlight from code without calling the listener. The old index is notified before
     * it is overwritten so that row rebinds without its highlight. Passing the current index does
     * nothing.
     */
    public void setPage(int position)
    {
        if (selectedRow != position)
        {
            notifyItemChanged(selectedRow);
            selectedRow = position;
            notifyItemChanged(selectedRow);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (viewType == HEAD)
        {
            DigiPubItemHeaderRowBinding binding = DigiPubItemHeaderRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DigiPubDrawerViewHolder(binding);
        } else
        {
            DigiPubItemDrawerRowBinding binding = DigiPubItemDrawerRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DigiPubDrawerPageRowViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        String currentDigiPubPage = digiPubPages.get(position);

        if (getItemViewType(position) == HEAD)
        {
            ((DigiPubDrawerViewHolder) holder).bindHeader(currentDigiPubPage);
        }
        else
        {
            ((DigiPubDrawerPageRowViewHolder) holder).bindPage(currentDigiPubPage, position);

            // Every branch sets a color because a recycled holder keeps the background from its
            // last bind. Both -1 and unselected rows get white, and only the selected row gets
            // light gray.
            if (selectedRow == -1)
                ((DigiPubDrawerPageRowViewHolder) holder).binding.digiRowItem.setBackgroundColor(Color.WHITE);
            else if (selectedRow == position)
                ((DigiPubDrawerPageRowViewHolder) holder).binding.digiRowItem.setBackgroundColor(Color.LTGRAY);
            else
                ((DigiPubDrawerPageRowViewHolder) holder).binding.digiRowItem.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount()
    {
        Log.d(TAG, "getItemCount: " + digiPubPages.size());
        return digiPubPages.size();
    }

    /**
     * A position is a header only if it is in the set. For example, with headers {0, 3} and five
     * strings, rows 0 and 3 are headers and rows 1, 2 and 4 are pages.
     */
    @Override
    public int getItemViewType(int position) {
        if (!headers.contains(position)) {
            return PAGE;
        }
        return HEAD;
    }

    public static class DigiPubDrawerViewHolder extends RecyclerView.ViewHolder
    {
        public DigiPubItemHeaderRowBinding binding;

        public DigiPubDrawerViewHolder(@NonNull DigiPubItemHeaderRowBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindHeader(String currentDigiPubPage)
        {
            binding.digiPubHeaderRowItem.setText(currentDigiPubPage);
        }
    }

    /**
     * Not static, unlike the header holder, because its click handler reads and changes the
     * adapter's selectedRow and calls the adapter's notifyItemChanged.
     */
    public class DigiPubDrawerPageRowViewHolder extends RecyclerView.ViewHolder
    {
        public DigiPubItemDrawerRowBinding binding;

        public DigiPubDrawerPageRowViewHolder(@NonNull DigiPubItemDrawerRowBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindPage(String currentDigiPubPage, final int position)
        {
            binding.digiRowItem.setText(currentDigiPubPage);

            // The handler is replaced on every bind and captures the bound position. Tapping the
            // row that is already selected neither refreshes rows nor calls the listener.
            binding.digiRowItem.setOnClickListener(v->{
                if (selectedRow != position) {
                    notifyItemChanged(selectedRow);
                    selectedRow = position;
                    notifyItemChanged(selectedRow);

                    if (digiPubDrawerListener != null) {
                       digiPubDrawerListener.onDrawerItemClickListener(position);
                    }
                }

            });
        }
    }
}
