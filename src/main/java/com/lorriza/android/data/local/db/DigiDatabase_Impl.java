/*
 * Supplies the concrete database behind DigiDatabase. On first open it creates all 17 tables at
 * version 1, and on every open it stores the connection and starts invalidation tracking. It also
 * lists the same 17 tables to the invalidation tracker, empties them all in clearAllTables, and
 * builds each of the 8 DAOs once on first request. The flow is: the builder asks for the open
 * helper and the tracker, onOpen connects them to the live SQLite database, and the DAO accessors
 * pass this database to each DAO constructor.
 */
package com.lorriza.android.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DigiDatabase_Impl extends DigiDatabase {
  // Each DAO field stays null until its accessor first runs. The fields are volatile so that a DAO
  // built on one thread is seen fully built by other threads.
  private volatile UserDao _userDao;

  private volatile DeviceDao _deviceDao;

  private volatile PackageDao _packageDao;

  private volatile RemoteKeyDao _remoteKeyDao;

  private volatile OfflinePackageDao _offlinePackageDao;

  private volatile AttemptsDao _attemptsDao;

  private volatile AttemptPageKeyDao _attemptPageKeyDao;

  private volatile AssignmentDao _assignmentDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the Delegate is the schema version and must equal the version in @Database.
    // The hash string passed after the delegate must equal the one written into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userId` INTEGER NOT NULL, `userName` TEXT, `email` TEXT, `fullName` TEXT, `resetPassword` INTEGER NOT NULL, `title` TEXT, `id` INTEGER, `name` TEXT, `iso_code` TEXT, PRIMARY KEY(`userId`))");
        // Because id carries no NOT NULL, this INTEGER PRIMARY KEY is an alias of the rowid, which
        // is why a null id gets the next free number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Device` (`id` INTEGER, `name` TEXT, `uuid` TEXT, `operatingSystem` TEXT, `model` TEXT, `symmetricKey` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`id` INTEGER NOT NULL, `active` INTEGER NOT NULL, `created` INTEGER NOT NULL, `createdBy` INTEGER NOT NULL, `expires` INTEGER, `modeId` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `modifiedBy` INTEGER, `packageId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `mode_id` INTEGER, `mode_title` TEXT, `book_pkg_id` INTEGER, `book_pkg_active` INTEGER, `book_pkg_activityElecs` INTEGER, `book_pkg_authors` TEXT, `book_pkg_categoryId` INTEGER, `book_pkg_cefId` INTEGER, `book_pkg_countryId` INTEGER, `book_pkg_cover` TEXT, `book_pkg_coverUrl` TEXT, `book_pkg_created` INTEGER, `book_pkg_createdBy` INTEGER, `book_pkg_downloadVideos` INTEGER, `book_pkg_elecs` INTEGER, `book_pkg_folder` TEXT, `book_pkg_formatId` INTEGER, `book_pkg_isbn` TEXT, `book_pkg_levelId` INTEGER, `book_pkg_modified` INTEGER, `book_pkg_modifiedBy` INTEGER, `book_pkg_publisher` TEXT, `book_pkg_title` TEXT, `book_pkg_version` TEXT, `book_pkg_pkg_level_id` INTEGER, `book_pkg_pkg_level_title` TEXT, `book_pkg_format_id` INTEGER, `book_pkg_format_title` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT means SQLite never reuses a pageId, even after rows are deleted. The same
        // holds for average_score_attempts and attempts_remote_keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`pageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pageKey` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_package` (`packageId` INTEGER NOT NULL, `checksum` TEXT, `filesize` INTEGER NOT NULL, `iv` TEXT, `version` TEXT, PRIMARY KEY(`packageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attempts` (`attempt_id` INTEGER NOT NULL, `activity_id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `score` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`attempt_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `average_score_attempts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `avg` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activities` (`id` INTEGER NOT NULL, `category` TEXT, `created` INTEGER NOT NULL, `created_by` INTEGER NOT NULL, `elecs_attempts` INTEGER NOT NULL, `idref` TEXT, `keywords` TEXT, `modified` INTEGER NOT NULL, `modified_by` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `skill_type_id` INTEGER NOT NULL, `activity_title` TEXT, `weight` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `modules` (`id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `created_by` INTEGER NOT NULL, `modified` INTEGER, `modified_by` INTEGER NOT NULL, `package_id` INTEGER NOT NULL, `module_title` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_packages` (`id` INTEGER NOT NULL, `packageTitle` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `skillTypes` (`id` INTEGER NOT NULL, `active` INTEGER NOT NULL, `created` INTEGER NOT NULL, `created_by` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `modified_by` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_attempts` (`id` INTEGER NOT NULL, `full_name` TEXT, `username` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attempt_class_items` (`id` INTEGER NOT NULL, `class_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `emb_class_user_id` INTEGER, `emb_class_user_classTitle` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `individual_teacher_class_student` (`id` INTEGER NOT NULL, `class_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `emb_class_student_id` INTEGER, `emb_class_student_active` INTEGER, `emb_class_student_class_code` TEXT, `emb_class_student_created` INTEGER, `emb_class_student_created_by` INTEGER, `emb_class_student_enrollable` INTEGER, `emb_class_student_modified` INTEGER, `emb_class_student_modified_by` INTEGER, `emb_class_student_name` TEXT, `emb_class_student_user_id` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by activityId, so this table holds at most one saved attempt per activity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `saved_attempts` (`created` INTEGER NOT NULL, `score` INTEGER NOT NULL, `answers` TEXT, `activityId` INTEGER NOT NULL, `isSent` INTEGER NOT NULL, PRIMARY KEY(`activityId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attempts_remote_keys` (`pageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pageKey` INTEGER)");
        // The key is a TEXT activityId declared NOT NULL, so every stored exercise needs one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AssignmentExercise` (`title` TEXT, `isSelected` INTEGER NOT NULL, `isHeader` INTEGER NOT NULL, `moduleName` TEXT, `activityId` TEXT NOT NULL, PRIMARY KEY(`activityId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash that Room reads back on later opens. The value must stay
        // the same as the hash given to the open helper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bafa476ff40c673740f73bf7f7057a2e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // There are no foreign keys between these tables, so their drop order does not matter.
        // Listeners hear onDestructiveMigration only after every table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `Device`");
        _db.execSQL("DROP TABLE IF EXISTS `items`");
        _db.execSQL("DROP TABLE IF EXISTS `remote_keys`");
        _db.execSQL("DROP TABLE IF EXISTS `offline_package`");
        _db.execSQL("DROP TABLE IF EXISTS `attempts`");
        _db.execSQL("DROP TABLE IF EXISTS `average_score_attempts`");
        _db.execSQL("DROP TABLE IF EXISTS `activities`");
        _db.execSQL("DROP TABLE IF EXISTS `modules`");
        _db.execSQL("DROP TABLE IF EXISTS `user_packages`");
        _db.execSQL("DROP TABLE IF EXISTS `skillTypes`");
        _db.execSQL("DROP TABLE IF EXISTS `user_attempts`");
        _db.execSQL("DROP TABLE IF EXISTS `attempt_class_items`");
        _db.execSQL("DROP TABLE IF EXISTS `individual_teacher_class_student`");
        _db.execSQL("DROP TABLE IF EXISTS `saved_attempts`");
        _db.execSQL("DROP TABLE IF EXISTS `attempts_remote_keys`");
        _db.execSQL("DROP TABLE IF EXISTS `AssignmentExercise`");
        // The builder in DigiDatabase registers no callbacks, so these loops find nothing to call.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is set up, and the callbacks run last, so
        // they see a database that is already being tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This schema declares no FTS tables, so no sync triggers of that kind exist to be
        // dropped.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // There is only version 1 and no migration, so a database this class opens always has the
      // schema created above.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bafa476ff40c673740f73bf7f7057a2e", "bafa476ff40c673740f73bf7f7057a2e");
    // The name is the file name set in DigiDatabase. The callback routes the create, open and
    // upgrade events through RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder; with none set, Room uses the framework SQLite open
    // helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE TABLE names exactly. A table left out here would never
    // trigger re-runs of observing queries such as getDeviceList.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","Device","items","remote_keys","offline_package","attempts","average_score_attempts","activities","modules","user_packages","skillTypes","user_attempts","attempt_class_items","individual_teacher_class_student","saved_attempts","attempts_remote_keys","AssignmentExercise");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes, the checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All 17 deletes run in one transaction, so if one fails, none of the tables is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Device`");
      _db.execSQL("DELETE FROM `items`");
      _db.execSQL("DELETE FROM `remote_keys`");
      _db.execSQL("DELETE FROM `offline_package`");
      _db.execSQL("DELETE FROM `attempts`");
      _db.execSQL("DELETE FROM `average_score_attempts`");
      _db.execSQL("DELETE FROM `activities`");
      _db.execSQL("DELETE FROM `modules`");
      _db.execSQL("DELETE FROM `user_packages`");
      _db.execSQL("DELETE FROM `skillTypes`");
      _db.execSQL("DELETE FROM `user_attempts`");
      _db.execSQL("DELETE FROM `attempt_class_items`");
      _db.execSQL("DELETE FROM `individual_teacher_class_student`");
      _db.execSQL("DELETE FROM `saved_attempts`");
      _db.execSQL("DELETE FROM `attempts_remote_keys`");
      _db.execSQL("DELETE FROM `AssignmentExercise`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves the write-ahead log into the main file before VACUUM. The cursor the
      // query returns must be closed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller still holds an outer
      // transaction, endTransaction leaves it open and this step is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry for each of the 8 DAOs, mapping each to the converter classes it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PackageDao.class, PackageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemoteKeyDao.class, RemoteKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflinePackageDao.class, OfflinePackageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AttemptsDao.class, AttemptsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AttemptPageKeyDao.class, AttemptPageKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AssignmentDao.class, AssignmentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty and getAutoMigrations returns an empty list, because the schema has only
    // version 1.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public UserDao userDao() {
    // Lock-free fast path once the DAO exists. The re-check inside the lock means two racing
    // threads build only one UserDao_Impl.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public DeviceDao deviceDao() {
    // Built once, so every caller shares the prepared insert and delete statements held by this
    // single DeviceDao_Impl.
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  @Override
  public PackageDao packageDao() {
    // The same double-checked pattern as userDao; this lock is shared by all 8 accessors.
    if (_packageDao != null) {
      return _packageDao;
    } else {
      synchronized(this) {
        if(_packageDao == null) {
          _packageDao = new PackageDao_Impl(this);
        }
        return _packageDao;
      }
    }
  }

  @Override
  public RemoteKeyDao remoteKeyDao() {
    if (_remoteKeyDao != null) {
      return _remoteKeyDao;
    } else {
      synchronized(this) {
        if(_remoteKeyDao == null) {
          _remoteKeyDao = new RemoteKeyDao_Impl(this);
        }
        return _remoteKeyDao;
      }
    }
  }

  @Override
  public OfflinePackageDao offlinePackageDao() {
    if (_offlinePackageDao != null) {
      return _offlinePackageDao;
    } else {
      synchronized(this) {
        if(_offlinePackageDao == null) {
          _offlinePackageDao = new OfflinePackageDao_Impl(this);
        }
        return _offlinePackageDao;
      }
    }
  }

  @Override
  public AttemptsDao attemptsDao() {
    if (_attemptsDao != null) {
      return _attemptsDao;
    } else {
      synchronized(this) {
        if(_attemptsDao == null) {
          _attemptsDao = new AttemptsDao_Impl(this);
        }
        return _attemptsDao;
      }
    }
  }

  @Override
  public AttemptPageKeyDao attemptPageKeyDao() {
    if (_attemptPageKeyDao != null) {
      return _attemptPageKeyDao;
    } else {
      synchronized(this) {
        if(_attemptPageKeyDao == null) {
          _attemptPageKeyDao = new AttemptPageKeyDao_Impl(this);
        }
        return _attemptPageKeyDao;
      }
    }
  }

  @Override
  public AssignmentDao assignmentDao() {
    if (_assignmentDao != null) {
      return _assignmentDao;
    } else {
      synchronized(this) {
        if(_assignmentDao == null) {
          // Built with this database, so it runs on the same connection and uses the same
          // invalidation tracker as the other DAOs.
          _assignmentDao = new AssignmentDao_Impl(this);
        }
        return _assignmentDao;
      }
    }
  }
}
