/*
 * Loads announcements for the current school year in forward-only pages of ten, and attaches each
 * one's level and class. load requests a page, then for every announcement fetches its level and
 * class by id, one request after another, and maps the three into a DomainAnnouncement.
 * getRefreshKey tells the paging library which page to reload from.
 */
package com.lorriza.android.data.pagingSource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.lorriza.android.api.SchoolFeaturesService
import com.lorriza.android.api.SchoolService
import com.lorriza.android.data.customModels.announcements.DomainAnnouncement
import com.lorriza.android.utils.SharedPreferencesUtils

import java.io.IOException

import retrofit2.HttpException

private const val STARTING_KEY = 1

class AnnouncementsPagingSource (
    private val schoolFeaturesService: SchoolFeaturesService,
    private val schoolService: SchoolService
): PagingSource<Int, DomainAnnouncement>() {

    /**
     * Returns the anchor page's own key as prevKey plus one or nextKey minus one, so nextKey 4
     * gives 3. prevKey is always null here, so the last page yields null and a refresh restarts at
     * page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, DomainAnnouncement>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DomainAnnouncement> {
        val nextPageNumber = params.key ?: STARTING_KEY
        var totalPages = 0
        return try {
            val response = schoolFeaturesService.getSchoolAnnouncements(
                page = nextPageNumber,
                perPage = 10,
                schoolYearId = SharedPreferencesUtils.getCurrentSchoolYearId()
            )
            totalPages = response.totalPages

            val announcementList = response.announcement

            val domainAnnouncementList = mutableListOf<DomainAnnouncement>()
            // A null list gives an empty page. A failed level or class request fails the whole
            // page through the catches below, and a missing id is sent as -1.
            announcementList?.forEach { announcement ->

                val levelResponse = schoolService
                    .getLevelById(announcement.levelId ?: -1).data
                val classResponse = schoolService
                    .getClassById(announcement.classId ?: -1).data

                DomainAnnouncement(
                    announcementId = announcement.id,
                    announcementTitle = announcement.title,
                    announcementMessage = announcement.message,
                    classId = classResponse?.id ?: -1,
                    classTitle = classResponse?.title ?: "-",
                    levelId = levelResponse?.id ?: -1,
                    levelTitle = levelResponse?.title ?: "-"
                ).let {
                    domainAnnouncementList.add(it)
                }
            }

            // With totalPages 3, page 2 gets nextKey 3 and page 3 gets null; totalPages 0 also
            // ends paging after the first page.
            LoadResult.Page(
                domainAnnouncementList,
                prevKey = null, // Only paging forward
                nextKey = if (totalPages == 0 || totalPages == nextPageNumber) null else nextPageNumber + 1
            )
        } catch (exception: HttpException) {
            return LoadResult.Error(exception)
        } catch (exception: IOException) {
            return LoadResult.Error(exception)
        }
    }
}
