package com.lorriza.android.data.local.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.lorriza.android.data.remote.model.packageService.AssignmentExercise;

import java.util.List;

/**
 * The exercises picked for the assignment being created. Picking again replaces the whole list.
 */
@Dao
public abstract class AssignmentDao {

    @Query("SELECT * FROM AssignmentExercise")
    public abstract LiveData<List<AssignmentExercise>> getExerciseList();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<AssignmentExercise> assignmentExercises);

    @Query("DELETE FROM AssignmentExercise")
    public abstract void deleteAll();

    /**
     * Clears the stored exercises and stores the given ones in one transaction, so observers never
     * see the empty list in between.
     */
    @Transaction
    public void deleteAndInsert(List<AssignmentExercise> assignmentExercises) {
        deleteAll();
        insertAll(assignmentExercises);
    }
}
