/*
 * Helpers that drive the app the way a device and its user would, and read back what the app
 * produced. They wait on background work, touch list items, fetch served images and site links,
 * and read the set wallpaper and the saved files. All of them act on Robolectric's main looper and
 * shadows, so they are meant to be called from a test's thread under a Robolectric runner.
 */
package talletia.polywallpapers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import talletia.polywallpapers.network.PolyWallpapersApi;
import talletia.polywallpapers.network.RetrofitClient;

/** What the tests do as the device and its user would. */
public final class Host {

    /** Lets time pass, running the main looper, while background work goes on, until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each round, for at most 200 rounds of 25 ms looper time
        // plus 25 ms of real sleep, about 5 seconds in all. Work that is too slow therefore fails
        // the final assert instead of hanging the test.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            // idleFor advances the looper clock and runs whatever was posted, such as result
            // callbacks, while the sleep gives real background threads time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }

    /** Taps, or with hold long-presses, the list item at the position. */
    public static void touch(RecyclerView list, int position, boolean hold) {
        // The item must already be laid out; an off-screen position has no view holder, and this
        // line then throws.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the list, which is the coordinate space
        // dispatchTouchEvent expects. For example, a 100 px wide item at left 20 has its centre at
        // x = 70.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            // With no UP event sent, a full second of looper time passes the long-press timeout,
            // so the gesture is reported as a long press.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } else {
            // An UP event 50 ms after the DOWN, at the same point, reads as a tap.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /** The image the image site serves at the URL. */
    public static Bitmap served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The full-image links of every entry in the site's two lists, read through the app's API. */
    public static List<String> siteLinks() throws Exception {
        PolyWallpapersApi api = RetrofitClient.getInstance().create(PolyWallpapersApi.class);
        // Both calls run synchronously. Gson returns each entry of an untyped list as a map, which
        // is why the cast below works.
        List<Object> entries = new ArrayList<Object>(api.getPolyWallpapers().execute().body());
        entries.addAll(api.getCommunityWallpapers().execute().body());
        List<String> links = new ArrayList<String>();
        for (Object entry : entries) {
            links.add((String) ((Map<?, ?>) entry).get("fullUrl"));
        }
        return links;
    }

    /** The bitmap set as the system wallpaper. */
    public static Bitmap wallpaper() {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
                .getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    /** The files saved in the external storage's PolyWallpapers folder. */
    public static File[] saved() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "PolyWallpapers").listFiles();
        // listFiles gives null while the folder does not exist, so before any save this returns an
        // empty array.
        return files == null ? new File[0] : files;
    }
}
