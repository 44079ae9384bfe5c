/*
 * Creates teacher essays, reads student essays, deletes announcements and builds announcement
 * paging sources. It remembers the most recent paging source it built so that a later invalidate
 * call can reach it. Calling invalidate before any source has been built throws.
 */
package com.lorriza.android.data.repository

import com.lorriza.android.api.SchoolFeaturesService
import com.lorriza.android.api.SchoolService
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.data.pagingSource.AnnouncementsPagingSource
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createEssay.CreateTeacherEssay
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.masterManagerTeacherEssayResponse.EssayPostResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse.StudentEssayById

class SchoolFeaturesRepository(
    private val schoolFeaturesService: SchoolFeaturesService,
    private val schoolService: SchoolService
) {

    /**
     * Only the latest source from fetchAnnouncementsPagingSource is kept; earlier ones are dropped
     * from this field.
     */
    private var currentAnnouncementPagingSource: AnnouncementsPagingSource? = null

    suspend fun postTeacherEssay(
        createTeacherEssay: CreateTeacherEssay
    ): NetworkResult<EssayPostResponse> {
        return schoolFeaturesService.createTeacherEssay(createTeacherEssay)
    }

    suspend fun getSpecificStudentEssay(
        studentEssayId: Int
    ): NetworkResult<StudentEssayById> {
        return schoolFeaturesService.getStudentEssayById(studentEssayId)
    }

    /**
     * Each call builds a new source that shares both services, because a PagingSource is not
     * reused once it has been invalidated.
     */
    fun fetchAnnouncementsPagingSource(): AnnouncementsPagingSource {
        val pagingSource = AnnouncementsPagingSource(
            schoolFeaturesService,
            schoolService,
        )
        currentAnnouncementPagingSource = pagingSource
        return pagingSource
    }

    fun invalidateAnnouncementPagingSource() {
        // The !! throws NullPointerException if fetchAnnouncementsPagingSource has not run yet.
        // Invalidating makes the Paging library ask for a fresh source.
        currentAnnouncementPagingSource!!.invalidate()
    }

    suspend fun deleteAnnouncement(announcementId: Int): NetworkResult<Unit> {
        return schoolFeaturesService.deleteSchoolAnnouncement(announcementId)
    }
}
