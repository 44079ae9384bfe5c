/*
 * Wraps SchoolService calls for classes, lessons, sub schools, settings, school years and logos,
 * returning each call's NetworkResult. Reads that take a page always send page 1 from the
 * companion constant, and the current sub school id and role come from SharedPreferencesUtils.
 * uploadSchoolLogo turns an image stream and signed form fields into a multipart form and posts it
 * to the URL carried in those fields. getAllLevelsPagingSource hands out a new LevelsPagingSource
 * on each call and keeps the latest one in a field.
 */
package com.lorriza.android.data.repository

import com.example.example.SchoolSettingsByIdResponse
import com.example.example.SubSchoolSettingMain
import com.lorriza.android.api.SchoolService
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.data.customModels.schoolLogoDataFields.FormDataRequest
import com.lorriza.android.data.customModels.schoolLogoDataFields.SchoolLogoDataFields
import com.lorriza.android.data.pagingSource.LevelsPagingSource
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createSchoolLogo.CreateSchoolLogo
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateSubSchoolSettings.SubSchoolSetting
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse.ClassesResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsByIdResponse.LessonsByIdResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolLogoResponse.SchoolLogoResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse.SchoolYear
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse.SchoolYearsResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse.SubSchool
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse.SubSchoolsResponse
import com.lorriza.android.utils.SharedPreferencesUtils
import java.io.InputStream
import javax.inject.Inject
import kotlin.io.readBytes
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SchoolRepository @Inject constructor(
    private val schoolService: SchoolService) {


    /**
     * Holds the most recent source created by getAllLevelsPagingSource and is replaced on every
     * call.
     */
    private var levelsPagingSource: LevelsPagingSource? = null

    suspend fun fetchClasses(): NetworkResult<ClassesResponse> {
        // Sends the sub school id stored in preferences, with null as the second argument.
        return schoolService.getAllClasses(SharedPreferencesUtils.getSubSchoolId(), null)
    }

    /**
     * Returns lessons. The first argument is the page number (callers ask for page 1), as
     * getAllLessonsById sends it.
     */
    suspend fun fetchLessons(
        page: Int, levelId: Int, schoolYearId: Int
    ): NetworkResult<LessonsByIdResponse> {
        return schoolService.getLessonsById(page, levelId, schoolYearId)
    }

    suspend fun fetchSubSchools(): NetworkResult<SubSchoolsResponse> {
        // Always asks for page 1, so only the first page of sub schools comes back.
        return schoolService.getAllAvailableSubSchools(page)
    }

    suspend fun fetchSchoolId(subSchoolId: Int): NetworkResult<SubSchool> {
        return schoolService.getSchoolId(subSchoolId)
    }

    suspend fun fetchSubSchoolSettings(subSchoolId: Int): NetworkResult<SchoolSettingsByIdResponse> {
        // The first argument is fixed at 0 for every call.
        return schoolService.getSubSchoolSettings(0, subSchoolId)
    }

    suspend fun setSubSchoolSettings(
        id: Int, settingId: Int, subSchoolId: Int, active: Boolean
    ): NetworkResult<Void> {
        // id is passed on its own, while settingId, subSchoolId and active are nested as
        // SubSchoolSettingMain(SubSchoolSetting(...)).
        return schoolService.updateSchoolSettingsById(
            id, SubSchoolSettingMain(
                SubSchoolSetting(
                    settingId, subSchoolId, active
                )
            )
        )
    }

    // School-level roles only get the school years of their own sub school
    suspend fun fetchSchoolYears(): NetworkResult<SchoolYearsResponse> {
        // The match is exact and case-sensitive, so a saved role of "Teacher" falls to the else
        // branch and sends null instead of the sub school id.
        return if (SharedPreferencesUtils.getSavedRole()
                .equals("student") || SharedPreferencesUtils.getSavedRole()
                .equals("teacher") || SharedPreferencesUtils.getSavedRole()
                .equals("school master") || SharedPreferencesUtils.getSavedRole()
                .equals("school manager")
        ) {
            schoolService.getAllSchoolYears(
                page, SharedPreferencesUtils.getSubSchoolId()
            )
        } else {
            schoolService.getAllSchoolYears(
                page, null
            )
        }
    }

    suspend fun fetchSchoolYearById(schoolYearId: Int): NetworkResult<SchoolYear> {
        return schoolService.getSchoolYearById(schoolYearId)
    }

    suspend fun editSchoolLogoUrl(
        schoolId: Int, createSchoolLogo: CreateSchoolLogo
    ): NetworkResult<SchoolLogoResponse> {
        return schoolService.putSchoolLogo(schoolId, createSchoolLogo)
    }


    suspend fun uploadSchoolLogo(
        imageFileStream: InputStream?, dataFields: SchoolLogoDataFields
    ): NetworkResult<Unit> {
        // The part is always labelled image/png, whatever the bytes hold.
        val mediaType = "image/png".toMediaTypeOrNull()
        // readBytes loads the whole stream into memory, and a null stream throws
        // NullPointerException at the !! before any request is sent.
        val fileRequestBody =
            RequestBody.create(mediaType, imageFileStream?.readBytes()!!)
        // The form field is named "file" and the sent filename is "school_logo", so the stored key
        // is decided by dataFields.key.
        val filePart = MultipartBody.Part.createFormData(
            "file", "school_logo", fileRequestBody
        )
        val dataRequest = FormDataRequest(
            dataFields.key,
            dataFields.acl,
            dataFields.bucket,
            dataFields.xAmzAlgorithm,
            dataFields.xAmzCredential,
            dataFields.xAmzDate,
            dataFields.xAmzSecurityToken,
            dataFields.policy,
            dataFields.xAmzSignature
        )
        // The file part is added after all signed fields because S3-style POST uploads only read
        // form fields that come before the file.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("key", dataRequest.key).addFormDataPart("acl", dataRequest.acl)
            .addFormDataPart("bucket", dataRequest.bucket)
            .addFormDataPart("X-Amz-Algorithm", dataRequest.xAmzAlgorithm)
            .addFormDataPart("X-Amz-Date", dataRequest.xAmzDate)
            .addFormDataPart("X-Amz-Security-Token", dataRequest.xAmzSecurityToken)
            .addFormDataPart("policy", dataRequest.policy)
            .addFormDataPart("X-Amz-Signature", dataRequest.xAmzSignature)
            .addFormDataPart("X-Amz-Credential", dataRequest.xAmzCredential).addPart(filePart)
            .build()

        // The request goes to dataFields.url, the upload target that came with the signed fields.
        return schoolService.postSchoolLogo(dataFields.url, requestBody)
    }


    /**
     * A new source is built on each call because Paging needs a fresh PagingSource each time the
     * old one is invalidated; returning a cached one would break refresh.
     */
    fun getAllLevelsPagingSource(): LevelsPagingSource {
        return LevelsPagingSource(schoolService).also {
            levelsPagingSource = it
        }
    }


    /**
     * Does the same request as fetchLessons with the page fixed at 1.
     */
    suspend fun getAllLessonsById(levelId: Int, schoolyearId: Int): NetworkResult<LessonsByIdResponse> {
        return schoolService.getLessonsById(page,levelId,schoolyearId)
    }


    companion object {
        /**
         * Shared by fetchSubSchools, fetchSchoolYears and getAllLessonsById, so none of them can
         * ask for a page after the first.
         */
        private const val page = 1
    }
}
