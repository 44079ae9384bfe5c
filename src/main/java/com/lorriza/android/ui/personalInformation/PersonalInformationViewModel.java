/*
 * Holds the state behind the personal-information screens and runs their server calls. Each call
 * is subscribed on the io scheduler and observed on the main thread, then writes its outcome into
 * a LiveData field that a fragment observes. The local store is changed through the repository
 * only after the server reports success. Device refresh and device deletion share one String
 * event, read through getUpdateResult. The userId field must be set before refreshDevices, and all
 * subscriptions sit in one CompositeDisposable that is cleared when the view model goes away.
 */
package com.lorriza.android.ui.personalInformation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorriza.android.api.networkHelper.Resource;
import com.lorriza.android.data.customModels.profile.ConsentDataHolder;
import com.lorriza.android.data.customModels.profile.CountryDataHolder;
import com.lorriza.android.data.local.roomModels.userService.Device;
import com.lorriza.android.data.local.roomModels.userService.User;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateConsent.CreateConsent;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.Consent;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.Devices;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.UserByIdResponse;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.utils.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PersonalInformationViewModel extends AndroidViewModel {

    private final CompositeDisposable disposable = new CompositeDisposable();
    private final Repository repository;
    private MutableLiveData<CountryDataHolder> selectedCountry = new MutableLiveData<>();
    /**
     * Shared result channel for refreshDevices and deleteDevice. DevicesFragment acts only on the
     * exact text "Successful", so changing that string breaks its refresh.
     */
    private final SingleLiveEvent<String> message = new SingleLiveEvent<>();
    /**
     * Within this class only updateUser writes it, posting false once its request ends either way;
     * PasswordFragment uses that to swap its spinner back.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private MutableLiveData<Resource<Consent>> studentParentConsent = new MutableLiveData<>();
    private SingleLiveEvent<ConsentDataHolder> setConsent = new SingleLiveEvent<>();
    private SingleLiveEvent<Resource<String>> setConsentForParentEmail = new SingleLiveEvent<>();
    private SingleLiveEvent<Resource<String>> setUpdateUser = new SingleLiveEvent<>();
    private SingleLiveEvent<String> deleteAccountStatus = new SingleLiveEvent<>();
    /**
     * Read by refreshDevices; it stays 0 until a fragment calls setUserId.
     */
    private int userId;

    public PersonalInformationViewModel(@NonNull Application application, Repository repository) {
        super(application);
        this.repository = repository;
    }

    /**
     * Carries the outcome of updateUser: a success text or the error message.
     */
    public SingleLiveEvent<Resource<String>> getUpdateUser() {
        return setUpdateUser;
    }

    public SingleLiveEvent<Resource<String>> getSetConsentForParentEmail() {
        return setConsentForParentEmail;
    }

    public LiveData<ConsentDataHolder> getConsent() {
        return setConsent;
    }

    public SingleLiveEvent<String> getDeleteAccountStatus() {
        return deleteAccountStatus;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public SingleLiveEvent<String> getUpdateResult() {
        return message;
    }

    public LiveData<CountryDataHolder> getSelectedCountry() {
        return selectedCountry;
    }

    public LiveData<User> getCurrentUser() {
        return repository.getCurrentUser();
    }

    public LiveData<List<Device>> getUserDevices() {
        return repository.getUserDevices();
    }

    public LiveData<Resource<Consent>> getStudentParentConsent() {
        return studentParentConsent;
    }

    public void setSelectedCountry(CountryDataHolder selectedCountry) {
        this.selectedCountry.setValue(selectedCountry);
    }

    /**
     * Fetches the user by id and publishes the first of its consents as a success. A missing body
     * or a null consent list gives a success with a null consent. Any thrown error, including
     * get(0) on an empty list, is published as an error with its message.
     */
    public void getUserInfo(int id) {
        disposable.add(repository.getUserInfo(id)
                .subscribeOn(Schedulers.io())
                .map(userByIdListResponse -> {
                    Consent consent = null;
                    if (userByIdListResponse.body() != null && userByIdListResponse.body().getUser().getConsents() != null) {
                        consent = userByIdListResponse.body().getUser().getConsents().get(0);
                    }
                    return Resource.success(consent);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(studentParentConsent::setValue,
                        e -> studentParentConsent.setValue(Resource.error(e.getMessage()))));
    }

    /**
     * Sends the change to the server, passing the id first and the body second. Only the full
     * name, email, country name and country ISO code from the body are copied into the local
     * store.
     */
    public void updateUser(com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateUserByIdRequestBody.User user, int user_id) {
        disposable.add(repository.updateUser(user_id, user).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> isLoading.postValue(false))
                .subscribe(listResponse -> {
                    if (listResponse.isSuccessful()) {
                        // The local copy is updated only after the server accepts the change. A
                        // response that is not successful sets an error.
                        repository.updateUser(user_id, user.getFull_name(), user.getEmail(), user.getCountryName(), user.getCountryIsoCode());
                        setUpdateUser.setValue(Resource.success("User was updated successfully."));
                    } else {
                        setUpdateUser.setValue(Resource.error(listResponse.message()));
                    }
                }, e -> setUpdateUser.setValue(Resource.error(e.getMessage()))));
    }
    public void setConsentDataHolder(ConsentDataHolder consentDataHolder){
        setConsent.setValue(consentDataHolder);
    }

    public void updateConsentForUnderageStudent(int consent_id, com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateConsent.Consent consent) {
        // The request-body consent is wrapped in CreateConsent. A response that is not successful
        // leaves setConsentForParentEmail untouched; only thrown errors publish an error.
        disposable.add(repository.updateConsentForUnderageStudent(consent_id, new CreateConsent(consent)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResponse -> {
                    if (listResponse.isSuccessful()) {
                        setConsentForParentEmail.setValue(Resource.success("Parent email was updated successfully."));
                    }
                }, e -> setConsentForParentEmail.setValue(Resource.error(e.getMessage()))));
    }


    /**
     * Reloads the user from the server to get its devices. For a body listing devices 3 and 7, two
     * Device rows are built and inserted, syncDevices then receives [3, 7], and "Successful" is
     * posted. A response that is not successful, or an error, posts a different text.
     */
    public void refreshDevices() {
        disposable.add(repository.getUserInfo(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<Response<UserByIdResponse>>() {
            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull Response<UserByIdResponse> userByIdResponse) {
                if (userByIdResponse.isSuccessful()) {
                    List<Device> deviceList = new ArrayList<>();
                    List<Integer> deviceIds = new ArrayList<>();
                    for (Devices response : userByIdResponse.body().getUser().getDevices()) {
                        Device device = new Device(response.getId(), response.getName(), response.getUuid(), response.getOperating_system(), response.getModel(), response.getSymmetric_key());
                        deviceList.add(device);
                        deviceIds.add(device.getId());
                    }

                    repository.insertDevices(deviceList);
                    repository.syncDevices(deviceIds);
                    message.postValue("Successful");
                } else {
                    message.postValue("Something went wrong");
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                message.postValue(e.getMessage());
            }
        }));
    }

    /**
     * Deletes the device on the server. Only when the response is successful does it post a
     * confirmation and remove the device from the local database. A response that is not
     * successful posts nothing, while thrown errors post their message.
     */
    public void deleteDevice(int id) {
        disposable.add(repository.deleteDevice(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<Response<Void>>() {
            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull Response<Void> voidResponse) {
                if (voidResponse.isSuccessful()) {
                    message.postValue("Device was deleted successfully!");
                    repository.deleteDeviceFromDb(id);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                message.postValue(e.getMessage());
            }
        }));
    }

    /**
     * Asks the server to delete the account and reports the outcome as a text on
     * deleteAccountStatus.
     */
    public void deleteUserAccount(int userId) {
        disposable.add(repository.deleteUserAccount(userId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accountResponse -> {
                    // A failure without an error body leaves the status unset. Thrown errors go
                    // to Sentry and set the failure status.
                    if (accountResponse.isSuccessful())
                        deleteAccountStatus.setValue("Account was deleted Successfully!");
                    else if (accountResponse.errorBody() != null) {
                        deleteAccountStatus.setValue("Something went wrong!");
                    }
                }, e -> {
                    Sentry.captureException(e);
                    deleteAccountStatus.setValue("Something went wrong!");
                }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing every pending subscription stops callbacks from writing into LiveData after
        // the view model is cleared; clear, unlike dispose, leaves the container usable.
        disposable.clear();
    }
}
