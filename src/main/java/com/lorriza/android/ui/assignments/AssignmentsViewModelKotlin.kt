/*
 * Exposes the paged list of levels as a Flow of UiLevels for the assignments screen. The Pager
 * asks the repository for a new paging source whenever it needs one, turns each loaded item into a
 * UiLevels and caches the stream in viewModelScope.
 */
package com.lorriza.android.ui.assignments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.customModels.levels.UiLevels
import com.lorriza.android.data.repository.SchoolRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@HiltViewModel
class AssignmentsViewModelKotlin @Inject constructor(
    private val schoolRepository: SchoolRepository
) : ViewModel() {

    private val _levelsStatus = MutableLiveData<Resource<String>>()
    val levelsStatus : LiveData<Resource<String>> get() = _levelsStatus

    /**
     * Loads 10 items per page without placeholders. cachedIn lets collectors that resubscribe, for
     * example after a configuration change, reuse the pages already loaded instead of refetching
     * them.
     */
    val levels: Flow<PagingData<UiLevels>> = Pager(
        config = PagingConfig(pageSize = 10, enablePlaceholders = false),
        pagingSourceFactory = { schoolRepository.getAllLevelsPagingSource()}
    ).flow.map {
        it.map { levels ->
            UiLevels(
                levels.id,
                levels.title,
                levels.active,
                levels.subject,
                levels.subjectSubSchoolId
            )
        }
    }.cachedIn(viewModelScope)
}
