package mj.watchfacecoupon.controller;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import mj.watchfacecoupon.AppTestBase;
import mj.watchfacecoupon.model.WatchfaceDeveloper;

import org.json.JSONArray;
import org.junit.Test;

public class APIControllerTest extends AppTestBase {

    @Test
    public void featuredDevelopersComeFromTheApi() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        APIController.getInstance().getFeaturedDev(result -> {
            answer.set(result);
            done.countDown();
        });
        done.await(20, TimeUnit.SECONDS);

        JSONArray developers = new JSONArray(answer.get());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < developers.length(); i++) {
            names.add(WatchfaceDeveloper.parseFromJSON(developers.getJSONObject(i)).getDeveloperName());
        }
        assertEquals(List.of("Orbit Studio", "Pixel Hands"), names);
    }
}
