/*
 * Single callback that hands over a ClassResultsItem to see its result.
 */
package com.lorriza.android.ui.interfaces;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels.ClassResultsItem;

public interface AssignmentResultListener {
    void onClickSeeAssignmentResult(ClassResultsItem classResultsItem);
}
