/*
 * Checks the generator screen in two halves. First, the activity loads the bundled page, and the
 * page calls the bridge's saveImage and setWallpaper with png(). Second, the bridge, given a
 * Base64 PNG as the page would send it, saves and sets that image. The bridge is called directly
 * from Java after being taken from the WebView's shadow under the name "Android".
 */
package talletia.polywallpapers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Scanner;

import talletia.polywallpapers.Host;
import talletia.polywallpapers.bridge.JavascriptBridge;

@RunWith(RobolectricTestRunner.class)
public class WallpaperGeneratorActivityTest {

    @Test
    public void pageGetsTheBridgeWhichSavesAndSetsItsImage() throws Exception {
        WallpaperGeneratorActivity activity = Robolectric.setupActivity(WallpaperGeneratorActivity.class);
        // The WebView is the only child of the content frame, placed there by setContentView.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/generator.html", shadowOf(webView).getLastLoadedUrl());
        // The \A delimiter matches only at the start of input, so next() returns the whole asset
        // as one token.
        String page = new Scanner(activity.getAssets().open("generator.html")).useDelimiter("\\A").next();
        assertTrue(page.contains("Android.saveImage(png())") && page.contains("Android.setWallpaper(png())"));

        Bitmap drawn = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        drawn.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        drawn.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP leaves out line breaks, giving one unbroken Base64 string of a 12 by 8 PNG
        // filled with 0xFF3366CC.
        String image = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        JavascriptBridge bridge = (JavascriptBridge) shadowOf(webView).getJavascriptInterface("Android");

        bridge.saveImage(image);
        Bitmap saved = BitmapFactory.decodeFile(Host.saved()[0].getPath());
        assertEquals(12, saved.getWidth());
        assertEquals(0xFF3366CC, saved.getPixel(0, 0));

        bridge.setWallpaper(image);
        assertEquals(0xFF3366CC, Host.wallpaper().getPixel(0, 0));
        // Both calls finish before their asserts run, and the toast text includes a trailing
        // space.
        assertEquals("Wallpaper Set ", ShadowToast.getTextOfLatestToast());
    }
}
