/*
 * Pages through the student entries of an individual teacher's classes and turns each entry into
 * the full user record. loadSingle fetches ten entries per page and stores the total page count.
 * It then drops entries with a repeated entry ID and requests each remaining student's user by
 * user ID, one request after another. The users are collected into the page. toLoadResult derives
 * the next key from the stored count, and getRefreshKey maps the anchor position back to a page
 * number. A failure in either the entry request or any user request turns the whole page into
 * LoadResult.Error.
 */
package com.lorriza.android.data.pagingSource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.data.local.roomModels.individualTeacherService.individualTeacherClassStudentsResponse.IndividualTeacherClassStudent;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.User;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class IndividualTeacherClassUsersPagingSource extends RxPagingSource<Integer, User> {
    private final DigiBooksService digiBooksService;
    private String filter;
    /**
     * Written while the entry page is flattened, before any user request starts, and read in
     * toLoadResult once every user has arrived.
     */
    private AtomicInteger totalPages = new AtomicInteger();
    private static final Integer roleId = 1002;


    public IndividualTeacherClassUsersPagingSource(DigiBooksService digiBooksService, String filter) {
        this.digiBooksService = digiBooksService;
        this.filter = filter;

    }

    @Override
    public @Nullable Integer getRefreshKey(@NonNull PagingState<Integer, User> pagingState) {
        Integer anchorPosition = pagingState.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }

        PagingSource.LoadResult.Page<Integer, User> anchorPage = pagingState.closestPageToPosition(anchorPosition);
        if (anchorPage == null) {
            return null;
        }

        Integer prevKey = anchorPage.getPrevKey();
        if (prevKey != null) {
            return prevKey + 1;
        }

        // Pages here always have a null prevKey, so the refresh key is one below the anchor page's
        // next key, for example 2 when the next key is 3. The last page gives null, and loading
        // restarts at page 1.
        Integer nextKey = anchorPage.getNextKey();
        if (nextKey != null) {
            return nextKey - 1;
        }

        return null;
    }

    @NonNull
    @Override
    public Single<LoadResult<Integer, User>> loadSingle(@NonNull LoadParams<Integer> params) {
        // The first load has no key and asks for page 1.
        int page = params.getKey() != null ? params.getKey() : 1;


        return digiBooksService.getIndividualTeacherClassUsers(page, 10, null)
                .subscribeOn(Schedulers.io())
                .flatMapIterable(individualTeacherClassStudentsResponse -> {
                    totalPages.set(individualTeacherClassStudentsResponse.body() != null ? individualTeacherClassStudentsResponse.body().getTotal_pages() : 0);

                    return individualTeacherClassStudentsResponse.body().getIndividualTeacherClassStudents();
                })
                .distinct(IndividualTeacherClassStudent::getId)
                .concatMap(individualTeacherClassStudent -> {

                    // Entries are deduplicated by their own ID above, so each remaining entry
                    // costs one user request. concatMap keeps order, so users come back in the
                    // same order as their entries.
                    return digiBooksService.getAllUsersInfoById(individualTeacherClassStudent.getUser_id());
                })
                .map(userByIdResponse -> userByIdResponse.body().getUser())
                .toList()
                .map(userList -> toLoadResult(userList, page))
                .onErrorReturn(LoadResult.Error::new);

    }

    private LoadResult<Integer, User> toLoadResult(List<User> userList, int page) {

        // The next key is page + 1 until the page equals the stored total. A total of 0 also ends
        // paging, for example when the entry response had no body.
        return new LoadResult.Page<>(userList,
                null,
                totalPages.get() != page && totalPages.get() != 0 ? page + 1 : null);
    }
}
