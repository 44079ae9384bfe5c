/*
 * Has no properties, so a parsed filter object keeps none of its fields.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse

class Filter
