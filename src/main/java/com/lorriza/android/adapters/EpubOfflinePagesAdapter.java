/*
 * Lists ePub items as small WebView previews, each labelled underneath. Each bind loads the item's
 * page from a local HTTP server on AppConstants.SERVER_PORT, built from the loc prefix and the
 * item's href. It also blocks touches on the preview, so only the label acts. Tapping the label
 * passes that single item to the pages listener.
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
import com.lorriza.android.utils.AppConstants;
import com.lorriza.android.utils.Log;

import java.util.Collections;
import java.util.List;

public class EpubOfflinePagesAdapter extends RecyclerView.Adapter<EpubOfflinePagesAdapter.EpubOfflinePagesViewHolder>
{
    private static final String TAG = "EpubPagesAdapter";
    private final List<Item> item;
    /**
     * Path prefix placed between the port and the href. For example, loc "/book" and href
     * "ch1.html" give a URL ending in "/book/ch1.html".
     */
    private String loc;
    private final EpubPagesListener epubPagesListener;
    private final CurrentPageListener currentPageListener  ;


    public EpubOfflinePagesAdapter(List<Item> item, EpubPagesListener epubPagesListener, CurrentPageListener currentPageListener, String loc)
    {
        this.item = item;
        this.epubPagesListener = epubPagesListener;
        this.currentPageListener = currentPageListener;
        this.loc = loc;
    }

    @NonNull
    @Override
    public EpubOfflinePagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        ItemSideMenuPagesBinding binding = ItemSideMenuPagesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EpubOfflinePagesViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull EpubOfflinePagesViewHolder holder, int position)
    {
        Item currentItem = item.get(position);
        holder.bindWebView(currentItem, position);
    }

    @Override
    public int getItemCount()
    {
        Log.d(TAG, "getItemCount: " + item.size());
        return item.size();
    }

    public class EpubOfflinePagesViewHolder extends RecyclerView.ViewHolder
    {
        public ItemSideMenuPagesBinding binding;

        public EpubOfflinePagesViewHolder(@NonNull ItemSideMenuPagesBinding itemSideMenuPagesBinding)
        {
            super(itemSideMenuPagesBinding.getRoot());
            binding = itemSideMenuPagesBinding;
        }
        @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
        public void bindWebView(Item currentItem, int position)
        {
            // An initial scale of 50 percent shows the page at half size as a preview.
            binding.wvPages.setInitialScale(50);
            // This client only logs load errors and page completion along with the row position.
            // Setting a client keeps link loads inside this WebView.
            binding.wvPages.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Log.d(TAG, "onReceivedError: " + error.toString());
                }

                @Override
                public void onPageFinished(WebView v, String url) {
                    super.onPageFinished(v, url);
                    Log.d(TAG, "onPageFinished: " + url + " EpubPagesAdapter my position is: " + position);
                }
            });
            // JavaScript is on. Pinch zoom works with no on-screen buttons. Overview mode with a
            // wide viewport lays the page out at its own width and then zooms out to fit the row.
            binding.wvPages.getSettings().setJavaScriptEnabled(true);
            binding.wvPages.getSettings().setSupportZoom(true);
            binding.wvPages.getSettings().setBuiltInZoomControls(true);
            binding.wvPages.getSettings().setDisplayZoomControls(false);
            binding.wvPages.getSettings().setLoadWithOverviewMode(true);
            binding.wvPages.getSettings().setUseWideViewPort(true);
            binding.wvPages.getSettings().setAllowFileAccess(true);
            // The load runs on every bind, so a recycled holder switches to the new item's page.
            binding.wvPages.loadUrl("http://localhost:" + AppConstants.SERVER_PORT + loc + "/" + currentItem.getHref());

            // The thumbnail consumes all touches; only the label below it is clickable
            binding.wvPages.setOnTouchListener((v, event) -> true);

            // The handler captures the item from this bind. It is wrapped in a one-element list
            // because the listener takes a list.
            binding.tvPages.setOnClickListener(v->{
                if (epubPagesListener != null)
                    epubPagesListener.onPagesItemClickListener(Collections.singletonList(currentItem));
            });
        }
    }
}
