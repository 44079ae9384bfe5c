/*
 * Declares Room access to the `user` table. The app reads and updates the row with id 0, rewrites
 * whole users or just their contact fields, and can clear the table.
 */
package com.lorriza.android.data.local.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorriza.android.data.local.roomModels.userService.User;

@Dao
public interface UserDao {
    
    /**
     * Watches the row with id 0; the LiveData holds null while that row is absent.
     */
    @Query("select * from user where id = 0")
    LiveData<User> getUser();

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateUser(User user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(User user);

    /**
     * Changes only the four name and contact columns of the row with this id; an id with no row
     * changes nothing.
     */
    @Query("update user set first_name = :firstName, last_name = :lastName, email = :email, phone = :phone where id = :userId")
    void updateUser(int userId, String firstName, String lastName, String email, String phone);

    @Query("delete from user")
    void deleteAllUsers();
}
