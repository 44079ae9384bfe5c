/*
 * Callbacks for EssayItem rows with their position: a more action that also gets the View, and a
 * state action.
 */
package com.lorriza.android.ui.interfaces;

import android.view.View;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse.EssayItem;

public interface EssaysClickListener {
    void onMoreClick(View view, EssayItem essayItem, int position);
    void onStateClick(EssayItem essayItem, int position);
}
