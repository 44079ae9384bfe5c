/*
 * Holds one scored attempt by a user from a device on an activity, with the JSON "id" key read
 * into attempt_id. The nested Activity may be null next to activity_id. The secondary constructor
 * builds the flat form and sets Activity, created_by, modified and modified_by to null.
 */
package com.lorriza.android.data.local.roomModels.packageService.attempts

import com.google.gson.annotations.SerializedName

/**
 * Of the audit fields only created is non-null, so it must be supplied in both forms.
 */
data class Attempt(
    @SerializedName("id")
    val attempt_id: Int,
    val Activity: Activity?,
    val activity_id: Int,
    val created: Int,
    val created_by: Int?,
    val device_id: Int,
    val modified: Int?,
    val modified_by: Int?,
    val score: Int,
    val user_id: Int
){
    // Builds an attempt without its activity and optional audit fields
    constructor(
        attempt_id: Int,
        activity_id: Int,
        created: Int,
        device_id: Int,
        score: Int,
        user_id: Int
    ) : this(
        attempt_id = attempt_id,
        Activity = null,
        activity_id = activity_id,
        created = created,
        created_by = null,
        device_id = device_id,
        modified = null,
        modified_by = null,
        score = score,
        user_id = user_id
        )
}
