/*
 * Loads online lessons for one sub-school, ten per page, and adds each lesson's class name before
 * the paging library gets the page. loadSingle fetches a page, stores its page count in
 * totalPages, and emits the lessons one by one. It requests each lesson's class, copies the class
 * name onto the lesson, and gathers the lessons into a list. The role saved in shared preferences
 * decides whether classes come from the individual-teacher endpoint or the general one.
 * toLoadResult adds the next key, and getRefreshKey picks the page to reload near the scroll
 * position.
 */
package com.lorriza.android.data.pagingSource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classByIdResponse.ClassByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassByIdResponse.IndividualTeacherClassByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.onlineLessons.OnlineLessonItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.onlineLessons.OnlineLessons;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Response;

public class OnlineLessonsPagingSource extends RxPagingSource<Integer, OnlineLessonItem> {

    private final static String TAG = "OnlineLessonsPageSource";
    private final DigiBooksService digiBooksService;
    /**
     * Written from each page response and read by toLoadResult. It stays 0 until a response
     * arrives, and 0 means no next page.
     */
    private AtomicInteger totalPages = new AtomicInteger();
    private Integer subSchoolId;

    public OnlineLessonsPagingSource(DigiBooksService digiBooksService, Integer subSchoolId) {
        this.digiBooksService = digiBooksService;
        this.subSchoolId = subSchoolId;
    }

    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, OnlineLessonItem> state) {
        // The previous key is always null, so the anchor page's next key minus one is its own
        // number: a next key of 6 gives 5. A final page has no keys and yields null, which
        // restarts loading at page 1.
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }

        LoadResult.Page<Integer, OnlineLessonItem> anchorPage = state.closestPageToPosition(anchorPosition);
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
    public Single<LoadResult<Integer, OnlineLessonItem>> loadSingle(@NonNull LoadParams<Integer> loadParams) {

        // A null key means the initial load, which starts at page 1.
        int page = loadParams.getKey() != null ? loadParams.getKey() : 1;

        // Individual teachers resolve class names through a different endpoint
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")){
            // The lesson body and each class body are read without null checks. Any exception
            // becomes LoadResult.Error through onErrorReturn, so one failed class lookup fails the
            // whole page.
            return digiBooksService.getAllOnlineLessons(page, 10, subSchoolId)
                    .subscribeOn(Schedulers.io())
                    .flatMapIterable((Function<Response<OnlineLessons>, List<OnlineLessonItem>>) lessonsResponse -> {
                        totalPages.set(lessonsResponse.body().getTotal_pages());
                        return lessonsResponse.body().getOnlineLessonItems();
                    })
                    .flatMap((Function<OnlineLessonItem, ObservableSource<Response<IndividualTeacherClassByIdResponse>>>) onlineLessonItem ->
                            digiBooksService.getIndividualTeacherClassById(onlineLessonItem.getClass_id()),
                            (onlineLessonItem, individualTeacherClassByIdResponseResponse) -> {
                                // The two-argument flatMap pairs each class response with the
                                // lesson that triggered it. The name therefore lands on the right
                                // lesson even though merged results can arrive in a different
                                // order than the server sent.
                                onlineLessonItem.setClass_name(individualTeacherClassByIdResponseResponse.body().getName());
                                return onlineLessonItem;
                            })
                    .toList()
                    .map((Function<List<OnlineLessonItem>, LoadResult<Integer, OnlineLessonItem>>) onlineLessonItems -> toLoadResult(onlineLessonItems, page))
                    .onErrorReturn(LoadResult.Error::new);
        }else {
            // All roles other than the one checked above use getClassById and take the class title
            // as the lesson's class name.
            return digiBooksService.getAllOnlineLessons(page, 10, subSchoolId)
                    .subscribeOn(Schedulers.io())
                    .flatMapIterable((Function<Response<OnlineLessons>, List<OnlineLessonItem>>) lessonsResponse -> {
                        totalPages.set(lessonsResponse.body().getTotal_pages());
                        return lessonsResponse.body().getOnlineLessonItems();
                    })
                    .flatMap((Function<OnlineLessonItem, ObservableSource<Response<ClassByIdResponse>>>) onlineLessonItem ->
                            digiBooksService.getClassById(onlineLessonItem.getClass_id()),
                            (onlineLessonItem, classByIdResponseResponse) -> {
                                onlineLessonItem.setClass_name(classByIdResponseResponse.body().getTitle());
                                return onlineLessonItem;
                            })
                    .toList()
                    .map((Function<List<OnlineLessonItem>, LoadResult<Integer, OnlineLessonItem>>) onlineLessonItems -> toLoadResult(onlineLessonItems, page))
                    .onErrorReturn(LoadResult.Error::new);
        }

    }

    /**
     * With 4 total pages, page 3 gets next key 4 and page 4 gets null. A count of 0 also gives
     * null, and the previous key is always null.
     */
    private LoadResult<Integer, OnlineLessonItem> toLoadResult(List<OnlineLessonItem> onlineLessonItems, int page) {
        Log.d(TAG, "toLoadResult: " + onlineLessonItems);
        return new LoadResult.Page<>(
                onlineLessonItems,
                null,
                page != totalPages.get() && totalPages.get() != 0 ? page + 1 : null);
    }
}
