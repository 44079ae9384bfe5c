package com.lorriza.android.data.customModels.progressFilterModel

/**
 * The CustomProgressFilterModel data class represents a custom progress filter model.
 * It contains the following properties:
 *
 * - id: An integer representing the ID of the progress filter.
 * - placeholderText: A string representing the placeholder text for the filter.
 *
 * @property id The ID of the progress filter.
 * @property placeholderText The placeholder text for the filter.
 */
data class CustomProgressFilterModel(
    val id: Int,
    val placeholderText: String
)
