/*
 * Provides the single Room database for the process and one accessor per DAO. Callers first call
 * getDigiDatabase, then ask it for the DAO they need. DigiDatabase_Impl implements the accessors
 * and builds each DAO lazily, once per database. The builder adds no migrations and no callbacks,
 * so the database exists only at schema version 1.
 */
package com.lorriza.android.data.local.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lorriza.android.data.local.roomModels.individualTeacherService.individualTeacherClassStudentsResponse.IndividualTeacherClassStudent;
import com.lorriza.android.data.local.roomModels.packageService.Average;
import com.lorriza.android.data.local.roomModels.packageService.Item;
import com.lorriza.android.data.local.roomModels.packageService.RemoteKey;
import com.lorriza.android.data.local.roomModels.packageService.attempts.Activity;
import com.lorriza.android.data.local.roomModels.packageService.attempts.Attempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.AttemptsRemoteKeys;
import com.lorriza.android.data.local.roomModels.packageService.attempts.Module;
import com.lorriza.android.data.local.roomModels.packageService.attempts.ProgressPackage;
import com.lorriza.android.data.local.roomModels.packageService.attempts.SaveAttempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.SkillType;
import com.lorriza.android.data.local.roomModels.packageService.attempts.UserAttempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.classUsersFilteredByUserId.ClassItem;
import com.lorriza.android.data.local.roomModels.userService.Device;
import com.lorriza.android.data.local.roomModels.userService.User;
import com.lorriza.android.data.remote.model.packageService.AssignmentExercise;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.OfflinePackage;

/**
 * The app's local database: the signed-in user and their devices, the package list with its page
 * key, downloaded packages, cached attempts with their page key, saved scores and the exercises
 * picked for an assignment. Logging out clears every table.
 */
@Database(entities = {User.class, Device.class, Item.class, RemoteKey.class, OfflinePackage.class,
        Attempt.class, Average.class, Activity.class, Module.class, ProgressPackage.class,
        SkillType.class, UserAttempt.class, ClassItem.class, IndividualTeacherClassStudent.class,
        SaveAttempt.class, AttemptsRemoteKeys.class, AssignmentExercise.class},
        version = 1, exportSchema = false)
public abstract class DigiDatabase extends RoomDatabase {

    // The name of the SQLite file that Room opens. Changing it makes the app open a new, empty
    // database and leaves the old file behind.
    private static final String DATABASE_NAME = "digi_database";

    // Declared volatile so that the double-checked locking in getDigiDatabase lets other threads
    // see the instance only once it is fully built.
    private static volatile DigiDatabase instance;

    // Each accessor is implemented in DigiDatabase_Impl, which returns the same DAO object on
    // every call for this database.
    public abstract UserDao userDao();

    public abstract DeviceDao deviceDao();

    public abstract PackageDao packageDao();

    public abstract RemoteKeyDao remoteKeyDao();

    public abstract OfflinePackageDao offlinePackageDao();

    public abstract AttemptsDao attemptsDao();

    public abstract AttemptPageKeyDao attemptPageKeyDao();

    public abstract AssignmentDao assignmentDao();

    /**
     * One database per process. The first call opens it with the application context; later calls
     * return the same instance whatever context they pass.
     */
    public static DigiDatabase getDigiDatabase(Context context) {
        // The unlocked check keeps later calls cheap. The second check, inside the lock, stops two
        // threads that both saw null from building two databases.
        if (instance == null) {
            synchronized (DigiDatabase.class) {
                if (instance == null) {
                    // No migration, fallback or callback is added before build.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            DigiDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        // Returns the existing database, whose file is opened only when a DAO first runs a query.
        return instance;
    }
}
