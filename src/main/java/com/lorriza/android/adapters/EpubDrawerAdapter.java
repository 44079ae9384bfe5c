/*
 * Builds the ePub drawer as a list of header and page rows, typed by whether a row's index is in
 * the header set. Header rows get the Subtitle1 text style and page rows get Subtitle2. One
 * selected index gives its page row a teal background while the others stay transparent. setPage
 * moves that index from code, and tapping a page row moves it and also passes the index to the
 * listener.
 */
package com.lorriza.android.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.R;
import com.lorriza.android.databinding.EpubItemDrawerRowBinding;
import com.lorriza.android.databinding.EpubItemHeaderDrawerRowBinding;
import com.lorriza.android.ui.interfaces.EpubDrawerListener;

import java.util.List;
import java.util.Set;

public class EpubDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final String TAG = "EpubDrawerAdapter";
    private final EpubDrawerListener epubDrawerListener;
    private static final int HEAD = 0;

    /**
     * The two view type codes: onCreateViewHolder inflates the header layout for HEAD and the page
     * layout for anything else.
     */
    private static final int PAGE = 1;
    private final List<String> epubPages;
    private final Set<Integer> headers;
    /**
     * Highlighted row index. It starts at 0, and -1 means no row is highlighted. Headers never
     * show it.
     */
    private int selectedRow;

    public EpubDrawerAdapter(List<String> epubPages, Set<Integer> headers, EpubDrawerListener epubDrawerListener)
    {
        this.selectedRow = 0;
        this.epubPages = epubPages;
        this.headers = headers;
        this.epubDrawerListener = epubDrawerListener;
    }

    /**
     * Syncs the highlight to a page chosen elsewhere without calling the listener. The previous
     * row is notified first, while its index is still known, so it redraws as transparent.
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
            EpubItemHeaderDrawerRowBinding binding = EpubItemHeaderDrawerRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EpubRowHeaderHolder(binding);
        }
        else
        {
            EpubItemDrawerRowBinding binding = EpubItemDrawerRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EpubRowPageHolder(binding);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The string is looked up by position before the type check, so headers and pages share
        // one list and one index space.
        String currentEpubPage = epubPages.get(position);

        if (getItemViewType(position) == HEAD)
        {
            ((EpubRowHeaderHolder) holder).bindHeader(currentEpubPage);
        }
        else
        {
            ((EpubRowPageHolder) holder).bindPage(currentEpubPage, position);
            // A background is set on every bind because holders are recycled. Without the
            // transparent branches, a reused row could keep the teal highlight of another page.
            if (selectedRow == -1)
                ((EpubRowPageHolder) holder).binding.epubRowItem.setBackgroundColor(Color.TRANSPARENT);
            else if (selectedRow == position)
                ((EpubRowPageHolder) holder).binding.epubRowItem.setBackgroundColor(Color.parseColor("#007E7D"));
            else
                ((EpubRowPageHolder) holder).binding.epubRowItem.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount()
    {
        return epubPages.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // For example, headers {1} with three strings makes row 1 a header and rows 0 and 2 pages,
        // so the initial selectedRow of 0 highlights the first page.
        if (!headers.contains(position))
        {
            return PAGE;
        }
        return HEAD;
    }


    public static class EpubRowHeaderHolder extends RecyclerView.ViewHolder
    {
        public EpubItemHeaderDrawerRowBinding binding;

        public EpubRowHeaderHolder(@NonNull EpubItemHeaderDrawerRowBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The style is reapplied on each bind along with the text.
         */
        public void bindHeader(String currentEpubPage)
        {
            binding.epubHeaderRowItem.setText(currentEpubPage);
            binding.epubHeaderRowItem.setTextAppearance(binding.epubHeaderRowItem.getContext(), R.style.Subtitle1);
        }
    }

    /**
     * An inner class because the click handler below updates the adapter's selectedRow and calls
     * its notifyItemChanged.
     */
    public class EpubRowPageHolder extends RecyclerView.ViewHolder
    {
        public EpubItemDrawerRowBinding binding;

        public EpubRowPageHolder(@NonNull EpubItemDrawerRowBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindPage(String currentEpubPage, final int position)
        {
            binding.epubRowItem.setText(currentEpubPage);
            binding.epubRowItem.setTextAppearance(binding.epubRowItem.getContext(), R.style.Subtitle2);

            // The lambda keeps the position from this bind. A repeat tap on the selected row is
            // ignored, so the listener only hears about actual changes.
            binding.epubRowItem.setOnClickListener(v->{
                if (selectedRow != position)
                {
                    notifyItemChanged(selectedRow);
                    selectedRow = position;
                    notifyItemChanged(selectedRow);

                    if (epubDrawerListener != null)
                        epubDrawerListener.onDrawerItemClickListener(position);
                }
            });
        }
    }
}
