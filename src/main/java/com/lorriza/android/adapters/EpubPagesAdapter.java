/*
 * Shows each EPUB item as a small WebView preview that ignores touches, with a tappable label, as
 * a list of pages. Items come in through the constructor and are read by position. Tapping a label
 * hands that single item to the pages listener.
 */
package com.lorriza.android.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.customModels.libraryPackageModels.ePub.Item;
import com.lorriza.android.databinding.ItemSideMenuPagesBinding;
import com.lorriza.android.ui.interfaces.CurrentPageListener;
import com.lorriza.android.ui.interfaces.EpubPagesListener;
import com.lorriza.android.utils.Log;

import java.util.Collections;
import java.util.List;

public class EpubPagesAdapter extends RecyclerView.Adapter<EpubPagesAdapter.EpubPagesViewHolder> {
    private static final String TAG = "EpubPagesAdapter";
    /**
     * The reference is stored as given, and getItemCount and binding read it directly. Changes to
     * it show only after the adapter is notified.
     */
    private final List<Item> item;
    private final EpubPagesListener epubPagesListener;
    private final CurrentPageListener currentPageListener;

    public EpubPagesAdapter(List<Item> item, EpubPagesListener epubPagesListener, CurrentPageListener currentPageListener) {
        this.item = item;
        this.epubPagesListener = epubPagesListener;
        this.currentPageListener = currentPageListener;
    }

    @NonNull
    @Override
    public EpubPagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EpubPagesViewHolder(ItemSideMenuPagesBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EpubPagesViewHolder holder, int position) {
        Item pageItem = item.get(position);
        holder.bindWebView(pageItem, position);
    }

    @Override
    public int getItemCount() {
        // This logs on every call, and RecyclerView calls it many times during layout.
        Log.d(TAG, "getItemCount: " + item.size());
        return item.size();
    }

    public class EpubPagesViewHolder extends RecyclerView.ViewHolder {
        public ItemSideMenuPagesBinding binding;

        public EpubPagesViewHolder(@NonNull ItemSideMenuPagesBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public void bindWebView(Item currentItem, int position) {
            // Renders pages at 50 percent scale so more of a page fits in the small preview. Wide
            // viewport and overview mode below also fit the page to the view's width.
            binding.wvPages.setInitialScale(50);
            binding.wvPages.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Log.d(TAG, "onReceivedError: " + error.toString());
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Log.d(TAG, "onPageFinished: " + url + " EpubPagesAdapter" + " my position is: " + position);
                }

            });
            binding.wvPages.getSettings().setJavaScriptEnabled(true);
            binding.wvPages.getSettings().setSupportZoom(true);
            binding.wvPages.getSettings().setBuiltInZoomControls(true);
            binding.wvPages.getSettings().setDisplayZoomControls(false);
            binding.wvPages.getSettings().setLoadWithOverviewMode(true);
            binding.wvPages.getSettings().setUseWideViewPort(true);
            binding.wvPages.getSettings().setAllowFileAccess(true);
            binding.wvPages.loadUrl(currentItem.getHref());

            // Consuming every touch stops the preview from scrolling, zooming or following links,
            // so only the label reacts to taps.
            binding.wvPages.setOnTouchListener((v, event) -> true);

            // The click listener is reset on every bind, so a recycled row reports its current
            // item. The item is wrapped in a one-element list because the listener takes a list.
            binding.tvPages.setOnClickListener(view -> {
                if (epubPagesListener != null) {
                    epubPagesListener.onPagesItemClickListener(Collections.singletonList(currentItem));
                }
            });
        }

    }
}
