/*
 * Loads one page of users, 10 at a time, filtered by the stored sub school, a fixed role id and a
 * text filter. Each reply sets totalPages, which toLoadResult reads to decide whether a next page
 * exists.
 */
package com.lorriza.android.data.pagingSource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.usersResponse.DigiBookUser;
import com.lorriza.android.utils.SharedPreferencesUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UsersPagingSource extends RxPagingSource<Integer, DigiBookUser> {
    private static final String TAG = "UserSource";
    private final DigiBooksService digiBooksService;
    private String filter;
    /**
     * A fixed role filter sent with every request.
     */
    private static final Integer roleId = 1002;
    /**
     * Written by each load and read by toLoadResult; 0 ends paging.
     */
    private AtomicInteger totalPages = new AtomicInteger();

    public UsersPagingSource(DigiBooksService digiBooksService, String filter) {
        this.digiBooksService = digiBooksService;
        this.filter = filter;
    }


    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, DigiBookUser> pagingState) {

        Integer anchorPositiong = pagingState.getAnchorPosition();
        if (anchorPositiong == null) {
            return null;
        }

        LoadResult.Page<Integer, DigiBookUser> anchorPage = pagingState.closestPageToPosition(anchorPositiong);
        if (anchorPage == null) {
            return null;
        }

        Integer preKey = anchorPage.getPrevKey();
        if (preKey != null) {
            return preKey + 1;
        }

        Integer nextKey = anchorPage.getNextKey();
        if (nextKey != null) {
            return nextKey - 1;
        }
        return null;
    }


    @NonNull
    @Override
    public Single<LoadResult<Integer, DigiBookUser>> loadSingle(@NonNull LoadParams<Integer> loadParams) {
        // A null key means the first page.
        Integer page = 1;

        if (loadParams.getKey() != null) {
            page = loadParams.getKey();
        }
        Integer currentPage = page;
        return digiBooksService.getAllDigiBookUsers(page, 10, SharedPreferencesUtils.getSubSchoolId(), roleId, filter)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .flatMapIterable(userResponse -> {
                    // A null body sets totalPages to 0.
                    totalPages.set(userResponse.body() != null ?

                            userResponse.body().getTotalPages() : 0);

                    return userResponse.body().getUsers();
                })
                .toList()
                .map(users -> toLoadResult(users, currentPage))
                .onErrorReturn(LoadResult.Error::new);

    }

    private LoadResult<Integer, DigiBookUser> toLoadResult(List<DigiBookUser> digiBookUser, int page) {

        // Only forward paging; with 4 total pages, page 1 gives next key 2 and page 4 gives null.
        return new LoadResult.Page<>(
                digiBookUser,
                null,
                totalPages.get() == page || totalPages.get() == 0 ? null : page + 1);
    }
}
