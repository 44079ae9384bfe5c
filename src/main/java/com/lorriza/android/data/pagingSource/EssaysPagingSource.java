/*
 * Loads a teacher's essays for one sub-school page by page, oldest date first, and fills in each
 * essay's class name from a second service call. loadSingle picks a branch by the saved role.
 * Individual teachers look up classes through the individual-teacher class endpoint and use its
 * name, and other roles use the class-by-ID endpoint and use its title. In both branches each
 * essay triggers a class request, and each class answer copies the collected essays of that class
 * with the name set. Copies with a repeated essay ID are dropped, and the rest are sorted back
 * into server order before toLoadResult sets the next key.
 */
package com.lorriza.android.data.pagingSource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse.EssayItem;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class EssaysPagingSource extends RxPagingSource<Integer, EssayItem> {

    private final DigiBooksService digibooksService;
    private Integer subSchoolId;

    /**
     * Total page count from the most recent essay response, read in toLoadResult after the class
     * lookups finish to decide whether another page follows.
     */
    private AtomicInteger totalPages = new AtomicInteger();
    private static final String TAG = "EssaysPageSource";

    public EssaysPagingSource(DigiBooksService digibooksService,Integer subSchoolId) {
        this.digibooksService = digibooksService;
        this.subSchoolId = subSchoolId;
    }


    @NonNull
    @Override
    public Single<LoadResult<Integer, EssayItem>> loadSingle(@NonNull LoadParams<Integer> params) {
        // The first load has no key and requests page 1.
        int page = params.getKey() != null ? params.getKey() : 1;
         // Collects the essays seen during this load. Each class response below copies the essays
         // of its own class from this list.
         List<EssayItem> customEssayItemsList = new ArrayList<>();


        // The saved role must match this text exactly. Any other value takes the class-by-ID
        // branch.
        if(SharedPreferencesUtils.getSavedRole().equals("individual teacher")){

            // The page response is turned into an Observable so the essay list can be expanded
            // into single items, and each item mapped to its own class request.
            return digibooksService.getEssays(page, 10, "date.asc",subSchoolId)
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                            .flatMapIterable(response -> {
                                if (response.body() != null) {
                                    // A missing body yields an empty page and leaves totalPages at
                                    // the value from the previous load.
                                    totalPages.set(response.body().getTotal_pages());

                                    return response.body().getEssayItems();
                                }else return new ArrayList<EssayItem>();

                            }).flatMap(essayItem -> {
                                // Each essay is recorded before its class request is made, so it
                                // is already in the list by the time any response for its class
                                // arrives.
                                customEssayItemsList.add(essayItem);

                                // flatMap subscribes to every class request without waiting for
                                // the previous one. It emits answers as they arrive, which need
                                // not match the page order.
                                return digibooksService.getIndividualTeacherClassById(essayItem.getClass_id());
                            })
                            .map(individualClassResponse ->{

                                // Copy the collected essays with the class name filled in
                                List<EssayItem> customlist = new ArrayList<>();

                                // A response without a body adds no items. Its essays then appear
                                // only through copies made from other responses for the same class.
                                if(individualClassResponse.body() != null){
                                    for (EssayItem oldListEssayItem : customEssayItemsList) {
                                        // Only essays of the answered class are copied. The other
                                        // collected essays wait for the response of their own
                                        // class.
                                        if (oldListEssayItem.getClass_id() != individualClassResponse.body().getId()) continue;
                                        // The copy keeps every field of the collected essay and
                                        // takes its class name from the individual-teacher class
                                        // response.
                                        EssayItem custom = new EssayItem(
                                                oldListEssayItem.getClass_id(),
                                                oldListEssayItem.getCreated(),
                                                oldListEssayItem.getCreated_by(),
                                                oldListEssayItem.getDeadline(),
                                                oldListEssayItem.getDescription(),
                                                oldListEssayItem.getId(),
                                                oldListEssayItem.getModified(),
                                                oldListEssayItem.getModified_by(),
                                                oldListEssayItem.getSub_school_id(),
                                                oldListEssayItem.getTitle(),
                                                individualClassResponse.body().getName(),
                                                oldListEssayItem.getMClass(),
                                                oldListEssayItem.getEssay_state(),
                                                oldListEssayItem.getStudentEssayList()
                                        );
                                        customlist.add(custom);
                                    }

                                }
                                // Each response returns a copy of the essays of its class collected
                                // so far, so an essay can arrive several times. The distinct step
                                // below keeps one item per essay ID.
                                return customlist;
                            }).flatMapIterable(essayItems -> essayItems)
                            .distinct(EssayItem::getId) // Remove duplicates based on essay ID
                            .toSortedList((a, b) -> Integer.compare(pageIndex(customEssayItemsList, a), pageIndex(customEssayItemsList, b)))
                            .map(essayItems -> toLoadResult(essayItems, page))
                            .onErrorReturn(LoadResult.Error::new);



                } else{

            // Same page request as the individual-teacher branch. Only the way essays are
            // collected and the class endpoint used differ.
            return digibooksService.getEssays(page, 10, "date.asc",subSchoolId)
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                            .flatMapIterable(response -> {
                                if (response.body() != null) {
                                    totalPages.set(response.body().getTotal_pages());
                                    // In this branch a page's essays are all collected before any
                                    // class request is made. Every class response copies the
                                    // page's essays of its class.
                                    customEssayItemsList.addAll(response.body().getEssayItems());
                                    return response.body().getEssayItems();

                                } else return new ArrayList<EssayItem>();
                            })
                            .flatMap(essayItem -> {
                                // One class request per essay, subscribed without waiting. Essays
                                // that share a class request it again, and each answer copies the
                                // same essays, so distinct later removes the repeats.
                                return digibooksService.getClassById(essayItem.getClass_id());
                            }).map(classByIdResponse -> {

                                // Copy the collected essays with the class title filled in
                                List<EssayItem> customlist = new ArrayList<>();
                                Log.d(TAG, "CustomEssayItem: " + customEssayItemsList);

                                // A response without a body adds no items. The essays can still come
                                // through in copies made from other responses for the same class.
                                if (classByIdResponse.body() != null) {

                                    for (EssayItem oldListEssayItem : customEssayItemsList) {
                                        // Match on class ID. Essays of other classes are left for
                                        // their own response.
                                        if (oldListEssayItem.getClass_id() != classByIdResponse.body().getId()) continue;
                                        // The copy takes the class-by-ID response's title as its
                                        // class name and keeps every other field of the collected
                                        // essay.
                                        EssayItem custom = new EssayItem(
                                                oldListEssayItem.getClass_id(),
                                                oldListEssayItem.getCreated(),
                                                oldListEssayItem.getCreated_by(),
                                                oldListEssayItem.getDeadline(),
                                                oldListEssayItem.getDescription(),
                                                oldListEssayItem.getId(),
                                                oldListEssayItem.getModified(),
                                                oldListEssayItem.getModified_by(),
                                                oldListEssayItem.getSub_school_id(),
                                                oldListEssayItem.getTitle(),
                                                classByIdResponse.body().getTitle(),
                                                oldListEssayItem.getMClass(),
                                                oldListEssayItem.getEssay_state(),
                                                oldListEssayItem.getStudentEssayList()
                                        );
                                        customlist.add(custom);
                                    }
                                }


                                return customlist;

                            })
                            .flatMapIterable(essayItems -> essayItems)
                            .distinct(EssayItem::getId) // Remove duplicates based on essay ID
                            .toSortedList((a, b) -> Integer.compare(pageIndex(customEssayItemsList, a), pageIndex(customEssayItemsList, b)))
                            .map(essayItems -> {
                                Log.d(TAG, "loadSingle: " + essayItems);

                            return toLoadResult(essayItems, page);
                            })
                            .onErrorReturn(LoadResult.Error::new);


        }


    }

    /** The essay's place in the page as the server sent it, so each page keeps its "date.asc" order. */
    private static int pageIndex(List<EssayItem> page, EssayItem essay) {
        // Linear search by essay ID. With collected IDs [7, 3, 9], essay 3 sorts at index 1.
        for (int i = 0; i < page.size(); i++) if (page.get(i).getId() == essay.getId()) return i;
        // An ID not in the list gets page.size() and sorts after every essay that was found.
        return page.size();
    }

    private LoadResult<Integer, EssayItem> toLoadResult(List<EssayItem> eventsList, int page) {

        Log.d(TAG, "toLoadResult: " + eventsList);
        // With 3 total pages, page 1 gets next key 2 and page 3 gets null. A total of 0, or a load
        // with no body on the first page, also ends paging. prevKey stays null because only
        // forward loads are made.
        return new LoadResult.Page<>(eventsList,
                null,
                totalPages.get() != page && totalPages.get() != 0 ? page + 1 : null);
    }

    @Override
    public @Nullable Integer getRefreshKey(@NonNull PagingState<Integer, EssayItem> pagingState) {
        Integer anchorPosition = pagingState.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }

        PagingSource.LoadResult.Page<Integer, EssayItem> anchorPage = pagingState.closestPageToPosition(anchorPosition);

        if (anchorPage == null) {
            return null;
        }

        Integer prevKey = anchorPage.getPrevKey();
        if (prevKey != null) {
            return prevKey + 1;
        }

        // This source never sets a prevKey, so the next key minus one names the anchor page, for
        // example 2 for a next key of 3. A null next key returns null, and the reload starts at
        // page 1.
        Integer nextKey = anchorPage.getNextKey();
        if (nextKey != null) {
            return nextKey - 1;
        }


        return null;
    }

}
