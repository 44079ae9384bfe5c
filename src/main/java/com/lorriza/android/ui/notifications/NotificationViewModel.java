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

import kotlinx.coroutines.CoroutineScope;

public class NotificationViewModel extends AndroidViewModel {

    private static final String TAG = "Notifications";

    private final CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);

    private final Repository repository;
    public LiveData<PagingData<UserNotification>> pagingData;

    public NotificationViewModel(@NonNull Application application, Repository repository) {
        super(application);
        this.repository = repository;
    }

    public LiveData<PagingData<UserNotification>> getAllNotifications() {
        pagingData = repository.getAllNotifications();
        // Each call asks the repository for a fresh stream. cachedIn keeps its loaded pages in
        // viewModelScope until the ViewModel is cleared.
        return PagingLiveData.cachedIn(pagingData, viewModelScope);
    }
}
