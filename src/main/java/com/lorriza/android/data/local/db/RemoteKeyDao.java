/*
 * Declares Room access to `remote_keys`: writing a key and replacing any existing row, looking one
 * up by pageKey as an RxJava Single, and clearing every key.
 */
package com.lorriza.android.data.local.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lorriza.android.data.local.roomModels.packageService.RemoteKey;

import io.reactivex.Single;

@Dao
public interface RemoteKeyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceRemoteKey(RemoteKey remoteKey);

    @Query("SELECT * FROM remote_keys WHERE pageKey=:pageKey")
    Single<RemoteKey> remoteKeyByQuerySingle(int pageKey);

    @Query("DELETE FROM remote_keys")
    void deleteRemoteKeys();
}
