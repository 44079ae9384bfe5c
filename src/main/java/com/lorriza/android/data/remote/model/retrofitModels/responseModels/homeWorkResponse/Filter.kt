/*
 * An empty class with no properties, used as HomeWorkResponse's filter type.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.homeWorkResponse

class Filter
