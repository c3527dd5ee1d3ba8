/*
 * Object exposed to a WebView's JavaScript: scripts send Base64-encoded images to be saved or
 * applied as wallpaper. Scripts can also read the screen size captured when the bridge was built.
 */
package talletia.polywallpapers.bridge;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import talletia.polywallpapers.d.WallpaperSaver;

import java.io.IOException;

public class JavascriptBridge {

    Context context;
    int height;
    int width = 0;

    public JavascriptBridge(Context context) {
        this.context = context;
        // Read once from the system display metrics, so later rotation or display changes are not
        // reflected.
        height = Resources.getSystem().getDisplayMetrics().heightPixels;
        width = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @JavascriptInterface
    public void saveImage(String image) {
        Bitmap bitmap = parseData(image);
        new WallpaperSaver().save(context,bitmap);
    }

    @JavascriptInterface
    public void setWallpaper(String image) {
        Bitmap bitmap = parseData(image);
        WallpaperManager manager = WallpaperManager.getInstance(context);
        // An IOException is only printed; JavaScript gets no result and no failure toast is shown.
        try {
            manager.setBitmap(bitmap);
            Toast.makeText(context, "Wallpaper Set ", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public int device_height() {
        return height;
    }

    @JavascriptInterface
    public int device_width() {
        return width;
    }

    // Decodes a Base64-encoded image into a bitmap
    public Bitmap parseData(String imageString) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not an image format it recognises.
        byte[] bytes = Base64.decode(imageString, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

    }

}
