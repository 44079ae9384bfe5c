/*
 * Single callback carrying the clicked DigiBookUser and its list position.
 */
package com.lorriza.android.ui.interfaces;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.usersResponse.DigiBookUser;

public interface UserDialogClickListener {
    void onUserClickListener(DigiBookUser digiBookUser, int position);
}
