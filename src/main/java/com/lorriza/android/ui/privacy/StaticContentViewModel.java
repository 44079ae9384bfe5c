package com.lorriza.android.ui.privacy;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createSupportTicket.SupportTicket;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.countryResponse.CountryResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.staticResponse.StaticResponse;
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
import java.util.Objects;

import retrofit2.Response;

/**
 * ViewModel class to handle the privacy_policy, terms_policy, about_policy api and the ticket support.
 */
public class StaticContentViewModel extends AndroidViewModel {

    private final Repository repository;
    private final CompositeDisposable disposable;
    /**
     * One content and one error stream serve every static screen. Whichever fetch finishes last
     * sets the value.
     */
    private final MutableLiveData<String> content = new MutableLiveData<>();
    private final MutableLiveData<String> contentErrorMessage = new MutableLiveData<>();

    /**
     * isLoading has no initial value, so its observers first fire when a fetch ends. It is never
     * set to true here.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * These two statuses are SingleLiveEvents, used only for the support ticket result.
     */
    private SingleLiveEvent<String> successfulStatus = new SingleLiveEvent<>();
    private SingleLiveEvent<String> errorStatus = new SingleLiveEvent<>();

    private MutableLiveData<CountryResponse> countryMutableLiveData = new MutableLiveData<>();

    public StaticContentViewModel(@NonNull Application application, Repository repo) {
        super(application);
        this.repository = repo;
        disposable = new CompositeDisposable();
    }

    /**
     * To Fetch the Static content
     */
    public void fetchStaticContent(Integer contentId) {
        // The request runs on the io scheduler and delivers on the main thread. doAfterTerminate
        // sets isLoading to false after both success and error.
        disposable.add(repository.getContent(contentId).subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .doAfterTerminate(() -> isLoading.postValue(false))
                               .subscribeWith(new DisposableSingleObserver<Response<StaticResponse>>() {
                                   @Override
                                   public void onSuccess(@NonNull Response<StaticResponse> staticResponseResponse) {
                                       if (staticResponseResponse.isSuccessful()) {
                                           StaticResponse response = staticResponseResponse.body();
                                           // A successful response must carry a body.
                                           // requireNonNull throws if it does not.
                                           content.postValue(Objects.requireNonNull(response).getStaticContent()
                                                                     .getContent());
                                       } else if (staticResponseResponse.errorBody() != null) {
                                           // A non-2xx response posts the raw error body text. If
                                           // reading that body fails, it is only printed and the
                                           // previous message stays.
                                           try {
                                               contentErrorMessage.postValue(staticResponseResponse.errorBody()
                                                                                     .string());
                                           } catch (IOException e) {
                                               e.printStackTrace();
                                           }
                                       }
                                   }

                                   @Override
                                   public void onError(@NonNull Throwable e) {
                                       Log.e("error","onError: "+e.getMessage(),e);
                                       // Transport failures post the exception message. A null
                                       // message is ignored by the fragments' null check.
                                       contentErrorMessage.postValue(e.getMessage());
                                   }
                               }));
    }


    /**
     * To send the support ticket to the server
     *
     * @param name Name of the user
     * @param email Email of the user
     * @param countryId Country of the user by id
     * @param subject Subject of the Support Ticket
     * @param bodyMessage Message of the Support Ticket
     */
    public void sendSupportTicket(String name, String email, int countryId, String subject, String bodyMessage) {
        // The timestamp is hashed in whole seconds. For example, 12345678 ms becomes 12345 before
        // hashing.
        SupportTicket supportTicket =
                new SupportTicket(3, name, email, countryId, subject, bodyMessage,
                                  MD5Util.calculateMd5OfTimeStamp(System.currentTimeMillis() / 1000));
        disposable.add(repository.createSupportTicket(supportTicket).subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(response -> {
                                   if (response.isSuccessful()) {
                                       successfulStatus.setValue("Support Ticket was sent successfully");
                                   } else if (response.errorBody() != null) {
                                       // If reading the error body throws an IOException, that
                                       // exception goes to the Sentry consumer instead.
                                       errorStatus.setValue(response.errorBody().string());
                                   }
                               }, Sentry::captureException));
    }

    /**
     * @return the successful status after posting the support ticket to server.
     */
    public SingleLiveEvent<String> getSuccessfulStatus() {
        return successfulStatus;
    }

    /**
     * @return the error status after posting the support ticket to server.
     */
    public SingleLiveEvent<String> getErrorStatus() {
        return errorStatus;
    }

    /**
     * @return the selected country object.
     */
    public LiveData<CountryResponse> getCountryMutableLiveData() {
        return countryMutableLiveData;
    }

    /**
     * @return the privacy, terms, about policy static response.
     */
    public LiveData<String> getContent() {
        return content;
    }

    /**
     * @return the loading boolean status to show loading animation.
     */
    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    /**
     * @return the error (if any) to update the UI.
     */
    public LiveData<String> getContentErrorMessage() {
        return contentErrorMessage;
    }

    /*
        Override to clear the resources.
     */
    @Override
    public void onCleared() {
        // This is public because the fragments' back buttons call it as well as the framework.
        // clear, unlike dispose, lets later fetches still be added.
        super.onCleared();
        disposable.clear();
        // These resets use setValue, so this method must run on the main thread.
        contentErrorMessage.setValue("");
        content.setValue(null);
    }

    /*
        To set the selected country object.
     */
    public void setSelectedCountry(CountryResponse currentCountry) {
        // setValue requires the main thread. The ticket send step reads this value for the country
        // id.
        countryMutableLiveData.setValue(currentCountry);
    }
}
