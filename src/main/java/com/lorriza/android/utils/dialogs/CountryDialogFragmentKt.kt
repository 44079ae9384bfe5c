package com.lorriza.android.utils.dialogs

/**
 * Declares a file-private tag string for this package.
 */
private const val TAG = "Country Dialog"
