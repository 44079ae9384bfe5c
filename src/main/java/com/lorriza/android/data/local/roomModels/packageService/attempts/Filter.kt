/*
 * Declares Filter with no fields, so it keeps nothing from the response's filter value.
 */
package com.lorriza.android.data.local.roomModels.packageService.attempts

class Filter
