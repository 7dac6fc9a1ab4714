/*
 * Starts MainActivity with a launcher intent and waits for every home section and every card icon.
 * It then walks the home view tree and prints the action bar title, each visible text, and one
 * line per card with its name, developer, OS and, when shown, its discount. icons and show both
 * recurse through the views and treat a MaterialRippleLayout holding a watchface view as a single
 * card.
 */
package mj.watchfacecoupon;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;

import org.junit.Test;

/**
 * The app's start command (README), not one of the tests: launches MainActivity under Robolectric as
 * the launcher would, against the stand-in API, and prints what the home screen shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity app = startApp(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        waitForEverySection(app);
        // The nav host is looked up from the root of the featured section's view tree, so the
        // printout covers the whole home screen and not only that section.
        ViewGroup home = app.findViewById(R.id.featured).getRootView().findViewById(R.id.nav_host_fragment_content_main);
        // Counting all cards and cards with a drawable, and waiting until the two match, means
        // every icon has arrived. With no cards at all, this holds at once.
        waitUntil("the icons", () -> icons(home, false) == icons(home, true));

        StringBuilder screen = new StringBuilder("\n=== " + app.getSupportActionBar().getTitle() + " ===\n");
        show(home, screen);
        System.out.println(screen.append("(").append(icons(home, true)).append(" card icons shown)\n"));
    }

    /** Counts the cards, or with loadedOnly only the cards whose icon has arrived. */
    private static int icons(View view, boolean loadedOnly) {
        // A card counts once, and its children are not searched, so views nested inside a card are
        // never counted again.
        if (view instanceof MaterialRippleLayout && view.findViewById(R.id.image_watchface) != null) {
            // With loadedOnly false, every card gives 1. With loadedOnly true, a card gives 1 only
            // once its ImageView has a drawable.
            return !loadedOnly || ((ImageView) view.findViewById(R.id.image_watchface)).getDrawable() != null ? 1 : 0;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += icons(((ViewGroup) view).getChildAt(i), loadedOnly);
            }
        }
        return count;
    }

    private static void show(View view, StringBuilder screen) {
        // Both INVISIBLE and GONE views are skipped together with their subtrees, so hidden labels
        // are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A card is printed as one bracketed line, and the recursion stops here, so the card's own
        // TextViews are not printed a second time.
        if (view instanceof MaterialRippleLayout && view.findViewById(R.id.watchface_name) != null) {
            screen.append("    [").append(text(view, R.id.watchface_name)).append(" | ").append(text(view, R.id.watchface_dev))
                    .append(" | ").append(text(view, R.id.osname));
            // The discount part is added only when the card's discount text is visible. Cards
            // without a discount end after the OS name.
            if (view.findViewById(R.id.diskonText).getVisibility() == View.VISIBLE) {
                screen.append(" | ").append(text(view, R.id.diskonText)).append(" off, ").append(text(view, R.id.watchface_discount));
            }
            screen.append("]\n");
        } else if (view instanceof TextView) {
            screen.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
