package com.beltenix.mpporiciti;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltenix.mpporiciti.helper.Utils;

import apiserver.ApiServer;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the stub API server, seeded anew for every test, on a device
 * whose id is DEVICE and whose screen is tall enough for every row of a list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public abstract class AppRun {

    protected static final String DEVICE = "device-1";
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared(URI.create(Constant.MAIN_URL).getPort());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        loadSettings();
    }

    /** The server's settings, loaded as the splash loads them. */
    protected static void loadSettings() {
        Constant.VOTING_MOOD = null;
        Utils.GetSystemConfig(RuntimeEnvironment.getApplication());
        waitFor(() -> Constant.VOTING_MOOD != null);
    }

    /** Runs the main looper in real time until done holds (10 s at most), then lets it settle. */
    protected static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            run(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    protected static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The activity that from started, asserted to be a screen, launched with its intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertTrue(next.toString(), next.getComponent().getClassName().equals(screen.getName()));
        return launch(screen, next);
    }

    /** The view of a pager's page, shown, once its answer came (its shimmer is gone). */
    protected static View page(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        run(20);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        assertNotNull(page);
        waitFor(() -> page.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        return page;
    }

    protected static RecyclerView rows(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    /** The visible texts under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
