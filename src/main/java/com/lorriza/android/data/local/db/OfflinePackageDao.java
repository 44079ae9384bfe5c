package com.lorriza.android.data.local.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.OfflinePackage;

@Dao
public interface OfflinePackageDao {

    /**
     * Saving a package that is already stored overwrites its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(OfflinePackage offlinePackage);

    @Query("DELETE FROM offline_package WHERE packageId=:id")
    void deleteOfflinePackage(int id);

    /**
     * The LiveData emits null while no row has this packageId.
     */
    @Query("SELECT * FROM offline_package WHERE packageId= :id")
    LiveData<OfflinePackage> getOfflinePackageDetails(int id);
}
