/*
 * Holds the state and server calls behind the online lessons screens: the paged lesson list, the
 * class list and chosen class, and the create, edit and delete requests. Each request runs through
 * the repository as an RxJava call on the io scheduler, observed on the main thread, and its
 * subscription joins one shared set cleared in onCleared. Results reach the screens through
 * LiveData fields, while thrown errors go only to Sentry. createOnlineLesson reads the class
 * chosen earlier through setSelectedClass or setIsIndividualTeacherClassIdSet, so the one matching
 * the role must be set first.
 */
package com.lorriza.android.ui.onlineLessons;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse.ClassItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.onlineLessons.OnlineLessonItem;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public class OnlineLessonsViewModel extends AndroidViewModel {
    private static final String TAG = "OnlineViewModel";
    private final Repository repository;
    /**
     * Collects every request's subscription so onCleared can drop them together.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Scope tied to this view model, used to cache the paging stream across configuration changes.
     */
    private final CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
    private final MutableLiveData<List<ClassItem>> classes = new MutableLiveData<>();
    /**
     * Not final: setSelectedClass swaps the whole LiveData object, so observers attached through
     * getSelectedClass to the earlier object do not see values set on the new one.
     */
    private MutableLiveData<ClassItem> selectedClass = new MutableLiveData<>();
    private final SingleLiveEvent<String> deleteLessonResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> editLessonResult = new SingleLiveEvent<>();
    /**
     * Holds a class id, not a flag; createOnlineLesson reads it for the individual teacher role.
     */
    private MutableLiveData<Integer> isIndividualTeacherClassIdSet = new MutableLiveData<>();
    private SingleLiveEvent<String> errorStatus = new SingleLiveEvent<>();
    private SingleLiveEvent<String> successStatus = new SingleLiveEvent<>();

    public OnlineLessonsViewModel(@NonNull Application application, Repository repository) {
        super(application);
        this.repository = repository;
    }

    public LiveData<List<ClassItem>> getClasses() {
        return classes;
    }

    public LiveData<ClassItem> getSelectedClass() {
        return selectedClass;
    }

    public SingleLiveEvent<String> getEditLessonResult() {
        return editLessonResult;
    }

    public SingleLiveEvent<String> getDeleteLessonResult() {
        return deleteLessonResult;
    }

    public void setSelectedClass(MutableLiveData<ClassItem> selectedClass) {
        this.selectedClass = selectedClass;
    }

    public SingleLiveEvent<String> getSuccessStatus() {
        return successStatus;
    }

    public SingleLiveEvent<String> getErrorStatus() {
        return errorStatus;
    }

    public LiveData<PagingData<OnlineLessonItem>> getPaginatedOnlineLessons() {
        // Each call wraps the repository stream with cachedIn again, so a caller should keep the
        // returned LiveData rather than call this repeatedly.
        return PagingLiveData.cachedIn(repository.getPaginatedOnlineLessons(), viewModelScope);
    }

    public void invalidateOnlineLessonsPagingSource(){
        // The fragment calls this after each delete result so the paged list loads again.
        repository.invalidateOnlineLessonsPagingSource();
    }

    public void getAllClasses() {
        // Loads classes for the saved sub-school id; only a successful response with a body
        // updates classes, anything else is dropped.
        disposable.add(
                repository.getAllClasses(SharedPreferencesUtils.getSubSchoolId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(json -> {
                            if (json.isSuccessful()) {
                                if (json.body() != null) {
                                    classes.postValue(json.body().getClassItems());
                                }
                            }
                        }, Sentry::captureException)
        );
    }

    public void createOnlineLesson(String videoTitle, String videoUrl, String videoDescription) {

        // The owner depends on role. An individual teacher uses the teacher id, the class id set
        // above and owner type 2. Any other role uses the sub-school id, the selected class and
        // owner type 1. A class not chosen yet goes out as 0, which the server refuses.
        int ownerId;
        int classId;
        int ownerType;
        // The role must equal "individual teacher" exactly; every other role, students included,
        // takes the sub-school branch.
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            ownerId = SharedPreferencesUtils.getIndividualTeacherId();
            classId = isIndividualTeacherClassIdSet.getValue() == null ? 0 : isIndividualTeacherClassIdSet.getValue();
            ownerType = 2;
        } else {
            ownerId = SharedPreferencesUtils.getSubSchoolId();
            classId = selectedClass.getValue() == null ? 0 : selectedClass.getValue().getId();
            ownerType = 1;
        }

        disposable.add(
                repository.createOnlineLesson(classId, ownerId, ownerType, videoTitle, videoUrl, videoDescription)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(json -> {
                            if (json.isSuccessful()) {
                                Log.d(TAG, "createOnlineLesson: Success");
                                // setValue is allowed here because the subscriber runs on the main
                                // thread.
                                successStatus.setValue("Online Lesson Created");
                            } else if (json.errorBody() != null) {
                                // The raw error body text becomes the message; string() consumes
                                // the body, so it can be read only once.
                                errorStatus.setValue(json.errorBody().string());
                            }
                        }, Sentry::captureException)
        );
    }

    public void deleteOnlineLesson(int id) {
        disposable.add(
                repository.deleteOnlineLesson(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(json -> {
                            if (json.isSuccessful()) {
                                // Only a successful response posts, so after a failed delete the
                                // fragment shows no toast and does not reload.
                                deleteLessonResult.postValue("success");
                            }
                        }, Sentry::captureException)
        );
    }

    public void editOnlineLesson(OnlineLessonItem onlineLessonItem) {
        disposable.add(
                repository.editOnlineLesson(onlineLessonItem)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(json -> {
                            if (json.isSuccessful()) {
                                // As with delete, only a successful response reaches
                                // editLessonResult; failures post nothing.
                                editLessonResult.postValue("success");
                            }
                        }, Sentry::captureException)
        );
    }

    public void setIsIndividualTeacherClassIdSet(Integer isIndividualTeacherClassIdSet) {
        // setValue must be called on the main thread.
        this.isIndividualTeacherClassIdSet.setValue(isIndividualTeacherClassIdSet);
    }

    @Override
    protected void onCleared() {
        // Disposes every pending request, so responses arriving after the view model is gone reach
        // no subscriber.
        disposable.clear();
        super.onCleared();
    }
}
