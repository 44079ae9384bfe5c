/*
 * Supplies pages of assignments for the Paging library by page number, ten per request, using the
 * server sort "deadline.desc,id.asc". Each page calls getSchoolAssignments on the io scheduler.
 * For every assignment returned, it fetches that assignment's class and module and merges their
 * fields into an Assignment wrapped in a CustomAssignmentsModel. The saved role chooses the class
 * lookup: individual teachers and certain students use the individual-teacher class endpoint, and
 * everyone else uses the regular one. totalPages holds the count from the latest response and
 * decides whether another page follows. Errors become LoadResult.Error, and results are delivered
 * on the main thread.
 */
package com.lorriza.android.data.pagingSource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.data.customModels.assignments.CustomAssignmentsModel;
import com.lorriza.android.data.remote.model.packageService.Assignment;
import com.lorriza.android.data.remote.model.packageService.AssignmentExercise;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classByIdResponse.ClassByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassByIdResponse.IndividualTeacherClassByIdResponse;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.moduleByIdResponse.ModuleByIdResponse;
import com.lorriza.android.utils.SharedPreferencesUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Response;

public class AssignmentsPagingSource extends RxPagingSource<Integer, CustomAssignmentsModel> {
    /**
     * Written inside the response mapping and read later by toLoadResult. It keeps the value from
     * the last response that had a body, and starts at 0.
     */
    private AtomicInteger totalPages = new AtomicInteger();
    /**
     * These three values go straight to getSchoolAssignments as filters. When both year bounds are
     * null, a student may take the individual-teacher branch.
     */
    private Integer subSchoolId;
    private Integer schoolYearStart;
    private Integer schoolYearEnd;
    private final DigiBooksService digibooksService;
    private static final String TAG = "PagingSourceAssignments";
    /**
     * Paging passes a null key on the first load or a refresh without a key, and this page number
     * is used instead.
     */
    private static final int STARTING_PAGE = 1;

    public AssignmentsPagingSource(DigiBooksService digibooksService, Integer subSchoolId, Integer schoolYearStart, Integer schoolYearEnd) {
        this.digibooksService = digibooksService;
        this.subSchoolId = subSchoolId;
        this.schoolYearStart = schoolYearStart;
        this.schoolYearEnd = schoolYearEnd;
    }

    @Override
    public Single<LoadResult<Integer, CustomAssignmentsModel>> loadSingle(@NonNull LoadParams<Integer> loadParams) {
        // For example, a null key loads page 1, and a key of 4 loads page 4.
        int page = loadParams.getKey() != null ? loadParams.getKey() : STARTING_PAGE;
        // The role string from SharedPreferences selects the branch; each branch differs only in
        // the class endpoint it calls.
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            // After the page is fetched, each assignment is emitted on its own. A class request
            // and a module request are zipped for it. If either response has a null body, it is
            // filtered out and that assignment is dropped from the page. toList then collects the
            // survivors into one page. flatMap merges inner results as they complete, so item
            // order can differ from the server's order.
            return digibooksService.getSchoolAssignments((page), 10, "deadline.desc,id.asc",
                            subSchoolId,
                            schoolYearStart,
                            schoolYearEnd)
                    .subscribeOn(Schedulers.io())
                    .flatMapIterable(schoolAssignmentsResponseResponse -> {
                        if (schoolAssignmentsResponseResponse.body() != null) {
                            // The page count is recorded before the items are passed on, so
                            // toLoadResult sees it after toList.
                            totalPages.set(schoolAssignmentsResponseResponse.body().getTotal_pages());
                            return schoolAssignmentsResponseResponse.body().getSchoolAssignments();
                        }
                        // With no body the page is empty, and totalPages keeps its earlier value;
                        // on a first load that is 0, which ends paging.
                        return Collections.emptyList();
                    })
                    .flatMap(schoolAssignment -> digibooksService.getIndividualTeacherClassById(schoolAssignment.getClass_id())
                            .filter(classResponse -> classResponse.body() != null)
                            .zipWith(digibooksService
                                    .getModuleById(schoolAssignment.getActivity().getModule_id())
                                    .filter(moduleResponse -> moduleResponse.body() != null), (BiFunction<Response<IndividualTeacherClassByIdResponse>,Response<ModuleByIdResponse>, Assignment>) (classById, moduleById) ->
                            classById.body() != null && moduleById.body() != null ? new Assignment(
                                    schoolAssignment.getId(),
                                    moduleById.body().getPackage().getTitle(),
                                    String.valueOf(schoolAssignment.getDeadline()),
                                    classById.body().getName(),
                                    moduleById.body().getPackage_id(),
                                    schoolAssignment.getClass_id(),
                                    new AssignmentExercise(
                                            schoolAssignment.getActivity().getTitle(),
                                            false,
                                            false,
                                            schoolAssignment.getActivity().getModule().getTitle(),
                                            String.valueOf(schoolAssignment.getActivity_id())
                                    )
                            ) : null),
                                    (schoolAssignmentsResponse, assignment) ->
                                            new CustomAssignmentsModel(
                                                    assignment,
                                                    null
                                            )

                    )
                    .toList()
                    .map(customAssignmentsModels -> toLoadResult(customAssignmentsModels, page))
                    .onErrorReturn(LoadResult.Error::new)
                    .observeOn(AndroidSchedulers.mainThread());
        } else if (SharedPreferencesUtils.getSavedRole().equals("student") && schoolYearEnd == null && schoolYearStart == null) {
            // Applies only to a student with no year bounds and a stored individual teacher id
            // other than -1. Such a student loads the same way as an individual teacher, and other
            // students fall through to the default path.
            if (SharedPreferencesUtils.getIndividualTeacherId() != -1)
                return digibooksService.getSchoolAssignments((page), 10, "deadline.desc,id.asc",
                                subSchoolId,
                                schoolYearStart,
                                schoolYearEnd)
                        .subscribeOn(Schedulers.io())
                        .flatMapIterable(schoolAssignmentsResponseResponse -> {
                            if (schoolAssignmentsResponseResponse.body() != null) {
                                // Records the server's page count for toLoadResult, as in the
                                // teacher branch.
                                totalPages.set(schoolAssignmentsResponseResponse.body().getTotal_pages());
                                return schoolAssignmentsResponseResponse.body().getSchoolAssignments();
                            }
                            // A missing body gives an empty page here too.
                            return Collections.emptyList();
                        })
                        .flatMap(schoolAssignment -> digibooksService.getIndividualTeacherClassById(schoolAssignment.getClass_id())
                                .filter(classResponse -> classResponse.body() != null)
                                .zipWith(digibooksService
                                        .getModuleById(schoolAssignment.getActivity().getModule_id())
                                        .filter(moduleResponse -> moduleResponse.body() != null), (BiFunction<Response<IndividualTeacherClassByIdResponse>,Response<ModuleByIdResponse>, Assignment>) (classById, moduleById) ->
                                classById.body() != null && moduleById.body() != null ? new Assignment(
                                        schoolAssignment.getId(),
                                        moduleById.body().getPackage().getTitle(),
                                        String.valueOf(schoolAssignment.getDeadline()),
                                        classById.body().getName(),
                                        moduleById.body().getPackage_id(),
                                        schoolAssignment.getClass_id(),
                                        new AssignmentExercise(
                                                schoolAssignment.getActivity().getTitle(),
                                                false,
                                                false,
                                                schoolAssignment.getActivity().getModule().getTitle(),
                                                String.valueOf(schoolAssignment.getActivity_id())
                                        )
                                ) : null),
                                        (schoolAssignmentsResponse, assignment) ->
                                                new CustomAssignmentsModel(
                                                        assignment,
                                                        null
                                                )

                                )
                        .toList()
                        .map(customAssignmentsModels -> toLoadResult(customAssignmentsModels, page))
                        .onErrorReturn(LoadResult.Error::new)
                        .observeOn(AndroidSchedulers.mainThread());
        }
        // Default path: the class comes from getClassById and its title fills the class-name
        // field. The individual-teacher branches use getIndividualTeacherClassById and the class
        // name there.
        return digibooksService.getSchoolAssignments((page), 10, "deadline.desc,id.asc",
                        subSchoolId,
                        schoolYearStart,
                        schoolYearEnd)
                .subscribeOn(Schedulers.io())
                .flatMapIterable(schoolAssignmentsResponseResponse -> {
                    if (schoolAssignmentsResponseResponse.body() != null) {
                        // Same page-count handoff as in the other branches.
                        totalPages.set(schoolAssignmentsResponseResponse.body().getTotal_pages());
                        return schoolAssignmentsResponseResponse.body().getSchoolAssignments();
                    }
                    // A missing body yields an empty list, so toList completes with an empty page.
                    return Collections.emptyList();
                })
                .flatMap(schoolAssignment -> digibooksService.getClassById(schoolAssignment.getClass_id())
                        .filter(classResponse -> classResponse.body() != null)
                        .zipWith(digibooksService
                                .getModuleById(schoolAssignment.getActivity().getModule_id())
                                .filter(moduleResponse -> moduleResponse.body() != null), (BiFunction<Response<ClassByIdResponse>,Response<ModuleByIdResponse>, Assignment>) (classById, moduleById) ->
                        classById.body() != null && moduleById.body() != null ? new Assignment(
                                schoolAssignment.getId(),
                                moduleById.body().getPackage().getTitle(),
                                String.valueOf(schoolAssignment.getDeadline()),
                                classById.body().getTitle(),
                                moduleById.body().getPackage_id(),
                                schoolAssignment.getClass_id(),
                                new AssignmentExercise(
                                        schoolAssignment.getActivity().getTitle(),
                                        false,
                                        false,
                                        schoolAssignment.getActivity().getModule().getTitle(),
                                        String.valueOf(schoolAssignment.getActivity_id())
                                )
                        ) : null),
                                (schoolAssignmentsResponse, assignment) ->
                                        new CustomAssignmentsModel(
                                                assignment,
                                                null
                                        )

                        )
                .toList()
                .map(customAssignmentsModels -> toLoadResult(customAssignmentsModels, page))
                .onErrorReturn(LoadResult.Error::new)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * There is no previous key, so paging runs forward only. The next key is page + 1 unless this
     * is the last page or the count is 0. With totalPages 5, page 2 gives next key 3, page 5 gives
     * null, and any page with totalPages 0 gives null.
     */
    private LoadResult<Integer, CustomAssignmentsModel> toLoadResult(List<CustomAssignmentsModel> customAssignmentsModel, int page) {
        return new LoadResult.Page<>(
                customAssignmentsModel,
                null, // Only paging forward.
                totalPages.get() == page || totalPages.get() == 0   ? null : page + 1);
    }

    /**
     * Picks the page to reload around the user's scroll position after invalidation. Null makes
     * loadSingle start again from page 1.
     */
    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, CustomAssignmentsModel> pagingState) {
        Integer anchorPosition =  pagingState.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }

        LoadResult.Page<Integer, CustomAssignmentsModel> anchorPage =
                pagingState.closestPageToPosition(anchorPosition);
        if (anchorPage == null) {
            return null;
        }

        // prevKey is always null from toLoadResult, so this branch is not reached by pages built
        // here.
        Integer prevKey = anchorPage.getPrevKey();
        if (prevKey != null) {
            return prevKey + 1;
        }

        // A page whose next key is 4 was page 3, so a refresh reloads page 3.
        Integer nextKey = anchorPage.getNextKey();
        if (nextKey != null) {
            return nextKey - 1;
        }

        // The last page has no next key either, so a refresh anchored there starts again from page
        // 1.
        return null;

    }
}
