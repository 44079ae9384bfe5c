/*
 * Implements the Room data-access methods for the `offline_package` table: saving a package row,
 * deleting one by id, and watching one by id as LiveData. All three use the single RoomDatabase
 * passed to the constructor. The insert and delete statements are built once in the constructor
 * and reused on every call. Each write runs in its own transaction. The read is tied to the
 * table's invalidation tracker, so writes made through this database re-run it.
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

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage.OfflinePackage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflinePackageDao_Impl implements OfflinePackageDao {
  private final RoomDatabase __db;

  // Binds one OfflinePackage into an INSERT OR REPLACE, so saving a package whose packageId
  // already exists overwrites that row instead of failing.
  private final EntityInsertionAdapter<OfflinePackage> __insertionAdapterOfOfflinePackage;

  // One compiled DELETE statement shared across calls; every acquire must be matched by a release,
  // or later calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOfflinePackage;

  public OfflinePackageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflinePackage = new EntityInsertionAdapter<OfflinePackage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `offline_package` (`packageId`,`checksum`,`filesize`,`iv`,`version`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflinePackage value) {
        // Bind positions must follow the column list in createQuery: 1 packageId, 2 checksum, 3
        // filesize, 4 iv, 5 version.
        stmt.bindLong(1, value.getPackageId());
        // Nullable string fields are written as SQL NULL rather than passing null to bindString.
        if (value.getChecksum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChecksum());
        }
        stmt.bindLong(3, value.getFileSize());
        if (value.getIv() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIv());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVersion());
        }
      }
    };
    this.__preparedStmtOfDeleteOfflinePackage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline_package WHERE packageId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplace(final OfflinePackage offlinePackage) {
    // Blocking DAO calls must not run inside a suspending (coroutine) transaction; Room checks
    // that here before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the cached INSERT OR REPLACE with this package's values bound.
      __insertionAdapterOfOfflinePackage.insert(offlinePackage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOfflinePackage(final int id) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction starts; the acquired statement is handed back in the
    // finally block even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfflinePackage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // An id with no matching row deletes zero rows and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOfflinePackage.release(_stmt);
    }
  }

  @Override
  public LiveData<OfflinePackage> getOfflinePackageDetails(final int id) {
    final String _sql = "SELECT * FROM offline_package WHERE packageId= ?";
    // Takes a pooled query with room for one argument, the package id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The LiveData re-runs the callable whenever `offline_package` is marked changed, for example
    // after insertOrReplace or deleteOfflinePackage; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"offline_package"}, false, new Callable<OfflinePackage>() {
      @Override
      public OfflinePackage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so a renamed column fails here with an
          // exception rather than returning wrong data.
          final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
          final int _cursorIndexOfIv = CursorUtil.getColumnIndexOrThrow(_cursor, "iv");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final OfflinePackage _result;
          // Only the first row is read. If no package has this id, the LiveData emits null instead
          // of an error.
          if (_cursor.moveToFirst()) {
            final int _tmpPackageId;
            _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
            final String _tmpChecksum;
            if (_cursor.isNull(_cursorIndexOfChecksum)) {
              _tmpChecksum = null;
            } else {
              _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            }
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final String _tmpIv;
            if (_cursor.isNull(_cursorIndexOfIv)) {
              _tmpIv = null;
            } else {
              _tmpIv = _cursor.getString(_cursorIndexOfIv);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            _result = new OfflinePackage(_tmpPackageId,_tmpChecksum,_tmpFileSize,_tmpIv,_tmpVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is garbage-collected, because the
        // LiveData may run it many times.
        _statement.release();
      }
    });
  }

  // The entity needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
