/*
 * Sends an activation code to the repository off the main thread and reports the outcome through
 * two LiveData events. One carries the response message on success, and the other carries the
 * error body text on failure.
 */
package com.lorriza.android.ui.activation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorriza.android.data.remote.model.retrofitModels.requestModels.activatePackage.ActivatePackage;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.utils.SingleLiveEvent;

import io.reactivex.schedulers.Schedulers;

public class ActivatePackageViewModel extends AndroidViewModel {

  private final Repository repository;

  private MutableLiveData<String> successfulActivationCodeStatus = new SingleLiveEvent<>();

  private MutableLiveData<String> unSuccessfulActivationCodeStatus = new SingleLiveEvent<>();

  public ActivatePackageViewModel(
      @NonNull Application application, Repository repository) {
    super(application);
    this.repository = repository;
  }

  public LiveData<String> getSuccessfulActivationCodeStatus() {
    return successfulActivationCodeStatus;
  }

  public LiveData<String> getUnSuccessfulActivationCodeStatus() {
    return unSuccessfulActivationCodeStatus;
  }

  /**
   * The request runs on the io scheduler, so results are sent with postValue, which hands them to
   * the main thread. A non-successful response without an error body fires neither event. An error
   * thrown by the stream is only printed and also fires neither event.
   */
  public void activatePackage(String activationCode) {
    repository
        .activatePackage(new ActivatePackage(activationCode))
        .subscribeOn(Schedulers.io())
        .subscribe(response -> {
          if (response.isSuccessful() ) {
            successfulActivationCodeStatus.postValue(response.message());
          } else if ( response.errorBody() != null) {
            unSuccessfulActivationCodeStatus.postValue(response.errorBody().string());
          }
        }, Throwable::printStackTrace);
  }
}
