/*
 * Device details that Gson writes under the property names as JSON keys, since no field is
 * renamed. Parcelize lets instances pass through Android Bundles.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.loginRequestModels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Device(var model: String,
                  var name: String,
                  var operating_system: String,

                  var uuid: String) : Parcelable
