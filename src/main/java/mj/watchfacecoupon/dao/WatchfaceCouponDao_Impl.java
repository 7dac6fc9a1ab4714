/*
 * Implements the coupon DAO against a RoomDatabase. The constructor builds one insertion adapter
 * and one deletion adapter, each binding WatchfaceCoupon fields to SQL parameters, and the two
 * write methods run those adapters inside a transaction. The three read methods each acquire a
 * pooled RoomSQLiteQuery, run it through DBUtil, copy cursor columns onto new WatchfaceCoupon
 * objects, and close the cursor and release the query in a finally block. Every public method
 * first asserts that it is not running inside a suspending transaction.
 */
package mj.watchfacecoupon.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mj.watchfacecoupon.model.WatchfaceCoupon;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchfaceCouponDao_Impl implements WatchfaceCouponDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WatchfaceCoupon> __insertionAdapterOfWatchfaceCoupon;

  private final EntityDeletionOrUpdateAdapter<WatchfaceCoupon> __deletionAdapterOfWatchfaceCoupon;

  public WatchfaceCouponDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The statement text and its parameter bindings live together here, so a column added to the
    // entity must be added to both createQuery and bind.
    this.__insertionAdapterOfWatchfaceCoupon = new EntityInsertionAdapter<WatchfaceCoupon>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes a wcID of 0 as NULL, while any other value is inserted as given: a
        // coupon with wcID 0 is stored with a NULL parameter, and one with wcID 7 is stored as 7.
        // OR ABORT makes a constraint conflict fail the statement with an exception.
        return "INSERT OR ABORT INTO `watchface_coupon` (`wcID`,`wf_id`,`country_id`,`coupon`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchfaceCoupon value) {
        // Parameter positions 1 to 4 follow the column order in the INSERT text; reordering either
        // side without the other writes values into the wrong columns.
        stmt.bindLong(1, value.wcID);
        stmt.bindLong(2, value.wfID);
        stmt.bindLong(3, value.countryID);
        // A null coupon string is bound as SQL NULL, so the read methods below can return it as
        // null again.
        if (value.coupon == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.coupon);
        }
      }
    };
    this.__deletionAdapterOfWatchfaceCoupon = new EntityDeletionOrUpdateAdapter<WatchfaceCoupon>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on wcID alone, so the other fields of the coupon passed to delete play
        // no part.
        return "DELETE FROM `watchface_coupon` WHERE `wcID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchfaceCoupon value) {
        stmt.bindLong(1, value.wcID);
      }
    };
  }

  @Override
  public void insertAll(final WatchfaceCoupon... coupons) {
    // Room's guard against making this blocking call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All coupons in one call share a single transaction: if the second of three inserts throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the first one as well, so
    // none are stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWatchfaceCoupon.insert(coupons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WatchfaceCoupon coupon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose wcID equals the coupon's; a coupon with no matching row deletes
      // nothing and raises no error.
      __deletionAdapterOfWatchfaceCoupon.handle(coupon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WatchfaceCoupon> getAll() {
    final String _sql = "SELECT * FROM watchface_coupon ORDER BY wcID DESC";
    // The second argument is the number of bind parameters, 0 here; the pooled query must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened without a cancellation signal, so the query cannot be cancelled from
    // outside once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop; a missing column throws here
      // instead of failing on every row.
      final int _cursorIndexOfWcID = CursorUtil.getColumnIndexOrThrow(_cursor, "wcID");
      final int _cursorIndexOfWfID = CursorUtil.getColumnIndexOrThrow(_cursor, "wf_id");
      final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final int _cursorIndexOfCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon");
      // The list is sized from the row count up front; an empty table yields an empty list, never
      // null.
      final List<WatchfaceCoupon> _result = new ArrayList<WatchfaceCoupon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WatchfaceCoupon _item;
        _item = new WatchfaceCoupon();
        _item.wcID = _cursor.getInt(_cursorIndexOfWcID);
        _item.wfID = _cursor.getInt(_cursorIndexOfWfID);
        _item.countryID = _cursor.getInt(_cursorIndexOfCountryID);
        // NULL is checked first so a stored NULL coupon comes back as null rather than as some
        // converted value.
        if (_cursor.isNull(_cursorIndexOfCoupon)) {
          _item.coupon = null;
        } else {
          _item.coupon = _cursor.getString(_cursorIndexOfCoupon);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WatchfaceCoupon getByWfIDAndCountryID(final int wfid, final int cid) {
    final String _sql = "SELECT * FROM watchface_coupon WHERE wf_id = ? AND country_id = ?";
    // Two bind parameters: position 1 takes wfid and position 2 takes cid, matching the order of
    // the placeholders in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wfid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, cid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWcID = CursorUtil.getColumnIndexOrThrow(_cursor, "wcID");
      final int _cursorIndexOfWfID = CursorUtil.getColumnIndexOrThrow(_cursor, "wf_id");
      final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final int _cursorIndexOfCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon");
      final WatchfaceCoupon _result;
      // Only the first row is read: several rows with the same wf_id and country_id still yield
      // one coupon, and no match yields null.
      if(_cursor.moveToFirst()) {
        _result = new WatchfaceCoupon();
        _result.wcID = _cursor.getInt(_cursorIndexOfWcID);
        _result.wfID = _cursor.getInt(_cursorIndexOfWfID);
        _result.countryID = _cursor.getInt(_cursorIndexOfCountryID);
        if (_cursor.isNull(_cursorIndexOfCoupon)) {
          _result.coupon = null;
        } else {
          _result.coupon = _cursor.getString(_cursorIndexOfCoupon);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int couponCount() {
    final String _sql = "SELECT count(*) FROM watchface_coupon";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always produces exactly one row, so the 0 fallback only covers a cursor that
      // unexpectedly has none.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
