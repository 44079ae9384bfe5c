package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

/**
 * Maps <dc:identifier>: its id attribute and the identifier text.
 */
@Xml(name = "dc:identifier")
data class Identifier(
    @Attribute
    val id: String?,
    @TextContent
    val value: String?
)
