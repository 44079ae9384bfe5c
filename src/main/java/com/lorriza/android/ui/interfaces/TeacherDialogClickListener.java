/*
 * Single callback carrying a which index, an IndividualTeacherDetail and a whichOnes value.
 */
package com.lorriza.android.ui.interfaces;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherDetails.IndividualTeacherDetail;

public interface TeacherDialogClickListener {
    void onClick(int which, IndividualTeacherDetail element, int whichOnes);
}
