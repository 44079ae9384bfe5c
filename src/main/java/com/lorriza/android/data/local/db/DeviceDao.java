package com.lorriza.android.data.local.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lorriza.android.data.local.roomModels.userService.Device;

import io.reactivex.Single;

import java.util.List;

/**
 * The user's devices as last read from the server. The symmetric key of this device decrypts the
 * offline packages.
 */
@Dao
public interface DeviceDao {

    /**
     * A device already stored under the same id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Device> devices);

    @Query("SELECT * FROM Device")
    LiveData<List<Device>> getDeviceList();

    /**
     * The Single fails with EmptyResultSetException when no device has this id.
     */
    @Query("SELECT symmetricKey FROM Device WHERE id = :deviceId")
    Single<String> getSymmetricKey(int deviceId);

    @Query("DELETE FROM Device WHERE id = :id")
    void deleteDeviceByID(int id);

    /**
     * Keeps only the devices whose ids are listed; every other row is deleted.
     */
    @Query("DELETE FROM Device WHERE id NOT IN (:idList)")
    void syncDevices(List<Integer> idList);
}
