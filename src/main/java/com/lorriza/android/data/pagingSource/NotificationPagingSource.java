/*
 * Loads the user's notifications ten per page, sorted by creation time descending, for the paging
 * library. loadSingle requests one page, stores the reported page count in totalPages, and hands
 * the list to toLoadResult. toLoadResult uses that count to decide whether another page follows.
 * getRefreshKey picks the page to reload near the scroll position.
 */
package com.lorriza.android.data.pagingSource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.notificationsResponse.NotificationsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.notificationsResponse.UserNotification;
import com.lorriza.android.utils.Log;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Response;

public class NotificationPagingSource extends RxPagingSource<Integer, UserNotification> {

    private final static String TAG = "Notifications";
    private final DigiBooksService digiBooksService;
    /**
     * Page count from the latest response. It starts at 0, which toLoadResult treats as no further
     * pages.
     */
    private AtomicInteger totalPages = new AtomicInteger();

    public NotificationPagingSource(DigiBooksService digiBooksService) {
        this.digiBooksService = digiBooksService;
    }

    @NonNull
    @Override
    public Single<LoadResult<Integer, UserNotification>> loadSingle(@NonNull LoadParams<Integer> loadParams) {

        int page = loadParams.getKey() != null ? loadParams.getKey() : 1;
        String sort = "created.desc";

        return digiBooksService.getAllNotifications(page,10, sort)
                .subscribeOn(Schedulers.io())
                .map((Function<Response<NotificationsResponse>, List<UserNotification>>) notificationsResponseResponse -> {
                    // The body is read without a null check. Any exception thrown here reaches
                    // onErrorReturn, and the load becomes LoadResult.Error.
                    totalPages.set(notificationsResponseResponse.body().getTotal_pages());
                    return notificationsResponseResponse.body().getUserNotifications();
                })
                .map((Function<List<UserNotification>, LoadResult<Integer, UserNotification>>) notifications ->
                        toLoadResult(notifications, page))
                .onErrorReturn(LoadResult.Error::new);

    }

    private LoadResult<Integer, UserNotification> toLoadResult(List<UserNotification> notificationsList, int page) {
        Log.d(TAG, "toLoadResult: " + notificationsList);
        // The next key is page + 1 unless page equals totalPages or totalPages is 0. With 5 total
        // pages, page 4 leads to 5 and page 5 ends the list. The previous key is always null.
        return new LoadResult.Page<>(
                notificationsList,
                null,
                page != totalPages.get() && totalPages.get() != 0 ? page + 1 : null);
    }

    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, UserNotification> state) {
        // Returns the anchor page's own number. The previous key is always null here, so a next
        // key of 3 gives 2. A last page has no keys, so null is returned and paging restarts from
        // page 1.
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }

        LoadResult.Page<Integer, UserNotification> anchorPage = state.closestPageToPosition(anchorPosition);
        if (anchorPage == null) {
            return null;
        }

        Integer previousPageNumber = anchorPage.getPrevKey();
        if (previousPageNumber != null) {
            return previousPageNumber + 1;
        }

        Integer nextPageNumber = anchorPage.getNextKey();
        if (nextPageNumber != null) {
            return nextPageNumber - 1;
        }
        return null;
    }
}
