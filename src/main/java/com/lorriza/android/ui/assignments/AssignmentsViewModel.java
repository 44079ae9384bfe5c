/*
 * Holds the state and network calls behind the assignment screens: package selection, exercise
 * lists read from package manifests, school assignments, class and homework notes, essays, class
 * results and offline score attempts. Most public methods subscribe a Repository RxJava call on
 * the io scheduler, switch back to the main thread, and write the outcome into a LiveData or
 * SingleLiveEvent field that the screens observe through getters. Every Rx subscription goes into
 * one CompositeDisposable, which onCleared clears. Several calls depend on earlier setters: the
 * note creators read the chosen lesson or the saved class id, and the combined result mediators
 * emit only after both sorted lists arrive. The saved role from SharedPreferencesUtils chooses
 * between school requests and individual-teacher requests.
 */
package com.lorriza.android.ui.assignments;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.lorriza.android.api.networkHelper.Resource;
import com.lorriza.android.data.customModels.ClassResultsAsIndividualTeacher;
import com.lorriza.android.data.customModels.assignments.CustomAssignmentsModel;
import com.lorriza.android.data.local.db.DigiDatabase;
import com.lorriza.android.data.local.roomModels.packageService.Item;
import com.lorriza.android.data.local.roomModels.packageService.attempts.SaveAttempt;
import com.lorriza.android.data.remote.model.packageService.Assignment;
import com.lorriza.android.data.remote.model.packageService.AssignmentExercise;
import com.lorriza.android.data.remote.model.packageService.AssignmentPackage;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests.CreateClassWorkNotes;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests.CreateHomeWorkNotes;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests.CreateSchoolAssignmentRequestBody;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels.Attempt;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels.ClassResultsItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse.ClassItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classworkResponse.ClassWorkItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.homeWorkResponse.HomeWorkItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassResponse.IndividualTeacherClass;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassWorks.IndividualTeacherClassWorkItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherHomeWorks.IndividualTeacherHomeWorkItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsResponse.Lesson;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsResponse.LessonsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.levelsResponse.Level;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.levelsResponse.LevelsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.levelsResponse.Subject;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Itemref;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Manifest;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Package;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.PackagesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Spine;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse.StudentEssayById;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse.StudentEssayItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolSettingsResponse.SubSchoolSettingsDetail;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse.EssayItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.User;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.utils.AppConstants;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Response;

/**
 * The constructor takes an Application and a Repository, so the ViewModel has to be built by a
 * factory that supplies the Repository. It starts reading the cached packages as soon as it is
 * constructed.
 */
public class AssignmentsViewModel extends AndroidViewModel {
    private static final String TAG = "AssignmentsViewModel";
    private final Repository repository;
    /**
     * Scope tied to this ViewModel's lifetime. The paging getters cache their streams in it, so
     * loaded pages survive configuration changes and collection stops once the ViewModel is
     * cleared.
     */
    private final CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
    /**
     * Filled by fetchFromDb with the active, unexpired packages read locally, and observed through
     * getAvailablePackages.
     */
    private final MutableLiveData<List<AssignmentPackage>> assignmentPackageMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> package_url = new MutableLiveData<>();
    private final MutableLiveData<List<String>> cookie = new MutableLiveData<>();
    /**
     * Every Rx subscription in this class is added here, including the per-attempt ones from
     * syncNonSuccessfulAttempts. Clearing it in onCleared cancels the requests still in flight,
     * and their results are dropped.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Scratch list reused by getPackageData. It is cleared and refilled in spine order on each
     * successful manifest parse, then regrouped into a new list for mutableLiveDataExerciseList,
     * so observers do not receive this instance itself.
     */
    private final List<AssignmentExercise> exerciseList = new ArrayList<>();
    private final MutableLiveData<List<AssignmentExercise>> mutableLiveDataExerciseList = new MutableLiveData<>();
    private final MutableLiveData<List<Level>> mutableLiveDataLevels = new MutableLiveData<>();
    private final MutableLiveData<List<Lesson>> mutableLiveDataLessons = new MutableLiveData<>();
    /**
     * Written only by getAllLevels, which posts false once its request ends, on success or on
     * error.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * The setters for these selection holders swap the LiveData object itself, so observers
     * attached to an earlier instance stop seeing new values after a swap.
     */
    private MutableLiveData<Level> selectedLevel = new MutableLiveData<>();
    private MutableLiveData<Lesson> selectedLesson = new MutableLiveData<>();
    private MutableLiveData<ClassItem> selectedClass = new MutableLiveData<>();
    private MutableLiveData<String> selectedMark = new MutableLiveData<>();
    private MutableLiveData<Subject> subSchoolId = new MutableLiveData<>();
    private final MutableLiveData<List<Assignment>> assignmentsLive = new MutableLiveData<>();
    /**
     * Result messages for editing and deleting an assignment. Each is posted only on an HTTP 200
     * response; errors are only logged.
     */
    private final SingleLiveEvent<String> editAssignmentResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> deleteAssignmentResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> activityPath = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<AssignmentExercise>> exerciseSingleLiveEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<List<String>> cookieList = new SingleLiveEvent<>();
    /**
     * Filled by searchPackage with the mapped search results.
     */
    private final SingleLiveEvent<List<AssignmentPackage>> searchPackageList = new SingleLiveEvent<>();
    private MutableLiveData<Integer> assignmentFilter = new MutableLiveData<>();
    /**
     * Latest-first and oldest-first lists from getClassResults. Each one is posted when its whole
     * chain completes, and combinedClassResultsLiveData pairs them.
     */
    private final SingleLiveEvent<List<ClassResultsItem>> classResultsListDesc = new SingleLiveEvent<>();
    private final SingleLiveEvent<List<ClassResultsItem>> classResultsListAsc = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> isLessonSettingEnabled = new MutableLiveData<>();
    private final MutableLiveData<User> userMutableLive = new MutableLiveData<>();
    private final SingleLiveEvent<String> createClassWorkNotesResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> createHomeWorkNotesResult = new SingleLiveEvent<>();
    /**
     * Shared by createEssay and createStudentEssay. The latter also posts server error text or an
     * exception message here, so observers tell success from failure by comparing the text.
     */
    private final SingleLiveEvent<String> createEssayResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> editHomeWorkResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> editClassWorkResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> deleteClassWorkResult = new SingleLiveEvent<>();
    /**
     * Written by both deleteHomework and deleteIndividualTeacherHomeWork, with different texts.
     * deleteClassWorkResult is shared the same way by the two class-work deletes.
     */
    private final SingleLiveEvent<String> deleteHomeWorkResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> deleteEssayResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> editEssayResult = new SingleLiveEvent<>();
    private final MutableLiveData<List<ClassWorkItem>> classWorkNotes = new MutableLiveData<>();
    private final MutableLiveData<List<ClassItem>> classes = new MutableLiveData<>();
    /**
     * Posted by getStudentEssays, possibly several times while user records are attached to the
     * items.
     */
    private final MutableLiveData<List<StudentEssayItem>> studentEssays = new MutableLiveData<>();
    private final MutableLiveData<StudentEssayById> studentEssayItemMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> studentEssayItemByIdTitle = new MutableLiveData<>();
    private MutableLiveData<List<IndividualTeacherClass>> individualTeacherClassNames = new MutableLiveData<>();
    /**
     * Has to be set through setSaveIndividualTeacherClassId before the individual-teacher note
     * creators run, because they unbox its value.
     */
    private MutableLiveData<Integer> saveIndividualTeacherClassId = new MutableLiveData<>();
    /**
     * Descending and ascending lists from getClassResultsAsIndividualTeacher. The mediator from
     * createCombinedClassResultsAsIndividualTeacherLiveData pairs them.
     */
    private MutableLiveData<List<ClassResultsAsIndividualTeacher>> classResultsAsIndividualTeacherDesc = new MutableLiveData<>();
    private MutableLiveData<List<ClassResultsAsIndividualTeacher>> classResultsAsIndividualTeacherAsc = new MutableLiveData<>();
    /**
     * Receives one Resource per settings detail from getSubSchoolSettingsForClassResults, and is
     * exposed through getActiveForClassResults.
     */
    private SingleLiveEvent<Resource<Boolean>> setActiveForClassResults = new SingleLiveEvent<>();
    /**
     * Both mediators start with no sources; the matching create methods attach them.
     */
    private MediatorLiveData<Pair<List<ClassResultsAsIndividualTeacher>, List<ClassResultsAsIndividualTeacher>>> combinedClassResultsAsIndividualTeacherLiveData = new MediatorLiveData<>();
    private MediatorLiveData<Pair<List<ClassResultsItem>, List<ClassResultsItem>>> combinedClassResultsLiveData = new MediatorLiveData<>();
    /**
     * Every cached package item except those with the ZIPTALE format id, inactive and expired ones
     * included. It is appended to from the database executor thread and handed out by reference
     * through getAvailablePackageList.
     */
    private List<Item> availablePackageList = new ArrayList<>();
    /**
     * One-shot outcome of createSchoolAssignment: success on an HTTP 200, or an error carrying the
     * exception message when the request fails. Other HTTP outcomes post nothing.
     */
    public SingleLiveEvent<Resource<String>> assignmentCreated = new SingleLiveEvent<>();
    /**
     * Set through setMasterManagerTeacherClassId and exposed through
     * getSaveMasterManagerTeacherClassId.
     */
    private MutableLiveData<Integer> saveMasterManagerTeacherClassId = new MutableLiveData<>();

    public SingleLiveEvent<Resource<Boolean>> getActiveForClassResults() {
        return setActiveForClassResults;
    }

    public LiveData<Integer> getSaveMasterManagerTeacherClassId() {
        return saveMasterManagerTeacherClassId;
    }

    private MutableLiveData<Integer> lessonId = new MutableLiveData<>();

    public LiveData<Integer> getLessonId() {
        return lessonId;
    }

    /**
     * The package read starts before the constructor returns but finishes on another thread.
     * getAvailablePackageList can therefore still be empty or only partly filled when a screen
     * first reads it.
     */
    public AssignmentsViewModel(@NonNull Application application, Repository repository) {
        super(application);
        this.repository = repository;
        fetchFromDb();
    }

    /**
     * Pairs the lists as (latest-first, oldest-first) and emits only when both are non-null. If
     * the descending list arrives while the ascending one is null, nothing is emitted; the later
     * ascending value then emits the pair. Call this once per ViewModel: a second call adds the
     * same sources again with new lambdas, which MediatorLiveData rejects with an
     * IllegalArgumentException.
     */
    public MediatorLiveData<Pair<List<ClassResultsAsIndividualTeacher>, List<ClassResultsAsIndividualTeacher>>> createCombinedClassResultsAsIndividualTeacherLiveData() {
        combinedClassResultsAsIndividualTeacherLiveData.addSource(classResultsAsIndividualTeacherDesc, data -> {
            List<ClassResultsAsIndividualTeacher> ascResults = classResultsAsIndividualTeacherAsc.getValue();
            if (ascResults != null) {
                combinedClassResultsAsIndividualTeacherLiveData.setValue(new Pair<>(data, ascResults));
            }
        });
        combinedClassResultsAsIndividualTeacherLiveData.addSource(classResultsAsIndividualTeacherAsc, data -> {
            List<ClassResultsAsIndividualTeacher> descResults = classResultsAsIndividualTeacherDesc.getValue();
            if (descResults != null) {
                combinedClassResultsAsIndividualTeacherLiveData.setValue(new Pair<>(descResults, data));
            }
        });
        return combinedClassResultsAsIndividualTeacherLiveData;
    }

    /**
     * clear() disposes every pending Rx subscription. The paging streams are cancelled separately
     * through viewModelScope.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        disposable.clear();
    }

    public LiveData<String> getStudentEssayItemByIdTitle() {
        return studentEssayItemByIdTitle;
    }

    public LiveData<List<StudentEssayItem>> getStudentsEssaysLive() {
        return studentEssays;
    }

    public LiveData<StudentEssayById> getStudentEssayByIdLive() {
        return studentEssayItemMutableLiveData;
    }

    public SingleLiveEvent<String> getCreateEssayResult() {
        return createEssayResult;
    }

    public SingleLiveEvent<String> getEditClassWorkNoteResult() {
        return editClassWorkResult;
    }

    public SingleLiveEvent<String> getEditHomeWorkNoteResult() {
        return editHomeWorkResult;
    }

    public LiveData<List<ClassWorkItem>> getClassWorkNotes() {
        return classWorkNotes;
    }

    public LiveData<List<ClassItem>> getClasses() {
        return classes;
    }

    public SingleLiveEvent<String> getCreateClassWorkNotesResult() {
        return createClassWorkNotesResult;
    }

    public SingleLiveEvent<String> getCreateHomeWorkNotesResult() {
        return createHomeWorkNotesResult;
    }

    public LiveData<User> getUserMutableLive() {
        return userMutableLive;
    }

    public LiveData<Boolean> getIsLessonSettingEnabled() {
        return isLessonSettingEnabled;
    }

    /**
     * Follows the same pairing rule and single-call limit as the individual-teacher variant. The
     * pair holds (created.desc list, created.asc list) and is emitted only when both lists have a
     * value.
     */
    public MediatorLiveData<Pair<List<ClassResultsItem>, List<ClassResultsItem>>> createCombinedClassResultsLiveData() {
        combinedClassResultsLiveData.addSource(classResultsListDesc, data -> {
            List<ClassResultsItem> ascResults = classResultsListAsc.getValue();
            if (ascResults != null) {
                combinedClassResultsLiveData.setValue(new Pair<>(data, ascResults));
            }
        });
        combinedClassResultsLiveData.addSource(classResultsListAsc, data -> {
            List<ClassResultsItem> descResults = classResultsListDesc.getValue();
            if (descResults != null) {
                combinedClassResultsLiveData.setValue(new Pair<>(descResults, data));
            }
        });
        return combinedClassResultsLiveData;
    }

    public LiveData<Integer> getAssignmentFilter() {
        return assignmentFilter;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setAssignmentFilter(Integer assignmentFilterId) {
        this.assignmentFilter.setValue(assignmentFilterId);
    }

    public LiveData<List<Assignment>> getAssignments() {
        return assignmentsLive;
    }

    public SingleLiveEvent<String> getEditAssignmentResult() {
        return editAssignmentResult;
    }

    public SingleLiveEvent<String> getDeleteAssignmentResult() {
        return deleteAssignmentResult;
    }

    public SingleLiveEvent<Resource<AssignmentExercise>> getExerciseSingleLiveEvent() {
        return exerciseSingleLiveEvent;
    }

    public SingleLiveEvent<String> getActivityPath() {
        return activityPath;
    }

    public SingleLiveEvent<List<String>> getCookieList() {
        return cookieList;
    }

    public SingleLiveEvent<List<AssignmentPackage>> getSearchPackageList() {
        return searchPackageList;
    }

    /**
     * Replaces the locally stored selected exercises with the given list in one repository
     * transaction; getLiveExercisesFromDb reflects the result.
     */
    public void deleteAndInsertInTransaction(List<AssignmentExercise> selectedExerciseList) {
        repository.deleteAndInsertTransaction(selectedExerciseList);
    }

    public LiveData<List<AssignmentExercise>> getLiveExercisesFromDb() {
        return repository.getSelectedExercises();
    }

    /**
     * Replaces the LiveData object itself rather than its value, so observers of the instance
     * previously returned by getSubSchoolId receive no later values. The same holds for the
     * selection setters below.
     */
    public void setSubSchoolId(MutableLiveData<Subject> subSchoolId) {
        this.subSchoolId = subSchoolId;
    }

    public MutableLiveData<Subject> getSubSchoolId() {
        return subSchoolId;
    }

    public MutableLiveData<Lesson> getSelectedLesson() {
        return selectedLesson;
    }

    public MutableLiveData<ClassItem> getSelectedClass() {
        return selectedClass;
    }

    public void setSelectedClass(MutableLiveData<ClassItem> selectedClass) {
        this.selectedClass = selectedClass;
    }

    public void setSelectedLesson(MutableLiveData<Lesson> selectedLesson) {
        this.selectedLesson = selectedLesson;
    }

    public LiveData<Level> getSelectedLevel() {
        return selectedLevel;
    }

    public void setSelectedLevel(MutableLiveData<Level> selectedLevel) {
        this.selectedLevel = selectedLevel;
    }

    public LiveData<String> getSelectedMark() {
        return selectedMark;
    }

    public void setSelectedMark(MutableLiveData<String> selectedMark) {
        this.selectedMark = selectedMark;
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }


    public LiveData<List<AssignmentExercise>> getExerciseList() {
        return mutableLiveDataExerciseList;
    }

    /**
     * Returns the internal list itself, which fetchFromDb fills on a background thread. A caller
     * that modifies it changes the ViewModel's own list.
     */
    public List<Item> getAvailablePackageList() {
        return this.availablePackageList;
    }

    public LiveData<List<AssignmentPackage>> getAvailablePackages() {
        return assignmentPackageMutableLiveData;
    }

    public LiveData<String> getPackage_url() {
        return package_url;
    }

    public LiveData<List<String>> getCookie() {
        return cookie;
    }

    public LiveData<List<IndividualTeacherClass>> getIndividualTeacherClassNames() {
        return individualTeacherClassNames;
    }

    /**
     * The repository read returns a list directly, so it runs on the Room query executor instead
     * of the caller's thread, and the result goes out with postValue.
     */
    private void fetchFromDb() {
        DigiDatabase database = DigiDatabase.getDigiDatabase(getApplication());
        database.getQueryExecutor().execute(() -> {
            List<Item> items = repository.getAvailablePackages();
            List<AssignmentPackage> assignmentPackageList = new ArrayList<>();
            // Expiry is compared in epoch seconds. With now at 1000, an item expiring at 1000 is
            // kept and one expiring at 999 is dropped. A null expiry never drops an item.
            long currentTimeInSeconds = System.currentTimeMillis() / 1000L;

            // When the repository returns null, nothing is posted, so observers of
            // getAvailablePackages get no value at all rather than an empty list.
            if (items != null) {
                for (Item item : items) {
                    // Items with the ZIPTALE format id are skipped and reach neither list. An item
                    // whose package is null throws here, which ends the executor task before
                    // anything is posted.
                    if (Objects.requireNonNull(item.getPackage()).getPackageFormat().getId() == AppConstants.ZIPTALE_FORMAT_ID) {
                    } else {
                        if (item.getActive() && (item.getExpires() == null || item.getExpires() >= currentTimeInSeconds)) {
                            assignmentPackageList.add(new AssignmentPackage(item.getPackageId(), Objects.requireNonNull(item.getPackage()).getTitle(), Objects.requireNonNull(item.getPackage().getCoverUrl()), item.getPackage().getPackageLevel()));
                        }

                        // Added whether or not the item passed the active and expiry check, so
                        // this list can be longer than the posted one.
                        availablePackageList.add(item);
                    }
                }
                assignmentPackageMutableLiveData.postValue(assignmentPackageList);
            }
        });
    }

    /**
     * Reads the package in two requests. The online-read call returns the base URL and the session
     * cookies, then the manifest is fetched from base + "OPS/package.opf" with those cookies. The
     * base has to end with a slash: a base of "X/" gives "X/OPS/package.opf". The grouped exercise
     * list goes to mutableLiveDataExerciseList; errors and unsuccessful responses are only logged.
     */
    public void getPackageData(int packageId) {
        disposable.add(repository.getOnlineRead(packageId)
                .subscribeOn(Schedulers.io())
                .flatMap(readResponse -> {
                    if (readResponse.isSuccessful() && readResponse.body() != null) {
                        String contentUrl = readResponse.body().getUrl().concat("OPS/");
                        contentUrl = contentUrl.concat("package.opf");
                        // Every set-cookie value from the read response is forwarded to getOpf, so
                        // the second request carries them.
                        List<String> cookieHeader = readResponse.headers().values("set-cookie");
                        return repository.getOpf(contentUrl, cookieHeader);
                    } else return null;
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<Response<Package>>() {
                    @Override
                    public void onSuccess(@NonNull Response<Package> packageResponse) {
                        if (packageResponse.isSuccessful()) {
                            Package packages = packageResponse.body();
                            if (packages != null) {
                                // The spine sets the reading order and the manifest holds the item
                                // details. Each spine reference is matched to the manifest item
                                // with the same id, so the result follows spine order, not
                                // manifest order.
                                Spine spine = packages.getSpine();
                                Manifest manifest = packages.getManifest();
                                exerciseList.clear();
                                for (Itemref itemref : spine.getItemrefs()) {
                                    for (com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Item item : manifest.getItems()) {
                                        if (itemref.getIdref().equals(item.getId())) {
                                            // Only XHTML content items become exercises, and the
                                            // item with id "toc" is left out.
                                            if (item.getMediaType().equals("application/xhtml+xml")) {
                                                if (!item.getId().equals("toc")) {
                                                    exerciseList.add(new AssignmentExercise(item.getActivityName(), false, false, Objects.requireNonNull(item.getModuleName()), Objects.requireNonNull(item.getActivityId())));
                                                }
                                            }
                                        }
                                    }
                                }


                                // Builds the display list by module. The first exercise of each
                                // new module gets two entries: a copy with the third constructor
                                // flag true and a copy with it false. Later exercises of the same
                                // module are added as they are. For modules A, A, B the result is
                                // A1(true), A1(false), A2, B1(true), B1(false). An empty
                                // exerciseList posts an empty list.
                                List<AssignmentExercise> orderedList = new ArrayList<>();
                                // pos trails i by one on every pass, so each exercise is compared
                                // with the one just before it. A module that comes back later, as
                                // in A, B, A, starts a new group again.
                                int pos = 0;
                                if (!exerciseList.isEmpty()) {
                                    orderedList.add(new AssignmentExercise(exerciseList.get(0).getTitle(), false, true, exerciseList.get(0).getModuleName(), exerciseList.get(0).getActivityId()));
                                    orderedList.add(new AssignmentExercise(exerciseList.get(0).getTitle(), false, false, exerciseList.get(0).getModuleName(), exerciseList.get(0).getActivityId()));
                                }
                                for (int i = 1; i < exerciseList.size(); i++) {
                                    if (exerciseList.get(i).getModuleName().equals(exerciseList.get(pos).getModuleName())) {
                                        orderedList.add(exerciseList.get(i));

                                    } else {
                                        orderedList.add(new AssignmentExercise(exerciseList.get(i).getTitle(), false, true, exerciseList.get(i).getModuleName(), exerciseList.get(i).getActivityId()));
                                        orderedList.add(new AssignmentExercise(exerciseList.get(i).getTitle(), false, false, exerciseList.get(i).getModuleName(), exerciseList.get(i).getActivityId()));

                                    }
                                    pos++;
                                }

                                for (AssignmentExercise test : orderedList) {
                                    Log.d("Print Exercises", "onSuccess: " + test.toString());
                                }

                                mutableLiveDataExerciseList.postValue(orderedList);
                            }
                            Log.d("Opf", "onSuccess: WE got the OPF");
                            Log.d("Opf", "onSuccess: " + Objects.requireNonNull(packages).toString());
                        } else {
                            Log.d("Opf", "Response was unsuccessful ");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("Opf", "onError: There was an error with the request." + e.getMessage());
                    }
                }));
    }

    /**
     * Each call starts a new request but returns the same LiveData, so repeated calls refresh the
     * levels already being observed. Unsuccessful responses and errors are only logged and leave
     * the last posted list in place.
     */
    public LiveData<List<Level>> getAllLevels(int perPage, int subSchoolId, int active) {
        disposable.add(repository.getAllLevels(perPage, subSchoolId, active)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> isLoading.postValue(false))
                .subscribeWith(new DisposableSingleObserver<Response<LevelsResponse>>() {
                    @Override
                    public void onSuccess(@NonNull Response<LevelsResponse> levelsResponse) {
                        if (levelsResponse.isSuccessful() && levelsResponse.body() != null) {
                            List<Level> levels = levelsResponse.body().getLevels();
                            mutableLiveDataLevels.postValue(levels);
                        } else {
                            Log.i("Levels", "Response was unsuccessful ");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.i("Levels", "onError: There was an error with the request." + e.getMessage());
                    }
                }));
        return mutableLiveDataLevels;
    }

    /**
     * Same pattern as getAllLevels: a new request per call, with the shared LiveData returned. It
     * does not touch isLoading.
     */
    public LiveData<List<Lesson>> getAllLessons() {
        disposable.add(repository.getAllLessons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Response<LessonsResponse>>() {
                    @Override
                    public void onSuccess(@NonNull Response<LessonsResponse> lessonsResponse) {
                        if (lessonsResponse.isSuccessful() && lessonsResponse.body() != null) {
                            List<Lesson> lessons = lessonsResponse.body().getLessons();
                            mutableLiveDataLessons.postValue(lessons);
                        } else {
                            Log.d("Lessons", "Response was unsuccessful ");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("Lessons", "onError: There was an error with the request." + e.getMessage());
                    }
                }));
        return mutableLiveDataLessons;
    }

    public void createSchoolAssignment(List<AssignmentExercise> selectedExercises, long createdTime, int classId, int lessonId, @Nullable Integer subSchoolId) {
        CreateSchoolAssignmentRequestBody createSchoolAssignmentRequestBody;
        // Activity ids are sent in the order of selectedExercises.
        List<String> activityIdList = new ArrayList<>();
        for (AssignmentExercise exercise : selectedExercises) {
            activityIdList.add(exercise.getActivityId());
            Log.d(TAG, "createSchoolAssignment: " + activityIdList);
        }

        // The saved role decides the request shape. The "individual teacher" branch sends no lesson
        // id and takes the school id from getIndividualTeacherId. Every other role sends the lesson
        // id and uses getSubSchoolId. Both send ids as strings, and the last argument is 2 in the
        // first branch and 1 in the second.
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            int individualTeacherId = SharedPreferencesUtils.getIndividualTeacherId();
            String individualTeacherClassString = String.valueOf(classId);
            createSchoolAssignmentRequestBody = new CreateSchoolAssignmentRequestBody(null, individualTeacherClassString, createdTime, activityIdList, individualTeacherId, 2);
        } else {
            int subSchoolID = SharedPreferencesUtils.getSubSchoolId();
            createSchoolAssignmentRequestBody = new CreateSchoolAssignmentRequestBody(String.valueOf(lessonId), String.valueOf(classId), createdTime, activityIdList, subSchoolID, 1);
        }

        disposable.add(repository.createSchoolAssignment(createSchoolAssignmentRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Response<Void>>() {
                    @Override
                    public void onSuccess(@NonNull Response<Void> response) {
                        // Only status 200 counts as success. Any other response, including other
                        // 2xx codes, posts nothing to assignmentCreated.
                        if (response.isSuccessful() && response.code() == 200) {
                            assignmentCreated.setValue(Resource.success("Assignment Created Successfully"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("School Assignment", "onError: " + e.getMessage());
                        assignmentCreated.setValue(Resource.error(e.getMessage()));
                    }
                }));
    }

    /**
     * Each call wraps a new repository stream and caches it in viewModelScope, so calling it again
     * gives a separate stream. invalidateSchoolAssignments asks the repository to invalidate the
     * existing one.
     */
    public LiveData<PagingData<CustomAssignmentsModel>> getPaginatedSchoolAssignments() {
        return PagingLiveData.cachedIn(repository.getPaginatedSchoolAssignments(), viewModelScope);
    }

    public void invalidateSchoolAssignments(){
        repository.invalidateSchoolsAssignments();
    }

    /**
     * There is no observeOn here, so onSuccess runs on an io thread. That is why the result goes
     * out through postValue: setValue throws when called off the main thread.
     */
    public void editAssignment(int id, int deadline) {
        disposable.add(repository.editAssignment(id, deadline)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableSingleObserver<Response<Void>>() {
                    @Override
                    public void onSuccess(@NonNull Response<Void> response) {
                        if (response.isSuccessful() && response.code() == 200) {
                            editAssignmentResult.postValue("Assignment updated successfully.");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage(), e);
                    }
                }));
    }

    /**
     * Only a 200 response posts the message; errors are logged and post nothing.
     */
    public void deleteAssignment(int assignmentId) {
        disposable.add(repository.deleteAssignment(assignmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Response<Void>>() {
                    @Override
                    public void onSuccess(@NonNull Response<Void> response) {
                        if (response.isSuccessful() && response.code() == 200) {
                            deleteAssignmentResult.postValue("Assignment will be deleted soon.");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage(), e);
                    }
                }));
    }

    /**
     * Finds one activity inside a package and reports both its page path and its exercise data.
     * The online read gives the base URL and cookies, the manifest is fetched with them, and the
     * manifest item with the matching activity id becomes an AssignmentExercise. activityPath and
     * cookieList are posted before exerciseSingleLiveEvent receives the Resource.
     */
    public void getAssignmentInfo(int activityId, int packageId) {
        // A one-element array lets the lambdas share the base URL. flatMap writes it before map
        // runs on the same value, so map reads it already set.
        final String[] packageUrl = new String[1];

        disposable.add(repository.getOnlineRead(packageId)
                .subscribeOn(Schedulers.io())
                .flatMap(getOnlineReadResponse -> {
                    if (getOnlineReadResponse.isSuccessful() && getOnlineReadResponse.body() != null) {
                        packageUrl[0] = getOnlineReadResponse.body().getUrl().concat("OPS/");
                        String contentUrl = getOnlineReadResponse.body().getUrl();
                        contentUrl = contentUrl.concat("OPS/");
                        contentUrl = contentUrl.concat("package.opf");
                        // The cookies are posted to cookieList for observers as well as passed to
                        // getOpf.
                        cookieList.postValue(getOnlineReadResponse.headers().values("set-cookie"));
                        return repository.getOpf(contentUrl, getOnlineReadResponse.headers().values("set-cookie"));
                    } else {
                        // Fail the chain when the package cannot be read.
                        return io.reactivex.Single.error(new Throwable("Assignment Not Available!"));
                    }
                })
                .map(packageResponse -> {
                    if (packageResponse.isSuccessful()) {
                        Package aPackage = packageResponse.body();
                        if (aPackage != null) {
                            Manifest manifest = aPackage.getManifest();
                            for (com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Item item : manifest.getItems()) {
                                // An item matches only when it is XHTML, is neither "toc" nor
                                // "cover", and its activity id, parsed as an integer, equals
                                // activityId. A non-numeric or null activity id throws here, which
                                // fails the chain; the failure arrives as Resource.error.
                                if (item.getMediaType().equals("application/xhtml+xml") &&
                                        !item.getId().equals("toc") &&
                                        !item.getId().equals("cover") &&
                                        Integer.parseInt(Objects.requireNonNull(item.getActivityId())) == activityId) {
                                    // With a base of "X/OPS/" and an href of "page.xhtml", the
                                    // posted path is "X/OPS/page.xhtml". The path is posted before
                                    // the exercise is emitted.
                                    String packagePath = packageUrl[0].concat(item.getHref());
                                    activityPath.postValue(packagePath);
                                    Log.d(TAG, "onSuccess: ActivityID for Manifest Item is " + item.getActivityId() + " And is equal to " + activityId);
                                    return new AssignmentExercise(item.getActivityName(), false, false, Objects.requireNonNull(item.getModuleName()), item.getActivityId());
                                }
                            }
                        }
                    }
                    // When no item matches, the mapper returns null. RxJava 2 turns that into a
                    // NullPointerException, so the observer receives Resource.error instead of a
                    // success.
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        activityInfo -> exerciseSingleLiveEvent.setValue(Resource.success(activityInfo)),
                        throwable -> exerciseSingleLiveEvent.setValue(Resource.error(throwable.getMessage()))
                ));
    }

    /**
     * Unlike fetchFromDb, search results are mapped without any active, expiry or format
     * filtering. Unsuccessful responses post nothing, and errors are only logged.
     */
    public void searchPackage(String query) {
        disposable.add(repository.searchPackage(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Response<PackagesResponse>>() {
                    @Override
                    public void onSuccess(@NonNull Response<PackagesResponse> packagesResponseResponse) {
                        if (packagesResponseResponse.isSuccessful() && packagesResponseResponse.body() != null) {
                            PackagesResponse packagesResponse = packagesResponseResponse.body();
                            List<AssignmentPackage> assignmentPackagesList = new ArrayList<>();
                            for (Item item : packagesResponse.getItems()) {
                                assignmentPackagesList.add(new AssignmentPackage(item.getPackageId(), Objects.requireNonNull(item.getPackage()).getTitle(), Objects.requireNonNull(item.getPackage().getCoverUrl()), item.getPackage().getPackageLevel()));
                            }
                            searchPackageList.postValue(assignmentPackagesList);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                    }
                }));
    }

    /**
     * Retrieves the class results for a given class ID and activity ID, sorting the results by both the most recent and the oldest submissions.
     * The results are posted to separate lists based on the sort order.
     *
     * @param classId    The ID of the class for which results are to be retrieved.
     * @param activityId The ID of the activity for which results are to be retrieved.
     */
    public void getClassResults(int classId, int activityId) {
        // Both lists are appended to from io threads inside the zip functions and posted whole
        // when their chain completes. That happens off the main thread, hence postValue.
        final List<ClassResultsItem> classResultsListLatest = new ArrayList<>();
        final List<ClassResultsItem> classResultsListOldest = new ArrayList<>();

        // Fetching the latest attempts
        disposable.add(repository.getClassUsers(1, classId)
                .subscribeOn(Schedulers.io())
                .flatMap(classUsersResponse -> {
                    if (classUsersResponse.isSuccessful() && classUsersResponse.body() != null) {
                        return io.reactivex.Observable.fromIterable(classUsersResponse.body().getClassItems());
                    }
                    // A failed class-user response yields no students. The chain then completes at
                    // once and an empty list is posted.
                    return io.reactivex.Observable.empty(); // Return an empty observable
                })
                .concatMap(classItem ->
                        repository.getAttempts(1, 10, classItem.getUser_id(), "created.desc", activityId)
                                .subscribeOn(Schedulers.io())
                                .zipWith(repository.getUserInfo(classItem.getUser_id()).toObservable(),
                                        (attempts, userResponse) -> {
                                            if (attempts.isSuccessful() && attempts.body() != null && userResponse.isSuccessful() && userResponse.body() != null) {
                                                User user = userResponse.body().getUser();
                                                // The attempts are sorted newest first, so index 0
                                                // is the latest. An empty page gives a null attempt,
                                                // but the student is still listed.
                                                Attempt latestAttempt = !attempts.body().getAttemptsItems().isEmpty() ? attempts.body().getAttemptsItems().get(0) : null;
                                                ClassResultsItem classResultsItem = new ClassResultsItem(user, latestAttempt);
                                                classResultsListLatest.add(classResultsItem);
                                                return true;
                                            }
                                            return false; // Incomplete data is left out of the list
                                        }))
                .doOnComplete(() -> classResultsListDesc.postValue(classResultsListLatest)) // Post value on completion
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        classResultsItem -> { },
                        Throwable::printStackTrace
                ));

        // Fetching the oldest attempts similarly
        disposable.add(repository.getClassUsers(1, classId)
                .subscribeOn(Schedulers.io())
                .flatMap(classUsersResponse -> {
                    if (classUsersResponse.isSuccessful() && classUsersResponse.body() != null) {
                        return io.reactivex.Observable.fromIterable(classUsersResponse.body().getClassItems());
                    }
                    return io.reactivex.Observable.empty();
                })
                .concatMap(classItem ->
                        repository.getAttempts(1, 10, classItem.getUser_id(), "created.asc", activityId)
                                .subscribeOn(Schedulers.io())
                                .zipWith(repository.getUserInfo(classItem.getUser_id()).toObservable(),
                                        (attempts, userResponse) -> {
                                            if (attempts.isSuccessful() && attempts.body() != null && userResponse.isSuccessful() && userResponse.body() != null) {
                                                User user = userResponse.body().getUser();
                                                // Index 0 here is the oldest attempt because of the
                                                // ascending sort; a student with no attempts is
                                                // still listed with null.
                                                Attempt oldestAttempt = !attempts.body().getAttemptsItems().isEmpty() ? attempts.body().getAttemptsItems().get(0) : null;
                                                ClassResultsItem classResultsItem = new ClassResultsItem(user, oldestAttempt);
                                                classResultsListOldest.add(classResultsItem);
                                                return true;
                                            }
                                            return false; // Incomplete data is left out of the list
                                        }))
                .doOnComplete(() -> classResultsListAsc.postValue(classResultsListOldest)) // Post value on completion
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        classResultsItem -> { },
                        Throwable::printStackTrace
                ));
    }


    /**
     * For each individual-teacher student, fetches the user info and then the first attempt for
     * activityId under created.desc, giving one entry per student who has an attempt. Students
     * with no attempts yield no element and are absent from the list. flatMap runs the requests
     * concurrently, so list order follows response arrival and can differ between the two lists.
     * The list is set once, on the main thread, after every request finishes. Any error or null
     * body aborts it and is only printed.
     */
    public void getClassResultsAsIndividualTeacher(int activityId) {
        disposable.add(repository.getAllIndividualTeacherClassUsers()
                .subscribeOn(Schedulers.io())
                .flatMapIterable(classUsersResponse -> classUsersResponse.body().getIndividualTeacherClassStudents())
                .flatMap(classStudent -> repository.getUserInfo(classStudent.getUser_id()).toObservable())
                .flatMap(userResponse ->
                        repository.getAttempts(1, 0, userResponse.body().getUser().getId(), "created.desc", activityId)
                                .flatMapIterable(attemptsResponse -> attemptsResponse.body().getAttemptsItems())
                                .firstElement()
                                .toObservable(),
                (userResponse, attempt) -> {
                    // Create and return the ClassResultsAsIndividualTeacher for each item
                    return new ClassResultsAsIndividualTeacher(attempt.getId(), userResponse.body().getUser().getFull_name(), attempt);
                })
                .toList() // Collect all transformed data into a List
                .observeOn(AndroidSchedulers.mainThread()) // Dispatch result to the main thread
                .subscribe(
                        classResultsAsIndividualTeacherDesc::setValue, // Handle the successful result
                        Throwable::printStackTrace // Handle any errors
                )
        );

        // Same chain with created.asc, filling the oldest-first list. The mediator pairs it with
        // the descending list only after both are set.
        disposable.add(repository.getAllIndividualTeacherClassUsers()
                .subscribeOn(Schedulers.io())
                .flatMapIterable(classUsersResponse -> classUsersResponse.body().getIndividualTeacherClassStudents())
                .flatMap(classStudent -> repository.getUserInfo(classStudent.getUser_id()).toObservable())
                .flatMap(userResponse ->
                        repository.getAttempts(1, 0, userResponse.body().getUser().getId(), "created.asc", activityId)
                                .flatMapIterable(attemptsResponse -> attemptsResponse.body().getAttemptsItems())
                                .firstElement()
                                .toObservable(),
                (userResponse, attempt) -> {
                    return new ClassResultsAsIndividualTeacher(attempt.getId(), userResponse.body().getUser().getFull_name(), attempt);
                })
                .toList() // Collect all transformed data into a List
                .observeOn(AndroidSchedulers.mainThread()) // Dispatch result to the main thread
                .subscribe(
                        classResultsAsIndividualTeacherAsc::setValue, // Handle the successful result
                        Throwable::printStackTrace // Handle any errors
                ));

    }
    /**
     * Posts the first detail's active flag for the lesson setting. An empty detail list posts
     * false, and an unsuccessful response posts nothing.
     */
    public void getSubSchoolSettings(int subSchoolId) {
        disposable.add(
                repository.getSubSchoolSettingsById(AppConstants.LESSON_SETTING_ID, subSchoolId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    if (response.isSuccessful() && response.body() != null) {
                                        if (!response.body().getSubSchoolSettingsDetails().isEmpty()) {
                                            isLessonSettingEnabled.postValue(response.body().getSubSchoolSettingsDetails().get(0).getActive());
                                        } else {
                                            isLessonSettingEnabled.postValue(false);
                                        }

                                    }
                                }, // Handle the successful response
                                Throwable::printStackTrace // Handle any errors
                        )
        );

    }

    /**
     * parseInt runs on the caller's thread, so a non-numeric teacherId throws there before any
     * request is made.
     */
    public void getUserById(String teacherId) {
        disposable.add(repository.getUserInfo(Integer.parseInt(teacherId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful() && response.body() != null) {
                                // Set at once on the main thread, so a quick second answer does not
                                // replace this one before the lesson picker sees it.
                                userMutableLive.setValue(response.body().getUser());
                            }
                        },
                        Throwable::printStackTrace
                ));
    }

    /**
     * The individual-teacher branch unboxes saveIndividualTeacherClassId, so
     * setSaveIndividualTeacherClassId must run first or a NullPointerException is thrown. The
     * other branch needs getSelectedLesson to hold a lesson whose id parses as an integer.
     * Failures go to Sentry and post no result message.
     */
    public void createClassWorkNotes(long date, String notes) {
        int lessonId;
        CreateClassWorkNotes createClassWorkNotes;
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            int individualTeacherClassId = saveIndividualTeacherClassId.getValue();
            createClassWorkNotes = new CreateClassWorkNotes(date, null, individualTeacherClassId, notes);
            disposable.add(repository.createClassWorkNotesFromIndividualTeacher(createClassWorkNotes)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                                if (response.isSuccessful()) {
                                    createClassWorkNotesResult.postValue("Notes created Successfully");
                                }
                            },
                            Sentry::captureException

                    ));
        } else {
            lessonId = Integer.parseInt(getSelectedLesson().getValue().getId());
            createClassWorkNotes = new CreateClassWorkNotes(date, lessonId, null, notes);
            disposable.add(repository.createClassWorkNotes(createClassWorkNotes).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                                if (response.isSuccessful()) {
                                    createClassWorkNotesResult.postValue("Notes created Successfully");
                                }
                            },
                            Sentry::captureException

                    ));
        }

    }

    /**
     * Same role split and preconditions as createClassWorkNotes, using the school and
     * individual-teacher homework endpoints instead.
     */
    public void createHomeWorkNotes(long date, String notes) {
        int lessonId;
        CreateHomeWorkNotes createHomeWorkNotes;

        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            int individualTeacherClassId = saveIndividualTeacherClassId.getValue();
            Log.d(TAG, "createHomeWorkNotes: " + individualTeacherClassId);
            createHomeWorkNotes = new CreateHomeWorkNotes(date, null, individualTeacherClassId, notes);

            disposable.add(repository.createHomeWorkNotesFromIndividualTeacher(createHomeWorkNotes)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                                if (response.isSuccessful()) {
                                    createHomeWorkNotesResult.postValue("Notes created Successfully");
                                }
                            },
                            Sentry::captureException

                    ));
        } else {
            lessonId = Integer.parseInt(getSelectedLesson().getValue().getId());
            createHomeWorkNotes = new CreateHomeWorkNotes(date, lessonId, null, notes);
            disposable.add(repository.createHomeWorkNotes(createHomeWorkNotes).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                                if (response.isSuccessful()) {
                                    createHomeWorkNotesResult.postValue("Notes created Successfully");
                                }
                            },
                            Sentry::captureException

                    ));
        }

    }

    /**
     * Each paging getter caches a new repository stream in viewModelScope on every call. The
     * invalidate methods ask the repository to reload the individual-teacher lists.
     */
    public LiveData<PagingData<ClassWorkItem>> getPaginatedClassWorkItems() {
        return PagingLiveData.cachedIn(repository.getPaginatedClassWorkItems(), viewModelScope);
    }

    public LiveData<PagingData<IndividualTeacherClassWorkItem>> getPaginatedClassWorkItemsForIndividualTeacher() {
        return PagingLiveData.cachedIn(repository.getPaginatedClassWorkItemsForIndividualTeacher(), viewModelScope);
    }

    public void invalidateIndividualTeacherClassWork() {
        repository.invalidateIndividualTeacherClassWork();
    }

    public LiveData<PagingData<HomeWorkItem>> getPaginatedHomeWorkNotes() {
        return PagingLiveData.cachedIn(repository.getPaginatedHomeWorkItems(), viewModelScope);
    }

    public LiveData<PagingData<IndividualTeacherHomeWorkItem>> getPaginatedHomeWorkItemsForIndividualTeacher() {
        return PagingLiveData.cachedIn(repository.getPaginatedHomeWorkItemsForIndividualTeacher(), viewModelScope);
    }

    public void invalidateIndividualTeacherHomeWork() {
        repository.invalidateIndividualTeacherHomeWork();
    }

    /**
     * Success is posted only for status 200; errors go to Sentry.
     */
    public void editHomeWorkNote(int id, int date, String notes) {
        disposable.add(repository.editHomeWorkNote(id, date, notes).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful() && response.code() == 200) {
                                editHomeWorkResult.postValue("Note edited Successfully");
                            }
                        },
                        Sentry::captureException
                )
        );
    }

    public void editClassWorkNote(int id, int date, String notes) {
        disposable.add(repository.editClassWorkNote(id, date, notes).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful() && response.code() == 200) {
                                editClassWorkResult.postValue("Note edited Successfully");
                            }
                        },
                        Sentry::captureException
                ));
    }

    /**
     * Unlike deleteClasswork, this waits for status 200 before posting.
     */
    public void deleteHomework(int id) {
        disposable.add(repository.deleteHomework(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful() && response.code() == 200) {
                                deleteHomeWorkResult.postValue("Note deleted Successfully");
                            }
                        },
                        Sentry::captureException

                ));
    }

    /**
     * Any successful status posts the message. setValue works here because observeOn delivers the
     * callback on the main thread.
     */
    public void deleteIndividualTeacherHomeWork(int id) {
        disposable.add(repository.deleteIndividualTeacherHomeWork(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful()) {
                                deleteHomeWorkResult.setValue("HomeWork Deleted Successfully");
                            }
                        },
                        Sentry::captureException
                )
        );
    }

    public void deleteClasswork(int id) {
        disposable.add(repository.deleteClasswork(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful()) {
                                deleteClassWorkResult.postValue("Note deleted Successfully");
                            }
                        },
                        Sentry::captureException
                ));
    }

    /**
     * Errors here are only printed, not sent to Sentry, and no message is posted.
     */
    public void deleteIndividualTeacherClassWork(int id) {
        disposable.add(repository.deleteIndividualTeacherClassWork(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful()) {
                                deleteClassWorkResult.setValue("ClassWork deleted Successfully");
                            }
                        },
                        Throwable::printStackTrace
                ));
    }

    /**
     * Requires status 200. The shared createEssayResult gets the same text as a successful student
     * essay.
     */
    public void createEssay(int deadline, int classId, int subSchoolId, String description, String title) {
        disposable.add(repository.createTeacherEssay(deadline, title, description, classId, subSchoolId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful() && response.code() == 200) {
                                createEssayResult.postValue("Essay created Successfully");
                            }
                        },
                        Sentry::captureException

                ));
    }

    /**
     * Uses the sub-school id saved in SharedPreferencesUtils rather than a parameter.
     */
    public void getAllClasses() {
        disposable.add(repository.getAllClasses(SharedPreferencesUtils.getSubSchoolId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful() && response.body() != null) {
                                classes.postValue(response.body().getClassItems());
                            }
                        },
                        Sentry::captureException
                ));
    }

    /**
     * Loads the student essays for one essay and attaches each student's user record. The essays
     * are copied into studentEssaysTemp and emitted one by one, and user info is fetched for them
     * in that same order. Each item is updated in place, and the whole list is posted after every
     * user and once more on completion: with three essays, the first post shows only the first
     * essay with its user set. An empty essay list completes at once and posts an empty list.
     */
    public void getStudentEssays(int essayId) {
        List<StudentEssayItem> studentEssaysTemp = new ArrayList<>();
        // Position of the essay whose user info arrives next; concatMap keeps the order.
        final int[] userIndex = {0};
        disposable.add(repository.getStudentEssays(essayId)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .flatMap(studentEssaysResponse -> {
                    if (studentEssaysResponse.isSuccessful() && studentEssaysResponse.body() != null) {
                        if (studentEssaysResponse.body().getStudentEssayItems().isEmpty()) {
                            return io.reactivex.Observable.empty();
                        }
                        // studentEssaysTemp is both the source of the emitted items and the list
                        // that is posted, so the user records set below appear in what observers
                        // receive.
                        studentEssaysTemp.addAll(studentEssaysResponse.body().getStudentEssayItems());
                        return io.reactivex.Observable.fromIterable(studentEssaysTemp);
                    }
                    return null;
                }) // Emit each StudentEssayItem on its own
                .concatMap(studentEssayItem -> {
                    Log.d(TAG, "getStudentEssays:ConcatMAp StudentEssay item ::" + String.valueOf(studentEssayItem));
                    return repository.getUserInfo(studentEssayItem.getUser_id()).toObservable();
                }) // Fetch the user of each essay
                .concatMap(userInfoResponse -> {
                    StudentEssayItem studentEssayItem = studentEssaysTemp.get(userIndex[0]++);
                    if (userInfoResponse.isSuccessful() && userInfoResponse.body() != null) {
                        studentEssayItem.setUser(userInfoResponse.body().getUser());
                        return io.reactivex.Observable.just(studentEssayItem);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        studentEssaysResponse -> studentEssays.postValue(studentEssaysTemp),
                        Sentry::captureException,
                        () -> studentEssays.postValue(studentEssaysTemp)
                ));
    }

    public LiveData<PagingData<EssayItem>> getPaginatedEssays() {
        return PagingLiveData.cachedIn(repository.getPaginatedEssays(), viewModelScope);
    }

    /**
     * On a non-successful response, the server's error body text is posted to createEssayResult,
     * or the HTTP message when there is no error body. On an exception its message is posted, as
     * "null" when the message is missing. errorBody().string() consumes the body, so the body can
     * be read only once.
     */
    public void createStudentEssay(int essayId, String essayString) {
        disposable.add(repository.createStudentEssay(essayId, essayString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful()) {
                                createEssayResult.postValue("Essay created Successfully");
                            } else {
                                createEssayResult.postValue(response.errorBody() != null ? response.errorBody().string() : response.message());
                            }
                        },
                        throwable -> {
                            Sentry.captureException(throwable);
                            createEssayResult.postValue(String.valueOf(throwable.getMessage()));
                        }

                ));
    }

    /**
     * The essay's title is posted first, then the student essay is requested. Its body is posted
     * as is, and Retrofit gives null for an unsuccessful response.
     */
    public void getStudentEssayById(int essayId, int studentEssayId) {
        disposable.add(repository.getEssayById(essayId).subscribeOn(Schedulers.io())
                .flatMap(essayResponse -> {
                    if (essayResponse.isSuccessful() && essayResponse.body() != null) {
                        String title = essayResponse.body().getTitle();
                        studentEssayItemByIdTitle.postValue(title);
                        return repository.getStudentEssayById(studentEssayId);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            studentEssayItemMutableLiveData.postValue(response.body());
                        },
                        Sentry::captureException
                ));
    }

    /**
     * Only logs success. Nothing is posted, so callers get no completion signal from this
     * ViewModel.
     */
    public void submitMarkedStudentEssay(int studentEssayId, String stringEssay, String comments, int grade) {
        disposable.add(repository.submitMarkedStudentEssay(studentEssayId, stringEssay, comments, grade)
                .subscribeOn((Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful()) {
                                Log.i(TAG, "submitMarkedStudentEssay: Success");
                            }
                        },
                        Sentry::captureException
                ));
    }

    /**
     * Posts the literal "success" or the server's error body text, so observers compare against
     * "success". A failed response with no error body posts nothing.
     */
    public void deleteEssay(int essayId) {
        disposable.add(
                repository.deleteEssay(essayId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    if (response.isSuccessful()) {
                                        Log.i(TAG, "deleteEssay: Success");
                                        deleteEssayResult.postValue("success");
                                    } else if (response.errorBody() != null) {
                                        deleteEssayResult.postValue(response.errorBody().string());
                                    }
                                },
                                Sentry::captureException
                        )
        );
    }

    /**
     * Same result convention as deleteEssay, posted to editEssayResult.
     */
    public void editEssay(EssayItem essayItem, int deadline) {
        disposable.add(
                repository.editEssay(essayItem, deadline)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    if (response.isSuccessful()) {
                                        Log.i(TAG, "deleteEssay: Success");
                                        editEssayResult.postValue("success");
                                    } else if (response.errorBody() != null) {
                                        editEssayResult.postValue(response.errorBody().string());
                                    }
                                },
                                Sentry::captureException
                        )
        );
    }

    /**
     * flatMapIterable and toList gather every class from the responses into one list, which is set
     * on the main thread when the source completes. A null body throws, and the error is only
     * printed.
     */
    public void getIndividualTeacherClasses() {
        disposable.add(
                repository.getAllIndividualTeacherClasses()
                        .subscribeOn(Schedulers.io())
                        .flatMapIterable(response -> response.body().getIndividualTeacherClasses())
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    Log.d(TAG, "getIndividualTeacherClasses: " + String.valueOf(response));

                                    individualTeacherClassNames.setValue(response);
                                },
                                Throwable::printStackTrace
                        )
        );
    }

    public LiveData<Integer> getSaveIndividualTeacherClassId() {
        return saveIndividualTeacherClassId;
    }

    /**
     * These setters use setValue, so they must be called on the main thread.
     */
    public void setSaveIndividualTeacherClassId(int individualTeacherClassId) {
        saveIndividualTeacherClassId.setValue(individualTeacherClassId);
    }

    public void setMasterManagerTeacherClassId(int classId) {
        saveMasterManagerTeacherClassId.setValue(classId);
    }

    public void setLessonId(int id) {
        lessonId.setValue(id);
    }

    /**
     * created is the current time in epoch seconds. score must be numeric; parseInt runs on the
     * caller thread before any request is made. When the request errors or is refused, the
     * attempt is stored for syncNonSuccessfulAttempts to resend, with a created time read again at
     * failure time, so it can be later than the one sent.
     */
    public void setScore(String score, String answers, int activityId) {
        // There is no observeOn, so both callbacks run on an io thread, and the fallback save runs
        // there too.
        disposable.add(
                repository.insertCreateAttempt(
                                System.currentTimeMillis() / 1000,
                                Integer.parseInt(score),
                                answers,
                                (long) activityId
                        )
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                response -> {
                                    Log.d(TAG, "accept: " + response);
                                    if (!response.isSuccessful()) {
                                        // The score is parsed again from the same string. This
                                        // cannot fail here, since the first parse already
                                        // succeeded before the request was made.
                                        repository.saveNonSuccessfulAttempt(System.currentTimeMillis() / 1000, Integer.parseInt(score), answers, (long) activityId);
                                    }
                                },
                                err -> {
                                    Log.d(TAG, "accept: " + err);
                                    repository.saveNonSuccessfulAttempt(System.currentTimeMillis() / 1000, Integer.parseInt(score), answers, (long) activityId);
                                }
                        )
        );
    }

    /**
     * Resends every stored attempt with its stored created time and deletes a stored attempt only
     * after its resend succeeds; failed ones stay for the next sync. Two overlapping calls read
     * the same stored rows and both resend them. The inner subscriptions join the same
     * CompositeDisposable, so onCleared cancels them as well.
     */
    public void syncNonSuccessfulAttempts() {
        disposable.add(
                repository.getSavedAttempts(-1)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                savedAttempts -> {
                                    Log.d(TAG, "saved Attempt: " + savedAttempts);
                                    for (SaveAttempt attempt : savedAttempts) {

                                        disposable.add(repository.insertCreateAttempt(
                                                attempt.getCreated(),
                                                attempt.getScore(),
                                                attempt.getAnswers(),
                                                attempt.getActivityId()
                                        ).subscribeOn(Schedulers.io())
                                                .subscribe(
                                                        response -> {
                                                            if (response.isSuccessful()) {
                                                                Log.d(TAG, "savedAttempt: successful");
                                                                repository.deleteSavedAttempts(attempt);
                                                            }
                                                        },
                                                        Sentry::captureException
                                                ));
                                    }
                                },
                                Sentry::captureException
                        )
        );
    }

    /**
     * Uses the fixed settings id 12 instead of LESSON_SETTING_ID and emits one Resource per
     * settings detail. An empty detail list emits nothing, and several details give several
     * emissions. A null body or a request error arrives as Resource.error.
     */
    public void getSubSchoolSettingsForClassResults(int subSchoolId){
        disposable.add(repository.getSubSchoolSettingsById(12,subSchoolId)
                .subscribeOn(Schedulers.io())
                .flatMapIterable(response -> response.body().getSubSchoolSettingsDetails())
                .map(SubSchoolSettingsDetail::getActive)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> setActiveForClassResults.setValue(Resource.success(response)),
                        err -> setActiveForClassResults.setValue(Resource.error(err.getMessage())))
        );
    }

}
