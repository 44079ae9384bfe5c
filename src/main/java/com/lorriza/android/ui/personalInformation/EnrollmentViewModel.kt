/*
 * Passes each enrollment code to PersonalInformationRepository inside a coroutine in
 * viewModelScope, then gives the NetworkResult to the caller's callback. Class enrollment also
 * sends the current school year id read from SharedPreferencesUtils. If the view model is cleared,
 * viewModelScope is cancelled and a pending callback may never run.
 */
package com.lorriza.android.ui.personalInformation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.data.repository.PersonalInformationRepository
import com.lorriza.android.utils.SharedPreferencesUtils
import kotlinx.coroutines.launch

class EnrollmentViewModel(
    application: Application,
    private val repository: PersonalInformationRepository
) : AndroidViewModel(application) {
    fun enrollToSchool(schoolCode: String, callback: (NetworkResult<Void?>) -> Unit) {
        viewModelScope.launch {
            val result = repository.enrollToSchool(schoolCode)
            callback(result)
        }
    }

    fun enrollToTeacher(teacherCode: String, callback: (NetworkResult<Void?>) -> Unit) {
        viewModelScope.launch {
            val result = repository.enrollToTeacher(teacherCode)
            callback(result)
        }
    }

    fun enrollToClass(classCode: String, callback: (NetworkResult<Void?>) -> Unit) {
        // Read once when the method is called, before the coroutine starts, so the request uses
        // the year stored at the time of the tap.
        val schoolYearId = SharedPreferencesUtils.getCurrentSchoolYearId()
        viewModelScope.launch {
            val result = repository.enrollToClass(classCode,schoolYearId)
            callback(result)
        }
    }
}
