package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

/**
 * Maps <dc:title>: its id attribute and the title text.
 */
@Xml(name = "dc:title")
data class Title(
    @Attribute
    val id: String?,
    @TextContent
    val value: String?
)
