package com.lorriza.android.ui.login;

/**
 * The user a successful login returned: the user id and the token pair.
 */
class LoggedInUser {
    private final Integer userId;
    private final String accessToken;
    private final String refreshToken;

    LoggedInUser(Integer userId, String accessToken, String refreshToken) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    Integer getUserId() {
        return userId;
    }

    String getAccessToken() {
        return accessToken;
    }

    String getRefreshToken() {
        return refreshToken;
    }
}
