package com.lorriza.android.ui.interfaces;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassResponse.IndividualTeacherClass;

/**
 * Callback for when a class is clicked in a dialog.
 */
public interface IndividualTeacherClassDialogListener {
    /**
     * whichOnes is delivered together with the chosen class.
     */
    void onClick(IndividualTeacherClass data, int whichOnes);
}
