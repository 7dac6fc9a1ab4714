package mj.watchfacecoupon.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import mj.watchfacecoupon.AppTestBase;
import mj.watchfacecoupon.model.WatchfaceDeveloper;

import org.json.JSONArray;
import org.junit.Test;

public class APIControllerTest extends AppTestBase {

    private static String answer(Consumer<APIController.APIRequestInterface> request) throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        request.accept(result -> {
            answer.set(result);
            done.countDown();
        });
        assertTrue("no answer", done.await(20, TimeUnit.SECONDS));
        return answer.get();
    }

    @Test
    public void featuredDevelopersComeFromTheApi() throws Exception {
        JSONArray developers = new JSONArray(answer(APIController.getInstance()::getFeaturedDev));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < developers.length(); i++) {
            names.add(WatchfaceDeveloper.parseFromJSON(developers.getJSONObject(i)).getDeveloperName());
        }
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
