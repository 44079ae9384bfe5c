/*
 * Callbacks for homework rows, each with a position: a link action and a more action on
 * HomeWorkItem. A separate more action takes IndividualTeacherHomeWorkItem. Both more actions also
 * receive the View that was clicked.
 */
package com.lorriza.android.ui.interfaces;

import android.view.View;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.homeWorkResponse.HomeWorkItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherHomeWorks.IndividualTeacherHomeWorkItem;

public interface HomeWorkClickListener {
    void onLinkClickListener(HomeWorkItem homeWork, int position);
    void onMoreClickListener(View view, HomeWorkItem homeWork, int position);
    void onMoreClickListenerIndividualTeacher(View view, IndividualTeacherHomeWorkItem homeWork, int position);
}
