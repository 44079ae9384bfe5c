/*
 * Loads the homework items of one school year for the Paging library, ten per request. Each
 * loadSingle call fetches one page on the io scheduler and stores the reported total page count in
 * totalPages. It then flattens the page into items and collects them into a list for toLoadResult.
 * toLoadResult uses that count to decide whether a next page exists. Errors are returned as
 * LoadResult.Error pages rather than failing the Single. getRefreshKey derives the page to reload
 * from the page closest to the anchor position.
 */
package com.lorriza.android.data.pagingSource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.homeWorkResponse.HomeWorkItem;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeWorkPagingSource extends RxPagingSource<Integer, HomeWorkItem> {
    private final DigiBooksService digiBooksService;
    private Integer schoolYearId;

    /**
     * Set while the response is being flattened and read later in toLoadResult, so each page's
     * next key depends on the total reported by the same load.
     */
    private AtomicInteger totalPages = new AtomicInteger();

    public HomeWorkPagingSource(DigiBooksService digiBooksService, Integer schoolYearId) {
        this.digiBooksService = digiBooksService;
        this.schoolYearId = schoolYearId;
    }

    @Override
    public @Nullable Integer getRefreshKey(@NonNull PagingState<Integer, HomeWorkItem> pagingState) {
        Integer anchorPosition = pagingState.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }

        PagingSource.LoadResult.Page<Integer, HomeWorkItem> anchorPage = pagingState.closestPageToPosition(anchorPosition);
        if (anchorPage == null) {
            return null;
        }

        Integer prevKey = anchorPage.getPrevKey();
        if (prevKey != null) {
            return prevKey + 1;
        }

        // prevKey is null on every page this source builds, so the key comes from here: a next key
        // of 6 means the anchor sits on page 5.
        Integer nextKey = anchorPage.getNextKey();
        if (nextKey != null) {
            return nextKey - 1;
        }

        return null;
    }

    @NonNull
    @Override
    public Single<LoadResult<Integer, HomeWorkItem>> loadSingle(@NonNull LoadParams<Integer> params) {
        // With no key, as on the first load, page 1 is requested.
        int page = params.getKey() != null ? params.getKey() : 1;

        return digiBooksService.getAllHomeWorkNotes(page, 10, schoolYearId)
                .subscribeOn(Schedulers.io())
                .flatMapIterable(response -> {
                    // A missing body stores 0, which toLoadResult reads as the end of the list.
                    totalPages.set(response.body() != null ? response.body().getTotal_pages() : 0);

                    return response.body().getHomeWorkItems();
                })
                .toList()
                .map(homeWorkItems -> toLoadResult(homeWorkItems, page))
                .onErrorReturn(LoadResult.Error::new);
    }

    private LoadResult<Integer, HomeWorkItem> toLoadResult(List<HomeWorkItem> homeWorkItems, int page) {


        // With 4 total pages, page 3 gets next key 4 and page 4 gets null. There is no previous
        // key because pages load forward only.
        return new LoadResult.Page<>(homeWorkItems,
                null,
                totalPages.get() != page && totalPages.get() != 0 ? page + 1 : null);
    }
}
