/*
 * Loads the class work items of one school year page by page for the Paging library, ten items per
 * request. loadSingle requests a page on the io scheduler and records the server's total page
 * count in totalPages. It then expands the page into single items, gathers them back into a list
 * and passes that list to toLoadResult, which works out the next key from the count. Any failure
 * becomes a LoadResult.Error page, so the Single itself does not fail. getRefreshKey turns the
 * page nearest the user's position back into a page number.
 */
package com.lorriza.android.data.pagingSource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classworkResponse.ClassWorkItem;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ClassWorkPagingSource extends RxPagingSource<Integer, ClassWorkItem> {
    private final DigiBooksService digiBooksService;
    private Integer schoolYearId;


    /**
     * Total page count from the most recent response. The flatMapIterable step writes it before
     * any item is emitted, and toLoadResult reads it after the list completes, so it holds the
     * count that goes with this page.
     */
    private AtomicInteger totalPages = new AtomicInteger();


    public ClassWorkPagingSource(DigiBooksService digiBooksService, Integer schoolYearId) {
        this.digiBooksService = digiBooksService;
        this.schoolYearId = schoolYearId;
    }


    @Override
    public @Nullable Integer getRefreshKey(@NonNull PagingState<Integer, ClassWorkItem> pagingState) {
        Integer anchorPosition = pagingState.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }

        PagingSource.LoadResult.Page<Integer, ClassWorkItem> anchorPage = pagingState.closestPageToPosition(anchorPosition);
        if (anchorPage == null) {
            return null;
        }

        Integer prevKey = anchorPage.getPrevKey();
        if (prevKey != null) {
            return prevKey + 1;
        }

        // Pages built by toLoadResult carry a null prevKey, so this branch supplies the key: an
        // anchor page whose next key is 4 is page 3, and page 3 is reloaded.
        Integer nextKey = anchorPage.getNextKey();
        if (nextKey != null) {
            return nextKey - 1;
        }

        // The last page has a null next key, so a refresh anchored there returns null and loading
        // starts again at page 1.
        return null;
    }

    @NonNull
    @Override
    public Single<LoadResult<Integer, ClassWorkItem>> loadSingle(@NonNull LoadParams<Integer> params) {
        // A null key marks the first load, which starts at page 1.
        int page = params.getKey() != null ? params.getKey() : 1;
        System.out.println("THE RESULT IS: " + schoolYearId);

        return digiBooksService.getAllClassWorkNotes(page, 10, schoolYearId)
                .subscribeOn(Schedulers.io())
                .flatMapIterable(response -> {
                    totalPages.set(response.body() != null ? response.body().getTotal_pages() : 0);

                    return response.body().getClassWorkItems();
                })
                .toList()
                .map(classWorkItems -> toLoadResult(classWorkItems, page))
                .onErrorReturn(LoadResult.Error::new);
    }

    private LoadResult<Integer, ClassWorkItem> toLoadResult(List<ClassWorkItem> classWorkItems, int page) {


        // Next key rule with 3 total pages: page 2 gives 3, and page 3 gives null, which ends the
        // list. A total of 0 also ends it. Loading only moves forward, so prevKey is always null.
        return new LoadResult.Page<>(classWorkItems,
                null,
                totalPages.get() != page && totalPages.get() != 0 ? page + 1 : null);
    }


}
