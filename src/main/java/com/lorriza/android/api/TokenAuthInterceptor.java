package com.lorriza.android.api;

import androidx.annotation.NonNull;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.refreshTokenResponseModels.AuthToken;
import com.lorriza.android.utils.GlobalNavigator;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Token will be attached to every Request whose path starts with /auth.
 * If the server answers with 403, a fresh access token is fetched and the request is sent again.
 */
public class TokenAuthInterceptor implements Interceptor {
    // region: -------- VARIABLES --------
    private static final String TAG = "Interceptor";
    //Regex expression for checking:
    // /auth, /authxyz, /auths => true
    // /jauth => false
    // /auth/xyz => true
    private static final Pattern AUTH_PATTERN = Pattern.compile("^(/auth.*)");
    /**
     * Fetched once when the class loads and shared by all instances. It is used only for the
     * refresh call.
     */
    private static final DigiBooksService digiBooksService;

    static {
        digiBooksService = RetrofitInstance.getRetrofitInstance().getDigitalService();
    }
    // endregion

    // region: -------- OVERRIDDEN METHODS --------

    /**
     *
     * @param chain interceptor chain
     * @return Response
     * @throws IOException Thrown, if the request fails.
     */
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // get the current request
        Request request = chain.request();

        //If the request URL is going to an auth endpoint, we are going to attach token to it
        if(AUTH_PATTERN.matcher(request.url().encodedPath()).matches()) {
            // Read on every matching request, so a token saved by an earlier refresh is picked up
            // by later requests.
            String accessToken = SharedPreferencesUtils.getAccessToken();
            request = request.newBuilder()
                    .header("Authorization", "Bearer " + accessToken)
                    .build();
        }

        //send the request to server
        Response response = chain.proceed(request);

        //if we get 403 forbidden from the server, we need to get a fresh accessToken
        if (response.code() == 403 && AUTH_PATTERN.matcher(request.url().encodedPath()).matches()) {
            // Locks on this interceptor instance, so refreshes through the same instance run one
            // at a time. A waiting thread still refreshes again once it gets the lock.
            synchronized (this) {
                //getting fresh access token
                try {
                    // The refresh runs synchronously on this thread. A null result or a caught
                    // exception falls through to returning the original 403 response.
                    Response newResponse = getFreshAccessToken(chain, response);
                    if(newResponse != null) {
                        return newResponse;
                    }
                } catch (IOException | IllegalStateException e) {
                    // Only IOException and IllegalStateException are caught here. Anything else
                    // propagates out of intercept.
                    Log.d(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        //return the response
        return response;
    }
    // endregion

    // region: -------- PRIVATE METHODS --------
    private Response getFreshAccessToken(Chain chain, Response refused) throws IOException {
        //request
        Request request = chain.request();

        //refresh token
        String refreshToken = SharedPreferencesUtils.getRefreshToken();

        //creating an auth api
        retrofit2.Response<AuthToken> authResponse;
        try {
            authResponse = digiBooksService.getFreshAccessToken("Bearer " + refreshToken)
                    .blockingGet();
        } catch (RuntimeException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw e;
        }

        //check if the response is successful or not
        if (authResponse.isSuccessful() && authResponse.body() != null) {
            // The retry is built from the chain's original request, so it gets the Authorization
            // header whether or not its path matches AUTH_PATTERN.
            String newAccessToken = authResponse.body().getAuth().getAccess_token();
            //saving the new access token
            SharedPreferencesUtils.saveAccessToken(newAccessToken);
            // The refused response is closed first: the chain sends no new request while it is open.
            refused.close();
            //replacing the token with new one and sending the request to server again
            return chain.proceed(request.newBuilder()
                    .header("Authorization", "Bearer " + newAccessToken)
                    .build());
        } else {
            // The refresh call failed or had no body. Logout is triggered and null is returned, so
            // intercept hands back the original 403.
            GlobalNavigator.getGlobalNavigatorInstance().logout("Token Expired, Please Log In again");
            return null;
        }
    }
    // endregion
}
