/*
 * Drives ScrollWatchfaceActivity, the full list opened from a home section's "more" button, under
 * Robolectric. The first test checks that pages load as the last card binds or as the grid is
 * scrolled to its end, that paging stops once a page comes back empty, and that tapping a card
 * opens its detail. The second test checks that the WearOS coupon list is titled and filled for
 * the device's country. Both tests share openFromHome to reach the list and boundNames to read
 * what the grid shows.
 */
package mj.watchfacecoupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ScrollWatchfaceActivityTest extends AppTestBase {

    /**
     * Starts the app with a plain intent, clicks the given "more" button on the home screen and
     * returns the list activity that the click started.
     */
    private static ScrollWatchfaceActivity openFromHome(int moreId) throws InterruptedException {
        MainActivity app = startApp(new Intent());
        click(app.findViewById(moreId));
        return follow(app, ScrollWatchfaceActivity.class);
    }

    /** Names of the cards the grid has bound so far, in list order. */
    private static List<String> boundNames(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            // A position with no bound view holder, because it is off screen or not laid out yet,
            // counts as "?". The result is therefore always as long as the item count, and a test
            // can wait until no "?" is left.
            names.add(holder == null ? "?" : text(holder.itemView, R.id.watchface_name));
        }
        return names;
    }

    @Test
    public void listPagesOnAsItsLastCardShowsAndACardOpensTheDetail() throws Exception {
        ScrollWatchfaceActivity list = openFromHome(R.id.morenew);
        assertEquals("New Watchfaces", list.getTitle().toString());
        RecyclerView grid = list.findViewById(R.id.allwatchfaceview);

        // Page 1 holds four cards; binding the fourth asks for page 2 without any scrolling.
        waitUntil("page 2", () -> grid.getAdapter().getItemCount() >= 8);
        // Only the first four are compared, because by this point page 2's cards may be in the
        // list but not bound yet.
        assertEquals(List.of("Night Analog", "Carbon Sport", "Solar Hybrid", "Ocean Chrono"), boundNames(grid).subList(0, 4));

        // Scrolling to the end asks for the next page, until an empty page 4 ends the list.
        for (int i = 0; i < 5; i++) {
            // Scrolling to the last position binds the last card, which asks for the next page.
            // Five passes are more than the pages left, so the extra passes also check that
            // nothing is added after the empty page.
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            // Idling the main looper lets the scroll and bind callbacks run before the progress
            // view is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            waitUntil("the page", () -> list.findViewById(R.id.lyt_progress).getVisibility() == View.GONE);
        }
        // 10 cards means four on page 1, four on page 2 and two on page 3; the empty page 4 adds
        // nothing.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("Minimal Ring", text(grid.findViewHolderForAdapterPosition(7).itemView, R.id.watchface_name));

        // Position 9 is the last card, which came with page 3.
        click(grid.findViewHolderForAdapterPosition(9).itemView);
        WatchfaceDetailActivity detail = follow(list, WatchfaceDetailActivity.class);
        assertEquals("Classic Steel", text(detail.getWindow().getDecorView(), R.id.watchface_name));
    }

    @Test
    public void wearOsCouponListIsAskedForTheDeviceCountry() throws Exception {
        ScrollWatchfaceActivity list = openFromHome(R.id.moreavailableWearOS);
        assertEquals("Available WearOS Coupon for USA", list.getTitle().toString());
        RecyclerView grid = list.findViewById(R.id.allwatchfaceview);
        // Both conditions are needed: with the count alone, a card read before binding would
        // appear as "?".
        waitUntil("the list", () -> grid.getAdapter().getItemCount() == 2 && !boundNames(grid).contains("?"));
        assertEquals(List.of("Retro Digit", "Aurora Face"), boundNames(grid));
    }
}
