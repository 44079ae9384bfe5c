package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Xml

/**
 * Maps one manifest <item>. Besides the standard id, href, media-type and properties, the
 * publisher's OPF files carry the module and activity of each page as attributes. Every attribute
 * may be absent, so all fields are nullable.
 */
@Xml(name = "item")
data class Item(
    @Attribute
    val id: String?,
    @Attribute
    val href: String?,
    @Attribute(name = "media-type")
    val mediaType: String?,
    @Attribute
    val properties: String?,
    @Attribute
    val moduleId: String?,
    @Attribute
    val moduleName: String?,
    @Attribute
    val activityId: String?,
    @Attribute
    val activityName: String?,
    @Attribute
    val skillType: String?
)
