/*
 * Single callback carrying an Integer which, a SubSchool and a whichOnes value.
 */
package com.lorriza.android.ui.interfaces;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse.SubSchool;

public interface SubSchoolDialogClickListener {
    void onClick(Integer which, SubSchool element, int whichOnes);
}
