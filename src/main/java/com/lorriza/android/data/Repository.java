package com.lorriza.android.data;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.lorriza.android.api.AlternateRetrofitInstance;
import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.api.RetrofitInstance;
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
import com.lorriza.android.data.pagingSource.ClassWorkPagingSource;
import com.lorriza.android.data.pagingSource.EssaysPagingSource;
import com.lorriza.android.data.pagingSource.HomeWorkPagingSource;
import com.lorriza.android.data.pagingSource.IndividualTeacherClassWorkPagingSource;
import com.lorriza.android.data.pagingSource.IndividualTeacherHomeWorkPagingSource;
import com.lorriza.android.data.pagingSource.MissionsPagingSource;
import com.lorriza.android.data.pagingSource.NotificationPagingSource;
import com.lorriza.android.data.pagingSource.OnlineLessonsPagingSource;
import com.lorriza.android.data.pagingSource.StudentBadgesPagingSource;
import com.lorriza.android.data.pagingSource.StudentMissionsPagingSource;
import com.lorriza.android.data.pagingSource.StudentsEssaysPagingSource;
import com.lorriza.android.data.remote.model.packageService.Assignment;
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
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.loginRequestModels.LoginExistingUser;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.packageServiceRequests.ForgotPasswordRequestBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.packageServiceRequests.RedeemCodeRequestBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests.CreateClassWorkNotes;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests.CreateHomeWorkNotes;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests.CreateSchoolAssignmentRequestBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests.ValidateSchoolCodeBody;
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
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.allBadgesResponse.AllBadgesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels.AttemptsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.badgesResponse.StudentBadgeItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classMissionsResponse.ClassMissionItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classUsersResponse.ClassUsersResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse.ClassesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classworkResponse.ClassWorkItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.devicesResponse.DevicesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.OfflinePackage;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.UrlForPackage;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.UrlForVideo;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.homeWorkResponse.HomeWorkItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherByIdResponse.IndividualTeacherByIdResponse;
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
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse.SchoolYear;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse.SchoolYearsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.skillTypesResponse.SkillTypesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.stars.StarsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.staticResponse.StaticResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.stats.StatsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse.StudentEssayById;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse.StudentEssaysResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolSettingsResponse.SubSchoolSettingsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse.SubSchool;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse.SubSchoolsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subjectsResponse.SubjectsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse.EssayItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.UserByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.usersResponse.UsersResponse;
import com.lorriza.android.data.remoteMediators.AttemptRemoteMediator;
import com.lorriza.android.data.remoteMediators.IndividualTeacherAttemptRemoteMediator;
import com.lorriza.android.data.remoteMediators.MemberAttemptRemoteMediator;
import com.lorriza.android.data.remoteMediators.PackageRemoteMediator;
import com.lorriza.android.utils.Constants;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Single entry point for data: two Retrofit services for network calls and one Room database for
 * local storage. Network methods return the Single or Observable from Retrofit without
 * subscribing, so nothing is sent until the caller subscribes and picks the schedulers. Session
 * values such as the FCM token, the progress filters and the package parameters live only in
 * fields of this singleton, so they are lost when the process dies.
 */
public class Repository {
    private static final String TAG = "Repository";
    /**
     * Marked volatile so the double-checked locking in getInstance works: without it another
     * thread could see a non-null reference to a Repository whose fields are not yet written.
     */
    private static volatile Repository instance;
    private static final DigiBooksService digiBooksService = RetrofitInstance.getRetrofitInstance().getDigitalService();
    /**
     * Second service with its own Retrofit setup. Only the offline package and video download
     * calls use it; every other call goes through digiBooksService.
     */
    private static final DigiBooksService ALTERNATE_DIGI_BOOKS_SERVICE =
            AlternateRetrofitInstance.getAlternateRetrofitInstance().getDigitalService();
    private final DigiDatabase digiDatabase;
    private final PackageDao packageDao;
    /**
     * Set only by saveFcmTokenForDevice and kept in memory only; it is not persisted.
     */
    private String FCM_TOKEN = "";
    /**
     * The paging source fields hold the source most recently built by each Pager factory, so that
     * the invalidate methods can reach it. Each field stays null until its LiveData has been
     * observed and the factory has run at least once.
     */
    private MissionsPagingSource missionsPagingSource;
    private OnlineLessonsPagingSource onlineLessonsPagingSource;
    private IndividualTeacherHomeWorkPagingSource individualTeacherHomeWorkPagingSource;
    private IndividualTeacherClassWorkPagingSource individualTeacherClassWorkPagingSource;
    private AssignmentsPagingSource assignmentsPagingSource;
    private ProgressFilterBuilder progressFilterBuilder;
    private int packageId;
    private String packageIv, packageSymmetricKey;

    private Repository(Application application){
        this.digiDatabase = DigiDatabase.getDigiDatabase(application);
        this.packageDao = digiDatabase.packageDao();
    }

    /**
     * The insert is queued on Room's query executor so it stays off the main thread. It is
     * fire-and-forget: the caller gets no completion signal.
     */
    public void insertUser(User user){
        digiDatabase.getQueryExecutor().execute(()->{
            digiDatabase.userDao().insertUser(user);
        });
    }

    /**
     * Room's LiveData emits again whenever the user table changes.
     */
    public LiveData<User> getCurrentUser(){
        return digiDatabase.userDao().getUser();
    }

    /**
     * Double-checked locking builds the single instance once, under the class lock. Only the
     * Application passed on the very first call is used to open the database; arguments of later
     * calls are ignored.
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
     *
     * logout deletes the current device on the backend, clearing the shared preferences once the call
     * succeeds, and clears all tables of the local database
     *
     */
    public void logout(){
        // The device id is stored as text and parsed here, so a non-numeric value throws
        // NumberFormatException before any call is made. The id is read twice; both reads must
        // return the same value.
        if(SharedPreferencesUtils.getCurrentDeviceId() != null){
            deleteDevice(Integer.parseInt(SharedPreferencesUtils.getCurrentDeviceId()))
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        // Shared preferences are cleared only when the backend confirms the
                        // delete. On an unsuccessful response they are left as they are, and a
                        // thrown error goes to Sentry instead.
                        if(response.isSuccessful()){
                            Log.d(TAG, "logout: " + response);
                            SharedPreferencesUtils.clearSharedPreferences();
                        }
                    }, Sentry::captureException);
        }
        // Local tables are cleared right away and do not wait for the device delete above, which
        // runs on its own on the io scheduler. The local data is therefore gone even if the
        // backend call later fails. clearAllTables is queued on the Room executor because Room
        // rejects it on the main thread.
        digiDatabase.getQueryExecutor().execute(digiDatabase::clearAllTables);
    }

    /**
     *
     * Login endpoint service of repository
     * @param loginExistingUser the login request body model
     * @return a {@link LoginResponse} Single
     */
    public Single<Response<LoginResponse>> login(LoginExistingUser loginExistingUser){
        return digiBooksService.loginExistingUser(loginExistingUser);
    }

    public Single<Response<UserByIdResponse>> getUserInfo(int id){
        return digiBooksService.getUserInfoById(id);
    }

    public Single<Response<Void>> forceUpdatePassword(Integer id, UpdateUser myUser){
        return digiBooksService.updateUserPassword(id, myUser);
    }

    /**
     *
     * SignUp/CreateUser endpoint service of repository
     * @param myUser the User request body model
     * @param myPackage the Package request body model
     * @param myJoin the Join request body model
     * @param mySchool the School request body model
     * @param  myTeacher the IndividualTeacher request body model
     * @param recaptchaCode the reCaptcha code string which is verified during usage
     * @return the {@link Void} response if call is successful
     *
     */
    public Single<Response<Void>> signUp(com.lorriza.android.data.remote.model.retrofitModels
                                                 .requestModels.userServiceRequests.User myUser,
                                         com.lorriza.android.data.remote.model.retrofitModels
                                                 .requestModels.userServiceRequests.Package myPackage,
                                         Join myJoin, School mySchool, IndividualTeacher myTeacher, String recaptchaCode){
        // All sign-up parts and the reCAPTCHA code are wrapped in a single request body.
        UserCreateData userCreateData = new UserCreateData(recaptchaCode, myUser, myPackage, myJoin,
                mySchool, myTeacher);
        return digiBooksService.createUser(userCreateData);
    }

    /**
     *
     * ValidateUserName endpoint service of repository
     * @param username the username to be validated
     * @return the {@link Void} response if call is successful
     *
     */
    public Single<Response<Void>> validateUsername(String username){
        // One Validate model serves both username and email checks; the unused field is sent as
        // null.
        Validate validate = new Validate(username, null);
        ValidationData validationData = new ValidationData(validate);
        return digiBooksService.validateUserName(validationData);
    }

    /**
     *
     * ValidateEmail endpoint service of repository
     * @param email the email to be validated
     * @return the {@link Void} response if call is successful
     *
     */
    public Single<Response<Void>> validateEmail(String email){
        // Here the username is null and only the email is checked.
        Validate validate = new Validate(null, email);
        ValidationData validationData = new ValidationData(validate);
        return digiBooksService.validateEmail(validationData);
    }

    /**
     *
     * validateRedeemCode endpoint service of repository
     * @param redeemCode the redeem coder to be validated
     * @param recaptchaCode the reCaptcha code string which is verified during usage
     * @return a {@link Void} response if the call was successful
     *
     */
    public Single<Response<Void>> validateRedeemCode(String redeemCode, String recaptchaCode){
        // Fully qualified because packageServiceRequests.Validate has the same simple name as the
        // imported userServiceRequests.Validate.
        com.lorriza.android.data.remote.model.retrofitModels.requestModels
                .packageServiceRequests.Validate validateBody = new com.lorriza.android
                .data.remote.model.retrofitModels.requestModels.packageServiceRequests.Validate(redeemCode);
        RedeemCodeRequestBody redeemCodeRequestBody = new RedeemCodeRequestBody(recaptchaCode, validateBody);
        return digiBooksService.validateRedeemCode(redeemCodeRequestBody);
    }

    /**
     *
     * validateSchoolCode endpoint service of repository
     * @param schoolCode the school code to be validated
     * @return a {@link Void} response if call is successful
     *
     */
    public Single<Response<Void>> validateSchoolCode(String schoolCode){
        // Fully qualified for the same reason: the schoolServiceRequests.Validate name clashes
        // with the imported one.
        com.lorriza.android.data.remote.model.retrofitModels
                .requestModels.schoolServiceRequests.Validate validateBody = new
                com.lorriza.android
                        .data.remote.model.retrofitModels.requestModels.schoolServiceRequests.Validate(schoolCode);
        ValidateSchoolCodeBody validateBodyWrapper =
                new ValidateSchoolCodeBody(validateBody);
        return digiBooksService.validateSchoolCode(validateBodyWrapper);
    }

    /**
     *
     * getContent endpoint service of repository to get the static content with the given id
     * @param id the id of the static content
     * @return a {@link StaticResponse} response if call is successful
     *
     */
    public Single<Response<StaticResponse>> getContent(Integer id){
        return digiBooksService.getStaticContent(id);
    }

    /**
     *
     * getAllLevels endpoint service of repository
     * @return the {@link LevelsResponse} response if call is successful
     *
     */
    public Single<Response<LevelsResponse>> getAllLevels(){
        return digiBooksService.getAllLevels();
    }

    /**
     * getPaginatedPackages returns the LiveData&lt;PagingData&lt;Item&gt;&gt; element
     * @param selectedFilter is the filter option as selected by the user, if any
     * @param searchTerm is any search term typed by the user, if any
     */
    public LiveData<PagingData<Item>> getPaginatedPackages(String selectedFilter, String searchTerm){

        // This builds a SQL LIKE pattern for the DAO query. A null term gives "%%", which matches
        // every title; "math" gives "%math%", which matches any title containing it. A % or _
        // typed by the user passes through and acts as a wildcard.
        String searchedTerm = searchTerm == null ? "%%" : "%" + searchTerm + "%";
        // A null filter falls back to title ascending, the same sort getPackages and searchPackage
        // use.
        String sortValue = selectedFilter == null ? "Package.title.asc" : selectedFilter;

        // Title ascending reads through packageDao.pagingSource; any other sort reads through
        // pagingSorted. Both branches use the same remote mediator with the chosen sort value, and
        // it fills the package table that the DAO source pages over. PagingConfig(10, 10, false,
        // 30) means pages of 10, a prefetch 10 items from the edge, no placeholders, and a first
        // load of 30 items (three pages).
        if(sortValue.equals("Package.title.asc")){
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(10, 10, false, 30),
                    null,
                    new PackageRemoteMediator(digiDatabase, digiBooksService, sortValue, null),
                    () -> packageDao.pagingSource(searchedTerm)));
        }
        else{
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(10, 10, false, 30),
                    null,
                    new PackageRemoteMediator(digiDatabase, digiBooksService, sortValue, null),
                    () -> packageDao.pagingSorted(searchedTerm)));
        }
    }

    /**
     *
     * getBookPackageForOfflineReading endpoint service of repository, returns metadata for the Package
     * @param packageId the id of the package to be downloaded
     * @return the {@link UrlForPackage} response if call is successful
     *
     */
    public Observable<Response<UrlForPackage>> getBookPackageForOfflineReading(int packageId) {
        // First of three offline steps: package metadata, then the intermediate url, then the zip
        // download. All three go through the alternate service.
        return ALTERNATE_DIGI_BOOKS_SERVICE.getPackageForOfflineReading(packageId);
    }

    /**
     *
     * getIntermediateUrl endpoint service of repository which gets the download url for the specific zip file
     * @param packageUrl the package url from getBookPackageForOfflineReading call
     * @return a {@link OfflinePackage} response
     *
     */
    public Observable<Response<OfflinePackage>> getIntermediateUrl(String packageUrl) {
        return ALTERNATE_DIGI_BOOKS_SERVICE.getPackageDownloadUrl(packageUrl);
    }

    /**
     *
     * downloadPackageFromUrl endpoint service of repository which downloads the specific zip file
     * @param downloadUrl the actual url of the zip file
     * @return a {@link ResponseBody} object.
     *
     */
    public Observable<ResponseBody> downloadPackageFromUrl(String downloadUrl) {
        return ALTERNATE_DIGI_BOOKS_SERVICE.downloadPackage(downloadUrl);
    }

    public Observable<Response<UrlForVideo>> getVideoUrl(int packageId, String packageIv, String videoFile) {
        // The package IV is sent along with the package id and the file name.
        return ALTERNATE_DIGI_BOOKS_SERVICE.getVideoUrl(packageId, packageIv, videoFile);
    }

    public Observable<ResponseBody> downloadVideoFromUrl(String videoUrl) {
        return ALTERNATE_DIGI_BOOKS_SERVICE.downloadVideo(videoUrl);
    }

    public void insertOfflinePackage(OfflinePackage offlinePackage){
        digiDatabase.getQueryExecutor().execute(() -> digiDatabase.offlinePackageDao().insertOrReplace(offlinePackage));
    }

    public LiveData<OfflinePackage> getOfflinePackageById(int id){
        return digiDatabase.offlinePackageDao().getOfflinePackageDetails(id);
    }

    /**
     *
     * updateUser endpoint service of repository, updates User of given id
     * @param id the id of the user to be updated
     *  @param myUser the updated User data
     * @return a {@link Void} response if call is successful
     *
     */
    public Single<Response<Void>> updateUser(int id, com.lorriza.android.data.remote.model
            .retrofitModels
            .requestModels.updateUserByIdRequestBody.User myUser){
        UpdateUserByIdBody updateUserByIdBody = new UpdateUserByIdBody(myUser);

        return digiBooksService.updateUser(id, updateUserByIdBody);
    }

    //ROOM Insert complete list of user's devices to db
    public void insertDevices(List<Device> devices){
        digiDatabase.getQueryExecutor().execute(() -> digiDatabase.deviceDao().insertAll(devices));

    }

    //ROOM get user's device list from DB
    public LiveData<List<Device>> getUserDevices(){
        return digiDatabase.deviceDao().getDeviceList();
    }

    //ROOM get symmetric key of selected device
    public Single<String> getSymmetricKeyOfCurrentDevice(int id){
        return digiDatabase.deviceDao().getSymmetricKey(id);
    }

    /**
     *
     * getSelectedExercises returns the exercise items currently selected to be added to the school assignment
     * @return LiveData&lt;List&lt;{@link AssignmentExercise}&gt;&gt; to be processed in an Observer
     *
     */
    public LiveData<List<AssignmentExercise>> getSelectedExercises(){
        return digiDatabase.assignmentDao().getExerciseList();
    }

    /**
     *
     * deleteAndInsertTransaction method which inserts items to the selected exercises table. Clears previously added items
     * @param exercises a List&lt;{@link AssignmentExercise}&gt; to insert to the selected exercises table
     *
     */
    public void deleteAndInsertTransaction(List<AssignmentExercise> exercises){
       // The DAO clears the earlier selection and inserts the new list in one call, so the table
       // only ever holds the current selection.
       digiDatabase.getQueryExecutor().execute(()-> digiDatabase.assignmentDao().deleteAndInsert(exercises));
    }

    public Single<Response<Void>> deleteDevice(int id){
        return digiBooksService.deleteDevice(id);
    }

    //ROOM delete device with given id
    public void deleteDeviceFromDb(int id){
        digiDatabase.getQueryExecutor().execute(() -> digiDatabase.deviceDao().deleteDeviceByID(id));

    }

    //ROOM sync device table with the new list after an deletion or creation of a device
    public void syncDevices(List<Integer> deviceListIds){
        // Pass the ids of all devices the user still has after the change.
        digiDatabase.getQueryExecutor().execute(() -> digiDatabase.deviceDao().syncDevices(deviceListIds));
    }

    //ROOM get available packages from device database
    public List<Item> getPackagesFromDB(){
        // This query runs synchronously on the caller's thread, not on the query executor.
        return digiDatabase.packageDao().getAvailablePackages();
    }

    /**
     *
     * getPackageData endpoint service of repository
     * @param packageId the package id related to the package in question
     * @return a {@link PackageReadByIdResponse} response if call is successful
     *
     */
    public Single<Response<PackageReadByIdResponse>> getPackageData(int packageId) {
        return digiBooksService.onlineRead(packageId);
    }

    /**
     *
     * getOnlinePackageData endpoint service of repository
     * @param packageId the package id related to the package in question
     * @return a {@link PackageReadByIdResponse} response if call is successful
     *
     */
    public Observable<Response<PackageReadByIdResponse>> getOnlinePackageData(int packageId) {
        return digiBooksService.onlinePackageRead(packageId);
    }

    /**
     *
     * getOpf endpoint service of repository
     * @param downloadUrl the url of the opf file to download
     * @param cookies a List&lt;String&gt; with the cookies which are required to access the module
     * @return a Package response if call is successful
     *
     */
    public Single<Response<com.lorriza.android.data.remote.model.retrofitModels.responseModels
            .packageResponseModels.Package>> getOpf(String downloadUrl, List<String> cookies) {
        // The cookies must come in this order: cookie, signature, key pair id. A list with fewer
        // than three entries throws IndexOutOfBoundsException, and entries after the third are
        // ignored.
        String cloudfrontCookie = cookies.get(0);
        String cloudfrontSig = cookies.get(1);
        String cloudfrontKeyPairID = cookies.get(2);

        // Only the number of cookies is logged, never their values.
        Log.i("repository:", "getOpf:Set-Cookie count: " + cookies.size());

        return digiBooksService.getOpf(downloadUrl,cloudfrontCookie, cloudfrontSig, cloudfrontKeyPairID);
    }

    /**
     *
     * getOpfCookies endpoint service of repository
     * @param downloadUrl the url of the opf file to download
     * @param cookies a List&lt;String&gt; with the cookies which are required to access the module
     * @return a Package response if call is successful
     *
     */
    public Observable<Response<com.lorriza.android.data.remote.model.retrofitModels.responseModels
            .packageResponseModels.Package>> getOpfCookies(String downloadUrl, List<String> cookies) {
        // Same rule as getOpf: at least three cookies, in the order cookie, signature, key pair
        // id.
        String cloudfrontCookie = cookies.get(0);
        String cloudfrontSig = cookies.get(1);
        String cloudfrontKeyPairID = cookies.get(2);

        return digiBooksService.getOpfCookies(downloadUrl,cloudfrontCookie, cloudfrontSig, cloudfrontKeyPairID);
    }

    /**
     *
     * getAllLessons endpoint service of repository
     * @return a {@link LessonsResponse} response if call is successful
     *
     */
    public Single<Response<LessonsResponse>> getAllLessons() {
        // getSavedRole must not be null here, since equals is called on it. An individual teacher
        // sends their own id as the school id; every other role sends the sub-school id.
        Integer school_id = SharedPreferencesUtils.getSavedRole().equals("individual teacher") ?
                SharedPreferencesUtils.getIndividualTeacherId() : SharedPreferencesUtils.getSubSchoolId();
        return digiBooksService.getAllLessons(1, 0, "date.asc", school_id);
    }

    /**
     *
     * getPaginatedEssays gets the essays from backend according to the saved role
     * @return a {@link LiveData} of {@link PagingData} to be observed
     *
     */
    public LiveData<PagingData<EssayItem>> getPaginatedEssays() {

        // Students and individual teachers both page by the individual teacher id, but students go
        // through StudentsEssaysPagingSource. Every other role pages by the sub-school id.
        // PagingConfig(30, 60, false, 90) means pages of 30, a prefetch 60 items (two pages) from
        // the edge, no placeholders, and a first load of 90 items (three pages).
        if(SharedPreferencesUtils.getSavedRole().equals("student")) {
            Integer individual_teacher_id = SharedPreferencesUtils.getIndividualTeacherId();
            // The id is read once, when this method runs. The factory then builds a new source on
            // every invalidation, because Paging cannot reuse an invalidated source. If the role
            // or school changes, call this method again to get a new id.
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(30, 60, false, 90),
                    () -> new StudentsEssaysPagingSource(digiBooksService, individual_teacher_id)));
        }
        else if(SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            Integer individual_teacher_id = SharedPreferencesUtils.getIndividualTeacherId();
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(30, 60, false, 90),
                    () -> new EssaysPagingSource(digiBooksService, individual_teacher_id)));
        } else{
            Integer subSchoolId = SharedPreferencesUtils.getSubSchoolId();
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(30, 60, false, 90),
                    () -> new EssaysPagingSource(digiBooksService, subSchoolId)));
        }
    }

    /**
     *
     * createSchoolAssignment endpoint service of repository to create a new school assignment
     * @param createSchoolAssignment the request body object
     * @return a {@link Void} response if successful
     *
     */
    public Single<Response<Void>> createSchoolAssignment(CreateSchoolAssignmentRequestBody createSchoolAssignment){
        return digiBooksService.createSchoolAssignment(createSchoolAssignment);
    }

    /**
     *
     * editAssignment endpoint service of repository
     * @param id the assignment id to be edited
     * @param deadline the new deadline set by the user
     * @return a {@link Void} response if successful
     *
     */
    public Single<Response<Void>> editAssignment(int id, int deadline){
        return digiBooksService.editAssignment(id, new EditAssignmentBody(deadline));
    }

    /**
     *
     * deleteAssignment endpoint service of the repository. Deletes the assignment according to given id
     * @param assignmentId the assignment id to be deleted
     * @return a {@link Void} response if call is successful
     *
     */
    public Single<Response<Void>> deleteAssignment(int assignmentId){
        return digiBooksService.deleteAssignment(assignmentId);
    }

    /**
     *
     * searchPackage endpoint service of the repository, returns a list of PackagesResponse related
     * to the currently logged in user
     * @param searchText the expression contained in the package title. If it's empty, the search text
     *                   is set to null, returning all of the user's packages
     * @return a {@link PackagesResponse} response with the list of packages related to the user
     *
     */
    public Single<Response<PackagesResponse>> searchPackage(String searchText){
        // searchText must not be null. An empty string sends an empty sort and a null term, which
        // returns all of the user's packages; any other text sorts by title ascending.
        if(searchText.isEmpty()){
            return digiBooksService.searchPackage(1,0, "", null);
        }else {
            return digiBooksService.searchPackage(1, 0, "Package.title.asc", searchText);
        }
    }

    public Single<Response<String>> forgotPasswordValidation(String username, String hash){
        Forgot myForgot = new Forgot(username, hash);
        ForgotPasswordValidationBody forgotPasswordValidationBody = new ForgotPasswordValidationBody(myForgot);
        return digiBooksService.checkValidation(forgotPasswordValidationBody);
    }

    /**
     *
     * getHashFromCode endpoint to get the hash from user solely from user's email and redeem code
     * @param username the username of the forgetful user
     * @param redeemCode the redeem code used when signing up. Sent to the user's email when requested
     * @param recaptchaCode the reCaptcha code for passing the captcha
     * @return a UserIdHashFromRedeemCode response
     *
     */
    public Single<Response<UserIdHashFromRedeemCode>> getHashFromCode(String username, String redeemCode, String recaptchaCode){
        ForgotPasswordRequestBody forgotPasswordRequestBody = new ForgotPasswordRequestBody(recaptchaCode,
                new com.lorriza.android.data.remote.model.
                retrofitModels.requestModels.packageServiceRequests.
                Forgot(username, redeemCode));
        return digiBooksService.getUserIdHashFromRedeemCode(forgotPasswordRequestBody);
    }

    /**
     *
     * resetPass endpoint to reset the user's password successfully
     * @param username the username of the forgetful user
     * @param hash the hash identifying the password reset request
     * @param newPass the new secure password chosen by the user
     * @return a {@link String} response if call is successful
     *
     */
    public Single<Response<String>> resetPass(String username, String hash, String newPass){
        ForgotBody forgotBody = new ForgotBody(username, hash, newPass);
        ResetPassBody resetPassBody = new ResetPassBody(forgotBody);
        return digiBooksService.resetPassword( resetPassBody);
    }

    public Single<Response<String>> sendEmailForPassReset( String forgotEmail){
        return digiBooksService.sendEmailForPassReset(new ForgotPasswordEmailBody(new ForgotEmail(forgotEmail)));
    }

    /**
     *
     * getSubSchools to get all available subschools related to the logged in user
     * @param startPage the page to fetch
     * @return an Observable &lt;Response&lt;SubSchoolsResponse&gt;&gt; to be processed in an Observer
     *
     */
    public Observable<Response<SubSchoolsResponse>> getSubSchools(int startPage){
        return digiBooksService.getAllAvailableSubSchools(startPage);
    }

    /**
     *
     * getSchoolYears to get the school years, filtered by subschool for school roles
     * @param startPage the page to fetch
     * @return an Observable &lt;Response&lt;SchoolYearsResponse&gt;&gt; to be processed in an Observer
     *
     */
    public Observable<Response<SchoolYearsResponse>> getSchoolYears(int startPage){
        String subSchoolId;
        // The four school roles filter school years by their sub-school; every other role sends
        // null and gets no sub-school filter. String.valueOf turns a null sub-school id into the
        // text "null", not into a missing parameter.
        if(SharedPreferencesUtils.getSavedRole().equals("student") ||
                SharedPreferencesUtils.getSavedRole().equals("teacher") ||
                SharedPreferencesUtils.getSavedRole().equals("school master") ||
                SharedPreferencesUtils.getSavedRole().equals("school manager")){
            subSchoolId = String.valueOf(SharedPreferencesUtils.getSubSchoolId());
            return digiBooksService.getAllSchoolYears(startPage, subSchoolId);
        }else{
            subSchoolId = null;
            return digiBooksService.getAllSchoolYears(startPage, subSchoolId);
        }
    }

    /**
     *
     * getClassUsers
     * @param startPage the page to fetch
     * @param class_id the class id to filter by
     * @return an Observable &lt;Response&lt;ClassUsersResponse&gt;&gt; to be processed in an Observer
     *
     */
    public Observable<Response<ClassUsersResponse>> getClassUsers(int startPage, Integer class_id) {
        // Students ignore both startPage and class_id: they always request page 1, filtered by
        // their own user id. Teachers and all other roles filter by the given class.
        if (SharedPreferencesUtils.getSavedRole().equals("teacher")) {
            return digiBooksService.getAllClassUsers(startPage, null, class_id, null, null);
        } else if (SharedPreferencesUtils.getSavedRole().equals("student")) {
            return digiBooksService.getAllClassUsers(1, null, null,
                    SharedPreferencesUtils.getUserId(), null);
        } else
            return digiBooksService.getAllClassUsers(startPage, null, class_id, null, null);
    }

    /**
     *
     * getAttempts to get attempts related to each user
     * @param startPage the page to fetch
     * @param myPerPage the number of items per page
     * @param userID the user id to filter by
     * @param activity_id the activity id to filter by
     * @return an Observable &lt;Response&lt;AttemptsResponse&gt;&gt; to be processed in an Observer
     *
     */
    public Observable<Response<AttemptsResponse>> getAttempts(int startPage, int myPerPage, int userID, int activity_id){

       Integer tempSchoolId;


        // An individual teacher's own id is sent in the school id slot; all other roles send the
        // sub-school id.
        if(SharedPreferencesUtils.getSavedRole().equals("individual teacher")){
             tempSchoolId = SharedPreferencesUtils.getIndividualTeacherId();
        }
        else {
            tempSchoolId = SharedPreferencesUtils.getSubSchoolId();
        }

        // String.valueOf turns a null id into the text "null". Results are sorted by score,
        // highest first.
        return digiBooksService.getAllAttempts(startPage, myPerPage, null, String.valueOf(tempSchoolId), userID, "score.desc", activity_id);
    }

    /**
     *
     * getSchoolYearById to get a schoolyear by id
     * @param id the school_year id
     * @return a {@link SchoolYear} response
     *
     */
    public Single<Response<SchoolYear>> getSchoolYearById(int id){
        return digiBooksService.getSchoolYearById(id);
    }

    /**
     *
     * getSubSchoolById to get a subschool by id
     * @param id the subschool id
     * @return a {@link SubSchool} response
     *
     */
    public Single<Response<SubSchool>> getSubSchoolById(int id){
        return digiBooksService.getSubSchoolById(id);
    }

    /**
     *
     * getSubSchoolSettingsById to get subschool's settings by subschool id
     * @param settingId the settings id
     * @param subSchoolId the subschool id
     * @return a Observable&#60;Response&#60;{@link SubSchoolSettingsResponse}&#62;&#62; to process the response
     *
     */
    public Observable<Response<SubSchoolSettingsResponse>> getSubSchoolSettingsById(int settingId, int subSchoolId){
        return digiBooksService.getAllSubSchoolSettings(1, 0, settingId, subSchoolId);
    }

    /**
     *
     * getIndividualTeacherSettingsById to get individual teacher's settings by id
     * @param expectedSettingId the settings id
     * @param individualTeacherId the individual teacher id
     * @return a Observable&#60;Response&#60;{@link IndividualTeacherSettingsResponse}&#62;&#62; to process the response
     *
     */
    public Observable<Response<IndividualTeacherSettingsResponse>> getIndividualTeacherSettingsById(int expectedSettingId, int individualTeacherId) {
        return digiBooksService.getAllIndividualTeacherSettings(1, 0, expectedSettingId, individualTeacherId);
    }

    /**
     *
     * createClassWorkNotes to create classwork-notes from class
     * @param createClassWorkNotes the request body of the classwork note
     * @return a {@link Void} response body
     *
     */
    public Single<Response<Void>> createClassWorkNotes(CreateClassWorkNotes createClassWorkNotes){
        return digiBooksService.createClasswork(createClassWorkNotes);
    }

    /**
     *
     * createClassWorkNotesFromIndividualTeacher to create classwork-notes from individual-teacher
     * @param createClassWorkNotes the request body of the classwork note
     * @return a {@link Void} response body
     *
     */
    public Single<Response<Void>> createClassWorkNotesFromIndividualTeacher(CreateClassWorkNotes createClassWorkNotes){
        return digiBooksService.createClassWorkFromIndividualTeacher(createClassWorkNotes);
    }

    /**
     *
     * createHomeWorkNotes to create homework-notes from class
     * @param createHomeWorkNotes the request body of the to-be-created homework
     * @return a {@link Void} response if call is successful
     *
     */
    public Single<Response<Void>> createHomeWorkNotes(CreateHomeWorkNotes createHomeWorkNotes){
        return digiBooksService.createHomeWork(createHomeWorkNotes);
    }

    /**
     *
     * createHomeWorkNotesFromIndividualTeacher to create homework-notes from individual teacher
     * @param createHomeWorkNotes the request body of the to-be-created homework
     * @return a {@link Void} response if call is successful
     *
     */
    public Single<Response<Void>> createHomeWorkNotesFromIndividualTeacher(CreateHomeWorkNotes createHomeWorkNotes){
        return digiBooksService.createHomeWorkFromIndividualTeacher(createHomeWorkNotes);
    }

    public Single<Response<Void>> deleteIndividualTeacherClassWork(int id){
        return  digiBooksService.deleteIndividualTeacherClassWorkById(id);
    }

    public Single<Response<Void>> deleteIndividualTeacherHomeWork(int id){
        return  digiBooksService.deleteIndividualTeacherHomeWorkById(id);
    }

    /**
     *
     * getPaginatedClassWorkItems gets classwork from backend for the current schoolYear
     * @return a {@link LiveData} of {@link PagingData} to be observed
     *
     */
    public LiveData<PagingData<ClassWorkItem>> getPaginatedClassWorkItems(){

        // The school year id is read once, here, and captured by the factory. Later changes to the
        // saved year need a new call to take effect.
        Integer currentSchoolYearId = SharedPreferencesUtils.getCurrentSchoolYearId();
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(30, 60, false, 90),
                null,
                () -> new ClassWorkPagingSource(digiBooksService, currentSchoolYearId)
        ));
    }

    /**
     *
     * getPaginatedClassWorkItemsForIndividualTeacher
     * @return a {@link LiveData} of {@link PagingData} of IndividualTeacherClassWorkItem
     *
     */
    public LiveData<PagingData<IndividualTeacherClassWorkItem>> getPaginatedClassWorkItemsForIndividualTeacher(){
        Integer individualTeacherId;

        // The individual teacher id is used for that role; every other role falls back to the
        // sub-school id, and the value is passed to the same paging source either way.
        if(SharedPreferencesUtils.getSavedRole().equals("individual teacher")){
            individualTeacherId = SharedPreferencesUtils.getIndividualTeacherId();
        } else{
            individualTeacherId = SharedPreferencesUtils.getSubSchoolId();
        }

        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(30, 60, false, 90),
                null,
                () -> {
                    // The field is reassigned every time Paging calls the factory. After an
                    // invalidation it therefore always points at the live source, not at the one
                    // already invalidated.
                    individualTeacherClassWorkPagingSource = new IndividualTeacherClassWorkPagingSource(digiBooksService, individualTeacherId);
                    return individualTeacherClassWorkPagingSource;
                }
        ));
    }

    /**
     *
     * invalidateIndividualTeacherClassWork invalidates the paging source we are working at the moment
     *
     */
    public void invalidateIndividualTeacherClassWork(){
        // Precondition: getPaginatedClassWorkItemsForIndividualTeacher must have been observed
        // first, since the field is null until its factory runs. Invalidating makes Paging call
        // the factory again, which reloads the list from the backend.
        individualTeacherClassWorkPagingSource.invalidate();
    }

    /**
     *
     * getPaginatedHomeWorkItems gets homeWorks from backend for the current schoolYear
     * @return a {@link LiveData} of {@link PagingData} to be observed
     *
     */
    public LiveData<PagingData<HomeWorkItem>> getPaginatedHomeWorkItems(){

        Integer currentSchoolYearId = SharedPreferencesUtils.getCurrentSchoolYearId();
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(30, 60, false, 90),
                null,
                () -> new HomeWorkPagingSource(digiBooksService, currentSchoolYearId)
        ));
    }

    /**
     *
     * getPaginatedHomeWorkItemsForIndividualTeacher
     * @return a {@link LiveData} of {@link PagingData} of type IndividualTeacherHomeWorkItem
     *
     */
    public LiveData<PagingData<IndividualTeacherHomeWorkItem>> getPaginatedHomeWorkItemsForIndividualTeacher(){
        Integer individualTeacherId;

        if(SharedPreferencesUtils.getSavedRole().equals("individual teacher")){
            individualTeacherId = SharedPreferencesUtils.getIndividualTeacherId();
        } else{
            individualTeacherId = SharedPreferencesUtils.getSubSchoolId();
        }

        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(30, 60, false, 90),
                null,
                () -> {
                    individualTeacherHomeWorkPagingSource = new IndividualTeacherHomeWorkPagingSource(digiBooksService, individualTeacherId);
                    return individualTeacherHomeWorkPagingSource;
                }
        ));
    }

    /**
     *
     * invalidateIndividualTeacherHomeWork invalidates the paging source we are working at the moment
     *
     */
    public void invalidateIndividualTeacherHomeWork(){
        // Precondition: getPaginatedHomeWorkItemsForIndividualTeacher must have been observed
        // first, because the field is only set inside that factory.
        individualTeacherHomeWorkPagingSource.invalidate();
    }

    /**
     *
     * editHomeWorkNote edits a homework item
     * @param id the homework id to be edited
     * @param dueDate the new due date set by the user
     * @param textBody the new description set by the user
     * @return a {@link Void} response if successful
     *
     */
    public Single<Response<Void>> editHomeWorkNote(int id, int dueDate, String textBody){
        return digiBooksService.editHomeWork(id, new EditHomeWorkBody(dueDate, textBody));
    }

    /**
     *
     * editClassWorkNote edits a classwork item
     * @param id the classwork id to be edited
     * @param dueDate the new due date set by the user
     * @param textBody the new description set by the user
     * @return a {@link Void} response if successful
     *
     */
    public Single<Response<Void>> editClassWorkNote(int id, int dueDate, String textBody){
        return digiBooksService.editClassWork(id, new EditClassWorkBody(dueDate, textBody));
    }

    /**
     *
     * deleteHomework deletes a homework note related to id
     * @param homeworkId the homework id related to the homework to be deleted
     * @return a {@link Void} response
     *
     */
    public Single<Response<Void>> deleteHomework(int homeworkId){
        return digiBooksService.deleteHomeWork(homeworkId);
    }

    /**
     *
     * deleteClasswork deletes a classwork item related to the id
     * @param classworkId the classwork id related to the classwork to be deleted
     * @return a {@link Void} response
     *
     */
    public Single<Response<Void>> deleteClasswork(int classworkId){
        return digiBooksService.deleteClassWork(classworkId);
    }

    /**
     *
     * createTeacherEssay online endpoint to create a new teacher essay
     * @return a Single&#60;Response&#60;{@link Void}&#62;&#62; response
     *
     */
    public Single<Response<Void>> createTeacherEssay(int deadLine, String title, String description, int class_id, int subSchool_id){

        // The body constructor takes its values in a different order from this method's
        // parameters: class, deadline, description, sub-school, title.
        return digiBooksService.createTeacherEssay(new CreateTeacherEssay(class_id, deadLine, description, subSchool_id, title));    }

    /**
     *
     * getAllClasses to get all available classes related to the school
     * @param subSchoolId the id of the school - subschool - in concern
     * @return a Single&#60;Response&#60;{@link ClassesResponse}&#62;&#62; response
     *
     */
    public Single<Response<ClassesResponse>> getAllClasses(Integer subSchoolId){
        return digiBooksService.getAllClasses(subSchoolId);
    }

    /**
     *
     * getStudentEssays online endpoint to get the list of student's essays related to given teacher essay
     * @return a Single&#60;Response&#60;{@link StudentEssaysResponse}&#62;&#62; to be processed in an Observer
     *
     */
    public Single<Response<StudentEssaysResponse>> getStudentEssays(int teacherEssayId){
        return digiBooksService.getStudentEssays(teacherEssayId);
    }

    /**
     *
     * getStudentEssayById online endpoint to get the studentEssayItem from backend
     * @return a Single&#60;Response&#60;{@link StudentEssayById}&#62;&#62; to be processed in an Observer
     *
     */
    public Single<Response<StudentEssayById>> getStudentEssayById(int studentEssayId){
        return digiBooksService.getStudentEssayById(studentEssayId);
    }

    /**
     *
     * getEssayById online endpoint to get essay item by id from backend
     * @return a Single&#60;Response&#60;{@link EssayItem}&#62;&#62; to be processed in an Observer
     *
     */
    public Single<Response<EssayItem>> getEssayById(int essayId){
        return digiBooksService.getEssayById(essayId);
    }

    /**
     *
     * createStudentEssay online endpoint to create a student essay
     * @return a Single&#60;Response&#60;{@link Void}&#62;&#62; to be processed in an Observer
     *
     */
    public Single<Response<Void>> createStudentEssay(int teacherEssayId, String textBody){
        return digiBooksService.createStudentEssay(new CreateStudentEssay(teacherEssayId, textBody));
    }

    /**
     *
     * submitMarkedStudentEssay online endpoint to mark student essay with grade and comments
     * @return a Single&#60;Response&#60;{@link Void}&#62;&#62; to be processed in an Observer
     *
     */
    public Single<Response<Void>> submitMarkedStudentEssay(int student_essay_id, String content, String comments, int grade){
        // The constructor order is grade, comments, content, which is the reverse of this method's
        // parameter order.
        return digiBooksService.submitMarkedStudentEssay(student_essay_id, new SubmitMarkedStudentEssay(grade, comments, content));
    }

    /**
     *
     * deleteEssay deletes the essay related to the given essay_id
     * @param essay_id the id of the essay related to on the item clicked on
     * @return a {@link Void} response
     *
     */
    public Single<Response<Void>> deleteEssay(int essay_id){
        return digiBooksService.deleteEssay(essay_id);
    }

    /**
     *
     * editEssay calls the endpoint to change description and / -or deadline
     * @param essay_item the essay item provided by the ui after user clicks on an item holding item to be edited
     * @param deadline the new deadline set by the user
     * @return a {@link Void} response
     *
     */
    public Single<Response<Void>> editEssay(EssayItem essay_item, int deadline){
        // Class id, description and title are sent back as they are on the item; the deadline is
        // the only new value. The item must therefore hold the current values of the other fields.
        return digiBooksService.editEssay(essay_item.getId(), new EditEssayBody(essay_item.getClass_id(),
                deadline, essay_item.getDescription(), essay_item.getTitle()));
    }

    public Single<Response<Void>> createOnlineLesson(int  classId, int subSchoolId, int lessonTypeId,
                                              String lessonTitle, String streamUrl, String description){
        // The body's order differs from the parameters: class, title, sub-school, lesson type,
        // stream url, description.
        return digiBooksService.createOnlineLesson(new CreateOnlineLessonBody(classId,
                lessonTitle, subSchoolId, lessonTypeId, streamUrl, description));
    }

    /**
     *
     * getPaginatedOnlineLessons gets the online lesson items
     * @return LiveData PagingData which can be processed by the respective pagingAdapter
     *
     */
    public LiveData<PagingData<OnlineLessonItem>> getPaginatedOnlineLessons(){
        Integer individualTeacherId;

        if(SharedPreferencesUtils.getSavedRole().equals("individual teacher")){
            individualTeacherId = SharedPreferencesUtils.getIndividualTeacherId();
        } else{
            individualTeacherId = SharedPreferencesUtils.getSubSchoolId();
        }

        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(30, 60, false, 90),
                null,
                () -> {
                    onlineLessonsPagingSource = new OnlineLessonsPagingSource(digiBooksService, individualTeacherId);
                    return onlineLessonsPagingSource;
                }
        ));
    }

    /**
     *
     * invalidateOnlineLessonsPagingSource is called and sets the current paging source to be invalidated.
     * This will trigger the pagingAdapter to refresh itself from the backend
     *
     */
    public void invalidateOnlineLessonsPagingSource(){
        // Precondition: getPaginatedOnlineLessons must have been observed so that
        // onlineLessonsPagingSource is set.
        onlineLessonsPagingSource.invalidate();
    }

    /**
     *
     * deleteOnlineLesson is the endpoint service of the repository which deletes the online lesson on given id
     * @param lessonId the online lesson id in concern
     * @return a Single&#60;Response&#60;{@link Void}&#62;&#62;
     *
     */
    public Single<Response<Void>> deleteOnlineLesson(int lessonId){
        return digiBooksService.deleteOnlineLesson(lessonId);
    }


    /**
     *
     * editOnlineLesson is the endpoint service of the repository which edits the online lesson on given id
     * @param onlineLessonItem the online lesson item in concern
     * @return a Single&#60;Response&#60;{@link Void}&#62;&#62;
     *
     */
    public Single<Response<Void>> editOnlineLesson(OnlineLessonItem onlineLessonItem){
        // Every edited field is read from the item, so the caller must write the new values onto
        // the item before calling.
        return digiBooksService.editOnlineLesson(onlineLessonItem.getId(), new EditOnlineLessonBody(onlineLessonItem.getClass_id(),
                onlineLessonItem.getName(), onlineLessonItem.getVideo_stream_url(), onlineLessonItem.getDescription()));
    }

    /**
     *
     * getPaginatedAttempts gets the attempts. Relies on remoteMediator to populate local database
     * and fetches and sends it to be consumed by UI accordingly
     * @return a {@link LiveData} &lt;{@link PagingData}&gt; of {@link UIModelAttempt} to showcase attempts
     *
     */
    public LiveData<PagingData<UIModelAttempt>> getPaginatedAttempts(ProgressFilterBuilder progressFilterBuilder){

        // With filters, Long.valueOf needs both the start and the end date to be set; a null date
        // throws instead of meaning "no bound". The mediator writes fetched attempts into Room,
        // and the UI pages over attemptsDao, so the list shows whatever the mediator has stored.
        if(progressFilterBuilder != null){
            return PagingLiveData.getLiveData(new Pager<>(new PagingConfig(30, 60, false, 90),
                    null,
                    new AttemptRemoteMediator(digiBooksService, digiDatabase,
                            progressFilterBuilder.getSchoolYearId(), progressFilterBuilder.getLevelId(),
                            progressFilterBuilder.getClassId(), progressFilterBuilder.getClassUserId(),
                            progressFilterBuilder.getPackageId(), progressFilterBuilder.getModuleId(),
                            progressFilterBuilder.getActivityId(), progressFilterBuilder.getSkillTypeId(),
                            Long.valueOf(progressFilterBuilder.getStartDate()), Long.valueOf(progressFilterBuilder.getEndDate()),
                            SharedPreferencesUtils.getSubSchoolId()), digiDatabase.attemptsDao()::getPaginatedAttempts));
        }
        else{
            // With no builder, every filter is null and only the sub-school id narrows the
            // results.
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(30, 60, false, 90),
                    null,
                    new AttemptRemoteMediator(digiBooksService, digiDatabase,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, SharedPreferencesUtils.getSubSchoolId()),
                    digiDatabase.attemptsDao()::getPaginatedAttempts));
        }
    }

    /**
     *
     * getPaginatedAttemptsAsIndividualTeacher fetch attempts for individual teacher
     * @param progressFilterBuilder is the builder object containing the filters selected by the individual teacher, null if no filters are used
     * @return a {@link LiveData} &lt;{@link PagingData}&gt; of {@link UIModelIndividualTeacherAttempt} to showcase attempts
     *
     */
    public LiveData<PagingData<UIModelIndividualTeacherAttempt>> getPaginatedAttemptsAsIndividualTeacher(ProgressFilterBuilder progressFilterBuilder) {
        // The individual teacher mediator takes no school year or level filter. Its last argument
        // is the individual teacher id, not a sub-school id.
        if(progressFilterBuilder != null) {
            return PagingLiveData.getLiveData(new Pager<>(new PagingConfig(30, 60, false, 90),
                    null, new IndividualTeacherAttemptRemoteMediator(digiBooksService, digiDatabase,
                            progressFilterBuilder.getClassId(), progressFilterBuilder.getClassUserId(),
                            progressFilterBuilder.getPackageId(), progressFilterBuilder.getModuleId(),
                            progressFilterBuilder.getActivityId(), progressFilterBuilder.getSkillTypeId(),
                            Long.valueOf(progressFilterBuilder.getStartDate()), Long.valueOf(progressFilterBuilder.getEndDate()),
                            SharedPreferencesUtils.getIndividualTeacherId()),
                    digiDatabase.attemptsDao()::getPaginatedAttemptsAsIndividualTeacher));
        } else {
            // Unfiltered: eight nulls for the filters, then the individual teacher id.
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(30, 60, false, 90),
                    null,
                    new IndividualTeacherAttemptRemoteMediator(digiBooksService, digiDatabase, null,
                            null, null, null ,
                            null, null, null,
                            null, SharedPreferencesUtils.getIndividualTeacherId()),
                    digiDatabase.attemptsDao()::getPaginatedAttemptsAsIndividualTeacher));
        }
    }

    /**
     *
     * getPaginatedAttemptsAsMember gets the paginated attempts for member
     * @param memberProgressBuilder is the filters object containing the filters, if any
     * @return a {@link LiveData} &lt;{@link PagingData}&gt; of {@link UIModelMemberAttempt} to showcase attempts
     *
     */
    public LiveData<PagingData<UIModelMemberAttempt>> getPaginatedAttemptsAsMember(ProgressFilterBuilder memberProgressBuilder) {
        // The member mediator takes no owner id, unlike the other two attempt mediators. The dates
        // need the same non-null values as in getPaginatedAttempts.
        if(memberProgressBuilder != null) {
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(30, 60, false, 90),
                    null,
                    new MemberAttemptRemoteMediator(
                            digiBooksService,
                            digiDatabase,
                            memberProgressBuilder.getSchoolYearId(),
                            memberProgressBuilder.getLevelId(),
                            memberProgressBuilder.getClassId(),
                            memberProgressBuilder.getClassUserId(),
                            memberProgressBuilder.getPackageId(),
                            memberProgressBuilder.getModuleId(),
                            memberProgressBuilder.getActivityId(),
                            memberProgressBuilder.getSkillTypeId(),
                            Long.valueOf(memberProgressBuilder.getStartDate()),
                            Long.valueOf(memberProgressBuilder.getEndDate())),
                    digiDatabase.attemptsDao()::getPaginatedAttemptsAsMember));
        } else {
            return PagingLiveData.getLiveData(new Pager<>(new PagingConfig(30, 60, false, 90),
                    null,
                    new MemberAttemptRemoteMediator(digiBooksService, digiDatabase,
                            null, null, null, null,
                            null, null, null, null,
                            null, null),
                    digiDatabase.attemptsDao()::getPaginatedAttemptsAsMember));
        }
    }

    /**
     *
     * getAllUsersInfoById gets the user info for the given id
     * @param id userId of the user
     * @return an Observable&#60;Response&#60;{@link UserByIdResponse}&#62;&#62;
     *
     */
    public Observable<Response<UserByIdResponse>> getAllUsersInfoById(int id){
        return digiBooksService.getAllUsersInfoById(id);
    }

    /**
     *
     * getClassUsersFiltered fetches a filtered list of class users related to only the user
     * @param id User.Id
     * @return a Observable&#60;Response&#60;{@link ClassUsersFiltered}&#62;&#62;
     *
     */
    public Observable<Response<ClassUsersFiltered>> getClassUsersFiltered(int id){
        return digiBooksService.getAllClassUsersFiltered(id);
    }

    /**
     *
     * getAverageFromAttempts fetches the raw results of average points and returns the value
     * @return a {@link LiveData}&lt;{@link Double}&gt; livedata to be observed on
     *
     */
    public LiveData<Double> getAverageFromAttempts(){
        return digiDatabase.attemptsDao().getAverageFromAttempts();
    }

    /**
     *
     * getPaginatedStudentBadges return the livedata of student badges to be used to populate the recycler view
     * @return a {@link LiveData} object of PagingData&lt;{@link StudentBadgeItem}&gt;'s
     *
     */
    public LiveData<PagingData<StudentBadgeItem>> getPaginatedStudentBadges(){
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(30, 60, false, 90),
                () -> new StudentBadgesPagingSource(digiBooksService)));
    }

    /**
     *
     * getAllBadges to get all of the badges available for school
     * @return a Single&#60;Response&#60;{@link AllBadgesResponse}&#62;&#62;
     *
     */
    public Single<Response<AllBadgesResponse>> getAllBadges(){
        return digiBooksService.getAllBadges(0);
    }

    /**
     *
     * getPaginatedStudentMissions to get all the paginated missions for the student, null for other roles
     * @return a {@link LiveData} object of PagingData&lt;{@link ClassMissionItem}&gt;'s
     *
     */
    public LiveData<PagingData<ClassMissionItem>> getPaginatedStudentMissions(){
        // Any role other than student gets null back, not an empty stream, so callers must check
        // for null before observing.
        if(SharedPreferencesUtils.getSavedRole().equals("student")) {
            Integer subSchoolId = SharedPreferencesUtils.getSubSchoolId();
            return PagingLiveData.getLiveData(new Pager<>(
                    new PagingConfig(30, 60, false, 90),
                    () -> new StudentMissionsPagingSource(digiBooksService, subSchoolId)));
        } else return null;
    }

    /**
     *
     * getPaginatedMissions to get all the paginated missions
     * @return a {@link LiveData} object of PagingData&lt;{@link ClassMissionItem}&gt;'s
     *
     */
    public LiveData<PagingData<ClassMissionItem>> getPaginatedMissions(){
        Integer ownerId;

        if(SharedPreferencesUtils.getSavedRole().equals("individual teacher")){
            ownerId = SharedPreferencesUtils.getIndividualTeacherId();
        } else{
            ownerId = SharedPreferencesUtils.getSubSchoolId();
        }

        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(30, 60, false, 90),
                () -> {
                    missionsPagingSource =  new MissionsPagingSource(digiBooksService, ownerId);

                    return missionsPagingSource;
                }
        ));
    }

    /**
     *
     * invalidateMissionsSource invalidates the current missions paging source
     *
     */
    public void invalidateMissionsSource(){
        // Precondition: getPaginatedMissions must have been observed; the field is only assigned
        // inside its factory.
        missionsPagingSource.invalidate();
    }

    /**
     *
     * deleteClassMissionById to delete the class mission
     * @param id the class mission id
     * @return a Single&#60;Response&#60;{@link Void}&#62;&#62;
     *
     */
    public Single<Response<Void>> deleteClassMissionById(Integer id){
        return digiBooksService.deleteClassMissionById(id);
    }

    /**
     *
     * getMasterMissions to get all the master missions available for the given package
     * @param packageId the package id
     * @return a Single&#60;Response&#60;{@link MasterMissions}}&#62;&#62;
     *
     */
    public Single<Response<MasterMissions>> getMasterMissions(int packageId){
        return digiBooksService.getMasterMissions(0, packageId);
    }

    /**
     *
     * getPackages to get all of the packages of the logged in user
     * @return a Single&#60;Response&#60;{@link PackagesResponse}}&#62;&#62;
     *
     */
    public Single<Response<PackagesResponse>> getPackages(){
        return digiBooksService.getPackagesOfLoggedInUser(1, 0, "Package.title.asc", null);
    }

    /**
     *
     * createClassMission to create class mission
     * @return a Single&#60;Response&#60;{@link Void}}&#62;&#62;
     *
     */
    public Single<Response<Void>> createClassMission(int masterMissionId){
        int ownerType, ownerId;

        // ownerType and ownerId are chosen together: 2 goes with the individual teacher id, 1 with
        // the sub-school id. The class id always comes from the saved preferences, not from a
        // parameter.
        if(SharedPreferencesUtils.getSavedRole().equals("individual teacher")){
            ownerId = SharedPreferencesUtils.getIndividualTeacherId();
            ownerType = 2;
        } else{
            ownerId = SharedPreferencesUtils.getSubSchoolId();
            ownerType = 1;
        }

        return digiBooksService.createClassMission(new CreateClassMissionBody(SharedPreferencesUtils.getClassId(), masterMissionId, ownerId, ownerType));
    }

    /**
     *
     * getClassUsersAsMaster to get class users as school master
     * @param subSchoolId the subschool id
     * @return a Observable&#60;Response&#60;{@link UsersResponse}}&#62;&#62;
     *
     */
    public Observable<Response<UsersResponse>> getClassUsersAsMaster(Integer subSchoolId){
        return digiBooksService.getClassUsersAsMaster(subSchoolId, 0, 1002);
    }

    /**
     *
     * getSubjects to get all the subjects available
     * @return a Single&#60;Response&#60;{@link SubjectsResponse}}&#62;&#62;
     *
     */
    public Single<Response<SubjectsResponse>> getSubjects(){
        return digiBooksService.getSubjects(0);
    }

    /**
     *
     * assignBadge to assign badge to a user
     * @param userId the user id for the related user
     * @param badgeId is the id of the badge to be earned by the user
     * @param subjectId the id of the subject
     * @return a Single&#60;Response&#60;{@link Void}}&#62;&#62;
     *
     */
    public Single<Response<Void>> assignBadge(int userId, int badgeId, Integer subjectId){
        return digiBooksService.assignBadge(new AssignBadgeBody(badgeId, subjectId, userId));
    }

    /**
     *
     * insertCreateAttempt endpoint service of repository
     * @param userLocalStartDate user's local date related to the start date of the activity
     * @param points points earned by user
     * @param userActivity the activity's id related to the activity in concern
     * @return  the {@link Void} response if call is successful
     *
     */
    public Single<Response<Void>> insertCreateAttempt(Long userLocalStartDate, int points, Long userActivity){
        CreateAttempt createAttempt = new CreateAttempt(userLocalStartDate, points, userActivity);
        // The whole request body is written to the debug log.
        Log.d(TAG, "insertCreateAttempt: " + createAttempt);
        return digiBooksService.createAttempt(createAttempt);
    }

    /**
     *
     * getStats calls digiBooksService to get stats pertinent to the student
     * @return a Single&#60;Response&#60;{@link StatsResponse}}&#62;&#62;
     *
     */
    public Single<Response<StatsResponse>> getStats(){
        return digiBooksService.getStats();
    }

    /**
     *
     * getStars calls digiBooksService to get stars pertinent to the student
     * @return a Single&#60;Response&#60;{@link StarsResponse}}&#62;&#62;
     *
     */
    public Single<Response<StarsResponse>> getStars(){
        return digiBooksService.getStars();
    }

    /**
     *
     * saveNonSuccessfulAttempt saves the attempt data to the internal database,
     * giving -1 as the value stating whether the attempt is sent to the backend
     * @param userLocalStartDate user's local date related to the start date of the activity
     * @param points points earned by user
     * @param userActivity the activity's id related to the activity in concern
     *
     */
    public void saveNonSuccessfulAttempt(Long userLocalStartDate, int points, Long userActivity){
        // -1 is stored as the "sent" flag. getSavedAttempts(-1) is how these unsent attempts are
        // read back later.
        digiDatabase.getQueryExecutor().execute(() -> digiDatabase.attemptsDao().insertNonSuccessFulAttempt(new SaveAttempt(userLocalStartDate, points, userActivity, -1)));
    }

    /**
     *
     * getSavedAttempts method fetches the previously interrupted attempt from the local database
     * @param isSentBoolean the boolean value stating that whether the attempt is sent to the backend
     * @return a {@link List} of {@link SaveAttempt} to be used to post attempts
     *
     */
    public Observable<List<SaveAttempt>> getSavedAttempts(int isSentBoolean){
        // Rows are filtered by the flag value; unsent attempts are saved with -1.
        return digiDatabase.attemptsDao().getSavedAttempts(isSentBoolean);
    }

    /**
     *
     * deleteSavedAttempts deletes the given saved attempt from the local database
     * @param saveAttempt the SaveAttempt item to delete
     *
     */
    public void deleteSavedAttempts(SaveAttempt saveAttempt){
        // runInTransaction runs synchronously on the calling thread, unlike the other writes here,
        // which are queued on the query executor. Call it from a background thread.
        digiDatabase.runInTransaction(() -> digiDatabase.attemptsDao().clearSavedAttempts(saveAttempt));
    }

    /**
     *
     * activatePackage endpoint service of repository
     * @param myActivatePackage the request body model with package details
     * @return the {@link Void} response if call is successful
     *
     */
    public Single<Response<Void>> activatePackage(ActivatePackage myActivatePackage){
        return digiBooksService.activatePackage(myActivatePackage);
    }

    public void deletePackage(int packageId){
        // This removes only the local offline package row. No backend call is made.
        digiDatabase.getQueryExecutor().execute(() -> digiDatabase.offlinePackageDao().deleteOfflinePackage(packageId));
    }

    /**
     *
     * getCorrespondedModulesOfUserAttempts
     * @param packageId to fetch the modules according to the package in concern
     * @return a Observable&#60;Response&#60;{@link ModulesResponse}}&#62;&#62;
     *
     */
    public Observable<Response<ModulesResponse>> getCorrespondedModulesOfUserAttempts(Integer packageId){
        // A null packageId means the modules are not filtered by package.
        if (packageId != null)
            return digiBooksService.getAllModules(SharedPreferencesUtils.getSubSchoolId(), 1, 0, packageId);
        else
            return digiBooksService.getAllModules(SharedPreferencesUtils.getSubSchoolId(), 1, 0, null);
    }

    /**
     *
     * getAllModulesTitlesOfUserAttempts
     * @param module_id in order to get the module_title with respect to id
     * @return a Observable&lt;Response&lt;{@link ModuleByIdResponse}}&gt;&gt;
     *
     */
    public Observable<Response<ModuleByIdResponse>> getAllModulesTitlesOfUserAttempts(Integer module_id){
        return digiBooksService.getAllModulesById(module_id);
    }

    /**
     *
     * getCorrespondedActivitiesOfUserAttempts
     * @param module_id to fetch all the activities with respect to module id
     * @return a Observable&#60;Response&#60;{@link ActivitiesResponse}}&#62;&#62;
     *
     */
    public Observable<Response<ActivitiesResponse>> getCorrespondedActivitiesOfUserAttempts(Integer module_id){
        // A null module_id means the activities are not filtered by module.
        if (module_id != null)
            return digiBooksService.getAllActivities(SharedPreferencesUtils.getSubSchoolId(), 1, 0, module_id);
        else
            return digiBooksService.getAllActivities(SharedPreferencesUtils.getSubSchoolId(), 1, 0, null);
    }

    /**
     *
     * getAllActivitiesTitlesOfUserAttempts
     * @param activity_id to fetch all the activities with respect to activity_id
     * @return a Observable&#60;Response&#60;{@link ActivitiesByIdResponse}}&#62;&#62;
     *
     */
    public Observable<Response<ActivitiesByIdResponse>> getAllActivitiesTitlesOfUserAttempts(Integer activity_id){
        return digiBooksService.getAllActivitiesById(activity_id);
    }

    /**
     *
     * getAllSkillTypesTitlesOfUserAttempts will give us all the skill types for user
     * @return a Observable&#60;Response&#60;{@link SkillTypesResponse}}&#62;&#62;
     *
     */
    public Observable<Response<SkillTypesResponse>> getAllSkillTypesTitlesOfUserAttempts(){
        return digiBooksService.getAllSkillTypeTitles(1, 0);
    }

    /**
     *
     * getObservableOfAllLevels will give us all the levels for user
     * @return a Observable&#60;Response&#60;{@link LevelsResponse}}&#62;&#62;
     *
     */
    public Observable<Response<LevelsResponse>> getObservableOfAllLevels(Integer subSchoolId){

        return digiBooksService.getObservableOfAllLevels(1, subSchoolId, "title.asc");

    }

    /**
     *
     * getAllClassesFiltered will give us all the classes for user
     * @param subSchoolId the id of the subschool
     * @param levelId currently selected level, if any
     * @return a Observable&#60;Response&#60;{@link ClassesResponse}}&#62;&#62;
     *
     */
    public Observable<Response<ClassesResponse>> getAllClassesFiltered(Integer subSchoolId, Integer levelId){
        return digiBooksService.getAllClassesFiltered(subSchoolId, levelId, "title.asc");
    }

    /**
     *
     * getClassUsersFiltered lets you search and populate spinner
     * @param subSchoolId the id of the subschool
     * @return an Observable&#60;Response&#60;{@link ClassUsersResponse}}&#62;&#62;
     *
     */
    public Observable<Response<ClassUsersResponse>> getClassUsersFiltered(Integer subSchoolId){

        return digiBooksService.getAllClassUsersForFilter(1, subSchoolId, "title.asc");

    }

    /**
     *
     * getAllNotifications
     * @return a LiveData object of paginated UserNotifications
     *
     */
    public LiveData<PagingData<UserNotification>> getAllNotifications(){
        // PagingConfig(10) sets pages of 10 and keeps the library defaults for everything else.
        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(10),
                () -> new NotificationPagingSource(digiBooksService)));
    }

    /**
     *
     * getDeviceByUUID
     * @return Observable&#60;Response&#60;{@link DevicesResponse}}&#62;&#62;
     *
     */
    public Observable<Response<DevicesResponse>> getDeviceByUUID(){
        return digiBooksService.getDevicesByUUID(1, 0, SharedPreferencesUtils.getDeviceUUID());
    }

    /**
     * The token is kept in memory only, so it must be saved again after the process restarts.
     */
    public void saveFcmTokenForDevice(String fcmToken){ FCM_TOKEN = fcmToken;}

    /**
     *
     * getFCMToken
     * @return the fcm-token saved with saveFcmTokenForDevice
     *
     */
    public String getFCMToken(){
        // Returns the empty initial value until saveFcmTokenForDevice has been called.
        return FCM_TOKEN;
    }

    /**
     *
     * putFCMTokenForDevice updates the device's fcm-token
     * @param deviceID the id of the device
     * @param currentFCMToken the request body with the current fcm-token
     * @return a Observable&#60;Response&#60;{@link Void}}&#62;&#62;
     *
     */
    public Observable<Response<Void>> putFCMTokenForDevice(Integer deviceID, EditDevice currentFCMToken) {
        return digiBooksService.putFCMTokenForDevice(deviceID, currentFCMToken);
    }

    public Observable<Response<IndividualTeacherResponse>> getIndividualResponse(){
        return digiBooksService.getIndividualTeacherResponse(1, 10);
    }

    public Observable<Response<IndividualTeacherByIdResponse>> getIndividualTeacherByIdResponse(Integer individualId){
        return digiBooksService.getIndividualTeacherByIdResponse(individualId);
    }

    /**
     * Pages hold 10 items. The start date is always Constants.genericTimeStamp, and the filter's
     * own start date is never used; only the end date comes from the filters. getSubSchoolId must
     * not be null, because toString is called on it. Results are sorted newest first.
     */
    public Observable<Response<AttemptsResponse>> getAttemptsForExport(int pageNumberToGo, ProgressFilterBuilder selectedFilters){
        Integer perPage = 10;
        if(selectedFilters != null){
            return digiBooksService.getAllAttemptsForExport(
                    pageNumberToGo,
                    perPage,
                    SharedPreferencesUtils.getSubSchoolId().toString(),
                    Constants.genericTimeStamp,
                    selectedFilters.getEndDate(),
                    selectedFilters.getSchoolYearId(),
                    selectedFilters.getLevelId(),
                    selectedFilters.getClassId(),
                    selectedFilters.getClassUserId(),
                    selectedFilters.getPackageId(),
                    selectedFilters.getModuleId(),
                    selectedFilters.getActivityId(),
                    selectedFilters.getSkillTypeId(),
                    "created.desc"
            );
        }
        else{
            // Without filters, every filter slot, including the end date, is sent as null.
            return digiBooksService.getAllAttemptsForExport(
                    pageNumberToGo,
                    perPage,
                    SharedPreferencesUtils.getSubSchoolId().toString(),
                    Constants.genericTimeStamp,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "created.desc"
            );
        }
    }

    /**
     * Filters are kept on the singleton, so every screen shares them until they are replaced or
     * the process ends.
     */
    public void saveProgressFilters(ProgressFilterBuilder progressFilterBuilder){
        this.progressFilterBuilder = progressFilterBuilder;
    }

    public ProgressFilterBuilder getProgressFilterBuilder(){
        return progressFilterBuilder;
    }

    /**
     *
     * getPaginatedSchoolAssignments gets assignments
     * @return LiveData&lt;PagingData&lt;{@link Assignment}&gt;&gt; to be observed
     *
     */
    public LiveData<PagingData<Assignment>> getPaginatedSchoolAssignments(){
        Integer school_id;

        if(SharedPreferencesUtils.getSavedRole().equals("individual teacher")){
            school_id = SharedPreferencesUtils.getIndividualTeacherId();
        } else{
            school_id = SharedPreferencesUtils.getSubSchoolId();
        }

        return PagingLiveData.getLiveData(new Pager<>(
                new PagingConfig(30, 60, false, 90),
                () -> {
                    assignmentsPagingSource =  new AssignmentsPagingSource(digiBooksService, school_id);
                    return assignmentsPagingSource;
                }
        ));
    }

    /**
     *
     * invalidateSchoolsAssignments invalidates assignments list
     *
     */
    public void invalidateSchoolsAssignments(){
        // Precondition: getPaginatedSchoolAssignments must have been observed; the field is only
        // assigned inside its factory.
        assignmentsPagingSource.invalidate();
    }

    /**
     *
     * getAllIndividualTeacherClasses
     * @return Observable&#60;Response&#60;{@link IndividualTeacherClassResponse}}&#62;&#62;
     *
     */
    public Observable<Response<IndividualTeacherClassResponse>> getAllIndividualTeacherClasses(){
        return digiBooksService.getAllIndividualTeacherClasses(1,0, null);
    }
    /**
     *
     * getAllIndividualTeacherClassUsers
     * @return Observable&#60;Response&#60;{@link IndividualTeacherClassStudentsResponse}}&#62;&#62;
     *
     */
    public Observable<Response<IndividualTeacherClassStudentsResponse>> getAllIndividualTeacherClassUsers(){
        return digiBooksService.getIndividualTeacherClassUsers(1,0, null);
    }

    /**
     *
     * createSupportTicket opens a support ticket on given parameters
     * @param supportTicket the request body object of the ticket
     * @return a Observable &lt;Response &lt;Void&gt; to process the result&gt;&gt;
     *
     */
    public Observable<Response<Void>> createSupportTicket(SupportTicket supportTicket){
        return digiBooksService.createSupportTicket(supportTicket);
    }

    /**
     *
     * deleteUserAccount deletes the user passed as arg through backend service
     * @param userId id of the user to be deleted
     * @param deleteFlag flag indicating the user to be deleted
     * @return a Single&#60;Response&#60;{@link Void}&#62;&#62; object
     *
     */
    public Single<Response<Void>> deleteUserAccount(int userId, int deleteFlag){
        // The user id goes both in the path and in the body.
        return digiBooksService.deleteUserAccount(userId, new DeleteUserById(new DeleteUserAccount(userId, deleteFlag)));
    }

    /**
     *
     * savePackageParams saves the package id, iv and symmetric key
     * @param id the id of the package
     * @param IV the IV of the package
     * @param symmetricKey the symmetric key of the package
     *
     */
    public void savePackageParams(int id, String IV, String symmetricKey){
        // These values are held in memory only. Before the first call, getPackageId returns 0 and
        // getPackageIv returns null.
        this.packageId = id;
        this.packageIv = IV;
        this.packageSymmetricKey = symmetricKey;
    }

    /**
     *
     * getPackageId returns the packageId
     * @return the package id set in the savePackageParams method
     *
     */
    public int getPackageId(){
        // The value is 0 until savePackageParams has run.
        return this.packageId;
    }


    /**
     *
     * getPackageIv returns the package IV
     * @return the package iv set in the savePackageParams method
     *
     */
    public String getPackageIv(){
        return this.packageIv;
    }
}
