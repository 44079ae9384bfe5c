/*
 * Implements the Room methods for the `remote_keys` table: saving a key, clearing the table, and
 * reading one key by pageKey as an RxJava Single. The insert and delete statements are prepared
 * once in the constructor on the shared database. Each write runs in its own transaction. The
 * lookup runs its query only when the Single is subscribed. It reports a missing row as an error,
 * not as a value.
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

import com.lorriza.android.data.local.roomModels.packageService.RemoteKey;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteKeyDao_Impl implements RemoteKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RemoteKey> __insertionAdapterOfRemoteKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRemoteKeys;

  public RemoteKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemoteKey = new EntityInsertionAdapter<RemoteKey>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound pageId of 0 into NULL, so a key with pageId 0 is stored with a NULL
        // pageId instead of the number 0.
        return "INSERT OR REPLACE INTO `remote_keys` (`pageId`,`pageKey`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteKey value) {
        // pageId is written as a number, while the nullable Integer pageKey becomes SQL NULL when
        // it is absent.
        stmt.bindLong(1, value.getPageId());
        if (value.getPageKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPageKey());
        }
      }
    };
    this.__preparedStmtOfDeleteRemoteKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM remote_keys";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplaceRemoteKey(final RemoteKey remoteKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE overwrites a row whose key conflicts with the new one.
      __insertionAdapterOfRemoteKey.insert(remoteKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRemoteKeys() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released in finally after it ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemoteKeys.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRemoteKeys.release(_stmt);
    }
  }

  @Override
  public Single<RemoteKey> remoteKeyByQuerySingle(final int pageKey) {
    final String _sql = "SELECT * FROM remote_keys WHERE pageKey=?";
    // The pageKey argument is bound once here, and each subscription reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageKey);
    // RxRoom runs the callable on each subscription and emits its result as the Single's value.
    return RxRoom.createSingle(new Callable<RemoteKey>() {
      @Override
      public RemoteKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfPageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "pageKey");
          final RemoteKey _result;
          // Only the first matching row is read, even if several rows share the pageKey.
          if(_cursor.moveToFirst()) {
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final Integer _tmpPageKey;
            if (_cursor.isNull(_cursorIndexOfPageKey)) {
              _tmpPageKey = null;
            } else {
              _tmpPageKey = _cursor.getInt(_cursorIndexOfPageKey);
            }
            _result = new RemoteKey(_tmpPageId,_tmpPageKey);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing row becomes EmptyResultSetException. For
          // pageKey 3 with no stored row, the subscriber gets onError with the SQL in the message.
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
        // Returns the pooled query only when the callable is garbage-collected, since every
        // subscription reuses it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
