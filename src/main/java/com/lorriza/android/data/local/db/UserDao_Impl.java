/*
 * Reads and writes the User table through Room. Each write method binds either a whole User or
 * separate arguments into a SQL statement and runs it in its own transaction. getUser returns a
 * LiveData that re-runs its query whenever the table changes. The INSERT and the full UPDATE both
 * fill their first nine places through bindUser, so the two statements must list their columns in
 * the same order. Statements are compiled once for each DAO and reused through acquire and
 * release, and each method releases its statement in a finally block so that a failed write still
 * returns it.
 */
package com.lorriza.android.data.local.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorriza.android.data.local.roomModels.userService.User;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.Country;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.Role;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The User table holds the signed-in user only: login writes the row and logout clears the table.
 * The embedded Role and Country are stored as plain columns of the same row (title; id, name,
 * iso_code).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Every statement, transaction and invalidation tracker used below comes from this one database.
  private final RoomDatabase __db;

  // Used by insertUser. With INSERT OR REPLACE, a new row that clashes with an existing key makes
  // SQLite delete the old row and store this one, so the insert does not fail.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // Serves the five-argument updateUser. acquire hands out a fresh statement when the shared one
  // is already in use, so callers running at the same time never bind into the same object.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUsers;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes places 1 to 9 for bindUser. Reordering it means changing bindUser
        // and the UPDATE below to match.
        return "INSERT OR REPLACE INTO `User` (`userId`,`userName`,`email`,`fullName`,`resetPassword`,`title`,`id`,`name`,`iso_code`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        bindUser(stmt, value);
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Matched on the primary key: the row of this userId gets every column of the given user.
        return "UPDATE OR REPLACE `User` SET `userId` = ?,`userName` = ?,`email` = ?,`fullName` = ?,`resetPassword` = ?,`title` = ?,`id` = ?,`name` = ?,`iso_code` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        bindUser(stmt, value);
        // Place 10 is the WHERE key. It is the same userId that was bound at place 1, so the row
        // keeps its key: a User with userId 7 rewrites only the row whose userId is 7.
        stmt.bindLong(10, value.getUserId());
      }
    };
    this.__preparedStmtOfUpdateUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The profile edit: full name, the country's name and ISO code, and the email.
        final String _query = "UPDATE User SET fullName = ?, name = ?, iso_code = ?, email = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
  }

  /**
   * Binds places 1 to 9 in the column order of the INSERT above.
   */
  private static void bindUser(SupportSQLiteStatement stmt, User value) {
    stmt.bindLong(1, value.getUserId());
    if (value.getUserName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getUserName());
    }
    if (value.getEmail() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getEmail());
    }
    if (value.getFullName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getFullName());
    }
    final int _tmp;
    // Booleans are stored as integers, true as 1 and false as 0. getUser reads any nonzero value
    // back as true.
    _tmp = value.getResetPassword() ? 1 : 0;
    stmt.bindLong(5, _tmp);
    final Role _tmpRole = value.getRole();
    // A missing role and a role with no title both store NULL, so a read cannot tell them apart.
    // getUser always builds a Role, which then has a null title.
    if (_tmpRole != null && _tmpRole.getTitle() != null) {
      stmt.bindString(6, _tmpRole.getTitle());
    } else {
      stmt.bindNull(6);
    }
    final Country _tmpCountry = value.getCountry();
    // Without a country, all three country columns are NULL. getUser still builds a Country from
    // them, so a user saved with a null country reads back with a Country whose name and ISO code
    // are null.
    if (_tmpCountry != null) {
      stmt.bindLong(7, _tmpCountry.getId());
      if (_tmpCountry.getName() == null) {
        stmt.bindNull(8);
      } else {
        stmt.bindString(8, _tmpCountry.getName());
      }
      if (_tmpCountry.getIso_code() == null) {
        stmt.bindNull(9);
      } else {
        stmt.bindString(9, _tmpCountry.getIso_code());
      }
    } else {
      stmt.bindNull(7);
      stmt.bindNull(8);
      stmt.bindNull(9);
    }
  }

  @Override
  public void updateUser(final User user) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When no row has this userId nothing is written.
      __updateAdapterOfUser.handle(user);
      // Without this mark, endTransaction rolls the write back. That is what happens when handle
      // throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUser(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Arguments come as the repository passes them: user id, full name, country name, country ISO
   * code, email.
   */
  @Override
  public void updateUser(final int userId, final String fullName, final String countryName,
      final String countryIsoCode, final String email) {
    __db.assertNotSuspendingTransaction();
    // Places follow the SQL, not the parameter list. For example, updateUser(7, "N", "C", "CC",
    // "E") binds the four strings to places 1 to 4 and binds 7 to place 5.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUser.acquire();
    int _argIndex = 1;
    // A null argument writes NULL into its column rather than leaving the old value there.
    if (fullName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fullName);
    }
    _argIndex = 2;
    if (countryName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, countryName);
    }
    _argIndex = 3;
    if (countryIsoCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, countryIsoCode);
    }
    _argIndex = 4;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so it returns to the shared slot even when
      // the update throws.
      __preparedStmtOfUpdateUser.release(_stmt);
    }
  }

  @Override
  public void deleteAllUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUsers.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement. The write marks the User table as changed, so
      // observers of getUser re-query.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUsers.release(_stmt);
    }
  }

  @Override
  public LiveData<User> getUser() {
    final String _sql = "SELECT * FROM User";
    // Takes no arguments. This query object is kept for as long as the LiveData's callable lives
    // and is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs whenever the User table is written. Emits null while the table is empty.
    return __db.getInvalidationTracker().createLiveData(new String[]{"User"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Runs on every re-query. A new cursor is opened each time and closed in finally, even
        // when a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so the column order of SELECT * does not matter. A
          // column missing from the table makes the lookup throw.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfResetPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "resetPassword");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "iso_code");
          final User _result;
          // Only the first row is read.
          if(_cursor.moveToFirst()) {
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final boolean _tmpResetPassword;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfResetPassword);
            _tmpResetPassword = _tmp != 0;
            final Role _tmpRole;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _tmpRole = new Role(_tmpTitle);
            final Country _tmpCountry;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIsoCode;
            if (_cursor.isNull(_cursorIndexOfIsoCode)) {
              _tmpIsoCode = null;
            } else {
              _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode);
            }
            _tmpCountry = new Country(_tmpId,_tmpName,_tmpIsoCode);
            _result = new User(_tmpUserId,_tmpUserName,_tmpEmail,_tmpFullName,_tmpRole,_tmpCountry,_tmpResetPassword);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every re-query reuses _statement, so it goes back to Room's pool only when the callable
        // itself is collected.
        _statement.release();
      }
    });
  }

  // Empty because Role and Country are turned into columns by hand above, not through type
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
