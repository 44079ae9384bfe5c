/*
 * Gives the response's filter object a type; having no fields, it keeps none of its keys.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolSettingsResponse

class Filter()
