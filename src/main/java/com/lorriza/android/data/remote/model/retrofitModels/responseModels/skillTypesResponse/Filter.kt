/*
 * Memberless type for the skill types reply's filter object, so its contents are dropped.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.skillTypesResponse

class Filter
