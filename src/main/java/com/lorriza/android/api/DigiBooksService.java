/*
 * Declares the Retrofit HTTP contract for the app's backend. Each abstract method maps to one
 * request: its annotation gives the verb and path, and its parameters fill path segments, query
 * keys, headers or a serialized JSON-style body. Retrofit builds the implementation at runtime
 * against a base URL. Paths without a leading slash resolve under that base, paths with one
 * resolve from the host root, and @Url methods take a complete address. Most results are wrapped
 * in Response, so an HTTP error status arrives as a value whose code and errorBody the caller must
 * check, while only network or conversion failures reach the error path of the Single, Observable
 * or Call. Response<Void> marks calls where only the status matters.
 */
package com.lorriza.android.api;

import com.lorriza.android.data.local.roomModels.individualTeacherService.individualTeacherClassStudentsResponse.IndividualTeacherClassStudentsResponse;
import com.lorriza.android.data.local.roomModels.packageService.attempts.classUsersFilteredByUserId.ClassUsersFiltered;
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
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.DeleteUserById;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.ForgotPasswordEmailBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.ForgotPasswordValidationBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.ResetPassBody;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.UserCreateData;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.ValidationData;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.activitiesByIdResponse.ActivitiesByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.activitiesResponse.ActivitiesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.allBadgesResponse.AllBadgesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.assignmentsResponse.SchoolAssignmentsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels.AttemptsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.badgesResponse.StudentBadgesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classByIdResponse.ClassByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classMissionsResponse.ClassMissionsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classUsersResponse.ClassUsersResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse.ClassesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classworkResponse.ClassWorkResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.countryResponse.CountryResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.devicesResponse.DevicesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.OfflinePackage;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.UrlForPackage;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.UrlForVideo;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.homeWorkResponse.HomeWorkResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherByIdResponse.IndividualTeacherByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassByIdResponse.IndividualTeacherClassByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassResponse.IndividualTeacherClassResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassWorks.IndividualTeacherClassWorkResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherDetails.IndividualTeacherResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherHomeWorks.IndividualTeacherHomeWorkResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherSettings.IndividualTeacherSettingsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherUsersResponse.IndividualTeacherUsersResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsResponse.LessonsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.levelsResponse.LevelsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.loginResponseModels.LoginResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.masterMissions.MasterMissions;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.moduleByIdResponse.ModuleByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.modulesResponse.ModulesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.notificationsResponse.NotificationsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.onlineLessons.OnlineLessons;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageById.PackageById;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.Package;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.PackageReadByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.PackagesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.UserIdHashFromRedeemCode;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.platformsResponse.MagniLearnResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.platformsResponse.PlatformsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.refreshTokenResponseModels.AuthToken;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse.SchoolYear;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse.SchoolYearsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.skillTypesResponse.SkillTypesResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.stars.StarsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.staticResponse.StaticResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.stats.StatsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse.StudentEssayById;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse.StudentEssaysResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentMissionsResponse.StudentMissionsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolSettingsResponse.SubSchoolSettingsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse.SubSchool;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse.SubSchoolsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subjectsResponse.SubjectsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse.EssayItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse.EssaysResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.UserByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.usersResponse.UsersResponse;
import com.lorriza.android.utils.AnnotatedConverterFactory;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit's create turns this interface into a proxy. The RxJava return types are cold, so no
 * request is sent until a subscriber attaches, and subscribing twice sends the request twice.
 */
public interface DigiBooksService {

    /**** Service for User ID ****/
    @POST("guest/user/validate/username")
    Single<Response<Void>> validateUserName(@Body ValidationData validationData);


    /**** Service for Email ****/
    @POST("guest/user/validate/email")
    Single<Response<Void>> validateEmail(@Body ValidationData validationData);


    /**** Service for Redeem Code ****/
    @POST("guest/pkg/validate/redeem_code")
    Single<Response<Void>> validateRedeemCode(@Body RedeemCodeRequestBody redeemCodeRequestBody);


    /**** Service for reading OPF ****/
    @AnnotatedConverterFactory.Xml
    @GET
    @Headers({"Accept: text/html"})
    Single<Response<Package>> getOpf(@Url String opfUrl,
                                        @Header("Cookie") String policy,
                                        @Header("Cookie") String signature,
                                        @Header("Cookie") String keyPairId);


    @AnnotatedConverterFactory.Xml
    @GET
    @Headers({"Accept: text/html"})
    Observable<Response<Package>> getOpfCookies(@Url String opfUrl,
                                                             @Header("Cookie") String policy,
                                                             @Header("Cookie") String signature,
                                                             @Header("Cookie") String keyPairId);


    /**
     * This is the only method returning a plain Call rather than an RxJava type. The caller runs
     * it with execute, which blocks, or enqueue, which uses a callback. Nothing is sent before one
     * of those is invoked.
     */
    @GET("guest/user/countries")
    Call<List<CountryResponse>> getAllCountries();


    /**
     * With a Void body type, Retrofit's built-in converter closes the payload without parsing it.
     * Success or rejection is known only from Response.code and errorBody.
     */
    @POST("guest/user/users")
    Single<Response<Void>> createUser(@Body UserCreateData userCreateData);


    /**
     * A refused login, such as wrong credentials, does not error the Single. It arrives as a
     * Response whose isSuccessful is false and whose body is null, so callers must check the
     * status before reading LoginResponse.
     */
    @POST("guest/user/auth/login")
    Single<Response<LoginResponse>> loginExistingUser(@Body LoginExistingUser loginExistingUser);


    /**
     * The refresh token is placed in the Authorization header exactly as passed, so any scheme
     * prefix the server expects must already be part of the string.
     */
    @GET("guest/user/auth/refresh")
    Single<Response<AuthToken>> getFreshAccessToken(@Header("Authorization") String refreshToken);


    @GET("auth/pkg/user/packages")
    Single<Response<PackagesResponse>> getPackagesOfLoggedInUser(@Query("page") Integer pageNumber,
                                                                 @Query("per_page") Integer pageSize,
                                                                 @Query("sort_by") String sortByDate,
                                                                 @Query("Package.title[like]") String queryName);


    /**
     * This is the Single form of the user lookup. getAllUsersInfoById hits the same path with the
     * same id but returns an Observable, for use inside Observable pipelines.
     */
    @GET("auth/user/users/{id}")
    Single<Response<UserByIdResponse>> getUserInfoById(@Path("id") int id);

    /**
     * This sends the same request as getUserInfoById. Only the reactive wrapper differs.
     */
    @GET("auth/user/users/{id}")
    Observable<Response<UserByIdResponse>> getAllUsersInfoById(@Path("id") int id);


    /**
     * This builds a request identical to getPackagesOfLoggedInUser: same path, same four query
     * keys and same types. Only the method name differs.
     */
    @GET("auth/pkg/user/packages")
    Single<Response<PackagesResponse>> searchPackage(@Query("page") Integer pageNumber,
                                                     @Query("per_page") Integer pageSize,
                                                     @Query("sort_by") String sortByDate,
                                                     @Query("Package.title[like]") String queryName);


    /**
     * The id is a primitive int, so it is always written into the path. Retrofit percent-encodes
     * the number, which leaves it unchanged.
     */
    @GET("auth/pkg/packages/{id}")
    Observable<Response<PackageById>> getPackageById(@Path("id") int packageId);


    /**
     * This posts the ActivatePackage body to the redeem endpoint. Whether the package was
     * activated is known only from the status code, because the Void body is discarded.
     */
    @POST("auth/pkg/codes/redeem")
    Single<Response<Void>> activatePackage(@Body ActivatePackage activatePackage);


    @GET
    @Streaming
    Observable<ResponseBody> downloadPackage(@Url String downloadPackage);


    /**
     * This reads the launch subpath of a package and returns the PlatformsResponse model for that
     * package id.
     */
    @GET("auth/pkg/packages/{id}/launch")
    Observable<Response<PlatformsResponse>> getPlatforms(@Path("id") int id);


    @GET("auth/pkg/packages/{id}/download")
    Observable<Response<UrlForPackage>> getPackageForOfflineReading(@Path("id") int packageId);


    /**
     * onlinePackageRead sends this same GET to the read subpath, with the result wrapped in an
     * Observable instead of a Single.
     */
    @GET("auth/pkg/packages/{id}/read")
    Single<Response<PackageReadByIdResponse>> onlineRead(@Path("id") int id);


    /**
     * This is the Observable twin of onlineRead and carries the same path and id.
     */
    @GET("auth/pkg/packages/{id}/read")
    Observable<Response<PackageReadByIdResponse>> onlinePackageRead(@Path("id") int id);


    @GET
    Observable<Response<OfflinePackage>> getPackageDownloadUrl(@Url String packageDownloadUrl);


    /**
     * This behaves like downloadPackage. The body is streamed rather than buffered, the caller
     * owns and must close the ResponseBody, and HTTP failures surface as errors.
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadVideo(@Url String videoDownloadUrl);


    /**
     * Path values are percent-encoded by default. A slash inside iv or videoFile therefore becomes
     * %2F and stays within one segment, and the URL always keeps exactly the id, iv and videofile
     * segments after download.
     */
    @GET("auth/pkg/packages/{id}/download/{iv}/{videofile}")
    Observable<Response<UrlForVideo>> getVideoUrl(@Path("id") int packageId,
                                                  @Path("iv") String iv,
                                                  @Path("videofile") String videoFile);


    /**
     * getAllModulesById declares the identical request. The two are interchangeable except for
     * their names.
     */
    @GET("auth/pkg/modules/{id}")
    Observable<Response<ModuleByIdResponse>> getModuleById(@Path("id") int moduleId);


    /**
     * This is the same GET on modules/{id} as getModuleById, with the same ModuleByIdResponse
     * result.
     */
    @GET("auth/pkg/modules/{id}")
    Observable<Response<ModuleByIdResponse>> getAllModulesById(@Path("id") int moduleId);


    /**
     * This fetches one activity by id. Despite the name, the path holds a single identifier.
     */
    @GET("auth/pkg/activities/{id}")
    Observable<Response<ActivitiesByIdResponse>> getAllActivitiesById(@Path("id") int activityId);


    /**
     * This posts a CreateAttempt body to the attempts collection. Only the status code reports the
     * outcome.
     */
    @POST("auth/pkg/attempts")
    Single<Response<Void>> createAttempt(@Body CreateAttempt createAttempt);


    /**
     * This lists modules under the attempts path. Each of the four filters is optional: a null
     * argument removes that key from the URL, so calling it with only packageId set sends just
     * package_id.
     */
    @GET("auth/pkg/attempts/modules")
    Observable<Response<ModulesResponse>> getAllModules(@Query("sub_school_id") Integer subSchoolId,
                                                        @Query("page") Integer pageNumber,
                                                        @Query("per_page") Integer pageSize,
                                                        @Query("package_id") Integer packageId);


    /**
     * This pages through the skill types. With both arguments null, no query string is added at
     * all.
     */
    @GET("auth/pkg/skilltypes")
    Observable<Response<SkillTypesResponse>> getAllSkillTypeTitles(@Query("page") Integer pageNumber,
                                                                   @Query("per_page") Integer pageSize);


    /**
     * This mirrors getAllModules one level down, listing activities under the attempts path and
     * narrowing them by module_id instead of package_id.
     */
    @GET("auth/pkg/attempts/activities")
    Observable<Response<ActivitiesResponse>> getAllActivities(@Query("sub_school_id") Integer subSchoolId,
                                                              @Query("page") Integer pageNumber,
                                                              @Query("per_page") Integer pageSize,
                                                              @Query("module_id") Integer moduleId);

    /**
     * created[gte] and created[lte] bound the creation time from both sides and are sent as given.
     * For example, createdFrom 100 with createdTo 200 adds both keys, while a null for either
     * drops that bound, leaving the range open on that side. This method reads the attempts/single
     * subpath rather than the attempts collection itself.
     */
    @GET("auth/pkg/attempts/single")
    Observable<Response<AttemptsResponse>> getAttemptsForTeacher(@Query("page") Integer pageNumber,
                                                                 @Query("per_page") Integer pageSize,
                                                                 @Query("created[gte]") Integer createdFrom,
                                                                 @Query("created[lte]") Long createdTo,
                                                                 @Query("sub_school_id") String subSchoolId,
                                                                 @Query("user_id") Integer userId,
                                                                 @Query("sort_by") String sortByDate,
                                                                 @Query("activity_id") Integer activityId);


    /**
     * This reads the attempts collection with paging, school, user, activity and sort filters, and
     * no date range. subSchoolId is sent as a String here.
     */
    @GET("auth/pkg/attempts")
    Observable<Response<AttemptsResponse>> getAllAttempts(@Query("page") Integer pageNumber,
                                                          @Query("per_page") Integer pageSize,
                                                          @Query("sub_school_id") String subSchoolId,
                                                          @Query("user_id") Integer userId,
                                                          @Query("sort_by") String sortByDate,
                                                          @Query("activity_id") Integer activityId);


    /**
     * The dotted keys, such as Activity.Module.Package.id, are sent literally as query names.
     * Every filter is boxed, so any subset can be used by leaving the rest null. The Long fromDate
     * and toDate go out as plain decimal numbers.
     */
    @GET("auth/pkg/attempts")
    Observable<Response<AttemptsResponse>> getAllAttemptsForExport(@Query("page") Integer pageNumber,
                                                                   @Query("per_page") Integer pageSize,
                                                                   @Query("sub_school_id") String subSchoolId,
                                                                   @Query("created[gte]") Long fromDate,
                                                                   @Query("created[lte]") Long toDate,
                                                                   @Query("school_year_id") Integer schoolYearId,
                                                                   @Query("level_id") Integer levelId,
                                                                   @Query("class_id") Integer classId,
                                                                   @Query("class_user_id") Integer class_user_id,
                                                                   @Query("Activity.Module.Package.id") Integer packageId,
                                                                   @Query("Activity.Module.id") Integer moduleId,
                                                                   @Query("Activity.id") Integer activityId,
                                                                   @Query("Activity.SkillType.id") Integer skillTypeId,
                                                                   @Query("sort_by") String sortByDate);


    /**
     * This reads the same attempts endpoint but converts the body into the local Room model that
     * shares the simple name AttemptsResponse with the imported remote model. For that reason the
     * return type is written with its full package. subSchoolId is an Integer here.
     */
    @GET("auth/pkg/attempts")
    Single<Response<com.lorriza.android.data.local.roomModels.packageService.attempts.AttemptsResponse>> getAttempts(@Query("page") Integer pageNumber,
                                                                   @Query("per_page") Integer pageSize,
                                                                   @Query("created[gte]") Long fromDate,
                                                                   @Query("created[lte]") Long toDate,
                                                                   @Query("school_year_id") Integer schoolYearId,
                                                                   @Query("level_id") Integer levelId,
                                                                   @Query("class_id") Integer classId,
                                                                   @Query("class_user_id") Integer classUserId,
                                                                   @Query("Activity.Module.Package.id") Integer packageId,
                                                                   @Query("Activity.Module.id") Integer moduleId,
                                                                   @Query("Activity.id") Integer activityId,
                                                                   @Query("Activity.SkillType.id") Integer skillTypeId,
                                                                   @Query("sort_by") String sortByDate,
                                                                   @Query("sub_school_id") Integer subSchoolId);

    /**
     * updateUser, deleteUserAccount and updateUserPassword all PUT to the same users/{id} path.
     * They differ only in their body type and in whether an Accept header is added.
     */
    @PUT("auth/user/users/{id}")
    @Headers({"Accept: text/html"})
    Single<Response<Void>> updateUser(@Path("id") int id,
                                      @Body UpdateUserByIdBody updateUserByIdBody);


    /**
     * Account removal is sent as a PUT carrying a DeleteUserById body, not as an HTTP DELETE. The
     * server tells it apart from other user updates by the body alone.
     */
    @PUT("auth/user/users/{id}")
    Single<Response<Void>> deleteUserAccount(@Path("id") int id,
                                             @Body DeleteUserById deleteUserById);


    /**
     * This uses the guest prefix like the registration calls. It is one of the few POSTs here
     * returning an Observable instead of a Single.
     */
    @POST("guest/support/tickets")
    Observable<Response<Void>> createSupportTicket(@Body SupportTicket supportTicket);


    /**
     * The leading slash makes Retrofit resolve this from the host root. Any path segment in the
     * base URL is dropped here, whereas the same relative path without the slash would be appended
     * after it. The other online lesson methods follow the same rule.
     */
    @POST("/auth/school-features/online_lessons")
    Single<Response<Void>> createOnlineLesson(@Body CreateOnlineLessonBody createOnlineLessonBody);


    /**
     * This lists online lessons, resolved from the host root like createOnlineLesson. Null page,
     * per_page or sub_school_id values are left out of the query.
     */
    @GET("/auth/school-features/online_lessons")
    Observable<Response<OnlineLessons>> getAllOnlineLessons(@Query("page") Integer page,
                                                            @Query("per_page") Integer pageSize,
                                                            @Query("sub_school_id") Integer subSchoolId);


    /**
     * This updates one online lesson in place. The id fills the path, and the EditOnlineLessonBody
     * carries the new values.
     */
    @PUT("/auth/school-features/online_lessons/{id}")
    Single<Response<Void>> editOnlineLesson(@Path("id") int id,
                                            @Body EditOnlineLessonBody editOnlineLessonBody);


    /**
     * This deletes the online lesson with the given id. The response body is discarded, so only
     * the status tells whether it was removed.
     */
    @DELETE("/auth/school-features/online_lessons/{id}")
    @Headers({"Accept: text/html"})
    Single<Response<Void>> deleteOnlineLesson(@Path("id") int id);


    /**
     * This posts a launch request and returns the launch response. Unlike the online lesson calls,
     * its path has no leading slash and resolves under the base URL.
     */
    @POST("auth/school-features/magnilearn/launch")
    Observable<Response<MagniLearnResponse>> createMagniLearnLaunch(@Body CreateMagniLearnLaunch createMagniLearnLaunch);


    /**
     * This looks up registered devices by UUID. The result is a paged DevicesResponse, so a
     * matching device is found inside its list rather than returned directly.
     */
    @GET("auth/user/devices")
    Observable<Response<DevicesResponse>> getDevicesByUUID(@Query("page") Integer page,
                                                           @Query("per_page") Integer pageSize,
                                                           @Query("uuid") String UUID);


    /**
     * The id is a boxed Integer. Retrofit rejects a null path value with an
     * IllegalArgumentException when the request is built, so the caller must supply a resolved
     * device id.
     */
    @PUT("auth/user/devices/{id}")
    Observable<Response<Void>> putFCMTokenForDevice(@Path("id") Integer id,
                                          @Body EditDevice editDevice);


    /**
     * This PUTs a CreateConsent body to the consent record with this id. Only the status code is
     * used.
     */
    @PUT("auth/user/consents/{id}")
    @Headers({"Accept: text/html"})
    Observable<Response<Void>> putConsentForUnderageStudent(@Path("id") int id,
                                                  @Body CreateConsent createConsent);


    /**
     * This removes the device with this id. It is the Single counterpart to the Observable-based
     * device update above.
     */
    @DELETE("auth/user/devices/{id}")
    @Headers({"Accept: text/html"})
    Single<Response<Void>> deleteDevice(@Path("id") int id);


    /**
     * This fetches a single school class by id as an Observable.
     */
    @GET("auth/school/classes/{id}")
    Observable<Response<ClassByIdResponse>> getClassById(@Path("id") int id);


    /**
     * This pages through notifications. The sort key is passed verbatim as sort_by, and null
     * leaves the order to the server.
     */
    @GET("auth/user/notifications")
    Single<Response<NotificationsResponse>> getAllNotifications(@Query("page") Integer pageNumber,
                                                                @Query("per_page") Integer pageSize,
                                                                @Query("sort_by") String sortByDate);


    /**
     * This takes no parameters, so nothing in the URL identifies which user's stars are returned.
     */
    @GET("auth/gamification/user/stars")
    Single<Response<StarsResponse>> getStars();


    /**
     * Like getStars, this sends a bare GET with no query or path values.
     */
    @GET("auth/gamification/user/stats")
    Single<Response<StatsResponse>> getStats();


    /**
     * This sends per_page without any page key, so only the first page at that size can be read
     * through this method.
     */
    @GET("auth/gamification/missions")
    Single<Response<MasterMissions>> getMasterMissions(@Query("per_page") Integer pageSize,
                                                       @Query("package_id") Integer packageId);


    /**
     * This pages through class missions, optionally narrowed to one sub school.
     */
    @GET("auth/gamification/class/missions")
    Observable<Response<ClassMissionsResponse>> getClassMissions(@Query("page") Integer pageNumber,
                                                           @Query("per_page") Integer pageSize,
                                                           @Query("sub_school_id") Integer subSchoolId);


    /**
     * This creates a class mission from the body. deleteClassMissionById removes one again by id
     * on the same collection path.
     */
    @POST("auth/gamification/class/missions")
    Single<Response<Void>> createClassMission(@Body CreateClassMissionBody createClassMissionBody);


    /**
     * This narrows the user's missions to one mission_id. A null argument lists them all.
     */
    @GET("auth/gamification/user/missions")
    Observable<Response<StudentMissionsResponse>> getUserMissions(@Query("mission_id") Integer mission_id);


    /**
     * This posts an AssignBadgeBody to the user badges collection. The read counterpart is
     * getStudentBadges on the same path.
     */
    @POST("auth/gamification/user/badges")
    Single<Response<Void>> assignBadge(@Body AssignBadgeBody assignBadgeBody);


    /**
     * This pages through the badges attached to the user on the same path that assignBadge posts
     * to.
     */
    @GET("auth/gamification/user/badges")
    Single<Response<StudentBadgesResponse>> getStudentBadges(@Query("page") Integer page,
                                                             @Query("per_page") Integer pageSize);


    /**
     * name[like] filters badges by name when a value is given. A null name returns the unfiltered
     * page.
     */
    @GET("auth/gamification/badges")
    Single<Response<AllBadgesResponse>> getAllBadges(@Query("page") Integer page,
                                                     @Query("per_page") Integer pageSize,
                                                     @Query("name[like]") String name);


    /**
     * Unlike most lookups here, this returns the SubSchool model directly as the body, not a
     * wrapper response type.
     */
    @GET("auth/school/sub_schools/{id}")
    Single<Response<SubSchool>> getSubSchoolById(@Path("id") int id);


    /**
     * This lists lessons with paging, sort order and an optional sub school filter.
     */
    @GET("auth/school/lessons")
    Single<Response<LessonsResponse>> getAllLessons(@Query("page") Integer page,
                                                    @Query("per_page") Integer pageSize,
                                                    @Query("sort_by") String sortByDate,
                                                    @Query("sub_school_id") Integer subSchoolId);


    /**
     * page and per_page are primitive ints, so they are always written to the URL, with 0 when
     * unset. Only the school year filter can be dropped by passing null.
     */
    @GET("auth/school/classworks")
    Observable<Response<ClassWorkResponse>> getAllClassWorkNotes(@Query("page") int page,
                                                                 @Query("per_page") int perPage,
                                                                 @Query("Lesson.Class.school_year_id") Integer schoolYearId);


    /**
     * Creation, edit and delete for classworks all add an Accept header for HTML while discarding
     * the body, so only the status code matters.
     */
    @POST("auth/school/classworks")
    @Headers({"Accept: text/html"})
    Single<Response<Void>> createClasswork(@Body CreateClassWorkNotes createClassWorkNotes);


    /**
     * This updates the classwork with this id using the EditClassWorkBody fields.
     */
    @PUT("auth/school/classworks/{id}")
    @Headers({"Accept: text/html"})
    Single<Response<Void>> editClassWork(@Path("id")int classWorkId,
                                         @Body EditClassWorkBody editClassWorkBody);


    /**
     * This deletes one classwork by id. The id is a primitive, so it cannot be null.
     */
    @DELETE("auth/school/classworks/{id}")
    @Headers({"Accept: text/html"})
    Single<Response<Void>> deleteClassWork(@Path("id")int classWorkId);


    /**
     * This mirrors getAllClassWorkNotes for homeworks. It has the same mandatory int paging and
     * the same optional school year key.
     */
    @GET("auth/school/homeworks")
    Observable<Response<HomeWorkResponse>> getAllHomeWorkNotes(@Query("page") int page,
                                                               @Query("per_page") int perPage,
                                                               @Query("Lesson.Class.school_year_id") Integer schoolYearId);


    /**
     * This creates a homework note. The Void result means the created record is not returned.
     */
    @POST("auth/school/homeworks")
    @Headers({"Accept: text/html"})
    Single<Response<Void>> createHomeWork(@Body CreateHomeWorkNotes createHomeWorkNotes);


    /**
     * The parameter named classWorkId supplies the id of the homework being edited, because the
     * path is homeworks/{id}.
     */
    @PUT("auth/school/homeworks/{id}")
    @Headers({"Accept: text/html"})
    Single<Response<Void>> editHomeWork(@Path("id")int classWorkId,
                                        @Body EditHomeWorkBody editHomeWorkBody);


    /**
     * This deletes a homework by the id in the path, regardless of the parameter's name.
     */
    @DELETE("auth/school/homeworks/{id}")
    @Headers({"Accept: text/html"})
    Single<Response<Void>> deleteHomeWork(@Path("id")int classWorkId);


    /**
     * This sends a page number and a String sub school id but no per_page, so the page size is
     * whatever the server uses by default.
     */
    @GET("auth/school/school_years")
    Observable<Response<SchoolYearsResponse>> getAllSchoolYears(@Query("page") Integer pageNumber,
                                                                @Query("sub_school_id") String subSchoolId);


    /**
     * The boxed id must not be null, since Retrofit refuses null path values before sending.
     */
    @GET("auth/school-features/essays/{id}")
    Single<Response<EssayItem>> getEssayById(@Path("id") Integer id);


    /**
     * page and perPage are primitives and always sent. The sort and sub school keys drop out when
     * they are null.
     */
    @GET("auth/school-features/essays")
    Single<Response<EssaysResponse>> getEssays(@Query("page") int page,
                                               @Query("per_page") int perPage,
                                               @Query("sort_by") String sortByDate,
                                               @Query("sub_school_id") Integer subSchoolId);


    /**
     * This hits the same essays collection as getEssays but sends only class_id, with no paging or
     * sort keys.
     */
    @GET("auth/school-features/essays")
    Single<Response<EssaysResponse>> getEssaysWithClassId(@Query("class_id") Integer classId);


    /**
     * This posts a student essay. The HTML Accept header does not matter for the result, because
     * the body is discarded.
     */
    @POST("auth/school-features/student_essays")
    @Headers({"Accept: text/html"})
    Single<Response<Void>> createStudentEssay(@Body CreateStudentEssay createStudentEssay);


    /**
     * This fetches one student essay by id. The result is StudentEssayById, not the essay item
     * type used by getEssayById.
     */
    @GET("auth/school-features/student_essays/{id}")
    Single<Response<StudentEssayById>> getStudentEssayById(@Path("id") Integer id);


    /**
     * Teachers create essays on the essays collection, while students post theirs to
     * student_essays.
     */
    @POST("auth/school-features/essays")
    @Headers({"Accept: text/html"})
    Single<Response<Void>> createTeacherEssay(@Body CreateTeacherEssay createTeacherEssay);


    /**
     * This lists student essays for one essay. A null essayId removes the filter entirely.
     */
    @GET("auth/school-features/student_essays")
    Single<Response<StudentEssaysResponse>> getStudentEssays(@Query("essay_id") Integer essayId);


    /**
     * This is the paged, Observable form of the levels query, filtered through the
     * Subject.sub_school_id key and sorted by the given key.
     */
    @GET("auth/school/levels")
    Observable<Response<LevelsResponse>> getObservableOfAllLevels(@Query("page") Integer page,
                                                                  @Query("Subject.sub_school_id") Integer subSchoolId,
                                                                  @Query("sort_by") String sortByDate);


    /**
     * This overload sends a bare GET with no query string at all. It is equivalent to calling the
     * three-argument overload with every argument null.
     */
    @GET("auth/school/levels")
    Single<Response<LevelsResponse>> getAllLevels();


    /**
     * The active flag is sent as an Integer query value. pageSize without a page key limits the
     * size of the first page only.
     */
    @GET("auth/school/levels")
    Single<Response<LevelsResponse>> getAllLevels(@Query("per_page") Integer pageSize,
                                                  @Query("Subject.sub_school_id") Integer subSchoolId,
                                                  @Query("active") Integer active);


    /**
     * This requests subjects with only a page size.
     */
    @GET("auth/school/subjects")
    Single<Response<SubjectsResponse>> getSubjects(@Query("per_page") Integer pageSize);


    /**
     * This lists classes filtered by SchoolYear.sub_school_id only.
     */
    @GET("auth/school/classes")
    Single<Response<ClassesResponse>> getAllClasses(@Query("SchoolYear.sub_school_id") Integer subSchoolId);


    /**
     * This adds a level key written as school_year_id.level_id and a sort key to the classes
     * query. Null values for either are omitted.
     */
    @GET("auth/school/classes")
    Observable<Response<ClassesResponse>> getAllClassesFiltered(@Query("SchoolYear.sub_school_id") Integer subSchoolId,
                                                                @Query("school_year_id.level_id") Integer levelId,
                                                                @Query("sort_by") String sortByName);


    /**
     * This creates a school assignment from the request body. Listing, editing and deleting happen
     * on the same assignments collection below.
     */
    @POST("auth/pkg/assignments")
    Single<Response<Void>> createSchoolAssignment(@Body CreateSchoolAssignmentRequestBody createSchoolAssignmentRequestBody);

    /**
     * deadline[gte] and deadline[lte] bound the due date inclusively on each side and take Integer
     * values. Leaving either null opens the range on that side.
     */
    @GET("auth/pkg/assignments")
    Observable<Response<SchoolAssignmentsResponse>> getSchoolAssignments(@Query("page") Integer page,
                                                                         @Query("per_page") Integer perPage,
                                                                         @Query("sort_by") String sortByDueDate,
                                                                         @Query("sub_school_id") Integer subSchoolId,
                                                                         @Query("deadline[gte]") Integer from,
                                                                         @Query("deadline[lte]") Integer to);


    /**
     * The parameter named classWorkId carries the assignment id, because the path is
     * assignments/{id}.
     */
    @DELETE("auth/pkg/assignments/{id}")
    Single<Response<Void>> deleteAssignment(@Path("id") int classWorkId);


    /**
     * This PUTs the edited assignment fields to the assignment identified in the path.
     */
    @PUT("auth/pkg/assignments/{id}")
    Single<Response<Void>> editAssignment(@Path("id")int assignmentId,
                                          @Body EditAssignmentBody editAssignmentBody);


    /**
     * This deletes a teacher essay. Unlike createTeacherEssay, no Accept header is added here.
     */
    @DELETE("auth/school-features/essays/{id}")
    Single<Response<Void>> deleteEssay(@Path("id") Integer id);


    /**
     * This replaces fields of an essay with the EditEssayBody values for the given id.
     */
    @PUT("auth/school-features/essays/{id}")
    Single<Response<Void>> editEssay(@Path("id") Integer id,
                                     @Body EditEssayBody editEssayBody);

    /**
     * The marked student essay goes to a review subpath keyed by the student essay id, not to
     * student_essays/{id} itself.
     */
    @PUT("auth/school-features/student_essays/review/{id}")
    Single<Response<Void>> submitMarkedStudentEssay(@Path("id") Integer id,
                                                    @Body SubmitMarkedStudentEssay submitMarkedStudentEssay);

    /**
     * This is a guest-side check like the username and email validators. The status code alone
     * signals whether the school code is accepted.
     */
    @POST("guest/school/validate/school_code")
    Single<Response<Void>> validateSchoolCode(@Body ValidateSchoolCodeBody validateSchoolCodeBody);

    /**
     * This removes a class mission created through createClassMission, addressed by its id.
     */
    @DELETE("auth/gamification/class/missions/{id}")
    Single<Response<Void>> deleteClassMissionById(@Path("id") Integer id);

    /**
     * This is the third PUT to users/{id}. It sends an UpdateUser body, and its boxed id must not
     * be null.
     */
    @PUT("auth/user/users/{id}")
    Single<Response<Void>> updateUserPassword(@Path("id") Integer id,
                                          @Body UpdateUser updateUserByIdBody);

    /**
     * This pages through sub schools by page number only.
     */
    @GET("auth/school/sub_schools")
    Observable<Response<SubSchoolsResponse>> getAllAvailableSubSchools(@Query("page") Integer page);

    /**
     * This returns the SchoolYear model directly for one id.
     */
    @GET("auth/school/school_years/{id}")
    Single<Response<SchoolYear>> getSchoolYearById(@Path("id") int schoolYearId);

    /**
     * The argument named teacherId is sent under the sub_school_id key, so the server filters on
     * that key and not on a teacher field.
     */
    @GET("auth/individual-teacher/classes")
    Observable<Response<IndividualTeacherClassResponse>> getAllIndividualTeacherClasses(@Query("page") Integer page,
                                                                              @Query("per_page") Integer perPage,
                                                                              @Query("sub_school_id") Integer teacherId);

    /**
     * This pages through the individual teacher details list. getIndividualTeacherByIdResponse
     * fetches one entry by id.
     */
    @GET("auth/individual-teacher/details")
    Observable<Response<IndividualTeacherResponse>> getIndividualTeacherResponse(@Query("page") Integer page,
                                                                         @Query("per_page") Integer perPage);

    /**
     * This fetches one individual teacher details record. A null id fails while the request is
     * being built.
     */
    @GET("auth/individual-teacher/details/{id}")
    Observable<Response<IndividualTeacherByIdResponse>> getIndividualTeacherByIdResponse(@Path("id") Integer id);

    /**
     * This fetches one individual teacher class by id.
     */
    @GET("auth/individual-teacher/classes/{id}")
    Observable<Response<IndividualTeacherClassByIdResponse>> getIndividualTeacherClassById(@Path("id") Integer id);

    /**
     * All four values are primitive ints and always sent. No filter can be left out, so a caller
     * without a setting or teacher id still sends a number for it.
     */
    @GET("auth/individual-teacher/teacher/settings")
    Observable<Response<IndividualTeacherSettingsResponse>> getAllIndividualTeacherSettings(@Query("page") int page,
                                                                             @Query("per_page") int perPage,
                                                                             @Query("setting_id") int settingId,
                                                                             @Query("teacher_id") int teacherId);

    /**
     * This has the same shape as the teacher settings query but reads sub school settings. All
     * four keys are again mandatory ints.
     */
    @GET("auth/school/sub_school_settings")
    Observable<Response<SubSchoolSettingsResponse>> getAllSubSchoolSettings(@Query("page") int page,
                                                                            @Query("per_page") int perPage,
                                                                            @Query("setting_id") int settingId,
                                                                            @Query("sub_school_id") int subSchoolId);

    /**
     * This sends the user id under the user.id[like] key as the only filter.
     */
    @GET("auth/individual-teacher/users")
    Observable<Response<IndividualTeacherUsersResponse>> getAllIndividualTeacherUsers(@Query("user.id[like]") Integer userId);

    /**
     * The role filter is sent under the key User_roles_aggregate.role_ids, and username[like]
     * narrows the list by name. Each filter drops out when it is null.
     */
    @GET("auth/user/users")
    Single<Response<UsersResponse>> getAllDigiBookUsers(@Query("page") Integer page,
                                                        @Query("per_page") Integer perPage,
                                                        @Query("sub_school_id") Integer subSchoolId,
                                                        @Query("User_roles_aggregate.role_ids") Integer roleId,
                                                        @Query("username[like]") String userSearchName);

    /**
     * This combines a Class.id[like] match with exact user_id and sub_school_id filters. Any null
     * argument removes its key.
     */
    @GET("auth/school/class_users")
    Observable<Response<ClassUsersResponse>> getAllClassUsers(@Query("page") Integer page,
                                                              @Query("per_page") Integer perPage,
                                                              @Query("Class.id[like]") Integer classId,
                                                              @Query("user_id") Integer userId,
                                                              @Query("sub_school_id") Integer subSchoolId);


    /**
     * The userId argument is sent under the user.id[like] key, and it is the only parameter.
     */
    @GET("auth/school/class_users")
    Observable<Response<ClassUsersFiltered>> getAllClassUsersFiltered(@Query("user.id[like]") Integer userId);


    /**
     * This uses the same class_users path but filters through SchoolYear.sub_school_id and has no
     * per_page key.
     */
    @GET("auth/school/class_users")
    Observable<Response<ClassUsersResponse>> getAllClassUsersForFilter(@Query("page") Integer page,
                                                                       @Query("SchoolYear.sub_school_id") Integer subSchoolId,
                                                                       @Query("sort_by") String sortByFirstName);


    /**
     * This is the only call here with a String body. The reply is converted to text instead of
     * being discarded, and it is sent as a PUT on the same path that checkValidation POSTs to.
     */
    @PUT("guest/user/users/forgotpassword")
    @Headers({"Accept: text/html"})
    Single<Response<String>> resetPassword(@Body ResetPassBody resetPassBody);

    /**
     * This starts a password reset by posting the email body. The reply body is discarded.
     */
    @POST("guest/user/users/forgotpasswordemail")
    @Headers({"Accept: text/html"})
    Single<Response<Void>> sendEmailForPassReset(@Body ForgotPasswordEmailBody forgotPasswordEmailBody);

    /**
     * This shares its path with resetPassword, and the server tells the two apart by verb: POST
     * here to validate and PUT there to reset.
     */
    @POST("guest/user/users/forgotpassword")
    @Headers({"Accept: text/html"})
    Single<Response<Void>> checkValidation(@Body ForgotPasswordValidationBody forgotPasswordValidationBody);

    /**
     * This posts a ForgotPasswordRequestBody to the package codes path and gets back a
     * UserIdHashFromRedeemCode model.
     */
    @POST("guest/pkg/codes/forgotpassword")
    Single<Response<UserIdHashFromRedeemCode>> getUserIdHashFromRedeemCode(@Body ForgotPasswordRequestBody forgotPasswordRequestBody);


    /**
     * This path starts with a slash and resolves from the host root. The userId argument goes out
     * under the user.id[like] key.
     */
    @GET("/auth/individual-teacher/students")
    Observable<Response<IndividualTeacherClassStudentsResponse>> getIndividualTeacherClassUsers(@Query("page") Integer page,
                                                                              @Query("per_page") Integer perPage,
                                                                              @Query("user.id[like]") Integer userId);


    /**
     * This reuses the CreateClassWorkNotes body type from createClasswork but posts it to the
     * individual teacher path, without the HTML Accept header.
     */
    @POST("auth/individual-teacher/classworks")
    Single<Response<Void>> createClassWorkFromIndividualTeacher(@Body CreateClassWorkNotes createClassWorkNotes);


    /**
     * This pages through classworks on the individual teacher path, optionally filtered by
     * sub_school_id.
     */
    @GET("auth/individual-teacher/classworks")
    Observable<Response<IndividualTeacherClassWorkResponse>> getIndividualTeacherClassWork(@Query("page") Integer page,
                                                                                           @Query("per_page") Integer perPage,
                                                                                           @Query("sub_school_id") Integer subSchoolId);


    /**
     * This deletes an individual teacher classwork. The boxed id must be non-null.
     */
    @DELETE("auth/individual-teacher/classworks/{id}")
    Single<Response<Void>> deleteIndividualTeacherClassWorkById(@Path("id") Integer id);


    /**
     * This mirrors getIndividualTeacherClassWork for homeworks, with the same three optional keys.
     */
    @GET("auth/individual-teacher/homeworks")
    Observable<Response<IndividualTeacherHomeWorkResponse>> getIndividualTeacherHomeWork(@Query("page") Integer page,
                                                                                         @Query("per_page") Integer perPage,
                                                                                         @Query("sub_school_id") Integer subSchoolId);


    /**
     * This reuses the CreateHomeWorkNotes body from createHomeWork on the individual teacher path.
     */
    @POST("auth/individual-teacher/homeworks")
    Single<Response<Void>> createHomeWorkFromIndividualTeacher(@Body CreateHomeWorkNotes createHomeWorkNotes);


    /**
     * This removes an individual teacher homework by id. Only the status code reports the result.
     */
    @DELETE("auth/individual-teacher/homeworks/{id}")
    Single<Response<Void>> deleteIndividualTeacherHomeWorkById(@Path("id") Integer id);


    /**
     * This is a guest call that fetches a static content entry by the id placed in the path.
     */
    @GET("guest/user/static_content/{id}")
    Single<Response<StaticResponse>> getStaticContent(@Path("id") Integer id);

}
