/*
 * Holds a developer's user id and display name read from a JSON object.
 */
package mj.watchfacecoupon.model;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchfaceDeveloper {
    private int userid;
    private String developerName;

    public int getUserid() {
        return userid;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    /**
     * Reads a watchface's "setting" object, or one entry of the featured developers list.
     */
    public static WatchfaceDeveloper parseFromJSON(JSONObject item) {
        // The keys are read in order and a JSONException ends the reading. A missing "userid"
        // leaves userid 0 and developerName null. A missing "developer_name" keeps the id already
        // read.
        WatchfaceDeveloper developer = new WatchfaceDeveloper();
        try {
            developer.userid = item.getInt("userid");
            developer.setDeveloperName(item.getString("developer_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return developer;
    }
}
