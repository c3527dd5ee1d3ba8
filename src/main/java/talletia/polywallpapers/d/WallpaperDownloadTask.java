/*
 * Downloads an image from a URL on a background thread and then sets it as the device wallpaper.
 * AsyncTask runs doInBackground off the main thread, which passes the first URL argument to
 * downloadBitmap. The decoded bitmap then reaches onPostExecute on the main thread, which hands it
 * to applyWallpaper. A failed download yields null, which ends in an error toast and leaves the
 * wallpaper unchanged.
 */
package talletia.polywallpapers.d;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class WallpaperDownloadTask extends AsyncTask<String, Void, Bitmap> {

    private Context context;

    public WallpaperDownloadTask(Context context) {
        this.context = context;
    }

    /**
     * Connects, decodes the whole response stream into a Bitmap and returns it. A bad URL or an
     * I/O error is logged and leaves the result null, and BitmapFactory also returns null for
     * bytes that are not an image.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL connectUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) connectUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.e("PolyWallpaper", "Failed To GET WALLPAPER");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("PolyWallpaper", "Failed To GET WALLPAPER");
        }
        return bitmap;
    }

    @Override
    protected Bitmap doInBackground(String... wallpaperUrl) {
        return downloadBitmap(wallpaperUrl[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyWallpaper(bitmap);
    }

    /**
     * Runs on the main thread, so it can show toasts. A setBitmap failure gets a different message
     * from a null download.
     */
    protected void applyWallpaper(Bitmap wallpaper) {
        if (wallpaper != null) {
            WallpaperManager wm = WallpaperManager.getInstance(context);
            try {
                wm.setBitmap(wallpaper);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Failed to Set The Wallpaper", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "Error Loading Wallpaper", Toast.LENGTH_SHORT).show();
        }
    }
}
