/*
 * Backs the sign-up steps: it sends username and email checks, redeem-code and school-code checks,
 * and the final sign-up request through the Repository with RxJava, and publishes the results as
 * LiveData for the screens to observe. Every request subscribes on the io scheduler, is delivered
 * on the main thread, and is held in one CompositeDisposable that onCleared clears. All three
 * kinds of check share validationResult and isLoading, so an observer sees whichever check
 * finished last, while each check writes its own error-message field. Sign-up reports through
 * isSignUpLoading and unSuccessfulSignUpCodeStatus instead.
 */
package com.lorriza.android.ui.signUpSteps;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.IndividualTeacher;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Join;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.School;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.User;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.countryResponse.CountryResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.Role;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.MD5Util;
import com.lorriza.android.utils.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.io.IOException;

import retrofit2.Response;

@SuppressWarnings("ALL")
public class SignUpViewModel extends AndroidViewModel {
    private static final String TAG = "SignUpVM";
    /**
     * Injected through the constructor; every network call in this class goes through it.
     */
    private final Repository repository;
    /**
     * Collects every subscription made here so onCleared can dispose of them together; a response
     * arriving after that is dropped instead of writing to LiveData.
     */
    private final CompositeDisposable compositeDisposable;
    /**
     * Not final because setSelectedCountry swaps in a different LiveData object; an observer
     * attached through getSelectedCountry before the swap keeps watching the old one.
     */
    private MutableLiveData<CountryResponse> selectedCountry = new MutableLiveData<>();
    private final MutableLiveData<Role> selectedRoleTitle = new MutableLiveData<>();

    /**
     * Shared by all three kinds of check: true after the last one succeeded, false after it failed
     * with an error body, unchanged when it failed without a body or the request itself errored,
     * and null after onCleared.
     */
    private final MutableLiveData<Boolean> validationResult = new MutableLiveData<>();
    /**
     * Field error texts; an empty string means the field passed, otherwise the server's error body
     * is shown as is.
     */
    private final MutableLiveData<String> userNameErrorMessage = new MutableLiveData<>();
    private final MutableLiveData<String> emailErrorMessage = new MutableLiveData<>();

    /**
     * Filled by validateRedeemCode and validateSchoolCode respectively, with an empty string after
     * a pass.
     */
    private final MutableLiveData<String> redeemCodeErrorMessage = new MutableLiveData<>();
    private final MutableLiveData<String> schoolCodeErrorMessage = new MutableLiveData<>();

    /**
     * Only ever posted false, from doAfterTerminate on each validation chain, so it fires after
     * success and error alike; sign-up never touches it.
     */
    private final SingleLiveEvent<Boolean> isLoading = new SingleLiveEvent<>();

    /**
     * Carries the raw error body of a rejected sign-up, or the exception text when reading that
     * body or the request fails.
     */
    private final SingleLiveEvent<String> unSuccessfulSignUpCodeStatus = new SingleLiveEvent<>();

    /**
     * Posted true when the sign-up subscription starts and back to false only on a successful
     * response; failures are reported through unSuccessfulSignUpCodeStatus.
     */
    private final SingleLiveEvent<Boolean> isSignUpLoading = new SingleLiveEvent<>();


    public SignUpViewModel(@NonNull Application application, Repository repo) {
        super(application);
        repository = repo;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Replaces the LiveData object instead of posting into it, so it must run before anything
     * observes getSelectedCountry for that observer to see the new source.
     */
    public void setSelectedCountry(MutableLiveData<CountryResponse> selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    /**
     * Sends the user, package, join code and subscription objects plus an MD5Util token built from
     * seconds since the epoch, which MD5Util reduces to the hour, so two sign-ups in the same
     * clock hour send the same token.
     */
    public void doSignUp(User myUser, com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Package currentUserPackage, Join currentUserJoinCode, School schoolInstituteSubscription, IndividualTeacher individualTeacherSubscription) {
         compositeDisposable.add(repository.signUp(myUser, currentUserPackage, currentUserJoinCode, schoolInstituteSubscription, individualTeacherSubscription,MD5Util.calculateMd5OfTimeStamp(System.currentTimeMillis()/1000))
                 .subscribeOn(Schedulers.io())
                 .doOnSubscribe(disposable -> isSignUpLoading.postValue(true))
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(response -> {
                     // A successful sign-up only clears the loading flag; the response body is not
                     // read here.
                     if(response.isSuccessful()) {
                         isSignUpLoading.postValue(false);
                     } else {
                         // A failed response with no error body posts nothing, so isSignUpLoading
                         // stays true and no status is sent.
                         if(response.errorBody()!=null){
                             // string() consumes the error body and can be read only once. An
                             // IOException thrown here is reported to Sentry and posted as the
                             // failure status.
                             try {
                                 unSuccessfulSignUpCodeStatus.postValue(response.errorBody().string());
                             } catch (IOException e) {
                                 Sentry.captureException(e);
                                 unSuccessfulSignUpCodeStatus.postValue(e.toString());
                             }
                         }
                     }
                 }, e -> {
                     Sentry.captureException(e);
                     unSuccessfulSignUpCodeStatus.postValue(e.toString());
                 }));
    }

    /**
     * Checks the username alone when email is null, or username and email together otherwise; no
     * password is sent despite the method name.
     */
    public void validateUsernameAndPassword(String username, @Nullable String email) {
        if(email == null) {
            compositeDisposable.add(repository
                    .validateUsername(username)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> isLoading.postValue(false))
                    .subscribeWith(new DisposableSingleObserver<Response<Void>>() {
                @Override
                public void onSuccess(Response<Void> voidResponse) {
                    if(voidResponse.isSuccessful()) {
                        // setValue is allowed here because observeOn(mainThread) runs onSuccess on
                        // the main thread; postValue on the message fields would work from any
                        // thread.
                        validationResult.setValue(true);
                        userNameErrorMessage.postValue("");
                    } else {
                        // A failure without an error body leaves both validationResult and the
                        // message at their previous values.
                        if(voidResponse.errorBody()!=null){
                            validationResult.setValue(false);
                            try {
                                userNameErrorMessage.postValue(voidResponse
                                        .errorBody()
                                        .string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Request errors go only to the no-op Log, so the UI sees nothing but the
                    // isLoading event from doAfterTerminate.
                    Log.e(TAG, "onError: ", e);
                }

            }));
        } else {
            // zipWith waits for both requests and combines their responses; if either request
            // errors, the combined Single errors and onError runs without any field being updated.
            compositeDisposable.add(repository
                    .validateUsername(username)
                    .zipWith(repository.validateEmail(email), (usernameResponse, emailResponse) -> {
                        if(usernameResponse.isSuccessful() && emailResponse.isSuccessful()) {
                            userNameErrorMessage.postValue("");
                            emailErrorMessage.postValue("");
                        } else {
                            // Username failures show the body and username passes clear the
                            // message, but the email message is only overwritten on failure: with
                            // the username rejected and the email accepted, the email field keeps
                            // whatever text it had before.
                            if(!usernameResponse.isSuccessful()) {
                                if(usernameResponse.errorBody()!=null) {
                                    userNameErrorMessage.postValue(usernameResponse.errorBody().string());
                                }
                            } else {
                                userNameErrorMessage.postValue("");
                            }
                            if(!emailResponse.isSuccessful()) {
                                if(emailResponse.errorBody()!=null) {
                                    emailErrorMessage.postValue(emailResponse.errorBody().string());
                                }
                            }
                        }
                        return usernameResponse.isSuccessful() && emailResponse.isSuccessful();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> isLoading.postValue(false))
                    .subscribeWith(new DisposableSingleObserver<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            Log.d(TAG, "onSuccess: "+ o.toString());
                            // o is the Boolean from the zipper, so toString gives true or false
                            // and parseBoolean recovers it.
                            validationResult.setValue(Boolean.parseBoolean(o.toString()));
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "onError: ", e);
                        }
                    })
            );
        }
    }

    /**
     * Sends the code with the same hour-based MD5 token that doSignUp uses, then reports through
     * validationResult and redeemCodeErrorMessage.
     */
    public void validateRedeemCode(String code){
       compositeDisposable.add(repository.validateRedeemCode(code,MD5Util.calculateMd5OfTimeStamp(System.currentTimeMillis()/1000))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .doAfterTerminate(()->isLoading.postValue(false))
               .subscribeWith(new DisposableSingleObserver<Response<Void>>() {
           @Override
           public void onSuccess(Response<Void> voidResponse) {
               if(voidResponse.isSuccessful()){
                   validationResult.postValue(true);
                   redeemCodeErrorMessage.postValue("");
                   Log.d(TAG, "onSuccess: "+voidResponse.message());
               } else {
                   if(voidResponse.errorBody()!=null){
                       validationResult.setValue(false);
                       try {
                           redeemCodeErrorMessage.postValue(voidResponse
                                   .errorBody()
                                   .string());
                       } catch (IOException e) {
                           e.printStackTrace();
                       }
                   }
               }
           }

           @Override
           public void onError(Throwable e) {
               Log.e(TAG, "onError: ", e);
           }
       }));
    }

    /**
     * Same handling as validateRedeemCode, except that no time token is sent and errors go to
     * schoolCodeErrorMessage.
     */
    public void validateSchoolCode(String code){
        compositeDisposable.add(repository.validateSchoolCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->isLoading.postValue(false))
                .subscribeWith(new DisposableSingleObserver<Response<Void>>() {
            @Override
            public void onSuccess(Response<Void> voidResponse) {
                if(voidResponse.isSuccessful()){
                    validationResult.postValue(true);
                    schoolCodeErrorMessage.postValue("");
                    Log.d(TAG, "onSuccess: "+voidResponse.message());
                } else {
                    if(voidResponse.errorBody()!=null){
                        validationResult.setValue(false);
                        try {
                            schoolCodeErrorMessage.postValue(voidResponse
                                    .errorBody()
                                    .string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: ", e);
            }
        }));
    }

    public MutableLiveData<String> getSchoolCodeErrorMessage() {
        return schoolCodeErrorMessage;
    }

    public MutableLiveData<String> getRedeemCodeErrorMessage() {
        return redeemCodeErrorMessage;
    }

    public LiveData<String> getUserNameErrorMessage() {
        return userNameErrorMessage;
    }

    public LiveData<String> getEmailErrorMessage() {
        return emailErrorMessage;
    }

    public LiveData<Boolean> getValidationResult() {
        return validationResult;
    }

    public SingleLiveEvent<Boolean> getIsLoading() {
        return isLoading;
    }

    /**
     * Disposes the pending requests first so no late response can overwrite the reset values;
     * setValue needs the main thread, where the framework calls onCleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
        validationResult.setValue(null);
        userNameErrorMessage.setValue("");
        emailErrorMessage.setValue("");
    }


    public LiveData<CountryResponse> getSelectedCountry() {
        return selectedCountry;
    }

    public LiveData<Role> getRoleTitle() {
        return selectedRoleTitle;
    }


    public SingleLiveEvent<String> getUnSuccessfulSignUpCodeStatus() {
        return unSuccessfulSignUpCodeStatus;
    }

    public SingleLiveEvent<Boolean> getIsSignUpLoading() {
        return isSignUpLoading;
    }
}
