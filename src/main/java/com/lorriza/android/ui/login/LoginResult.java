package com.lorriza.android.ui.login;

import androidx.annotation.Nullable;

/**
 * Outcome of a login attempt: either the logged-in user or the error text the server sent.
 * Exactly one of the two is set.
 */
class LoginResult {
    @Nullable
    private LoggedInUser success;
    @Nullable
    private String error;

    LoginResult(@Nullable String error) {
        this.error = error;
    }

    LoginResult(@Nullable LoggedInUser success) {
        this.success = success;
    }

    @Nullable
    LoggedInUser getSuccess() {
        return success;
    }

    @Nullable
    String getError() {
        return error;
    }
}
