package com.lorriza.android.data.local.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lorriza.android.data.local.roomModels.packageService.attempts.AttemptsRemoteKeys;

import io.reactivex.Single;

/**
 * The next-page key of the attempt remote mediators. It is kept apart from the package list's
 * remote_keys, so paging one list never moves the other.
 */
@Dao
public interface AttemptPageKeyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceAttemptRemoteKey(AttemptsRemoteKeys attemptsRemoteKeys);

    /**
     * The Single fails with EmptyResultSetException when no row matches. It never emits null.
     */
    @Query("SELECT * FROM attempts_remote_keys WHERE pageKey=:pageKey")
    Single<AttemptsRemoteKeys> attemptRemoteKeyByQuerySingle(int pageKey);

    @Query("DELETE FROM attempts_remote_keys")
    void deleteAttemptRemoteKeys();
}
