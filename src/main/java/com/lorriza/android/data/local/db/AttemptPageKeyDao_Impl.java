/*
 * Implements AttemptPageKeyDao on a RoomDatabase. Writes go through a reused INSERT OR REPLACE on
 * attempts_remote_keys and a shared DELETE, each in its own transaction. The lookup by pageKey is
 * wrapped in an RxJava Single that reads at most the first matching row and turns an empty result
 * into an EmptyResultSetException. The insert and the lookup map the same two columns, pageId and
 * pageKey.
 */
package com.lorriza.android.data.local.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorriza.android.data.local.roomModels.packageService.attempts.AttemptsRemoteKeys;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AttemptPageKeyDao_Impl implements AttemptPageKeyDao {
  private final RoomDatabase __db;

  // Reuses one compiled insert statement, binding pageId and pageKey for each key stored.
  private final EntityInsertionAdapter<AttemptsRemoteKeys> __insertionAdapterOfAttemptsRemoteKeys;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAttemptRemoteKeys;

  public AttemptPageKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttemptsRemoteKeys = new EntityInsertionAdapter<AttemptsRemoteKeys>(__db) {
      @Override
      public String createQuery() {
        // A pageId of 0 is stored as NULL, so SQLite assigns the next id. Keys built with the
        // one-argument constructor all carry pageId 1 and replace each other.
        return "INSERT OR REPLACE INTO `attempts_remote_keys` (`pageId`,`pageKey`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttemptsRemoteKeys value) {
        stmt.bindLong(1, value.getPageId());
        // pageKey is an Integer, and a null one is stored as SQL NULL; such a row never matches
        // the pageKey=? lookup, because NULL compares unequal to everything.
        if (value.getPageKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPageKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAttemptRemoteKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM attempts_remote_keys";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplaceAttemptRemoteKey(final AttemptsRemoteKeys attemptsRemoteKeys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One key row per call; an existing row with the same pageId is replaced, not duplicated.
      __insertionAdapterOfAttemptsRemoteKeys.insert(attemptsRemoteKeys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAttemptRemoteKeys() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttemptRemoteKeys.acquire();
    __db.beginTransaction();
    try {
      // Removes every key, so the next lookup for any pageKey fails with EmptyResultSetException
      // until a key is inserted again.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAttemptRemoteKeys.release(_stmt);
    }
  }

  @Override
  public Single<AttemptsRemoteKeys> attemptRemoteKeyByQuerySingle(final int pageKey) {
    final String _sql = "SELECT * FROM attempts_remote_keys WHERE pageKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here, so every subscription re-runs the query with this same pageKey.
    _statement.bindLong(_argIndex, pageKey);
    // The query runs on each subscription, not when this method is called.
    return RxRoom.createSingle(new Callable<AttemptsRemoteKeys>() {
      @Override
      public AttemptsRemoteKeys call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfPageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "pageKey");
          final AttemptsRemoteKeys _result;
          // Only the first row is read; if several rows share the pageKey, the order SQLite
          // returns them in decides which one is used.
          if(_cursor.moveToFirst()) {
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final Integer _tmpPageKey;
            if (_cursor.isNull(_cursorIndexOfPageKey)) {
              _tmpPageKey = null;
            } else {
              _tmpPageKey = _cursor.getInt(_cursorIndexOfPageKey);
            }
            _result = new AttemptsRemoteKeys(_tmpPageId,_tmpPageKey);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result becomes an error for the subscriber.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to its pool only when the callable is collected, because every
        // subscription reuses it.
        _statement.release();
      }
    });
  }

  // Empty, because both columns map to plain integers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
