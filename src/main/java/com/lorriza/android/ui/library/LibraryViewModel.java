/*
 * Backs the library screen with paged package lists, download scheduling, local deletion and
 * several network lookups. Each list getter asks the repository for a new paged stream, filters or
 * maps the Items into ItemWrappers on the shared pagingExecutor, and caches the result in
 * viewModelScope. Each getter also reassigns pagingLiveData and pagingDataUi, so those fields hold
 * whichever stream was built last. onChipChoice, onQueryChanged and setFilter only feed the inputs
 * that the switchMap-based getters react to, so the matching getter must be observed for a new
 * value to produce a list. Network work runs on the RxJava IO scheduler and delivers results
 * through LiveData or SingleLiveEvent, and onCleared tears down the subscriptions and the
 * executor.
 */
package com.lorriza.android.ui.library;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;
import androidx.paging.PagingDataTransforms;
import androidx.paging.PagingLiveData;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lorriza.android.api.networkHelper.Resource;
import com.lorriza.android.data.customModels.platformsModel.CustomFinalIndividualTeacherPlatform;
import com.lorriza.android.data.customModels.platformsModel.CustomFinalPlatform;
import com.lorriza.android.data.customModels.platformsModel.CustomIndividualTeacherPlatform;
import com.lorriza.android.data.customModels.platformsModel.CustomPlatform;
import com.lorriza.android.data.local.roomModels.packageService.Item;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.launchPlatforms.CreateMagniLearnLaunch;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse.ClassItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.OfflinePackage;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassResponse.IndividualTeacherClass;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherSettings.IndividualTeacherSetting;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolSettingsResponse.SubSchoolSettingsDetail;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.ui.library.workers.DownloadLibraryWorker;
import com.lorriza.android.ui.library.workers.UnzipPackageWorker;
import com.lorriza.android.utils.AppConstants;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

public class LibraryViewModel extends AndroidViewModel {
  private static final String TAG = "LibraryVM";

  private final Repository repository;
  public LiveData<PagingData<Item>> pagingLiveData;        // live data for packages fetched from paging data source
  public LiveData<PagingData<ItemWrapper>> pagingDataUi;  // live data for UI
  private WorkManager workManager;
  /**
   * Covers every request tagged DOWNLOAD_PACKAGE, which includes both the download and the unzip
   * steps that downloadPackage enqueues.
   */
  private LiveData<List<WorkInfo>> packageWorkInfo;
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();
  private final CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
  // Shared by every paging transform; shut down in onCleared.
  private final ExecutorService pagingExecutor = Executors.newFixedThreadPool(4);
  /**
   * Input for getPackageQuerySearchResults; each new value starts a new repository query.
   */
  private MutableLiveData<String> searchPackageQuery = new MutableLiveData<>();
  private MutableLiveData<String> filter = new MutableLiveData<>();
  /**
   * Input for getChipChoiceResults: the value "apps" selects one set of formats, and any other
   * value selects the second set.
   */
  MutableLiveData<String> chipChoice=new MutableLiveData<>();
  private MutableLiveData<String> mutableSymmetricKey = new MutableLiveData<>();
  private MutableLiveData<Boolean> isShowAnswersAsStudentEnabled = new MutableLiveData<>();
  private MutableLiveData<Boolean> isShowAnswersAsStudentOfIndividualTeacher = new MutableLiveData<>();
  /**
   * Wrappers keyed by package id, filled by setItemWrapper and read back by getItemWrapperForItem.
   */
  private HashMap<Integer, ItemWrapper> map = new HashMap<>();
  /**
   * SingleLiveEvent, so each URL result is delivered once rather than replayed to later observers.
   */
  private SingleLiveEvent<Resource<String>> ziptaleUrl = new SingleLiveEvent<>();
  private SingleLiveEvent<Resource<String>> platformUrl = new SingleLiveEvent<>();

  public LibraryViewModel(Application application, Repository repository) {
    super(application);
    this.repository = repository;
    workManager = WorkManager.getInstance(application);
    // Obtained once in the constructor, so every caller shares the same LiveData for the tagged
    // work.
    packageWorkInfo = workManager.getWorkInfosByTagLiveData("DOWNLOAD_PACKAGE");
  }

  public LiveData<Resource<String>> getZiptaleUrl() {
    return ziptaleUrl;
  }

  public LiveData<Resource<String>> getPlatformUrl() {
    return platformUrl;
  }

  public LiveData<Boolean> getIsShowAnswersAsStudentEnabled() {
    return isShowAnswersAsStudentEnabled;
  }

  public LiveData<Boolean> getIsShowAnswersAsStudentOfIndividualTeacher() {
    return isShowAnswersAsStudentOfIndividualTeacher;
  }

  public LiveData<String> getSymmetricKey() {
    return mutableSymmetricKey;
  }

  public LiveData<OfflinePackage> getOffLinePackageById(int packageId) {
    return repository.getOfflinePackageById(packageId);
  }


  public LiveData<List<WorkInfo>> getDownloadPackageWorkInfo() {
    return packageWorkInfo;
  }

  /**
   * fetches the paginated packages, keeping only the active epub3, html5, digipub and diwb ones
   *
   * @return paginated data
   */
  public LiveData<PagingData<ItemWrapper>> getPackages() {

    // Uses the saved sort preference and no query. The filter keeps an item only if its format
    // title is one of the four listed and the package is active, so an inactive epub3 item is
    // dropped and an active ziptale item is dropped too.
    pagingLiveData = repository.getPaginatedPackages(SharedPreferencesUtils.getLibraryFilterSort(), null);
    return PagingLiveData.cachedIn(
            pagingDataUi = Transformations.map(this.pagingLiveData, data ->
                    PagingDataTransforms.map(PagingDataTransforms.filter(data, pagingExecutor,
                            v -> (v.getPackage().getPackageFormat().getTitle().equals("epub3") || v.getPackage().getPackageFormat().getTitle().equals("html5") || v.getPackage().getPackageFormat().getTitle().equals("digipub") || v.getPackage().getPackageFormat().getTitle().equals("diwb")) && v.getPackage().getActive()
                    ), pagingExecutor, ItemWrapper::new)), viewModelScope
    );
  }
  public void onChipChoice(String choiceChip) {
    chipChoice.setValue(choiceChip);
  }

  /**
   * Each chip value builds a new paged stream. "apps" keeps active epub3, html5, digipub and diwb
   * items. Any other value keeps ziptale, praktika and magnilearn items and does not check the
   * active flag.
   */
  public LiveData<PagingData<ItemWrapper>> getChipChoiceResults() {
    return Transformations.switchMap(chipChoice, v ->
            PagingLiveData.cachedIn(
                    pagingDataUi = Transformations.map(pagingLiveData = repository.getPaginatedPackages(SharedPreferencesUtils.getLibraryFilterSort(), null
                    ), s -> PagingDataTransforms.map(v.equals("apps") ? PagingDataTransforms.filter(s, pagingExecutor,
                            v1 -> (v1.getPackage().getPackageFormat().getTitle().equals("epub3") || v1.getPackage().getPackageFormat().getTitle().equals("html5") || v1.getPackage().getPackageFormat().getTitle().equals("digipub") || v1.getPackage().getPackageFormat().getTitle().equals("diwb")) && v1.getPackage().getActive()
                    ) : PagingDataTransforms.filter(s, pagingExecutor,
                            v1 -> (v1.getPackage().getPackageFormat().getTitle().equals("ziptale") || v1.getPackage().getPackageFormat().getTitle().equals("praktika") || v1.getPackage().getPackageFormat().getTitle().equals("magnilearn"))
                    ), pagingExecutor, ItemWrapper::new)), viewModelScope));

  }

  public void onQueryChanged(String packageName) {
    searchPackageQuery.setValue(packageName);
  }

  /**
   * used for searching books
   *
   * @return returns a paging data
   */
  public LiveData<PagingData<ItemWrapper>> getPackageQuerySearchResults() {

    // The query value is passed as the repository's second argument, with the saved sort as the
    // first. No format filter is applied, so every matching package is wrapped.
    return Transformations.switchMap(searchPackageQuery, v -> PagingLiveData.cachedIn(
            pagingDataUi = Transformations.map(pagingLiveData = repository.getPaginatedPackages(SharedPreferencesUtils.getLibraryFilterSort(), v
            ), s -> PagingDataTransforms.map(s, pagingExecutor, ItemWrapper::new)), viewModelScope)

    );
  }

  public void setFilter(String sortBy) {
    this.filter.setValue(sortBy);
  }

  /**
   * The sort value set by setFilter is passed to the repository in place of the saved preference,
   * with no query.
   */
  public LiveData<PagingData<ItemWrapper>> getFilteredResults() {
    return Transformations.switchMap(filter, v -> PagingLiveData.cachedIn(pagingDataUi = Transformations.map(pagingLiveData = repository.getPaginatedPackages(v, null
    ), s -> PagingDataTransforms.map(s, pagingExecutor, ItemWrapper::new)), viewModelScope)
    );
  }

  /**
   * Looks the wrapper up by package id and returns null when none was stored for that id. An item
   * without a package causes a NullPointerException.
   */
  public ItemWrapper getItemWrapperForItem(Item item) {
    if (map != null) {
      Log.d(TAG, "Package Hash Map Size: " + map.size());
      Log.d(TAG, "getItemWrapperForItemId: " + item.getPackage().getId());
      Log.d(TAG, "getFromMap: " + map.get(Objects.requireNonNull(item.getPackage()).getId()));
      return map.get(Objects.requireNonNull(item.getPackage()).getId());
    }
    return null;
  }

  /**
   * Ignores a null wrapper or one whose item has no package. A later wrapper with the same package
   * id replaces the earlier one.
   */
  public void setItemWrapper(ItemWrapper item) {

    if (item != null && item.getItem().getPackage() != null) {
      map.put(item.getItem().getPackage().getId(), item);
    }
  }

  public void clearItemWrapper() {
    map.clear();
  }

  /**
   * The download needs a connected network and storage that is not low, while the unzip step needs
   * only the storage condition. The unzip request is chained after the download, so it starts only
   * once the download succeeds, and WorkManager passes the download's output data to it as input.
   * The extra tag is per package; for example, id 42 gives "PACKAGE_42".
   */
  public void downloadPackage(int id, String downloadUrl) {
    Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresStorageNotLow(true)
            .build();

    // Keeping results for only one second makes finished work eligible for pruning almost at once.
    OneTimeWorkRequest downloadPackageRequest = new OneTimeWorkRequest.Builder(DownloadLibraryWorker.class)
            .keepResultsForAtLeast(1, TimeUnit.SECONDS)
            .setConstraints(constraints)
            .setInputData(createInputDataForDownloadPackageWorker(id, downloadUrl))
            .addTag("DOWNLOAD_PACKAGE")
            .addTag("PACKAGE_" + id)
            .build();

    Constraints unzipConstraints = new Constraints.Builder()
            .setRequiresStorageNotLow(true)
            .build();
    OneTimeWorkRequest unzipPackage = new OneTimeWorkRequest.Builder(UnzipPackageWorker.class)
            .setConstraints(unzipConstraints)
            .addTag("DOWNLOAD_PACKAGE")
            .build();


    // Because the unique name is fixed and the policy is REPLACE, starting a download for any
    // package cancels a chain still running for another package.
    workManager.beginUniqueWork("UNIQUE_PACKAGE_DOWNLOAD", ExistingWorkPolicy.REPLACE, downloadPackageRequest).then(unzipPackage).enqueue();
  }

  public void cancelWork() {
    // Both requests carry this tag, so this stops the download and the unzip step alike.
    workManager.cancelAllWorkByTag("DOWNLOAD_PACKAGE");
  }

  public void pruneWork() {
    // Removes finished work records, which also drops them from packageWorkInfo.
    workManager.pruneWork();
  }

  private Data createInputDataForDownloadPackageWorker(int id, String downloadUrl) {
    Data.Builder builder = new Data.Builder();
    builder.putInt("BOOK_ID", id);
    builder.putString("", downloadUrl);
    return builder.build();
  }

  /**
   * retrieves the symmetric key of the current device
   */
  public void retrieveSymmetricKey() {
    // The stored device id is parsed with Integer.parseInt, so a non-numeric value throws before
    // the request starts. postValue is used because the key arrives on an IO thread.
    repository.getSymmetricKeyOfCurrentDevice(Integer.parseInt(SharedPreferencesUtils.getCurrentDeviceId())).subscribeOn(Schedulers.io()).subscribe(symmetricKey -> {
      mutableSymmetricKey.postValue(symmetricKey);
    }, Throwable::printStackTrace);
  }

  /**
   * deletes the specific package matching the package ID
   * @param packageId package to be deleted
   */
  public void deleteSpecificPackage(int packageId) {
    // Builds the path files/packages/<id> under the app's private storage; for example, id 7 gives
    // files/packages/7. The files are removed first, then the repository record.
    File packageDirectory = new File(getApplication().getApplicationContext().getFilesDir() + File.separator + "packages" + File.separator + packageId);
    deleteRecursively(packageDirectory);
    repository.deletePackage(packageId);
  }

  /**
   * Deletes depth-first, children before their parent, because File.delete cannot remove a
   * directory that still has contents. If listFiles returns null on an I/O error, requireNonNull
   * throws. A plain file is deleted directly, and a missing path simply makes delete return false.
   */
  private void deleteRecursively(File designatedPackage) {
    if (designatedPackage != null && designatedPackage.isDirectory()) {
      for (File child : Objects.requireNonNull(designatedPackage.listFiles())) {
        deleteRecursively(child);
      }
    }
    if (designatedPackage != null) {
      designatedPackage.delete();
    }
  }

  public void getSubSchoolSettings(int subSchoolId) {
    // SHOW_ANSWERS_STUDENT_SETTING_ID is both requested and filtered for. Each match sets the flag on the main thread,
    // so the last one wins; with no match the value stays unchanged.
    compositeDisposable.add(repository.getSubSchoolSettingsById(AppConstants.SHOW_ANSWERS_STUDENT_SETTING_ID, subSchoolId).subscribeOn(Schedulers.io()).flatMapIterable(v -> v.body().getSubSchoolSettingsDetails())
            .filter(v -> v.getSetting_id() == AppConstants.SHOW_ANSWERS_STUDENT_SETTING_ID).map(SubSchoolSettingsDetail::getActive).observeOn(AndroidSchedulers.mainThread()).subscribe(v -> {
              Log.d(TAG, "getSubSchoolSettings: " + v);
              isShowAnswersAsStudentEnabled.setValue(v);
            }, Throwable::printStackTrace)
    );
  }

  /**
   * Follows the same pattern as getSubSchoolSettings, but for an individual teacher. Only settings
   * whose id matches are kept, the last match decides the flag, and with no match the value stays
   * unchanged.
   */
  public void getIndividualTeacherSettings(int individualTeacherId) {
    compositeDisposable.add(repository.getIndividualTeacherSettingsById(AppConstants.SHOW_ANSWERS_STUDENT_SETTING_ID, individualTeacherId).subscribeOn(Schedulers.io()).flatMapIterable(v -> v.body().getIndividualTeacherSettings())
            .filter(v -> v.getSetting_id() == AppConstants.SHOW_ANSWERS_STUDENT_SETTING_ID).map(IndividualTeacherSetting::getActive)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(v -> {
              Log.d(TAG, "getIndividualTeacherStudent:" + v);
              isShowAnswersAsStudentOfIndividualTeacher.setValue(v);
            }, Throwable::printStackTrace)
    );
  }

  public void readOnlineZiptales(int id) {
    // Takes the URL from the platform response. Any failure, including a missing response body,
    // reaches the error callback and is delivered as Resource.error with the exception's message.
    compositeDisposable.add(repository.getPlatforms(id).subscribeOn(Schedulers.io())
            .map(v -> v.body().getUrl()).observeOn(AndroidSchedulers.mainThread()).subscribe(v -> ziptaleUrl.setValue(Resource.success(v)),
                    e -> ziptaleUrl.setValue(Resource.error(e.getMessage()))
            )
    );
  }

  public void readPlatforms(int id) {
    // The two branches are independent. A "student" with both a sub-school id and an
    // individual-teacher id set starts two launches, and each result is posted to platformUrl.
    // Roles outside those tested start nothing.
    if (SharedPreferencesUtils.getSubSchoolId() != -1 && (
            SharedPreferencesUtils.getSavedRole().equals("school master") || SharedPreferencesUtils.getSavedRole().equals("school manager") || SharedPreferencesUtils.getSavedRole().equals("student") || SharedPreferencesUtils.getSavedRole().equals("teacher")
    )) {
      compositeDisposable.add(repository.getPlatforms(id).subscribeOn(Schedulers.io())
              .flatMap(v -> repository.getAllClasses(SharedPreferencesUtils.getSubSchoolId()).toObservable(), (v, v2) -> new CustomPlatform(v.body().getToken(), v2.body().getClassItems()))
              .flatMap(v -> repository.getUserInfo(SharedPreferencesUtils.getUserId()).toObservable(),
                      (v, v2) -> new CustomFinalPlatform(v.getToken(), v.getSubSchoolClasses(), v2.body().getUser().getFull_name() != null ? v2.body().getUser().getFull_name() : v2.body().getUser().getUsername()))
              .map(v -> {
                    List<Integer> classIds = new ArrayList<>();
                    for (ClassItem classItem : v.getSubSchoolClasses()) {
                      classIds.add(classItem.getId());
                    }
                    // The school branch passes the school id and the constant 1. The
                    // individual-teacher chains below pass that teacher's id and 2.
                    return new CreateMagniLearnLaunch(classIds, v.getFullName(), v.getToken(), SharedPreferencesUtils.getSchoolId(), 1);
                  }
              ).flatMap(repository::createMagniLearnLaunch)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(v -> {
                        platformUrl.setValue(Resource.success(v.body().getUrl()));
                      }, e -> platformUrl.setValue(Resource.error(e.getMessage()))
              )
      );
    }
    if (SharedPreferencesUtils.getIndividualTeacherId() != -1) {
      // The "individual teacher" and "student" sub-branches build the same chain. Any other role
      // with an individual-teacher id starts nothing.
      if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
        compositeDisposable.add(repository.getPlatforms(id).subscribeOn(Schedulers.io())
                .flatMap(v -> repository.getAllIndividualTeacherClasses(), (v, v2) -> new CustomIndividualTeacherPlatform(v.body().getToken(), v2.body().getIndividualTeacherClasses()))
                .flatMap(v -> repository.getUserInfo(SharedPreferencesUtils.getUserId()).toObservable(),
                        (v, v2) -> new CustomFinalIndividualTeacherPlatform(v.getToken(), v.getIndividualTeacherClassList(), v2.body().getUser().getFull_name() != null ? v2.body().getUser().getFull_name() : v2.body().getUser().getUsername()))
                .map(v -> {
                      List<Integer> classIds = new ArrayList<>();
                      for (IndividualTeacherClass classItem : v.getSubSchoolClasses()) {
                        classIds.add(classItem.getId());
                      }
                      return new CreateMagniLearnLaunch(classIds, v.getFullName(), v.getToken(), SharedPreferencesUtils.getIndividualTeacherId(), 2);
                    }
                ).flatMap(repository::createMagniLearnLaunch)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                          platformUrl.setValue(Resource.success(v.body().getUrl()));
                        }, e -> platformUrl.setValue(Resource.error(e.getMessage()))
                )
        );
      } else if (SharedPreferencesUtils.getSavedRole().equals("student")) {
        compositeDisposable.add(repository.getPlatforms(id).subscribeOn(Schedulers.io())
                .flatMap(v -> repository.getAllIndividualTeacherClasses(), (v, v2) -> new CustomIndividualTeacherPlatform(v.body().getToken(), v2.body().getIndividualTeacherClasses()))
                .flatMap(v -> repository.getUserInfo(SharedPreferencesUtils.getUserId()).toObservable(),
                        (v, v2) -> new CustomFinalIndividualTeacherPlatform(v.getToken(), v.getIndividualTeacherClassList(), v2.body().getUser().getFull_name() != null ? v2.body().getUser().getFull_name() : v2.body().getUser().getUsername()))
                .map(v -> {
                      List<Integer> classIds = new ArrayList<>();
                      for (IndividualTeacherClass classItem : v.getSubSchoolClasses()) {
                        classIds.add(classItem.getId());
                      }
                      return new CreateMagniLearnLaunch(classIds, v.getFullName(), v.getToken(), SharedPreferencesUtils.getIndividualTeacherId(), 2);
                    }
                ).flatMap(repository::createMagniLearnLaunch)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                          platformUrl.setValue(Resource.success(v.body().getUrl()));
                        }, e -> platformUrl.setValue(Resource.error(e.getMessage()))
                )
        );
      }
    }
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // clear disposes the pending subscriptions, so no callback writes to LiveData after the
    // ViewModel is gone. shutdown then stops the executor from taking new paging tasks.
    compositeDisposable.clear();
    pagingExecutor.shutdown();
  }

}
