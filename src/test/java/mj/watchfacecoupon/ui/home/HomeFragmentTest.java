/*
 * Starts MainActivity, waits for every home section, and checks each section's cards in order, the
 * discount badge and the two coupon sections for the device's country. It then checks that a
 * "more" button opens the full list and sets GlobalVariables.defaultAPI. The second test runs with
 * the ar-rLY qualifiers, so the device's country, Libya, names the coupon section.
 */
package mj.watchfacecoupon.ui.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import mj.watchfacecoupon.AppTestBase;
import mj.watchfacecoupon.MainActivity;
import mj.watchfacecoupon.R;
import mj.watchfacecoupon.ScrollWatchfaceActivity;
import mj.watchfacecoupon.controller.GlobalVariables;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class HomeFragmentTest extends AppTestBase {

    @Test
    public void sectionsFillFromTheApiAndMoreOpensTheWholeList() throws Exception {
        MainActivity app = startApp(new Intent());
        waitForEverySection(app);

        assertEquals(List.of("Aurora Face", "Minimal Ring", "Classic Steel"), cardNames(app.findViewById(R.id.featured)));
        assertEquals(List.of("Neon Pulse", "Aurora Face", "Carbon Sport", "Retro Digit"), cardNames(app.findViewById(R.id.top1week)));
        assertEquals(List.of("Aurora Face", "Classic Steel", "Night Analog", "Ocean Chrono"), cardNames(app.findViewById(R.id.top1month)));
        assertEquals(List.of("Forest Time", "Minimal Ring"), cardNames(app.findViewById(R.id.freewatchface)));
        LinearLayout discount = app.findViewById(R.id.discount);
        assertEquals(List.of("Solar Hybrid", "Ocean Chrono"), cardNames(discount));
        // The first discount card, Solar Hybrid, shows its discount as a percentage.
        assertEquals("50%", text(discount.getChildAt(0), R.id.diskonText));
        // findViewById returns the first badge inside the featured section. A featured card
        // without a promo keeps its discount badge hidden.
        assertEquals(View.GONE, app.findViewById(R.id.featured).findViewById(R.id.diskon).getVisibility());

        // The emulated device is in the USA, so its coupons are listed.
        assertEquals("Available Tizen Coupon for USA", text(app.findViewById(R.id.textavailable), R.id.textavailable));
        // The Tizen and WearOS coupon sections each list only that OS's watchfaces that have
        // coupons for the USA.
        assertEquals(List.of("Carbon Sport", "Classic Steel"), cardNames(app.findViewById(R.id.available)));
        assertEquals(List.of("Retro Digit", "Aurora Face"), cardNames(app.findViewById(R.id.availablewearos)));

        click(app.findViewById(R.id.moretop1month));
        assertEquals("Top Last Month", follow(app, ScrollWatchfaceActivity.class).getTitle().toString());
        // "Top Last Month" is served by the topallwf endpoint, which the click stores as the
        // default API before the list opens.
        assertEquals("topallwf", GlobalVariables.getInstance().defaultAPI);
    }

    @Test
    @Config(qualifiers = "ar-rLY")
    public void aDeviceInLibyaSeesLibyasCoupons() {
        MainActivity app = startApp(new Intent());
        // Only the heading is checked, right after start and without waiting for the sections,
        // since its country comes from the device locale rather than from an answer.
        assertEquals("Available Tizen Coupon for Libya", text(app.findViewById(R.id.textavailable), R.id.textavailable));
    }
}
