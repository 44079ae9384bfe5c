package com.lorriza.android.ui.forgotPassword;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lorriza.android.data.customModels.forgotPassword.CustomActivationCodeValidation;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.MD5Util;
import com.lorriza.android.utils.SingleLiveEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.Response;

public class ForgotCredentialsViewModel extends AndroidViewModel {
    private static final String TAG = "ForgotCredentialsVM";
    private final Repository repository;
    private final CompositeDisposable disposable = new CompositeDisposable();

    private final SingleLiveEvent<String> validationResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<CustomActivationCodeValidation> validationWithActivationCode = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> resetResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> resetWithEmailResult = new SingleLiveEvent<>();
    private boolean lastResetSuccessful;

    public ForgotCredentialsViewModel(Application application, Repository repository) {
        super(application);
        this.repository = repository;
    }

    public SingleLiveEvent<String> getResetWithEmailResult() {
        return resetWithEmailResult;
    }

    public LiveData<String> getValidationResult() { return validationResult; }

    public LiveData<CustomActivationCodeValidation> getValidationWithActivationCode() { return validationWithActivationCode; }

    public SingleLiveEvent<String> getResetResult() { return resetResult; }

    /**
     * Whether the last resetPass answer posted on the reset result was a success.
     */
    public boolean isLastResetSuccessful() { return lastResetSuccessful; }

    /**
     * Method for checking validation of the username and code
     * @param username : a {@link String} representing the username entered by the user
     * @param redeemCode : a {@link String} representing the redeem code entered by the user
     */
    public void checkValidation(final String username, String redeemCode) {
        // One token serves both requests of the chain.
        String token = MD5Util.calculateMd5OfTimeStamp(System.currentTimeMillis() / 1000);
        disposable.add(repository.getHashFromCode(username, redeemCode, token)
                .subscribeOn(Schedulers.io())
                .flatMap(codeExchangeForHashResponse -> {
                    // check if validation is successful else post the error message
                    if (codeExchangeForHashResponse.isSuccessful() && codeExchangeForHashResponse.body() != null) {
                        String hash = codeExchangeForHashResponse.body().getResult();
                        // The hash is the recovery code that the validation and the later reset
                        // send with the username.
                        return repository.forgotPasswordValidation(username, hash, token)
                                .map(validationResponse -> {
                                    if (validationResponse.isSuccessful()) {
                                        validationWithActivationCode.postValue(new CustomActivationCodeValidation(hash, true));
                                    } else if (validationResponse.errorBody() != null) {
                                        validationResult.postValue(validationResponse.errorBody().string());
                                    }
                                    return validationResponse;
                                });
                    } else {
                        // handle unsuccessful response from server
                        if (codeExchangeForHashResponse.errorBody() != null) {
                            try {
                                validationResult.postValue(codeExchangeForHashResponse.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return Single.<Response<Void>>error(new IOException("HTTP " + codeExchangeForHashResponse.code()));
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<Response<Void>>() {
                    @Override
                    public void onSuccess(Response<Void> voidResponse) {
                        Log.d(TAG, "onSuccess: Response " + voidResponse.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage(), e);
                    }
                }));
    }

    /**
     * Method for executing the resetting of the password.
     * @param username : a {@link String} representing the username of the user
     * @param hash : a {@link String} representing the validation hash
     * @param newPassword : a {@link String} representing a new Password entered by the user
     */
    public void resetPass(String username, String hash, String newPassword) {
        disposable.add(repository.resetPass(username, hash, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> resetPassResponse) {
                        lastResetSuccessful = resetPassResponse.isSuccessful();
                        if (resetPassResponse.isSuccessful() && resetPassResponse.body() != null) {
                            Log.d(TAG, "onSuccess: " + resetPassResponse.body());
                            resetResult.postValue(resetPassResponse.body());
                        } else {
                            if (resetPassResponse.errorBody() != null) {
                                try {
                                    resetResult.postValue(resetPassResponse.errorBody().string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage(), e);
                        lastResetSuccessful = false;
                        resetResult.postValue(String.valueOf(e.getMessage()));
                    }
                }));
    }

    /**
     * Method for Sending Email for resetting the password.
     * @param email : a {@link String} representing the email of the user
     */
    public void sendEmailForPassReset(String email) {
        disposable.add(repository.sendEmailForPassReset(email, MD5Util.calculateMd5OfTimeStamp(System.currentTimeMillis() / 1000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<Response<Void>>() {
                    @Override
                    public void onSuccess(Response<Void> sendEmailPassResetResponse) {
                        // The reply has no body, so success is the status alone.
                        if (sendEmailPassResetResponse.isSuccessful()) {
                            resetWithEmailResult.postValue(String.valueOf(sendEmailPassResetResponse.code()));
                        } else {
                            if (sendEmailPassResetResponse.errorBody() != null) {
                                try {
                                    resetResult.postValue(sendEmailPassResetResponse.errorBody().string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage(), e);
                        resetResult.postValue(String.valueOf(e.getMessage()));
                    }
                }));
    }
}
