/*
 * Runs MainActivity under Robolectric and checks the watchfaces the app shows from the service's
 * answers. The tests cover the drawer's switch between the all, Tizen OS and Wear OS screens, and
 * the privacy dialog showing until it is accepted. They also check that push extras open the right
 * list or detail screen, and only once.
 */
package mj.watchfacecoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

import mj.watchfacecoupon.controller.GlobalVariables;
import mj.watchfacecoupon.ui.gallery.GalleryFragment;
import mj.watchfacecoupon.ui.home.HomeFragment;
import mj.watchfacecoupon.ui.slideshow.SlideshowFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

    /** The new releases on the screen that the navigation host shows now, once it has them. */
    private static List<String> newReleases(MainActivity app, String title, Class<? extends HomeFragment> screen) throws InterruptedException {
        FragmentManager screens = app.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager();
        waitUntil(title + " new releases", () -> {
            Fragment shown = screens.getPrimaryNavigationFragment();
            return title.equals(String.valueOf(app.getSupportActionBar().getTitle())) && shown != null
                    && shown.getClass() == screen && shown.getView() != null
                    && ((LinearLayout) shown.getView().findViewById(R.id.newrelease)).getChildCount() > 0;
        });
        return cardNames(screens.getPrimaryNavigationFragment().getView().findViewById(R.id.newrelease));
    }

    @Test
    public void drawerSwitchesBetweenAllTizenAndWearOsWatchfaces() throws Exception {
        MainActivity app = startApp(new Intent());
        NavigationView nav = app.findViewById(R.id.nav_view);
        // The Tizen OS and Wear OS screens show other new releases than Home, which shows that
        // each screen sends its own os with the request.
        List<String> all = List.of("Night Analog", "Carbon Sport", "Solar Hybrid", "Ocean Chrono");
        assertEquals(all, newReleases(app, "Home", HomeFragment.class));

        // performIdentifierAction goes through the listener that setupWithNavController put on the
        // NavigationView, just as a tap in the drawer would.
        nav.getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        assertEquals(List.of("Carbon Sport", "Ocean Chrono", "Minimal Ring", "Neon Pulse"), newReleases(app, "Tizen OS", GalleryFragment.class));

        nav.getMenu().performIdentifierAction(R.id.nav_slideshow, 0);
        assertEquals(List.of("Night Analog", "Solar Hybrid", "Forest Time", "Retro Digit"), newReleases(app, "Wear OS", SlideshowFragment.class));

        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        // Returning Home shows the first list again, because HomeFragment sets os back to "all".
        assertEquals(all, newReleases(app, "Home", HomeFragment.class));
    }

    @Test
    public void privacyDialogShowsOnFirstStartUntilAccepted() {
        MainActivity app = startApp(new Intent());
        // A first start has no accepted flag in preferences, so the dialog is the latest one
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.gdpr_privacy_policy), text(dialog.findViewById(android.R.id.content), R.id.tv_content));

        dialog.findViewById(R.id.bt_accept).performClick();
        assertFalse(dialog.isShowing());

        startApp(new Intent());
        // The second start within the same test finds the saved flag, so the count of shown
        // dialogs stays at one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Builds the extras in the form onCreate parses: the MenuFCM ordinal as decimal text and the
     * id as given, which may be null.
     */
    private static Intent push(GlobalVariables.MenuFCM menu, String id) {
        return new Intent(Intent.ACTION_MAIN)
                .putExtra(MainActivity.EXTRA_MENU, String.valueOf(menu.ordinal()))
                .putExtra(MainActivity.EXTRA_WFID, id);
    }

    @Test
    public void pushDataOpensTheListWatchfaceOrDiscountItNames() throws Exception {
        // follow checks that the pushed start asked for WatchfaceDetailActivity and then builds
        // it. Push id 5 is expected to load "Retro Digit".
        WatchfaceDetailActivity watchface = follow(startApp(push(GlobalVariables.MenuFCM.DIRECTWF, "5")), WatchfaceDetailActivity.class);
        waitUntil("watchface 5", () -> text(watchface.getWindow().getDecorView(), R.id.watchface_name).equals("Retro Digit"));

        WatchfaceDetailActivity discount = follow(startApp(push(GlobalVariables.MenuFCM.DISCOUNT, "2")), WatchfaceDetailActivity.class);
        waitUntil("discount 2", () -> text(discount.getWindow().getDecorView(), R.id.watchface_name).equals("Solar Hybrid"));
        assertEquals(View.VISIBLE, discount.findViewById(R.id.discount_card).getVisibility());
        // Discount id 2 shows its watchface together with the discount card and a title that
        // begins with the percent off.
        assertTrue(text(discount.getWindow().getDecorView(), R.id.discount_title).startsWith("[ 50% OFF ]"));

        follow(startApp(push(GlobalVariables.MenuFCM.AVAILABLE_WEAROS, null)), ScrollWatchfaceActivity.class);
        // A list push that carries no id still opens the list, with its name left in defaultAPI.
        assertEquals("wfcountrywearos", GlobalVariables.getInstance().defaultAPI);

        // A later plain start stays on the home screen.
        assertNull(shadowOf(startApp(new Intent())).getNextStartedActivity());
    }
}
