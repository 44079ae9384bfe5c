/*
 * Click callback keyed by view id whose default body does nothing.
 */
package com.lorriza.android.ui.interfaces

interface ModalBottomSheetIterativeAnswersListener {
    fun onClick(viewId: Int) {}
}
