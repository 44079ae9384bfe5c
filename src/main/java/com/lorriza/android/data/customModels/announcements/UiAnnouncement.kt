/*
 * Mirrors DomainAnnouncement field for field but is a separate type, so converting between them
 * needs explicit mapping.
 */
package com.lorriza.android.data.customModels.announcements

data class UiAnnouncement(
    val announcementId: Int,
    val announcementTitle: String,
    val announcementMessage: String,
    val classId: Int,
    val classTitle: String,
    val levelId: Int,
    val levelTitle: String,
)
