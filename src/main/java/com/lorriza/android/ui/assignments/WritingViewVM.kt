/*
 * Fetches a student essay's text from SchoolFeaturesRepository on the IO dispatcher. Each
 * NetworkResult outcome is mapped to a Resource and published through studentEssayText. Both
 * fragments start a request and observe that single LiveData.
 */
package com.lorriza.android.ui.assignments

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.repository.SchoolFeaturesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WritingViewVM(application: Application, private val schoolFeaturesRepository: SchoolFeaturesRepository) :
    AndroidViewModel(application) {

    private val _studentEssayText = MutableLiveData<Resource<String>>()
    val studentEssayText: LiveData<Resource<String>> get() = _studentEssayText

    /**
     * The returned Job lets callers cancel or await the request. The work is also cancelled when
     * the ViewModel is cleared.
     */
    fun getStudentEssay(studentEssayId: Int): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            when (val result = schoolFeaturesRepository.getSpecificStudentEssay(studentEssayId)) {
                is NetworkResult.Success -> {
                    // postValue is required here because this runs off the main thread. The
                    // success case expects the response and its essay_text to be non-null.
                    _studentEssayText.postValue(Resource.success(result.data?.essay_text!!))
                }
                is NetworkResult.Error -> {
                    _studentEssayText.postValue(Resource.error(result.error))
                }
                else -> {
                    // Any result that is neither Success nor Error is published as LOADING with no
                    // data.
                    _studentEssayText.postValue(Resource.loading(null))
                }
            }
        }
    }
}
