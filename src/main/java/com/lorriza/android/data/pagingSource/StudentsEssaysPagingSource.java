/*
 * Loads one page of essays for the signed-in user. It fetches a page of class-user entries for the
 * sub school, keeps the entry whose user id matches the stored user id, and fetches the essays of
 * that entry's class. It then asks for each essay's student submissions and labels the essay with
 * a state from the reply. The counter, sortedList and mClass stages share per-call state through
 * the lambdas, while totalPages lasts across loads and decides whether another page follows.
 * Duplicates are removed by essay id before the page is built.
 */
package com.lorriza.android.data.pagingSource;

import androidx.annotation.NonNull;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classUsersResponse.ClassItems;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse.EssayItem;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keys are 1-based page numbers of the class-user listing, not of the essays.
 */
public class StudentsEssaysPagingSource extends RxPagingSource<Integer,EssayItem > {
    private static final String TAG = "StudEssaysSource";

    private final DigiBooksService digibooksService;


    private Integer subSchoolId;

    /**
     * Set by each load from the class-user reply and read by toLoadResult; it stays 0 until a
     * successful reply sets it, and 0 makes the page the last one.
     */
    private AtomicInteger totalPages=new AtomicInteger();
    public StudentsEssaysPagingSource(DigiBooksService digibooksService, Integer subSchoolId) {
        this.digibooksService=digibooksService;


        this.subSchoolId=subSchoolId;

    }

    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, EssayItem> pagingState) {
        Integer anchorPositiong = pagingState.getAnchorPosition();
        if (anchorPositiong == null) {
            return null;
        }

        LoadResult.Page<Integer, EssayItem> anchorPage = pagingState.closestPageToPosition(anchorPositiong);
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
    public Single<LoadResult<Integer, EssayItem>> loadSingle(@NonNull LoadParams<Integer> loadParams) {
        // A null key, on the first load or a refresh with no refresh key, means page 1.
        Integer page = 1;

        if (loadParams.getKey() != null) {
            page = loadParams.getKey();
        }


        // The counter indexes sortedList in step with the submission replies; mClass carries the
        // matched entry's class into the essays stage.
        AtomicInteger counter = new AtomicInteger();
        List<EssayItem> sortedList = new ArrayList<>();
        AtomicReference<com.lorriza.android.data.remote.model.retrofitModels.responseModels.classUsersResponse.Class> mClass = new AtomicReference<>();
        List<ClassItems> classItems = new ArrayList<>();

        // An effectively final copy so the lambda at the end can read the page number.
        Integer currentPage = page;



        // Asks for 10 class-user entries per page, with the two middle filters left null.
        return digibooksService.getAllClassUsers(page, 10,null,null,subSchoolId)
                .subscribeOn(Schedulers.io())
                .flatMap(classUsersResponseResponse -> {
                    if (classUsersResponseResponse.isSuccessful() && classUsersResponseResponse.body() != null) {
                        totalPages.set(classUsersResponseResponse.body().getTotal_pages());
                        // Only the first entry matching the stored user id is used, so each page
                        // yields at most one class.
                        for (ClassItems classItem : classUsersResponseResponse.body().getClassItems()) {
                            if (classItem.getUser_id() == SharedPreferencesUtils.getUserId().intValue()) {
                                classItems.add(classItem);
                                return Observable.fromIterable(classItems);
                            }
                        }
                    }
                    // A page without the user, or a refused one, gives an empty page.
                    return Observable.empty();
                })
                .flatMap(classItem -> {
                    // Kept so every essay of this class can be tagged with it in the next stage.
                    mClass.set(classItem.getClass_2());
                    return digibooksService.getEssaysWithClassId(classItem.getClass_id()).toObservable();
                })
                .concatMap(essayResponse -> {
                    if (essayResponse.isSuccessful() && essayResponse.body() != null) {

                        for (EssayItem item : essayResponse.body().getEssayItems()) {
                            item.setMClass(mClass.get());
                        }

                        // sortedList grows across replies and the whole list is emitted each time,
                        // so items repeat downstream until distinct collapses them.
                        sortedList.addAll(essayResponse.body().getEssayItems());
                        return Observable.fromIterable(sortedList);
                    }
                    return Observable.empty();

                })
                .concatMap(essayItem -> {
                    Log.d(TAG, "loadSingle: " + essayItem);
                    // concatMap keeps the submission requests, and so their replies, in the order
                    // of sortedList.
                    return digibooksService.getStudentEssays(essayItem.getId()).toObservable();
                })
                .map(studentEssaysResponse -> {
                    // responses arrive in the order of sortedList, so counter points at the matching essay
                    counter.get();
                    Log.d(TAG, "getEssaysAsStudent: counter of Student Essays Responses :" + counter);
                    // No submission gives "write"; a first submission with a non-empty path but no
                    // comments or no grade gives "view"; anything else gives "mark". The counter
                    // moves only on successful replies.
                    if (studentEssaysResponse.isSuccessful() && studentEssaysResponse.body() != null) {
                        if (studentEssaysResponse.body().getStudentEssayItems().isEmpty()) {
                            sortedList.get(counter.get()).setEssay_state("write");
                        } else if (!studentEssaysResponse.body().getStudentEssayItems().get(0).getPath().isEmpty() && (studentEssaysResponse.body().getStudentEssayItems().get(0).getComments() == null || studentEssaysResponse.body().getStudentEssayItems().get(0).getGrade() == null)) {
                            sortedList.get(counter.get()).setEssay_state("view");
                        } else {
                            sortedList.get(counter.get()).setEssay_state("mark");
                        }
                        sortedList.get(counter.get()).setStudentEssayList(studentEssaysResponse.body().getStudentEssayItems());
                        counter.getAndIncrement();
                    }
                    // Returns the whole list each time; distinct by id below keeps one entry per
                    // essay.
                    return sortedList;
                })
                .flatMapIterable(sortedList1 -> sortedList1)
                .distinct(EssayItem::getId)
                .toList()
                .map(sortedList1 -> toLoadResult(sortedList1, currentPage))
                .onErrorReturn(LoadResult.Error::new);

    }

    private LoadResult<Integer, EssayItem> toLoadResult(List<EssayItem> studentsEssayItem, int page) {


        Log.d(TAG, "toLoadResult: " + studentsEssayItem);
        // No previous key, since loads only move forward. With 3 total pages, page 2 gives next
        // key 3 and page 3 gives null; a total of 0 also gives null.
        return new LoadResult.Page<>(
                studentsEssayItem,
                null,
                totalPages.get() == page || totalPages.get() == 0 ? null : page + 1);
    }
}
