/*
 * Backs the gamification screens. It fetches classes, packages, subjects, master missions, stats
 * and stars through Repository with RxJava, doing the network work on the io scheduler, and
 * publishes the results as LiveData. Paged lists of badges, users, missions and class users come
 * from Repository as PagingData cached in the ViewModel's coroutine scope. Screens record
 * selections through setters, and assignBadge and assignClassMission read those selections and
 * report outcomes through successStatus or errorStatus. For online reading, openEpub installs the
 * package cookies in CookieManager, loads the OPF file and builds the drawer titles, header
 * positions and page maps; setCurrentItem must then pick an item before setScore sends an attempt
 * for it.
 */
package com.lorriza.android.ui.gamification;

import android.app.Application;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.lorriza.android.data.customModels.libraryPackageModels.ePub.Item;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.allBadgesResponse.BadgeItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.badgesResponse.StudentBadgeItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classMissionsResponse.ClassMissionItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse.ClassItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.masterMissions.MasterMissionItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Itemref;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Manifest;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Spine;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.stars.StarsItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.stats.StatsItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subjectsResponse.SubjectItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.User;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.usersResponse.DigiBookUser;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.ui.library.onlineRead.CookiesListOnline;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.SingleLiveEvent;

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

import kotlinx.coroutines.CoroutineScope;

public class GamificationViewModel extends AndroidViewModel {

    private static final String TAG = "GamificationViewModel";
    /**
     * Every Rx subscription started below is added here, so onCleared can cancel requests still in
     * flight with one call.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Reassigned to the uncached source by getPaginatedIndividualTeacherClassUsers and by each new
     * filter value in getFilteredIndividualClassUserResults, so it refers to whichever of those
     * ran last.
     */
    public LiveData<PagingData<User>> individualTeacherClassUserPagingData;
    /**
     * Reassigned the same way by getPaginatedBadges and by each value passed through
     * getFilteredBadgeResults.
     */
    public LiveData<PagingData<BadgeItem>> badgePagingData;
    /**
     * Reassigned the same way by getPaginatedUsers and by each value passed through
     * getFilteredUsersResults.
     */
    public LiveData<PagingData<DigiBookUser>> usersPagingData;
    private final Repository repository;
    /**
     * Passed to PagingLiveData.cachedIn so cached paging streams are tied to this ViewModel's
     * lifetime.
     */
    private CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);


    /**
     * Maps a page number to the position of its lesson in the drawer contents list; filled by
     * addItem and read through getViewToScrollPositionMap.
     */
    private final Map<Integer, Integer> ViewToScrollPositionMap = new LinkedHashMap<>();
    /**
     * The inverse mapping, from drawer position to page number; header positions never get an
     * entry.
     */
    private final Map<Integer, Integer> scrollPositionToViewMap = new LinkedHashMap<>();
    /**
     * Drawer positions that hold unit headers rather than lessons; the TreeSet keeps them in
     * ascending order.
     */
    private final Set<Integer> sectionHeader = new TreeSet<>();

    /**
     * Carries server error texts or exception messages to the UI, set with setValue from
     * main-thread callbacks and with postValue from io-thread ones.
     */
    private final SingleLiveEvent<String> errorStatus = new SingleLiveEvent<>();
    private SingleLiveEvent<String> successStatus = new SingleLiveEvent<>();

    /**
     * Base package URL followed by "OPS/", written in openEpub before the later map step lets
     * processList prefix every item href with it.
     */
    private String opsUrl;
    /**
     * Drawer titles in display order, with unit names and lesson names interleaved; this same list
     * instance is what drawerContents receives.
     */
    private final List<String> contents = new ArrayList<>();
    private final MutableLiveData<List<String>> drawerContents = new MutableLiveData<>();
    private final MutableLiveData<Set<Integer>> sectionHeaderLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Item>> processedListOfOnlineItems = new MutableLiveData<>();
    private MutableLiveData<String> digiPubUrl = new MutableLiveData<>();
    /**
     * Chosen by setCurrentItem and read by setScore for its activity id, so it must be set before
     * any score is sent.
     */
    private Item currentItem;
    /**
     * scrollCounter, pageNumber, contents, sectionHeader and both maps are reset at the start of
     * each processList call, so a later openEpub call numbers its entries from zero.
     */
    private int scrollCounter = 0;
    /**
     * Next page number to hand out; it counts only xhtml items other than the toc, so it can trail
     * the index in the ordered item list.
     */
    private int pageNumber = 0;


    private final MutableLiveData<List<ClassItem>> classes = new MutableLiveData<>();
    private final MutableLiveData<List<com.lorriza.android.data.local.roomModels.packageService.Item>> packages = new MutableLiveData<>();
    private MutableLiveData<ClassItem> selectedClass = new MutableLiveData<>();
    private MutableLiveData<com.lorriza.android.data.local.roomModels.packageService.Item> selectedPackage = new MutableLiveData<>();
    private MutableLiveData<MasterMissionItem> selectedMasterMission = new MutableLiveData<>();
    private MutableLiveData<BadgeItem> selectedBadge = new MutableLiveData<>();
    private MutableLiveData<DigiBookUser> selectedUser = new MutableLiveData<>();
    private MutableLiveData<SubjectItem> selectedSubject = new MutableLiveData<>();
    private final MutableLiveData<List<SubjectItem>> subjects = new MutableLiveData<>();
    private final MutableLiveData<List<StatsItem>> stats = new MutableLiveData<>();
    private final MutableLiveData<List<StarsItem>> stars = new MutableLiveData<>();
    private final MutableLiveData<List<MasterMissionItem>> masterMissions = new MutableLiveData<>();
    /**
     * Class user chosen in the individual-teacher flow; assignBadge reads it when the saved role
     * is individual teacher.
     */
    private MutableLiveData<User> isIndividualClassUserSelected = new MutableLiveData<>();

    /**
     * Each filter value feeds the switchMap in the matching getFiltered...Results method, which
     * builds a fresh paged source per value.
     */
    private MutableLiveData<String> filterUserDialog = new MutableLiveData<>();
    private MutableLiveData<String> filterBadgeDialog = new MutableLiveData<>();
    private MutableLiveData<String> filterIndividualClassUserDialog = new MutableLiveData<>();

    public GamificationViewModel(@NonNull Application application, Repository repository) {
        super(application);
        this.repository = repository;
    }

    public LiveData<User> getIndividualClassUser() {
        return isIndividualClassUserSelected;
    }

    public LiveData<List<ClassItem>> getClasses() {
        return classes;
    }

    public LiveData<List<com.lorriza.android.data.local.roomModels.packageService.Item>> getPackagesLive() {
        return packages;
    }

    public LiveData<List<MasterMissionItem>> getMasterMissionsLive() {
        return masterMissions;
    }

    public LiveData<List<SubjectItem>> getSubjectsLive() {
        return subjects;
    }

    public LiveData<List<StarsItem>> getStarsLive() {
        return stars;
    }

    public LiveData<List<StatsItem>> getStatsLive() {
        return stats;
    }

    public SingleLiveEvent<String> getErrorStatus() {
        return errorStatus;
    }

    public SingleLiveEvent<String> getSuccessStatus() {
        return successStatus;
    }

    /**
     * Swaps in the caller's LiveData object instead of setting a value, so
     * getSelectedMasterMission returns that object from now on and only observers attached
     * afterwards follow it.
     */
    public void setSelectedMasterMission(MutableLiveData<MasterMissionItem> masterMissionItemMutableLiveData) {
        this.selectedMasterMission = masterMissionItemMutableLiveData;
    }

    public LiveData<MasterMissionItem> getSelectedMasterMission() {
        return selectedMasterMission;
    }

    public LiveData<BadgeItem> getSelectedBadge() {
        return selectedBadge;
    }

    public LiveData<DigiBookUser> getSelectedUser() {
        return selectedUser;
    }

    public void setIndividualTeacherClassUser(User individualTeacherClassUser) {
        this.isIndividualClassUserSelected.setValue(individualTeacherClassUser);
    }

    public LiveData<SubjectItem> getSelectedSubject() {
        return selectedSubject;
    }

    public LiveData<com.lorriza.android.data.local.roomModels.packageService.Item> getSelectedPackage() {
        return selectedPackage;
    }

    /**
     * Replaces the LiveData object itself, like setSelectedMasterMission; the log line reads the
     * new object's current value.
     */
    public void setSelectedPackage(MutableLiveData<com.lorriza.android.data.local.roomModels.packageService.Item> selectedPackage) {
        Log.d(TAG, "setSelectedPackage: Set Selected Package" + selectedPackage.getValue());
        this.selectedPackage = selectedPackage;
    }

    public LiveData<ClassItem> getSelectedClass() {
        return selectedClass;
    }

    /**
     * Replaces the LiveData object itself, so observers must attach through getSelectedClass after
     * this call.
     */
    public void setSelectedClass(MutableLiveData<ClassItem> selectedClass) {
        this.selectedClass = selectedClass;
    }

    public LiveData<Set<Integer>> getSetOfHeaders() {
        return sectionHeaderLiveData;
    }

    public LiveData<List<String>> getDrawerContents() {
        return drawerContents;
    }


    public LiveData<List<Item>> getProcessedListOfOnlineItems() {
        return processedListOfOnlineItems;
    }

    public LiveData<String> getDigiPubUrl() {
        return digiPubUrl;
    }

    /**
     * Uses the sub-school id saved in preferences; a failed or bodiless response leaves classes
     * unchanged, and a thrown error goes only to Sentry.
     */
    public void getAllClasses() {
        disposable.add(repository.getAllClasses(SharedPreferencesUtils.getSubSchoolId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(classesResponseResponse -> {
                    if (classesResponseResponse.isSuccessful() && classesResponseResponse.body() != null) {
                        classes.postValue(classesResponseResponse.body().getClassItems());
                    }
                }, Sentry::captureException));


    }

    /**
     * Posts the whole list first, then logs each item; nothing is posted when the response fails
     * or has no body.
     */
    public void getPackages() {
        disposable.add(repository.getPackages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(packageResponse -> {
                    if (packageResponse.isSuccessful() && packageResponse.body() != null) {
                        Log.d(TAG, "getPackages: SUCCESS");
                        packages.postValue((packageResponse.body().getItems()));
                        for (com.lorriza.android.data.local.roomModels.packageService.Item item : packageResponse.body().getItems()) {
                            Log.d(TAG, "getPackages: " + item);
                        }
                    }
                }, Sentry::captureException));
    }


    public LiveData<PagingData<StudentBadgeItem>> getPaginatedStudentBadges() {
        return PagingLiveData.cachedIn(repository.getPaginatedStudentBadges(), viewModelScope);
    }

    /**
     * Stores the raw source in badgePagingData and returns a cached copy, so each call starts a
     * new source and a new cache.
     */
    public LiveData<PagingData<BadgeItem>> getPaginatedBadges() {
        LiveData<PagingData<BadgeItem>> pagingDataLiveData = repository.getPaginatedBadges(null);
        badgePagingData = pagingDataLiveData;
        return PagingLiveData.cachedIn(pagingDataLiveData, viewModelScope);
    }

    /**
     * Emits nothing until setBadgeFilter supplies a value; each value, null included, creates and
     * caches a new source and stores it in badgePagingData, and switchMap drops the previous
     * stream.
     */
    public LiveData<PagingData<BadgeItem>> getFilteredBadgeResults() {
        return Transformations.switchMap(filterBadgeDialog, input ->
                PagingLiveData.cachedIn(badgePagingData = repository.getPaginatedBadges(input), viewModelScope)
        );
    }

    public LiveData<PagingData<ClassMissionItem>> getStudentPaginatedMissions() {
        return PagingLiveData.cachedIn(repository.getPaginatedStudentMissions(), viewModelScope);
    }

    public LiveData<PagingData<ClassMissionItem>> getPaginatedMissions() {
        return PagingLiveData.cachedIn(repository.getPaginatedMissions(), viewModelScope);
    }

    /**
     * Only delegates to the repository; deleteClassMissionsById does not call this itself.
     */
    public void invalidatePaginatedMissions() {
        repository.invalidateMissionsSource();
    }

    /**
     * With no observeOn, the callback runs on an io thread; the outcome is only logged and no
     * status is posted.
     */
    public void deleteClassMissionsById(Integer classMissionItemId) {
        disposable.add(repository.deleteClassMissionById(classMissionItemId)
                .subscribeOn(Schedulers.io())
                .subscribe(responseBodyResponse -> {
                    if (responseBodyResponse.isSuccessful()) {
                        Log.d(TAG, "deleteClassMissionsById: " + responseBodyResponse.message());
                    } else {
                        Log.d(TAG, "deleteClassMissionsById: " + responseBodyResponse.errorBody().toString());
                    }
                }, Sentry::captureException));
    }

    /**
     * Missions for the given package replace masterMissions only on a successful response that has
     * a body.
     */
    public void getMasterMissions(int packageId) {
        disposable.add(repository.getMasterMissions(packageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(masterMissionResponseResponse -> {
                    if (masterMissionResponseResponse.isSuccessful() && masterMissionResponseResponse.body() != null) {
                        Log.d(TAG, "getMasterMissions: SUCCESS");
                        masterMissions.postValue(masterMissionResponseResponse.body().getMasterMissionItems());
                    }
                }, Sentry::captureException));
    }

    /**
     * The callback runs on the main thread, so setValue is valid here; a failed response without
     * an error body reports nothing.
     */
    public void assignClassMission(int masterMissionId) {
        disposable.add(repository.createClassMission(masterMissionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(createClassMissionResponseResponse -> {
                    if (createClassMissionResponseResponse.isSuccessful()) {
                        Log.d(TAG, "assignClassMission: ClassMission created Successfully");
                        successStatus.setValue("Mission was created successfully");
                    } else if (createClassMissionResponseResponse.errorBody() != null) {
                        errorStatus.setValue(createClassMissionResponseResponse.errorBody().string());
                    }

                }, Sentry::captureException));
    }

    /**
     * Same pattern as getPaginatedBadges: the raw source goes into usersPagingData and a freshly
     * cached copy is returned.
     */
    public LiveData<PagingData<DigiBookUser>> getPaginatedUsers() {
        LiveData<PagingData<DigiBookUser>> pagingDataLiveData = repository.getAllDigiBookUsers(null);
        usersPagingData = pagingDataLiveData;
        return PagingLiveData.cachedIn(pagingDataLiveData, viewModelScope);
    }

    /**
     * Emits nothing until setUserFilter is called; each filter value replaces usersPagingData with
     * a new cached source.
     */
    public LiveData<PagingData<DigiBookUser>> getFilteredUsersResults() {
        return Transformations.switchMap(filterUserDialog, input ->
                PagingLiveData.cachedIn(usersPagingData = repository.getAllDigiBookUsers(input), viewModelScope)
        );
    }

    /**
     * Driven by setIndividualTeacherClassUserFilter, with one new cached source per value.
     */
    public LiveData<PagingData<User>> getFilteredIndividualClassUserResults() {
        return Transformations.switchMap(filterIndividualClassUserDialog, input ->
                PagingLiveData.cachedIn(individualTeacherClassUserPagingData = repository.getIndividualTeacherClassUsers(input), viewModelScope)
        );
    }

    public LiveData<PagingData<User>> getPaginatedIndividualTeacherClassUsers() {
        LiveData<PagingData<User>> pagingDataLiveData = repository.getIndividualTeacherClassUsers(null);
        individualTeacherClassUserPagingData = pagingDataLiveData;
        return PagingLiveData.cachedIn(pagingDataLiveData, viewModelScope);
    }

    public void getSubjects() {
        disposable.add(repository.getSubjects()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subjectsResponseResponse -> {
                    if (subjectsResponseResponse.isSuccessful() && subjectsResponseResponse.body() != null) {
                        subjects.postValue(subjectsResponseResponse.body().getSubjectItems());
                    }
                }, Sentry::captureException));
    }


    /**
     * Reads the current selections, so setBadgeItem and either setIndividualTeacherClassUser or
     * setUser plus setSubjectItem must come first; a missing selection makes getValue() return
     * null and getId() throw before any request is made.
     */
    public void assignBadge() {
        int userId;
        Integer subjectId;
        int subSchoolId;
        // The saved role must match this text exactly. Individual teachers send the chosen class
        // user, their own teacher id in the sub-school slot and no subject; every other role sends
        // the selected user, the selected subject and the saved sub-school id.
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            userId = isIndividualClassUserSelected.getValue().getId();
            subSchoolId = SharedPreferencesUtils.getIndividualTeacherId();
            subjectId = null;
        } else {
            userId = selectedUser.getValue().getId();
            subSchoolId = SharedPreferencesUtils.getSubSchoolId();
            subjectId = selectedSubject.getValue().getId();


        }
        disposable.add(repository.assignBadge(userId, selectedBadge.getValue().getId(), subjectId, subSchoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(assignBadgeModelResponse -> {
                    // Success and a server error text are the only outcomes shown to the UI; a
                    // thrown error reaches Sentry alone.
                    if (assignBadgeModelResponse.isSuccessful()) {
                        Log.d(TAG, "assignBadge: SUCCESS");


                        successStatus.setValue("Badge Assigned Successfully");
                    } else if (assignBadgeModelResponse.errorBody() != null) {

                        errorStatus.setValue(assignBadgeModelResponse.errorBody().string());
                    }
                }, Sentry::captureException));
    }


    public void getStats() {
        disposable.add(repository.getStats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(statsResponseResponse -> {
                    if (statsResponseResponse.isSuccessful() && statsResponseResponse.body() != null) {
                        stats.postValue(statsResponseResponse.body().getStatsItems());
                    }
                }, Sentry::captureException));
    }

    public void getStars() {
        disposable.add(repository.getStars()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(starsResponseResponse -> {
                    if (starsResponseResponse.isSuccessful() && starsResponseResponse.body() != null) {
                        stars.postValue(starsResponseResponse.body().getStarsItems());
                    }
                }, Sentry::captureException));
    }


    /**
     * Get ePub Contents and Online Files list
     **/

    protected void openEpub(int packageId, List<String> activityIds) {

        // Two requests run in sequence. The package record supplies the base URL and set-cookie
        // headers, then the OPF file is fetched with those same headers; the flatMap lambda runs
        // on the io thread.
        disposable.add(repository.getOnlinePackageData(packageId)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        // opsUrl is written here and read by processList in the map step below, so
                        // for a base URL B every item URL becomes B + "OPS/" + href.
                        opsUrl = response.body().getUrl().concat("OPS/");
                        String packageUrl = response.body().getUrl().concat("OPS/").concat("package.opf");
                        CookiesListOnline cookiesListOnline = new CookiesListOnline(response.headers().values("set-cookie"));
                        // Stores the cookies for the OPS folder so WebView requests for item URLs
                        // carry them; setCookies needs at least three set-cookie headers.
                        setCookies(opsUrl, cookiesListOnline);
                        return repository.getOpfCookies(packageUrl, response.headers().values("set-cookie"));
                    } else {
                        // Uses the error body text when there is one and falls back to the HTTP
                        // status message otherwise.
                        String serverError = response.message();
                        if (response.errorBody() != null) {
                            serverError = response.errorBody().string();
                        }
                        // The server message reaches errorStatus through the error handler below.
                        throw new Exception(serverError);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(packageXmlModelResponse -> {
                    // Runs on the main thread after the observeOn above, so processList and the
                    // fields it resets are written there.
                    com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Package packageXML = packageXmlModelResponse.body();
                    Spine spine = packageXML.getSpine();
                    Manifest manifest = packageXML.getManifest();
                    return processList(spine.getItemrefs(), manifest.getItems(), activityIds);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(packageItem -> {

                    // Posts the same contents list and sectionHeader set that processList fills in
                    // place; the next openEpub clears and refills these very instances.
                    drawerContents.postValue(contents);
                    sectionHeaderLiveData.postValue(sectionHeader);
                    processedListOfOnlineItems.postValue(packageItem);
                }, throwable -> {
                    // Receives failures from either request, the exception thrown for a
                    // non-successful package response, and any exception from processList.
                    setPackageOnlineErrorStatus(throwable);
                }));
    }

    /**
     * Set the package cookies and resolve the DigiPub index.html URL
     **/

    public void openDigiPub(int packageId, List<String> activityIds) {

        // Unlike openEpub, a failed response throws nothing: the map returns an empty string,
        // which the subscriber treats as having no URL.
        disposable.add(repository.getOnlinePackageData(packageId)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        String packageUrl = response.body().getUrl();
                        // Cookies are stored for the base URL, and the URL handed to the UI is
                        // that base followed by index.html.
                        String completePackageUrl = response.body().getUrl().concat("index.html");
                        CookiesListOnline cookiesListOnline = new CookiesListOnline(response.headers().values("set-cookie"));
                        setCookies(packageUrl, cookiesListOnline);
                        return completePackageUrl;
                    } else {
                        if (response.errorBody() != null) {
                            // postValue is needed because this map runs on the io thread.
                            errorStatus.postValue(response.errorBody().string());
                        }
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    // An empty string marks failure, so digiPubUrl keeps its earlier value.
                    if (!url.isEmpty()) digiPubUrl.postValue(url);
                }, Sentry::captureException));
    }

    /**
     * Processing of found items
     */

    private List<Item> processList(List<Itemref> linearInfo, List<com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Item> unorderedItemList, List<String> activityIds) {
        contents.clear();
        sectionHeader.clear();
        scrollPositionToViewMap.clear();
        ViewToScrollPositionMap.clear();
        scrollCounter = 0;
        pageNumber = 0;
        List<Item> orderedList = new ArrayList<>();
        List<com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Item> filteredItemList = new ArrayList<>();
        // Keeps only manifest items whose activity id appears in activityIds. Items without an
        // activity id are dropped, and an id listed twice in activityIds adds the matching item
        // twice.
        for (com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Item item : unorderedItemList) {
            for (String activityId : activityIds) {
                if (item.getActivityId() != null && item.getActivityId().equals(activityId)) {
                    Log.d(TAG, "processList: itemId is: " + item.getActivityId() + " ActivityId :" + activityId);
                    filteredItemList.add(item);
                }
            }
        }
        String currentUnitName = "";
        // Walks the spine so the result follows reading order rather than manifest order; an
        // itemref with no filtered match adds nothing.
        for (Itemref itemref : linearInfo) {
            for (com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Item item : filteredItemList) {
                if (itemref.getIdref().equals(item.getId())) {
                    String itemHrefUri = opsUrl.concat(item.getHref());
                    orderedList.add(new Item(item.getId(), itemHrefUri, item.getMediaType(), item.getProperties(), item.getModuleId(), item.getModuleName(),item.getActivityId(), item.getActivityName(), item.getSkillType(), itemref.getLinear()));
                    // Only xhtml items other than the toc get a drawer entry and a page number.
                    // Other media types still enter orderedList, so an index in orderedList can
                    // differ from a page number.
                    if (item.getMediaType().equals("application/xhtml+xml")) {
                        if (!item.getId().equals("toc")) {
                            String unitName = item.getModuleName();
                            String lessonName = item.getActivityName();

                            /**For section header preparation from Unit Name**/
                            if (unitName != null) {
                                // A header is added whenever the unit name differs from the
                                // previous non-null one. A null unit name adds no header and
                                // leaves currentUnitName alone, so its lesson sits under the last
                                // header.
                                if (!unitName.equals(currentUnitName)) {
                                    addSectionHeaderItem(unitName);
                                    currentUnitName = unitName;
                                }
                            }
                            addItem(lessonName, pageNumber);
                            pageNumber++;
                        }
                    }
                }
            }

        }

        return orderedList;
    }

    /**
     * Increments scrollCounter together with the contents list, so the counter stays equal to
     * contents.size(); the header's position is that size minus one.
     */
    private void addSectionHeaderItem(String unitName) {
        scrollCounter++;
        contents.add(unitName);
        sectionHeader.add(contents.size() - 1);
    }

    /**
     * Runs with scrollCounter equal to contents.size(), so the lesson lands at that index.
     * Example: U1, L1, L2, U2, L3 give positions 0 to 4, sectionHeader {0, 3}, drawer-to-page
     * {1:0, 2:1, 4:2} and page-to-drawer {0:1, 1:2, 2:4}.
     */
    private void addItem(String lessonName, int pageNumber) {
        contents.add(lessonName);
        scrollPositionToViewMap.put(scrollCounter, pageNumber);
        ViewToScrollPositionMap.put(pageNumber, scrollCounter);
        scrollCounter++;
    }

    /**
     * Reads exactly the first three entries of the cookie list and sets each one for packageUrl. A
     * list with fewer than three makes get throw IndexOutOfBoundsException, and any further
     * entries are not set.
     */
    private void setCookies(String packageUrl, CookiesListOnline cookiesListOnline) {
        String cookie1 = cookiesListOnline.getCookieList().get(0);
        String cookie2 = cookiesListOnline.getCookieList().get(1);
        String cookie3 = cookiesListOnline.getCookieList().get(2);
        Log.d(TAG, "Cookies: " + cookiesListOnline.getCookieList().size());
        CookieManager.getInstance().setCookie(packageUrl, cookie1);
        CookieManager.getInstance().setCookie(packageUrl, cookie2);
        CookieManager.getInstance().setCookie(packageUrl, cookie3);
    }

    /**
     * Drawer position to page number, or -1 for a header or an unknown position; with the example
     * in addItem, 2 gives 1 and 3 gives -1.
     */
    public int getScrollPositionToViewMap(int position) {
        return scrollPositionToViewMap.get(position) != null ? scrollPositionToViewMap.get(position) : -1;
    }

    /**
     * Page number to drawer position, or -1 when unknown; with the same example, page 2 gives 4.
     */
    public int getViewToScrollPositionMap(int position) {
        return ViewToScrollPositionMap.get(position) != null ? ViewToScrollPositionMap.get(position) : -1;
    }

    /**
     * Set current Item
     **/

    public void setCurrentItem(int position) {
        // position indexes the ordered item list from openEpub, which also holds non-xhtml items,
        // and not the page numbering; this throws if no list has been posted yet or position is
        // out of range.
        currentItem = processedListOfOnlineItems.getValue().get(position);
        Log.d(TAG, "ActivityId: " + currentItem.getActivityId());
    }

    /**
     * Sends the score of the current item as the readers do; a failed send is kept for a later
     * retry.
     */
    public void setScore(String score, String answers) {
        // A non-numeric activity id here, or a non-numeric score on the next line, throws before
        // any request is made.
        final Long activityId = Long.valueOf(currentItem.getActivityId());
        // The timestamp is in Unix seconds; each fallback call below takes a fresh timestamp at
        // failure time rather than reusing this one.
        disposable.add(repository.insertCreateAttempt(System.currentTimeMillis() / 1000, Integer.parseInt(score), answers, activityId)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    Log.d(TAG, "setScore: " + response);
                    // An unsuccessful HTTP response and a thrown error both store the same attempt
                    // through saveNonSuccessfulAttempt.
                    if (!response.isSuccessful()) {
                        repository.saveNonSuccessfulAttempt(System.currentTimeMillis() / 1000, Integer.parseInt(score), answers, activityId);
                    }
                }, throwable -> repository.saveNonSuccessfulAttempt(
                        System.currentTimeMillis() / 1000, Integer.parseInt(score), answers, activityId)));
    }

    /**
     * Package Online related error Status reporter
     **/


    private void setPackageOnlineErrorStatus(Throwable throwable) {
        // For a failed package response this is the server text thrown in openEpub; postValue
        // allows calls from any thread.
        errorStatus.postValue(throwable.getMessage());
        Log.e(TAG, "onError: ", throwable);
        Sentry.captureException(throwable);

    }

    public void setUser(DigiBookUser selectedUser) {
        this.selectedUser.setValue(selectedUser);
    }

    public void setBadgeItem(BadgeItem selectedBadge) {
        this.selectedBadge.setValue(selectedBadge);

    }

    public void setSubjectItem(SubjectItem selectedSubject) {
        this.selectedSubject.setValue(selectedSubject);
    }

    public void setBadgeFilter(String badgeFilter) {
        this.filterBadgeDialog.setValue(badgeFilter);
    }

    public void setUserFilter(String userFilter) {
        this.filterUserDialog.setValue(userFilter);
    }

    public void setIndividualTeacherClassUserFilter(String individualTeacherClassUserFilter) {
        this.filterIndividualClassUserDialog.setValue(individualTeacherClassUserFilter);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels all pending Rx work before clearing the badge, user and subject selections;
        // setValue is allowed because onCleared runs on the main thread.
        disposable.clear();
        selectedBadge.setValue(null);
        selectedUser.setValue(null);
        selectedSubject.setValue(null);
    }

}
