/*
 * Declares a class with no properties or members, so it carries no data.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.usersResponse

class Filter
