/*
 * Exposes a paged, cached stream of announcements converted to UiAnnouncement, plus a delete
 * action that reports its outcome through a LiveData status. Deletion runs on the IO dispatcher.
 * On success, it invalidates the repository's paging source so the Pager asks its factory for a
 * new source and reloads.
 */
package com.lorriza.android.ui.school.announcements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map

import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.customModels.announcements.UiAnnouncement
import com.lorriza.android.data.repository.SchoolFeaturesRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.map

class AnnouncementsViewModel(private val repository: SchoolFeaturesRepository): ViewModel() {

    /**
     * Updated with postValue because deleteAnnouncement sets it from the IO dispatcher, not the
     * main thread.
     */
    private val _announcementStatus = MutableLiveData<Resource<String>>()
    val announcementStatus: LiveData<Resource<String>>
        get() = _announcementStatus

    fun invalidateAnnouncementPagingSource(){
        repository.invalidateAnnouncementPagingSource()
    }

    /**
     * Loads pages of 10 without placeholders. cachedIn keeps the loaded pages in viewModelScope,
     * so later collectors share them instead of starting a new load.
     */
    val announcements = Pager(
        config = PagingConfig(
            pageSize = 10, enablePlaceholders = false
        ), pagingSourceFactory = {
            repository.fetchAnnouncementsPagingSource()
        }
    ).flow.map {
        // The outer map is the Flow map. This inner one is PagingData's map, which converts each
        // loaded item.
        it.map {
            UiAnnouncement(
                it.announcementId,
                it.announcementTitle,
                it.announcementMessage,
                it.classId,
                it.classTitle,
                it.levelId,
                it.levelTitle)
        }
    }.cachedIn(viewModelScope)


    fun deleteAnnouncement(announcementId: Int) = viewModelScope.launch {
        withContext(Dispatchers.IO){
            when(val response = repository.deleteAnnouncement(announcementId)){
                is NetworkResult.Success ->{
                    _announcementStatus.postValue(Resource.success("Announcement Deleted"))
                    // Makes the Pager call the factory above again, so the list reloads without
                    // the deleted announcement.
                    invalidateAnnouncementPagingSource()
                }
                is NetworkResult.Error -> {
                    _announcementStatus.postValue(Resource.error(response.error))
                }
                else ->{
                    // Any result other than Success or Error posts a loading state with no data.
                    _announcementStatus.postValue(Resource.loading(null))
                }
            }
        }
    }
}
