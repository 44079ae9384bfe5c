/*
 * Loads the launch URL of an online HTML5 package. readHtmlPackage asks the repository for the
 * package data on the IO scheduler. On success it stores the response's cookies for the package's
 * base URL in the WebView cookie store. It then posts the base URL plus "index.html" to html5Url,
 * which the activity observes. On failure the error body goes to errorStatus and nothing is
 * posted, and stream errors are passed to Sentry.
 */
package com.lorriza.android.ui.library.onlineRead.html5;

import android.annotation.SuppressLint;
import android.app.Application;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.ui.library.onlineRead.CookiesListOnline;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SingleLiveEvent;

import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

public class Html5OnlineViewModel extends AndroidViewModel {

    private static final String TAG = "Html5OnlineViewModel";
    private final Repository repository;
    /**
     * Posted from the IO thread, so postValue is used rather than setValue.
     */
    private MutableLiveData<String> html5Url = new MutableLiveData<>();
    private SingleLiveEvent<String> errorStatus = new SingleLiveEvent<>();

    public Html5OnlineViewModel(@NonNull Application application, Repository repository) {
        super(application);
        this.repository = repository;
    }

    public LiveData<String> getHtml5Url() {
        return html5Url;
    }

    @SuppressLint("CheckResult")
    public void readHtmlPackage(int packageId) {
        repository.getOnlinePackageData(packageId)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        String filePath = response.body().getUrl();
                        String rootPath = response.body().getUrl().concat("index.html");

                        // Cookies are set before the URL is returned, so they are already stored
                        // when the activity starts loading the page.
                        setCookies(filePath, new CookiesListOnline(response.headers().values("set-cookie")));
                        return rootPath;
                    } else {
                        if (response.errorBody() != null) {
                            errorStatus.postValue(response.errorBody().string());
                        }
                        // An empty string marks failure; the subscriber below skips it.
                        return "";
                    }
                })
                .subscribe(
                        url -> {
                            if (!url.isEmpty()) html5Url.postValue(url);
                        },
                        Sentry::captureException
                );
    }

    /**
     * Expects at least three set-cookie values and sets only the first three, all scoped to the
     * package's base URL. An exception thrown here ends the stream in the Sentry handler, so no
     * URL is posted.
     */
    private void setCookies(String filePath, CookiesListOnline cookiesListOnline) {
        String cookieOne = cookiesListOnline.getCookieList().get(0);
        String cookieTwo = cookiesListOnline.getCookieList().get(1);
        String cookieThree = cookiesListOnline.getCookieList().get(2);
        Log.d(TAG, "Cookies: " + cookiesListOnline.getCookieList().size());

        CookieManager.getInstance().setCookie(filePath, cookieOne);
        CookieManager.getInstance().setCookie(filePath, cookieTwo);
        CookieManager.getInstance().setCookie(filePath, cookieThree);
    }
}
