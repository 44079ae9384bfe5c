/*
 * Groups a titled module with its list of assignment exercises; both fields are required and
 * non-null.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.lorriza.android.data.remote.model.packageService.AssignmentExercise

data class Module(
    val title: String,
    val activities: List<AssignmentExercise>
)
