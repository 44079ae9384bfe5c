package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Maps the <package> root of an ePub OPF file: the manifest (every file of the book) and the
 * spine (reading order). Either is null when its element is missing.
 */
@Xml(name = "package")
data class Package(
    @Element
    val manifest: Manifest?,
    @Element
    val spine: Spine?
)
