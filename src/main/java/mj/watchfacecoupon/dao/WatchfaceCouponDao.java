/*
 * Declares the Room data-access operations on the watchface_coupon table: batch insert, delete by
 * entity, a full listing ordered by descending wcID, a lookup by watchface and country ids, and a
 * row count.
 */
package mj.watchfacecoupon.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import mj.watchfacecoupon.model.WatchfaceCoupon;

@Dao
public interface WatchfaceCouponDao {

    @Insert
    void insertAll(WatchfaceCoupon... coupons);

    @Delete
    void delete(WatchfaceCoupon coupon);

    @Query("SELECT * FROM watchface_coupon ORDER BY wcID DESC")
    List<WatchfaceCoupon> getAll();

    @Query("SELECT * FROM watchface_coupon WHERE wf_id = :wfid AND country_id = :cid")
    WatchfaceCoupon getByWfIDAndCountryID(int wfid, int cid);

    @Query("SELECT count(*) FROM watchface_coupon")
    int couponCount();
}
