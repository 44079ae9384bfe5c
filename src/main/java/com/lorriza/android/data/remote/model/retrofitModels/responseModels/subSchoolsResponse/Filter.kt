/*
 * Maps the response's filter object to a class with no properties.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse

class Filter
