/*
 * Downloads an image on a background thread and stores it in device storage through
 * WallpaperSaver. doInBackground fetches the first URL argument with downloadBitmap, and
 * onPostExecute passes the result to saveWallpaper on the main thread. A failed download or decode
 * returns null, which ends in an error toast instead of a save.
 */
package talletia.polywallpapers.d;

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

public class WallpaperSaveTask extends AsyncTask<String, Void, Bitmap> {
    private Context context;

    public WallpaperSaveTask(Context context) {
        this.context = context;
    }

    /**
     * Connects, decodes the stream and closes it. A MalformedURLException or IOException is logged
     * and null is returned.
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
        saveWallpaper(bitmap);
    }

    /**
     * WallpaperSaver shows its own success or failure toast, so this method reports only the null
     * case.
     */
    protected void saveWallpaper(Bitmap wallpaper) {
        if (wallpaper != null) {
            WallpaperSaver wallpaperSaver = new WallpaperSaver();
            wallpaperSaver.save(context, wallpaper);
        } else {
            Toast.makeText(context, "Error Saving Wallpaper", Toast.LENGTH_SHORT).show();
        }
    }
}
