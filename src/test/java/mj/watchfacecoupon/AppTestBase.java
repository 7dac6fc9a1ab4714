package mj.watchfacecoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import mj.watchfacecoupon.controller.APIController;
import mj.watchfacecoupon.controller.GlobalVariables;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app as the launcher does, against the stand-in API that Maven starts (stubs/ApiServer.java).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void waitForStandInApi() throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", 443)) {
                return;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /** Every test starts as a new process would: the shared singletons are made again. */
    @Before
    public void newProcess() throws Exception {
        Field instance = GlobalVariables.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Makes one API request and waits for the body that its callback receives. */
    protected static String answer(Consumer<APIController.APIRequestInterface> request) throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        request.accept(result -> {
            answer.set(result);
            done.countDown();
        });
        assertTrue("no answer", done.await(20, TimeUnit.SECONDS));
        return answer.get();
    }

    protected static MainActivity startApp(Intent launch) {
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Starts the activity that the given one asked for, as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Waits until every home screen section has had its answer and hidden its progress view. */
    protected static void waitForEverySection(MainActivity app) throws InterruptedException {
        int[] progress = {R.id.progressFeatured, R.id.progressNewRelease, R.id.progressTop1Week, R.id.progressTop1Month,
                R.id.progressFree, R.id.progressDiscount, R.id.progressAvailable, R.id.progressAvailableWearOS};
        for (int id : progress) {
            waitUntil("every section", () -> app.findViewById(id).getVisibility() == View.GONE);
        }
    }

    /** Starts the app and opens the detail of a watchface from its card in a home screen section. */
    protected static WatchfaceDetailActivity openDetailFromHome(int sectionId, String name) throws InterruptedException {
        MainActivity app = startApp(new Intent());
        LinearLayout section = app.findViewById(sectionId);
        waitUntil(name + " on the home screen", () -> cardNames(section).contains(name));
        click(section.getChildAt(cardNames(section).indexOf(name)));
        return follow(app, WatchfaceDetailActivity.class);
    }

    /** A MaterialRippleLayout hands its click listener to its child, where a tap lands. */
    protected static void click(View view) {
        ((MaterialRippleLayout) view).getChildView().performClick();
    }

    /** The watchface names on the cards that a section or grid holds. */
    protected static List<String> cardNames(ViewGroup cards) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            names.add(text(cards.getChildAt(i), R.id.watchface_name));
        }
        return names;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
