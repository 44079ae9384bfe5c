/*
 * Shows each item of an online EPUB as a full WebView page in a paged list and connects the page's
 * JavaScript back to the app. setData stores the list and submits it, and binding reads that
 * stored list, so setData must run before the adapter is shown. Each holder gets its own
 * JsEpubInterface, built from the shared exercise, answer and observer listeners and exposed to
 * pages as JsObject. When a page finishes loading, injected scripts report exercise scores through
 * JsObject and restore saved answers, and each link URL is passed to the current-page listener.
 */
package com.lorriza.android.adapters;

import android.annotation.SuppressLint;
import android.util.Log;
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
import com.lorriza.android.ui.interfaces.JsEpubInterface;
import com.lorriza.android.ui.interfaces.JsEpubObserver;

import java.util.List;

public class EpubOnlineViewPagerAdapter extends ListAdapter<Item,EpubOnlineViewPagerAdapter.EpubOnlineViewPagerHolder> {
    private static final String TAG = "EpubOnlAdapter";
    /**
     * This is the same list passed to submitList. getItemCount and onBindViewHolder read it
     * instead of the adapter's current list, so it takes effect at once rather than after the
     * background diff.
     */
    private List<Item> items;
    private final JsEpubInterface.CheckExerciseListener checkExerciseListener;
    private final JsEpubInterface.ShowAnswersListener showAnswersListener;
    private final CurrentPageListener currentPageListener;
    private final JsEpubObserver jsEpubObserver;

    public EpubOnlineViewPagerAdapter(JsEpubInterface.CheckExerciseListener checkExerciseListener, JsEpubInterface.ShowAnswersListener showAnswersListener
            , CurrentPageListener currentPageListener,
                                      JsEpubObserver jsEpubObserver) {
        super(diffCallBack);
        this.checkExerciseListener = checkExerciseListener;
        this.showAnswersListener = showAnswersListener;
        this.jsEpubObserver = jsEpubObserver;
        this.currentPageListener = currentPageListener;
    }

    /**
     * Rows are matched by Item id, which must be non-null because equals is called on it. A
     * matched row is rebound only when Item.equals reports a change.
     */
    private static final DiffUtil.ItemCallback<Item> diffCallBack = new DiffUtil.ItemCallback<Item>() {
        @Override
        public boolean areItemsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Calling submitList alone would leave items stale, so updates should go through here.
     */
    public void setData(List<Item> packageItem){
        this.items = packageItem;
        submitList(packageItem);
    }

    @NonNull
    @Override
    public EpubOnlineViewPagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A new JsEpubInterface is made for each holder, so every WebView gets its own bridge
        // object while all of them report to the same three listeners.
        return new EpubOnlineViewPagerHolder(
                EpubItemRowBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false), new JsEpubInterface(
                        checkExerciseListener, showAnswersListener, jsEpubObserver));
    }

    @Override
    public void onBindViewHolder(@NonNull EpubOnlineViewPagerHolder holder, int position) {
        Item items = this.items.get(position);
        Log.d(TAG, "onBindViewHolder: " + items.getHref() + " EpubOnlineViewPagerAdapter " + position);
        holder.bindWebView(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class EpubOnlineViewPagerHolder extends RecyclerView.ViewHolder {
        public EpubItemRowBinding binding;
        private final JsEpubInterface jsEpubInterface;

        public EpubOnlineViewPagerHolder(@NonNull EpubItemRowBinding itemView, JsEpubInterface jsEpubInterface) {
            super(itemView.getRoot());
            this.binding = itemView;
            this.jsEpubInterface = jsEpubInterface;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public void bindWebView(Item currentItem, int position) {
            // Starts the page at 100 percent scale; the zoom settings below let the user change
            // it.
            binding.webView.setInitialScale(100);
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Log.d(TAG, "onReceivedError: " + error.toString());
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    Log.d(TAG, "onPageFinished: " + url + " EpubOnlineViewAdapter");
                    // Click handler that reports the score and answers to JsObject, plus gesture/scroll toggles
                    String script = "" +
                            "var acceptMyScore = true;" +
                            "document.addEventListener('click', function(e) {\n" +
                            "if ((e.target.className === 'check' || e.target.className === 'qaa-set-check') && acceptMyScore){\n"
                            + " var scoreClasses = document.getElementsByClassName('qaa-set-results-rw');\n" +
                            "                          if(scoreClasses.length == 0) {\n" + "                          scoreClasses = document.getElementsByClassName('score');" +
                            "\n" + "                          }else{\n" + "                          scoreClasses = scoreClasses[0].getElementsByClassName(" +
                            "\'score\');" + "\n" + "                          }\n"
                            + "                          var MyScore = scoreClasses[0].innerHTML.replace('%', '');" +
                            "\n" + "                          var answers = JSON.stringify(AIE.Qaa.userSelectionMap);"
                            + "\n" + "                           var scoreJson = JSON.stringify({\n" +
                            "                                                         \"score\" : MyScore,\n" +
                            "                                                         \"answers\" : answers\n" +
                            "                          });\n" + "                          JsObject.saveScoreFromWebView(scoreJson);\n" +
                            "                          acceptMyScore = false;\n" + "                          } \n" +
                            "                          if ((e.target.className === 'clear-answers' || e.target.className === 'qaa-set-clear-answers')" +
                            " && !acceptMyScore) {\n" + "                          acceptMyScore = true; \n" + "                          } \n" +
                            "                          if ((e.target.className === 'try-again' || e.target.className === 'qaa-set-try-again') " +
                            "&& !acceptMyScore) { \n" + "                          acceptMyScore = true; \n" + "                          } \n" +
                            "                          });\n" +
                            "function setGesturesEnabled(bool) {\n" +
                            "console.log(\"setGesturesEnabled called with: \" + bool);\n" + "    var json = JSON.stringify({\n" +
                            "        \"is_enabled\" : bool\n" + "    });\n" +
                            "    JsObject.setGesturesEnabled(bool);\n" +
                            "}\n" +
                            "function setScrollingEnabled(bool) {\n" +
                            "console.log(\"setScrollingEnabled called with: \" + bool);\n" + "    var json = JSON.stringify({\n" +
                            "        \"is_enabled\" : bool\n" + "    });\n" +
                            "    JsObject.setScrollingEnabled(bool);\n" +
                            "}";

                    // Runs in onPageFinished so the DOM and the page's AIE.Qaa objects exist. The
                    // click handler reads the first 'score' element inside the first
                    // 'qaa-set-results-rw' block, or the first 'score' element in the page when
                    // there is no such block. It strips '%' ("75%" becomes "75") and sends {score,
                    // answers} to JsObject, where answers is itself a JSON string. acceptMyScore
                    // blocks further reports until a clear-answers or try-again element is
                    // clicked.
                    binding.webView.evaluateJavascript(script, null);

                    // Parse the JSON object containing the answers
                    // Inject the script to populate the 'answers' object with the saved data
                    String initializeScript = "" +
                            "const answers = JSON.parse(answersString);\n" +
                            "console.log('answers:', answers);\n" +
                            "AIE.Qaa.userSelectionMap = answers;\n" +
                            "AIE.Qaa.LocalStorageDataLoader.init();";

                    // Runs after the listener script. It parses answersString from the page's
                    // global scope into AIE.Qaa.userSelectionMap and reruns the loader so saved
                    // selections show up. JSON.parse throws inside the page if answersString is
                    // not valid JSON.
                    binding.webView.evaluateJavascript(initializeScript, null);

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Reports every link URL before it loads. The default implementation returns
                    // false, so the WebView then loads the link itself.
                    currentPageListener.currentPage(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            binding.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                    // Swaps the WebView out for the customView container holding the view the page
                    // asked to show, such as fullscreen video. onHideCustomView reverses this and
                    // removes that view.
                    binding.webView.setVisibility(View.GONE);
                    binding.customView.setVisibility(View.VISIBLE);
                    binding.customView.addView(view);
                }

                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    binding.webView.setVisibility(View.VISIBLE);
                    binding.customView.setVisibility(View.GONE);
                    binding.customView.removeAllViews();
                }
            });
            // This script calls AIE.Qaa.CustomFeature.showAnswers on every 'qaa-rw' element. It is
            // not run here; it is handed to the listener together with the WebView and the
            // position.
            String show = "var elements = document.getElementsByClassName('qaa-rw');\n" + "console.log('elements:', elements);\n" +
                    "for (var i = 0; i < elements.length; i++) {\n" + "    AIE.Qaa.CustomFeature.showAnswers(elements[i]);\n" + "}";
            showAnswersListener.showAnswers(binding.webView, show, position);
            // JavaScript must be enabled for the injected scripts and the JsObject bridge to work.
            // File access lets the WebView load file: URLs.
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.getSettings().setSupportZoom(true);
            binding.webView.getSettings().setBuiltInZoomControls(true);
            binding.webView.getSettings().setDisplayZoomControls(false);
            binding.webView.getSettings().setLoadWithOverviewMode(true);
            binding.webView.getSettings().setUseWideViewPort(true);
            binding.webView.getSettings().setAllowFileAccess(true);
            // Must be registered before loadUrl, because an added interface becomes visible to
            // JavaScript only on the next page load.
            binding.webView.addJavascriptInterface(jsEpubInterface, "JsObject");
            binding.webView.loadUrl(currentItem.getHref());
        }


    }
}
