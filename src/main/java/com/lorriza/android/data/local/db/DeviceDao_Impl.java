/*
 * Implements DeviceDao on top of the Room database. Each write runs synchronously on the caller's
 * thread inside its own transaction, after a check that it is not inside a suspending transaction.
 * The two reads return before any query runs: a LiveData that re-queries whenever the Device table
 * changes, and a Single that queries on each subscription. The insert adapter and the delete-by-id
 * statement are prepared once per DAO and shared. The sync statement is compiled on every call
 * because its placeholder count follows the list size.
 */
package com.lorriza.android.data.local.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorriza.android.data.local.roomModels.userService.Device;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  // Every statement runs against this database, which also supplies the transactions and the
  // invalidation tracker that drives getDeviceList.
  private final RoomDatabase __db;

  // Built once in the constructor. Its INSERT OR REPLACE text gives the REPLACE conflict strategy
  // declared on insertAll: when an id is already stored, the old row is removed and the new one is
  // written.
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  // One compiled DELETE shared by every call. It is lent out with acquire and must come back with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceByID;

  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in createQuery fixes the bind indexes below: 1 id, 2 name, 3 uuid, 4
    // operatingSystem, 5 model, 6 symmetricKey.
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Device` (`id`,`name`,`uuid`,`operatingSystem`,`model`,`symmetricKey`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        // A null id is stored as NULL, so SQLite gives the row the next free id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Each string field is bound either as NULL or as text. For example, a device whose model
        // is null writes NULL into column 5.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        if (value.getOperatingSystem() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOperatingSystem());
        }
        if (value.getModel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModel());
        }
        if (value.getSymmetricKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSymmetricKey());
        }
      }
    };
    this.__preparedStmtOfDeleteDeviceByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Device WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Device> devices) {
    // Room's guard against a blocking call made from inside a suspending transaction; it runs
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If any single insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every device in the list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevice.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDeviceByID(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceByID.acquire();
    int _argIndex = 1;
    // The id fills the only placeholder. An id that matches no row deletes nothing and raises no
    // error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in the finally block, so the shared statement is returned even when the
      // delete throws.
      __preparedStmtOfDeleteDeviceByID.release(_stmt);
    }
  }

  @Override
  public void syncDevices(final List<Integer> idList) {
    __db.assertNotSuspendingTransaction();
    // One placeholder per id. An empty list gives "NOT IN ()", which SQLite accepts and which
    // matches every row, so all devices are deleted.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Device WHERE id NOT IN (");
    // For example, the list [3, 7] gives "DELETE FROM Device WHERE id NOT IN (?,?)", with 3 bound
    // to index 1 and 7 to index 2, so only devices 3 and 7 remain.
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on every call because the SQL text depends on the list size. It is not pooled
    // like the delete-by-id statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : idList) {
      // A null entry binds NULL. Under SQL rules, "id NOT IN (3, NULL)" is never true, so a list
      // that contains a null deletes no rows at all.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Device>> getDeviceList() {
    final String _sql = "SELECT * FROM Device";
    // This statement takes no arguments. It is acquired once and reused for every re-run of the
    // LiveData, and it goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs whenever the Device table is written.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Device"}, false, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        // No cancellation signal is passed, and the cursor is closed in the finally block even if
        // mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop; a missing column
          // throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfOperatingSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingSystem");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfSymmetricKey = CursorUtil.getColumnIndexOrThrow(_cursor, "symmetricKey");
          // Sized from the row count. An empty table yields an empty list, never null.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Device _item;
            final Integer _tmpId;
            // isNull is checked before getInt so that a NULL id becomes a null Integer rather than
            // whatever number getInt returns for NULL.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpOperatingSystem;
            if (_cursor.isNull(_cursorIndexOfOperatingSystem)) {
              _tmpOperatingSystem = null;
            } else {
              _tmpOperatingSystem = _cursor.getString(_cursorIndexOfOperatingSystem);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpSymmetricKey;
            if (_cursor.isNull(_cursorIndexOfSymmetricKey)) {
              _tmpSymmetricKey = null;
            } else {
              _tmpSymmetricKey = _cursor.getString(_cursorIndexOfSymmetricKey);
            }
            // The six values are passed to the Device constructor in table column order.
            _item = new Device(_tmpId,_tmpName,_tmpUuid,_tmpOperatingSystem,_tmpModel,_tmpSymmetricKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The LiveData may re-run the query at any time, so the statement can only go back to the
        // pool once the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public Single<String> getSymmetricKey(final int deviceId) {
    final String _sql = "SELECT symmetricKey FROM Device WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The deviceId is bound now. Every later subscription reuses this bound value.
    _statement.bindLong(_argIndex, deviceId);
    // The query runs on each subscription, not when this method is called.
    return RxRoom.createSingle(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Only the first row is read; since id is the primary key, there is at most one row.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          // A Single cannot emit null: no row, or a NULL key, becomes an error for the subscriber.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only on garbage collection, because each new subscription runs the query again
        // with the same statement.
        _statement.release();
      }
    });
  }

  // DeviceDao needs no type converters. This empty list is what
  // DigiDatabase_Impl.getRequiredTypeConverters records for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
