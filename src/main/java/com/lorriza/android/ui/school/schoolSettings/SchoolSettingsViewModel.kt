/*
 * Loads a sub-school's settings through SchoolRepository and sends changes to a single setting
 * back, reporting outcomes through two LiveData streams. Construction starts a load for the
 * sub-school id stored in SharedPreferencesUtils. Fetched settings reach schoolSettingsM only on
 * success, while fetch errors, save results and save errors all go to preferenceStatus. Both calls
 * run the repository on Dispatchers.IO inside viewModelScope, so pending work is cancelled when
 * the ViewModel is cleared.
 */
package com.lorriza.android.ui.school.schoolSettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.example.SchoolSetting
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.repository.SchoolRepository
import com.lorriza.android.utils.SharedPreferencesUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SchoolSettingsViewModel(private val schoolRepository: SchoolRepository) : ViewModel() {
    /**
     * Declared above the init block so both LiveData objects exist before the initial load posts
     * to them.
     */
    private val _schoolSettingM = MutableLiveData<Resource<List<SchoolSetting>>>()
    private val _preferenceStatus = MutableLiveData<Resource<String>>()

    init {
        getSubSchoolSettings(SharedPreferencesUtils.getSubSchoolId())
    }

    val schoolSettingsM: MutableLiveData<Resource<List<SchoolSetting>>>
        get() = _schoolSettingM

    val preferenceStatus: LiveData<Resource<String>>
        get() = _preferenceStatus

    fun getSubSchoolSettings(subSchoolId: Int) = viewModelScope.launch {
        // postValue is used because these writes happen on an IO thread, where setValue would
        // throw.
        withContext(Dispatchers.IO) {
            when (val response = schoolRepository.fetchSubSchoolSettings(subSchoolId)) {
                is NetworkResult.Success -> {
                    // Each item is rebuilt field by field as a new SchoolSetting; the !! throws if
                    // the response data or its setting list is null, so observers only ever
                    // receive a non-null list.
                    schoolSettingsM.postValue(Resource.success(response.data?.schoolSetting?.map {
                        com.example.example.SchoolSetting(
                            it.id,
                            it.name,
                            it.description,
                            it.settingId,
                            it.subSchoolId,
                            it.active,
                            it.subSchool,
                            it.setting
                        )
                    }!!))
                }

                is NetworkResult.Error -> {
                    _preferenceStatus.postValue(Resource.error(response.error))
                }
                else -> {
                    // Any result that is neither Success nor Error is reported as loading on
                    // preferenceStatus, not on the settings stream.
                    _preferenceStatus.postValue(Resource.loading(null))
                }
            }
        }
    }

    fun setPreference(id: Int, settingId: Int, subSchoolId: Int, active: Boolean) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            when (val response = schoolRepository.setSubSchoolSettings(id, settingId, subSchoolId, active)) {
                is NetworkResult.Success -> {
                    _preferenceStatus.postValue(Resource.success("Preference Successfully Updated"))
                }

                is NetworkResult.Error -> {
                    _preferenceStatus.postValue(Resource.error(response.error))
                    // Reloads the stored values, so the refused switch goes back to its state.
                    getSubSchoolSettings(subSchoolId)
                }
                else -> {
                    _preferenceStatus.postValue(Resource.loading(null))
                }
            }
        }
    }
}
