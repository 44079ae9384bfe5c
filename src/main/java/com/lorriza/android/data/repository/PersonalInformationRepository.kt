/*
 * Sends enrolment and preference requests to PersonalInformationService. The three enrol methods
 * turn the raw response into a NetworkResult themselves: success carries no body, an HTTP error
 * keeps its status code and message, and a thrown exception becomes ApiException. The preference
 * methods pass the service's NetworkResult straight back.
 */
package com.lorriza.android.data.repository

import com.lorriza.android.api.PersonalInformationService
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.personalInformation.PreferenceRequest
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userPreferences.UserPreferencesResponse
import com.lorriza.android.utils.SharedPreferencesUtils

class PersonalInformationRepository(private val personalInformationService: PersonalInformationService) {

    suspend fun enrollToSchool(schoolCode: String): NetworkResult<Void> {
        return try {
            val response = personalInformationService.enrollToSchool(schoolCode)
            if (response.isSuccessful) {
                // Success holds null because the result type is Void and the response body is
                // never read.
                NetworkResult.Success(null)
            } else {
                NetworkResult.Error(
                    response.code(),
                    response.message()
                )
            }
        } catch (e: java.lang.Exception) {
            // Any Exception thrown by the call is returned as a value instead of propagating to
            // the caller.
            NetworkResult.ApiException(e)
        }
    }

    suspend fun enrollToTeacher(teacherCode: String): NetworkResult<Void> {
        return try {
            val response = personalInformationService.enrollToTeacher(teacherCode)
            if (response.isSuccessful) {
                NetworkResult.Success(null)
            } else {
                NetworkResult.Error(
                    response.code(),
                    response.message()
                )
            }
        } catch (e: java.lang.Exception) {
            NetworkResult.ApiException(e)
        }
    }

    suspend fun enrollToClass(
        classCode: String,
        schoolYearId: Int
    ): NetworkResult<Void> {
        return try {
            // The class code and year id are sent as a map, so the request keys are exactly these
            // two literal strings; schoolYearId stays an Int inside the map.
            val body = mapOf(
                "class_code" to classCode,
                "school_year_id" to schoolYearId
            )
            val response = personalInformationService.enrollToClass(body)
            if (response.isSuccessful) {
                NetworkResult.Success(null)
            } else {
                NetworkResult.Error(
                    response.code(),
                    response.message()
                )
            }
        } catch (e: java.lang.Exception) {
            NetworkResult.ApiException(e)
        }
    }

    suspend fun fetchUserPreferences(): NetworkResult<UserPreferencesResponse> {
        return personalInformationService.getUserPreferences()
    }

    suspend fun createPreference(preferenceId: Int, active: Boolean): NetworkResult<Void> {
        // A new preference is tied to the user id stored in SharedPreferencesUtils, read at call
        // time rather than passed in by the caller.
        return personalInformationService.createPreference(
            PreferenceRequest(
                preferenceId = preferenceId,
                userId = SharedPreferencesUtils.getUserId(),
                active = active
            )
        )
    }

    suspend fun setPreference(preferenceId: Int, active: Boolean): NetworkResult<Void> {
        // An update names the preference through the first argument, so the body carries only the
        // active flag, with id and user left null.
        return personalInformationService.updatePreference(
            preferenceId,
            PreferenceRequest(
                preferenceId = null,
                userId = null,
                active = active
            )
        )
    }
}
