/*
 * Callbacks for class-work rows, each with a position: a link action and a more action on
 * ClassWorkItem. A separate more action takes IndividualTeacherClassWorkItem. Both more actions
 * also receive the View that was clicked.
 */
package com.lorriza.android.ui.interfaces;

import android.view.View;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classworkResponse.ClassWorkItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassWorks.IndividualTeacherClassWorkItem;

public interface ClassWorkListener {
    void onLinkClickListener(ClassWorkItem element, int position);
    void onMoreClickListener(View view, ClassWorkItem element, int position);
    void onMoreClickListenerIndividualTeacher(View view, IndividualTeacherClassWorkItem element, int position);
}
