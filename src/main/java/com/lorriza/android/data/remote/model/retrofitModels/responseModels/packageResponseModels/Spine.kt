/*
 * Holds a parsed spine element: its itemref children in document order and the optional
 * page-progression-direction attribute.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "spine")
data class Spine(

    @Element
    val itemrefs: List<Itemref>,

    @Attribute(name = "page-progression-direction")
    val pageProgressionDirection:String?
)
