package com.lorriza.android.data.customModels.profile

/**
 * The ConsentDataHolder data class represents consent-related information.
 * It contains the following properties:
 *
 * - consentId: An integer representing the ID of the consent.
 * - consented: An integer representing the consent state.
 *
 * @property consentId The ID of the consent.
 * @property consented The consent state.
 */
data class ConsentDataHolder (
    val consentId: Int,
    val consented: Int
)
