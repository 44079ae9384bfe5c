/*
 * Fills Room tables with attempts fetched from the service page by page, filtered by the
 * constructor's values and sorted by creation date, newest first. A refresh clears the attempt,
 * key and average tables and loads with a null page key; an append looks up the stored key row
 * matching the static nextKey; a prepend ends at once. Each page is written in one transaction
 * together with its next key, the average score and each attempt's activity, module, package and
 * skill type. The users of those attempts and their class memberships are then fetched and stored
 * on a separate background chain that does not hold up the result.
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
import com.lorriza.android.data.local.roomModels.packageService.attempts.UIModelAttempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.UserAttempt;
import com.lorriza.android.utils.Log;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Keys are Integer page numbers; the values read by Paging are UIModelAttempt rows.
 */
public class AttemptRemoteMediator extends RxRemoteMediator<Integer, UIModelAttempt> {

    private static final String TAG = "AttemptRemoteMediator";
    private final DigiBooksService digiBooksService;
    private final AttemptsDao attemptsDao;
    private final AttemptPageKeyDao attemptPageKeyDao;
    private final DigiDatabase digiDatabase;
    private Long startTimestamp;
    private Long endTimestamp;
    private Integer schoolYearId;
    private Integer levelId;
    private Integer classId;
    private Integer classUserId;
    private Integer packageId;
    private Integer moduleId;
    private Integer activityId;
    private Integer skillTypeId;
    private Integer subSchoolId;
    /**
     * Static, so shared by every instance: null before the first load, then the next page number,
     * or -1 once the last page has been stored.
     */
    private static Integer nextKey;
    private ProgressFilterBuilder progressFilterBuilder;

    /**
     * Page size sent with every attempts request.
     */
    private static final Integer PER_PAGE = 10;

    public AttemptRemoteMediator(DigiBooksService digiBooksService,
                                 DigiDatabase digiDatabase,
                                 Integer schoolYearId,
                                 Integer levelId,
                                 Integer classId,
                                 Integer classUserId,
                                 Integer packageId,
                                 Integer moduleId,
                                 Integer activityId,
                                 Integer skillTypeId,
                                 Long startTimestamp,
                                 Long endTimestamp,
                                 Integer subSchoolId) {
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
        this.subSchoolId = subSchoolId;

    }

    @NonNull
    @Override
    public Single<InitializeAction> initializeSingle() {
        // Always refreshes from the service on start, so cached rows are replaced by the first
        // page.
        return Single.just(InitializeAction.LAUNCH_INITIAL_REFRESH);
    }

    @NonNull
    @Override
    public Single<MediatorResult> loadSingle(@NonNull LoadType loadType, @NonNull PagingState<Integer, UIModelAttempt> pagingState) {
        Single<AttemptsRemoteKeys> remoteKeysSingle = null;

        switch (loadType) {
            case REFRESH: {
                // A key object with a null page key, sent as the page for the first request.
                remoteKeysSingle = Single.just(new AttemptsRemoteKeys(null));

                break;
            }
            case PREPEND: {
                // Only forward paging is supported, so prepend reports the end without a request.
                return Single.just(new MediatorResult.Success(true));
            }
            case APPEND: {
                // Reads the stored key row matching the key saved by the last load.
                remoteKeysSingle = attemptPageKeyDao.attemptRemoteKeyByQuerySingle(nextKey);

                break;
            }
        }

        return remoteKeysSingle.subscribeOn(Schedulers.io())
                .<MediatorResult>flatMap(remoteKeys -> {

                    // On append, a null stored page key ends paging without a request.
                    if (loadType != LoadType.REFRESH && remoteKeys.getPageKey() == null) {

                        return Single.just(new MediatorResult.Success(true));
                    }

                    // Sends every filter given to the constructor, with results sorted by creation
                    // date descending.
                    return digiBooksService.getAttempts(remoteKeys.getPageKey(), PER_PAGE, startTimestamp, endTimestamp, schoolYearId, levelId, classId, classUserId, packageId, moduleId, activityId, skillTypeId, "created.desc", subSchoolId).map(attemptsResponse -> {


                                if (!attemptsResponse.isSuccessful() || attemptsResponse.body() == null) {
                                    // Turns a failed or empty reply into an HttpException so
                                    // onErrorResumeNext maps it to MediatorResult.Error.
                                    throw new HttpException(attemptsResponse);
                                }
                                // Clearing and inserting run in one transaction, so readers never
                                // see emptied tables without the new page.
                                digiDatabase.runInTransaction(() -> {
                                    if (loadType == LoadType.REFRESH) {
                                        attemptsDao.clearAllAttempts();
                                        attemptPageKeyDao.deleteAttemptRemoteKeys();
                                        attemptsDao.clearAverageScoreFromAttempts();
                                    }

                                    // -1 marks that the last page has been loaded
                                    if (attemptsResponse.body().getCurrentPage() == attemptsResponse.body().getTotal_pages()) {
                                        // With current page 5 of 5, the stored key is -1; with
                                        // page 2 of 5 it would be 3.
                                        nextKey = -1;
                                    } else {

                                        nextKey = attemptsResponse.body().getCurrentPage() + 1;
                                    }

                                    Log.d(TAG, "Key to enter DB = > " + nextKey);

                                    // Stored so the next append can find this key by nextKey.
                                    attemptPageKeyDao.insertOrReplaceAttemptRemoteKey(new AttemptsRemoteKeys(nextKey));
                                    attemptsDao.insertAllAttempts(attemptsResponse.body().getAttempts());
                                    attemptsDao.insertAverageOrReplace(new Average(attemptsResponse.body().getAvg()));

                                    // Stores the nested activity, module, package and skill type
                                    // of each attempt.
                                    for (Attempt attempt : attemptsResponse.body().getAttempts()) {
                                        attemptsDao.insertAllActivities(attempt.getActivity());
                                        attemptsDao.insertAllModules(attempt.getActivity().getModule());
                                        attemptsDao.insertAllPackages(attempt.getActivity().getModule().getProgressPackage());
                                        attemptsDao.insertAllSkillTypes(attempt.getActivity().getSkillType());
                                    }

                                });

                                // store the users of these attempts and their classes in the background
                                Observable.fromIterable(attemptsResponse.body().getAttempts())
                                        .subscribeOn(Schedulers.io())
                                        .map(Attempt::getUser_id)
                                        .distinct()
                                        .flatMap(digiBooksService::getAllUsersInfoById)
                                        .filter(response -> response.isSuccessful() && response.body() != null)
                                        .flatMap(userByIdResponseResponse -> {
                                            if (userByIdResponseResponse.isSuccessful() && userByIdResponseResponse.body() != null) {
                                                // Built from the user's id, full name and username.
                                                UserAttempt userAttempt = new UserAttempt(userByIdResponseResponse.body().getUser().getId(), userByIdResponseResponse.body().getUser().getFull_name(), userByIdResponseResponse.body().getUser().getUsername());
                                                Log.d(TAG, "loadSingle: " + userAttempt);
                                                attemptsDao.insertUserAttempts(userAttempt);

                                            }
                                            // Then asks for the class memberships of that user.
                                            return digiBooksService.getAllClassUsersFiltered(userByIdResponseResponse.body().getUser().getId());
                                        }).subscribe(classUsersFilteredResponse -> {
                                            // Failures anywhere in this chain go to Sentry only;
                                            // the subscription is not part of the returned Single,
                                            // so the result can come back before these rows are
                                            // written.
                                            if (classUsersFilteredResponse.isSuccessful() && classUsersFilteredResponse.body() != null) {
                                                attemptsDao.insertClassItemAttempt(classUsersFilteredResponse.body().getClassItems());
                                            }
                                        }, Sentry::captureException);


                                // Ends pagination when the current page equals the total pages.
                                return new MediatorResult.Success(attemptsResponse.body().getCurrentPage() == attemptsResponse.body().getTotal_pages());
                            }
                    );
                }).onErrorResumeNext(throwable -> {
                    // Network and HTTP failures are reported to Sentry and returned as
                    // MediatorResult.Error so Paging can show an error state; any other throwable
                    // fails the Single.
                    if (throwable instanceof IOException
                            || throwable instanceof HttpException) {

                        Sentry.captureException(throwable);
                        return Single.just(new MediatorResult.Error(throwable));
                    } else {
                        return Single.error(throwable);
                    }
                });
    }
}
