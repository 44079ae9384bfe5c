package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Maps <manifest>: its <item> children in document order. An empty manifest gives an empty list.
 */
@Xml(name = "manifest")
data class Manifest(
    @Element
    val items: List<Item>
)
