/*
 * Loads mission assignments for one sub-school, ten per page, and attaches the student's own
 * record of each mission. It then fills in the class title and package, giving the paging library
 * a page of enriched items. loadSingle chains three stages: split the page into items, emit each
 * item once per record returned by getUserMissions, and zip package and class lookups for each
 * emission. totalPages, set from the page response, lets toLoadResult decide whether another page
 * follows. getRefreshKey picks the page to reload near the scroll position.
 */
package com.lorriza.android.data.pagingSource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classByIdResponse.ClassByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classMissionsResponse.ClassMissionItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classMissionsResponse.ClassMissionsResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageById.PackageById;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentMissionsResponse.StudentMissionItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentMissionsResponse.StudentMissionsResponse;
import com.lorriza.android.utils.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Response;

public class StudentMissionsPagingSource extends RxPagingSource<Integer, ClassMissionItem> {
    private final static String TAG = "StudMissionsSource";
    private final DigiBooksService digibooksService;
    private Integer subSchoolId;
    /**
     * Set from each page response and read by toLoadResult. It starts at 0, which means no next
     * page.
     */
    private AtomicInteger totalPages = new AtomicInteger();
    /**
     * Overwritten for every item just before the zip that uses it, and read only inside that
     * lambda.
     */
    private Observable<Response<ClassByIdResponse>> observableClassTitles;

    public StudentMissionsPagingSource(DigiBooksService digibooksService, Integer subSchoolId) {
        this.digibooksService = digibooksService;
        this.subSchoolId = subSchoolId;
    }


    @NonNull
    @Override
    public Single<LoadResult<Integer, ClassMissionItem>> loadSingle(@NonNull LoadParams<Integer> params) {
        // A null key means the first load, so the request starts at page 1.
        int page = params.getKey() != null ? params.getKey() : 1;

        return digibooksService.getClassMissions(page, 10, subSchoolId)
                .subscribeOn(Schedulers.io())
                .flatMapIterable((Function<Response<ClassMissionsResponse>, List<ClassMissionItem>>) classMissionsResponse -> {
                    // totalPages is updated only when the page response has a body. The items are
                    // then emitted one by one for enrichment.
                    if (classMissionsResponse.body() != null) {
                        totalPages.set(classMissionsResponse.body().getTotal_pages());
                        return classMissionsResponse.body().getClassMissionItems();
                    }
                    return null;
                })
                .flatMap((Function<ClassMissionItem, ObservableSource<StudentMissionItem>>) classMissionItem -> digibooksService.getUserMissions(classMissionItem.getMission_id())
                        .flatMapIterable((Function<Response<StudentMissionsResponse>, Iterable<StudentMissionItem>>) studentMissionsResponseResponse ->
                                studentMissionsResponseResponse.body().getStudentMissionItems()), (classMissionItem, studentMissionItem) -> {
                    // Each mission is looked up by its mission id and the response is split into
                    // records. An item whose lookup returns no records never reaches the list.
                    // With several records, the same object is emitted once per record, and its
                    // student record is overwritten each time.
                    Log.d(TAG, "loadSingle: " + classMissionItem.getMission().getName());
                    classMissionItem.setStudentMissionItem(studentMissionItem);
                    return classMissionItem;
                })
                .flatMap((Function<ClassMissionItem, ObservableSource<Response<PackageById>>>) classMissionItem -> {
                    // Every item arriving here has had a student record set by the previous stage.
                    // That is why getStudentMissionItem is dereferenced below without a check.
                    observableClassTitles = digibooksService.getClassById(classMissionItem.getClass_id());
                    return digibooksService.getPackageById(classMissionItem.getMission().getPackage_id())
                            .zipWith(observableClassTitles, (BiFunction<Response<PackageById>, Response<ClassByIdResponse>, Response<PackageById>>) (packageByIdResponse, classByIdResponseResponse) -> {
                                // The class title is copied to both the mission item and the
                                // student's record, and only when the class response has a body.
                                if (classByIdResponseResponse.body() != null) {
                                    classMissionItem.setClassTitle(classByIdResponseResponse.body().getTitle());
                                    classMissionItem.getStudentMissionItem().setClassTitle(classByIdResponseResponse.body().getTitle());
                                }
                                return packageByIdResponse;
                            });
                }, (classMissionItem, packageByIdResponse) -> {
                    // Unlike the teacher list, the package title and body are copied only when the
                    // package response has a body.
                    if (packageByIdResponse.body() != null) {
                        classMissionItem.setPackageTitle(packageByIdResponse.body().getTitle());
                        classMissionItem.setPackageById(packageByIdResponse.body());
                        // Paging hashes the loaded items, so the student's own record gets them too.
                        classMissionItem.getStudentMissionItem().setPackageById(packageByIdResponse.body());
                    }
                    // Merged results can finish in any order, so the list does not follow the
                    // server's order. Any failed lookup turns the page into LoadResult.Error.
                    return classMissionItem;
                })
                .toList()
                .map(classMissionList -> toLoadResult(page, classMissionList))
                .onErrorReturn(LoadResult.Error::new);
    }

    /**
     * With 3 total pages, page 2 gives next key 3 and page 3 gives null. A count of 0 also gives
     * null, and the previous key is always null.
     */
    private LoadResult<Integer, ClassMissionItem> toLoadResult(int page, List<ClassMissionItem> data) {
        return new LoadResult.Page<>(
                data,
                null,
                page != totalPages.get()
                        && totalPages.get() != 0 ?
                        page + 1 : null);
    }

    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, ClassMissionItem> state) {
        // The previous key is always null, so the anchor page's next key minus one is its own
        // number: a next key of 3 gives 2. A last page yields null, and paging restarts from page
        // 1.
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }

        LoadResult.Page<Integer, ClassMissionItem> anchorPage = state.closestPageToPosition(anchorPosition);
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
}
