/*
 * Calls APIController directly, without any activity. Featured developers come back as a JSON
 * array whose objects WatchfaceDeveloper parses into names. Requests the API refuses with an error
 * status, whether GET or POST, still complete their callback, but with an empty body.
 */
package mj.watchfacecoupon.controller;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import mj.watchfacecoupon.AppTestBase;
import mj.watchfacecoupon.model.WatchfaceDeveloper;

import org.json.JSONArray;
import org.junit.Test;

public class APIControllerTest extends AppTestBase {

    @Test
    public void featuredDevelopersComeFromTheApi() throws Exception {
        // getFeaturedDev takes only a callback, so its method reference can be handed to answer as
        // the whole request.
        JSONArray developers = new JSONArray(answer(APIController.getInstance()::getFeaturedDev));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < developers.length(); i++) {
            names.add(WatchfaceDeveloper.parseFromJSON(developers.getJSONObject(i)).getDeveloperName());
        }
        // The names are compared in the order the API returned them.
        assertEquals(List.of("Orbit Studio", "Pixel Hands"), names);
    }

    @Test
    public void aRefusedRequestStillAnswersWithAnEmptyBody() throws Exception {
        // GET: the API has no watchface 99 (404).
        assertEquals("", answer(callback -> APIController.getInstance().requestDetailWatchface("99", callback)));
        // POST: no watchface id (400).
        assertEquals("", answer(callback -> APIController.getInstance().getCouponLeft("", "40", callback)));
    }
}
