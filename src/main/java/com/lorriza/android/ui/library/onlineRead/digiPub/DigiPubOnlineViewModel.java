/*
 * Loads a packaged publication for online reading and keeps the state its table of contents and
 * score reports need. readDigiPubPackage fetches the package data, stores the response's cookies
 * in the WebView cookie manager and publishes the index URL. The page script then reports its
 * contents as JSON to onSetContents, which builds drawer rows with module headers between page
 * entries and two maps between drawer row and page number. onSetActivity turns the reported
 * activity into a spine index and remembers it for onSetScore, whose attempts are stored locally
 * when sending fails and resent by syncNonSuccessfulAttempts. Subscriptions go into one
 * CompositeDisposable, which onCleared clears.
 */
package com.lorriza.android.ui.library.onlineRead.digiPub;

import android.app.Application;
import android.webkit.CookieManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorriza.android.data.customModels.libraryPackageModels.digiPub.DigiPubContentsResponse;
import com.lorriza.android.data.customModels.libraryPackageModels.digiPub.OpfAttributes;
import com.lorriza.android.data.customModels.libraryPackageModels.digiPub.OpfManifestEntry;
import com.lorriza.android.data.local.roomModels.packageService.attempts.SaveAttempt;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.ui.library.onlineRead.CookiesListOnline;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SingleLiveEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;

public class DigiPubOnlineViewModel extends AndroidViewModel {

    private static final String TAG = "DigiPubVM";
    private final Repository repository;

    /**
     * Holds the error body text of a failed package request; it is posted from the io thread.
     */
    private SingleLiveEvent<String> errorStatus = new SingleLiveEvent<>();
    private MutableLiveData<String> digiPubUrl = new MutableLiveData<>();
    private MutableLiveData<OpfAttributes> opfAttributesMutableLiveData = new MutableLiveData<>();

    /**
     * Drawer rows in display order, with module names and page names mixed; the LiveData below
     * publishes this same instance rather than a copy.
     */
    private List<String> listContents = new ArrayList<>();
    /**
     * Indices into listContents that hold module headers, kept sorted by the TreeSet.
     */
    private Set<Integer> sectionHeader = new TreeSet<>();
    /**
     * Page number to drawer row; scrollPositionToViewMap below is the inverse, and header rows
     * have no entry in either.
     */
    private Map<Integer, Integer> viewToScrollPositionMap = new LinkedHashMap<>();
    private Map<Integer, Integer> scrollPositionToViewMap = new LinkedHashMap<>();
    /**
     * Next drawer row index, advanced by both headers and items so it stays equal to
     * listContents.size(); neither it nor pageNumber is reset, so a second onSetContents call
     * appends after earlier rows.
     */
    private int scrollCounter = 0;
    private int pageNumber = 0;

    private MutableLiveData<List<String>> drawerContents = new MutableLiveData<>();
    private MutableLiveData<Set<Integer>> sectionHeaderLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> currentPagePosition = new MutableLiveData<>();

    private OpfManifestEntry currentOpfEntry;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public DigiPubOnlineViewModel(Application application, Repository repository) {
        super(application);
        this.repository = repository;
    }

    /**
     * The mapping runs on the io thread, and an empty string marks failure so the subscriber
     * publishes only real URLs. Cookies are stored before the URL is posted, so they are present
     * when the WebView loads the index. An exception thrown in map, such as too few cookies, goes
     * to Sentry and no URL is published.
     */
    public void readDigiPubPackage(int packageId) {
        compositeDisposable.add(repository.getOnlinePackageData(packageId)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        // The base URL is concatenated directly with no separator added, so a base
                        // ending in a slash gives base + index.html.
                        final String indexUrl = response.body()
                                .getUrl()
                                .concat("index.html");

                        final String rootUrl = response.body().getUrl();

                        CookiesListOnline cookiesListOnline = new CookiesListOnline(response.headers().values("set-cookie"));

                        setCookies(rootUrl, cookiesListOnline);

                        return indexUrl;

                    } else {
                        if (response.errorBody() != null) {
                            errorStatus.postValue(response.errorBody().string());
                        }
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    if (!url.isEmpty()) digiPubUrl.postValue(url);
                }, Sentry::captureException));
    }

    /**
     * Reads exactly the first three set-cookie values: with fewer than three, get throws
     * IndexOutOfBoundsException, and any after the third are ignored.
     */
    private void setCookies(String url, CookiesListOnline cookiesListOnline) {
        final String firstCookie = cookiesListOnline.getCookieList().get(0);
        final String secondCookie = cookiesListOnline.getCookieList().get(1);
        final String thirdCookie = cookiesListOnline.getCookieList().get(2);

        Log.d(TAG, "Cookies: " + cookiesListOnline.getCookieList());

        CookieManager.getInstance().setCookie(url, firstCookie);
        CookieManager.getInstance().setCookie(url, secondCookie);
        CookieManager.getInstance().setCookie(url, thirdCookie);
    }

    public void onSetPage(String pageData) {

    }

    /**
     * Parsing runs inside fromCallable on the io thread. On a JSONException the callable returns
     * null, which RxJava 2 turns into a NullPointerException error that reaches Sentry. In that
     * case no LiveData is updated.
     */
    public void onSetContents(String data) {
        Log.d(TAG, "onSetContents: " + data);
        Observable<DigiPubContentsResponse> observable = Observable.fromCallable(() -> {
            try {
                return new DigiPubContentsResponse(new JSONArray(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        });

        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .map(digiPubContentsResponse -> {
                    // getContents fills the shared fields on the io thread, and the subscriber
                    // publishes them on the main thread, where setValue must be called.
                    getContents(digiPubContentsResponse.getOpfAttributes());
                    return digiPubContentsResponse.getOpfAttributes();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(opfAttributes -> {
                    drawerContents.setValue(listContents);
                    sectionHeaderLiveData.setValue(sectionHeader);
                    opfAttributesMutableLiveData.setValue(opfAttributes);
                }, Sentry::captureException));

    }

    /**
     * For each page filename in order, the first manifest entry with the same href is used. A
     * header is added when its module differs from the previous page's module. Example: pages a,
     * b, c in modules M1, M1, M2 give rows [M1, a, b, M2, c], headers {0, 3} and page-to-row 0→1,
     * 1→2, 2→4. Filenames with no manifest match are skipped and take no page number, and a null
     * module adds no header.
     */
    private void getContents(OpfAttributes opfAttributes) {
        if (opfAttributes != null) {
            String lastSeenModuleName = "";

            for (String pageFileName :
                    opfAttributes.pageFilenames) {
                for (OpfManifestEntry entry :
                        opfAttributes.manifest) {
                    if (entry.href.equals(pageFileName)) {
                        if (entry.moduleName != null && !entry.moduleName.equals(lastSeenModuleName)) {
                            addSectionHeaderItem(entry.moduleName);
                            lastSeenModuleName = entry.moduleName;
                        }

                        // Pages without an activity name are listed by their id.
                        if (entry.activityName != null) {
                            addItem(entry.activityName, pageNumber);
                        } else {
                            addItem(entry.id, pageNumber);
                        }
                        pageNumber++;
                        break; // Break from the inner loop.
                    }
                }
            }
        }
    }

    private void addItem(String activityName, int pageNumber) {
        listContents.add(activityName);
        scrollPositionToViewMap.put(scrollCounter, pageNumber);
        viewToScrollPositionMap.put(pageNumber, scrollCounter);
        scrollCounter++;
    }

    /**
     * Advancing scrollCounter here keeps row indices in step, because the header takes a row but
     * gets no page number.
     */
    private void addSectionHeaderItem(String moduleName) {
        scrollCounter++;
        listContents.add(moduleName);
        sectionHeader.add(listContents.size() - 1);
    }

    /**
     * Only runs after contents have been published. The parsed entry is kept in currentOpfEntry,
     * and its activityId's index in spine becomes the pager position.
     */
    public void onSetActivity(String data) {
        Log.d(TAG, "onSetActivity: " + data);
        if (getOpfAttributesLivedata().getValue() != null) {
            try {
                currentOpfEntry = new OpfManifestEntry(data);
                int v = getOpfAttributesLivedata().getValue().spine.indexOf(currentOpfEntry.activityId);
                currentPagePosition.postValue(v);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires an earlier onSetActivity, since currentOpfEntry is read here, and a non-numeric
     * score makes parseInt throw to the caller. Without observeOn the callbacks run on the io
     * thread. A non-successful response or an error stores the attempt locally with a new
     * timestamp, not timeStamp.
     */
    public void onSetScore(String score, String answers) {
        final long timeStamp = System.currentTimeMillis() / 1000;
        final int scoreValue = Integer.parseInt(score);
        final Long activityId = Long.valueOf(currentOpfEntry.activityId);

        compositeDisposable.add(
                repository.insertCreateAttempt(timeStamp, scoreValue, answers, activityId)
                .subscribeOn(Schedulers.io())

                .subscribe(response -> {
                            Log.d(TAG, "accept: "+ response);
                            if (!response.isSuccessful()) {
                                repository.saveNonSuccessfulAttempt(System.currentTimeMillis() / 1000, scoreValue, answers, activityId);
                            }
                        },
                        error -> {
                            Log.d(TAG, "accept: " + error);
                            repository.saveNonSuccessfulAttempt(System.currentTimeMillis() / 1000, scoreValue, answers, activityId);
                        })

        );

    }

    /**
     * Resends each stored attempt with its original created time and deletes it only after a
     * successful response; failures are logged and the attempt stays for the next sync. The inner
     * subscriptions are not added to compositeDisposable.
     */
    public void syncNonSuccessfulAttempts() {
        compositeDisposable.add(
                repository.getSavedAttempts(-1)
                        .subscribeOn(Schedulers.io())
                        .subscribe(savedAttemptList -> {
                            Log.d(TAG, "saved Attempt: " + savedAttemptList);
                            for (SaveAttempt savedAttempts : savedAttemptList) {
                                repository.insertCreateAttempt(savedAttempts.getCreated(), savedAttempts.getScore(), savedAttempts.getAnswers(),
                                        savedAttempts.getActivityId())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(response -> {
                                            if (response.isSuccessful()) {
                                                Log.d(TAG, "savedAttempt: successful");
                                                repository.deleteSavedAttempts(savedAttempts);
                                            }
                                        }, error -> Log.d(TAG, "savedAttempt: " + error));
                            }
                        }, Sentry::captureException)
        );
    }

    /**
     * Returns -1 for rows with no page, such as header row 0 in the getContents example;
     * getViewToScrollPositionMap below does the same for unknown page numbers.
     */
    public int getScrollPositionToViewMap(int scrollPosition) {
        return scrollPositionToViewMap.get(scrollPosition) != null ? scrollPositionToViewMap.get(scrollPosition) : -1;
    }

    public int getViewToScrollPositionMap(int viewPosition) {
        return viewToScrollPositionMap.get(viewPosition) != null ? viewToScrollPositionMap.get(viewPosition) : -1;
    }

    public LiveData<String> getDigiPubUrl() {
        return digiPubUrl;
    }

    public LiveData<List<String>> getDrawerContents() {
        return drawerContents;
    }

    public LiveData<Set<Integer>> getSectionHeader() {
        return sectionHeaderLiveData;
    }

    public LiveData<OpfAttributes> getOpfAttributesLivedata() {
        return opfAttributesMutableLiveData;
    }

    public LiveData<Integer> getCurrentPagePosition() {
        return currentPagePosition;
    }

    /**
     * Disposes pending subscriptions added to compositeDisposable so they stop when the ViewModel
     * is cleared.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
