/*
 * Pairs an Int date with a notes string in one request body.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.editClassWorkNote

data class EditClassWorkBody(
    val date : Int,
    val notes : String
)
