/*
 * Declares the Room queries behind the attempt cache. The insert methods store server rows and
 * replace any row with the same key, and each clear method empties one table. The three paginated
 * queries join attempts with activity, module, skill type, package and user rows to build list
 * rows, and they differ only in which class table they add, if any. Because the joins are inner,
 * an attempt is listed only when every joined row is stored, so the related inserts have to run
 * before an attempt can show.
 */
package com.lorriza.android.data.local.db;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lorriza.android.data.local.roomModels.individualTeacherService.UIModelIndividualTeacherAttempt;
import com.lorriza.android.data.local.roomModels.individualTeacherService.individualTeacherClassStudentsResponse.IndividualTeacherClassStudent;
import com.lorriza.android.data.local.roomModels.packageService.Average;
import com.lorriza.android.data.local.roomModels.packageService.attempts.Activity;
import com.lorriza.android.data.local.roomModels.packageService.attempts.Attempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.Module;
import com.lorriza.android.data.local.roomModels.packageService.attempts.ProgressPackage;
import com.lorriza.android.data.local.roomModels.packageService.attempts.SaveAttempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.SkillType;
import com.lorriza.android.data.local.roomModels.packageService.attempts.UIModelAttempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.UIModelMemberAttempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.UserAttempt;
import com.lorriza.android.data.local.roomModels.packageService.attempts.classUsersFilteredByUserId.ClassItem;

import io.reactivex.Observable;

import java.util.List;

/**
 * Attempts cached from the server for the Progress screen, the rows they join to (activities,
 * modules, skill types, packages, users and classes), their average score, and attempts saved
 * locally until they can be sent.
 */
@Dao
public abstract class AttemptsDao {

    /**
     * With REPLACE, a refetched attempt overwrites the cached row with the same key instead of
     * failing on the conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAllAttempts(List<Attempt> attempts);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAverageOrReplace(Average average);

    /**
     * Stores one row per call; insertAllModules, insertAllPackages and insertAllSkillTypes work
     * the same way, each replacing a row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAllActivities(Activity activities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAllModules(Module modules);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAllPackages(ProgressPackage progressPackage);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAllSkillTypes(SkillType skillTypes);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertUserAttempts(UserAttempt userAttempt);

    /**
     * These rows feed the attempt_class_items join of getPaginatedAttempts; without them that
     * query lists no attempts.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertClassItemAttempt(List<ClassItem> classItems);

    /**
     * Rows for the individual_teacher_class_student join in
     * getPaginatedAttemptsAsIndividualTeacher; without them that query lists no attempts.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertIndividualTeacherClassUser(List<IndividualTeacherClassStudent> individualTeacherClassStudentList);

    /**
     * With REPLACE, saving again for the same activityId overwrites the earlier local copy instead
     * of adding a second one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertNonSuccessFulAttempt(SaveAttempt saveAttempt);

    /**
     * Removes the saved attempt with the same activityId.
     */
    @Delete
    public abstract void clearSavedAttempts(SaveAttempt saveAttempt);

    /**
     * Each clear method empties only its own table; clearing attempts leaves activities, modules
     * and the other joined tables in place until their own clear runs.
     */
    @Query("DELETE FROM attempts")
    public abstract void clearAllAttempts();

    @Query("DELETE FROM activities")
    public abstract void clearActivities();

    @Query("DELETE FROM modules")
    public abstract void clearModules();

    @Query("DELETE FROM skillTypes")
    public abstract void clearSkillTypes();

    @Query("DELETE FROM user_packages")
    public abstract void clearUserPackages();

    @Query("DELETE FROM user_attempts")
    public abstract void clearUserAttempts();

    @Query("DELETE FROM attempt_class_items")
    public abstract void clearAttemptClassItems();

    @Query("DELETE FROM average_score_attempts")
    public abstract void clearAverageScoreFromAttempts();

    /**
     * Emits again each time saved_attempts is written; the rows returned are those whose isSent
     * column equals the given int.
     */
    @Query("SELECT * FROM saved_attempts WHERE isSent=:isNotSent")
    public abstract Observable<List<SaveAttempt>> getSavedAttempts(int isNotSent);

    /**
     * Pages the attempts table alone, with no joins and no ORDER BY, so the row order is whatever
     * SQLite returns.
     */
    @Query("SELECT * FROM attempts")
    public abstract PagingSource<Integer, Attempt> pagingSourceAttempts();

    /**
     * Newest first, one row per attempt and class of its user.
     */
    @Query("SELECT attempts.attempt_id,attempts.score,attempts.created,attempt_class_items.emb_class_user_classTitle,user_attempts.username,user_packages.packageTitle,activities.activity_title,modules.module_title,skilltypes.title FROM attempts "
            + "INNER JOIN activities ON attempts.activity_id = activities.id "
            + "INNER JOIN modules ON activities.module_id = modules.id "
            + "INNER JOIN skillTypes ON activities.skill_type_id = skilltypes.id "
            + "INNER JOIN user_packages ON modules.package_id = user_packages.id "
            + "INNER JOIN user_attempts ON attempts.user_id = user_attempts.id "
            + "INNER JOIN attempt_class_items ON attempts.user_id = attempt_class_items.user_id "
            + "ORDER BY attempts.created DESC")
    public abstract PagingSource<Integer, UIModelAttempt> getPaginatedAttempts();

    /**
     * Same joins and ordering as getPaginatedAttempts, except that the last join is on
     * individual_teacher_class_student, which supplies the student name in place of the class
     * title.
     */
    @Query("SELECT attempts.attempt_id,attempts.score,attempts.created,individual_teacher_class_student.emb_class_student_name,user_attempts.username,user_packages.packageTitle,activities.activity_title,modules.module_title,skilltypes.title FROM attempts "
            + "INNER JOIN activities ON attempts.activity_id = activities.id "
            + "INNER JOIN modules ON activities.module_id = modules.id "
            + "INNER JOIN skillTypes ON activities.skill_type_id = skilltypes.id "
            + "INNER JOIN user_packages ON modules.package_id = user_packages.id "
            + "INNER JOIN user_attempts ON attempts.user_id = user_attempts.id "
            + "INNER JOIN individual_teacher_class_student ON attempts.user_id = individual_teacher_class_student.user_id "
            + "ORDER BY attempts.created DESC")
    public abstract PagingSource<Integer, UIModelIndividualTeacherAttempt> getPaginatedAttemptsAsIndividualTeacher();

    /**
     * Adds no class table, so an attempt is not repeated once per class of its user; it still
     * needs its activity, module, skill type, package and user rows.
     */
    @Query("SELECT attempts.attempt_id,attempts.score,attempts.created,user_attempts.username,user_packages.packageTitle,activities.activity_title,modules.module_title,skilltypes.title FROM attempts "
            + "INNER JOIN activities ON attempts.activity_id = activities.id "
            + "INNER JOIN modules ON activities.module_id = modules.id "
            + "INNER JOIN skillTypes ON activities.skill_type_id = skilltypes.id "
            + "INNER JOIN user_packages ON modules.package_id = user_packages.id "
            + "INNER JOIN user_attempts ON attempts.user_id = user_attempts.id "
            + "ORDER BY attempts.created DESC")
    public abstract PagingSource<Integer, UIModelMemberAttempt> getPaginatedAttemptsAsMember();

    /**
     * One id per attempt row, so a user's id appears once for each of their attempts; the
     * Observable emits again when attempts is written.
     */
    @Query("SELECT user_id FROM attempts")
    public abstract Observable<List<Integer>> getUserIdsFromAttempts();

    /**
     * Reads the avg column without a WHERE clause; the LiveData gets the first row's value, or
     * null when average_score_attempts is empty.
     */
    @Query("SELECT avg FROM average_score_attempts")
    public abstract LiveData<Double> getAverageFromAttempts();
}
