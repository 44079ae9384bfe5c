package com.lorriza.android.ui.notifications;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.notificationsResponse.UserNotification;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

public class NotificationViewModel extends AndroidViewModel {

    private static final String TAG = "Notifications";

    private final CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);

    private final Repository repository;
    public LiveData<PagingData<UserNotification>> pagingData;
    private Integer pagingDataUserId;

    public NotificationViewModel(@NonNull Application application, Repository repository) {
        super(application);
        this.repository = repository;
    }

    public LiveData<PagingData<UserNotification>> getAllNotifications() {
        Integer userId = SharedPreferencesUtils.getUserId();
        if (pagingData == null || !Objects.equals(pagingDataUserId, userId)) {
            // The first call, and the first call after the signed-in user changes, asks the
            // repository for a stream. cachedIn keeps its loaded pages in viewModelScope; later
            // calls for the same user reuse it.
            pagingData = PagingLiveData.cachedIn(repository.getAllNotifications(), viewModelScope);
            pagingDataUserId = userId;
        }
        return pagingData;
    }
}
