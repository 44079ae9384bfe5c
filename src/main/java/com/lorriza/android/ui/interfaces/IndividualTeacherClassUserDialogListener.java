package com.lorriza.android.ui.interfaces;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.User;

/**
 * Callback for when a user is clicked in a dialog.
 */
public interface IndividualTeacherClassUserDialogListener {
    /**
     * whichOnes is delivered together with the chosen user.
     */
    void onClick(User data, int whichOnes);
}
