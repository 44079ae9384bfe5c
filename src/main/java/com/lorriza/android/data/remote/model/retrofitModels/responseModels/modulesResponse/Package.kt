package com.lorriza.android.data.remote.model.retrofitModels.responseModels.modulesResponse

/**
 * Package is module for user
 *
 * Every field except [title] is transient and so left out by Gson.
 * */
data class Package(
    /**
     * Module (package) active status
     * */
    @Transient
    val active: Boolean,
    /**
     * Activity elecs (E-points) in the module (or package)
     *
     * @property activity_elecs
     * */
    @Transient
    val activity_elecs: Int,
    /**
     * The authors for the module (or package)
     *
     * @property authors
     * */
    @Transient
    val authors: String,
    @Transient
    val category_id: Int,
    @Transient
    val cef_id: Int,
    /**
     * @property country_id ID of the Country
     * */
    @Transient
    val country_id: Int,
    /**
     * The relative URL (unix) of the module's (or package's) cover
     *
     * @property cover
     * */
    @Transient
    val cover: String,
    /**
     * Absolute URL (unix) of the module's (or package's) cover
     *
     * @property cover_url
     * */
    @Transient
    val cover_url: String,
    @Transient
    val created: Int,
    /**
     * Userid of the user who created the module
     *
     * @property created_by
     * */
    @Transient
    val created_by: Int,
    /**
     * Total number of Micro (E-points) elecs in module (or package)
     *
     * @property elecs
     * */
    @Transient
    val elecs: Int,
    /**
     * The folder where the module is located in the server
     *
     * @property folder
     * */
    @Transient
    val folder: String,
    /**
     * Format of the module
     *
     * @property format_id
     * */
    @Transient
    val format_id: Int,
    /**
     * @property id Unique id of the module (or package)
     * */
    @Transient
    val id: Int,
    /**
     * International Standard Book Number of the module (or package)
     *
     * @property isbn
     * */
    @Transient
    val isbn: String,
    /**
     * ID of the level
     *
     * @property level_id
     * */
    @Transient
    val level_id: Int,
    /**
     * Returns the modified timestamp in unix format
     *
     * @property modified
     * */
    @Transient
    val modified: Int,
    /**
     * Userid of the user who made the modification.
     *
     * @property modified_by
     * */
    @Transient
    val modified_by: Int,
    /**
     * Get the Publisher of the module
     *
     * @property publisher
     * */
    @Transient
    val publisher: String,
    /**
     * Get the title of the module
     *
     * @property title
     * */
    val title: String,
    /**
     * Version of the activation
     *
     * @property version
     * */
    @Transient
    val version: String
)
