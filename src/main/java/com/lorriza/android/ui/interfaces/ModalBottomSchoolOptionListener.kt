/*
 * Callback contract for an open click that passes the view title.
 */
package com.lorriza.android.ui.interfaces

interface ModalBottomSchoolOptionListener {
    fun onClickOpen(viewTitle: String)
}
