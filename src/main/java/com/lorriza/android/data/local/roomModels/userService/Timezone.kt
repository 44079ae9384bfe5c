/*
 * Room table row mapping a timezone string to a country id, keyed by id.
 */
package com.lorriza.android.data.local.roomModels.userService

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Timezone(
    @PrimaryKey var id: Int,
    var timezone: String,
    var countryId: Int
)
