/*
 * Displays a single wallpaper whose full-size URL arrives in the Intent extra "link_full", with a
 * floating menu to apply or store it. The shared ImageLoader fetches that URL into imageView, and
 * a non-null result is kept in wallpaperBitmap. An asynchronous palette pass then tints the menu
 * and both buttons with the image's vibrant colour. setWallpaper and saveImage each first call
 * into com.b.a.a.a_2 with a k built from a label and fullLink, then use wallpaperBitmap when
 * present and otherwise a drawing-cache snapshot of imageView.
 */
package talletia.polywallpapers.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.graphics.Palette;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import talletia.polywallpapers.R;
import talletia.polywallpapers.d.WallpaperSaver;

import com.b.a.a.k;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.IOException;

public class WallpaperDayActivity extends AppCompatActivity {
    ImageView imageView;
    Bitmap drawingCache;
    private FloatingActionMenu fabMenu;
    private FloatingActionButton setFab;
    private FloatingActionButton saveFab;
    private String logTag = WallpaperActivity.class.getSimpleName();
    private String fullLink;
    Bitmap wallpaperBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, because requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_activity_special_wallpaper);

        // Null when the extra is missing; it is also concatenated into the labels in setWallpaper
        // and saveImage, where null appears as the text "null".
        fullLink = getIntent().getStringExtra("link_full");

        imageView = (ImageView) findViewById(R.id.imageView);
        fabMenu = (FloatingActionMenu) findViewById(R.id.menu2);
        setFab = (FloatingActionButton) findViewById(R.id.fab_mini_poly_wallpaper_set);
        saveFab = (FloatingActionButton) findViewById(R.id.fab_mini_poly_wallpaper_save);

        // Failure or cancellation leaves the buttons untinted and wallpaperBitmap null, so the set
        // and save actions then depend on the drawing cache.
        ImageLoader.getInstance().displayImage(fullLink, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (bitmap != null) {

                    wallpaperBitmap = bitmap;

                    // Tint the menu and buttons asynchronously once the palette is generated
                    Palette.generateAsync(bitmap, new Palette.PaletteAsyncListener() {

                        @Override
                        public void onGenerated(Palette palette) {
                            Palette.Swatch vs = palette.getVibrantSwatch();
                            // A null vibrant swatch only logs an error line, and the buttons keep
                            // their current colours.
                            if (vs != null) {
                                fabMenu.setMenuButtonColorNormal(vs.getRgb());
                                fabMenu.setMenuButtonColorRipple(vs.getTitleTextColor());
                                fabMenu.setMenuButtonColorPressed(vs.getRgb());
                                setFab.setColorNormal(vs.getRgb());
                                setFab.setColorRipple(vs.getTitleTextColor());
                                setFab.setColorPressed(vs.getRgb());


                                saveFab.setColorNormal(vs.getRgb());
                                saveFab.setColorRipple(vs.getTitleTextColor());
                                saveFab.setColorPressed(vs.getRgb());
                            } else {
                                Log.e("[ERROR]", "Activity Wallpaper");
                            }

                        }
                    });
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }


    /**
     * Builds and reads imageView's drawing cache; the result may be null, so callers check it
     * before use.
     */
    public void captureDrawingCache() {
        imageView.buildDrawingCache();
        drawingCache = imageView.getDrawingCache();
    }

    /**
     * Tries the loaded bitmap first and, if none has arrived yet, a snapshot of whatever imageView
     * currently shows; an IOException from WallpaperManager ends in a failure toast rather than
     * propagating.
     */
    public void setWallpaper(View view) {
        // Runs before the wallpaper is touched, so it happens even when applying fails.
        com.b.a.a.a_2.c().a(new k("Set Wallpaper  " + fullLink));
        WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
        if (wallpaperBitmap != null) {
            try {
                manager.setBitmap(wallpaperBitmap);
                Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed to Set The Wallpaper", Toast.LENGTH_SHORT).show();
            }
        } else {
            captureDrawingCache();
            if (drawingCache != null) {

                try {
                    manager.setBitmap(drawingCache);
                    Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Failed to Set The Wallpaper", Toast.LENGTH_SHORT).show();
                }

            } else {
                captureDrawingCache();
                Toast.makeText(this, "Failed to Set The Wallpaper", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uses the same source choice as setWallpaper; when both the loaded bitmap and the snapshot
     * are null, nothing reaches WallpaperSaver and no message is shown.
     */
    public void saveImage(View view) {
        com.b.a.a.a_2.c().a(new k("Saved Wallpaper  " + fullLink));
        WallpaperSaver saver = new WallpaperSaver();
        if (wallpaperBitmap != null) {
            saver.save(this, wallpaperBitmap);

        } else {
            captureDrawingCache();
            if (drawingCache != null) {
                saver.save(this, drawingCache);
            }
        }

    }
}
