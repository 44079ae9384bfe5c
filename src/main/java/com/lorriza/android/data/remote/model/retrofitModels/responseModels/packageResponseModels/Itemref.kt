package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Xml

/**
 * Maps one spine <itemref>: idref names a manifest item, linear is "yes" or "no" as written in
 * the file (null when absent).
 */
@Xml(name = "itemref")
data class Itemref(
    @Attribute
    val idref: String?,
    @Attribute
    val linear: String?
)
