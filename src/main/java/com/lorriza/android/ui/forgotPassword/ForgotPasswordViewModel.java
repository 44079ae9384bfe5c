package com.lorriza.android.ui.forgotPassword;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorriza.android.data.Repository;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageResponseModels.UserIdHashFromRedeemCode;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.MD5Util;
import com.lorriza.android.utils.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.Response;

public class ForgotPasswordViewModel extends AndroidViewModel {
    private static final String TAG = "ForgotPasswordViewModel";
    private final Repository repository;
    private final CompositeDisposable disposable = new CompositeDisposable();

    private final MutableLiveData<String> validationResult = new MutableLiveData<>();
    private final SingleLiveEvent<String> resetResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> resetWithEmailResult = new SingleLiveEvent<>();

    public ForgotPasswordViewModel(Application application, Repository repository) {
        super(application);
        this.repository = repository;
    }

    public SingleLiveEvent<String> getResetWithEmailResult() {
        return resetWithEmailResult;
    }

    public LiveData<String> getValidationResult() { return validationResult; }

    public SingleLiveEvent<String> getResetResult() { return resetResult; }

    /**
     * Method for checking validation of the username and code
     * @param username : a {@link String} representing the username entered by the user
     * @param redeemCode : a {@link String} representing the redeem code entered by the user
     */
    public void checkValidation(final String username, String redeemCode) {
        disposable.add(repository.getHashFromCode(username, redeemCode, MD5Util.calculateMd5OfTimeStamp(System.currentTimeMillis() / 1000))
                .subscribeOn(Schedulers.io())
                .flatMap(codeExchangeForHashResponse -> {
                    // check if validation is successful else post the error message
                    if (codeExchangeForHashResponse.isSuccessful() && codeExchangeForHashResponse.body() != null) {
                        validationResult.postValue(((UserIdHashFromRedeemCode) codeExchangeForHashResponse.body()).getResult());
                        return repository.forgotPasswordValidation(username, ((UserIdHashFromRedeemCode) codeExchangeForHashResponse.body()).getResult());
                    } else {
                        // handle unsuccessful response from server
                        if (codeExchangeForHashResponse.errorBody() != null) {
                            try {
                                validationResult.postValue(codeExchangeForHashResponse.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            Log.d(TAG, "onSuccess: Response " + stringResponse.toString());
                            Log.d(TAG, "onSuccess: Response Body: " + stringResponse.body());
                        }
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
                    }
                }));
    }

    /**
     * Method for Sending Email for resetting the password.
     * @param email : a {@link String} representing the email of the user
     */
    public void sendEmailForPassReset(String email) {
        disposable.add(repository.sendEmailForPassReset(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> sendEmailPassResetResponse) {
                        if (sendEmailPassResetResponse.isSuccessful() && sendEmailPassResetResponse.body() != null) {
                            resetWithEmailResult.postValue(sendEmailPassResetResponse.body());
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
                    }
                }));
    }
}
