/*
 * Backs a progress screen: it serves paged lists of attempts for three kinds of viewer, loads the
 * option lists for the filter dialogs, and exports the filtered attempts as semicolon-separated
 * CSV. The dialog loaders are RxJava chains that hand ids to each other through shared sets, so
 * order matters: packages before modules before activities, and school years before levels before
 * classes before class users. Loaders that post run their network work on the io scheduler and
 * publish through postValue, while setFilter and the highlight methods use setValue and belong on
 * the main thread. The export pages through the repository with the saved filter and builds rows
 * into csvContent. It signals the end through isExportDone, and writeFileContent then copies
 * csvContent to a content Uri.
 */
package com.lorriza.android.ui.progress;

import android.app.Application;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.lorriza.android.api.networkHelper.Resource;
import com.lorriza.android.data.customModels.progressFilterModel.CustomProgressFilterModel;
import com.lorriza.android.data.customModels.progressFilterModel.ProgressFilterBuilder;
import com.lorriza.android.data.local.roomModels.individualTeacherService.UIModelIndividualTeacherAttempt;
import com.lorriza.android.data.local.roomModels.individualTeacherService.individualTeacherClassStudentsResponse.IndividualTeacherClassStudent;
import com.lorriza.android.data.local.roomModels.packageService.attempts.UIModelAttempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.UIModelMemberAttempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.classUsersFilteredByUserId.ClassItem;
import com.lorriza.android.data.local.roomModels.packageService.attempts.classUsersFilteredByUserId.ClassUser;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classUsersResponse.ClassItems;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.User;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SingleLiveEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

public class ProgressViewModel extends AndroidViewModel {

    /**
     * Nine semicolon-separated columns ending in a newline; each export row in
     * getProgressForExport appends its values in this exact order, so adding a column means
     * changing both places.
     */
    private static final String csvHeader = "Username;Full Name;Class;Score;Package;Module;Activity;Skill Type;Created\n";
    private static final String TAG = "ProgressViewModel";
    private final Repository repository;
    /**
     * Starts with the header; each export run starts it afresh and appends its finished rows.
     * writeFileContent writes whatever it holds.
     */
    private StringBuilder csvContent = new StringBuilder(csvHeader);
    /**
     * Holds only the export subscription; it is cleared when a new export starts, which drops a
     * run still in progress, and again in onCleared.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Scope for PagingLiveData.cachedIn; it is tied to this ViewModel and is cancelled when the
     * ViewModel is cleared, which also stops the cached paging.
     */
    private final CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
    /**
     * SingleLiveEvent carrying one success or error Resource per export run, created once in the
     * constructor.
     */
    public SingleLiveEvent<Resource<Boolean>> isExportDone ;
    /**
     * Reassigned by getAttempts and by every new filter in getFilteredResults, so it refers to the
     * most recent uncached source.
     */
    public LiveData<PagingData<UIModelAttempt>> attemptUIPagingLiveData;

    private MutableLiveData<List<CustomProgressFilterModel>> customFilterPackageModel = new MutableLiveData<>();
    private MutableLiveData<List<CustomProgressFilterModel>> customFilterModuleModel = new MutableLiveData<>();
    private MutableLiveData<List<CustomProgressFilterModel>> customFilterActivitiesModel = new MutableLiveData<>();
    private MutableLiveData<List<CustomProgressFilterModel>> customFilterSkillTypesModel = new MutableLiveData<>();
    private MutableLiveData<List<CustomProgressFilterModel>> customFilterIndividualTeacherClassNames = new MutableLiveData<>();

    /**
     * Filled by getPackagesForDialog and read by getModulesForDialog; as a set, a package seen in
     * many attempts is kept once, and entries stay for the ViewModel's lifetime, so later calls
     * add to earlier ones.
     */
    private Set<Integer> listOfPackageIds = new HashSet<>();
    /**
     * Module ids gathered by getModulesForDialog, which getActivitiesForDialog then walks to
     * request activities.
     */
    private Set<Integer> listOfModuleIds = new HashSet<>();
    /**
     * School year ids gathered by getSchoolYearForDialog; getLevelForDialog requests levels for
     * each, and getClassForDialog zips them with level ids.
     */
    private Set<Integer> listOfSubSchoolIds = new HashSet<>();
    /**
     * Level ids gathered by getLevelForDialog and paired with school year ids in
     * getClassForDialog.
     */
    private Set<Integer> listOfLevelIds = new HashSet<>();
    /**
     * Class ids gathered by getClassForDialog; getClassUsersForDialog requests the users of each.
     */
    private Set<Integer> listOfClassIds = new HashSet<>();


    /**
     * Highlight flags for the filter chips, empty until the matching highlight method runs.
     */
    private MutableLiveData<Boolean> isModuleSelected = new MutableLiveData<>();
    private MutableLiveData<Boolean> isActivitySelected = new MutableLiveData<>();
    private MutableLiveData<Boolean> isLevelSelected = new MutableLiveData<>();
    private MutableLiveData<Boolean> isClassSelected = new MutableLiveData<>();
    private MutableLiveData<Boolean> isUserSelected = new MutableLiveData<>();


    public LiveData<Boolean> getIsModuleSelected() {
        return isModuleSelected;
    }

    public LiveData<Boolean> getIsActivitySelected() {
        return isActivitySelected;
    }

    public LiveData<Boolean> getIsLevelSelected() {
        return isLevelSelected;
    }

    public LiveData<Boolean> getIsClassSelected() {
        return isClassSelected;
    }

    public LiveData<Boolean> getIsUserSelected() {
        return isUserSelected;
    }


    /**
     * Stays null until getSchoolYearForDialog maps its first item, so getClassForDialog has no
     * source to zip before then.
     */
    private Observable<Integer> observableListOfSubSchoolIds;
    /**
     * Stays null until getLevelForDialog maps its first item; getClassForDialog needs both this
     * and the school year source.
     */
    private Observable<Integer> observableListOfLevelIds;

    /**
     * Starts empty, so the getFilteredResults variants emit nothing until setFilter has run once.
     */
    private MutableLiveData<ProgressFilterBuilder> filterBuilderMutableLiveData = new MutableLiveData<>();

    private MutableLiveData<List<CustomProgressFilterModel>>
            customFilterSchoolYearModel = new MutableLiveData<>();

    private MutableLiveData<List<CustomProgressFilterModel>>
           customFilterLevelsModel = new MutableLiveData<>();

    private MutableLiveData<List<CustomProgressFilterModel>>
            customFilterClassesModel = new MutableLiveData<>();

    private MutableLiveData<List<CustomProgressFilterModel>>
            customFilterUsersModel = new MutableLiveData<>();

    private MutableLiveData<List<CustomProgressFilterModel>>
            customFilterIndividualTeacherUsersModel = new MutableLiveData<>();




    /**
     * Export progress as a whole percentage from 0 to 100, posted once per page from the io
     * thread.
     */
    private MutableLiveData<Integer> progressExport = new MutableLiveData<>();
    /**
     * Set to true only when the export stops on a page with no body or zero total pages.
     */
    private MutableLiveData<Boolean> exportStatus = new MutableLiveData<>();

    public LiveData<PagingData<UIModelMemberAttempt>> attemptForMemberPagingData;
    public LiveData<PagingData<UIModelIndividualTeacherAttempt>> attemptsForIndividualTeacherPagingData;
    /**
     * The repository comes in through the constructor, so this ViewModel has to be built by a
     * factory that can supply it.
     */
    public ProgressViewModel(Application application, Repository repository) {
        super(application);
        this.repository = repository;
        isExportDone = new SingleLiveEvent<>();
    }


    public LiveData<List<CustomProgressFilterModel>> getCustomFilterPackageModel(){
        return customFilterPackageModel;
    }

    public LiveData<List<CustomProgressFilterModel>> getFilterModulesModel(){
        return customFilterModuleModel;
    }

    public LiveData<List<CustomProgressFilterModel>> getCustomFilterActivitiesModel(){
        return customFilterActivitiesModel;
    }

    public LiveData<List<CustomProgressFilterModel>> getCustomFilterSkillTypesModel(){
        return customFilterSkillTypesModel;
    }

    public LiveData<List<CustomProgressFilterModel>> getCustomFilterSchoolYearModel(){
        return customFilterSchoolYearModel;
    }

    public LiveData<List<CustomProgressFilterModel>> getCustomFilterLevelsModel(){
        return customFilterLevelsModel;
    }

    public LiveData<List<CustomProgressFilterModel>> getCustomFilterClassModel(){
        return customFilterClassesModel;
    }

    public LiveData<List<CustomProgressFilterModel>> getCustomFilterUsersModel(){
        return customFilterUsersModel;
    }

    public LiveData<List<CustomProgressFilterModel>> getCustomFilterIndividualTeacherClassNames(){
        return customFilterIndividualTeacherClassNames;
    }
    public LiveData<List<CustomProgressFilterModel>> getCustomFilterIndividualTeacherUsersModel(){
        return customFilterIndividualTeacherUsersModel;
    }


    /**
     * setValue requires the main thread, as do the other highlight setters below.
     */
    public void highlightModule(boolean isHighlighted){
        isModuleSelected.setValue(isHighlighted);
    }
    public void highlightActivity(boolean isHighlighted){
        isActivitySelected.setValue(isHighlighted);
    }
    public void highlightLevel(boolean isHighlighted){
        isLevelSelected.setValue(isHighlighted);
    }
    public void highlightClass(boolean isHighlighted){
        isClassSelected.setValue(isHighlighted);
    }

    public void highLightClassUser(boolean isHighlighted){
        isUserSelected.setValue(isHighlighted);
    }

    /**
     * Returned directly from the repository, so its updates and threading are the repository's.
     */
    public LiveData<Double> getAverageFromAttempts(){
        return repository.getAverageFromAttempts();
    }
    public LiveData<Integer> getLinearProgressExport(){
        return progressExport;
    }

    public LiveData<Boolean> getExportStatus() {
        return exportStatus;
    }

    /**
     * A plain field with no LiveData; it keeps its value across configuration changes only because
     * the ViewModel does.
     */
    private int dateViewId;

    public int getDateViewId() {
        return dateViewId;
    }

    public void setDateViewId(int dateViewId) {
        this.dateViewId = dateViewId;
    }

    /**
     * Passes the filter the filter screen saved in the repository (none until one is set), so the
     * list loads with it. cachedIn keeps the paged data for the life of viewModelScope, so
     * observers share it instead of reloading.
     */
    public LiveData<PagingData<UIModelAttempt>> getAttempts(){
         // The saved filter is read once here, so a later setFilter does not change this stream;
         // the getFilteredResults variants follow filter changes.
         attemptUIPagingLiveData = repository.getPaginatedAttempts(repository.getProgressFilterBuilder());
        return PagingLiveData.cachedIn(attemptUIPagingLiveData,viewModelScope);
    }

    /**
     * Same as getAttempts, with the individual teacher source.
     */
    public LiveData<PagingData<UIModelIndividualTeacherAttempt>> getAttemptsAsIndividualTeacher(){
         attemptsForIndividualTeacherPagingData = repository.getPaginatedAttemptsAsIndividualTeacher(repository.getProgressFilterBuilder());
        return PagingLiveData.cachedIn(attemptsForIndividualTeacherPagingData,viewModelScope);
    }

    /**
     * Same as getAttempts, with the member source.
     */
    public LiveData<PagingData<UIModelMemberAttempt>> getPaginatedAsMember(){
        attemptForMemberPagingData = repository.getPaginatedAttemptsAsMember(repository.getProgressFilterBuilder());
        return PagingLiveData.cachedIn(attemptForMemberPagingData,viewModelScope);
    }

    /**
     * Saving comes first so the paging getters and getProgressForExport read the same filter that
     * the switchMap below receives; setValue means the main thread.
     */
    public void setFilter(ProgressFilterBuilder progressFilterBuilder){

        repository.saveProgressFilters(progressFilterBuilder);
        filterBuilderMutableLiveData.setValue(progressFilterBuilder);
    }
    /**
     * Each new filter value drops the previous paging stream and starts one for that filter; each
     * call builds a separate switchMap LiveData, so observers should share one returned instance.
     */
    public LiveData<PagingData<UIModelAttempt>> getFilteredResults(){

        return Transformations.switchMap(filterBuilderMutableLiveData,it->{
            attemptUIPagingLiveData = repository.getPaginatedAttempts(it);
            return PagingLiveData.cachedIn(attemptUIPagingLiveData,viewModelScope);
        });


    }

    /**
     * Same switching as getFilteredResults, for the individual teacher source.
     */
    public LiveData<PagingData<UIModelIndividualTeacherAttempt>> getFilteredResultsAsIndividualTeacher(){

        return Transformations.switchMap(filterBuilderMutableLiveData,it-> {
            attemptsForIndividualTeacherPagingData = repository.getPaginatedAttemptsAsIndividualTeacher(it);
            return PagingLiveData.cachedIn(attemptsForIndividualTeacherPagingData,viewModelScope);

        });
    }
    /**
     * Same switching as getFilteredResults, for the member source.
     */
    public LiveData<PagingData<UIModelMemberAttempt>> getFilteredResultsAsMember(){
        return Transformations.switchMap(filterBuilderMutableLiveData,it-> {
            attemptForMemberPagingData = repository.getPaginatedAttemptsAsMember(it);
            return PagingLiveData.cachedIn(attemptForMemberPagingData,viewModelScope);

        });
    }


    /**
     * Called with null rather than a package id; it fills listOfPackageIds as a side effect, which
     * getModulesForDialog needs before it can find anything.
     */
    public void getPackagesForDialog(){
        repository.getCorrespondedModulesOfUserAttempts(null)
                .subscribeOn(Schedulers.io())
                .flatMapIterable(it -> {
                    // Only a successful response's nested module items are turned into options.
                    if (it.isSuccessful()){
                        return it.body().getNestedItemsFromModules();
                    }
                    return null;
                })

                .map(response -> {
                    // The id is stored before mapping, so every package seen is recorded even when
                    // distinct later drops its repeated option.
                    listOfPackageIds.add(response.getPackage_id());

                    // Repeated packages are removed by distinct, which compares options through
                    // CustomProgressFilterModel's equals.
                    return new CustomProgressFilterModel(
                            response.getPackage_id(),
                            response.getPackage().getTitle()
                    );
                })
                .distinct()
                .toList()
                .subscribe(response -> {
                    Log.d(TAG, "accept: "+response);
                   customFilterPackageModel.postValue(response);
                }, Throwable::printStackTrace);
    }

    /**
     * Sends one request per stored package id and then one title request per module found; flatMap
     * merges the replies, so the list follows reply order. If getPackagesForDialog has not filled
     * the set, the chain is empty and toList posts an empty list.
     */
    public void getModulesForDialog(){
        Observable.fromIterable(listOfPackageIds)
                .subscribeOn(Schedulers.io())
                .flatMap(repository::getCorrespondedModulesOfUserAttempts)
                .flatMapIterable(response->{
                    return response.body().getNestedItemsFromModules();
                })
                .flatMap(response -> {
                    // Recorded for getActivitiesForDialog, before the title lookup for the same
                    // module.
                    listOfModuleIds.add(response.getId());
                    return repository.getAllModulesTitlesOfUserAttempts(response.getId());
                })

                .map(response -> new CustomProgressFilterModel(
                        response.body().getId(),
                        response.body().getTitle()
                )).distinct()
                .toList()
                .subscribe(response -> {
                    Log.d(TAG, "accept: " + response);
                  customFilterModuleModel.postValue(response);
                }, Throwable::printStackTrace);
    }

    /**
     * Needs listOfModuleIds from getModulesForDialog; it sends one request per module, then one
     * title request per activity, and the options come out in reply order.
     */
    public void getActivitiesForDialog(){
        Observable.fromIterable(listOfModuleIds)
                .subscribeOn(Schedulers.io())
                .flatMap(repository::getCorrespondedActivitiesOfUserAttempts)
                .flatMapIterable(response->{
                    return response.body().getNestedItemsFromActivities();
                })
                .flatMap(response->repository.getAllActivitiesTitlesOfUserAttempts(response.getId()))
                .map(response -> new CustomProgressFilterModel(
                        response.body().getId(),
                        response.body().getTitle()
                )).distinct()
                .toList()
                .subscribe(response -> {
                    Log.d(TAG, "getActivitiesForDialog: "+response);
                    customFilterActivitiesModel.postValue(response);
                },Throwable::printStackTrace);
    }

    /**
     * Needs no earlier loader: one request returns every skill type, and the list is posted after
     * distinct.
     */
    public void getSkillTypesForDialog(){
        repository.getAllSkillTypesTitlesOfUserAttempts()
                .subscribeOn(Schedulers.io())
                .flatMapIterable(response -> {
                    return response.body().getNestedItemsFromSkillTypes();
                })
                .map(it->new CustomProgressFilterModel(
                        it.getId(),
                        it.getTitle()
                )).distinct()
                .toList()
                .subscribe(response -> {
                    Log.d(TAG, "getSkillTypesForDialog: "+response);
                  customFilterSkillTypesModel.postValue(response);
                }, Throwable::printStackTrace);
    }

    /**
     * Starts the school year, level and class chain; the argument 1 is passed as it stands.
     */
    public void getSchoolYearForDialog(){
        repository.getSchoolYears(1)
                .subscribeOn(Schedulers.io())
                .flatMapIterable(response -> {
                    return response.body().getSchoolYears();
                })
                .map(it->{
                    // Each school year adds its id and rebuilds the Observable over the whole set;
                    // fromIterable reads the set when subscribed, so getClassForDialog sees
                    // whatever ids the set holds at that time.
                    listOfSubSchoolIds.add(it.getId());
                    observableListOfSubSchoolIds = Observable.fromIterable(listOfSubSchoolIds);
                    return new CustomProgressFilterModel(
                            it.getId(),
                            it.getTitle()
                    );
                }).distinct()
                .toList()
                .subscribe(response -> {
                    Log.d(TAG, "getSchoolYearForDialog: "+response);
                    customFilterSchoolYearModel.postValue(response);
                }, Throwable::printStackTrace);
    }



    /**
     * Needs listOfSubSchoolIds from getSchoolYearForDialog; it sends one level request per school
     * year id, merged in reply order.
     */
    public void getLevelForDialog() {

        Observable.fromIterable(listOfSubSchoolIds)
                .subscribeOn(Schedulers.io())

                .flatMap(repository::getObservableOfAllLevels)
                .flatMapIterable(response -> response.body().getLevels())
                .map(it -> {
                    // Level ids are stored for getClassForDialog, and the Observable over them is
                    // rebuilt the same way as for school years.
                    listOfLevelIds.add(it.getId());
                    observableListOfLevelIds = Observable.fromIterable(listOfLevelIds);
                    Log.d(TAG, "getLevelForDialog: "+observableListOfLevelIds);
                    return new CustomProgressFilterModel(
                            it.getId(),
                            it.getTitle()
                    );
                }).distinct()
                .toList()
                .subscribe(response -> {
                    Log.d(TAG, "getLevelForDialog: "+response);
                    customFilterLevelsModel.postValue(response);
                }, Throwable::printStackTrace);
    }

    /**
     * Needs getSchoolYearForDialog and getLevelForDialog to have run first. zip pairs ids by
     * position in each set's iteration order and stops at the shorter one: two school year ids and
     * five level ids make two requests, for pairs one and two.
     */
    public void getClassForDialog(){
        // getAllClassesFiltered returns an Observable for each pair, which the flatMap below
        // flattens into responses.
        Observable.zip(observableListOfSubSchoolIds, observableListOfLevelIds, repository::getAllClassesFiltered)
                .subscribeOn(Schedulers.io())
                .flatMap(response->response)
                .flatMapIterable(response -> {
                    return response.body().getClassItems();
                })
                .map(it -> {
                    // Every class id is kept for getClassUsersForDialog, including those of
                    // classes distinct later drops.
                    listOfClassIds.add(it.getId());
                    return new CustomProgressFilterModel(
                            it.getId(),
                            it.getTitle()
                    );
                }).distinct()
                .toList()
                .subscribe(response -> customFilterClassesModel.postValue(response), Throwable::printStackTrace);
    }

    /**
     * Has no distinct step, so repeated classes stay in the list; the name, not a title, becomes
     * the label, and results return to the main thread because the value is set with setValue.
     */
    public void getIndividualTeacherClasses(){
        repository.getAllIndividualTeacherClasses()
                .subscribeOn(Schedulers.io())
                .flatMapIterable(response -> {
                    return response.body().getIndividualTeacherClasses();
                })
                .map(it -> {

                    return new CustomProgressFilterModel(
                            it.getId(),
                            it.getName()
                    );
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> customFilterIndividualTeacherClassNames.setValue(response), Throwable::printStackTrace);
    }


    /**
     * Reads listOfClassIds from getClassForDialog. User ids are de-duplicated before the lookups,
     * so a student in several classes is fetched once. flatMapMaybe merges the lookups, so the
     * list follows response order rather than class order.
     */
    public void getClassUsersForDialog(){
        Observable.fromIterable(listOfClassIds)
                .subscribeOn(Schedulers.io())
                .flatMap(repository::getClassUsersFiltered)
                .flatMapIterable(response-> response.body().getClassItems())
                .map(ClassItems::getUser_id)
                .distinct()
                .map(response -> repository.getUserInfo(response))
                .flatMapMaybe(single -> single.filter(it -> it.body() != null).map(it -> {
                    return new CustomProgressFilterModel(it.body().getUser().getId(), it.body().getUser().getFull_name());
                }))
                .toList()
                .subscribe(response -> {
                    Log.d(TAG, "getClassUsersForDialog: "+ response);
                    customFilterUsersModel.postValue(response);
                }, Throwable::printStackTrace);
    }

    /**
     * User ids are de-duplicated before the lookups, so a student in several of the teacher's
     * classes is fetched and listed once.
     */
    public void getIndividualTeacherClassUsers(){
        repository.getAllIndividualTeacherClassUsers()
                .subscribeOn(Schedulers.io())
                .flatMapIterable(response -> {
                    return response.body().getIndividualTeacherClassStudents();
                })
                .distinct(IndividualTeacherClassStudent::getUser_id)
                .flatMap(response -> repository.getAllUsersInfoById(response.getUser_id()))

                .map(response->{

                    // A missing body leaves the id at 0 and the title empty.
                    int id = 0;
                    String title = "";
                    // With a body, the label is the user's full name, or the username when the
                    // full name is null; a user with no full name therefore still gets a readable
                    // entry.
                    if (response.body()!=null){
                        id = response.body().getUser().getId();
                        title = response.body().getUser().getFull_name();
                        User user = response.body().getUser();
                        if (title!=null){
                            title = user.getFull_name();
                        }else{
                            title = user.getUsername();
                        }
                    }

                    return new CustomProgressFilterModel(id,title);
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> customFilterIndividualTeacherUsersModel.setValue(response), Throwable::printStackTrace);
    }

    /**
     * Walks all export pages with the saved filter and appends one CSV row per attempt and class
     * to csvContent, reporting progress as it goes; call writeFileContent only after isExportDone
     * reports success.
     */
    public void getProgressForExport(){
        // Read once, so every page request in this run uses the same filter even if setFilter runs
        // during the export.
        ProgressFilterBuilder progressFilterBuilder = repository.getProgressFilterBuilder();
        // The previous run is disposed before csvContent is reset, so an old run cannot add rows
        // to the new buffer.
        compositeDisposable.clear();
        csvContent = new StringBuilder(csvHeader);
        compositeDisposable.add(
                Observable.range(1,Integer.MAX_VALUE)
                        .subscribeOn(Schedulers.io())
                        .concatMap(page -> repository.getAttemptsForExport(page,progressFilterBuilder))
                        .takeUntil(response -> response.body().getCurrent_page() == response.body().getTotal_pages())
                        .flatMapIterable(response -> {
                            // A missing body or a total of zero throws ArithmeticException before
                            // the division below, and the error handler recognises that type.
                            int totalPages = 0;
                            if (response.body()!=null) totalPages = response.body().getTotal_pages();

                            if (response.body()==null || totalPages == 0) {

                                throw new ArithmeticException();
                            }

                            // Multiplying before the integer division keeps the percentage whole:
                            // page 1 of 3 gives 100 / 3 = 33, and page 3 of 3 gives 100.
                            int percentage = response.body().getCurrent_page()*100 / totalPages;
                            progressExport.postValue(percentage);
                            Log.d(TAG, "totalPages: "+totalPages);
                            Log.d(TAG, "page: "+response.body().getCurrent_page());
                            return response.body().getAttemptsItems();

                        })
                        // One attempt at a time: its user, then one row per class of that user,
                        // or one row with an empty class for a user in no school class.
                        // Each row is built in its own builder, in the header's column order.
                        .concatMap(attempt -> repository.getAllUsersInfoById(attempt.getUser_id())
                                .concatMap(response -> Observable.just(response)
                                        .filter(r -> r.body() != null)
                                        .concatMap(r -> repository.getClassUsersFiltered(r.body().getUser().getId()))
                                        .flatMapIterable(classes -> classes.body().getClassItems())
                                        .defaultIfEmpty(new ClassItem(0, new ClassUser(0, ""), 0, 0))
                                        .map(classItem -> {
                                            // Without a body, the filter skips the class lookup
                                            // and defaultIfEmpty adds one default item, so the
                                            // attempt still gives one row with empty user columns
                                            // and an empty class.
                                            StringBuilder builder = new StringBuilder();
                                            // A user found but in no class takes the same default
                                            // item, giving a row with their name and an empty
                                            // class column.
                                            if (response.isSuccessful() && response.body() != null) {
                                                builder.append(response.body().getUser().getUsername()+";"+
                                                        response.body().getUser().getFull_name()+";");
                                            } else {
                                                // Empty username and full name keep the header's columns.
                                                builder.append(";;");
                                            }
                                            builder.append(classItem.getClassUser().getClassTitle()+";");
                                            // created holds seconds; it is parsed as a long and
                                            // multiplied by 1000 to get Date's milliseconds, so
                                            // 1,000 becomes 1,000,000, and the result is formatted
                                            // as a medium date with a short time in the default
                                            // locale.
                                            builder.append(attempt.getScore()+";"+
                                                    attempt.getActivity().getModule().getPackage().getTitle()+";"+
                                                    attempt.getActivity().getModule().getTitle()+";"+
                                                    attempt.getActivity().getTitle()+";"+
                                                    attempt.getActivity().getSkillType().getTitle()+";"+
                                                    SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(Long.parseLong(String.valueOf(attempt.getCreated()))*1000))+"\n");
                                            Log.d(TAG, "CSV: "+ builder);
                                            // Rows are appended on the io thread; every step that
                                            // feeds this one keeps order, so csvContent follows
                                            // page order, attempt order and then class order.
                                            appendCsvRow(builder);
                                            // The class title only gives the stream an item per
                                            // row; the subscriber just logs it.
                                            return classItem.getClassUser().getClassTitle();
                                        })))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    // Called once per appended row, on the main thread after
                                    // observeOn.
                                    Log.d(TAG, "Rows ended");
                                },
                                error -> {
                                    // Only the ArithmeticException thrown for a page with no body
                                    // or no pages sets exportStatus; every error also reaches
                                    // isExportDone.
                                    if (error instanceof ArithmeticException){
                                        exportStatus.setValue(true);
                                    }
                                    // The ArithmeticException above has no message, so in that
                                    // case the error Resource carries a null message.
                                    isExportDone.setValue(Resource.error(error.getMessage()));

                                },
                                ()->{
                                    // This runs only after the rows of the last page have all been
                                    // appended to csvContent.
                                    isExportDone.setValue(Resource.success(true));
                                }
                        )


        );
    }

    /**
     * Appends the finished row to csvContent as it is.
     */
    private void appendCsvRow(StringBuilder row){
        csvContent.append(row);
    }

    /**
     * Disposing the export here stops it from appending rows or posting progress once the
     * ViewModel is gone.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
    /**
     * Writes whatever csvContent holds at that moment, including a partial run if the export has
     * not finished; an IOException is printed and not passed on, so the caller gets no failure
     * signal.
     */
    public void writeFileContent(Uri uri) {
        try {
            // "w" opens the target for writing. The whole of csvContent is then written in one go with the
            // platform default charset.
            ParcelFileDescriptor pfd = getApplication().getApplicationContext().getContentResolver().openFileDescriptor(uri, "w");
            FileOutputStream fileOutputStream = new
                    FileOutputStream(pfd.getFileDescriptor());
            fileOutputStream.write(csvContent.toString().getBytes());
            // The stream is closed before the descriptor it was built from.
            fileOutputStream.close();
            pfd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }
}
