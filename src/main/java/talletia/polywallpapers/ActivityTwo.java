/*
 * Shows one image full screen and lets the user make it the device wallpaper. onCreate picks the
 * image by the "position" extra from MainActivity.mThumbIds and loads it with Picasso, scaled and
 * cropped to the ImageView. setWallpaper then reads the ImageView's drawing cache back as a
 * bitmap, so the wallpaper is exactly what the view shows.
 */
package talletia.polywallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.IOException;

public class ActivityTwo extends Activity {

    String setMessage, failedMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two);
        setMessage = "Wallpaper Set";
        failedMessage = "Failed to Set The Wallpaper";
        ImageView imageView = (ImageView)findViewById(R.id.imageView);
        // -1 means the extra is missing, which shows the error image instead of indexing the
        // array.
        int position = getIntent().getIntExtra("position", -1);
        if(position != -1) {
            Picasso.with(this)
                    .load(MainActivity.mThumbIds[position])
                    .placeholder(R.raw.place_holder)
                    .noFade()
                    .fit()
                    .centerCrop()
                    .error(R.raw.big_problem)
                    .into(imageView);
        } else {
            Picasso.with(this)
                    .load(R.raw.big_problem)
                    .noFade()
                    .fit()
                    .centerCrop()
                    .into(imageView);
        }
    }

    public void setWallpaper(View v) {
        ImageView imageView = (ImageView)findViewById(R.id.imageView);
        // The cache holds the pixels as drawn, so if loading hasn't finished, the placeholder is
        // what gets set.
        imageView.buildDrawingCache();
        Bitmap bmap = imageView.getDrawingCache();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        // If setBitmap throws IOException, the user sees the failed message instead of the set one.
        try {
            wallpaperManager.setBitmap(bmap);
            Toast.makeText(this, setMessage, Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, failedMessage, Toast.LENGTH_LONG).show();
        }
    }
}
