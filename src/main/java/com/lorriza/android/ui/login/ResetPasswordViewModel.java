/*
 * Sends a forced password change for one user and reports the outcome to observers as one-shot
 * events. updateUserPassword wraps the two passwords in the request body, runs the repository call
 * on the IO scheduler and handles the response on the main thread. Success sets successFullStatus;
 * any failure sets errorStatus. The subscription is kept in a CompositeDisposable that onCleared
 * clears.
 */
package com.lorriza.android.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateUserByIdRequestBody.UpdateUser;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateUserByIdRequestBody.UpdateUserPassword;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.utils.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

public class ResetPasswordViewModel extends AndroidViewModel {

    /**
     * Receives true after a successful response; it is never set to false here.
     */
    protected SingleLiveEvent<Boolean> successFullStatus;
    /**
     * Receives the error body text, the HTTP status message or the throwable's text, depending on
     * how the request failed.
     */
    protected SingleLiveEvent<String> errorStatus;

    private final Repository repository;
    private CompositeDisposable disposable;

    public ResetPasswordViewModel(@NonNull Application application,Repository repository) {
        super(application);
        successFullStatus = new SingleLiveEvent<>();
        errorStatus = new SingleLiveEvent<>();
        disposable = new CompositeDisposable();
        this.repository = repository;
    }



    public void updateUserPassword(int userId, String confirmPass, String actualPassword){
        // The constructor receives actualPassword before confirmPass, the reverse of this method's
        // parameter order.
        UpdateUserPassword updateUserPassword = new UpdateUserPassword(false,actualPassword,confirmPass);
        UpdateUser updateUser = new UpdateUser(updateUserPassword);
        // Results are observed on the main thread because setValue on the events must run there.
        disposable.add(repository.forceUpdatePassword(userId,updateUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()){
                        successFullStatus.setValue(true);
                    } else {
                        // A failed response without an error body reports the HTTP status message.
                        // Stream errors, including an exception from reading the body, go to Sentry
                        // and are also reported through errorStatus.
                        if (response.errorBody() != null){
                            errorStatus.setValue(response.errorBody().string());
                        } else {
                            errorStatus.setValue(response.message());
                        }
                    }
                }, throwable -> {
                    Sentry.captureException(throwable);
                    errorStatus.setValue(throwable.toString());
                }));
    }



    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing disposes the pending request, so its callbacks do not touch the events after
        // the view model is gone.
        disposable.clear();
    }

    public void logout() {
        repository.logout();
    }
}
