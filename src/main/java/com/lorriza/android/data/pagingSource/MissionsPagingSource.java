/*
 * Loads mission assignments for one sub-school, ten per request, and fills in each item's class
 * title and package before the paging library gets the page. loadSingle fetches a page and splits
 * it into single items. It then requests each item's package and class in parallel and gathers the
 * enriched items back into a list. toLoadResult turns that list into a page, and its next key
 * depends on the page count that loadSingle stored in totalPages. The role saved in shared
 * preferences only decides which class endpoint is queried. getRefreshKey picks the page to reload
 * near the scroll position.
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
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassByIdResponse.IndividualTeacherClassByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageById.PackageById;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Response;

public class MissionsPagingSource extends RxPagingSource<Integer, ClassMissionItem> {

    private final static String TAG = "MissionsSource";
    private final DigiBooksService digibooksService;
    /**
     * Set by the response handler in loadSingle and read by toLoadResult for the same load. It
     * starts at 0, and 0 makes toLoadResult treat a page as the last one.
     */
    private AtomicInteger totalPages = new AtomicInteger();
    private Integer subSchoolId;
    /**
     * Each item overwrites this field just before it is zipped. It is read only inside that same
     * lambda.
     */
    private Observable<Response<ClassByIdResponse>> observableClassTitles;
    private Observable<Response<IndividualTeacherClassByIdResponse>> observableIndividualTeacherClassTitles;

    public MissionsPagingSource(DigiBooksService digibooksService, Integer subSchoolId) {
        this.digibooksService = digibooksService;
        this.subSchoolId = subSchoolId;
    }

    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, ClassMissionItem> state) {
        // The reload key is the anchor page's own number. toLoadResult always gives pages a null
        // previous key, so the next-key branch decides: a next key of 4 gives 3. When the nearest
        // page is the last one it has neither key, so null is returned and the paging library
        // reloads from its initial key, which loadSingle turns into page 1.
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

    @NonNull
    @Override
    public Single<LoadResult<Integer, ClassMissionItem>> loadSingle(@NonNull LoadParams<Integer> params) {
        // A null key marks the first load, so the first request asks for page 1.
        int page = params.getKey() != null ? params.getKey() : 1;

        // Individual teachers resolve class names through a different endpoint
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {

            // Requests a fixed page size of 10 for the subSchoolId given to the constructor.
            // subscribeOn moves the network calls onto the io scheduler.
            return digibooksService.getClassMissions(page, 10, subSchoolId)
                    .subscribeOn(Schedulers.io())
                    .flatMapIterable((Function<Response<ClassMissionsResponse>, List<ClassMissionItem>>) classMissionsResponse -> {
                        // Only a response with a body updates totalPages. The returned list is
                        // then emitted item by item so that each item can be enriched separately.
                        if (classMissionsResponse.body() != null) {
                            totalPages.set(classMissionsResponse.body().getTotal_pages());
                            return classMissionsResponse.body().getClassMissionItems();
                        }
                        return null;
                    })
                    .flatMap((Function<ClassMissionItem, ObservableSource<Response<PackageById>>>) classMissionItem -> {
                        Log.d(TAG, "ClassMissionItem: " + classMissionItem.getId());
                        // zipWith waits for both the package and the class response before the
                        // package response goes on. The class title is set on the item as a side
                        // effect inside the zip. An error from either request reaches
                        // onErrorReturn and turns the whole page into LoadResult.Error.
                        observableIndividualTeacherClassTitles = digibooksService.getIndividualTeacherClassById(classMissionItem.getClass_id());
                        return digibooksService.getPackageById(classMissionItem.getMission().getPackage_id())
                                .zipWith(observableIndividualTeacherClassTitles, (BiFunction<Response<PackageById>, Response<IndividualTeacherClassByIdResponse>, Response<PackageById>>) (packageByIdResponse,
                                                                                                                                                                                   individualTeacherClassByIdResponseResponse) -> {
                                    if (individualTeacherClassByIdResponseResponse.body() != null)
                                        classMissionItem.setClassTitle(individualTeacherClassByIdResponseResponse.body().getName());
                                    return packageByIdResponse;
                                });
                    }, (classMissionItem, packageByIdResponse) -> {
                        // The result selector of flatMap gets back the original item paired with
                        // its package response, so the package title and body land on that same
                        // object.
                        if (packageByIdResponse.body() != null)
                            classMissionItem.setPackageTitle(packageByIdResponse.body().getTitle());
                        // Paging hashes the loaded items, so the package is kept as the student list keeps it.
                        classMissionItem.setPackageById(packageByIdResponse.body());
                        // flatMap merges inner results as they complete, so the list follows the
                        // order in which lookups finish, not the server order. toList emits only
                        // after every item is done.
                        return classMissionItem;
                    }).toList()
                    .map(classMissionList -> toLoadResult(page, classMissionList))
                    .onErrorReturn(LoadResult.Error::new);

        } else {
            // Every other role takes this branch. It differs only in calling getClassById and
            // reading the class title instead of the name.
            return digibooksService.getClassMissions(page, 10, subSchoolId)
                    .subscribeOn(Schedulers.io())
                    .flatMapIterable((Function<Response<ClassMissionsResponse>, List<ClassMissionItem>>) classMissionsResponse -> {
                        if (classMissionsResponse.body() != null) {
                            totalPages.set(classMissionsResponse.body().getTotal_pages());
                            return classMissionsResponse.body().getClassMissionItems();
                        }
                        return null;
                    })
                    .flatMap((Function<ClassMissionItem, ObservableSource<Response<PackageById>>>) classMissionItem -> {
                        Log.d(TAG, "ClassMissionItem: " + classMissionItem.getId());
                        observableClassTitles = digibooksService.getClassById(classMissionItem.getClass_id());
                        return digibooksService.getPackageById(classMissionItem.getMission().getPackage_id())
                                .zipWith(observableClassTitles, (BiFunction<Response<PackageById>, Response<ClassByIdResponse>, Response<PackageById>>) (packageByIdResponse, classByIdResponseResponse) -> {
                                    if (classByIdResponseResponse.body() != null)
                                        classMissionItem.setClassTitle(classByIdResponseResponse.body().getTitle());
                                    return packageByIdResponse;
                                });
                    }, (classMissionItem, packageByIdResponse) -> {
                        if (packageByIdResponse.body() != null)
                            classMissionItem.setPackageTitle(packageByIdResponse.body().getTitle());
                        // Paging hashes the loaded items, so the package is kept as the student list keeps it.
                        classMissionItem.setPackageById(packageByIdResponse.body());
                        return classMissionItem;
                    }).toList()
                    .map(classMissionList -> toLoadResult(page, classMissionList))
                    .onErrorReturn(LoadResult.Error::new);

        }
    }

    /**
     * Loading only moves forward, so the previous key is always null. The next key is page + 1
     * unless this page equals totalPages or totalPages is 0. With 3 total pages, page 2 gives 3
     * and page 3 gives null, which ends the list.
     */
    private LoadResult<Integer, ClassMissionItem> toLoadResult(int page, List<ClassMissionItem> data) {
        return new LoadResult.Page<>(
                data,
                null,
                page != totalPages.get()
                        && totalPages.get() != 0 ?
                        page + 1 : null);
    }
}
