/*
 * Implements AssignmentDao against a RoomDatabase: insertAll binds each AssignmentExercise into a
 * reused INSERT OR REPLACE statement, deleteAll runs a shared DELETE, and deleteAndInsert wraps
 * the abstract class's delete-then-insert in an outer transaction. getExerciseList maps the rows
 * of AssignmentExercise back into objects through a LiveData that the database's invalidation
 * tracker refreshes. Each write opens its own transaction, and when it runs inside deleteAndInsert
 * that transaction nests in the outer one, so the outer commit decides what is kept.
 */
package com.lorriza.android.data.local.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorriza.android.data.remote.model.packageService.AssignmentExercise;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AssignmentDao_Impl extends AssignmentDao {
  // The database every statement runs on, and the owner of the transactions and of the
  // invalidation tracker used below.
  private final RoomDatabase __db;

  // Reuses one compiled insert statement, binding one exercise at a time; insert(list) runs it for
  // each element.
  private final EntityInsertionAdapter<AssignmentExercise> __insertionAdapterOfAssignmentExercise;

  // The DELETE statement, handed to one deleteAll call at a time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AssignmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssignmentExercise = new EntityInsertionAdapter<AssignmentExercise>(__db) {
      @Override
      public String createQuery() {
        // activityId is the key, so the same exercise listed twice is stored once.
        return "INSERT OR REPLACE INTO `AssignmentExercise` (`title`,`isSelected`,`isHeader`,`moduleName`,`activityId`) VALUES (?,?,?,?,?)";
      }

      // Binds the five values in the order of the INSERT's column list, with SQLite parameter
      // indexes starting at 1.
      @Override
      public void bind(SupportSQLiteStatement stmt, AssignmentExercise value) {
        // A null string has to go through bindNull; title, moduleName and activityId each get this
        // check.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        // SQLite has no boolean type, so isSelected and isHeader are stored as 1 for true and 0
        // for false; the read side turns any nonzero value back into true.
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHeader() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getModuleName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModuleName());
        }
        if (value.getActivityId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActivityId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AssignmentExercise";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<AssignmentExercise> assignmentExercises) {
    // Fails fast when the current thread is inside a suspending transaction on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction, so a failure partway leaves none of it
      // stored; an empty list writes nothing.
      __insertionAdapterOfAssignmentExercise.insert(assignmentExercises);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached; an exception skips that call and the
      // writes are rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsert(final List<AssignmentExercise> assignmentExercises) {
    // The delete and the insert join this outer transaction, so either both are kept or neither.
    __db.beginTransaction();
    try {
      // Runs AssignmentDao's own method, which calls this class's deleteAll and then insertAll.
      super.deleteAndInsert(assignmentExercises);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be released after use, which the finally block does even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AssignmentExercise>> getExerciseList() {
    final String _sql = "SELECT * FROM AssignmentExercise";
    // No arguments to bind; the statement lives as long as the LiveData's callable and is released
    // in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs whenever AssignmentExercise is written, and emits an empty list when it is empty.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AssignmentExercise"}, false, new Callable<List<AssignmentExercise>>() {
      @Override
      public List<AssignmentExercise> call() throws Exception {
        // Runs on each refresh; the cursor is closed in finally whether mapping succeeds or
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a missing column throws instead of being read from
          // the wrong index.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "isHeader");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          // Sized from the row count; an empty table yields an empty list, not null.
          final List<AssignmentExercise> _result = new ArrayList<AssignmentExercise>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AssignmentExercise _item;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            final boolean _tmpIsHeader;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHeader);
            _tmpIsHeader = _tmp_1 != 0;
            final String _tmpModuleName;
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
            }
            final String _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            }
            // Arguments follow the constructor's order: title, isSelected, isHeader, moduleName,
            // activityId.
            _item = new AssignmentExercise(_tmpTitle,_tmpIsSelected,_tmpIsHeader,_tmpModuleName,_tmpActivityId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query statement goes back to its pool only when the callable is garbage collected,
      // because every refresh reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed: every column is a string or an int-backed boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
