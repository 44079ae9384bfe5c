/*
 * Pairs a Long date with notes; the date here is Long, unlike the Int in EditClassWorkBody.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.editHomeWorkNote

data class EditHomeWorkBody(
    val date : Long,
    val notes : String
)
