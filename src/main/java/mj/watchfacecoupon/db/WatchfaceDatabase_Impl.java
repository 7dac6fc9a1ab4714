/*
 * Backs WatchfaceDatabase with one table. Its open helper creates watchface_coupon on a new file,
 * checks an existing file's columns against the expected ones on every open, and starts
 * invalidation tracking once the file is open. The DAO is created lazily on first use and then
 * shared.
 */
package mj.watchfacecoupon.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mj.watchfacecoupon.dao.WatchfaceCouponDao;
import mj.watchfacecoupon.dao.WatchfaceCouponDao_Impl;

/**
 * What Room's annotation processor would generate for WatchfaceDatabase: the watchface_coupon
 * table with the columns that WatchfaceCouponDao_Impl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchfaceDatabase_Impl extends WatchfaceDatabase {
  // Stored in room_master_table when the tables are created and compared on every open. A file
  // holding another hash at the same version makes Room refuse to open it.
  private static final String IDENTITY_HASH = "5d3c1b0e8a7f4e2a9c6b1d0f3e2a7c41";

  // volatile so that a DAO published by one thread inside the lock is seen fully built by threads
  // taking the unlocked fast path.
  private volatile WatchfaceCouponDao _watchfaceCouponDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The delegate's version 1 matches @Database(version = 1). Room runs createAllTables only for
    // a new file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // The column names, types and NOT NULL flags must match what onValidateSchema expects.
        // wcID is AUTOINCREMENT, so inserted rows get increasing ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS `watchface_coupon` (`wcID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wf_id` INTEGER NOT NULL, `country_id` INTEGER NOT NULL, `coupon` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Room uses this only when it recreates the file destructively. The master table is left
        // to Room.
        db.execSQL("DROP TABLE IF EXISTS `watchface_coupon`");
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker starts, since the tracker works on that open
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // The Column arguments are name, type, NOT NULL, primary-key position (1 for wcID, 0 for
        // the others) and default value.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<>(4);
        _columns.put("wcID", new TableInfo.Column("wcID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("wf_id", new TableInfo.Column("wf_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("country_id", new TableInfo.Column("country_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("coupon", new TableInfo.Column("coupon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("watchface_coupon", _columns, new HashSet<>(0), new HashSet<>(0));
        final TableInfo _existing = TableInfo.read(db, "watchface_coupon");
        // TableInfo equality covers columns, foreign keys and indices. A mismatch makes the open
        // fail with this message showing both layouts.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "watchface_coupon(mj.watchfacecoupon.model.WatchfaceCoupon).\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker observes only the watchface_coupon table; the empty maps mean there are no
    // shadow tables and no views.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "watchface_coupon");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws on the main thread unless main-thread queries were allowed on the
    // builder.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    // The delete runs in a transaction. If execSQL throws, success is never marked, and
    // endTransaction in finally rolls it back.
    try {
      beginTransaction();
      _db.execSQL("DELETE FROM `watchface_coupon`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(WatchfaceCouponDao.class, WatchfaceCouponDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public WatchfaceCouponDao watchfaceCouponDao() {
    // The fast path avoids the lock once the DAO exists. The second null check inside synchronized
    // stops two threads that both saw null from building two DAOs.
    if (_watchfaceCouponDao != null) {
      return _watchfaceCouponDao;
    }
    synchronized (this) {
      if (_watchfaceCouponDao == null) {
        _watchfaceCouponDao = new WatchfaceCouponDao_Impl(this);
      }
      return _watchfaceCouponDao;
    }
  }
}
