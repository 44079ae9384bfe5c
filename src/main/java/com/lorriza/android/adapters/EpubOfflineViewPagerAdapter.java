/*
 * Pages through ePub items, one full WebView per row, each loading its item's page from a local
 * HTTP server under opfPath. Every holder gets its own JsEpubInterface, registered as "JsObject".
 * When a page finishes loading, an injected script uses it to report exercise scores and to expose
 * gesture and scroll toggles to the page. The WebView is also handed to the show-answers and video
 * listeners, and navigations are reported to the current-page listener. setData must run before
 * the list is shown, since count and binding read the items field, which stays null until then.
 */
package com.lorriza.android.adapters;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.customModels.libraryPackageModels.ePub.Item;
import com.lorriza.android.databinding.EpubItemRowBinding;
import com.lorriza.android.ui.interfaces.CurrentPageListener;
import com.lorriza.android.ui.interfaces.EpubVideoListener;
import com.lorriza.android.ui.interfaces.JsEpubInterface;
import com.lorriza.android.ui.interfaces.JsEpubObserver;
import com.lorriza.android.utils.AppConstants;
import com.lorriza.android.utils.Log;

import java.util.List;

public class EpubOfflineViewPagerAdapter extends ListAdapter<Item, EpubOfflineViewPagerAdapter.ViewPagerHolder>
{
    private static final String TAG = "EpubAdapterOffline";
    private final String opfPath;
    /**
     * Copy of the list last passed to setData. getItemCount and onBindViewHolder read this field
     * directly instead of the ListAdapter's current list.
     */
    private List<Item> items;
    private JsEpubInterface.CheckExerciseListener checkExerciseListener;
    private JsEpubInterface.ShowAnswersListener showAnswersListener;
    private EpubVideoListener epubVideoListener;
    private JsEpubObserver jsEpubObserver;
    private CurrentPageListener currentPageListener;


    /**
     * Items with equal ids count as the same item, and Item.equals decides whether a row's
     * contents changed and must rebind.
     */
    private static final DiffUtil.ItemCallback<Item> diffCallBack = new DiffUtil.ItemCallback<Item>()
    {
        @Override
        public boolean areItemsTheSame(@NonNull Item oldItem, @NonNull Item newItem)
        {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Item oldItem, @NonNull Item newItem)
        {
            return oldItem.equals(newItem);
        }
    };

    public EpubOfflineViewPagerAdapter(String opfPath, JsEpubInterface.CheckExerciseListener checkExerciseListener, JsEpubInterface.ShowAnswersListener showAnswersListener, EpubVideoListener epubVideoListener, JsEpubObserver jsEpubObserver, CurrentPageListener currentPageListener)
    {
        super(diffCallBack);
        this.opfPath = opfPath;
        this.checkExerciseListener = checkExerciseListener;
        this.showAnswersListener = showAnswersListener;
        this.epubVideoListener = epubVideoListener;
        this.jsEpubObserver = jsEpubObserver;
        this.currentPageListener = currentPageListener;
    }

    /**
     * Stores the list for direct reads, then submits it so the diff can produce change
     * notifications.
     */
    public void setData(List<Item> packageItems)
    {
        this.items = packageItems;
        submitList(packageItems);

    }

    @NonNull
    @Override
    public ViewPagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        EpubItemRowBinding binding = EpubItemRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // One bridge per holder, made when the holder is created and kept across rebinds of that
        // holder.
        JsEpubInterface jsEpubInterface = new JsEpubInterface(checkExerciseListener, showAnswersListener, jsEpubObserver);
        return new ViewPagerHolder(binding, jsEpubInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPagerHolder holder, int position)
    {
        Item item = items.get(position);
        // For example, opfPath "/OEBPS" and href "p1.xhtml" give a URL ending in
        // "/OEBPS/p1.xhtml".
        String uri = "http://localhost:" + AppConstants.SERVER_PORT + opfPath + "/" + item.getHref();
        holder.bind(uri, position);
    }

    @Override
    public int getItemCount()
    {
        Log.d("EPUB VIEW PAGER", "getItemCount: " + items.size());
        return items.size();
    }

    public class ViewPagerHolder extends RecyclerView.ViewHolder
    {
        public EpubItemRowBinding binding;
        private final JsEpubInterface jsEpubInterface;

        public ViewPagerHolder(@NonNull EpubItemRowBinding binding, JsEpubInterface jsEpubInterface)
        {
            super(binding.getRoot());
            this.binding = binding;
            this.jsEpubInterface = jsEpubInterface;
        }

        @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
        public void bind(String uri, int position)
        {


            // A scale of 100 percent loads the page at normal size.
            binding.webView.setInitialScale(100);
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // WebResourceError.getDescription exists only from API 23, so older devices
                    // log nothing here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Log.d(TAG, "onReceivedError: " + error.getDescription());
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The click script reports only the first check after a load or reset, and
                    // clear or try-again re-arms it. It reads the first 'score' element, inside
                    // the first 'qaa-set-results-rw' container if one exists, or from the whole
                    // page if not. The '%' is stripped, so "80%" sends
                    // {"score":"80","answers":"..."}, where answers is itself a JSON string of
                    // AIE.Qaa.userSelectionMap. setGesturesEnabled and setScrollingEnabled are
                    // defined as global functions that pass their boolean on to JsObject.
                    super.onPageFinished(view, url);
                    Log.d(TAG, "onPageFinished: " + url);
                    // Injects score reporting for exercises and the gesture/scroll bridges
                    binding.webView.evaluateJavascript("var acceptMyScore = true;" +
                            "document.addEventListener('click', function(e) {\n" +
                            "if ((e.target.className === 'check' || e.target.className === 'qaa-set-check') && acceptMyScore){\n" +
                            " var scoreClasses = document.getElementsByClassName('qaa-set-results-rw');\n" +
                            "                          if(scoreClasses.length == 0) {\n" +
                            "                          scoreClasses = document.getElementsByClassName('score');\n" +
                            "                          }else{\n" +
                            "                          scoreClasses = scoreClasses[0].getElementsByClassName('score');\n" +
                            "                          }\n" +
                            "                          var MyScore = scoreClasses[0].innerHTML.replace('%', '');\n" +
                            "                          var answers = JSON.stringify(AIE.Qaa.userSelectionMap);\n" +
                            "                           var scoreJson = JSON.stringify({\n" +
                            "                                                         \"score\" : MyScore,\n" +
                            "                                                         \"answers\" : answers\n" +
                            "                          });\n" +
                            "                          JsObject.saveScoreFromWebView(scoreJson);\n" +
                            "                          acceptMyScore = false;\n" +
                            "                          } \n" +
                            "                          if ((e.target.className === 'clear-answers' || e.target.className === 'qaa-set-clear-answers') && !acceptMyScore) {\n" +
                            "                          acceptMyScore = true; \n" +
                            "                          } \n" +
                            "                          if ((e.target.className === 'try-again' || e.target.className === 'qaa-set-try-again') && !acceptMyScore) { \n" +
                            "                          acceptMyScore = true; \n" +
                            "                          } \n" +
                            "                          });\n" +
                            "function setGesturesEnabled(bool) {\n" +
                            "console.log(\"setGesturesEnabled called with: \" + bool);\n" +
                            "    var json = JSON.stringify({\n" +
                            "        \"is_enabled\" : bool\n" +
                            "    });\n" +
                            "    JsObject.setGesturesEnabled(bool);\n" +
                            "}\n" +
                            "function setScrollingEnabled(bool) {\n" +
                            "console.log(\"setScrollingEnabled called with: \" + bool);\n" +
                            "    var json = JSON.stringify({\n" +
                            "        \"is_enabled\" : bool\n" +
                            "    });\n" +
                            "    JsObject.setScrollingEnabled(bool);\n" +
                            "}", null);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    // Every navigation URL is reported before default handling. The default
                    // returns false, so the WebView then loads the URL itself.
                    currentPageListener.currentPage(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });

            // Swaps the page for the view the WebView supplies, such as full-screen video. On
            // hide, it removes all children so the next show starts with an empty container.
            binding.webView.setWebChromeClient(new WebChromeClient()
            {
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback)
                {
                    super.onShowCustomView(view, callback);
                    binding.webView.setVisibility(View.GONE);
                    binding.customView.setVisibility(View.VISIBLE);
                    binding.customView.addView(view);
                }

                @Override
                public void onHideCustomView()
                {
                    super.onHideCustomView();
                    binding.webView.setVisibility(View.VISIBLE);
                    binding.customView.setVisibility(View.GONE);
                    binding.customView.removeAllViews();
                }
            });
            // The listener receives the WebView, a script that calls
            // AIE.Qaa.CustomFeature.showAnswers on every 'qaa-rw' element, and the position. The
            // listener decides when to run the script.
            showAnswersListener.showAnswers(binding.webView,
                    "var elements = document.getElementsByClassName('qaa-rw');\n" +
                            "console.log('elements:', elements);\n" +
                            "for (var i = 0; i < elements.length; i++) {\n" +
                            "    AIE.Qaa.CustomFeature.showAnswers(elements[i]);\n" +
                            "}", position);
            epubVideoListener.videoListener(binding.webView);
            // JavaScript, zoom without on-screen buttons, fit-to-width layout, file and content
            // access, and DOM storage are all enabled before the load below.
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.getSettings().setSupportZoom(true);
            binding.webView.getSettings().setBuiltInZoomControls(true);
            binding.webView.getSettings().setDisplayZoomControls(false);
            binding.webView.getSettings().setLoadWithOverviewMode(true);
            binding.webView.getSettings().setUseWideViewPort(true);
            binding.webView.getSettings().setAllowFileAccess(true);
            binding.webView.getSettings().setAllowContentAccess(true);
            binding.webView.getSettings().setDomStorageEnabled(true);
            // The name must match the JsObject calls in the injected script. A JavaScript
            // interface becomes visible only at the next page load, so it is added before loadUrl.
            binding.webView.addJavascriptInterface(jsEpubInterface, "JsObject");
            binding.webView.loadUrl(uri);
        }
    }
}
