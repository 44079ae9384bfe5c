/*
 * Drives the login screen: it checks the form fields, sends the credentials with a description of
 * this device, stores the returned session, and then loads the user's profile, devices,
 * role-dependent school data and push token. login chains the login request into a user-info
 * request on an I/O thread and reports through four holders: the login result, the form state, the
 * user's first role and the reset-password flag. The teacher id, sub school and school year loads
 * that this chain starts each run as their own subscription and write only to shared preferences.
 * login sets keepIndividualTeacherId before those loads start, and getSubSchools reads it, so that
 * order must hold.
 */
package com.lorriza.android.ui.login;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorriza.android.R;
import com.lorriza.android.data.customModels.CustomSchoolYearModel;
import com.lorriza.android.data.local.roomModels.userService.User;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.editDevice.EditDevice;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.loginRequestModels.Credentials;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.loginRequestModels.Device;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.loginRequestModels.LoginExistingUser;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.devicesResponse.DeviceByQuery;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherDetails.IndividualTeacherDetail;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.Devices;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.Role;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.UserByIdResponse;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.PackageUtils;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.SingleLiveEvent;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import retrofit2.Response;

public class LoginViewModel extends AndroidViewModel {

    private static final String TAG = "LoginVM";
    private final Repository repository;
    /**
     * Filled with postValue from background threads: a success as soon as the login call returns,
     * or an error message from either request.
     */
    private SingleLiveEvent<LoginResult> loginResult = new SingleLiveEvent<>();
    private MutableLiveData<LoginFormState> loginFormState = new MutableLiveData<>();
    private MutableLiveData<Role> selectedRoleTitle = new MutableLiveData<>();
    private SingleLiveEvent<Boolean> resetPassword = new SingleLiveEvent<>();
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * True only when the last loaded role is "student". It is written on the login chain's thread
     * and read on another I/O thread inside getSubSchools, hence volatile.
     */
    private volatile boolean keepIndividualTeacherId;

    public LoginViewModel(@NonNull Application application, Repository repository) {
        super(application);
        this.repository = repository;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the login, teacher and sub school subscriptions held in the composite;
        // uploadFCMToken and deleteDevice subscribe outside it.
        disposable.clear();
    }

    /**
     * Making Login Network call
     *
     * @param credentials userName and password
     */
    @SuppressLint("CheckResult")
    public void login(Credentials credentials) {

        Device device;

        // Reuses the UUID stored by an earlier login, so the server sees the same device on each
        // login. The description joins manufacturer and model with two spaces, and the OS field is
        // "Android " followed by the release.
        if (SharedPreferencesUtils.getDeviceUUID() != null) {
            device = new Device(
                    Build.MODEL,
                    Build.MANUFACTURER + "  " + Build.MODEL,
                    "Android " + Build.VERSION.RELEASE,
                    SharedPreferencesUtils.getDeviceUUID());
        } else {
            device = new Device(
                    Build.MODEL,
                    Build.MANUFACTURER + "  " + Build.MODEL,
                    "Android " + Build.VERSION.RELEASE,
                    UUID.randomUUID().toString());
            // Saved before the request, so even a failed login keeps this UUID for the next
            // attempt, and insertData can compare against it.
            SharedPreferencesUtils.saveDeviceUUID(device.getUuid());
        }

        LoginExistingUser loginExistingUser = new LoginExistingUser(credentials, device);

        // The first stage checks the login response, saves the session and returns the user-info
        // request; toObservable lets the second stage return Observable.just.
        disposable.add(repository.login(loginExistingUser)
                .subscribeOn(Schedulers.io())
                .flatMap(loginResponseResponse -> {

                    if (loginResponseResponse.isSuccessful() && loginResponseResponse.body() != null) {
                        // Success is posted before the profile loads, so observers of loginResult
                        // can act before the role and reset flag arrive on their own holders.
                        loginResult.postValue(new LoginResult(new LoggedInUser(
                                loginResponseResponse.body().getUser().getId(),
                                loginResponseResponse.body().getAuth().getAccess_token(),
                                loginResponseResponse.body().getAuth().getRefresh_token()
                        )));

                        // Another user signed in before on this device: their data is cleared
                        // before the new session is saved. The clean-up empties the preferences,
                        // so the device UUID this login sent is saved again.
                        String savedUserId = SharedPreferencesUtils.readFromSharedPreferences("CURRENT_USER_ID");
                        // Read before clearUserData runs, because the clean-up would remove it; it
                        // identifies the earlier user's device for the deletion below.
                        String earlierDeviceId = SharedPreferencesUtils.getCurrentDeviceId();
                        // A missing saved id, as on the first login on a device, counts as the
                        // same user, so nothing is cleared; a saved "12" and a response for user
                        // 15 clears the data.
                        boolean anotherUser = savedUserId != null && !savedUserId.equals(String.valueOf(loginResponseResponse.body().getUser().getId()));
                        if (anotherUser) {
                            clearUserData();
                            SharedPreferencesUtils.saveDeviceUUID(device.getUuid());
                        }

                        // Saved on every successful login, so the next login compares against this
                        // user.
                        SharedPreferencesUtils.saveUserId(String.valueOf(loginResponseResponse.body().getUser().getId()));
                        SharedPreferencesUtils.saveAccessToken(loginResponseResponse.body().getAuth().getAccess_token());
                        SharedPreferencesUtils.saveRefreshToken(loginResponseResponse.body().getAuth().getRefresh_token());

                        // Sent only once the new session is saved: a request sent with the emptied
                        // tokens would fail its refresh and log the new user out.
                        if (anotherUser)
                            deleteDevice(earlierDeviceId);

                    } else {
                        // errorBody().string() can throw IOException. Inside this lambda the
                        // exception goes to the subscribe error handler, which posts the error.
                        throw new IOException(loginResponseResponse.errorBody() != null
                                ? loginResponseResponse.errorBody().string() : loginResponseResponse.message());
                    }
                    // Reached only on success, because the other branch throws, so body() is
                    // non-null here.
                    return repository.getUserInfo(Objects.requireNonNull(loginResponseResponse.body()).getUser().getId());
                })
                .toObservable()
                .flatMap(userByIdResponseResponse -> {
                    if (userByIdResponseResponse.isSuccessful() && userByIdResponseResponse.body() != null) {

                        // The first role in the user's list decides the routing; an empty list
                        // makes get(0) throw, and the error handler posts that as the login
                        // result.
                        Role role = new Role(
                                userByIdResponseResponse.body().getUser().getId(),
                                userByIdResponseResponse.body().getUser().getUser_roles().get(0).getRole().getTitle()
                        );

                        // insertData is called before the role and reset flag are posted, so its
                        // preference writes are issued before observers react.
                        insertData(userByIdResponseResponse);
                        selectedRoleTitle.postValue(role);
                        resetPassword.postValue(userByIdResponseResponse.body().getUser().getReset_password());

                        // Role routing: "individual teacher" loads only the teacher id, "student"
                        // loads the teacher id and the sub school, and any other role loads only
                        // the sub school. Titles are matched exactly, including case. A student
                        // keeps the teacher id, so the sub school step leaves it in place.
                        keepIndividualTeacherId = role.getTitle().equals("student");
                        if (role.getTitle().equals("individual teacher"))
                            getIndividualTeacher();
                        else if (role.getTitle().equals("student")) {
                            // Both loads start at once and run in parallel, so their preference
                            // writes can land in either order.
                            getIndividualTeacher();
                            getSubSchools();
                        } else getSubSchools();
                    } else if (userByIdResponseResponse.errorBody() != null) {
                        // A failed user-info response with an error body is posted as the login
                        // result without throwing; with no error body nothing is posted.
                        try {
                            loginResult.postValue(new LoginResult(userByIdResponseResponse.errorBody().string()));
                        } catch (IOException e) {
                            Sentry.captureException(e);
                        }
                    }
                    // The response passes through unchanged so that the success handler can log
                    // its body.
                    return Observable.just(userByIdResponseResponse);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(userByIdResponseResponse -> Log.d(TAG, "login: " + userByIdResponseResponse.body())
                        , throwable -> {
                            // Receives the IOException thrown above and any other exception from
                            // either stage; a throwable with no message is posted as its toString,
                            // which names its class.
                            throwable.printStackTrace();
                            loginResult.postValue(new LoginResult(throwable.getMessage() != null
                                    ? throwable.getMessage() : throwable.toString()));
                        }));
    }

    /**
     * Handles Input field data validation
     *
     * @param username User name input field
     * @param password Password input field
     */
    public void loginDataChanged(String username, String password) {
        // Sets both errors when both fields fail, otherwise only the failing field's error;
        // username "  " with password "abcdef" gives only the username error.
        if (!isUserNameValid(username) && !isPasswordValid(password)) {
            loginFormState.setValue(new LoginFormState(R.string.invalid_username, R.string.invalid_password));

        } else if (!isUserNameValid(username)) {
            loginFormState.setValue(new LoginFormState(R.string.invalid_username, null));

        } else if (!isPasswordValid(password)) {
            loginFormState.setValue(new LoginFormState(null, R.string.invalid_password));

        } else {
            loginFormState.setValue(new LoginFormState(true));
        }
    }

    /**
     * Checks if the given username field is empty or not
     *
     * @param username Username field value
     * @return True if the field is not empty
     */
    private boolean isUserNameValid(String username) {
        if (username == null) {
            return false;
        }
        // A name made only of whitespace counts as empty: "  " trims to nothing and fails.
        return !username.trim().isEmpty();
    }

    /**
     * Checks if the given password field is long enough
     *
     * @param password Password field value
     * @return True if the trimmed field has at least 6 characters
     */
    private boolean isPasswordValid(String password) {
        if (password == null) {
            return false;
        }
        // Length is counted after trimming: " abc12 " trims to 5 characters and fails, while
        // "abc123" passes.
        return password.trim().length() >= 6;
    }

    private void insertUser(User user) {
        repository.insertUser(user);
    }

    private void insertDevices(List<com.lorriza.android.data.local.roomModels.userService.Device> deviceList) {
        repository.insertDevices(deviceList);
    }

    /**
     * Function to insert User Data into Local Room Database
     *
     * @param userByIdResponseResponse Response body
     */
    private void insertData(Response<UserByIdResponse> userByIdResponseResponse) {

        // Builds the Room device rows from the server's list and collects their ids for
        // syncDevices.
        List<com.lorriza.android.data.local.roomModels.userService.Device> deviceList = new ArrayList<>();
        List<Integer> deviceIds = new ArrayList<>();

        for (Devices devices : userByIdResponseResponse.body().getUser().getDevices()) {
            com.lorriza.android.data.local.roomModels.userService.Device device =
                    new com.lorriza.android.data.local.roomModels.userService.Device(
                    devices.getId(),
                    devices.getName(),
                    devices.getUuid(),
                    devices.getOperating_system(),
                    devices.getModel(),
                    devices.getSymmetric_key());

            // Finds which listed device is this one by comparing it with the UUID that login
            // saved, and stores that device's server id under DEVICE_ID.
            if (SharedPreferencesUtils.getDeviceUUID().equals(devices.getUuid())) {
                SharedPreferencesUtils.writeToSharedPreferences("DEVICE_ID", devices.getId().toString());
            }

            deviceList.add(device);
            deviceIds.add(device.getId());
        }

        insertDevices(deviceList);
        // Passes every id the server listed, in the server's order.
        repository.syncDevices(deviceIds);

        // As in the role routing, the stored user takes only the first role.
        User user = new User(
                userByIdResponseResponse.body().getUser().getId(),
                userByIdResponseResponse.body().getUser().getUsername(),
                userByIdResponseResponse.body().getUser().getEmail(),
                userByIdResponseResponse.body().getUser().getFull_name(),
                userByIdResponseResponse.body().getUser().getUser_roles().get(0).getRole(),
                userByIdResponseResponse.body().getUser().getCountry(),
                userByIdResponseResponse.body().getUser().getReset_password()
        );

        SharedPreferencesUtils.saveRole(user.getRole().getTitle());

        insertUser(user);

        // Sentry reports are tagged with the user id alone.
        io.sentry.protocol.User sentryUser = new io.sentry.protocol.User();
        sentryUser.setId(String.valueOf(userByIdResponseResponse.body().getUser().getId()));

        Log.d(TAG, "Sentry: " + sentryUser);

        Sentry.setUser(sentryUser);
    }

    /**
     * Function to save individual teacher id to Shared Preferences by making Network Call
     */
    private void getIndividualTeacher() {
        // Each detail's user_id is saved in turn, so when several arrive the last one remains;
        // errors, including a null body, only print a stack trace.
        disposable.add(repository.getIndividualResponse()
                .subscribeOn(Schedulers.io())
                .flatMapIterable(listResponse -> listResponse.body().getIndividualTeacherDetails())
                .map(IndividualTeacherDetail::getUser_id)
                .subscribe(integer -> {
                    SharedPreferencesUtils.saveIndividualTeacherId(integer);
                    Log.d(TAG, "Individual Teacher ID: " + integer);
                }, Throwable::printStackTrace));
    }

    /**
     * Saves the first sub school and its school, then stores the current school year
     */
    public void getSubSchools() {

        // The school-years request is returned whether or not the sub school response succeeded,
        // so the school year is still saved after a failed sub school call; a failure skips only
        // the sub school writes.
        disposable.add(repository.getSubSchools(1).subscribeOn(Schedulers.io())
                .flatMap(subSchoolsResponseResponse -> {

                    if (subSchoolsResponseResponse.isSuccessful() && subSchoolsResponseResponse.body() != null) {

                        // Only the first sub school is used; an empty list throws and ends this
                        // load in the error handler.
                        int id = subSchoolsResponseResponse.body().getSubSchools().get(0).getId();
                        int schoolId = subSchoolsResponseResponse.body().getSubSchools().get(0).getSchool().getId();

                        Log.d(TAG, "getSubSchools: " + id);
                        SharedPreferencesUtils.saveSubSchoolId(id);
                        SharedPreferencesUtils.saveSchoolId(schoolId);
                        // The individual teacher id is cleared once a sub school is known, except
                        // for a student, whose teacher id is kept.
                        if (!keepIndividualTeacherId)
                            SharedPreferencesUtils.clearIndividualTeacherId();
                    }

                    return repository.getSchoolYears(1).subscribeOn(Schedulers.io());

                })
                .flatMapIterable(response -> {
                    Log.d(TAG, "School Years " + response.body().getSchoolYears());
                    return response.body().getSchoolYears();
                })
                .filter(response -> {

                    // School year bounds are compared in seconds. With now at 1000, a year from
                    // 900 to 1100 and one from 1200 to 1500 both pass, one that ended at 950
                    // fails, and sorting by start picks 900 to 1100.
                    long currentTimStamp = System.currentTimeMillis() / 1000;

                    Log.d(TAG, "current TimeStamp Device: " + currentTimStamp);

                    // Keeps years that have not ended yet, including future ones. Only the one
                    // that starts first is saved, so the current year wins over an upcoming one.
                    return response.getStarts() >= currentTimStamp || response.getEnds() >= currentTimStamp;
                })
                .sorted((a, b) -> Integer.compare(a.getStarts(), b.getStarts()))
                .take(1)
                .map(schoolYear -> new CustomSchoolYearModel(schoolYear.getId(), schoolYear.getStarts(), schoolYear.getEnds()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Runs at most once because of take(1); when no year passes the filter,
                    // nothing is written here.
                    SharedPreferencesUtils.saveCurrentSchoolYearId(response.getSchoolYearId());
                    SharedPreferencesUtils.saveSchoolYearDateStart(response.getSchoolYearStarts());
                    SharedPreferencesUtils.saveSchoolYearEnds(response.getSchoolYearEnds());
                }, Throwable::printStackTrace));

    }

    @SuppressLint("CheckResult")
    public void setNewGeneratedFCMToken() {
        // The token fetch completes asynchronously and starts the upload once the new token is
        // saved.
        getCurrentFCMToken();
    }

    @SuppressLint("CheckResult")
    private void uploadFCMToken() {
        // Looks up this device on the server and sends the stored token to each matching device
        // id; repository.getFCMToken reads the token back, so it must already be saved.
        repository.getDeviceByUUID()
                .subscribeOn(Schedulers.io())
                .map(deviceByUuidResponseResponse -> deviceByUuidResponseResponse.body().getDeviceByQueries())
                .flatMapIterable(deviceByQueries -> deviceByQueries)
                .map(DeviceByQuery::getId)
                .flatMap(integer -> repository.putFCMTokenForDevice(integer, new EditDevice(repository.getFCMToken())))
                .subscribe(voidResponse -> Log.d(TAG, "Token uploaded Successfully")
                        , Throwable::printStackTrace
                );
    }

    private void getCurrentFCMToken() {
        // Runs when Firebase's token task finishes; a failed fetch is logged and returns early, so
        // no upload happens.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.e(TAG, "Fetching FCM registration token failed", task.getException());
                return;
            }
            // Get new FCM registration token
            String token = task.getResult();

            Log.d(TAG, "getCurrentFCMToken: " + token);
            // Saved before uploadFCMToken because the upload reads the token back from the
            // repository.
            repository.saveFcmTokenForDevice(token);
            uploadFCMToken();
        });
    }

    public LiveData<LoginFormState> getLoginFormState() {
        return loginFormState;
    }

    /**
     * Package-private, so only classes in this package can observe login results.
     */
    SingleLiveEvent<LoginResult> getLoginResult() {
        return loginResult;
    }

    public LiveData<Role> getRoleTitle() {
        return selectedRoleTitle;
    }

    public SingleLiveEvent<Boolean> getResetPassword() {
        return resetPassword;
    }

    /**
     * Clearing Old Data
     * <p>
     * 1. Logging out through the repository
     * 2. Clearing All Packages
     */
    private void clearUserData() {
        // Runs on the login chain's I/O thread, after the earlier device id is read and before the
        // new session is saved.
        repository.logout();
        PackageUtils.deleteDirPackages(getApplication().getApplicationContext());
    }

    /**
     * Deleting the earlier user's device from server
     */
    private void deleteDevice(String deviceId) {
        // parseInt throws NumberFormatException if the stored device id is not numeric. The
        // deletion runs asynchronously.
        repository.deleteDevice(Integer.parseInt(deviceId))
                .subscribeOn(Schedulers.io())
                .subscribe(voidResponse -> Log.d(TAG, "Device Deleted Successfully"),
                        e -> Log.d(TAG, e.getMessage()));
    }
}
