/*
 * Loads the student's badges ten per page, drops two badges by name, and hands the rest to the
 * paging library. loadSingle converts the service response into an Observable so the badge list
 * can be split, filtered and gathered again. Along the way it stores the page count in totalPages
 * for toLoadResult. getRefreshKey picks the page to reload near the scroll position.
 */
package com.lorriza.android.data.pagingSource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.badgesResponse.StudentBadgeItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.badgesResponse.StudentBadgesResponse;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Response;

public class StudentBadgesPagingSource extends RxPagingSource<Integer, StudentBadgeItem> {

    private final static String TAG = "BadgeSource";
    private final DigiBooksService digiBooksService;
    /**
     * Page count from the most recent response. It starts at 0, and 0 ends paging in toLoadResult.
     */
    private AtomicInteger totalPages = new AtomicInteger();

    public StudentBadgesPagingSource(DigiBooksService digiBooksService) {
        this.digiBooksService = digiBooksService;
    }

    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, StudentBadgeItem> state) {
        // Pages are built with a null previous key, so the anchor page's next key minus one is
        // used: a next key of 2 gives 1. With no keys, null is returned and the initial key
        // becomes page 1.
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }

        LoadResult.Page<Integer, StudentBadgeItem> anchorPage = state.closestPageToPosition(anchorPosition);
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

    @NonNull
    @Override
    public Single<LoadResult<Integer, StudentBadgeItem>> loadSingle(@NonNull LoadParams<Integer> loadParams) {
        int page = loadParams.getKey() != null ? loadParams.getKey() : 1;

        return digiBooksService.getStudentBadges(page, 10)
                .subscribeOn(Schedulers.io()).toObservable()
                .flatMapIterable((Function<Response<StudentBadgesResponse>, List<StudentBadgeItem>>) studentBadgesResponse -> {
                    // After filtering, a page may hold fewer than 10 items or none. The next key
                    // still follows totalPages, so paging goes on past a page that ends up empty.
                    totalPages.set(studentBadgesResponse.body().getTotal_pages());
                    return studentBadgesResponse.body().getStudentBadgeItems();
                })
                // Skip test badges
                .filter(studentBadgeItem -> !studentBadgeItem.getBadge().getName().equals("test1")
                        && !studentBadgeItem.getBadge().getName().equals("othertest"))
                .toList()
                .map(studentBadgeItems -> toLoadResult(studentBadgeItems, page))
                .onErrorReturn(LoadResult.Error::new);
    }

    /**
     * This source checks page < totalPages rather than inequality. With 4 total pages, page 3
     * gives next key 4 and page 4 gives null. A count of 0 also gives null.
     */
    private LoadResult<Integer, StudentBadgeItem> toLoadResult(List<StudentBadgeItem> data, int page) {
        return new LoadResult.Page<>(
                data,
                null,
                page < totalPages.get() ?
                        page + 1 : null);

    }
}
