package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

/**
 * Maps a metadata <meta>: the property it describes and its text.
 */
@Xml(name = "meta")
data class Meta(
    @Attribute
    val property: String?,
    @TextContent
    val value: String?
)
