/*
 * Keeps app-wide state in one lazily created instance reached through getInstance. It holds the
 * screen and watch face a push notification asked to open, the parameters APIController reads when
 * building list URLs, the chosen country, and references to the database and analytics objects.
 * The country is held as an index into a fixed table built in the constructor; init loads that
 * index from the "wfcoupon" preferences and save writes it back. setFirebaseAnalytics must be
 * called before any log method, because those methods use the stored FirebaseAnalytics directly.
 */
package mj.watchfacecoupon.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import mj.watchfacecoupon.db.WatchfaceDatabase;
import mj.watchfacecoupon.model.Watchface;

public class GlobalVariables {
    /**
     * Order matters because setDataFromFCM maps an incoming integer to a constant by position: 0
     * is HOME and 8 is DISCOUNT. Inserting or reordering constants changes what existing
     * notification values open.
     */
    public enum MenuFCM {
        HOME,
        FEATURED,
        NEW,
        AVAILABLE_TIZENOS,
        AVAILABLE_WEAROS,
        TOP1WEEK,
        TOP1MONTH,
        DIRECTWF,
        DISCOUNT
    }

    public MenuFCM menuFCM = null;
    public String wfidFCM = null;

    /**
     * Any _menuFCM outside 0 to 8 throws ArrayIndexOutOfBoundsException before either field is
     * set; for example, 2 selects NEW.
     */
    public void setDataFromFCM(int _menuFCM, String wfid) {
        this.menuFCM = MenuFCM.values()[_menuFCM];
        this.wfidFCM = wfid;
    }

    /**
     * Stays true after setDataFromFCM until menuFCM is set back to null.
     */
    public boolean isFromFCM() {
        return menuFCM != null;
    }


    private static GlobalVariables instance;
    private WatchfaceDatabase watchfaceDatabase;

    private FirebaseAnalytics mFirebaseAnalytics;

    ///for API req
    public String os = "all";
    public String defaultAPI = "newwf"; ///endpoint name used by requestAPIGlobal
    /**
     * The default -1 is sent as devid=-1 if the developer list is requested before this is set.
     */
    public int devID = -1;
    public Watchface selectedWatchface = null;
    public String discountID = null;

    /**
     * id is the value sent to the service as cid. isoCode holds the lowercase ISO code that
     * setCountryIdDefault compares against.
     */
    public class Country {
        public String id;
        public String name;
        public String isoCode;

        public Country(String _id, String _name, String _isoCode)
        {
            this.id = _id;
            this.name = _name;
            this.isoCode = _isoCode;
        }
    }

    /**
     * selectedCountry and the saved preference store a position in this list, so reordering or
     * inserting entries changes which country a saved index restores.
     */
    public ArrayList<Country> countries = new ArrayList<>();

    public String selectedWatchfaceID = null;
    public String ref = "androidapp";

    /**
     * An index into countries, not the service id. The starting value -1 cannot be used by
     * getCountryID or getCountryName, so init or setCountryIdDefault must run first.
     */
    public int selectedCountry = -1;

    /**
     * Builds 77 entries, indices 0 to 76; index 0, Algeria, is the fallback used by
     * setCountryIdDefault and init.
     */
    private GlobalVariables() {
        countries.add(new Country("28","Algeria","dz"));
        countries.add(new Country("71","Argentina","ar"));
        countries.add(new Country("6","Australia","au"));
        countries.add(new Country("7","Austria","at"));
        countries.add(new Country("53","Bahrain","bh"));
        countries.add(new Country("27","Belarus","by"));
        countries.add(new Country("45","Belgium","be"));
        countries.add(new Country("15","Brazil","br"));
        countries.add(new Country("17","Bulgaria","bg"));
        countries.add(new Country("54","Canada","ca"));
        countries.add(new Country("25","Chile","cl"));
        countries.add(new Country("76","China","cn"));
        countries.add(new Country("73","Chinese Taiwan","tw"));
        countries.add(new Country("19","Colombia","co"));
        countries.add(new Country("44","Croatia","hr"));
        countries.add(new Country("29","Czech","cz"));
        countries.add(new Country("8","Denmark","dk"));
        countries.add(new Country("41","Egypt","eg"));
        countries.add(new Country("66","Estonia","ee"));
        countries.add(new Country("50","Finland","fi"));
        countries.add(new Country("14","France","fr"));
        countries.add(new Country("40","Germany","de"));
        countries.add(new Country("68","Global A","go"));
        countries.add(new Country("34","Greece","gr"));
        countries.add(new Country("70","Hong Kong SAR","hk"));
        countries.add(new Country("55","Hungary","hu"));
        countries.add(new Country("43","India","in"));
        countries.add(new Country("46","Indonesia","id"));
        countries.add(new Country("82","Iran","ir"));
        countries.add(new Country("39","Iraq","iq"));
        countries.add(new Country("3","Ireland","ie"));
        countries.add(new Country("22","Israel","il"));
        countries.add(new Country("30","Italy","it"));
        countries.add(new Country("2","Japan","jp"));
        countries.add(new Country("58","Jordan","jo"));
        countries.add(new Country("67","Kazakhstan","kz"));
        countries.add(new Country("26","Kenya","ke"));
        countries.add(new Country("59","Korea","kr"));
        countries.add(new Country("56","Kuwait","kw"));
        countries.add(new Country("57","Latvia","lv"));
        countries.add(new Country("5","Lebanon","lb"));
        countries.add(new Country("38","Libya","ly"));
        countries.add(new Country("37","Lithuania","lt"));
        countries.add(new Country("60","Luxembourg","lu"));
        countries.add(new Country("12","Malaysia","my"));
        countries.add(new Country("24","Mexico","mx"));
        countries.add(new Country("4","Morocco","ma"));
        countries.add(new Country("32","Netherlands","nl"));
        countries.add(new Country("42","New Zealand","nz"));
        countries.add(new Country("49","Nigeria","ng"));
        countries.add(new Country("35","Norway","no"));
        countries.add(new Country("63","Oman","om"));
        countries.add(new Country("74","Pan-Latin","qq"));
        countries.add(new Country("33","Peru","pe"));
        countries.add(new Country("9","Philippines","ph"));
        countries.add(new Country("69","Poland","pl"));
        countries.add(new Country("62","Portugal","pt"));
        countries.add(new Country("16","Qatar","qa"));
        countries.add(new Country("52","Romania","ro"));
        countries.add(new Country("18","Russia","ru"));
        countries.add(new Country("65","Saudi Arabia","sa"));
        countries.add(new Country("61","Serbia","rs"));
        countries.add(new Country("64","Singapore","sg"));
        countries.add(new Country("51","Slovakia","sk"));
        countries.add(new Country("20","South Africa","za"));
        countries.add(new Country("1","Spain","es"));
        countries.add(new Country("23","Sweden","se"));
        countries.add(new Country("72","Switzerland","ch"));
        countries.add(new Country("10","Thailand","th"));
        countries.add(new Country("48","Tunisia","tn"));
        countries.add(new Country("36","Turkey","tr"));
        countries.add(new Country("13","Ukraine","ua"));
        countries.add(new Country("75","United Arab Emirates","ae"));
        countries.add(new Country("21","United Kingdom","gb"));
        countries.add(new Country("31","USA","us"));
        countries.add(new Country("11","Vietnam","vn"));
        countries.add(new Country("47","Yemen","ye"));
    }

    public void setCountryIdDefault(String countryCode) {

        int icountry = -1;

        // The icountry check stops the scan at the first match.
        for(int i=0; i<countries.size() && icountry == -1; i++) {
            Country country = countries.get(i);

            // countryCode must not be null. Case is ignored because of the lowercasing, so "DE"
            // matches "de" (Germany, index 21).
            if (country.isoCode.equals(countryCode.toLowerCase())) {
                icountry = i;
            }
        }

        if (icountry != -1) {
            this.selectedCountry = icountry;
        }
        else {
            // With no match, such as "xx", the selection falls back to index 0 (Algeria) rather
            // than keeping the previous value.
            this.selectedCountry = 0;
        }
    }

    public void init(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("wfcoupon", Context.MODE_PRIVATE);

        // Without a saved value the index becomes 0; a saved index is used as stored, so it must
        // still fit the table.
        this.selectedCountry = prefs.getInt("country", 0);
    }

    public void save(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("wfcoupon", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        edit.putInt("country", this.selectedCountry);
        // commit writes the preference synchronously on the calling thread.
        edit.commit();
    }

    public String getCountryID() {
        // Throws IndexOutOfBoundsException while selectedCountry is -1 or above 76; for example,
        // selectedCountry 21 returns "40".
        return countries.get(this.selectedCountry).id;
    }

    public String getCountryName() {
        return countries.get(this.selectedCountry).name;
    }

    public static GlobalVariables getInstance()
    {
        // The constructor, and with it the country table, runs only on this first call.
        if(instance == null)
            instance = new GlobalVariables();

        return instance;
    }

    public WatchfaceDatabase getWatchfaceDatabase() {
        return watchfaceDatabase;
    }

    public void setWatchfaceDatabase(WatchfaceDatabase watchfaceDatabase) {
        this.watchfaceDatabase = watchfaceDatabase;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    public void setFirebaseAnalytics(FirebaseAnalytics firebaseAnalytics) {
        this.mFirebaseAnalytics = firebaseAnalytics;
    }

    public void logOpenDetailEvent(String itemName, String listmode) {
        Bundle bundle = new Bundle();
        bundle.putString("wf_name", itemName);
        bundle.putString("from", listmode);

        // Throws NullPointerException unless setFirebaseAnalytics was given a non-null instance
        // first; the other two log methods depend on it in the same way.
        mFirebaseAnalytics.logEvent("open_wf_detail", bundle);
    }

    public void logOpenListEvent(String listmode) {
        Bundle bundle = new Bundle();
        bundle.putString("list_name", listmode);

        mFirebaseAnalytics.logEvent("open_list", bundle);
    }

    public void logGenerateCouponEvent(String itemName, String success) {
        Bundle bundle = new Bundle();
        bundle.putString("wf_name", itemName);
        bundle.putString("success", success);

        mFirebaseAnalytics.logEvent("generate_coupon", bundle);
    }
}
