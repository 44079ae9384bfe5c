/*
 * Single callback that passes on a ClassResultsAsIndividualTeacher result when it is clicked.
 */
package com.lorriza.android.ui.interfaces;

import com.lorriza.android.data.customModels.ClassResultsAsIndividualTeacher;

public interface IndividualTeacherAssignmentResultListener {
    void onClickAssignmentResult(ClassResultsAsIndividualTeacher classResultsItem);
}
