/*
 * Single callback carrying a which index, a SchoolYear and a whichOnes value.
 */
package com.lorriza.android.ui.interfaces;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse.SchoolYear;

public interface SchoolYearDialogClickListener {
    void onClick(int which, SchoolYear element, int whichOnes);
}
