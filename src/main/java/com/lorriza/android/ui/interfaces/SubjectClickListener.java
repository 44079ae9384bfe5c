/*
 * Single callback carrying the clicked SubjectItem and its list position.
 */
package com.lorriza.android.ui.interfaces;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subjectsResponse.SubjectItem;

public interface SubjectClickListener {
    void onSubjectItemClickListener(SubjectItem element, int position);
}
