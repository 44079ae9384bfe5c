/*
 * Reads the school structure: school years, sub-schools and their settings, levels, classes and
 * lessons. It also updates sub-school settings and the school logo. Most reads are filtered by
 * sub-school or school-year ids passed as query parameters, and nullable ones drop out of the URL
 * when null. For the logo, postSchoolLogo sends multipart form data to a URL the caller supplies,
 * while putSchoolLogo sends a CreateSchoolLogo body to the school record.
 */
package com.lorriza.android.api

import com.example.example.SchoolSettingsByIdResponse
import com.example.example.SubSchoolSettingMain
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createSchoolLogo.CreateSchoolLogo
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.allLevelsByIdResponse.LevelsResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classByIdResponse.ClassByIdResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse.ClassesResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsByIdResponse.LessonsByIdResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.levelByIdResponse.LevelByIdResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolLogoResponse.SchoolLogoResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse.SchoolYear
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse.SchoolYearsResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse.SubSchool
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse.SubSchoolsResponse
import kotlin.Unit
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SchoolService {

    @GET("auth/school/school_years/{id}")
    suspend fun getSchoolYearById(@Path("id") schoolYearId: Int): NetworkResult<SchoolYear>

    @GET("auth/school/sub_schools/{id}")
    suspend fun getSchoolId(@Path("id") subSchoolId: Int): NetworkResult<SubSchool>

    @GET("auth/school/sub_school_settings")
    suspend fun getSubSchoolSettings(
        @Query("per_page") perPage: Int,
        @Query("sub_school_id") subSchoolId: Int
    ): NetworkResult<SchoolSettingsByIdResponse>

    @PUT("auth/school/sub_school_settings/{id}")
    suspend fun updateSchoolSettingsById(
        @Path("id") id: Int,
        @Body subSchoolSetting: SubSchoolSettingMain?
    ): NetworkResult<Void>

    @GET("auth/school/levels/{id}")
    suspend fun getLevelById(@Path("id") levelId: Int): NetworkResult<LevelByIdResponse>

    @GET("auth/school/classes/{id}")
    suspend fun getClassById(@Path("id") classId: Int): NetworkResult<ClassByIdResponse>

    /**
     * The filter key is sent with its dot. subSchoolId 4 with a null schoolYearId gives only
     * SchoolYear.sub_school_id=4.
     */
    @GET("auth/school/classes")
    suspend fun getAllClasses(
        @Query("SchoolYear.sub_school_id") subSchoolId: Int?,
        @Query("school_year_id") schoolYearId: Int?
    ): NetworkResult<ClassesResponse>

    @GET("auth/school/sub_schools")
    suspend fun getAllAvailableSubSchools(@Query("page") page: Int?): NetworkResult<SubSchoolsResponse>

    /**
     * Subject.sub_school_id is sent literally. active is an integer flag, and all four parameters
     * are required.
     */
    @GET("auth/school/levels")
    suspend fun getAllLevels(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("Subject.sub_school_id") subSchoolId: Int,
        @Query("active") active: Int
    ): NetworkResult<LevelsResponse>

    /**
     * Lessons are filtered by the Class.level_id and Class.school_year_id keys, which are sent
     * literally; all three arguments are required.
     */
    @GET("auth/school/lessons")
    suspend fun getLessonsById(
        @Query("page") page: Int,
        @Query("Class.level_id") levelId: Int,
        @Query("Class.school_year_id") schoolYearId: Int
    ): NetworkResult<LessonsByIdResponse>


    @GET("auth/school/school_years")
    suspend fun getAllSchoolYears(
        @Query("page") page: Int,
        @Query("sub_school_id") subSchoolId: Int?
    ): NetworkResult<SchoolYearsResponse>

    @POST
    suspend fun postSchoolLogo(
        @Url url: String,
        @Body formData: MultipartBody,
    ): NetworkResult<Unit>

    @PUT("auth/school/schools/{id}")
    suspend fun putSchoolLogo(
        @Path("id") schoolId: Int,
        @Body createSchoolLogo: CreateSchoolLogo,
    ): NetworkResult<SchoolLogoResponse>
}
