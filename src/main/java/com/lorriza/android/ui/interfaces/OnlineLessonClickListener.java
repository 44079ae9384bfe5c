/*
 * Callbacks for OnlineLessonItem rows, each given the clicked View and the position: a more action
 * and a join action.
 */
package com.lorriza.android.ui.interfaces;

import android.view.View;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.onlineLessons.OnlineLessonItem;

public interface OnlineLessonClickListener {
    void onMoreClick(View view, OnlineLessonItem element, int position);
    void onJoinClick(View view, OnlineLessonItem element, int position);
}
