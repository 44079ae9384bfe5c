/*
 * Central data-access singleton for the app: it turns screen requests into calls on two Retrofit
 * service instances built once per process, into Room reads and writes through DigiDatabase, and
 * into Paging 3 LiveData streams. Many methods first read the saved role from
 * SharedPreferencesUtils. Role "individual teacher" usually selects the individual-teacher id as
 * the owner, and other roles usually select the sub-school id. Because one instance is shared, it
 * also carries in-memory state between screens: an FCM token, package id and IV, a progress
 * filter, and the latest paging source of several lists. getInstance must run first, and each
 * invalidate method works only after its matching paginated getter has produced a source.
 */
package com.lorriza.android.data.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.lorriza.android.api.AlternateRetrofitInstance;
import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.api.RetrofitInstance;
import com.lorriza.android.data.customModels.assignments.CustomAssignmentsModel;
import com.lorriza.android.data.customModels.progressFilterModel.ProgressFilterBuilder;
import com.lorriza.android.data.local.db.DigiDatabase;
import com.lorriza.android.data.local.db.PackageDao;
import com.lorriza.android.data.local.roomModels.individualTeacherService.UIModelIndividualTeacherAttempt;
import com.lorriza.android.data.local.roomModels.individualTeacherService.individualTeacherClassStudentsResponse.IndividualTeacherClassStudentsResponse;
import com.lorriza.android.data.local.roomModels.packageService.Item;
import com.lorriza.android.data.local.roomModels.packageService.attempts.SaveAttempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.UIModelAttempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.UIModelMemberAttempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.classUsersFilteredByUserId.ClassUsersFiltered;
import com.lorriza.android.data.local.roomModels.userService.Device;
import com.lorriza.android.data.local.roomModels.userService.User;
import com.lorriza.android.data.pagingSource.AssignmentsPagingSource;
import com.lorriza.android.data.pagingSource.BadgesPagingSource;
import com.lorriza.android.data.pagingSource.ClassWorkPagingSource;
import com.lorriza.android.data.pagingSource.EssaysPagingSource;
import com.lorriza.android.data.pagingSource.HomeWorkPagingSource;
import com.lorriza.android.data.pagingSource.IndividualTeacherClassUsersPagingSource;
import com.lorriza.android.data.pagingSource.IndividualTeacherClassWorkPagingSource;
import com.lorriza.android.data.pagingSource.IndividualTeacherHomeWorkPagingSource;
import com.lorriza.android.data.pagingSource.MissionsPagingSource;
import com.lorriza.android.data.pagingSource.NotificationPagingSource;
import com.lorriza.android.data.pagingSource.OnlineLessonsPagingSource;
import com.lorriza.android.data.pagingSource.StudentBadgesPagingSource;
import com.lorriza.android.data.pagingSource.StudentMissionsPagingSource;
import com.lorriza.android.data.pagingSource.StudentsEssaysPagingSource;
import com.lorriza.android.data.pagingSource.UsersPagingSource;
import com.lorriza.android.data.remote.model.packageService.AssignmentExercise;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.activatePackage.ActivatePackage;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.assignBadge.AssignBadgeBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createAttempt.CreateAttempt;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createClassMission.CreateClassMissionBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createEssay.CreateStudentEssay;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createEssay.CreateTeacherEssay;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createEssay.SubmitMarkedStudentEssay;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createOnlineLesson.CreateOnlineLessonBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createSupportTicket.SupportTicket;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.editAssignment.EditAssignmentBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.editClassWorkNote.EditClassWorkBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.editDevice.EditDevice;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.editEssay.EditEssayBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.editHomeWorkNote.EditHomeWorkBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.editOnlineLesson.EditOnlineLessonBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.launchPlatforms.CreateMagniLearnLaunch;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.loginRequestModels.LoginExistingUser;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.packageServiceRequests.ForgotPasswordRequestBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.packageServiceRequests.RedeemCodeRequestBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests.CreateClassWorkNotes;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests.CreateHomeWorkNotes;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests.CreateSchoolAssignmentRequestBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests.ValidateSchoolCodeBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateConsent.CreateConsent;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateUserByIdRequestBody.UpdateUser;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateUserByIdRequestBody.UpdateUserByIdBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.DeleteUserAccount;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.DeleteUserById;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Forgot;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.ForgotBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.ForgotEmail;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.ForgotPasswordEmailBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.ForgotPasswordValidationBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.IndividualTeacher;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Join;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.ResetPassBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.School;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.UserCreateData;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Validate;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.ValidationData;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.activitiesByIdResponse.ActivitiesByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.activitiesResponse.ActivitiesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.allBadgesResponse.BadgeItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels.AttemptsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.badgesResponse.StudentBadgeItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classMissionsResponse.ClassMissionItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classUsersResponse.ClassUsersResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse.ClassesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classworkResponse.ClassWorkItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.devicesResponse.DevicesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.UrlForPackage;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.UrlForVideo;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.homeWorkResponse.HomeWorkItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassResponse.IndividualTeacherClassResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassWorks.IndividualTeacherClassWorkItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherDetails.IndividualTeacherResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherHomeWorks.IndividualTeacherHomeWorkItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherSettings.IndividualTeacherSettingsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsResponse.LessonsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.levelsResponse.LevelsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.loginResponseModels.LoginResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.masterMissions.MasterMissions;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.moduleByIdResponse.ModuleByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.modulesResponse.ModulesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.notificationsResponse.UserNotification;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.onlineLessons.OnlineLessonItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.PackageReadByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.PackagesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.UserIdHashFromRedeemCode;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.platformsResponse.MagniLearnResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.platformsResponse.PlatformsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse.SchoolYearsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.skillTypesResponse.SkillTypesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.stars.StarsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.staticResponse.StaticResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.stats.StatsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse.StudentEssayById;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse.StudentEssaysResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolSettingsResponse.SubSchoolSettingsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse.SubSchoolsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subjectsResponse.SubjectsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse.EssayItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.UserByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.usersResponse.DigiBookUser;
import com.lorriza.android.data.remoteMediators.AttemptRemoteMediator;
import com.lorriza.android.data.remoteMediators.IndividualTeacherAttemptRemoteMediator;
import com.lorriza.android.data.remoteMediators.MemberAttemptRemoteMediator;
import com.lorriza.android.data.remoteMediators.PackageRemoteMediator;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Methods that return Single or Observable only build the Retrofit call; no request is sent until
 * a caller subscribes, so the caller chooses threads and handles errors.
 */
public class Repository {

    private static final String TAG = "Repository";
    /**
     * Base page size for the network-backed lists. PagingConfig receives it as page size 30,
     * prefetch distance 60 (times two) and initial load 90 (times three).
     */
    private static final int PER_PAGE_ITEMS = 30;
    /**
     * volatile is what makes the double-checked locking in getInstance work: a thread that sees a
     * non-null value also sees a fully built Repository.
     */
    private static volatile Repository instance;
    /**
     * Built when the class is initialised, before any instance exists, and shared by every call
     * that is not an offline download.
     */
    private static final DigiBooksService digiBooksService = RetrofitInstance.getRetrofitInstance().getDigitalService();
    /**
     * Second service instance, used only by the offline package and video methods
     * (getBookPackageForOfflineReading through downloadVideoFromUrl).
     */
    private static final DigiBooksService ALTERNATE_DIGI_BOOKS_SERVICE =
            AlternateRetrofitInstance.getAlternateRetrofitInstance().getDigitalService();
    /**
     * Room database obtained in the constructor. Most writes are posted to its query executor, so
     * they return at once and finish later on a background thread.
     */
    private final DigiDatabase digiDatabase;
    private final PackageDao packageDao;
    /**
     * Held only in memory on the singleton, so it is empty again after a process restart until
     * saveFcmTokenForDevice runs.
     */
    private String FCM_TOKEN = "";
    /**
     * Set by savePackageParams and read back through getPackageId and getPackageIv; it stays 0 and
     * null until the first save.
     */
    private int packageId;
    private String packageIv;
    /**
     * Null until saveProgressFilters is called; getProgressFilterBuilder returns whatever was
     * stored last.
     */
    private ProgressFilterBuilder progressFilterBuilder;
    /**
     * These fields hold the paging source most recently created by each Pager factory, so that the
     * invalidate methods can tell that exact source to reload. Each factory call replaces the
     * previous value.
     */
    private IndividualTeacherClassWorkPagingSource individualTeacherClassWorkPagingSource;
    private IndividualTeacherHomeWorkPagingSource individualTeacherHomeWorkPagingSource;
    private MissionsPagingSource missionsPagingSource;
    private OnlineLessonsPagingSource onlineLessonsPagingSource;
    private AssignmentsPagingSource assignmentsPagingSource;

    /**
     * Private so that every caller goes through getInstance; the database handle and its package
     * DAO are fetched once here.
     */
    private Repository(Application application) {
        digiDatabase = DigiDatabase.getDigiDatabase(application);
        packageDao = digiDatabase.packageDao();
    }

    /**
     * Posted to the query executor, so the row may not exist yet when this returns; observers of
     * getCurrentUser see it once Room commits.
     */
    public void insertUser(User user) {
        digiDatabase.getQueryExecutor().execute(() -> digiDatabase.userDao().insertUser(user));
    }

    /**
     * The DAO takes email last, after the country fields, so the arguments are reordered here
     * rather than passed straight through.
     */
    public void updateUser(int id,String fullName,String email,String countryName,String countryIsoCode){
        digiDatabase.getQueryExecutor().execute(()-> digiDatabase.userDao().updateUser(id,fullName,countryName,countryIsoCode,email));
    }

    /**
     * Room LiveData re-emits whenever the user table changes, including after insertUser,
     * updateUser or logout's table clear.
     */
    public LiveData<User> getCurrentUser() {
        return digiDatabase.userDao().getUser();
    }

    /**
     * Double-checked locking: the unsynchronised check skips the lock once the instance exists,
     * and the second check inside the lock stops two racing threads from each building one. The
     * application argument is used only on the very first call and ignored afterwards.
     */
    public static Repository getInstance(Application application) {
        if (instance == null) {
            synchronized (Repository.class) {
                if (instance == null) {
                    instance = new Repository(application);
                }
            }
        }
        return instance;
    }

    /**
     * The preference removal happens immediately, but clearAllTables is queued on the executor. A
     * read issued right after logout may still see old rows until that job runs.
     */
    public void logout() {
        SharedPreferencesUtils.removeSpecificSharedPreferences();
        digiDatabase.getQueryExecutor().execute(digiDatabase::clearAllTables);
    }

    public Single<Response<LoginResponse>> login(LoginExistingUser loginExistingUser) {
        return digiBooksService.loginExistingUser(loginExistingUser);
    }

    public Single<Response<UserByIdResponse>> getUserInfo(int id) {
        return digiBooksService.getUserInfoById(id);
    }

    public Single<Response<Void>> forceUpdatePassword(Integer id, UpdateUser password) {
        return digiBooksService.updateUserPassword(id, password);
    }

    /**
     * All sign-up sections are wrapped into one UserCreateData with the token first, so the server
     * receives a single body. Any section may be whatever the caller passes, including null.
     */
    public Single<Response<Void>> signUp(com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.User user,
                                         com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Package aPackage,
                                         Join join, School school, IndividualTeacher individualTeacher, String token) {
        UserCreateData userCreateData = new UserCreateData(token, user, aPackage, join, school, individualTeacher);
        return digiBooksService.createUser(userCreateData);
    }

    /**
     * The same Validate type carries both fields. Here the email slot is null, and validateEmail
     * below fills the other slot instead; each goes to its own endpoint.
     */
    public Single<Response<Void>> validateUsername(String username) {
        Validate validate = new Validate(username, null);
        ValidationData data = new ValidationData(validate);
        return digiBooksService.validateUserName(data);
    }

    public Single<Response<Void>> validateEmail(String email) {
        Validate validate = new Validate(null, email);
        ValidationData data = new ValidationData(validate);
        return digiBooksService.validateEmail(data);
    }

    /**
     * This Validate comes from the package-service models, not the user-service one above. The
     * token sits beside it in the outer body, not inside it.
     */
    public Single<Response<Void>> validateRedeemCode(String code, String token) {
        com.lorriza.android.data.remote.model.retrofitModels.requestModels.packageServiceRequests.Validate
                validate =
                new com.lorriza.android.data.remote.model.retrofitModels.requestModels.packageServiceRequests.Validate(code);
        RedeemCodeRequestBody redeemCodeRequestBody = new RedeemCodeRequestBody(token, validate);
        return digiBooksService.validateRedeemCode(redeemCodeRequestBody);
    }

    /**
     * Unlike the redeem-code check, this body carries no token, only the wrapped code.
     */
    public Single<Response<Void>> validateSchoolCode(String code) {
        com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests.Validate validate =
                new com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests.Validate(code);
        ValidateSchoolCodeBody validateSchoolCodeBody = new ValidateSchoolCodeBody(validate);
        return digiBooksService.validateSchoolCode(validateSchoolCodeBody);
    }

    public Single<Response<StaticResponse>> getContent(Integer type) {
        return digiBooksService.getStaticContent(type);
    }

    /**
     * The list shown comes from Room (packageDao) while PackageRemoteMediator, given the database
     * and the service, is what Paging asks to fetch more when local data runs out. sortType
     * chooses which DAO query serves the pages.
     */
    public LiveData<PagingData<Item>> getPaginatedPackages(String sortType, String searchFilter) {
        // Builds a SQL LIKE pattern. A null filter gives "%%", which matches every title, and
        // "math" gives "%math%". The mediator still receives the raw searchFilter, which may be
        // null.
        String query = (searchFilter == null ) ?  "%%" : "%" + searchFilter + "%";
        // A null sort falls back to the title-ascending key, so the first branch below is taken.
        if (sortType == null) {
            sortType = "Package" + ".title.asc";
        }
        // Only the exact string "Package.title.asc" uses pagingSource. Any other value, including
        // a typo, goes to pagingSorted, and the chosen sortType is also handed to the mediator.
        if (sortType.equals("Package" + ".title.asc")) {
            // Page size 10, prefetch distance 10, no placeholders, initial load 30. The null
            // argument is the initial key, so loading starts from the beginning.
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(10, 10, false, 30),
                    null,
                    new PackageRemoteMediator(digiDatabase, digiBooksService, sortType, searchFilter),
                    () -> packageDao.pagingSource(query)));
        } else {
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(10, 10, false, 30),
                    null,
                    new PackageRemoteMediator(digiDatabase, digiBooksService, sortType, searchFilter),
                    () -> packageDao.pagingSorted(query)));
        }
    }

    /**
     * Uses the alternate service instance, as do the next four methods; the rest of the class uses
     * the main one.
     */
    public Observable<Response<UrlForPackage>> getBookPackageForOfflineReading(int id) {
        return ALTERNATE_DIGI_BOOKS_SERVICE.getPackageForOfflineReading(id);
    }

    public Observable<Response<com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.OfflinePackage>> getIntermediateUrl(String packageUrl) {
        return ALTERNATE_DIGI_BOOKS_SERVICE.getPackageDownloadUrl(packageUrl);
    }

    /**
     * Returns the raw ResponseBody rather than a parsed model, so the caller reads and stores the
     * bytes itself. downloadVideoFromUrl below does the same for videos.
     */
    public Observable<ResponseBody> downloadPackageFromUrl(String url) {
        return ALTERNATE_DIGI_BOOKS_SERVICE.downloadPackage(url);
    }

    /**
     * Takes the same kind of id and IV values that savePackageParams keeps on this instance, along
     * with the video file name.
     */
    public Observable<Response<UrlForVideo>> getVideoUrl(int packageId,String packageIv,String videoFile){
        return ALTERNATE_DIGI_BOOKS_SERVICE.getVideoUrl(packageId,packageIv,videoFile);
    }

    public Observable<ResponseBody> downloadVideoFromUrl(String videoUrl){
        return  ALTERNATE_DIGI_BOOKS_SERVICE.downloadVideo(videoUrl);
    }

    /**
     * insertOrReplace means saving a package with an existing key overwrites the stored row. The
     * write is queued on the executor.
     */
    public void insertOfflinePackage(com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.OfflinePackage offlinePackage) {
        digiDatabase.getQueryExecutor().execute(() -> digiDatabase.offlinePackageDao()
                .insertOrReplace(offlinePackage));
    }

    public LiveData<com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.OfflinePackage> getOfflinePackageById(int id) {
        return digiDatabase.offlinePackageDao().getOfflinePackageDetails(id);
    }

    public Single<Response<Void>> updateUser(int id, com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateUserByIdRequestBody.User user) {
        UpdateUserByIdBody updateUserByIdBody = new UpdateUserByIdBody(user);
        return digiBooksService.updateUser(id, updateUserByIdBody);
    }

    /**
     * Queued on the executor; getUserDevices observers see the new rows once the insert commits.
     */
    public void insertDevices(List<Device> deviceList) {
        digiDatabase.getQueryExecutor().execute(() -> digiDatabase.deviceDao().insertAll(deviceList));
    }

    public LiveData<List<Device>> getUserDevices() {
        return digiDatabase.deviceDao().getDeviceList();
    }

    /**
     * Room runs this Single on whatever scheduler the subscriber picks; the key is read from the
     * local device table, not the server.
     */
    public Single<String> getSymmetricKeyOfCurrentDevice(int deviceId) {
        return digiDatabase.deviceDao().getSymmetricKey(deviceId);
    }

    public LiveData<List<AssignmentExercise>> getSelectedExercises() {
        return digiDatabase.assignmentDao().getExerciseList();
    }

    /**
     * Deletion and insertion happen inside one DAO call, so the exercise list is replaced as a
     * whole.
     */
    public void deleteAndInsertTransaction(List<AssignmentExercise> assignmentExerciseList) {
        digiDatabase.getQueryExecutor().execute(() -> digiDatabase.assignmentDao().deleteAndInsert(assignmentExerciseList));
    }

    /**
     * Only the server-side delete. The local row is removed separately through deleteDeviceFromDb,
     * so a caller wanting both must call both.
     */
    public Single<Response<Void>> deleteDevice(int id) {
        return digiBooksService.deleteDevice(id);
    }

    public void deleteDeviceFromDb(int id) {
        digiDatabase.getQueryExecutor().execute(() -> digiDatabase.deviceDao().deleteDeviceByID(id));
    }

    /**
     * The id list is handed to the DAO unchanged; how rows are matched against it is decided in
     * the DAO.
     */
    public void syncDevices(List<Integer> idList) {
        digiDatabase.getQueryExecutor().execute(() -> digiDatabase.deviceDao().syncDevices(idList));

    }

    /**
     * Returns a plain List, so Room runs the query on the calling thread. Room refuses main-thread
     * queries unless the database allows them, so call this from a background thread.
     */
    public List<Item> getAvailablePackages() {
        return digiDatabase.packageDao().getAvailablePackages();
    }

    public Single<Response<PackageReadByIdResponse>> getOnlineRead(int packageId) {
        return digiBooksService.onlineRead(packageId);
    }

    /**
     * Same package-read request as getOnlineRead, returned as an Observable for callers that chain
     * it with other Observables.
     */
    public Observable<Response<PackageReadByIdResponse>> getOnlinePackageData(int packageId) {
        return digiBooksService.onlinePackageRead(packageId);
    }

    /**
     * cookies must hold at least three entries. Entries 0, 1 and 2 are sent as three separate
     * values, and any further entries are ignored. A shorter list throws IndexOutOfBoundsException
     * before any request is built.
     */
    public Single<Response<com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Package>> getOpf(String opfUrl
            , List<String> cookies) {
        String policy = cookies.get(0);
        String signature = cookies.get(1);
        String keyPairId = cookies.get(2);
        // Logs only the number of cookies, never their values.
        Log.i("repository:", "getOpf: cookies received: " + cookies.size());
        return digiBooksService.getOpf(opfUrl, policy, signature, keyPairId);
    }


    /**
     * Same three-cookie rule as getOpf: at least three entries are required, and only the first
     * three are used. This variant returns an Observable instead of a Single.
     */
    public Observable<Response<com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Package>> getOpfCookies(String opfUrl
            , List<String> cookies) {
        String policy = cookies.get(0);
        String signature = cookies.get(1);
        String keyPairId = cookies.get(2);

        return digiBooksService.getOpfCookies(opfUrl, policy, signature, keyPairId);
    }

    public Single<Response<LevelsResponse>> getAllLevels(int perPage, int subSchoolId, int active) {
        return digiBooksService.getAllLevels(perPage, subSchoolId, active);
    }

    /**
     * The owner id follows the role, and the remaining arguments are fixed: 1, 0 and sort
     * "date.asc". getRole must return a non-null string, or equals throws.
     */
    public Single<Response<LessonsResponse>> getAllLessons() {
        String role = SharedPreferencesUtils.getSavedRole();
        Integer ownerID;
        if(role.equals("individual teacher")){
            ownerID = SharedPreferencesUtils.getIndividualTeacherId();        }
        else { ownerID = SharedPreferencesUtils.getSubSchoolId(); }
        return digiBooksService.getAllLessons(1, 0, "date.asc", ownerID);
    }

    /**
     * Three branches pick both the paging source class and the id. Student gets
     * StudentsEssaysPagingSource with the individual-teacher id, individual teacher gets
     * EssaysPagingSource with the same id, and every other role gets EssaysPagingSource with the
     * sub-school id.
     */
    public LiveData<PagingData<EssayItem>> getPaginatedEssays() {
        Integer id;
        String role = SharedPreferencesUtils.getSavedRole();

        if(role.equals("student")){
            id = SharedPreferencesUtils.getIndividualTeacherId();
            // The id is read once here and captured by the factory, so a refresh creates a new
            // source with the same id; a changed preference needs a new call to this method.
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2, false, PER_PAGE_ITEMS * 3), () -> new StudentsEssaysPagingSource(digiBooksService, id)));
        }
        else if(role.equals("individual teacher")) {
            id = SharedPreferencesUtils.getIndividualTeacherId();
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2, false, PER_PAGE_ITEMS * 3), () -> new EssaysPagingSource(digiBooksService, id)));
        }
        else {
            id = SharedPreferencesUtils.getSubSchoolId();
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2, false, PER_PAGE_ITEMS * 3), () -> new EssaysPagingSource(digiBooksService, id)));
        }
    }

    public Single<Response<Void>> createSchoolAssignment(CreateSchoolAssignmentRequestBody body) {
        return digiBooksService.createSchoolAssignment(body);
    }

    /**
     * Only the deadline is sent in the body; the assignment id goes separately as the first
     * argument.
     */
    public Single<Response<Void>> editAssignment(int assignmentId, int deadline) {
        return digiBooksService.editAssignment(assignmentId, new EditAssignmentBody(deadline));
    }

    public Single<Response<Void>> deleteAssignment(int assignmentId) {
        return digiBooksService.deleteAssignment(assignmentId);
    }

    /**
     * An empty term is sent as null with sort "", while any other term uses title-ascending sort.
     * A null searchTerm throws NullPointerException at isEmpty.
     */
    public Single<Response<PackagesResponse>> searchPackage(String searchTerm) {
        if (searchTerm.isEmpty()) {
            searchTerm = null;
            return digiBooksService.searchPackage(1, 0, "", searchTerm);
        }
        return digiBooksService.searchPackage(1, 0, "Package.title.asc", searchTerm);
    }

    /**
     * The username and code are wrapped in Forgot, and the token sits beside it in the outer body.
     */
    public Single<Response<Void>> forgotPasswordValidation(String username, String code, String token) {
        Forgot forgot = new Forgot(username, code);
        ForgotPasswordValidationBody forgotPasswordValidationBody = new ForgotPasswordValidationBody(token, forgot);
        return digiBooksService.checkValidation(forgotPasswordValidationBody);
    }

    /**
     * Uses the Forgot class from the package-service models, a different type from the one in
     * forgotPasswordValidation, with the same username, code and token layout.
     */
    public Single<Response<UserIdHashFromRedeemCode>> getHashFromCode(String username, String code, String token) {
        ForgotPasswordRequestBody forgotPasswordRequestBody =
                new ForgotPasswordRequestBody(token, new com.lorriza.android.data.remote.model.retrofitModels
                        .requestModels.packageServiceRequests.Forgot(username, code));
        return digiBooksService.getUserIdHashFromRedeemCode(forgotPasswordRequestBody);
    }

    /**
     * Unlike most calls here the response body is typed as String, and no token is sent.
     */
    public Single<Response<String>> resetPass(String username, String hash, String password) {
        ForgotBody forgotBody = new ForgotBody(username, hash, password);
        ResetPassBody resetPassBody = new ResetPassBody(forgotBody);
        return digiBooksService.resetPassword(resetPassBody);
    }

    /**
     * The reCAPTCHA token goes in the outer body beside the wrapped email.
     */
    public Single<Response<Void>> sendEmailForPassReset(String email, String recaptchaToken) {
        ForgotEmail forgotEmail = new ForgotEmail(email);
        ForgotPasswordEmailBody forgotPasswordEmailBody = new ForgotPasswordEmailBody(recaptchaToken, forgotEmail);
        return digiBooksService.sendEmailForPassReset(forgotPasswordEmailBody);
    }

    public Observable<Response<SubSchoolsResponse>> getSubSchools(int page) {
        return digiBooksService.getAllAvailableSubSchools(page);
    }

    /**
     * The saved sub-school id is sent in its string form; for example, id 12 goes out as "12".
     */
    public Observable<Response<SchoolYearsResponse>> getSchoolYears(int page) {
        String role = SharedPreferencesUtils.getSavedRole();
        if (role.equals("student") ||
                role.equals("teacher") ||
                role.equals("school master") ||
                role.equals("school manager")) {

            return digiBooksService.getAllSchoolYears(page,
                    String.valueOf(SharedPreferencesUtils.getSubSchoolId()));
        }

        return digiBooksService.getAllSchoolYears(page,
                String.valueOf(SharedPreferencesUtils.getSubSchoolId()));
    }

    /**
     * The arguments depend on the role. Teacher and other roles ask for the given page of classId,
     * while a student's request ignores page and classId and asks for page 1 filtered by their own
     * user id.
     */
    public Observable<Response<ClassUsersResponse>> getClassUsers(int page, Integer classId) {
        String role = SharedPreferencesUtils.getSavedRole();
        if (role.equals("teacher")) {
            return digiBooksService.getAllClassUsers(page, null, classId, null, null);
        } else if (role.equals("student")) {
            return digiBooksService.getAllClassUsers(1, null, null, SharedPreferencesUtils.getUserId(), null);
        }else {
            return digiBooksService.getAllClassUsers(page, null, classId, null, null);
        }
    }


    /**
     * The owner id is chosen by role as elsewhere and then sent as a string. The other arguments
     * pass through unchanged.
     */
    public Observable<Response<AttemptsResponse>> getAttempts(int page, int per_page, int class_user_id, String sort, int activity_id) {
        String role = SharedPreferencesUtils.getSavedRole();
        Integer ownerId;
        if(role.equals("individual teacher")){
            ownerId = SharedPreferencesUtils.getIndividualTeacherId();
        }else {
            ownerId = SharedPreferencesUtils.getSubSchoolId();
        }
        return digiBooksService.getAllAttempts(page, per_page, String.valueOf(ownerId),
                class_user_id, sort, activity_id);
    }

    /**
     * Fixed arguments 1 and 0 come before the setting and sub-school ids; the individual-teacher
     * variant below uses the same pattern.
     */
    public Observable<Response<SubSchoolSettingsResponse>> getSubSchoolSettingsById(int settingId, int subSchoolId) {
        return digiBooksService.getAllSubSchoolSettings(1, 0, settingId, subSchoolId);
    }

    public Observable<Response<IndividualTeacherSettingsResponse>> getIndividualTeacherSettingsById(int settingId, int individualTeacherId) {
        return digiBooksService.getAllIndividualTeacherSettings(1, 0, settingId, individualTeacherId);
    }

    public Single<Response<Void>> createClassWorkNotes(CreateClassWorkNotes createClassWorkNotes) {
        return digiBooksService.createClasswork(createClassWorkNotes);
    }

    /**
     * Same body type as createClassWorkNotes but a separate endpoint; homework below is split the
     * same way.
     */
    public Single<Response<Void>> createClassWorkNotesFromIndividualTeacher(CreateClassWorkNotes createClassWorkNotes) {
        return digiBooksService.createClassWorkFromIndividualTeacher(createClassWorkNotes);
    }

    public Single<Response<Void>> createHomeWorkNotes(CreateHomeWorkNotes createHomeWorkNotes) {
        return digiBooksService.createHomeWork(createHomeWorkNotes);
    }

    public Single<Response<Void>> createHomeWorkNotesFromIndividualTeacher(CreateHomeWorkNotes createHomeWorkNotes) {
        return digiBooksService.createHomeWorkFromIndividualTeacher(createHomeWorkNotes);
    }

    public Single<Response<Void>> deleteIndividualTeacherClassWork(int classWorkId){
        return digiBooksService.deleteIndividualTeacherClassWorkById(classWorkId);
    }

    public Single<Response<Void>> deleteIndividualTeacherHomeWork(int HomeworkId) {
        return digiBooksService.deleteIndividualTeacherHomeWorkById(HomeworkId);
    }


    /**
     * The school-year id is read once when this is called. Refreshes reuse it, so after the saved
     * year changes the caller must request a new LiveData.
     */
    public LiveData<PagingData<ClassWorkItem>> getPaginatedClassWorkItems() {
        Integer schoolYearId = SharedPreferencesUtils.getCurrentSchoolYearId();
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                        false, PER_PAGE_ITEMS * 3), null,
                () -> new ClassWorkPagingSource(digiBooksService, schoolYearId))
        );
    }

    /**
     * Despite the role check, non-individual-teacher roles still get
     * IndividualTeacherClassWorkPagingSource, fed with the sub-school id.
     */
    public LiveData<PagingData<IndividualTeacherClassWorkItem>> getPaginatedClassWorkItemsForIndividualTeacher() {
        Integer ownerId;
        String role = SharedPreferencesUtils.getSavedRole();
        if(role.equals("individual teacher")){
            ownerId = SharedPreferencesUtils.getIndividualTeacherId();
        }else {
            ownerId = SharedPreferencesUtils.getSubSchoolId();
        }
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                        false, PER_PAGE_ITEMS * 3), null,
                () -> individualTeacherClassWorkPagingSource = new IndividualTeacherClassWorkPagingSource(digiBooksService, ownerId)));
    }

    /**
     * Invalidating makes the Pager call the factory again, which builds a fresh source with the
     * same captured owner id. The field is null until the Pager has first created a source, so
     * call this only after the list has started loading.
     */
    public void invalidateIndividualTeacherClassWork(){
        individualTeacherClassWorkPagingSource.invalidate();
    }

    /**
     * Same pattern as getPaginatedClassWorkItems: the school-year id is fixed at call time and
     * captured by the factory.
     */
    public LiveData<PagingData<HomeWorkItem>> getPaginatedHomeWorkItems() {
        Integer schoolYearId = SharedPreferencesUtils.getCurrentSchoolYearId();
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                        false, PER_PAGE_ITEMS * 3), null,
                () -> new HomeWorkPagingSource(digiBooksService, schoolYearId))
        );
    }


    /**
     * Mirrors the class-work version: owner id by role, and the newest source is stored for
     * invalidateIndividualTeacherHomeWork.
     */
    public LiveData<PagingData<IndividualTeacherHomeWorkItem>> getPaginatedHomeWorkItemsForIndividualTeacher() {
        Integer ownerId;
        String role = SharedPreferencesUtils.getSavedRole();
        if(role.equals("individual teacher")){
            ownerId = SharedPreferencesUtils.getIndividualTeacherId();
        }else {
            ownerId = SharedPreferencesUtils.getSubSchoolId();
        }
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                        false, PER_PAGE_ITEMS * 3), null,
                () -> individualTeacherHomeWorkPagingSource = new IndividualTeacherHomeWorkPagingSource(digiBooksService, ownerId)));
    }

    /**
     * Same ordering rule as the class-work invalidate: it needs a source already created by the
     * Pager.
     */
    public void invalidateIndividualTeacherHomeWork(){
        individualTeacherHomeWorkPagingSource.invalidate();
    }

    /**
     * The date is an int, sent together with the notes; the record id travels separately from the
     * body.
     */
    public Single<Response<Void>> editHomeWorkNote(int id, int date, String notes) {
        return digiBooksService.editHomeWork(id, new EditHomeWorkBody(date, notes));
    }

    public Single<Response<Void>> editClassWorkNote(int id, int date, String notes) {
        return digiBooksService.editClassWork(id, new EditClassWorkBody(date, notes));
    }

    public Single<Response<Void>> deleteHomework(int homeworkId) {
        return digiBooksService.deleteHomeWork(homeworkId);
    }

    public Single<Response<Void>> deleteClasswork(int classworkId) {
        return digiBooksService.deleteClassWork(classworkId);
    }

    /**
     * The constructor takes classId, deadline, description, subSchoolId and title in that order,
     * which differs from this method's parameter order.
     */
    public Single<Response<Void>> createTeacherEssay(int deadline, String title,
                                                     String description, int classId, int subSchoolId) {
        return digiBooksService.createTeacherEssay(new CreateTeacherEssay(classId, deadline,
                description, subSchoolId, title));
    }

    public Single<Response<ClassesResponse>> getAllClasses(Integer subSchoolId) {
        return digiBooksService.getAllClasses(subSchoolId);
    }

    public Single<Response<StudentEssaysResponse>> getStudentEssays(int essayId) {
        return digiBooksService.getStudentEssays(essayId);
    }

    public Single<Response<StudentEssayById>> getStudentEssayById(int essayId) {
        return digiBooksService.getStudentEssayById(essayId);
    }

    public Single<Response<EssayItem>> getEssayById(int essayId) {
        return digiBooksService.getEssayById(essayId);
    }


    public Single<Response<Void>> createStudentEssay(int essayId, String studentEssayText) {
        return digiBooksService.createStudentEssay(new CreateStudentEssay(essayId, studentEssayText));
    }

    /**
     * The body constructor order is grade, teacher comment, then essay text, the reverse of this
     * method's parameters.
     */
    public Single<Response<Void>> submitMarkedStudentEssay(int studentEssayId, String studentEssayText, String teacherComment, int grade) {
        return digiBooksService.submitMarkedStudentEssay(studentEssayId, new SubmitMarkedStudentEssay(grade, teacherComment, studentEssayText));
    }

    public Single<Response<Void>> deleteEssay(int id) {
        return digiBooksService.deleteEssay(id);
    }

    /**
     * Class id, description and title are copied from the existing item, so only the deadline
     * changes; the item's id selects the essay.
     */
    public Single<Response<Void>> editEssay(EssayItem essayItem, int newDeadline) {
        return digiBooksService.editEssay(essayItem.getId(), new EditEssayBody(essayItem.getClass_id()
                , newDeadline, essayItem.getDescription(), essayItem.getTitle()));
    }

    /**
     * The body takes classId, name, subSchoolId, type, url and description, a different order from
     * the parameters here.
     */
    public Single<Response<Void>> createOnlineLesson(int classId, int subSchoolId, int type, String name, String url, String description) {
        return digiBooksService.createOnlineLesson(new CreateOnlineLessonBody(classId, name, subSchoolId, type, url, description));

    }

    /**
     * The local is named subSchoolId, but for an individual teacher it holds the
     * individual-teacher id. The newest source is kept for invalidateOnlineLessonsPagingSource.
     */
    public LiveData<PagingData<OnlineLessonItem>> getPaginatedOnlineLessons() {
        String role = SharedPreferencesUtils.getSavedRole();
        Integer subSchoolId;
        if(role.equals("individual teacher")){
            subSchoolId = SharedPreferencesUtils.getIndividualTeacherId();
        }else {
            subSchoolId = SharedPreferencesUtils.getSubSchoolId();
        }
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                        false, PER_PAGE_ITEMS * 3), null,
                () -> onlineLessonsPagingSource = new OnlineLessonsPagingSource(digiBooksService, subSchoolId))
        );
    }

    /**
     * Works only after the online-lessons Pager has created its first source, as with the other
     * invalidate methods.
     */
    public void invalidateOnlineLessonsPagingSource(){
        onlineLessonsPagingSource.invalidate();
    }

    public Single<Response<Void>> deleteOnlineLesson(int lessonId) {
        return digiBooksService.deleteOnlineLesson(lessonId);
    }

    /**
     * Copies class id, name, stream URL and description from the item and puts its id in the
     * request, so callers edit the item before passing it in.
     */
    public Single<Response<Void>> editOnlineLesson(OnlineLessonItem onlineLessonItem) {
        EditOnlineLessonBody body = new EditOnlineLessonBody(
                onlineLessonItem.getClass_id(),
                onlineLessonItem.getName(),
                onlineLessonItem.getVideo_stream_url(),
                onlineLessonItem.getDescription());

        return digiBooksService.editOnlineLesson(onlineLessonItem.getId(), body);
    }

//Attempt Remote Mediator Section
    public LiveData<PagingData<UIModelAttempt>> getPaginatedAttempts(ProgressFilterBuilder filterBuilder) {
        if (filterBuilder != null) {
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                            false, PER_PAGE_ITEMS * 3), null,
                    new AttemptRemoteMediator(digiBooksService, digiDatabase,
                            filterBuilder.getSchoolYearId(), filterBuilder.getLevelId(),
                            filterBuilder.getClassId(), filterBuilder.getClassUserId(),
                            filterBuilder.getPackageId(), filterBuilder.getModuleId(),
                            filterBuilder.getActivityId(), filterBuilder.getSkillTypeId(),
                            filterBuilder.getStartDate(), filterBuilder.getEndDate(),
                            SharedPreferencesUtils.getSubSchoolId()),
                    () -> digiDatabase.attemptsDao().getPaginatedAttempts()));
        }

        // With no filter, the ten filter slots are passed as null, so only the sub-school id
        // constrains the mediator.
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                        false, PER_PAGE_ITEMS * 3), null,
                new AttemptRemoteMediator(digiBooksService, digiDatabase,
                        null, null, null, null, null,
                        null, null, null, null,
                        null, SharedPreferencesUtils.getSubSchoolId()),
                () -> digiDatabase.attemptsDao().getPaginatedAttempts()));
    }

    //Individual teacher section attempt remote mediator
    public LiveData<PagingData<UIModelIndividualTeacherAttempt>> getPaginatedAttemptsAsIndividualTeacher(ProgressFilterBuilder filterBuilder) {
        // This mediator takes no school-year or level filter, only the eight remaining fields, and
        // it is owned by the individual-teacher id instead of the sub-school id.
        if (filterBuilder != null) {
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                            false, PER_PAGE_ITEMS * 3), null,
                    new IndividualTeacherAttemptRemoteMediator(digiBooksService, digiDatabase,
                            filterBuilder.getClassId(), filterBuilder.getClassUserId(),
                            filterBuilder.getPackageId(), filterBuilder.getModuleId(),
                            filterBuilder.getActivityId(), filterBuilder.getSkillTypeId(),
                            filterBuilder.getStartDate(), filterBuilder.getEndDate(),
                            SharedPreferencesUtils.getIndividualTeacherId()),
                    digiDatabase.attemptsDao()::getPaginatedAttemptsAsIndividualTeacher));
        }

        // Without a filter, the eight filter slots are null and only the individual-teacher id is
        // passed.
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                        false, PER_PAGE_ITEMS * 3), null,
                new IndividualTeacherAttemptRemoteMediator(digiBooksService, digiDatabase,
                        null, null, null, null,
                        null, null, null,
                        null, SharedPreferencesUtils.getIndividualTeacherId()),
                digiDatabase.attemptsDao()::getPaginatedAttemptsAsIndividualTeacher));
    }

    //member section
    public LiveData<PagingData<UIModelMemberAttempt>> getPaginatedAttemptsAsMember(ProgressFilterBuilder filterBuilder) {

        // The member mediator takes all ten filter fields but no owner id, and it reads through
        // getPaginatedAttemptsAsMember.
        if (filterBuilder != null) {

            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                            false, PER_PAGE_ITEMS * 3), null,
                    new MemberAttemptRemoteMediator(digiBooksService, digiDatabase,
                            filterBuilder.getSchoolYearId(), filterBuilder.getLevelId(),
                            filterBuilder.getClassId(), filterBuilder.getClassUserId(),
                            filterBuilder.getPackageId(), filterBuilder.getModuleId(),
                            filterBuilder.getActivityId(), filterBuilder.getSkillTypeId(),
                            filterBuilder.getStartDate(), filterBuilder.getEndDate()),
                    digiDatabase.attemptsDao()::getPaginatedAttemptsAsMember));
        }

        // Ten nulls: the same filter slots as the filtered branch, all unset.
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                        false, PER_PAGE_ITEMS * 3), null,
                new MemberAttemptRemoteMediator(digiBooksService, digiDatabase,
                        null, null, null, null,
                        null, null, null, null,
                        null, null),
                digiDatabase.attemptsDao()::getPaginatedAttemptsAsMember));
    }

    public Observable<Response<UserByIdResponse>> getAllUsersInfoById(int id) {
        return digiBooksService.getAllUsersInfoById(id);
    }

    /**
     * Called with an int, Java picks this overload; an Integer argument picks the other
     * getClassUsersFiltered further down, which hits a different endpoint.
     */
    public Observable<Response<ClassUsersFiltered>> getClassUsersFiltered(int id) {
        return digiBooksService.getAllClassUsersFiltered(id);
    }

    /**
     * Served from the local attempts table, so it reflects whatever the attempt mediators have
     * stored so far.
     */
    public LiveData<Double> getAverageFromAttempts() {
        return digiDatabase.attemptsDao().getAverageFromAttempts();
    }

    public LiveData<PagingData<StudentBadgeItem>> getPaginatedStudentBadges() {
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                        false, PER_PAGE_ITEMS * 3), () -> new StudentBadgesPagingSource(digiBooksService)
        ));
    }

    /**
     * The filter is handed to BadgesPagingSource as is; a new filter requires a new call, since
     * the factory captures this value.
     */
    public LiveData<PagingData<BadgeItem>> getPaginatedBadges(String badgeFilter) {
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                        false, PER_PAGE_ITEMS * 3), () -> new BadgesPagingSource(digiBooksService, badgeFilter)
        ));
    }

    /**
     * Returns null for any role other than "student", so callers must check for null before
     * observing.
     */
    public LiveData<PagingData<ClassMissionItem>> getPaginatedStudentMissions() {
        if (SharedPreferencesUtils.getSavedRole().equals("student")) {
            Integer currentSubSchoolId = SharedPreferencesUtils.getSubSchoolId();
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                            false, PER_PAGE_ITEMS * 3), () -> new StudentMissionsPagingSource(digiBooksService, currentSubSchoolId)
            ));
        }

        return null;
    }

    /**
     * The owner id follows the role, and the newest source is stored so that
     * invalidateMissionsSource can refresh it.
     */
    public LiveData<PagingData<ClassMissionItem>> getPaginatedMissions() {
        String role = SharedPreferencesUtils.getSavedRole();
        Integer ownerId;
        if(role.equals("individual teacher")){
            ownerId = SharedPreferencesUtils.getIndividualTeacherId();
        }else {
            ownerId = SharedPreferencesUtils.getSubSchoolId();
        }
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                        false, PER_PAGE_ITEMS * 3), () -> missionsPagingSource = new MissionsPagingSource(digiBooksService, ownerId)
        ));
    }

    /**
     * The source field is null until the missions Pager first creates one, so call this only after
     * the list has been observed.
     */
    public void invalidateMissionsSource(){
        missionsPagingSource.invalidate();
    }

    public Single<Response<Void>> deleteClassMissionById(Integer classMissionId) {
        return digiBooksService.deleteClassMissionById(classMissionId);
    }

    /**
     * The first argument is fixed at 0; only the package id varies.
     */
    public Single<Response<MasterMissions>> getMasterMissions(int packageId) {
        return digiBooksService.getMasterMissions(0, packageId);
    }

    /**
     * Same sort key as a non-empty searchPackage, but with a null search and the logged-in user's
     * endpoint.
     */
    public Single<Response<PackagesResponse>> getPackages() {
        return digiBooksService.getPackagesOfLoggedInUser(1, 0, "Package.title.asc", null);
    }

    /**
     * An individual teacher sends its own id with owner type 2, and every other role sends the
     * sub-school id with owner type 1.
     */
    public Single<Response<Void>> createClassMission(int missionId) {
        Integer ownerId;
        int ownerType;
        String role = SharedPreferencesUtils.getSavedRole();
        if(role.equals("individual teacher")){
            ownerId = SharedPreferencesUtils.getIndividualTeacherId();
            ownerType = 2;
        }else {
             ownerId = SharedPreferencesUtils.getSubSchoolId();
             ownerType = 1;
        }

        // The class id comes from preferences, not from a parameter, so the class currently saved
        // there receives the mission.
        return digiBooksService.createClassMission(new CreateClassMissionBody(SharedPreferencesUtils.getClassId()
                , missionId, ownerId, ownerType));
    }

    public LiveData<PagingData<DigiBookUser>> getAllDigiBookUsers(String filter) {
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                        false, PER_PAGE_ITEMS * 3), () -> new UsersPagingSource(digiBooksService, filter)
        ));
    }

    public Single<Response<SubjectsResponse>> getSubjects() {
        return digiBooksService.getSubjects(0);
    }

    /**
     * The body constructor order is badgeId, subjectId, userId, subSchoolId. subjectId is an
     * Integer and may be passed as null.
     */
    public Single<Response<Void>> assignBadge(int userId, int badgeId, Integer subjectId, int subSchoolId) {
        return digiBooksService.assignBadge(new AssignBadgeBody(badgeId, subjectId, userId, subSchoolId));
    }

    /**
     * Same four values as saveNonSuccessfulAttempt, so a stored attempt can be resent with this
     * method.
     */
    public Single<Response<Void>> insertCreateAttempt(Long created, int score, String answers, Long activityId) {
        CreateAttempt createAttempt = new CreateAttempt(created, score, answers, activityId);
        return digiBooksService.createAttempt(createAttempt);
    }

    public Single<Response<StatsResponse>> getStats() {
        return digiBooksService.getStats();
    }

    public Single<Response<StarsResponse>> getStars() {
        return digiBooksService.getStars();
    }

    /**
     * Stored locally with -1 as the fifth SaveAttempt argument. The insert is queued on the
     * executor, so this returns before the row exists.
     */
    public void saveNonSuccessfulAttempt(Long created, int score, String answers, Long activityId) {
        digiDatabase.getQueryExecutor().execute(() -> digiDatabase.attemptsDao()
                .insertNonSuccessFulAttempt(new SaveAttempt(created, score, answers, activityId, -1)));
    }

    /**
     * The isSent value is passed to the DAO to choose which saved attempts are returned.
     */
    public Observable<List<SaveAttempt>> getSavedAttempts(int isSent) {
        return digiDatabase.attemptsDao().getSavedAttempts(isSent);
    }

    /**
     * runInTransaction executes on the calling thread, unlike the executor-based writes, so this
     * blocks until the delete commits.
     */
    public void deleteSavedAttempts(SaveAttempt attempt) {
        digiDatabase.runInTransaction(() -> {
            digiDatabase.attemptsDao().clearSavedAttempts(attempt);
        });
    }

    public Single<Response<Void>> activatePackage(ActivatePackage body) {
        return digiBooksService.activatePackage(body);
    }

    /**
     * Removes only the local offline package row; nothing is sent to the server.
     */
    public void deletePackage(int packageId) {
        digiDatabase.getQueryExecutor().execute(() -> digiDatabase.offlinePackageDao()
                .deleteOfflinePackage(packageId));
    }

    /**
     * Both branches send the same call, with the saved sub-school id and fixed arguments 1 and 0;
     * packageId is passed through whether set or null.
     */
    public Observable<Response<ModulesResponse>> getCorrespondedModulesOfUserAttempts(Integer packageId) {
        if (packageId != null) {
            return digiBooksService.getAllModules(SharedPreferencesUtils.getSubSchoolId(), 1, 0, packageId);
        }

        return digiBooksService.getAllModules(SharedPreferencesUtils.getSubSchoolId(), 1, 0, null);
    }

    public Observable<Response<ModuleByIdResponse>> getAllModulesTitlesOfUserAttempts(Integer moduleId){
        return digiBooksService.getAllModulesById(moduleId);
    }

    /**
     * Follows the modules lookup: moduleId is passed through whether set or null, with the
     * sub-school id and 1, 0.
     */
    public Observable<Response<ActivitiesResponse>> getCorrespondedActivitiesOfUserAttempts(Integer moduleId) {
        if (moduleId != null) {
            return digiBooksService.getAllActivities(SharedPreferencesUtils.getSubSchoolId(), 1,
                    0, moduleId);
        }
        return digiBooksService.getAllActivities(SharedPreferencesUtils.getSubSchoolId(), 1, 0,
                null);
    }

    public Observable<Response<ActivitiesByIdResponse>> getAllActivitiesTitlesOfUserAttempts(Integer activityId) {
        return digiBooksService.getAllActivitiesById(activityId);
    }

    public Observable<Response<SkillTypesResponse>> getAllSkillTypesTitlesOfUserAttempts() {
        return digiBooksService.getAllSkillTypeTitles(1, 0);
    }

    /**
     * Sorted by "title.asc"; the fixed first argument is 1.
     */
    public Observable<Response<LevelsResponse>> getObservableOfAllLevels(Integer subSchoolId) {
        return digiBooksService.getObservableOfAllLevels(1, subSchoolId, "title.asc");
    }

    public Observable<Response<ClassesResponse>> getAllClassesFiltered(Integer subSchoolId, Integer levelId) {
        return digiBooksService.getAllClassesFiltered(subSchoolId, levelId, "title.asc");
    }

    /**
     * Called with an Integer, Java picks this overload; an int argument selects the
     * ClassUsersFiltered version above instead.
     */
    public Observable<Response<ClassUsersResponse>> getClassUsersFiltered(Integer subSchoolId) {
        return digiBooksService.getAllClassUsersForFilter(1, subSchoolId, "title.asc");
    }

    /**
     * PagingConfig(10) sets only the page size, so the other settings keep their Paging library
     * defaults.
     */
    public LiveData<PagingData<UserNotification>> getAllNotifications() {
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(10),
                () -> new NotificationPagingSource(digiBooksService)));
    }

    /**
     * The device UUID is read from preferences at call time, with fixed arguments 1 and 0.
     */
    public Observable<Response<DevicesResponse>> getDeviceByUUID() {
        return digiBooksService.getDevicesByUUID(1, 0, SharedPreferencesUtils.getDeviceUUID());
    }

    /**
     * Only stores the token in memory. Sending it to the server is a separate step through
     * putFCMTokenForDevice.
     */
    public void saveFcmTokenForDevice(String fcmTokenNew) {
        FCM_TOKEN = fcmTokenNew;
    }

    public String getFCMToken() {
        return FCM_TOKEN;
    }

    public Observable<Response<Void>> putFCMTokenForDevice(Integer id, EditDevice body) {
        return digiBooksService.putFCMTokenForDevice(id, body);
    }

    /**
     * Fixed arguments 1 and 10; no caller input is used.
     */
    public Observable<Response<IndividualTeacherResponse>> getIndividualResponse(){
        return digiBooksService.getIndividualTeacherResponse(1,10);
    }

    /**
     * Export pages hold 10 attempts sorted "created.desc". With a filter, every field of the
     * builder is sent; without one, all eleven filter slots are null. getSubSchoolId must be
     * non-null, since toString is called on it.
     */
    public Observable<Response<AttemptsResponse>> getAttemptsForExport(int skipPages,
                                                    ProgressFilterBuilder filterParams) {
        if (filterParams != null) {
            return digiBooksService.getAllAttemptsForExport(skipPages, 10,
                    SharedPreferencesUtils.getSubSchoolId().toString(), filterParams.getStartDate(),
                    filterParams.getEndDate(), filterParams.getSchoolYearId(),
                    filterParams.getLevelId(), filterParams.getClassId(), filterParams.getClassUserId(),
                    filterParams.getPackageId(), filterParams.getModuleId(), filterParams.getActivityId(),
                    filterParams.getSkillTypeId(), "created.desc");
        } else {
            return digiBooksService.getAllAttemptsForExport(skipPages, 10
                    , SharedPreferencesUtils.getSubSchoolId().toString(),
                    null, null, null, null, null, null,
                    null, null, null, null, "created.desc");
        }
    }

    /**
     * Stores the reference itself, so later changes to the same builder object are seen by
     * getProgressFilterBuilder.
     */
    public void saveProgressFilters(ProgressFilterBuilder progressFilterBuilder) {
        this.progressFilterBuilder = progressFilterBuilder;
    }

    public ProgressFilterBuilder getProgressFilterBuilder() {
        return this.progressFilterBuilder;
    }

    /**
     * The owner id follows the role, and the school-year range comes from preferences; -1 values
     * become null below before the source is built.
     */
    public LiveData<PagingData<CustomAssignmentsModel>> getPaginatedSchoolAssignments() {
        Integer schoolId;
        String role = SharedPreferencesUtils.getSavedRole();
        if(role.equals("individual teacher")){
            schoolId = SharedPreferencesUtils.getIndividualTeacherId();
        }else {
            schoolId = SharedPreferencesUtils.getSubSchoolId();
        }
        Integer schoolYearStart = SharedPreferencesUtils.getSchoolYearStart();
        Integer schoolYearEnd = SharedPreferencesUtils.getSchoolYearEnd();
        // -1 marks an unset value, which is sent as no filter
        if(schoolYearEnd == -1) schoolYearEnd = null;
        if(schoolYearStart == -1) schoolYearStart = null;
        if(schoolId == -1) schoolId = null;

        // The variables above are reassigned, so Java will not let the lambda capture them; these
        // final copies are what the factory uses on every refresh.
        final Integer schoolId1 = schoolId;
        final Integer schoolYearStart1 = schoolYearStart;
        final Integer schoolYearEnd1 = schoolYearEnd;
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                        false, PER_PAGE_ITEMS * 3), () -> assignmentsPagingSource =
                new AssignmentsPagingSource(digiBooksService, schoolId1, schoolYearStart1, schoolYearEnd1)
        ));
    }

    /**
     * Needs a source already created by the assignments Pager, as with the other invalidate
     * methods.
     */
    public void invalidateSchoolsAssignments(){
        assignmentsPagingSource.invalidate();
    }

    /**
     * Fixed arguments 1 and 0 with a null third argument; the class-users call below uses the same
     * pattern.
     */
    public Observable<Response<IndividualTeacherClassResponse>> getAllIndividualTeacherClasses() {
        return digiBooksService.getAllIndividualTeacherClasses(1,0,null);
    }

    public Observable<Response<IndividualTeacherClassStudentsResponse>> getAllIndividualTeacherClassUsers(){
        return digiBooksService.getIndividualTeacherClassUsers(1,0,null);
    }
    /**
     * The filter is captured by the factory, so each new filter needs a new call.
     */
    public LiveData<PagingData<com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.User>> getIndividualTeacherClassUsers(String filter) {
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(PER_PAGE_ITEMS, PER_PAGE_ITEMS * 2,
                        false, PER_PAGE_ITEMS * 3), () -> new IndividualTeacherClassUsersPagingSource(digiBooksService, filter)
        ));
    }

    public Observable<Response<Void>> createSupportTicket(SupportTicket ticket) {
        return digiBooksService.createSupportTicket(ticket);
    }

    /**
     * The user id goes both in the request path and inside the body, together with the deleted
     * value.
     */
    public Single<Response<Void>> deleteUserAccount(int userId, int deleted) {
        DeleteUserById deleteUserById = new DeleteUserById(new DeleteUserAccount(userId
                , deleted));
        return digiBooksService.deleteUserAccount(userId, deleteUserById);
    }

    /**
     * Only the id and IV are kept on the instance, for getPackageId and getPackageIv; the values
     * are overwritten on each call.
     */
    public void savePackageParams(int packageId,String packageIv, String packageSymmetricKey){
        this.packageId = packageId;
        this.packageIv = packageIv;
    }

    public int getPackageId(){
        return packageId;
    }
    public String getPackageIv(){
        return packageIv;
    }

    /**
     * Returns the platform list for one package; the id is passed unchanged.
     */
    public Observable<Response<PlatformsResponse>> getPlatforms(int packageID){
        return digiBooksService.getPlatforms(packageID);
    }

    public Observable<Response<MagniLearnResponse>> createMagniLearnLaunch(CreateMagniLearnLaunch magniLearnLaunchRequestBody) {
        return digiBooksService.createMagniLearnLaunch(magniLearnLaunchRequestBody);
    }

    /**
     * The id selects the record, and the consent body goes unchanged.
     */
    public Observable<Response<Void>> updateConsentForUnderageStudent(int id,
                                                                      CreateConsent createConsent){
        return digiBooksService.putConsentForUnderageStudent(id,createConsent);
    }
}
