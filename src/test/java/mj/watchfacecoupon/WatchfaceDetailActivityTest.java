/*
 * Exercises WatchfaceDetailActivity opened from home sections. It checks the details shown, the
 * coupons left per country, generating, storing and copying a coupon, sold-out and free
 * watchfaces, the discount card, store links and the developer link. The helpers read views
 * through the window's decor view, pick a country and wait for its count, press generate and wait
 * for the coupon card, and query the API or the Room database directly. That last step lets a test
 * check state the screen does not show. Generating takes a code from the API's stock, as the count
 * falling from 3 to 2 in one test shows.
 */
package mj.watchfacecoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Executors;

import mj.watchfacecoupon.controller.APIController;
import mj.watchfacecoupon.controller.GlobalVariables;
import mj.watchfacecoupon.model.WatchfaceCoupon;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WatchfaceDetailActivityTest extends AppTestBase {
    /**
     * These are positions in the country spinner, not country ids. GERMANY is position 21, yet the
     * API and the database key Germany's Night Analog coupons as country id 40.
     */
    private static final int ALGERIA = 0;
    private static final int GERMANY = 21;
    private static final int USA = 75;

    private static String text(WatchfaceDetailActivity detail, int id) {
        // Searching the decor view finds a view anywhere in the window.
        return text(detail.getWindow().getDecorView(), id);
    }

    private static int visibility(WatchfaceDetailActivity detail, int id) {
        return detail.findViewById(id).getVisibility();
    }

    private static void chooseCountry(WatchfaceDetailActivity detail, int position, String couponsLeft) throws InterruptedException {
        // Every selection event asks again (Robolectric sends more of them than a device), and answers
        // come back in any order: let those for the previous country land first.
        long settled = System.currentTimeMillis() + 1000;
        waitUntil("earlier answers", () -> System.currentTimeMillis() > settled);
        ((Spinner) detail.findViewById(R.id.country_spinner)).setSelection(position);
        // A null couponsLeft means the country has no coupons, so the label must be hidden.
        // Otherwise the label must be visible and match exactly, so that a late answer still
        // showing the previous country's count does not pass. The one-second wait before each call
        // makes every choice cost at least a second.
        waitUntil(couponsLeft, () -> couponsLeft == null
                ? visibility(detail, R.id.coupon_left) == View.GONE
                : text(detail, R.id.coupon_left).equals(couponsLeft) && visibility(detail, R.id.coupon_left) == View.VISIBLE);
    }

    private static String generate(WatchfaceDetailActivity detail) throws InterruptedException {
        detail.findViewById(R.id.button_generate).performClick();
        // The method waits for both a visible card and non-empty text, then returns whatever was
        // shown. That can be a code or a sold-out message.
        waitUntil("a coupon", () -> visibility(detail, R.id.coupon_card) == View.VISIBLE && !text(detail, R.id.coupon_text).isEmpty());
        return text(detail, R.id.coupon_text);
    }

    private static String couponsLeftOnTheServer(String wfid, String cid) throws InterruptedException {
        // The count is read through the same callback API the app uses. trim keeps surrounding
        // whitespace from spoiling the comparison with a plain number such as "2".
        return answer(callback -> APIController.getInstance().getCouponLeft(wfid, cid, callback)).trim();
    }

    private static void assertOpensTheStore(WatchfaceDetailActivity detail, int buttonId, String storeLink) {
        detail.findViewById(buttonId).performClick();
        // getNextStartedActivity takes the next intent recorded by Robolectric's shadow. The store
        // must open as ACTION_VIEW with the store link as its data.
        Intent store = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(storeLink, store.getDataString());
    }

    @Test
    public void showsTheWatchfaceAndTheCouponsLeftPerCountry() throws Exception {
        WatchfaceDetailActivity detail = openDetailFromHome(R.id.top1week, "Neon Pulse");
        assertEquals("Neon Pulse", text(detail, R.id.watchface_name));
        assertEquals("Pixel Hands", text(detail, R.id.watchface_dev));
        assertEquals("Glowing rings that fill as the day goes.", text(detail, R.id.watchface_desc));
        assertEquals("Tizen OS", text(detail, R.id.osname));
        // The drawable is compared by the resource it was created from, which proves the OS icon
        // matches the watchface's OS.
        assertEquals(R.drawable.ic_tizenos, shadowOf(((ImageView) detail.findViewById(R.id.iconos)).getDrawable()).getCreatedFromResId());
        // On a first visit to this watchface, the first entry, Algeria, is selected.
        assertEquals(ALGERIA, ((Spinner) detail.findViewById(R.id.country_spinner)).getSelectedItemPosition());
        assertEquals("Algeria", ((Spinner) detail.findViewById(R.id.country_spinner)).getSelectedItem().toString());

        // Picking Algeria again, although it is already selected, still waits for its count to
        // come back.
        chooseCountry(detail, ALGERIA, "7 coupons left");
        chooseCountry(detail, GERMANY, "2 coupons left");
        // The USA has no coupons for Neon Pulse, so the label must disappear.
        chooseCountry(detail, USA, null);

        WatchfaceDetailActivity plenty = openDetailFromHome(R.id.featured, "Classic Steel");
        // A large stock is shown as text rather than as a number.
        chooseCountry(plenty, ALGERIA, "More than 20 coupons left");
    }

    private static String storedCoupon(int wfid, int cid) {
        try {
            // The DAO query runs on its own thread, and get() blocks the test until it returns.
            // Any failure is turned into an AssertionError, and a missing row gives null.
            WatchfaceCoupon coupon = Executors.newSingleThreadExecutor().submit(() ->
                    GlobalVariables.getInstance().getWatchfaceDatabase().watchfaceCouponDao().getByWfIDAndCountryID(wfid, cid)).get();
            return coupon == null ? null : coupon.coupon;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void generatedCouponIsStoredAndShownAgainWithoutAskingTheApi() throws Exception {
        WatchfaceDetailActivity detail = openDetailFromHome(R.id.newrelease, "Night Analog");
        chooseCountry(detail, GERMANY, "3 coupons left");
        // A second tap while the first request is under way asks for no second coupon.
        detail.findViewById(R.id.button_generate).performClick();
        // The extra tap above must not draw a second code, so the first code of Germany's stock is
        // the one shown.
        assertEquals("NA-DE-01", generate(detail));
        // Once a code is shown, the generate card hides and the copy button appears.
        assertEquals(View.GONE, visibility(detail, R.id.generate_card));
        assertEquals(View.VISIBLE, visibility(detail, R.id.button_copy));
        // Room refuses the main thread, as the app's own reads and writes do.
        waitUntil("the stored coupon", () -> "NA-DE-01".equals(storedCoupon(10, 40)));

        // The chosen country was saved: the next visit starts on it and gets the stored code.
        WatchfaceDetailActivity again = openDetailFromHome(R.id.newrelease, "Night Analog");
        // The spinner comes back at position 21, the country chosen on the first visit.
        assertEquals(GERMANY, ((Spinner) again.findViewById(R.id.country_spinner)).getSelectedItemPosition());
        assertEquals("NA-DE-01", generate(again));
        // The stock went from 3 to 2 with the first code only. This proves the second generate was
        // answered from the database, not by asking the API for another code.
        assertEquals("2", couponsLeftOnTheServer("10", "40"));
    }

    @Test
    public void soldOutCountryShowsNoCouponAndNoCopy() throws Exception {
        WatchfaceDetailActivity detail = openDetailFromHome(R.id.newrelease, "Carbon Sport");
        chooseCountry(detail, ALGERIA, null);
        generate(detail);
        // A sold-out country still shows the coupon card, but with a sold-out title and text
        // instead of a code.
        assertEquals("NO COUPON AVAILABLE", text(detail, R.id.coupon_title));
        assertTrue(text(detail, R.id.coupon_text).startsWith("SOLD OUT."));
        // No copy button appears, since there is nothing to copy, and the store button is offered
        // instead.
        assertEquals(View.GONE, visibility(detail, R.id.button_copy));
        assertEquals(View.VISIBLE, visibility(detail, R.id.button_store));
    }

    @Test
    public void copyPutsTheCouponOnTheClipboard() throws Exception {
        WatchfaceDetailActivity detail = openDetailFromHome(R.id.featured, "Aurora Face");
        chooseCountry(detail, ALGERIA, "4 coupons left");
        String code = generate(detail);
        assertEquals("AF-DZ-01", code);

        detail.findViewById(R.id.button_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The code must be the first item of the primary clip, and a toast must confirm the copy.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Coupon Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeWatchfaceOffersOnlyTheStore() throws Exception {
        WatchfaceDetailActivity detail = openDetailFromHome(R.id.featured, "Minimal Ring");
        // A free watchface hides the whole coupon flow (generate card, country spinner, copy
        // button and coupon text), leaving only the store button.
        assertEquals(View.GONE, visibility(detail, R.id.generate_card));
        assertEquals(View.GONE, visibility(detail, R.id.country_spinner));
        assertEquals(View.GONE, visibility(detail, R.id.button_copy));
        assertEquals(View.GONE, visibility(detail, R.id.coupon_text));
        assertEquals(View.VISIBLE, visibility(detail, R.id.button_store));

        assertOpensTheStore(detail, R.id.button_store, "https://galaxystore.example/detail/com.quietdials.minimalring");
    }

    @Test
    public void discountShowsItsCardWhoseButtonOpensTheStore() throws Exception {
        WatchfaceDetailActivity detail = openDetailFromHome(R.id.discount, "Ocean Chrono");
        assertEquals(View.VISIBLE, visibility(detail, R.id.discount_card));
        assertEquals(View.GONE, visibility(detail, R.id.generate_card));
        assertEquals(View.GONE, visibility(detail, R.id.coupon_card));
        // The days left depend on today's date against the promo's end date, so only the format is
        // checked.
        assertTrue(text(detail, R.id.discount_title).matches("\\[ 30% OFF \\] - \\d+ days left"));
        assertEquals("Get 30% OFF", text(detail, R.id.discount_button));
        // The end date itself is fixed, so the discount text can be checked for it exactly.
        assertTrue(text(detail, R.id.discount_text).contains("2030-06-30"));

        assertOpensTheStore(detail, R.id.discount_button, "https://galaxystore.example/detail/com.orbit.oceanchrono");
    }

    @Test
    public void developerButtonOpensThatDevelopersWatchfaces() throws Exception {
        WatchfaceDetailActivity detail = openDetailFromHome(R.id.freewatchface, "Forest Time");
        detail.findViewById(R.id.watchface_dev).performClick();
        // The click stores the developer id 3 in the GlobalVariables singleton and starts the
        // developer's list.
        assertEquals(3, GlobalVariables.getInstance().devID);

        ScrollWatchfaceActivity list = follow(detail, ScrollWatchfaceActivity.class);
        assertEquals("Dev Watchfaces", list.getTitle().toString());
        RecyclerView grid = list.findViewById(R.id.allwatchfaceview);
        // The test waits for both the count and a bound second card, because reading the name
        // before binding would fail.
        waitUntil("the developer's watchfaces", () -> grid.getAdapter().getItemCount() == 2
                && grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Minimal Ring", text(grid.findViewHolderForAdapterPosition(1).itemView, R.id.watchface_name));
    }
}
