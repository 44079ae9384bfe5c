/*
 * Holds the <metadata> element read from XML: repeated meta entries plus dc:-prefixed title,
 * language, identifier, source, publisher and rights, each nullable since any of them may be
 * absent.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml
data class Metadata(
    @Element
    val metas: List<Meta>?,
    @Element(name = "dc:title")
    val dcTitle: Title?,
    @PropertyElement(name = "dc:language")
    val language: String?,
    @Element(name = "dc:identifier")
    val dcIdentifier: Identifier?,
    @PropertyElement(name = "dc:source")
    val source: String?,
    @PropertyElement(name = "dc:publisher")
    val publisher: String?,
    @PropertyElement(name = "dc:rights")
    val rights: String?,
)
