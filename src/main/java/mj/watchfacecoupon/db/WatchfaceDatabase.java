package mj.watchfacecoupon.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import mj.watchfacecoupon.dao.WatchfaceCouponDao;
import mj.watchfacecoupon.model.WatchfaceCoupon;

/**
 * The local store of received coupons. Room builds WatchfaceDatabase_Impl, written by hand here as
 * the DAO's implementation is.
 */
@Database(entities = {WatchfaceCoupon.class}, version = 1)
public abstract class WatchfaceDatabase extends RoomDatabase {
    public abstract WatchfaceCouponDao watchfaceCouponDao();
}
