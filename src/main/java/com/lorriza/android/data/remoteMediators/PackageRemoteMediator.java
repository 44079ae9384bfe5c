/*
 * Pages the logged-in user's packages from DigiBooksService into Room for a Paging list, using the
 * sortBy and query values given to the constructor. A load picks a page key (null on refresh, none
 * on prepend, the stored row for the shared nextKey on append), requests that page and stores it
 * in a transaction that clears the old packages and keys first on refresh. The next page number,
 * or -1 after the last page, is saved as a RemoteKey for the following append.
 */
package com.lorriza.android.data.remoteMediators;

import androidx.annotation.NonNull;
import androidx.paging.LoadType;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxRemoteMediator;
import androidx.room.EmptyResultSetException;

import com.lorriza.android.api.DigiBooksService;
import com.lorriza.android.data.local.db.DigiDatabase;
import com.lorriza.android.data.local.db.PackageDao;
import com.lorriza.android.data.local.db.RemoteKeyDao;
import com.lorriza.android.data.local.roomModels.packageService.Item;
import com.lorriza.android.data.local.roomModels.packageService.RemoteKey;
import com.lorriza.android.utils.Log;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.HttpException;

public class PackageRemoteMediator extends RxRemoteMediator<Integer, Item> {

    private final DigiBooksService digiBooksService;
    private final PackageDao packageDao;
    private final DigiDatabase digiDatabase;
    private final RemoteKeyDao remoteKeyDao;
    /**
     * Sort order and search text sent unchanged with every page request.
     */
    private String sortBy, query;

    private static final Integer PER_PAGE = 10;

    /**
     * Static, so every instance of this class shares it; set after each stored page and used by
     * the next APPEND to find the key row.
     */
    private static Integer nextKey;

    public PackageRemoteMediator(DigiDatabase digiDatabase, DigiBooksService digibooksService, String sortBy, String query) {
        this.digiDatabase = digiDatabase;
        this.digiBooksService = digibooksService;
        this.sortBy = sortBy;
        this.query = query;
        this.packageDao = digiDatabase.packageDao();
        this.remoteKeyDao = digiDatabase.remoteKeyDao();
    }

    @NonNull
    @Override
    public Single<InitializeAction> initializeSingle() {
        // A new pager always starts with a refresh that replaces the cached packages.
        return Single.just(InitializeAction.LAUNCH_INITIAL_REFRESH);
    }

    @NonNull
    @Override
    public Single<MediatorResult> loadSingle(@NonNull LoadType loadType, @NonNull PagingState<Integer, Item> pagingState) {

        Single<RemoteKey> remoteKeysSingle = null;

        switch (loadType) {
            case REFRESH:
                // The first request is made with a null page argument.
                remoteKeysSingle = Single.just(new RemoteKey(null));
                break;
            case PREPEND:
                // Pages are only added at the end, so prepending always reports the end.
                return Single.just(new MediatorResult.Success(true));
            case APPEND:
                // Room Single query for the key row stored by the previous load; if no row
                // matches, Room raises EmptyResultSetException, handled below.
                remoteKeysSingle = remoteKeyDao.remoteKeyByQuerySingle(nextKey);
                break;
        }

        return remoteKeysSingle
                .subscribeOn(Schedulers.io())
                .<MediatorResult>flatMap(remoteKey -> {
                    // An append with a null page key has nothing left to fetch and ends pagination
                    // without calling the service.
                    if (loadType != LoadType.REFRESH && remoteKey.getPageKey() == null)
                        return Single.just(new MediatorResult.Success(true));
                    return digiBooksService.getPackagesOfLoggedInUser(remoteKey.getPageKey(), PER_PAGE, sortBy, query)
                            .map(packagesResponseResponse -> {
                                // An error status keeps the cache and becomes an error result.
                                if (!packagesResponseResponse.isSuccessful())
                                    throw new HttpException(packagesResponseResponse);
                                // Clearing and inserting commit together in one Room transaction.
                                digiDatabase.runInTransaction(() -> {
                                    if (loadType == LoadType.REFRESH) {
                                        // Refresh drops all cached packages and keys before the
                                        // new first page is written.
                                        packageDao.clearAll();
                                        remoteKeyDao.deleteRemoteKeys();
                                    }

                                    // With a null body no key or items are written, but on refresh
                                    // the cache has already been cleared above.
                                    if (packagesResponseResponse.body() != null) {
                                        // Store the key of the next page, or -1 after the last page
                                        if (packagesResponseResponse.body().getCurrent_page() == packagesResponseResponse.body().getTotal_pages()) {
                                            nextKey = -1;
                                        } else {
                                            // Example: page 1 of 3 stores 2 as the next key; page
                                            // 3 of 3 stores -1.
                                            nextKey = packagesResponseResponse.body().getCurrent_page();
                                            nextKey++;
                                        }

                                        // Saved so the next APPEND can look it up through nextKey.
                                        remoteKeyDao.insertOrReplaceRemoteKey(new RemoteKey(nextKey));
                                        Log.d("RemoteMediatorKey", "loadSingle: " + nextKey);
                                        packageDao.insertAll(packagesResponseResponse.body().getItems());
                                    }
                                });
                                // With a null body both sides fall back to 0, so 0 == 0 reports
                                // the end; otherwise the end is reached when the current page
                                // equals the total pages.
                                return new MediatorResult.Success((packagesResponseResponse.body() != null ? packagesResponseResponse.body().getCurrent_page() : 0) == (packagesResponseResponse.body() != null ? packagesResponseResponse.body().getTotal_pages() : 0));
                            });
                }).onErrorResumeNext(e -> {
                    // Network, HTTP and empty key lookups become an Error result for Paging; other
                    // exceptions fail the Single.
                    if (e instanceof IOException || e instanceof HttpException || e instanceof EmptyResultSetException) {
                        return Single.just(new MediatorResult.Error(e));
                    }
                    return Single.error(e);
                });
    }
}
