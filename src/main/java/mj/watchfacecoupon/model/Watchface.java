/*
 * Holds one watch face listing and builds it from a JSON object through parseFromJSON. That method
 * copies the scalar fields, turns integer flags into booleans and the wf_type index into an enum,
 * and attaches nested developer and discount objects. A JSONException stops parsing and returns a
 * partly filled object instead of failing. getDeveloper hands back a placeholder when no developer
 * was parsed or set.
 */
package mj.watchfacecoupon.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Watchface {
    /**
     * parseFromJSON picks the constant by position, so wf_type 0 gives TIZEN and 1 gives WEAROS;
     * reordering these changes parsing.
     */
    public enum WFTYPE {
        TIZEN, WEAROS;
    }
    private String watchfaceName;
    private String contentId;
    private int id;
    private String packageName;
    private String shortPromo;
    private WFTYPE wfType;
    private String icon;
    private String storeLink;
    private String youtube;
    private boolean paid;
    private boolean featured;
    private WatchfaceDeveloper developer;
    /**
     * Stays null unless the JSON carries "promo" or setDiscount is called.
     */
    private WatchfaceDiscount discount = null;

    public WatchfaceDiscount getDiscount() {
        return discount;
    }

    public void setDiscount(WatchfaceDiscount discount) {
        this.discount = discount;
    }

    public String getWatchfaceName() {
        return watchfaceName;
    }

    public void setWatchfaceName(String watchfaceName) {
        this.watchfaceName = watchfaceName;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getShortPromo() {
        return shortPromo;
    }

    public void setShortPromo(String shortPromo) {
        this.shortPromo = shortPromo;
    }

    public WFTYPE getWfType() {
        return wfType;
    }

    public void setWfType(WFTYPE wfType) {
        this.wfType = wfType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStoreLink() {
        return storeLink;
    }

    public void setStoreLink(String storeLink) {
        this.storeLink = storeLink;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public WatchfaceDeveloper getDeveloper() {
        // The placeholder is never stored in the field, so each call without a developer builds a
        // new "Not Set" object and edits to it are lost.
        WatchfaceDeveloper developer = this.developer;
        if (developer == null) {
            developer = new WatchfaceDeveloper();
            developer.setDeveloperName("Not Set");
        }
        return developer;
    }

    public void setDeveloper(WatchfaceDeveloper developer) {
        this.developer = developer;
    }

    /**
     * Fields are set in the order below; at the first missing or mistyped key the rest keep their
     * defaults (null, 0, false).
     */
    public static Watchface parseFromJSON(JSONObject item) {
        Watchface watchface = new Watchface();
        try {
            watchface.setId(item.getInt("id"));
            watchface.setContentId(item.getString("content_id"));
            watchface.setWatchfaceName(item.getString("name"));
            watchface.setPackageName(item.getString("package"));
            watchface.setIcon(item.getString("icon"));
            watchface.setStoreLink(item.getString("store_link"));
            watchface.setShortPromo(item.getString("short_promo"));
            watchface.setYoutube(item.getString("youtube"));
            // An index outside 0..1 throws ArrayIndexOutOfBoundsException, which the JSONException
            // handler does not catch.
            watchface.setWfType(WFTYPE.values()[item.getInt("wf_type")]);
            // Only exactly 1 means true; 0 or 2 both give false.
            watchface.setPaid(item.getInt("ispaid") == 1);
            watchface.setFeatured(item.getInt("isfeatured") == 1);
            // org.json's getJSONObject throws on a missing key rather than returning null, so a
            // missing "setting" also skips the promo step.
            JSONObject setting = item.getJSONObject("setting");
            if (setting != null)
                watchface.developer = WatchfaceDeveloper.parseFromJSON(setting);
            // Checked with has() first, so listings without a promo keep a null discount and do
            // not end up in the catch.
            if (item.has("promo")) {
                JSONObject promo = item.getJSONObject("promo");
                if (promo != null)
                    watchface.discount = WatchfaceDiscount.parseFromJSON(promo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return watchface;
    }
}
