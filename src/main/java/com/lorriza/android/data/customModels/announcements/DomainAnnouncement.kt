/*
 * Holds an announcement's text plus the ids and titles of its class and level.
 */
package com.lorriza.android.data.customModels.announcements

data class DomainAnnouncement(
    val announcementId: Int,
    val announcementTitle: String,
    val announcementMessage: String,
    val classId: Int,
    val classTitle: String,
    val levelId: Int,
    val levelTitle: String,
)
