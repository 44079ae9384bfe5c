/*
 * Empty target for the page's filter object, so Gson drops any keys inside it.
 */
package com.lorriza.android.data.local.roomModels.packageService.attempts.classUsersFilteredByUserId

class Filter
