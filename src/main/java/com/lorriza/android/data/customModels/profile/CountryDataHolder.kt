package com.lorriza.android.data.customModels.profile

/**
 * The CountryDataHolder data class represents country-related information.
 * It contains the following properties:
 *
 * - countryId: An integer representing the ID of the country.
 * - countryName: A string representing the name of the country.
 * - countryIsoCode: A string representing the ISO code of the country.
 *
 * @property countryId The ID of the country.
 * @property countryName The name of the country.
 * @property countryIsoCode The ISO code of the country.
 */
data class CountryDataHolder (
    val countryId: Int,
    val countryName: String,
    val countryIsoCode: String
)
