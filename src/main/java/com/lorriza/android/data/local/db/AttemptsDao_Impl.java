/*
 * Stores quiz attempts and the lookup rows needed to label them (activities, modules, skill types,
 * packages, users, class links and an average score) in Room tables, and reads them back. Each
 * write method runs a single prepared statement inside its own transaction, so callers that
 * refresh several tables get one commit per table, not one for the whole refresh. Reads come back
 * in three forms: Rx Observables and a LiveData that re-run their query whenever a watched table
 * changes, and LimitOffsetPagingSource objects whose pages are rebuilt when any joined table
 * changes. The three paged queries use INNER JOINs, so an attempt shows up only after its
 * activity, module, skill type, package, user and (for two of them) class rows have also been
 * inserted. The saved_attempts table is separate: rows are added and deleted by activityId and
 * listed by their isSent value.
 */
package com.lorriza.android.data.local.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorriza.android.data.local.roomModels.individualTeacherService.UIModelIndividualTeacherAttempt;
import com.lorriza.android.data.local.roomModels.individualTeacherService.individualTeacherClassStudentsResponse.IndividualTeacherClass;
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
import com.lorriza.android.data.local.roomModels.packageService.attempts.classUsersFilteredByUserId.ClassUser;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AttemptsDao on the RoomDatabase passed to the constructor; every adapter and shared
 * statement below is bound to that one database, so all reads and writes share its connection pool
 * and invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AttemptsDao_Impl extends AttemptsDao {
  // The database all adapters compile against; each write method also uses it to open and close a
  // transaction.
  private final RoomDatabase __db;

  // Insertion adapters compile their INSERT once and bind each entity's getters in the column
  // order of their SQL, so a column added to an entity must be added to both the SQL string and
  // the bind method at the same index.
  private final EntityInsertionAdapter<Attempt> __insertionAdapterOfAttempt;

  private final EntityInsertionAdapter<Average> __insertionAdapterOfAverage;

  private final EntityInsertionAdapter<Activity> __insertionAdapterOfActivity;

  private final EntityInsertionAdapter<Module> __insertionAdapterOfModule;

  private final EntityInsertionAdapter<ProgressPackage> __insertionAdapterOfProgressPackage;

  private final EntityInsertionAdapter<SkillType> __insertionAdapterOfSkillType;

  private final EntityInsertionAdapter<UserAttempt> __insertionAdapterOfUserAttempt;

  private final EntityInsertionAdapter<ClassItem> __insertionAdapterOfClassItem;

  private final EntityInsertionAdapter<IndividualTeacherClassStudent> __insertionAdapterOfIndividualTeacherClassStudent;

  // Writes rows into saved_attempts; its counterpart below removes them by activityId.
  private final EntityInsertionAdapter<SaveAttempt> __insertionAdapterOfSaveAttempt;

  // Deletion adapter whose WHERE clause uses only activityId, so it removes every saved row for
  // that activity, not just the one passed in.
  private final EntityDeletionOrUpdateAdapter<SaveAttempt> __deletionAdapterOfSaveAttempt;

  // Shared statements hold a compiled DELETE that each clear method acquires and releases, so
  // repeated clears reuse one compiled statement instead of recompiling.
  private final SharedSQLiteStatement __preparedStmtOfClearAllAttempts;

  private final SharedSQLiteStatement __preparedStmtOfClearActivities;

  private final SharedSQLiteStatement __preparedStmtOfClearModules;

  private final SharedSQLiteStatement __preparedStmtOfClearSkillTypes;

  private final SharedSQLiteStatement __preparedStmtOfClearUserPackages;

  private final SharedSQLiteStatement __preparedStmtOfClearUserAttempts;

  private final SharedSQLiteStatement __preparedStmtOfClearAttemptClassItems;

  private final SharedSQLiteStatement __preparedStmtOfClearAverageScoreFromAttempts;

  // Builds every adapter and shared statement up front; they compile lazily against __db when
  // first used, so constructing this object issues no SQL.
  public AttemptsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttempt = new EntityInsertionAdapter<Attempt>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that collides with an existing key is overwritten rather
        // than causing a constraint failure, so re-syncing the same attempts from the server is
        // idempotent.
        return "INSERT OR REPLACE INTO `attempts` (`attempt_id`,`activity_id`,`created`,`device_id`,`score`,`user_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attempt value) {
        // All six fields are primitive longs, so no null branch is needed; placeholders 1 to 6
        // follow the column list in createQuery.
        stmt.bindLong(1, value.getAttempt_id());
        stmt.bindLong(2, value.getActivity_id());
        stmt.bindLong(3, value.getCreated());
        stmt.bindLong(4, value.getDevice_id());
        stmt.bindLong(5, value.getScore());
        stmt.bindLong(6, value.getUser_id());
      }
    };
    this.__insertionAdapterOfAverage = new EntityInsertionAdapter<Average>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes SQL see NULL when the bound id is 0, while any other id is stored as
        // given and replaces the row that already has that key.
        return "INSERT OR REPLACE INTO `average_score_attempts` (`id`,`avg`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Average value) {
        stmt.bindLong(1, value.getId());
        // avg is the only column bound as a double; getAverageFromAttempts reads it back with
        // getDouble.
        stmt.bindDouble(2, value.getAvg());
      }
    };
    this.__insertionAdapterOfActivity = new EntityInsertionAdapter<Activity>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns; the placeholders are filled by position, so the order in this list is
        // the order bind must follow.
        return "INSERT OR REPLACE INTO `activities` (`id`,`category`,`created`,`created_by`,`elecs_attempts`,`idref`,`keywords`,`modified`,`modified_by`,`module_id`,`skill_type_id`,`activity_title`,`weight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Activity value) {
        stmt.bindLong(1, value.getId());
        // Nullable text fields are bound with bindNull when absent, because binding a null String
        // directly is not accepted by the statement.
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        stmt.bindLong(3, value.getCreated());
        stmt.bindLong(4, value.getCreated_by());
        stmt.bindLong(5, value.getElecs_attempts());
        if (value.getIdref() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdref());
        }
        if (value.getKeywords() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getKeywords());
        }
        stmt.bindLong(8, value.getModified());
        stmt.bindLong(9, value.getModified_by());
        stmt.bindLong(10, value.getModule_id());
        stmt.bindLong(11, value.getSkill_type_id());
        if (value.getActivity_title() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getActivity_title());
        }
        // weight is a boxed number, so a missing weight is stored as SQL NULL rather than 0.
        if (value.getWeight() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getWeight());
        }
      }
    };
    this.__insertionAdapterOfModule = new EntityInsertionAdapter<Module>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `modules` (`id`,`created`,`created_by`,`modified`,`modified_by`,`package_id`,`module_title`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Module value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreated());
        stmt.bindLong(3, value.getCreated_by());
        // modified is nullable for modules, unlike the primitive modified fields of activities and
        // skill types.
        if (value.getModified() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getModified());
        }
        stmt.bindLong(5, value.getModified_by());
        stmt.bindLong(6, value.getPackage_id());
        if (value.getModule_title() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModule_title());
        }
      }
    };
    this.__insertionAdapterOfProgressPackage = new EntityInsertionAdapter<ProgressPackage>(__db) {
      @Override
      public String createQuery() {
        // Stores only the package id and title, which the paged queries join on through
        // modules.package_id.
        return "INSERT OR REPLACE INTO `user_packages` (`id`,`packageTitle`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgressPackage value) {
        stmt.bindLong(1, value.getId());
        if (value.getPackageTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageTitle());
        }
      }
    };
    this.__insertionAdapterOfSkillType = new EntityInsertionAdapter<SkillType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `skillTypes` (`id`,`active`,`created`,`created_by`,`modified`,`modified_by`,`title`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SkillType value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean column type, so active is stored as 1 for true and 0 for false.
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getCreated());
        stmt.bindLong(4, value.getCreated_by());
        stmt.bindLong(5, value.getModified());
        stmt.bindLong(6, value.getModified_by());
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
      }
    };
    this.__insertionAdapterOfUserAttempt = new EntityInsertionAdapter<UserAttempt>(__db) {
      @Override
      public String createQuery() {
        // user_attempts supplies the username shown in paged results; the join uses
        // attempts.user_id = user_attempts.id.
        return "INSERT OR REPLACE INTO `user_attempts` (`id`,`full_name`,`username`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAttempt value) {
        stmt.bindLong(1, value.getId());
        if (value.getFull_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFull_name());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
      }
    };
    this.__insertionAdapterOfClassItem = new EntityInsertionAdapter<ClassItem>(__db) {
      @Override
      public String createQuery() {
        // The emb_class_user_ columns hold the fields of the embedded ClassUser flattened into
        // this row.
        return "INSERT OR REPLACE INTO `attempt_class_items` (`id`,`class_id`,`user_id`,`emb_class_user_id`,`emb_class_user_classTitle`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassItem value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getClass_id());
        stmt.bindLong(3, value.getUser_id());
        // The embedded object is read once into a local so the null check and the reads below see
        // the same instance.
        final ClassUser _tmpClassUser = value.getClassUser();
        if (_tmpClassUser != null) {
          stmt.bindLong(4, _tmpClassUser.getId());
          if (_tmpClassUser.getClassTitle() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpClassUser.getClassTitle());
          }
        } else {
          // With no ClassUser, both embedded columns are written as NULL, so a paged row for this
          // user gets a null class title.
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
      }
    };
    this.__insertionAdapterOfIndividualTeacherClassStudent = new EntityInsertionAdapter<IndividualTeacherClassStudent>(__db) {
      @Override
      public String createQuery() {
        // Ten emb_class_student_ columns flatten the embedded IndividualTeacherClass into the same
        // row as the student link.
        return "INSERT OR REPLACE INTO `individual_teacher_class_student` (`id`,`class_id`,`user_id`,`emb_class_student_id`,`emb_class_student_active`,`emb_class_student_class_code`,`emb_class_student_created`,`emb_class_student_created_by`,`emb_class_student_enrollable`,`emb_class_student_modified`,`emb_class_student_modified_by`,`emb_class_student_name`,`emb_class_student_user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndividualTeacherClassStudent value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getClass_id());
        stmt.bindLong(3, value.getUser_id());
        // The embedded class is read once and either all ten of its columns are bound from it or
        // all ten are bound NULL.
        final IndividualTeacherClass _tmpIndividualTeacherClass = value.getIndividualTeacherClass();
        if (_tmpIndividualTeacherClass != null) {
          stmt.bindLong(4, _tmpIndividualTeacherClass.getId());
          final int _tmp;
          // Both active and enrollable are booleans stored as 1 or 0, the same encoding as
          // skillTypes.active.
          _tmp = _tmpIndividualTeacherClass.getActive() ? 1 : 0;
          stmt.bindLong(5, _tmp);
          if (_tmpIndividualTeacherClass.getClass_code() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpIndividualTeacherClass.getClass_code());
          }
          stmt.bindLong(7, _tmpIndividualTeacherClass.getCreated());
          stmt.bindLong(8, _tmpIndividualTeacherClass.getCreated_by());
          final int _tmp_1;
          _tmp_1 = _tmpIndividualTeacherClass.getEnrollable() ? 1 : 0;
          stmt.bindLong(9, _tmp_1);
          stmt.bindLong(10, _tmpIndividualTeacherClass.getModified());
          stmt.bindLong(11, _tmpIndividualTeacherClass.getModified_by());
          if (_tmpIndividualTeacherClass.getName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpIndividualTeacherClass.getName());
          }
          stmt.bindLong(13, _tmpIndividualTeacherClass.getUser_id());
        } else {
          // Placeholders 4 to 13 are the embedded columns; each must be set to NULL here, or the
          // statement would keep values bound for a previous entity in the same batch insert.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__insertionAdapterOfSaveAttempt = new EntityInsertionAdapter<SaveAttempt>(__db) {
      @Override
      public String createQuery() {
        // No id column is written; rows are later found by activityId and isSent.
        return "INSERT OR REPLACE INTO `saved_attempts` (`created`,`score`,`answers`,`activityId`,`isSent`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaveAttempt value) {
        stmt.bindLong(1, value.getCreated());
        stmt.bindLong(2, value.getScore());
        if (value.getAnswers() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnswers());
        }
        stmt.bindLong(4, value.getActivityId());
        // isSent is bound as an integer value, and getSavedAttempts filters on it with an equality
        // test.
        stmt.bindLong(5, value.isSent());
      }
    };
    this.__deletionAdapterOfSaveAttempt = new EntityDeletionOrUpdateAdapter<SaveAttempt>(__db) {
      @Override
      public String createQuery() {
        // Deletes by activityId alone, so two saved rows for the same activity are both removed by
        // one call.
        return "DELETE FROM `saved_attempts` WHERE `activityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaveAttempt value) {
        stmt.bindLong(1, value.getActivityId());
      }
    };
    // Each clear statement deletes every row of one table with no WHERE clause; none of them
    // touches any other table.
    this.__preparedStmtOfClearAllAttempts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM attempts";
        return _query;
      }
    };
    this.__preparedStmtOfClearActivities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM activities";
        return _query;
      }
    };
    this.__preparedStmtOfClearModules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM modules";
        return _query;
      }
    };
    this.__preparedStmtOfClearSkillTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM skillTypes";
        return _query;
      }
    };
    this.__preparedStmtOfClearUserPackages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_packages";
        return _query;
      }
    };
    this.__preparedStmtOfClearUserAttempts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_attempts";
        return _query;
      }
    };
    this.__preparedStmtOfClearAttemptClassItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM attempt_class_items";
        return _query;
      }
    };
    this.__preparedStmtOfClearAverageScoreFromAttempts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM average_score_attempts";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so either all attempts are written or, if an insert
  // throws, none are kept; an empty list commits an empty transaction.
  @Override
  public void insertAllAttempts(final List<Attempt> attempts) {
    // Throws if called from within a suspending Room transaction, where this blocking transaction
    // would conflict with the coroutine's one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttempt.insert(attempts);
      // Marking success before endTransaction is what commits; if insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, even when binding or inserting throws.
      __db.endTransaction();
    }
  }

  // Writes a single Average row; together with nullif in its SQL, an id of 0 is handed to SQLite
  // as NULL.
  @Override
  public void insertAverageOrReplace(final Average average) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAverage.insert(average);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Takes one Activity despite the list-like name, so each call writes and commits one row.
  @Override
  public void insertAllActivities(final Activity activities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivity.insert(activities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllModules(final Module modules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfModule.insert(modules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllPackages(final ProgressPackage progressPackage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProgressPackage.insert(progressPackage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllSkillTypes(final SkillType skillTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSkillType.insert(skillTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUserAttempts(final UserAttempt userAttempt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserAttempt.insert(userAttempt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes all class links for attempts in one transaction; with OR REPLACE, a link whose key
  // already exists is overwritten.
  @Override
  public void insertClassItemAttempt(final List<ClassItem> classItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClassItem.insert(classItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing batch insert as the attempt list, for the individual-teacher student table
  // that getPaginatedAttemptsAsIndividualTeacher joins on.
  @Override
  public void insertIndividualTeacherClassUser(
      final List<IndividualTeacherClassStudent> individualTeacherClassStudentList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIndividualTeacherClassStudent.insert(individualTeacherClassStudentList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Adds one row to saved_attempts; getSavedAttempts observers are notified after the commit
  // because the table is invalidated.
  @Override
  public void insertNonSuccessFulAttempt(final SaveAttempt saveAttempt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaveAttempt.insert(saveAttempt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Only the activityId of the given object is used, so any SaveAttempt with the right activityId
  // clears all saved rows for that activity.
  @Override
  public void clearSavedAttempts(final SaveAttempt saveAttempt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for the entity; its row count is not returned by this method.
      __deletionAdapterOfSaveAttempt.handle(saveAttempt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties attempts; every paged query starts from attempts, so all three paged views become
  // empty after this commits.
  @Override
  public void clearAllAttempts() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after it ends, so
    // no other caller reuses it mid-delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllAttempts.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the deleted row count, which is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release is in finally, so the shared statement becomes available again even if the delete
      // throws.
      __preparedStmtOfClearAllAttempts.release(_stmt);
    }
  }

  // Clearing activities removes the first join target of every paged query, so all attempts drop
  // out of those views until activities are inserted again.
  @Override
  public void clearActivities() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearActivities.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearActivities.release(_stmt);
    }
  }

  @Override
  public void clearModules() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearModules.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearModules.release(_stmt);
    }
  }

  @Override
  public void clearSkillTypes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSkillTypes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSkillTypes.release(_stmt);
    }
  }

  @Override
  public void clearUserPackages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserPackages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUserPackages.release(_stmt);
    }
  }

  @Override
  public void clearUserAttempts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserAttempts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUserAttempts.release(_stmt);
    }
  }

  // Clearing class items only hides attempts in getPaginatedAttempts, since the other two paged
  // queries do not join attempt_class_items.
  @Override
  public void clearAttemptClassItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAttemptClassItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAttemptClassItems.release(_stmt);
    }
  }

  // Deletes every stored average, so getAverageFromAttempts emits null until a new Average is
  // inserted.
  @Override
  public void clearAverageScoreFromAttempts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAverageScoreFromAttempts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAverageScoreFromAttempts.release(_stmt);
    }
  }

  // Emits the list of saved attempts whose isSent column equals the argument, re-emitting whenever
  // saved_attempts changes; for example, passing 0 yields the rows inserted with isSent 0.
  @Override
  public Observable<List<SaveAttempt>> getSavedAttempts(final int isNotSent) {
    final String _sql = "SELECT * FROM saved_attempts WHERE isSent=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once here; every re-query after an invalidation reuses this same bound
    // statement.
    _statement.bindLong(_argIndex, isNotSent);
    // The false argument means the query does not run inside a transaction; the String array lists
    // the only table whose changes trigger a new emission.
    return RxRoom.createObservable(__db, false, new String[]{"saved_attempts"}, new Callable<List<SaveAttempt>>() {
      @Override
      public List<SaveAttempt> call() throws Exception {
        // Runs on each emission; the cursor is closed in finally so a failed read does not leak
        // it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name because SELECT * leaves the order to the table
          // definition; a missing column throws rather than reading the wrong one.
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "answers");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<SaveAttempt> _result = new ArrayList<SaveAttempt>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SaveAttempt _item;
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final String _tmpAnswers;
            // answers is the only nullable column read, so it is the only one checked with isNull.
            if (_cursor.isNull(_cursorIndexOfAnswers)) {
              _tmpAnswers = null;
            } else {
              _tmpAnswers = _cursor.getString(_cursorIndexOfAnswers);
            }
            final long _tmpActivityId;
            _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
            final int _tmpIsSent;
            _tmpIsSent = _cursor.getInt(_cursorIndexOfIsSent);
            _item = new SaveAttempt(_tmpCreated,_tmpScore,_tmpAnswers,_tmpActivityId,_tmpIsSent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when the callable is garbage collected, since the
      // Observable may re-run it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Pages through raw attempts rows in table order; LimitOffsetPagingSource adds LIMIT and OFFSET
  // to this query and invalidates itself when the attempts table changes.
  @Override
  public PagingSource<Integer, Attempt> pagingSourceAttempts() {
    final String _sql = "SELECT * FROM attempts";
    // Zero bind arguments; paging adds its own LIMIT and OFFSET on top of this statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<Attempt>(_statement, __db, "attempts") {
      @Override
      protected List<Attempt> convertRows(Cursor cursor) {
        // Indexes are resolved by name because SELECT * does not fix column positions.
        final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(cursor, "attempt_id");
        final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(cursor, "activity_id");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
        final List<Attempt> _result = new ArrayList<Attempt>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Attempt _item;
          final int _tmpAttempt_id;
          // Every column is read with getInt and passed to the Attempt constructor in the same
          // order as the columns.
          _tmpAttempt_id = cursor.getInt(_cursorIndexOfAttemptId);
          final int _tmpActivity_id;
          _tmpActivity_id = cursor.getInt(_cursorIndexOfActivityId);
          final int _tmpCreated;
          _tmpCreated = cursor.getInt(_cursorIndexOfCreated);
          final int _tmpDevice_id;
          _tmpDevice_id = cursor.getInt(_cursorIndexOfDeviceId);
          final int _tmpScore;
          _tmpScore = cursor.getInt(_cursorIndexOfScore);
          final int _tmpUser_id;
          _tmpUser_id = cursor.getInt(_cursorIndexOfUserId);
          _item = new Attempt(_tmpAttempt_id,_tmpActivity_id,_tmpCreated,_tmpDevice_id,_tmpScore,_tmpUser_id);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Pages attempts newest first, each labelled with class title, username, package, activity,
  // module and skill titles drawn from six other tables.
  @Override
  public PagingSource<Integer, UIModelAttempt> getPaginatedAttempts() {
    // All joins are INNER, so an attempt missing any related row is left out; the class-items join
    // matches on user_id, so a user linked to two classes makes each of their attempts appear
    // twice, once per class title. skilltypes and skillTypes name the same table because SQLite
    // table names ignore case.
    final String _sql = "SELECT attempts.attempt_id,attempts.score,attempts.created,attempt_class_items.emb_class_user_classTitle,user_attempts.username,user_packages.packageTitle,activities.activity_title,modules.module_title,skilltypes.title FROM attempts "
            + "INNER JOIN activities ON attempts.activity_id = activities.id "
            + "INNER JOIN modules ON activities.module_id = modules.id "
            + "INNER JOIN skillTypes ON activities.skill_type_id = skilltypes.id "
            + "INNER JOIN user_packages ON modules.package_id = user_packages.id "
            + "INNER JOIN user_attempts ON attempts.user_id = user_attempts.id "
            + "INNER JOIN attempt_class_items ON attempts.user_id = attempt_class_items.user_id "
            + "ORDER BY attempts.created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing all seven tables makes the source invalidate and reload when any of them changes,
    // not only attempts.
    return new LimitOffsetPagingSource<UIModelAttempt>(_statement, __db, "attempts","activities","modules","skillTypes","user_packages","user_attempts","attempt_class_items") {
      @Override
      protected List<UIModelAttempt> convertRows(Cursor cursor) {
        // Indexes are fixed positions of the SELECT list (0 attempt_id to 8 title), so reordering
        // the selected columns requires changing these numbers too.
        final int _cursorIndexOfAttemptId = 0;
        final int _cursorIndexOfScore = 1;
        final int _cursorIndexOfCreated = 2;
        final int _cursorIndexOfClassTitle = 3;
        final int _cursorIndexOfUserName = 4;
        final int _cursorIndexOfPackageTitle = 5;
        final int _cursorIndexOfActivityTitle = 6;
        final int _cursorIndexOfModuleTitle = 7;
        // title at position 8 is the skill type title from skillTypes.
        final int _cursorIndexOfSkillTitle = 8;
        final List<UIModelAttempt> _result = new ArrayList<UIModelAttempt>(cursor.getCount());
        while(cursor.moveToNext()) {
          final UIModelAttempt _item;
          final int _tmpAttemptId;
          _tmpAttemptId = cursor.getInt(_cursorIndexOfAttemptId);
          final int _tmpScore;
          _tmpScore = cursor.getInt(_cursorIndexOfScore);
          final int _tmpCreated;
          // created is read with getInt here, unlike the long read of created in getSavedAttempts.
          _tmpCreated = cursor.getInt(_cursorIndexOfCreated);
          final String _tmpClassTitle;
          // Every text column is null-checked because an INNER JOIN only guarantees the row
          // exists, not that its text columns are non-null.
          if (cursor.isNull(_cursorIndexOfClassTitle)) {
            _tmpClassTitle = null;
          } else {
            _tmpClassTitle = cursor.getString(_cursorIndexOfClassTitle);
          }
          final String _tmpUsername;
          if (cursor.isNull(_cursorIndexOfUserName)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = cursor.getString(_cursorIndexOfUserName);
          }
          final String _tmpPackageTitle;
          if (cursor.isNull(_cursorIndexOfPackageTitle)) {
            _tmpPackageTitle = null;
          } else {
            _tmpPackageTitle = cursor.getString(_cursorIndexOfPackageTitle);
          }
          final String _tmpActivityTitle;
          if (cursor.isNull(_cursorIndexOfActivityTitle)) {
            _tmpActivityTitle = null;
          } else {
            _tmpActivityTitle = cursor.getString(_cursorIndexOfActivityTitle);
          }
          final String _tmpModuleTitle;
          if (cursor.isNull(_cursorIndexOfModuleTitle)) {
            _tmpModuleTitle = null;
          } else {
            _tmpModuleTitle = cursor.getString(_cursorIndexOfModuleTitle);
          }
          final String _tmpSkillTitle;
          if (cursor.isNull(_cursorIndexOfSkillTitle)) {
            _tmpSkillTitle = null;
          } else {
            _tmpSkillTitle = cursor.getString(_cursorIndexOfSkillTitle);
          }
          // Constructor order differs from column order: class title comes before created, and
          // module title comes before activity title.
          _item = new UIModelAttempt(_tmpAttemptId,_tmpScore,_tmpClassTitle,_tmpCreated,_tmpUsername,_tmpPackageTitle,_tmpModuleTitle,_tmpActivityTitle,_tmpSkillTitle);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Same as getPaginatedAttempts but labels each attempt with the student row from
  // individual_teacher_class_student instead of a class item.
  @Override
  public PagingSource<Integer, UIModelIndividualTeacherAttempt> getPaginatedAttemptsAsIndividualTeacher() {
    // Position 3 is the embedded class name column, even though the local below calls it a full
    // name; an attempt appears once per matching student row for its user.
    final String _sql = "SELECT attempts.attempt_id,attempts.score,attempts.created,individual_teacher_class_student.emb_class_student_name,user_attempts.username,user_packages.packageTitle,activities.activity_title,modules.module_title,skilltypes.title FROM attempts "
            + "INNER JOIN activities ON attempts.activity_id = activities.id "
            + "INNER JOIN modules ON activities.module_id = modules.id "
            + "INNER JOIN skillTypes ON activities.skill_type_id = skilltypes.id "
            + "INNER JOIN user_packages ON modules.package_id = user_packages.id "
            + "INNER JOIN user_attempts ON attempts.user_id = user_attempts.id "
            + "INNER JOIN individual_teacher_class_student ON attempts.user_id = individual_teacher_class_student.user_id "
            + "ORDER BY attempts.created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Invalidates on the same six shared tables plus individual_teacher_class_student.
    return new LimitOffsetPagingSource<UIModelIndividualTeacherAttempt>(_statement, __db, "attempts","activities","modules","skillTypes","user_packages","user_attempts","individual_teacher_class_student") {
      @Override
      protected List<UIModelIndividualTeacherAttempt> convertRows(Cursor cursor) {
        final int _cursorIndexOfAttemptId = 0;
        final int _cursorIndexOfScore = 1;
        final int _cursorIndexOfCreated = 2;
        // Reads column 3, emb_class_student_name, into _tmpFullName.
        final int _cursorIndexOfFullName = 3;
        final int _cursorIndexOfUserName = 4;
        final int _cursorIndexOfPackageTitle = 5;
        final int _cursorIndexOfActivityTitle = 6;
        final int _cursorIndexOfModuleTitle = 7;
        final int _cursorIndexOfSkillTitle = 8;
        final List<UIModelIndividualTeacherAttempt> _result = new ArrayList<UIModelIndividualTeacherAttempt>(cursor.getCount());
        while(cursor.moveToNext()) {
          final UIModelIndividualTeacherAttempt _item;
          final int _tmpAttemptId;
          _tmpAttemptId = cursor.getInt(_cursorIndexOfAttemptId);
          final int _tmpScore;
          _tmpScore = cursor.getInt(_cursorIndexOfScore);
          final int _tmpCreated;
          _tmpCreated = cursor.getInt(_cursorIndexOfCreated);
          final String _tmpFullName;
          if (cursor.isNull(_cursorIndexOfFullName)) {
            _tmpFullName = null;
          } else {
            _tmpFullName = cursor.getString(_cursorIndexOfFullName);
          }
          final String _tmpUsername;
          if (cursor.isNull(_cursorIndexOfUserName)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = cursor.getString(_cursorIndexOfUserName);
          }
          final String _tmpPackageTitle;
          if (cursor.isNull(_cursorIndexOfPackageTitle)) {
            _tmpPackageTitle = null;
          } else {
            _tmpPackageTitle = cursor.getString(_cursorIndexOfPackageTitle);
          }
          final String _tmpActivityTitle;
          if (cursor.isNull(_cursorIndexOfActivityTitle)) {
            _tmpActivityTitle = null;
          } else {
            _tmpActivityTitle = cursor.getString(_cursorIndexOfActivityTitle);
          }
          final String _tmpModuleTitle;
          if (cursor.isNull(_cursorIndexOfModuleTitle)) {
            _tmpModuleTitle = null;
          } else {
            _tmpModuleTitle = cursor.getString(_cursorIndexOfModuleTitle);
          }
          final String _tmpSkillTitle;
          if (cursor.isNull(_cursorIndexOfSkillTitle)) {
            _tmpSkillTitle = null;
          } else {
            _tmpSkillTitle = cursor.getString(_cursorIndexOfSkillTitle);
          }
          // The class name value goes to the third constructor argument, with module title again
          // before activity title.
          _item = new UIModelIndividualTeacherAttempt(_tmpAttemptId,_tmpScore,_tmpFullName,_tmpCreated,_tmpUsername,_tmpPackageTitle,_tmpModuleTitle,_tmpActivityTitle,_tmpSkillTitle);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Member variant with no class join, so there are only eight columns and an attempt appears at
  // most once per matching user_attempts row.
  @Override
  public PagingSource<Integer, UIModelMemberAttempt> getPaginatedAttemptsAsMember() {
    // Without a class column, username moves to position 3 and every later index shifts down by
    // one from the other paged queries.
    final String _sql = "SELECT attempts.attempt_id,attempts.score,attempts.created,user_attempts.username,user_packages.packageTitle,activities.activity_title,modules.module_title,skilltypes.title FROM attempts "
            + "INNER JOIN activities ON attempts.activity_id = activities.id "
            + "INNER JOIN modules ON activities.module_id = modules.id "
            + "INNER JOIN skillTypes ON activities.skill_type_id = skilltypes.id "
            + "INNER JOIN user_packages ON modules.package_id = user_packages.id "
            + "INNER JOIN user_attempts ON attempts.user_id = user_attempts.id "
            + "ORDER BY attempts.created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Six tables are watched, one fewer than the class-based variants.
    return new LimitOffsetPagingSource<UIModelMemberAttempt>(_statement, __db, "attempts","activities","modules","skillTypes","user_packages","user_attempts") {
      @Override
      protected List<UIModelMemberAttempt> convertRows(Cursor cursor) {
        final int _cursorIndexOfAttemptId = 0;
        final int _cursorIndexOfScore = 1;
        final int _cursorIndexOfCreated = 2;
        final int _cursorIndexOfUserName = 3;
        final int _cursorIndexOfPackageTitle = 4;
        final int _cursorIndexOfActivityTitle = 5;
        final int _cursorIndexOfModuleTitle = 6;
        final int _cursorIndexOfSkillTitle = 7;
        final List<UIModelMemberAttempt> _result = new ArrayList<UIModelMemberAttempt>(cursor.getCount());
        while(cursor.moveToNext()) {
          final UIModelMemberAttempt _item;
          final int _tmpAttemptId;
          _tmpAttemptId = cursor.getInt(_cursorIndexOfAttemptId);
          final int _tmpScore;
          _tmpScore = cursor.getInt(_cursorIndexOfScore);
          final int _tmpCreated;
          _tmpCreated = cursor.getInt(_cursorIndexOfCreated);
          final String _tmpUsername;
          if (cursor.isNull(_cursorIndexOfUserName)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = cursor.getString(_cursorIndexOfUserName);
          }
          final String _tmpPackageTitle;
          if (cursor.isNull(_cursorIndexOfPackageTitle)) {
            _tmpPackageTitle = null;
          } else {
            _tmpPackageTitle = cursor.getString(_cursorIndexOfPackageTitle);
          }
          final String _tmpActivityTitle;
          if (cursor.isNull(_cursorIndexOfActivityTitle)) {
            _tmpActivityTitle = null;
          } else {
            _tmpActivityTitle = cursor.getString(_cursorIndexOfActivityTitle);
          }
          final String _tmpModuleTitle;
          if (cursor.isNull(_cursorIndexOfModuleTitle)) {
            _tmpModuleTitle = null;
          } else {
            _tmpModuleTitle = cursor.getString(_cursorIndexOfModuleTitle);
          }
          final String _tmpSkillTitle;
          if (cursor.isNull(_cursorIndexOfSkillTitle)) {
            _tmpSkillTitle = null;
          } else {
            _tmpSkillTitle = cursor.getString(_cursorIndexOfSkillTitle);
          }
          // Constructor order is id, score, created, username, package, module, activity, skill,
          // with module and activity swapped relative to the SELECT list.
          _item = new UIModelMemberAttempt(_tmpAttemptId,_tmpScore,_tmpCreated,_tmpUsername,_tmpPackageTitle,_tmpModuleTitle,_tmpActivityTitle,_tmpSkillTitle);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Emits the user_id of every attempt row, re-emitting when attempts changes; duplicates are
  // kept, so three attempts by one user give that id three times.
  @Override
  public Observable<List<Integer>> getUserIdsFromAttempts() {
    // No DISTINCT and no ORDER BY, so the list has one entry per attempt in whatever order SQLite
    // returns.
    final String _sql = "SELECT user_id FROM attempts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"attempts"}, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // A NULL user_id becomes a null element in the list instead of 0.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Exposes the stored average as LiveData that updates whenever average_score_attempts changes.
  @Override
  public LiveData<Double> getAverageFromAttempts() {
    // The query has no ORDER BY or LIMIT, and only the first row is read below, so with several
    // rows the value shown is whichever row SQLite returns first.
    final String _sql = "SELECT avg FROM average_score_attempts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData runs the callable off the main thread while the LiveData is active and again
    // after each change to the listed table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"average_score_attempts"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          // moveToFirst returns false for an empty table, which yields null; a stored NULL avg
          // also yields null.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the LiveData's callable is collected, so the statement stays
      // valid for every re-query before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because none of the queries above need type converters; every value maps
  // to a primitive, String or boxed number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
