/*
 * Declares the Room queries over the cached `packages` table. It offers a paged title search, a
 * paged listing, bulk insert that replaces existing rows, clearing the table, and a plain list of
 * available packages.
 */
package com.lorriza.android.data.local.db;

import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lorriza.android.data.local.roomModels.packageService.Item;

import java.util.List;

@Dao
public interface PackageDao {

    /**
     * Keeps titles that contain the filter anywhere. Titles that start with it sort first, then by
     * title. For filter "ma", "Math" ranks before "Grammar".
     */
    @Query("SELECT * FROM packages " +
        "WHERE packages.title LIKE '%' || :filter || '%'" +
        "ORDER BY CASE WHEN packages.title LIKE :filter || '%' THEN 1 ELSE 2 END, packages.title")
    PagingSource<Integer, Item> pagingSource(String filter);

    @Query("SELECT * FROM packages " +
            "ORDER BY :sortOrder")
    PagingSource<Integer, Item> pagingSorted(String sortOrder);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Item> packages);

    @Query("DELETE FROM packages")
    void clearAll();

    /**
     * Returns only rows whose is_available column equals 1.
     */
    @Query("select * from packages where is_available = 1")
    List<Item> getAvailablePackages();


}
