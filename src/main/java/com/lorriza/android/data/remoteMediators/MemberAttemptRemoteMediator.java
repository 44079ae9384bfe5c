/*
 * Loads the member attempt list page by page from DigiBooksService into the Room database that
 * Paging reads, filtered by school year, level, class, user, package, module, activity, skill type
 * and time range. Refresh starts without a page key, prepend never loads, and append reads the key
 * row stored for the shared nextKey. Each successful page is written in a transaction that, on
 * refresh, first clears old attempts, keys and the average, then stores the next key, attempts,
 * average and related activity, module, package and skill type rows. User names for the page are
 * fetched afterwards in a detached background stream.
 */
package com.lorriza.android.data.remoteMediators;

import androidx.annotation.NonNull;
import androidx.paging.LoadType;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxRemoteMediator;

import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.data.customModels.progressFilterModel.ProgressFilterBuilder;
import com.lorriza.android.data.local.db.AttemptPageKeyDao;
import com.lorriza.android.data.local.db.AttemptsDao;
import com.lorriza.android.data.local.db.DigiDatabase;
import com.lorriza.android.data.local.roomModels.packageService.Average;
import com.lorriza.android.data.local.roomModels.packageService.attempts.Attempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.AttemptsRemoteKeys;
import com.lorriza.android.data.local.roomModels.packageService.attempts.UIModelMemberAttempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.UserAttempt;
import com.lorriza.android.utils.Log;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.io.IOException;

import retrofit2.HttpException;

public class MemberAttemptRemoteMediator extends RxRemoteMediator<Integer, UIModelMemberAttempt> {

    private final DigiBooksService digiBooksService;
    private final AttemptsDao attemptsDao;
    private final AttemptPageKeyDao attemptPageKeyDao;
    private final DigiDatabase digiDatabase;
    /**
     * Filters passed unchanged to each getAttempts request.
     */
    private Integer schoolYearId, levelId, classId, classUserId, packageId, moduleId, activityId, skillTypeId;
    private Long startTimestamp, endTimestamp;

    private static final Integer PER_PAGE = 10;
    private static final String TAG = "AttemptRemoteMediator";
    /**
     * Static, so it is shared by every instance of this class; written after each stored page and
     * read by the next APPEND.
     */
    private static Integer nextKey;
    private ProgressFilterBuilder progressFilterBuilder;

    public MemberAttemptRemoteMediator(DigiBooksService digiBooksService, DigiDatabase digiDatabase, Integer schoolYearId, Integer levelId, Integer classId, Integer classUserId, Integer packageId, Integer moduleId, Integer activityId, Integer skillTypeId, Long startTimestamp, Long endTimestamp) {
        this.digiBooksService = digiBooksService;
        this.attemptsDao = digiDatabase.attemptsDao();
        this.attemptPageKeyDao = digiDatabase.attemptPageKeyDao();
        this.digiDatabase = digiDatabase;
        this.schoolYearId = schoolYearId;
        this.levelId = levelId;
        this.classId = classId;
        this.classUserId = classUserId;
        this.packageId = packageId;
        this.moduleId = moduleId;
        this.activityId = activityId;
        this.skillTypeId = skillTypeId;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
    }

    @NonNull
    @Override
    public Single<InitializeAction> initializeSingle() {
        // Each new pager begins with a refresh, which clears the cached attempts once the first
        // page is stored.
        return Single.just(InitializeAction.LAUNCH_INITIAL_REFRESH);
    }

    @NonNull
    @Override
    public Single<MediatorResult> loadSingle(@NonNull LoadType loadType, @NonNull PagingState<Integer, UIModelMemberAttempt> pagingState) {

        Single<AttemptsRemoteKeys> remoteKeysSingle = null;

        switch (loadType) {
            case REFRESH:
                // The first request sends a null page argument.
                remoteKeysSingle = Single.just(new AttemptsRemoteKeys(null));
                break;
            case PREPEND:
                // The list is ordered newest first and only extends at the end, so prepending
                // always reports the end.
                return Single.just(new MediatorResult.Success(true));
            case APPEND:
                // Looks up the key row written by the previous page through the shared nextKey.
                remoteKeysSingle = attemptPageKeyDao.attemptRemoteKeyByQuerySingle(nextKey);
                break;
        }

        return remoteKeysSingle
                .subscribeOn(Schedulers.io())
                .<MediatorResult>flatMap(attemptsRemoteKeys -> {
                    // A missing page key during APPEND means no further page, so the end is
                    // reported without a network call.
                    if (loadType != LoadType.REFRESH && attemptsRemoteKeys.getPageKey() == null)
                        return Single.just(new MediatorResult.Success(true));
                    // School year and level are sent, and the last argument, used by the teacher
                    // mediator for the sub-school, is null here.
                    return digiBooksService.getAttempts(attemptsRemoteKeys.getPageKey(), PER_PAGE, startTimestamp, endTimestamp, schoolYearId, levelId, classId, classUserId, packageId, moduleId, activityId, skillTypeId, "created.desc", null)
                            .map(attemptsResponseResponse -> {
                                // Only the status is checked here; an error status throws before
                                // any write, leaving the cache intact, and is mapped to an Error
                                // result below.
                                if (!attemptsResponseResponse.isSuccessful()) {
                                    throw new HttpException(attemptsResponseResponse);
                                }
                                // Clearing and inserting commit as one transaction, so a page is
                                // either fully stored or not at all.
                                digiDatabase.runInTransaction(() -> {

                                    if (loadType == LoadType.REFRESH) {
                                        // On refresh the previous attempts, page keys and average
                                        // are removed before the new first page is written.
                                        attemptsDao.clearAllAttempts();
                                        attemptPageKeyDao.deleteAttemptRemoteKeys();
                                        attemptsDao.clearAverageScoreFromAttempts();
                                    }

                                    // Store the key of the next page, or -1 after the last page
                                    if (attemptsResponseResponse.body().getCurrentPage() == attemptsResponseResponse.body().getTotal_pages()) {
                                        nextKey = -1;
                                    } else {
                                        // Example: page 2 of 4 stores 3, and page 4 of 4 takes the
                                        // branch above and stores -1.
                                        nextKey = attemptsResponseResponse.body().getCurrentPage();
                                        nextKey++;
                                    }

                                    Log.d(TAG, "Key to enter DB = > " + nextKey);
                                    // The next APPEND finds this row by nextKey.
                                    attemptPageKeyDao.insertOrReplaceAttemptRemoteKey(new AttemptsRemoteKeys(nextKey));

                                    attemptsDao.insertAllAttempts(attemptsResponseResponse.body().getAttempts());

                                    // The stored average is taken from the latest loaded page's
                                    // response.
                                    attemptsDao.insertAverageOrReplace(new Average(attemptsResponseResponse.body().getAvg()));


                                    // For each attempt, its activity, module, package and skill
                                    // type rows are stored as well.
                                    for (Attempt attempt : attemptsResponseResponse.body().getAttempts()) {

                                        attemptsDao.insertAllActivities(attempt.getActivity());

                                        attemptsDao.insertAllModules(attempt.getActivity().getModule());

                                        attemptsDao.insertAllPackages(attempt.getActivity().getModule().getProgressPackage());

                                        attemptsDao.insertAllSkillTypes(attempt.getActivity().getSkillType());
                                    }

                                });

                                // Runs separately from the returned Single; the load completes
                                // without waiting for these lookups, and their errors are sent to
                                // Sentry.
                                Observable.fromIterable(attemptsResponseResponse.body().getAttempts())
                                        .subscribeOn(Schedulers.io())
                                        .map(Attempt::getUser_id)
                                        .distinct()
                                        .flatMap(id -> digiBooksService.getAllUsersInfoById(id))
                                        .subscribe(o -> {
                                            // Failed or empty responses are skipped, so only users
                                            // with details get a UserAttempt row.
                                            if (o.isSuccessful() && o.body() != null) {
                                                UserAttempt userAttempt = new UserAttempt(o.body().getUser().getId(), o.body().getUser().getFull_name(), o.body().getUser().getUsername());
                                                Log.d(TAG, "loadSingle: " + userAttempt);
                                                attemptsDao.insertUserAttempts(userAttempt);
                                            }
                                        }, Sentry::captureException);

                                // The end is reached when the current page equals the total number
                                // of pages.
                                return new MediatorResult.Success(attemptsResponseResponse.body().getCurrentPage() == attemptsResponseResponse.body().getTotal_pages());
                            });
                }).onErrorResumeNext(e -> {
                    // IO and HTTP failures are reported to Sentry and become an Error result;
                    // anything else fails the Single.
                    if (e instanceof IOException || e instanceof HttpException) {
                        Sentry.captureException(e);
                        return Single.just(new MediatorResult.Error(e));
                    }
                    return Single.error(e);
                });
    }

}
