/*
 * Supplies pages of badges for the Paging library by page number, ten per request, using a filter
 * string given at construction. Each load fetches a page on the io scheduler and records the
 * server's page count in totalPages. It then removes badges with two fixed names, and toLoadResult
 * uses the stored count to choose the next key. Loading runs only forward, and any failure becomes
 * LoadResult.Error.
 */
package com.lorriza.android.data.pagingSource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.allBadgesResponse.BadgeItem;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BadgesPagingSource extends RxPagingSource<Integer, BadgeItem> {

    /**
     * Written in the response mapping and read by toLoadResult in the same chain; 0 means no
     * further page.
     */
    private AtomicInteger totalPages = new AtomicInteger();
    private String badgeFilter;

    private static final String TAG = "BadgeSource";
    private static final int STARTING_PAGE = 1;
    private final DigiBooksService digiBooksService;

    public BadgesPagingSource(DigiBooksService digiBooksService, String badgeFilter) {
        this.digiBooksService = digiBooksService;
        this.badgeFilter = badgeFilter;
    }

    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, BadgeItem> pagingState) {
        Integer anchorPosition =  pagingState.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }

        LoadResult.Page<Integer, BadgeItem> anchorPage =
                pagingState.closestPageToPosition(anchorPosition);
        if (anchorPage == null) {
            return null;
        }

        Integer prevKey = anchorPage.getPrevKey();
        if (prevKey != null) {
            return prevKey + 1;
        }

        Integer nextKey = anchorPage.getNextKey();
        if (nextKey != null) {
            return nextKey - 1;
        }

        return null;
    }

    @Override
    public Single<LoadResult<Integer, BadgeItem>> loadSingle(@NonNull LoadParams<Integer> loadParams) {
        // A null key from Paging means the first page, number 1.
        int page = loadParams.getKey() != null ? loadParams.getKey() : STARTING_PAGE;

        // The Single becomes an Observable so each badge can be filtered on its own. The filter
        // drops badges whose name equals either of two fixed strings, and toList regathers the
        // rest into one page.
        return
                digiBooksService.getAllBadges(page, 10, badgeFilter)
                        .subscribeOn(Schedulers.io())
                        .toObservable()
                        .flatMapIterable(allBadgesResponse -> {
                            // A null body sets the count to 0, and the next line's call on that
                            // null body throws; onErrorReturn turns this into LoadResult.Error.
                            totalPages.set(allBadgesResponse.body() != null ? allBadgesResponse.body().getTotal_pages() : 0);
                            return allBadgesResponse.body().getBadgeItems();
                        })
                        .filter(badgeItem -> !badgeItem.getName().equals("test1") && !badgeItem.getName().equals("othertest"))
                        .toList()
                        .map(badgeItems -> toLoadResult(badgeItems, page))
                        .onErrorReturn((Function<Throwable, LoadResult<Integer, BadgeItem>>) LoadResult.Error::new);
    }

    /**
     * Next key is page + 1 unless page equals totalPages or totalPages is 0. For example, with 3
     * pages, page 1 gives 2 and page 3 gives null.
     */
    private LoadResult<Integer, BadgeItem> toLoadResult(List<BadgeItem> badgeItem, int page) {
        return new LoadResult.Page<>(
                badgeItem,
                null, // Only paging forward.
                totalPages.get() == page || totalPages.get() == 0 ? null : page + 1);
    }
}
