/*
 * Callbacks for ClassMissionItem rows with their position: a delete action and a state action.
 */
package com.lorriza.android.ui.interfaces;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classMissionsResponse.ClassMissionItem;

public interface MissionsClickListener {
    void onDeleteClickListener(ClassMissionItem element, int position);
    void onStateClickListener(ClassMissionItem element, int position);
}
