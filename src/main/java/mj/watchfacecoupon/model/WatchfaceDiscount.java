/*
 * Holds a watchface's discount percent, remaining days and end date as read from JSON.
 */
package mj.watchfacecoupon.model;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchfaceDiscount {
    private int discount;
    private int daysLeft;
    private String endDate;

    public int getDiscount() {
        return discount;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Reads a watchface's "promo" object: the percent off, the days left and the end date.
     */
    public static WatchfaceDiscount parseFromJSON(JSONObject item) {
        // Reading stops at the first missing or unconvertible key. A missing "days_left", for
        // example, leaves discount set, daysLeft 0 and endDate null. getInt also accepts numeric
        // strings such as "50".
        WatchfaceDiscount discount = new WatchfaceDiscount();
        try {
            discount.discount = item.getInt("discount");
            discount.daysLeft = item.getInt("days_left");
            discount.endDate = item.getString("end_date");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return discount;
    }
}
