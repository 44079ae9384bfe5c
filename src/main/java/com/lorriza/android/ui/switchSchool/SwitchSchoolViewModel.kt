/*
 * Exposes school data to the UI as LiveData of Resource: sub-schools, a school's details, school
 * years and a year's title, individual teachers and one teacher's name, and school-logo upload
 * fields. Each public method launches a coroutine in viewModelScope, switches to Dispatchers.IO,
 * awaits one repository call and maps the NetworkResult onto the LiveData that method owns. No
 * method reads another's state, so calls may come in any order; by-id methods only need an id the
 * caller already has. The logo flow chains two requests: one to get signed upload fields, then the
 * upload itself. Each method returns its Job so the caller can join or cancel it.
 */
package com.lorriza.android.ui.switchSchool

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.customModels.schoolLogoDataFields.SchoolLogoDataFields
import com.lorriza.android.data.customModels.switchSchool.UiSchoolDetails
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createSchoolLogo.CreateSchoolLogo
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createSchoolLogo.Logo
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createSchoolLogo.School
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherDetails.IndividualTeacherDetail
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse.SchoolYear
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse.SubSchool
import com.lorriza.android.data.repository.IndividualTeacherRepository
import com.lorriza.android.data.repository.SchoolRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.InputStream

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies both repositories, and the LiveData state lives as long as the ViewModel, across
 * configuration changes.
 */
@HiltViewModel
class SwitchSchoolViewModel @Inject constructor(private val schoolRepository: SchoolRepository,
    private val individualTeacherRepository: IndividualTeacherRepository): ViewModel() {

    /**
     * Each private MutableLiveData is written only inside this class, and its public LiveData twin
     * is the read-only view that observers get.
     */
    private val _subSchoolList = MutableLiveData<Resource<List<SubSchool>>>()
    val subSchoolList : LiveData<Resource<List<SubSchool>>> = _subSchoolList

    private val _schoolDetails = MutableLiveData<Resource<UiSchoolDetails>>()
    val schoolDetails : LiveData<Resource<UiSchoolDetails>> = _schoolDetails

    private val _schoolYearTitle = MutableLiveData<Resource<String>>()
    val schoolYearTitle : LiveData<Resource<String>> = _schoolYearTitle

    private val _schoolYearsList = MutableLiveData<Resource<List<SchoolYear>>>()
    val schoolYearList : LiveData<Resource<List<SchoolYear>>> = _schoolYearsList

    private val _individualTeacherName = MutableLiveData<Resource<String>>()
    val individualTeacherName : LiveData<Resource<String>> = _individualTeacherName

    private val _individualTeacherList = MutableLiveData<Resource<List<IndividualTeacherDetail>>>()
    val individualTeacherList : LiveData<Resource<List<IndividualTeacherDetail>>> = _individualTeacherList

    private val _schoolLogoDataFields = MutableLiveData<Resource<SchoolLogoDataFields>>()
    val schoolLogoDataFields : LiveData<Resource<SchoolLogoDataFields>> = _schoolLogoDataFields

    /**
     * Error posts Resource.error with the response's error. Success posts the list. Any other
     * NetworkResult case posts Resource.loading(null). The other methods follow the same mapping.
     */
    fun getSubSchools(): Job = viewModelScope.launch {
        // postValue is used because this block runs off the main thread. If several values are
        // posted before the main thread runs, observers receive only the last one.
        withContext(Dispatchers.IO) {
            when(val response = schoolRepository.fetchSubSchools()) {
                is NetworkResult.Error -> {
                    _subSchoolList.postValue(Resource.error(response.error))
                }
                is NetworkResult.Success -> {
                    // This needs a Success to carry data with a non-null subSchools. Otherwise the
                    // !! throws NullPointerException inside the coroutine and nothing is posted.
                    _subSchoolList.postValue(Resource.success(response.data?.subSchools!!))
                }
                else -> {
                    _subSchoolList.postValue(Resource.loading(null))
                }
            }
        }
    }

    /**
     * Looks up the school that belongs to the given sub-school id and publishes it on
     * schoolDetails.
     */
    fun getSubSchoolId(subSchoolId: Int): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            when(val response = schoolRepository.fetchSchoolId(subSchoolId)) {
                is NetworkResult.Error -> {
                    _schoolDetails.postValue(Resource.error(response.error))
                }
                is NetworkResult.Success -> {
                    // The fields are read with ?., so a Success with no School posts
                    // UiSchoolDetails(null, null, null) instead of throwing.
                    _schoolDetails.postValue(
                        Resource.success(
                            UiSchoolDetails(response.data?.School?.id, response.data?.School?.name, response.data?.School?.logo_path)
                        )
                    )
                }
                else -> {
                    _schoolDetails.postValue(Resource.loading(null))
                }
            }
        }
    }

    /**
     * Publishes every school year the repository returns on schoolYearList.
     */
    fun getSchoolYears(): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            when(val response = schoolRepository.fetchSchoolYears()) {
                is NetworkResult.Error -> {
                    _schoolYearsList.postValue(Resource.error(response.error))
                }
                is NetworkResult.Success -> {
                    _schoolYearsList.postValue(Resource.success(response.data?.schoolYears!!))
                }
                else -> {
                    _schoolYearsList.postValue(Resource.loading(null))
                }
            }
        }
    }

    /**
     * Publishes only the title of one school year; a null title throws at the !! below.
     */
    fun getSchoolYearById(schoolYearId: Int): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            when(val response = schoolRepository.fetchSchoolYearById(schoolYearId)) {
                is NetworkResult.Error -> {
                    _schoolYearTitle.postValue(Resource.error(response.error))
                }
                is NetworkResult.Success -> {
                    _schoolYearTitle.postValue(Resource.success(response.data?.title!!))
                }
                else -> {
                    _schoolYearTitle.postValue(Resource.loading(null))
                }
            }
        }
    }

    /**
     * Publishes the individual-teacher list on individualTeacherList.
     */
    fun getIndividualTeacher(): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            when(val response = individualTeacherRepository.fetchIndividualTeacherDetails()) {
                is NetworkResult.Error -> {
                    _individualTeacherList.postValue(Resource.error(response.error))
                }
                is NetworkResult.Success -> {
                    // toList() gives a List whatever collection type the response holds. A null
                    // list or null data still throws at the !!.
                    _individualTeacherList.postValue(Resource.success(response.data?.individualTeacherDetails?.toList()!!))
                }
                else -> {
                    _individualTeacherList.postValue(Resource.loading(null))
                }
            }
        }
    }

    /**
     * Publishes only the teacher's name on individualTeacherName.
     */
    fun getIndividualTeacherById(individualTeacherId: Int): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            when(val response = individualTeacherRepository.fetchIndividualTeacherById(individualTeacherId)) {
                is NetworkResult.Error -> {
                    _individualTeacherName.postValue(Resource.error(response.error))
                }
                is NetworkResult.Success -> {
                    _individualTeacherName.postValue(Resource.success(response.data?.name!!))
                }
                else -> {
                    _individualTeacherName.postValue(Resource.loading(null))
                }
            }
        }
    }

    /**
     * Observers of schoolLogoDataFields see error or loading from this call, and success once the
     * signed fields have been used for a completed upload.
     */
    fun generatePreSignedPostUrl(schoolId: Int, imageStream: InputStream?): Job =
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Logo(true, "png") asks the server to enable a PNG logo. A Success reply carries
                // the upload url and the signed form fields.
                val logo = Logo(true, "png")
                val school = School(logo)
                val createSchoolLogo = CreateSchoolLogo(school)
                when(val response = schoolRepository.editSchoolLogoUrl(schoolId,createSchoolLogo) ) {
                    is NetworkResult.Error -> {
                        _schoolLogoDataFields.postValue(Resource.error(response.error))
                    }
                    is NetworkResult.Success -> {
                        val url = response.data?.logo?.url
                        val fields = response.data?.logo?.fields
                        // The constructor takes its arguments by position, so this order (url,
                        // key, acl, bucket, algorithm, credential, date, security token, policy,
                        // signature) must match SchoolLogoDataFields. The same object is posted on
                        // success, which gives observers the url and key that were used.
                        val schoolLogoDataFields = SchoolLogoDataFields(url!!, fields!!.key,
                            fields.acl, fields.bucket, fields.xAmzAlgorithm, fields.xAmzCredential,fields.xAmzDate, fields.xAmzSecurityToken,
                            fields.policy, fields.xAmzSignature)
                        // The upload runs only after the first request succeeds, and in the same
                        // coroutine, so the two steps never overlap. Example: the upload returns
                        // Error with code 204, so success is posted; code 403 posts that error.
                        when(val uploadResponse = schoolRepository.uploadSchoolLogo(imageStream, schoolLogoDataFields)) {
                            is NetworkResult.Error -> {
                                // handleApiCall maps 204 to Error, but an S3 form POST answers
                                // 204 on success.
                                if (uploadResponse.code == 204) _schoolLogoDataFields.postValue(Resource.success(schoolLogoDataFields))
                                else _schoolLogoDataFields.postValue(Resource.error(uploadResponse.error))
                            }
                            is NetworkResult.Success -> {
                                _schoolLogoDataFields.postValue(Resource.success(schoolLogoDataFields))
                            }
                            else -> {
                                // An upload result that is neither Error nor Success is published
                                // as loading, the same as the outer request.
                                _schoolLogoDataFields.postValue(Resource.loading(null))
                            }
                        }
                    }
                    else -> {
                        // The upload is skipped here, because no signed fields exist yet.
                        _schoolLogoDataFields.postValue(Resource.loading(null))
                    }
                }
            }
        }

    /**
     * Sends Logo(false, null) through the same edit endpoint used for uploads.
     */
    fun removeSchoolLogo(schoolId: Int): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // The result is not posted to any LiveData, so observers get no notice. The returned
            // Job is the only way to know the request finished.
            schoolRepository.editSchoolLogoUrl(schoolId, CreateSchoolLogo(School(
                Logo( false, null)
            )))
        }
    }
}
