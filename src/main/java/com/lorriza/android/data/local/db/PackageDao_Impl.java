/*
 * Keeps a flat local copy of Item records in the SQLite table `items` through Room and reads them
 * back as lists or pages. Each Item's nested Mode, its BookPackage, and that package's
 * PackageLevel and Format are flattened into prefixed columns. insertAll upserts a whole list in
 * one transaction and clearAll empties the table in one transaction. pagingSource, pagingSorted
 * and getAvailablePackages rebuild the nested objects column by column with the same mapping. A
 * column that is added, removed or renamed must therefore change together in the insert SQL, the
 * bind method and all three read mappings.
 */
package com.lorriza.android.data.local.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorriza.android.data.local.roomModels.packageService.BookPackage;
import com.lorriza.android.data.local.roomModels.packageService.Format;
import com.lorriza.android.data.local.roomModels.packageService.Item;
import com.lorriza.android.data.local.roomModels.packageService.Mode;
import com.lorriza.android.data.local.roomModels.packageService.PackageLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PackageDao_Impl implements PackageDao {
  // Database that every statement and query below runs against. It also supplies the transaction
  // calls and the suspending-transaction guard, so the two writers and the blocking reader share
  // its transaction state.
  private final RoomDatabase __db;

  // Holds the upsert SQL and the field-by-field binding for a single Item. insertAll hands it the
  // whole list, and it runs the same statement once per element, rebinding all 38 placeholders for
  // each Item.
  private final EntityInsertionAdapter<Item> __insertionAdapterOfItem;

  // Reusable DELETE statement. clearAll must acquire it before use and release it afterwards;
  // while it is left unreleased, every later acquire compiles a fresh statement instead of handing
  // back this one.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Only defines the two write statements and runs no SQL. Each statement's text is taken from its
  // createQuery when the statement is first acquired.
  public PackageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    __insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // The 38 columns, in order, are the ten plain Item columns at 1 to 10, Mode at 11 and 12,
        // the package's own 22 columns at 13 to 34, its level at 35 and 36, and its format at 37
        // and 38. OR REPLACE means a row that collides with an existing one on a key or unique
        // constraint replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `items` (`id`,`active`,`created`,`createdBy`,`expires`,`modeId`,`modified`,`modifiedBy`,`packageId`,`userId`,`mode_id`,`mode_title`,`book_pkg_id`,`book_pkg_active`,`book_pkg_activityElecs`,`book_pkg_authors`,`book_pkg_categoryId`,`book_pkg_cefId`,`book_pkg_countryId`,`book_pkg_cover`,`book_pkg_coverUrl`,`book_pkg_created`,`book_pkg_createdBy`,`book_pkg_downloadVideos`,`book_pkg_elecs`,`book_pkg_folder`,`book_pkg_formatId`,`book_pkg_isbn`,`book_pkg_levelId`,`book_pkg_modified`,`book_pkg_modifiedBy`,`book_pkg_publisher`,`book_pkg_title`,`book_pkg_version`,`book_pkg_pkg_level_id`,`book_pkg_pkg_level_title`,`book_pkg_format_id`,`book_pkg_format_title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        // Placeholders are 1-based and positional, so index n here must name the n-th column in
        // the list above. Inserting a column in the middle means shifting every later index in
        // this method and in createQuery together.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers turn any
        // nonzero value back into true.
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Non-null int fields are widened to long by bindLong here, and the readers take them back
        // with getInt.
        stmt.bindLong(3, value.getCreated());
        stmt.bindLong(4, value.getCreatedBy());
        // expires is nullable, so SQL NULL is bound explicitly. Passing a null boxed value
        // straight to bindLong would unbox it and throw a NullPointerException.
        if (value.getExpires() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getExpires());
        }
        stmt.bindLong(6, value.getModeId());
        stmt.bindLong(7, value.getModified());
        // modifiedBy is nullable on Item. The package's own modifiedBy at index 31 is bound
        // without a null check.
        if (value.getModifiedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getModifiedBy());
        }
        stmt.bindLong(9, value.getPackageId());
        stmt.bindLong(10, value.getUserId());
        // A null Mode writes NULL into both of its columns. On read, Mode is built without an
        // all-NULL check, so every returned Item carries a non-null Mode object.
        final Mode _tmpMode = value.getMode();
        if (_tmpMode != null) {
          stmt.bindLong(11, _tmpMode.getId());
          if (_tmpMode.getTitle() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpMode.getTitle());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // A null package writes NULL into all 26 columns from 13 to 38. The readers test exactly
        // that all-NULL pattern to decide that an Item has no package.
        final BookPackage _tmpPackage = value.getPackage();
        if (_tmpPackage != null) {
          stmt.bindLong(13, _tmpPackage.getId());
          final int _tmp_1;
          // Same 1/0 encoding as the Item's own active flag, stored in book_pkg_active.
          _tmp_1 = _tmpPackage.getActive() ? 1 : 0;
          stmt.bindLong(14, _tmp_1);
          stmt.bindLong(15, _tmpPackage.getActivityElecs());
          // Nullable package strings follow one pattern: null becomes SQL NULL, and anything else
          // is bound as text. Readers restore null from SQL NULL with an isNull check.
          if (_tmpPackage.getAuthors() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpPackage.getAuthors());
          }
          // categoryId and cefId are nullable numbers, so they get the same null check. The
          // readers restore categoryId as an Integer and cefId as a Long.
          if (_tmpPackage.getCategoryId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpPackage.getCategoryId());
          }
          if (_tmpPackage.getCefId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpPackage.getCefId());
          }
          stmt.bindLong(19, _tmpPackage.getCountryId());
          if (_tmpPackage.getCover() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpPackage.getCover());
          }
          if (_tmpPackage.getCoverUrl() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpPackage.getCoverUrl());
          }
          stmt.bindLong(22, _tmpPackage.getCreated());
          stmt.bindLong(23, _tmpPackage.getCreatedBy());
          final int _tmp_2;
          // downloadVideos uses the same 1/0 encoding, so a row holding 1 is read back as true.
          _tmp_2 = _tmpPackage.getDownloadVideos() ? 1 : 0;
          stmt.bindLong(24, _tmp_2);
          stmt.bindLong(25, _tmpPackage.getElecs());
          if (_tmpPackage.getFolder() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpPackage.getFolder());
          }
          stmt.bindLong(27, _tmpPackage.getFormatId());
          if (_tmpPackage.getIsbn() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpPackage.getIsbn());
          }
          if (_tmpPackage.getLevelId() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmpPackage.getLevelId());
          }
          stmt.bindLong(30, _tmpPackage.getModified());
          stmt.bindLong(31, _tmpPackage.getModifiedBy());
          if (_tmpPackage.getPublisher() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpPackage.getPublisher());
          }
          if (_tmpPackage.getTitle() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpPackage.getTitle());
          }
          if (_tmpPackage.getVersion() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpPackage.getVersion());
          }
          // A null level puts NULL in both level columns. The readers return a null level only
          // when both columns are NULL.
          final PackageLevel _tmpPackageLevel = _tmpPackage.getPackageLevel();
          if (_tmpPackageLevel != null) {
            // The level's own id is nullable, so a level with a null id and a non-null title is
            // stored as NULL and the title. It reads back as a PackageLevel with a null id rather
            // than a null level.
            if (_tmpPackageLevel.getId() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindLong(35, _tmpPackageLevel.getId());
            }
            if (_tmpPackageLevel.getTitle() == null) {
              stmt.bindNull(36);
            } else {
              stmt.bindString(36, _tmpPackageLevel.getTitle());
            }
          } else {
            stmt.bindNull(35);
            stmt.bindNull(36);
          }
          // A null format puts NULL in both format columns. Inside a present package the readers
          // always build a Format, without an all-NULL check.
          final Format _tmpPackageFormat = _tmpPackage.getPackageFormat();
          if (_tmpPackageFormat != null) {
            stmt.bindLong(37, _tmpPackageFormat.getId());
            if (_tmpPackageFormat.getTitle() == null) {
              stmt.bindNull(38);
            } else {
              stmt.bindString(38, _tmpPackageFormat.getTitle());
            }
          } else {
            stmt.bindNull(37);
            stmt.bindNull(38);
          }
        } else {
          // One NULL for each of the 26 package, level and format columns, from 13 to 38. If any
          // of them were left bound to a value, the readers' all-NULL test would fail and they
          // would build a package that was never stored.
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
      }
    };
    // DELETE without a WHERE clause, so every row of items is removed.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM items";
        return _query;
      }
    };
  }

  // Upserts every Item of the list as one unit of work. Either all rows are written or, if any
  // insert throws, none of them remain.
  @Override
  public void insertAll(final List<Item> items) {
    // Room's guard against running this blocking call on a thread that is inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction around the whole list turns many single-row writes into one commit and makes
    // the batch all-or-nothing.
    __db.beginTransaction();
    try {
      // Binds and executes the upsert once per element in list order. If two Items in the list
      // collide on a key, the later one is the row left in the table.
      __insertionAdapterOfItem.insert(items);
      // Must come after the last insert and before endTransaction. Without this call,
      // endTransaction rolls back every row written above.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is always closed. A failed batch is
      // rolled back here.
      __db.endTransaction();
    }
  }

  // Removes all rows in one transaction. The table is empty afterwards whether or not it held
  // anything.
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder before the transaction begins and is returned
    // in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      // Executes the delete. The returned count of removed rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends and inside finally, so the compiled statement
      // goes back to the holder even when the delete throws.
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  // Returns pages of Items whose package title matches searchQuery as a LIKE pattern. Results are
  // sorted by title, and pages are produced lazily as the pager asks for them.
  @Override
  public PagingSource<Integer, Item> pagingSource(final String searchQuery) {
    // The pattern is used exactly as given, so the caller supplies any wildcards. For example,
    // "%gram%" matches "Grammar Plus", because LIKE ignores ASCII letter case by default. Items
    // without a package have a NULL title and never match. The ascending sort uses binary
    // collation, so "Zebra" sorts before "apple".
    final String _sql = "SELECT * FROM items WHERE book_pkg_title LIKE ? ORDER BY book_pkg_title ASC";
    // Pooled query object with room for exactly one bound argument, which is the pattern below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds NULL, and `LIKE NULL` is never true, so the source yields no Items at
    // all.
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    // The query runs a page at a time by adding LIMIT and OFFSET, with integer offsets as page
    // keys. A write to the items table invalidates this source, so the pager must obtain a new one
    // by calling pagingSource again.
    return new LimitOffsetPagingSource<Item>(_statement, __db, "items") {
      // Turns the cursor for one page into Items. The same mapping appears in pagingSorted and
      // getAvailablePackages.
      @Override
      @NonNull
      protected List<Item> convertRows(@NonNull final Cursor cursor) {
        // Columns are looked up by name once per page, not per row. getColumnIndexOrThrow throws
        // if the table lacks any listed column, which happens when the query and the table
        // disagree.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(cursor, "active");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
        final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(cursor, "expires");
        final int _cursorIndexOfModeId = CursorUtil.getColumnIndexOrThrow(cursor, "modeId");
        final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
        final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedBy");
        final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "packageId");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
        final int _cursorIndexOfMode_1 = CursorUtil.getColumnIndexOrThrow(cursor, "mode_id");
        final int _cursorIndexOfMode_2 = CursorUtil.getColumnIndexOrThrow(cursor, "mode_title");
        final int _cursorIndexOfPackage_1 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_id");
        final int _cursorIndexOfPackage_2 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_active");
        final int _cursorIndexOfPackage_3 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_activityElecs");
        final int _cursorIndexOfPackage_4 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_authors");
        final int _cursorIndexOfPackage_5 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_categoryId");
        final int _cursorIndexOfPackage_6 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_cefId");
        final int _cursorIndexOfPackage_7 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_countryId");
        final int _cursorIndexOfPackage_8 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_cover");
        final int _cursorIndexOfPackage_9 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_coverUrl");
        final int _cursorIndexOfPackage_10 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_created");
        final int _cursorIndexOfPackage_11 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_createdBy");
        final int _cursorIndexOfPackage_12 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_downloadVideos");
        final int _cursorIndexOfPackage_13 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_elecs");
        final int _cursorIndexOfPackage_14 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_folder");
        final int _cursorIndexOfPackage_15 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_formatId");
        final int _cursorIndexOfPackage_16 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_isbn");
        final int _cursorIndexOfPackage_17 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_levelId");
        final int _cursorIndexOfPackage_18 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_modified");
        final int _cursorIndexOfPackage_19 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_modifiedBy");
        final int _cursorIndexOfPackage_20 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_publisher");
        final int _cursorIndexOfPackage_21 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_title");
        final int _cursorIndexOfPackage_22 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_version");
        final int _cursorIndexOfPackageLevel_1 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_pkg_level_id");
        final int _cursorIndexOfPackageLevel_2 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_pkg_level_title");
        final int _cursorIndexOfPackageFormat_1 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_format_id");
        final int _cursorIndexOfPackageFormat_2 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_format_title");
        // Sized to the number of rows in this page, so adding Items never grows the backing array.
        final List<Item> _result = new ArrayList<Item>(cursor.getCount());
        // moveToNext moves the cursor onto each row of the page in turn. An empty page leaves the
        // loop unentered and returns an empty list.
        while(cursor.moveToNext()) {
          final Item _item;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final boolean _tmpActive;
          final int _tmp;
          // 0 means false and any other value means true, mirroring the 1/0 written by bind.
          _tmp = cursor.getInt(_cursorIndexOfActive);
          _tmpActive = _tmp != 0;
          final int _tmpCreated;
          _tmpCreated = cursor.getInt(_cursorIndexOfCreated);
          final int _tmpCreatedBy;
          _tmpCreatedBy = cursor.getInt(_cursorIndexOfCreatedBy);
          final Long _tmpExpires;
          // expires is checked for NULL first, so a missing expiry reads back as null rather than
          // a number.
          if (cursor.isNull(_cursorIndexOfExpires)) {
            _tmpExpires = null;
          } else {
            _tmpExpires = cursor.getLong(_cursorIndexOfExpires);
          }
          final int _tmpModeId;
          _tmpModeId = cursor.getInt(_cursorIndexOfModeId);
          final int _tmpModified;
          _tmpModified = cursor.getInt(_cursorIndexOfModified);
          final Long _tmpModifiedBy;
          if (cursor.isNull(_cursorIndexOfModifiedBy)) {
            _tmpModifiedBy = null;
          } else {
            _tmpModifiedBy = cursor.getLong(_cursorIndexOfModifiedBy);
          }
          final int _tmpPackageId;
          _tmpPackageId = cursor.getInt(_cursorIndexOfPackageId);
          final int _tmpUserId;
          _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
          final Mode _tmpMode;
          final int _tmpId_1;
          // The mode id is read without a NULL check.
          _tmpId_1 = cursor.getInt(_cursorIndexOfMode_1);
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfMode_2)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfMode_2);
          }
          // Built for every row, including rows written with a null Mode.
          _tmpMode = new Mode(_tmpId_1,_tmpTitle);
          final BookPackage _tmpPackage;
          // The package is treated as absent only when all 26 package, level and format columns
          // are NULL, which is exactly what bind writes for a null package. A single non-NULL
          // column among them is enough to build a BookPackage.
          if (!(cursor.isNull(_cursorIndexOfPackage_1) && cursor.isNull(_cursorIndexOfPackage_2) && cursor.isNull(_cursorIndexOfPackage_3) && cursor.isNull(_cursorIndexOfPackage_4) && cursor.isNull(_cursorIndexOfPackage_5) && cursor.isNull(_cursorIndexOfPackage_6) && cursor.isNull(_cursorIndexOfPackage_7) && cursor.isNull(_cursorIndexOfPackage_8) && cursor.isNull(_cursorIndexOfPackage_9) && cursor.isNull(_cursorIndexOfPackage_10) && cursor.isNull(_cursorIndexOfPackage_11) && cursor.isNull(_cursorIndexOfPackage_12) && cursor.isNull(_cursorIndexOfPackage_13) && cursor.isNull(_cursorIndexOfPackage_14) && cursor.isNull(_cursorIndexOfPackage_15) && cursor.isNull(_cursorIndexOfPackage_16) && cursor.isNull(_cursorIndexOfPackage_17) && cursor.isNull(_cursorIndexOfPackage_18) && cursor.isNull(_cursorIndexOfPackage_19) && cursor.isNull(_cursorIndexOfPackage_20) && cursor.isNull(_cursorIndexOfPackage_21) && cursor.isNull(_cursorIndexOfPackage_22) && cursor.isNull(_cursorIndexOfPackageLevel_1) && cursor.isNull(_cursorIndexOfPackageLevel_2) && cursor.isNull(_cursorIndexOfPackageFormat_1) && cursor.isNull(_cursorIndexOfPackageFormat_2))) {
            final int _tmpId_2;
            // Non-nullable package fields such as id, countryId and formatId are read with getInt,
            // without a NULL check.
            _tmpId_2 = cursor.getInt(_cursorIndexOfPackage_1);
            final boolean _tmpActive_1;
            final int _tmp_1;
            _tmp_1 = cursor.getInt(_cursorIndexOfPackage_2);
            _tmpActive_1 = _tmp_1 != 0;
            final int _tmpActivityElecs;
            _tmpActivityElecs = cursor.getInt(_cursorIndexOfPackage_3);
            final String _tmpAuthors;
            if (cursor.isNull(_cursorIndexOfPackage_4)) {
              _tmpAuthors = null;
            } else {
              _tmpAuthors = cursor.getString(_cursorIndexOfPackage_4);
            }
            final Integer _tmpCategoryId;
            if (cursor.isNull(_cursorIndexOfPackage_5)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = cursor.getInt(_cursorIndexOfPackage_5);
            }
            final Long _tmpCefId;
            if (cursor.isNull(_cursorIndexOfPackage_6)) {
              _tmpCefId = null;
            } else {
              _tmpCefId = cursor.getLong(_cursorIndexOfPackage_6);
            }
            final int _tmpCountryId;
            _tmpCountryId = cursor.getInt(_cursorIndexOfPackage_7);
            final String _tmpCover;
            if (cursor.isNull(_cursorIndexOfPackage_8)) {
              _tmpCover = null;
            } else {
              _tmpCover = cursor.getString(_cursorIndexOfPackage_8);
            }
            final String _tmpCoverUrl;
            if (cursor.isNull(_cursorIndexOfPackage_9)) {
              _tmpCoverUrl = null;
            } else {
              _tmpCoverUrl = cursor.getString(_cursorIndexOfPackage_9);
            }
            final int _tmpCreated_1;
            _tmpCreated_1 = cursor.getInt(_cursorIndexOfPackage_10);
            final int _tmpCreatedBy_1;
            _tmpCreatedBy_1 = cursor.getInt(_cursorIndexOfPackage_11);
            final boolean _tmpDownloadVideos;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfPackage_12);
            _tmpDownloadVideos = _tmp_2 != 0;
            final int _tmpElecs;
            _tmpElecs = cursor.getInt(_cursorIndexOfPackage_13);
            final String _tmpFolder;
            if (cursor.isNull(_cursorIndexOfPackage_14)) {
              _tmpFolder = null;
            } else {
              _tmpFolder = cursor.getString(_cursorIndexOfPackage_14);
            }
            final int _tmpFormatId;
            _tmpFormatId = cursor.getInt(_cursorIndexOfPackage_15);
            final String _tmpIsbn;
            if (cursor.isNull(_cursorIndexOfPackage_16)) {
              _tmpIsbn = null;
            } else {
              _tmpIsbn = cursor.getString(_cursorIndexOfPackage_16);
            }
            final Integer _tmpLevelId;
            if (cursor.isNull(_cursorIndexOfPackage_17)) {
              _tmpLevelId = null;
            } else {
              _tmpLevelId = cursor.getInt(_cursorIndexOfPackage_17);
            }
            final int _tmpModified_1;
            _tmpModified_1 = cursor.getInt(_cursorIndexOfPackage_18);
            final int _tmpModifiedBy_1;
            _tmpModifiedBy_1 = cursor.getInt(_cursorIndexOfPackage_19);
            final String _tmpPublisher;
            if (cursor.isNull(_cursorIndexOfPackage_20)) {
              _tmpPublisher = null;
            } else {
              _tmpPublisher = cursor.getString(_cursorIndexOfPackage_20);
            }
            final String _tmpTitle_1;
            if (cursor.isNull(_cursorIndexOfPackage_21)) {
              _tmpTitle_1 = null;
            } else {
              _tmpTitle_1 = cursor.getString(_cursorIndexOfPackage_21);
            }
            final String _tmpVersion;
            if (cursor.isNull(_cursorIndexOfPackage_22)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = cursor.getString(_cursorIndexOfPackage_22);
            }
            final PackageLevel _tmpPackageLevel;
            // The level is null only when both of its columns are NULL. A row with only a level
            // title gives a PackageLevel whose id is null.
            if (!(cursor.isNull(_cursorIndexOfPackageLevel_1) && cursor.isNull(_cursorIndexOfPackageLevel_2))) {
              final Integer _tmpId_3;
              if (cursor.isNull(_cursorIndexOfPackageLevel_1)) {
                _tmpId_3 = null;
              } else {
                _tmpId_3 = cursor.getInt(_cursorIndexOfPackageLevel_1);
              }
              final String _tmpTitle_2;
              if (cursor.isNull(_cursorIndexOfPackageLevel_2)) {
                _tmpTitle_2 = null;
              } else {
                _tmpTitle_2 = cursor.getString(_cursorIndexOfPackageLevel_2);
              }
              _tmpPackageLevel = new PackageLevel(_tmpId_3,_tmpTitle_2);
            } else {
              _tmpPackageLevel = null;
            }
            final Format _tmpPackageFormat;
            final int _tmpId_4;
            // The format id is read without a NULL check, and a Format is always attached to a
            // present package.
            _tmpId_4 = cursor.getInt(_cursorIndexOfPackageFormat_1);
            final String _tmpTitle_3;
            if (cursor.isNull(_cursorIndexOfPackageFormat_2)) {
              _tmpTitle_3 = null;
            } else {
              _tmpTitle_3 = cursor.getString(_cursorIndexOfPackageFormat_2);
            }
            _tmpPackageFormat = new Format(_tmpId_4,_tmpTitle_3);
            // The second constructor argument is always passed as null, because none of the 38
            // columns holds it.
            _tmpPackage = new BookPackage(_tmpId_2,null,_tmpPackageLevel,_tmpPackageFormat,_tmpActive_1,_tmpActivityElecs,_tmpAuthors,_tmpCategoryId,_tmpCefId,_tmpCountryId,_tmpCover,_tmpCoverUrl,_tmpCreated_1,_tmpCreatedBy_1,_tmpDownloadVideos,_tmpElecs,_tmpFolder,_tmpFormatId,_tmpIsbn,_tmpLevelId,_tmpModified_1,_tmpModifiedBy_1,_tmpPublisher,_tmpTitle_1,_tmpVersion);
          } else {
            _tmpPackage = null;
          }
          // Argument order follows the Item constructor, not the column order. The nested Mode and
          // package come right after the id.
          _item = new Item(_tmpId,_tmpMode,_tmpPackage,_tmpActive,_tmpCreated,_tmpCreatedBy,_tmpExpires,_tmpModeId,_tmpModified,_tmpModifiedBy,_tmpPackageId,_tmpUserId);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Same title filter as pagingSource, but pages are ordered by expiry, newest first.
  @Override
  public PagingSource<Integer, Item> pagingSorted(final String searchQuery) {
    // SQLite treats NULL as smaller than any number, so with DESC Items whose expires is NULL come
    // last. For example, expiries of 300, NULL and 200 appear as 300, 200, NULL.
    final String _sql = "SELECT * FROM items WHERE book_pkg_title LIKE ? ORDER BY expires DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in pagingSource, a null query binds NULL and the source yields no Items.
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    // The source is invalidated by writes to items in the same way, so a clearAll or insertAll
    // makes the pager request a fresh source.
    return new LimitOffsetPagingSource<Item>(_statement, __db, "items") {
      // Same row-to-Item mapping as pagingSource. Only the ORDER BY of the query differs.
      @Override
      @NonNull
      protected List<Item> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(cursor, "active");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
        final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(cursor, "expires");
        final int _cursorIndexOfModeId = CursorUtil.getColumnIndexOrThrow(cursor, "modeId");
        final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
        final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedBy");
        final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "packageId");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
        final int _cursorIndexOfMode_1 = CursorUtil.getColumnIndexOrThrow(cursor, "mode_id");
        final int _cursorIndexOfMode_2 = CursorUtil.getColumnIndexOrThrow(cursor, "mode_title");
        final int _cursorIndexOfPackage_1 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_id");
        final int _cursorIndexOfPackage_2 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_active");
        final int _cursorIndexOfPackage_3 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_activityElecs");
        final int _cursorIndexOfPackage_4 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_authors");
        final int _cursorIndexOfPackage_5 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_categoryId");
        final int _cursorIndexOfPackage_6 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_cefId");
        final int _cursorIndexOfPackage_7 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_countryId");
        final int _cursorIndexOfPackage_8 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_cover");
        final int _cursorIndexOfPackage_9 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_coverUrl");
        final int _cursorIndexOfPackage_10 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_created");
        final int _cursorIndexOfPackage_11 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_createdBy");
        final int _cursorIndexOfPackage_12 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_downloadVideos");
        final int _cursorIndexOfPackage_13 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_elecs");
        final int _cursorIndexOfPackage_14 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_folder");
        final int _cursorIndexOfPackage_15 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_formatId");
        final int _cursorIndexOfPackage_16 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_isbn");
        final int _cursorIndexOfPackage_17 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_levelId");
        final int _cursorIndexOfPackage_18 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_modified");
        final int _cursorIndexOfPackage_19 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_modifiedBy");
        final int _cursorIndexOfPackage_20 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_publisher");
        final int _cursorIndexOfPackage_21 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_title");
        final int _cursorIndexOfPackage_22 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_version");
        final int _cursorIndexOfPackageLevel_1 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_pkg_level_id");
        final int _cursorIndexOfPackageLevel_2 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_pkg_level_title");
        final int _cursorIndexOfPackageFormat_1 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_format_id");
        final int _cursorIndexOfPackageFormat_2 = CursorUtil.getColumnIndexOrThrow(cursor, "book_pkg_format_title");
        final List<Item> _result = new ArrayList<Item>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Item _item;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final boolean _tmpActive;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfActive);
          _tmpActive = _tmp != 0;
          final int _tmpCreated;
          _tmpCreated = cursor.getInt(_cursorIndexOfCreated);
          final int _tmpCreatedBy;
          _tmpCreatedBy = cursor.getInt(_cursorIndexOfCreatedBy);
          final Long _tmpExpires;
          // The same nullable column that drives the DESC ordering is restored here as a null Long
          // when it is NULL.
          if (cursor.isNull(_cursorIndexOfExpires)) {
            _tmpExpires = null;
          } else {
            _tmpExpires = cursor.getLong(_cursorIndexOfExpires);
          }
          final int _tmpModeId;
          _tmpModeId = cursor.getInt(_cursorIndexOfModeId);
          final int _tmpModified;
          _tmpModified = cursor.getInt(_cursorIndexOfModified);
          final Long _tmpModifiedBy;
          if (cursor.isNull(_cursorIndexOfModifiedBy)) {
            _tmpModifiedBy = null;
          } else {
            _tmpModifiedBy = cursor.getLong(_cursorIndexOfModifiedBy);
          }
          final int _tmpPackageId;
          _tmpPackageId = cursor.getInt(_cursorIndexOfPackageId);
          final int _tmpUserId;
          _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
          final Mode _tmpMode;
          final int _tmpId_1;
          _tmpId_1 = cursor.getInt(_cursorIndexOfMode_1);
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfMode_2)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfMode_2);
          }
          // Mode is built here as well, even when both mode columns are NULL.
          _tmpMode = new Mode(_tmpId_1,_tmpTitle);
          final BookPackage _tmpPackage;
          // Same all-26-NULL test as in pagingSource: a null package written by bind reads back as
          // null.
          if (!(cursor.isNull(_cursorIndexOfPackage_1) && cursor.isNull(_cursorIndexOfPackage_2) && cursor.isNull(_cursorIndexOfPackage_3) && cursor.isNull(_cursorIndexOfPackage_4) && cursor.isNull(_cursorIndexOfPackage_5) && cursor.isNull(_cursorIndexOfPackage_6) && cursor.isNull(_cursorIndexOfPackage_7) && cursor.isNull(_cursorIndexOfPackage_8) && cursor.isNull(_cursorIndexOfPackage_9) && cursor.isNull(_cursorIndexOfPackage_10) && cursor.isNull(_cursorIndexOfPackage_11) && cursor.isNull(_cursorIndexOfPackage_12) && cursor.isNull(_cursorIndexOfPackage_13) && cursor.isNull(_cursorIndexOfPackage_14) && cursor.isNull(_cursorIndexOfPackage_15) && cursor.isNull(_cursorIndexOfPackage_16) && cursor.isNull(_cursorIndexOfPackage_17) && cursor.isNull(_cursorIndexOfPackage_18) && cursor.isNull(_cursorIndexOfPackage_19) && cursor.isNull(_cursorIndexOfPackage_20) && cursor.isNull(_cursorIndexOfPackage_21) && cursor.isNull(_cursorIndexOfPackage_22) && cursor.isNull(_cursorIndexOfPackageLevel_1) && cursor.isNull(_cursorIndexOfPackageLevel_2) && cursor.isNull(_cursorIndexOfPackageFormat_1) && cursor.isNull(_cursorIndexOfPackageFormat_2))) {
            final int _tmpId_2;
            _tmpId_2 = cursor.getInt(_cursorIndexOfPackage_1);
            final boolean _tmpActive_1;
            final int _tmp_1;
            _tmp_1 = cursor.getInt(_cursorIndexOfPackage_2);
            _tmpActive_1 = _tmp_1 != 0;
            final int _tmpActivityElecs;
            _tmpActivityElecs = cursor.getInt(_cursorIndexOfPackage_3);
            final String _tmpAuthors;
            if (cursor.isNull(_cursorIndexOfPackage_4)) {
              _tmpAuthors = null;
            } else {
              _tmpAuthors = cursor.getString(_cursorIndexOfPackage_4);
            }
            final Integer _tmpCategoryId;
            if (cursor.isNull(_cursorIndexOfPackage_5)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = cursor.getInt(_cursorIndexOfPackage_5);
            }
            final Long _tmpCefId;
            if (cursor.isNull(_cursorIndexOfPackage_6)) {
              _tmpCefId = null;
            } else {
              _tmpCefId = cursor.getLong(_cursorIndexOfPackage_6);
            }
            final int _tmpCountryId;
            _tmpCountryId = cursor.getInt(_cursorIndexOfPackage_7);
            final String _tmpCover;
            if (cursor.isNull(_cursorIndexOfPackage_8)) {
              _tmpCover = null;
            } else {
              _tmpCover = cursor.getString(_cursorIndexOfPackage_8);
            }
            final String _tmpCoverUrl;
            if (cursor.isNull(_cursorIndexOfPackage_9)) {
              _tmpCoverUrl = null;
            } else {
              _tmpCoverUrl = cursor.getString(_cursorIndexOfPackage_9);
            }
            final int _tmpCreated_1;
            _tmpCreated_1 = cursor.getInt(_cursorIndexOfPackage_10);
            final int _tmpCreatedBy_1;
            _tmpCreatedBy_1 = cursor.getInt(_cursorIndexOfPackage_11);
            final boolean _tmpDownloadVideos;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfPackage_12);
            _tmpDownloadVideos = _tmp_2 != 0;
            final int _tmpElecs;
            _tmpElecs = cursor.getInt(_cursorIndexOfPackage_13);
            final String _tmpFolder;
            if (cursor.isNull(_cursorIndexOfPackage_14)) {
              _tmpFolder = null;
            } else {
              _tmpFolder = cursor.getString(_cursorIndexOfPackage_14);
            }
            final int _tmpFormatId;
            _tmpFormatId = cursor.getInt(_cursorIndexOfPackage_15);
            final String _tmpIsbn;
            if (cursor.isNull(_cursorIndexOfPackage_16)) {
              _tmpIsbn = null;
            } else {
              _tmpIsbn = cursor.getString(_cursorIndexOfPackage_16);
            }
            final Integer _tmpLevelId;
            if (cursor.isNull(_cursorIndexOfPackage_17)) {
              _tmpLevelId = null;
            } else {
              _tmpLevelId = cursor.getInt(_cursorIndexOfPackage_17);
            }
            final int _tmpModified_1;
            _tmpModified_1 = cursor.getInt(_cursorIndexOfPackage_18);
            final int _tmpModifiedBy_1;
            _tmpModifiedBy_1 = cursor.getInt(_cursorIndexOfPackage_19);
            final String _tmpPublisher;
            if (cursor.isNull(_cursorIndexOfPackage_20)) {
              _tmpPublisher = null;
            } else {
              _tmpPublisher = cursor.getString(_cursorIndexOfPackage_20);
            }
            final String _tmpTitle_1;
            if (cursor.isNull(_cursorIndexOfPackage_21)) {
              _tmpTitle_1 = null;
            } else {
              _tmpTitle_1 = cursor.getString(_cursorIndexOfPackage_21);
            }
            final String _tmpVersion;
            if (cursor.isNull(_cursorIndexOfPackage_22)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = cursor.getString(_cursorIndexOfPackage_22);
            }
            final PackageLevel _tmpPackageLevel;
            // The level is null only if both level columns are NULL.
            if (!(cursor.isNull(_cursorIndexOfPackageLevel_1) && cursor.isNull(_cursorIndexOfPackageLevel_2))) {
              final Integer _tmpId_3;
              if (cursor.isNull(_cursorIndexOfPackageLevel_1)) {
                _tmpId_3 = null;
              } else {
                _tmpId_3 = cursor.getInt(_cursorIndexOfPackageLevel_1);
              }
              final String _tmpTitle_2;
              if (cursor.isNull(_cursorIndexOfPackageLevel_2)) {
                _tmpTitle_2 = null;
              } else {
                _tmpTitle_2 = cursor.getString(_cursorIndexOfPackageLevel_2);
              }
              _tmpPackageLevel = new PackageLevel(_tmpId_3,_tmpTitle_2);
            } else {
              _tmpPackageLevel = null;
            }
            final Format _tmpPackageFormat;
            final int _tmpId_4;
            _tmpId_4 = cursor.getInt(_cursorIndexOfPackageFormat_1);
            final String _tmpTitle_3;
            if (cursor.isNull(_cursorIndexOfPackageFormat_2)) {
              _tmpTitle_3 = null;
            } else {
              _tmpTitle_3 = cursor.getString(_cursorIndexOfPackageFormat_2);
            }
            _tmpPackageFormat = new Format(_tmpId_4,_tmpTitle_3);
            // The second argument is again always null here.
            _tmpPackage = new BookPackage(_tmpId_2,null,_tmpPackageLevel,_tmpPackageFormat,_tmpActive_1,_tmpActivityElecs,_tmpAuthors,_tmpCategoryId,_tmpCefId,_tmpCountryId,_tmpCover,_tmpCoverUrl,_tmpCreated_1,_tmpCreatedBy_1,_tmpDownloadVideos,_tmpElecs,_tmpFolder,_tmpFormatId,_tmpIsbn,_tmpLevelId,_tmpModified_1,_tmpModifiedBy_1,_tmpPublisher,_tmpTitle_1,_tmpVersion);
          } else {
            _tmpPackage = null;
          }
          _item = new Item(_tmpId,_tmpMode,_tmpPackage,_tmpActive,_tmpCreated,_tmpCreatedBy,_tmpExpires,_tmpModeId,_tmpModified,_tmpModifiedBy,_tmpPackageId,_tmpUserId);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Returns every stored Item in one list, loaded immediately on the calling thread. Room rejects
  // this query on the main thread unless the database was built to allow that.
  @Override
  public List<Item> getAvailablePackages() {
    // No WHERE and no ORDER BY, so rows come back in whatever order SQLite yields them, and
    // callers must not rely on that order.
    final String _sql = "SELECT * FROM items";
    // The query has zero arguments, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as the writers: this blocking read must not run on a thread inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query at once. The false flag asks for the cursor itself rather than an in-memory
    // copy, and null means the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
      final int _cursorIndexOfModeId = CursorUtil.getColumnIndexOrThrow(_cursor, "modeId");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mode_id");
      final int _cursorIndexOfMode_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mode_title");
      final int _cursorIndexOfPackage_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_id");
      final int _cursorIndexOfPackage_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_active");
      final int _cursorIndexOfPackage_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_activityElecs");
      final int _cursorIndexOfPackage_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_authors");
      final int _cursorIndexOfPackage_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_categoryId");
      final int _cursorIndexOfPackage_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_cefId");
      final int _cursorIndexOfPackage_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_countryId");
      final int _cursorIndexOfPackage_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_cover");
      final int _cursorIndexOfPackage_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_coverUrl");
      final int _cursorIndexOfPackage_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_created");
      final int _cursorIndexOfPackage_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_createdBy");
      final int _cursorIndexOfPackage_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_downloadVideos");
      final int _cursorIndexOfPackage_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_elecs");
      final int _cursorIndexOfPackage_14 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_folder");
      final int _cursorIndexOfPackage_15 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_formatId");
      final int _cursorIndexOfPackage_16 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_isbn");
      final int _cursorIndexOfPackage_17 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_levelId");
      final int _cursorIndexOfPackage_18 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_modified");
      final int _cursorIndexOfPackage_19 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_modifiedBy");
      final int _cursorIndexOfPackage_20 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_publisher");
      final int _cursorIndexOfPackage_21 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_title");
      final int _cursorIndexOfPackage_22 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_version");
      final int _cursorIndexOfPackageLevel_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_pkg_level_id");
      final int _cursorIndexOfPackageLevel_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_pkg_level_title");
      final int _cursorIndexOfPackageFormat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_format_id");
      final int _cursorIndexOfPackageFormat_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pkg_format_title");
      // Sized to the full row count, since the whole table is read at once. An empty table returns
      // an empty list, never null.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        final int _tmpCreated;
        _tmpCreated = _cursor.getInt(_cursorIndexOfCreated);
        final int _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
        final Long _tmpExpires;
        if (_cursor.isNull(_cursorIndexOfExpires)) {
          _tmpExpires = null;
        } else {
          _tmpExpires = _cursor.getLong(_cursorIndexOfExpires);
        }
        final int _tmpModeId;
        _tmpModeId = _cursor.getInt(_cursorIndexOfModeId);
        final int _tmpModified;
        _tmpModified = _cursor.getInt(_cursorIndexOfModified);
        final Long _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getLong(_cursorIndexOfModifiedBy);
        }
        final int _tmpPackageId;
        _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final Mode _tmpMode;
        final int _tmpId_1;
        _tmpId_1 = _cursor.getInt(_cursorIndexOfMode_1);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfMode_2)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfMode_2);
        }
        _tmpMode = new Mode(_tmpId_1,_tmpTitle);
        final BookPackage _tmpPackage;
        // A row whose 26 package, level and format columns are all NULL gives an Item with a null
        // package.
        if (!(_cursor.isNull(_cursorIndexOfPackage_1) && _cursor.isNull(_cursorIndexOfPackage_2) && _cursor.isNull(_cursorIndexOfPackage_3) && _cursor.isNull(_cursorIndexOfPackage_4) && _cursor.isNull(_cursorIndexOfPackage_5) && _cursor.isNull(_cursorIndexOfPackage_6) && _cursor.isNull(_cursorIndexOfPackage_7) && _cursor.isNull(_cursorIndexOfPackage_8) && _cursor.isNull(_cursorIndexOfPackage_9) && _cursor.isNull(_cursorIndexOfPackage_10) && _cursor.isNull(_cursorIndexOfPackage_11) && _cursor.isNull(_cursorIndexOfPackage_12) && _cursor.isNull(_cursorIndexOfPackage_13) && _cursor.isNull(_cursorIndexOfPackage_14) && _cursor.isNull(_cursorIndexOfPackage_15) && _cursor.isNull(_cursorIndexOfPackage_16) && _cursor.isNull(_cursorIndexOfPackage_17) && _cursor.isNull(_cursorIndexOfPackage_18) && _cursor.isNull(_cursorIndexOfPackage_19) && _cursor.isNull(_cursorIndexOfPackage_20) && _cursor.isNull(_cursorIndexOfPackage_21) && _cursor.isNull(_cursorIndexOfPackage_22) && _cursor.isNull(_cursorIndexOfPackageLevel_1) && _cursor.isNull(_cursorIndexOfPackageLevel_2) && _cursor.isNull(_cursorIndexOfPackageFormat_1) && _cursor.isNull(_cursorIndexOfPackageFormat_2))) {
          final int _tmpId_2;
          _tmpId_2 = _cursor.getInt(_cursorIndexOfPackage_1);
          final boolean _tmpActive_1;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfPackage_2);
          _tmpActive_1 = _tmp_1 != 0;
          final int _tmpActivityElecs;
          _tmpActivityElecs = _cursor.getInt(_cursorIndexOfPackage_3);
          final String _tmpAuthors;
          if (_cursor.isNull(_cursorIndexOfPackage_4)) {
            _tmpAuthors = null;
          } else {
            _tmpAuthors = _cursor.getString(_cursorIndexOfPackage_4);
          }
          final Integer _tmpCategoryId;
          if (_cursor.isNull(_cursorIndexOfPackage_5)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfPackage_5);
          }
          final Long _tmpCefId;
          if (_cursor.isNull(_cursorIndexOfPackage_6)) {
            _tmpCefId = null;
          } else {
            _tmpCefId = _cursor.getLong(_cursorIndexOfPackage_6);
          }
          final int _tmpCountryId;
          _tmpCountryId = _cursor.getInt(_cursorIndexOfPackage_7);
          final String _tmpCover;
          if (_cursor.isNull(_cursorIndexOfPackage_8)) {
            _tmpCover = null;
          } else {
            _tmpCover = _cursor.getString(_cursorIndexOfPackage_8);
          }
          final String _tmpCoverUrl;
          if (_cursor.isNull(_cursorIndexOfPackage_9)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfPackage_9);
          }
          final int _tmpCreated_1;
          _tmpCreated_1 = _cursor.getInt(_cursorIndexOfPackage_10);
          final int _tmpCreatedBy_1;
          _tmpCreatedBy_1 = _cursor.getInt(_cursorIndexOfPackage_11);
          final boolean _tmpDownloadVideos;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfPackage_12);
          _tmpDownloadVideos = _tmp_2 != 0;
          final int _tmpElecs;
          _tmpElecs = _cursor.getInt(_cursorIndexOfPackage_13);
          final String _tmpFolder;
          if (_cursor.isNull(_cursorIndexOfPackage_14)) {
            _tmpFolder = null;
          } else {
            _tmpFolder = _cursor.getString(_cursorIndexOfPackage_14);
          }
          final int _tmpFormatId;
          _tmpFormatId = _cursor.getInt(_cursorIndexOfPackage_15);
          final String _tmpIsbn;
          if (_cursor.isNull(_cursorIndexOfPackage_16)) {
            _tmpIsbn = null;
          } else {
            _tmpIsbn = _cursor.getString(_cursorIndexOfPackage_16);
          }
          final Integer _tmpLevelId;
          if (_cursor.isNull(_cursorIndexOfPackage_17)) {
            _tmpLevelId = null;
          } else {
            _tmpLevelId = _cursor.getInt(_cursorIndexOfPackage_17);
          }
          final int _tmpModified_1;
          _tmpModified_1 = _cursor.getInt(_cursorIndexOfPackage_18);
          final int _tmpModifiedBy_1;
          _tmpModifiedBy_1 = _cursor.getInt(_cursorIndexOfPackage_19);
          final String _tmpPublisher;
          if (_cursor.isNull(_cursorIndexOfPackage_20)) {
            _tmpPublisher = null;
          } else {
            _tmpPublisher = _cursor.getString(_cursorIndexOfPackage_20);
          }
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfPackage_21)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfPackage_21);
          }
          final String _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfPackage_22)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getString(_cursorIndexOfPackage_22);
          }
          final PackageLevel _tmpPackageLevel;
          // A level with only one of its two columns set still produces a PackageLevel.
          if (!(_cursor.isNull(_cursorIndexOfPackageLevel_1) && _cursor.isNull(_cursorIndexOfPackageLevel_2))) {
            final Integer _tmpId_3;
            if (_cursor.isNull(_cursorIndexOfPackageLevel_1)) {
              _tmpId_3 = null;
            } else {
              _tmpId_3 = _cursor.getInt(_cursorIndexOfPackageLevel_1);
            }
            final String _tmpTitle_2;
            if (_cursor.isNull(_cursorIndexOfPackageLevel_2)) {
              _tmpTitle_2 = null;
            } else {
              _tmpTitle_2 = _cursor.getString(_cursorIndexOfPackageLevel_2);
            }
            _tmpPackageLevel = new PackageLevel(_tmpId_3,_tmpTitle_2);
          } else {
            _tmpPackageLevel = null;
          }
          final Format _tmpPackageFormat;
          final int _tmpId_4;
          _tmpId_4 = _cursor.getInt(_cursorIndexOfPackageFormat_1);
          final String _tmpTitle_3;
          if (_cursor.isNull(_cursorIndexOfPackageFormat_2)) {
            _tmpTitle_3 = null;
          } else {
            _tmpTitle_3 = _cursor.getString(_cursorIndexOfPackageFormat_2);
          }
          // The Format is always constructed for a present package.
          _tmpPackageFormat = new Format(_tmpId_4,_tmpTitle_3);
          _tmpPackage = new BookPackage(_tmpId_2,null,_tmpPackageLevel,_tmpPackageFormat,_tmpActive_1,_tmpActivityElecs,_tmpAuthors,_tmpCategoryId,_tmpCefId,_tmpCountryId,_tmpCover,_tmpCoverUrl,_tmpCreated_1,_tmpCreatedBy_1,_tmpDownloadVideos,_tmpElecs,_tmpFolder,_tmpFormatId,_tmpIsbn,_tmpLevelId,_tmpModified_1,_tmpModifiedBy_1,_tmpPublisher,_tmpTitle_1,_tmpVersion);
        } else {
          _tmpPackage = null;
        }
        _item = new Item(_tmpId,_tmpMode,_tmpPackage,_tmpActive,_tmpCreated,_tmpCreatedBy,_tmpExpires,_tmpModeId,_tmpModified,_tmpModifiedBy,_tmpPackageId,_tmpUserId);
        _result.add(_item);
      }
      // Returned from inside try, so the finally block still closes the cursor before the caller
      // receives the list.
      return _result;
    } finally {
      // The cursor is closed first and the pooled statement is released second, whether the
      // mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Room calls this to learn which type converters the DAO needs. It returns an empty list because
  // every column maps to a number or a string directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
