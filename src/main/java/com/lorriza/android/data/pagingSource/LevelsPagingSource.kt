/*
 * Loads the active levels of the stored sub school as forward-only pages for the paging library.
 * load requests one page, turns each returned item into a DomainLevels and works out the next key
 * from the reported page count. getRefreshKey picks the page a refresh restarts from.
 */
package com.lorriza.android.data.pagingSource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.lorriza.android.api.SchoolService
import com.lorriza.android.data.customModels.levels.DomainLevels
import com.lorriza.android.utils.SharedPreferencesUtils

import java.io.IOException

import retrofit2.HttpException

private const val STARTING_KEY = 1

class LevelsPagingSource(
    private val schoolService: SchoolService
): PagingSource<Int, DomainLevels>() {

    /**
     * Recovers the anchor page's own key from nextKey minus one, since prevKey is always null; the
     * last page gives null, so a refresh restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, DomainLevels>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DomainLevels> {
        return try {
            val nextPageNumber = params.key ?: STARTING_KEY
            val levelsResponse = schoolService.getAllLevels(
                page = nextPageNumber,
                perPage = 0,
                subSchoolId = SharedPreferencesUtils.getSubSchoolId(),
                active = 1
            ).data

            // Null data counts as zero pages, which yields an empty page with no next key.
            val totalPages: Int = levelsResponse?.totalPages ?: 0
            val levelsList = levelsResponse?.items

            val fetchedList = mutableListOf<DomainLevels>()
            if (levelsResponse != null && levelsList != null) {
                // Each item needs a non-null id, title, active, Subject title and Subject
                // subSchoolId. A null in any of them throws NullPointerException, which neither
                // catch below handles.
                for (i in levelsList){
                    DomainLevels(
                        id = i.id!!,
                        title = i.title!!,
                        active = i.active!!,
                        subject = i.Subject?.title!!,
                        subjectSubSchoolId = i.Subject?.subSchoolId!!
                    ).let {
                        fetchedList.add(it)
                    }
                }
            }

            LoadResult.Page(
                data = fetchedList,
                prevKey = null, // Only paging forward
                nextKey = if (totalPages == 0 || totalPages == nextPageNumber) {
                    null
                } else {
                    nextPageNumber + 1
                }
            )

        } catch (exception: HttpException) {
            return LoadResult.Error(exception)
        } catch (exception: IOException) {
            return LoadResult.Error(exception)
        }
    }
}
