/*
 * Callback contract through which a listener receives the current page as text.
 */
package com.lorriza.android.ui.interfaces

interface CurrentPageListener {
    fun currentPage(page: String)
}
