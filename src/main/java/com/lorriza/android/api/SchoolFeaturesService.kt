/*
 * Deletes and lists school announcements, reads one student essay and creates a teacher essay.
 * Three methods wrap their results in NetworkResult, but getSchoolAnnouncements returns the bare
 * response.
 */
package com.lorriza.android.api

import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createEssay.CreateTeacherEssay
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.announcementsResponse.AnnouncementsResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.masterManagerTeacherEssayResponse.EssayPostResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse.StudentEssayById
import kotlin.Unit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SchoolFeaturesService {

    @DELETE("auth/school-features/announcements/{id}")
    suspend fun deleteSchoolAnnouncement(@Path("id") announcementId: Int): NetworkResult<Unit>

    @GET("auth/school-features/student_essays/{id}")
    suspend fun getStudentEssayById(@Path("id") studentEssayId: Int): NetworkResult<StudentEssayById>

    /**
     * With a bare return type, Retrofit throws HttpException for a non-2xx status and an
     * IOException on transport failure. Callers need try/catch here instead of inspecting a
     * NetworkResult.
     */
    @GET("auth/school-features/announcements")
    suspend fun getSchoolAnnouncements(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("school_year_id") schoolYearId: Int,
    ): AnnouncementsResponse

    /**
     * PackageService.createTeacherEssay posts the same body type to /auth/pkg/attempts/single;
     * this method posts it to the relative essays path instead.
     */
    @Headers("Accept: text/html")
    @POST("auth/school-features/essays")
    suspend fun createTeacherEssay(
        @Body body: CreateTeacherEssay,
    ): NetworkResult<EssayPostResponse>

}
