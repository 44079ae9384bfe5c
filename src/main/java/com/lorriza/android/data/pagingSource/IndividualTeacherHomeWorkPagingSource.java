/*
 * Loads an individual teacher's homework for one sub-school for the Paging library, ten items per
 * page. loadSingle sends the page request on the io scheduler and saves the total page count from
 * the response. It then flattens the items and collects them back into a list, and toLoadResult
 * wraps that list with a next key based on the saved count. Errors are turned into
 * LoadResult.Error instead of failing the Single. getRefreshKey finds the page to reload from the
 * page closest to the anchor position.
 */
package com.lorriza.android.data.pagingSource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherHomeWorks.IndividualTeacherHomeWorkItem;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class IndividualTeacherHomeWorkPagingSource extends RxPagingSource<Integer, IndividualTeacherHomeWorkItem> {
    private final DigiBooksService digiBooksService;
    private Integer subSchoolId;

    /**
     * Shared between the flattening step, which writes the response's total, and toLoadResult,
     * which reads it once the list has been built.
     */
    private AtomicInteger totalPages = new AtomicInteger();

    public IndividualTeacherHomeWorkPagingSource(DigiBooksService digiBooksService, Integer subSchoolId) {
        this.digiBooksService = digiBooksService;
        this.subSchoolId = subSchoolId;
    }

    @Override
    public @Nullable Integer getRefreshKey(@NonNull PagingState<Integer, IndividualTeacherHomeWorkItem> pagingState) {
        Integer anchorPosition = pagingState.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }

        PagingSource.LoadResult.Page<Integer, IndividualTeacherHomeWorkItem> anchorPage = pagingState.closestPageToPosition(anchorPosition);
        if (anchorPage == null) {
            return null;
        }

        Integer prevKey = anchorPage.getPrevKey();
        if (prevKey != null) {
            return prevKey + 1;
        }

        // Pages from this source never carry a prevKey, so the refresh key is the anchor page's
        // next key minus one, for example 7 for a next key of 8.
        Integer nextKey = anchorPage.getNextKey();
        if (nextKey != null) {
            return nextKey - 1;
        }

        return null;
    }

    @NonNull
    @Override
    public Single<LoadResult<Integer, IndividualTeacherHomeWorkItem>> loadSingle(@NonNull LoadParams<Integer> params) {
        // The first load carries no key and starts at page 1.
        int page = params.getKey() != null ? params.getKey() : 1;

        return digiBooksService.getIndividualTeacherHomeWork(page, 10, subSchoolId)
                .subscribeOn(Schedulers.io())
                .flatMapIterable(response -> {
                    // With no body this records 0, which makes toLoadResult end the list.
                    totalPages.set(response.body() != null ? response.body().getTotal_pages() : 0);

                    return response.body().getIndividualTeacherHomeWorkItem();
                })
                .toList()
                .map(homeWorkItems -> toLoadResult(homeWorkItems, page))
                .onErrorReturn(LoadResult.Error::new);
    }

    private LoadResult<Integer, IndividualTeacherHomeWorkItem> toLoadResult(List<IndividualTeacherHomeWorkItem> individualTeacherHomeWorkItems, int page) {


        // If 2 pages exist in total, page 1 gets next key 2 and page 2 gets null, which stops
        // further loads.
        return new LoadResult.Page<>(individualTeacherHomeWorkItems,
                null,
                totalPages.get() != page && totalPages.get() != 0 ? page + 1 : null);
    }
}
