/*
 * Loads an online ePub package and drives its reader and drawer. readOnline fetches the package
 * record, sets WebView cookies for its OPS folder, fetches package.opf and then splits the spine
 * into linear and non-linear item lists. It also builds drawer rows from module headers and
 * activity names, along with maps between drawer rows and view pages, and publishes all of these
 * through LiveData. setCurrentItem picks the item whose activity id setScore sends with an
 * attempt. Attempts that fail go to repository.saveNonSuccessfulAttempt, and
 * syncNonSuccessfulAttempts resends what repository.getSavedAttempts returns. The other setters
 * relay UI events through LiveData, and every subscription added to compositeDisposable is cleared
 * in onCleared.
 */
package com.lorriza.android.ui.library.onlineRead.ePub;

import android.app.Application;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorriza.android.data.customModels.libraryPackageModels.ePub.Item;
import com.lorriza.android.data.local.roomModels.packageService.attempts.SaveAttempt;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Itemref;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Manifest;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Spine;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.ui.library.onlineRead.CookiesListOnline;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

public class EpubOnlineViewModel extends AndroidViewModel {

    private static final String TAG = "EpubOnlineViewModel";
    private final Repository repository;
    /**
     * Collects the subscriptions started by readOnline, setScore and syncNonSuccessfulAttempts so
     * onCleared can dispose them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Item currentItem;
    /**
     * Set in readOnline before the package.opf request. Every item href is prefixed with it, so it
     * must be set before getItemsBasedOnLinearity and processList run.
     */
    private String opsUrl;
    private int page;
    private String currentPageURL;
    private List<String> contents = new ArrayList<>();
    /**
     * Indexes into contents that hold module headers rather than activities. The TreeSet keeps
     * them in ascending order.
     */
    private Set<Integer> sectionHeader = new TreeSet<>();
    /**
     * Maps a view page number to its drawer row index, and the next map does the reverse. Both are
     * filled by addItem.
     */
    private Map<Integer, Integer> viewToScrollPositionMap = new LinkedHashMap<>();
    private Map<Integer, Integer> scrollPositionToViewMap = new LinkedHashMap<>();
    /**
     * scrollCounter always equals contents.size() before each add, so a row's scroll position is
     * its index in contents. pageNumber counts the pages given rows so far. Neither is reset, so
     * both build up over every list this instance processes.
     */
    private int scrollCounter = 0,pageNumber = 0;
    private List<Item> packageDataItems = new ArrayList<>();

    private MutableLiveData<List<String>> drawerContents = new MutableLiveData<>();
    private MutableLiveData<Set<Integer>> sectionHeaderLiveData = new MutableLiveData<>();
    private MutableLiveData<List<Item>> processedListOfOnlineItems = new MutableLiveData<>();
    private MutableLiveData<List<Item>> processedListOfOnlineNonLinearItems = new MutableLiveData<>();
    private SingleLiveEvent<String> errorStatus = new SingleLiveEvent<>();
    private MutableLiveData<Boolean> isLightBulbClicked = new MutableLiveData<>();
    private SingleLiveEvent<Boolean> isNextAnswerClicked = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> isPreviousAnswerClicked = new SingleLiveEvent<>();
    private MutableLiveData<List<Item>> listOfLinearItems = new MutableLiveData<>();
    private MutableLiveData<List<Item>> listOfNonLinearItems = new MutableLiveData<>();

    private MutableLiveData<Integer> pageDrawer = new MutableLiveData<>();
    private MutableLiveData<Integer> viewContentPage = new MutableLiveData<>();

    public EpubOnlineViewModel(@NonNull Application application, Repository repository) {
        super(application);
        this.repository = repository;
    }

    public LiveData<Boolean> getIsLightBulbClicked() {
        return isLightBulbClicked;
    }

    public SingleLiveEvent<Boolean> getIsNextAnswerClicked() {
        return isNextAnswerClicked;
    }

    public SingleLiveEvent<Boolean> getIsPreviousAnswerClicked() {
        return isPreviousAnswerClicked;
    }

    public LiveData<Set<Integer>> getSetOfHeaders() {
        return sectionHeaderLiveData;
    }

    public LiveData<List<String>> getDrawerContents() {
        return drawerContents;
    }

    public void setCurrentURL(String sub) {
        currentPageURL = sub;
    }

    public String getCurrentPageURL() {
        return currentPageURL;
    }

    /**
     * Matches the URL without its "#fragment" against each linear item's opsUrl-prefixed href. If
     * several items match, the last one wins. If none match, the page from the previous call
     * (initially 0) is returned.
     */
    public Integer findCurrentPagePosition() {
        if (getCurrentPageURL() != null) {
            String[] itemArray = getCurrentPageURL().split("#");
            for (int i = 0; i < getListOfLinearItems().getValue().size(); i++) {
                if (getListOfLinearItems().getValue().get(i).getHref().equals(itemArray[0])) {
                    page = i;
                }
            }
        }
        return page;
    }

    public boolean isLinearPage(String url) {

        // A URL without "#" leaves the whole string in itemArray[0]. Objects.equals also tolerates
        // a null href.
        String[] itemArray = url.split("#");
        for (int i = 0; i < getListOfLinearItems().getValue().size(); i++) {
            if (Objects.equals(itemArray[0], getListOfLinearItems().getValue().get(i).getHref())) {
                return true;
            }
        }
        return false;
    }

    public LiveData<Integer> getViewContentPage() {
        return viewContentPage;
    }

    public LiveData<Integer> getPageDrawer() {
        return pageDrawer;
    }

    public LiveData<List<Item>> getProcessedListOfOnlineItems() {
        return processedListOfOnlineItems;
    }

    public LiveData<List<Item>> getListOfLinearItems() {
        return listOfLinearItems;
    }

    public LiveData<List<Item>> getListOfNonLinearItems() {
        return listOfNonLinearItems;
    }
    public SingleLiveEvent<String> getErrorStatus() {
        return errorStatus;
    }

    protected void readOnline(int packageId) {

        compositeDisposable.add(
                repository.getOnlinePackageData(packageId)
                        .subscribeOn(Schedulers.io())
                        .flatMap(listResponse -> {
                            if (listResponse.isSuccessful() && listResponse.body() != null) {

                                // For a package url "base/", the OPS folder becomes "base/OPS/"
                                // and the OPF file becomes "base/OPS/package.opf".
                                opsUrl = listResponse.body().getUrl().concat("OPS/");
                                String opfUrl = listResponse.body().getUrl().concat("OPS/").concat("package.opf");
                                // The set-cookie headers of the package response go two ways: into
                                // the WebView CookieManager for the OPS folder, and into the
                                // package.opf request.
                                CookiesListOnline cookiesListOnline = new CookiesListOnline(listResponse.headers().values("set-cookie"));
                                setCookies(opsUrl, cookiesListOnline);
                                return repository.getOpfCookies(opfUrl, listResponse.headers().values("set-cookie"));
                            } else {
                                // An unsuccessful response fails the stream with its error body,
                                // or with its status code when there is no error body.
                                String message = "HTTP " + listResponse.code();
                                if (listResponse.errorBody() != null) {
                                    message = listResponse.errorBody().string();
                                }
                                throw new Exception(message);
                            }
                        })
                        .map(packageResponse -> {
                            com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Package aPackage = packageResponse.body();
                            Spine spine = aPackage.getSpine();
                            Manifest manifest = aPackage.getManifest();
                            // Both calls walk the spine against the manifest. The first one posts
                            // the linear and non-linear lists, and the second builds the drawer
                            // state and returns the full ordered item list.
                            getItemsBasedOnLinearity(spine.getItemrefs(), manifest.getItems());
                            return processList(spine.getItemrefs(), manifest.getItems());
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(listOnlinePackageData ->{
                            // Publishes the field lists themselves rather than copies, once the
                            // pipeline is back on the main thread.
                            drawerContents.setValue(contents);
                            sectionHeaderLiveData.setValue(sectionHeader);
                            processedListOfOnlineItems.setValue(listOnlinePackageData);
                        }, this::setPackageOnlineErrorStatus));
    }

    /**
     * Splits spine entries by their linear attribute. A missing value or exactly "yes" counts as
     * linear; any other value as non-linear. Spine order is kept, and an idref matching several
     * manifest ids adds one item per match.
     */
    private void getItemsBasedOnLinearity(List<Itemref> itemrefs, List<com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Item> items) {
        List<Item> linearItemList =new ArrayList<>();
        List<Item> nonLinearItemList =new ArrayList<>();
        for (Itemref itemref : itemrefs) {
            if (itemref.getLinear() == null || itemref.getLinear().equals("yes")) {
                for (com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Item item : items) {
                    if (itemref.getIdref().equals(item.getId())) {
                        String newPath = opsUrl.concat(item.getHref());
                        linearItemList.add(
                                new Item(item.getId(),
                                        newPath,
                                        item.getMediaType(),
                                        item.getProperties(),
                                        item.getModuleId(),
                                        item.getModuleName(),
                                        item.getActivityId(),
                                        item.getActivityName(),
                                        item.getSkillType(),
                                        itemref.getLinear())
                        );
                    }
                    }
                    }
                     else {
                         for (com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Item item : items) {
                             if (itemref.getIdref().equals(item.getId())) {
                                 String newPath = opsUrl.concat(item.getHref());
                                 nonLinearItemList.add(
                                         new Item(item.getId(),
                                                 newPath,
                                                 item.getMediaType(),
                                                 item.getProperties(),
                                                 item.getModuleId(),
                                                 item.getModuleName(),
                                                 item.getActivityId(),
                                                 item.getActivityName(),
                                                 item.getSkillType(),
                                                 itemref.getLinear())
                         );
                     }
                 }
             }
        }
        // postValue is used because this runs inside map, before observeOn moves the pipeline to
        // the main thread.
        listOfLinearItems.postValue(linearItemList);
        listOfNonLinearItems.postValue(nonLinearItemList);
    }

    private void setCookies(String opsUrl, CookiesListOnline cookiesListOnline) {
        // Reads the entries at indexes 0, 1 and 2 of the cookie list and sets each one for the OPS
        // URL. The log records how many cookies arrived.
        String cookies0 = cookiesListOnline.getCookieList().get(0);
        String cookies1 = cookiesListOnline.getCookieList().get(1);
        String cookies2 = cookiesListOnline.getCookieList().get(2);
        Log.d(TAG, "Cookies: " + cookiesListOnline.getCookieList().size());
        CookieManager.getInstance().setCookie(opsUrl, cookies0);
        CookieManager.getInstance().setCookie(opsUrl, cookies1);
        CookieManager.getInstance().setCookie(opsUrl, cookies2);
    }

    private List<Item> processList(List<Itemref> itemrefs, List<com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Item> items) {
        List<Item> itemList = new ArrayList<>();
        String lastModuleName = "";
        for (Itemref itemref : itemrefs) {
            for (com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Item item : items) {
                if (itemref.getIdref().equals(item.getId())) {

                    String newPath = opsUrl.concat(item.getHref());
                    itemList.add(new Item(item.getId(), newPath, item.getMediaType(), item.getProperties(),item.getModuleId(),item.getModuleName(),item.getActivityId(),item.getActivityName(),item.getSkillType(),itemref.getLinear()));
                    // Only XHTML pages other than the one with id "toc" get drawer rows. A header
                    // is added whenever the module name differs from the previous page's module.
                    // With modules M1, M2 and then M1 again, the drawer therefore shows three
                    // headers.
                    if (item.getMediaType().equals("application/xhtml+xml") && !item.getId().equals("toc")) {
                        String module = item.getModuleName();
                        String activity = item.getActivityName();
                        if (module != null && !module.equals(lastModuleName)) {
                            addSectionHeaderItem(module);
                            lastModuleName = module;
                        }
                        // Non-linear pages get no activity row and do not advance pageNumber. As a
                        // result, page numbers count only linear XHTML pages.
                        if (itemref.getLinear() == null || itemref.getLinear().equals("yes")) {
                            addItem(activity, pageNumber);
                            pageNumber++;
                        }
                    }
                }
            }
        }
        return itemList;
    }

    private void addSectionHeaderItem(@NonNull String item) {
        // A header takes one contents slot, so scrollCounter moves with it to stay equal to the
        // next index.
        scrollCounter++;
        contents.add(item);
        sectionHeader.add(contents.size() - 1);
    }

    private void addItem(@NonNull String item, int viewPage) {
        contents.add(item);
        // For headers and rows M1, a1, a2, M2, c1, the rows a1, a2 and c1 sit at scroll positions
        // 1, 2 and 4. They map to view pages 0, 1 and 2, and sectionHeader holds {0, 3}.
        scrollPositionToViewMap.put(scrollCounter, viewPage);
        viewToScrollPositionMap.put(viewPage, scrollCounter);
        scrollCounter++;
    }

    // Returns -1 when no mapping exists for the position.
    public int getScrollPositionToViewMap(int scrollCount) {
        return scrollPositionToViewMap.get(scrollCount) != null ? scrollPositionToViewMap.get(scrollCount) : -1;
    }

    /**
     * Reverse of the method above, returning -1 when there is no mapping. In the example above,
     * page 2 gives row 4.
     */
    public int getViewToScrollPositionMap(int viewCount) {
        return viewToScrollPositionMap.get(viewCount) != null ? viewToScrollPositionMap.get(viewCount) : -1;
    }

    /**
     * Every failure in readOnline ends here. The message is posted to errorStatus for the UI,
     * logged, and reported to Sentry.
     */
    private void setPackageOnlineErrorStatus(Throwable throwable) {
        errorStatus.postValue(throwable.getMessage());
        Log.e(TAG, "onError: ", throwable);
        Sentry.captureException(throwable);
    }

    /**
     * The position indexes the processed list, which holds all spine items, not just linear ones.
     * Before that list is loaded the current item is left unchanged.
     */
    public void setCurrentItem(int position){
        // Page 0 can be selected before the processed list is set.
        if (getProcessedListOfOnlineItems().getValue() == null) {
            return;
        }
        // Throws IndexOutOfBoundsException when the position is outside the processed list.
        currentItem=  Objects.requireNonNull(getProcessedListOfOnlineItems().getValue()).get(position);
        Log.d(TAG, "ActivityId: "+currentItem.getActivityId());
    }

    public void setScore(String score, String assessmentAnswers){
       // Requires setCurrentItem to have chosen an item first. The attempt is recorded against
       // that item's activity id.
       final Long activityId = Long.valueOf(currentItem.getActivityId());
       // The timestamp is in Unix seconds. Integer.parseInt runs here on the calling thread, so a
       // non-numeric score throws from setScore itself before any request starts.
       compositeDisposable.add(repository.insertCreateAttempt(System.currentTimeMillis()/1000,
                Integer.parseInt(score),assessmentAnswers,activityId)
                .subscribeOn(Schedulers.io())
                .subscribe(insertAttemptResponse -> {
                            Log.d(TAG, "accept: "+insertAttemptResponse);
                            if (!insertAttemptResponse.isSuccessful()) {
                                // Both a non-successful response and an error hand the attempt to
                                // saveNonSuccessfulAttempt. That call takes a fresh timestamp from
                                // the moment the failure is handled.
                                repository.saveNonSuccessfulAttempt(System.currentTimeMillis()/1000,
                                        Integer.parseInt(score),assessmentAnswers,activityId);
                            }
                        },
                        throwable -> {
                    Log.d(TAG, "accept: "+throwable);
                    repository.saveNonSuccessfulAttempt(System.currentTimeMillis()/1000,
                            Integer.parseInt(score),assessmentAnswers,activityId);
                        }));

    }

    public void syncNonSuccessfulAttempts(){
        compositeDisposable.add(
                repository.getSavedAttempts(-1)
                .subscribeOn(Schedulers.io())
                .subscribe(listOfSaveAttempt -> {

                    Log.d(TAG, "saved Attempt: "+listOfSaveAttempt);
                    // Each saved attempt is resent with its stored creation time. It is deleted
                    // only after a successful response, so a failed resend is logged and the
                    // attempt stays stored.
                    for(SaveAttempt savedAttempt: listOfSaveAttempt){
                        repository.insertCreateAttempt(savedAttempt.getCreated(),savedAttempt.getScore(),savedAttempt.getAnswers(),savedAttempt.getActivityId())
                                .subscribeOn(Schedulers.io())
                                .subscribe(response -> {
                                    if(response.isSuccessful()) {
                                        Log.d(TAG, "savedAttempt: successful");
                                        repository.deleteSavedAttempts(savedAttempt);
                                    }
                                }, throwable -> Log.e(TAG, "savedAttempt: ", throwable));
                        }
                },Sentry::captureException));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every subscription in the container, so results that arrive later no longer
        // reach this view model.
        compositeDisposable.clear();
    }

    public void setIsLightBulbClicked(boolean bool) {
        Log.d(TAG, "setIsLightBulbClicked: "+bool);
        // setValue requires the main thread, as do the other event setters below.
        isLightBulbClicked.setValue(bool);
    }

    public void setViewToScroll(int position) {
        pageDrawer.setValue(position);
    }

    public void setScrollToView(int position) {
        viewContentPage.setValue(position);
    }

    public void savePackageData(List<Item> items) {
        this.packageDataItems = items;
    }

    public List<Item> getSavedPackageData() {
        return packageDataItems;
    }

    public void setNextAnswer(boolean bool) {
        isNextAnswerClicked.setValue(bool);
    }

    public void setPreviousAnswer(boolean bool) {
        isPreviousAnswerClicked.setValue(bool);
    }
}
