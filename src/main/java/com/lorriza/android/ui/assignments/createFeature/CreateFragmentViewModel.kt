/*
 * Backs the screen for creating an essay assignment: it posts a new teacher essay and loads the
 * classes and lessons to choose from, publishing each outcome as a Resource for the UI to observe.
 * Each network method starts a coroutine in viewModelScope, moves the repository call to
 * Dispatchers.IO, and maps the NetworkResult to a success, error or loading Resource. Because that
 * work runs off the main thread, results are delivered with postValue. The chosen class and lesson
 * are kept in their own LiveData, set directly from the main thread, so the UI can read them back
 * later.
 */
package com.lorriza.android.ui.assignments.createFeature

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createEssay.CreateTeacherEssay
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse.ClassItem
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsByIdResponse.Items
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.masterManagerTeacherEssayResponse.EssayPostResponse
import com.lorriza.android.data.repository.SchoolFeaturesRepository
import com.lorriza.android.data.repository.SchoolRepository
import com.lorriza.android.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateFragmentViewModel(  application: Application,
                                private val schoolRepository: SchoolRepository,
                                private val schoolFeaturesRepository: SchoolFeaturesRepository): AndroidViewModel(application) {


    private val  _createEssayResponse = SingleLiveEvent<Resource<EssayPostResponse>>()
    val createEssayResponse: SingleLiveEvent<Resource<EssayPostResponse>> get() = _createEssayResponse


    private val _classesAssignmentsResponse = MutableLiveData<Resource<List<Items>>>()
    val classesAssignmentsResponse: LiveData<Resource<List<Items>>> get() = _classesAssignmentsResponse

    private val _classesResponse = MutableLiveData<Resource<List<ClassItem>>>()
    val classesResponse: LiveData<Resource<List<ClassItem>>> get() = _classesResponse

    private val _classSelected = MutableLiveData<ClassItem>()
    val classSelected: LiveData<ClassItem> get() = _classSelected

    private val _classAssignmentsSelected = MutableLiveData<Items>()
    val classAssignmentsSelected: LiveData<Items> get() = _classAssignmentsSelected


    /**
     * The arguments go to CreateTeacherEssay by position, so their order here must match that
     * constructor's parameter order.
     */
    fun createEssay(classId: Int, deadLine: Long, description: String, subSchoolId: Int, title: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val essay = CreateTeacherEssay(classId, deadLine, description, subSchoolId, title)
                // The when is used as a value check only; every branch posts to the same event, so
                // observers see exactly one result per call.
                when(val result = schoolFeaturesRepository.postTeacherEssay(essay)){
                    is NetworkResult.Success -> {
                        _createEssayResponse.postValue( result.data!!.let { Resource.success(it) } )
                    }
                    is NetworkResult.Error -> {
                        _createEssayResponse.postValue( Resource.error(result.error) )
                    }
                    else -> {
                        // Any NetworkResult that is neither Success nor Error is reported as
                        // loading with no data.
                        _createEssayResponse.postValue( Resource.loading(null) )
                    }
                }
            }
        }
    }


    /**
     * The expression body returns the Job from launch, so callers may keep it to cancel or join
     * the load.
     */
    fun fetchAllClasses() =
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                when(val result = schoolRepository.fetchClasses()){
                    is NetworkResult.Success -> {
                        // Only the classItems list is published, not the wrapping response object.
                        _classesResponse.postValue( Resource.success(result.data?.classItems!!) )
                    }
                    is NetworkResult.Error -> {
                        _classesResponse.postValue( Resource.error(result.error) )
                    }
                    else -> {
                        _classesResponse.postValue( Resource.loading(null) )
                    }
                }
            }
        }


    /**
     * The paging and filter values go to the repository unchanged; each result replaces the
     * previous list rather than adding to it, so loading page 2 after page 1 leaves only page 2's
     * items.
     */
    fun fetchLessons(page: Int, levelId: Int, schoolYearId: Int) =
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                when(val result = schoolRepository.fetchLessons(page, levelId, schoolYearId)){
                    is NetworkResult.Success -> {
                        _classesAssignmentsResponse.postValue( Resource.success(result.data?.items!!) )
                    }
                    is NetworkResult.Error -> {
                        _classesAssignmentsResponse.postValue( Resource.error(result.error) )
                    }
                    else -> {
                        _classesAssignmentsResponse.postValue( Resource.loading(null) )
                    }
                }
            }
        }

    fun setClassItem(classItem: ClassItem){
        // Uses the value setter rather than postValue, so this must be called on the main thread;
        // observers are notified before it returns.
        _classSelected.value = classItem
    }

    fun setClassAssignmentsItem(classItem: Items){
        _classAssignmentsSelected.value = classItem
    }

    /**
     * Reads the current value directly, which is null until setClassAssignmentsItem has been
     * called.
     */
    fun getClassAssignmentsItem() = _classAssignmentsSelected.value

}
