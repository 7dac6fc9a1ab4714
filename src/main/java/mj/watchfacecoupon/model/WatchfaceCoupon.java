/*
 * Plain record pairing a coupon string with watch face and country identifiers.
 */
package mj.watchfacecoupon.model;

public class WatchfaceCoupon {
    public int wcID;
    public int wfID;
    public int countryID;
    public String coupon;
}
