/*
 * Shows one wallpaper from a list handed in through the launching Intent, full-screen and
 * zoomable, and lets the user apply or store it. onCreate reads the serialized list and the index,
 * then loads the chosen item's full-size URL through the shared ImageLoader. On success it keeps
 * the decoded bitmap in wallpaperBitmap and tints the floating menu with the image's vibrant
 * colour. setImage and saveWallpaper both use that bitmap when it is present and otherwise fall
 * back to a snapshot of the ImageView's drawing cache, so they still act if pressed before loading
 * finishes.
 */
package talletia.polywallpapers.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.graphics.Palette;
import android.transition.Slide;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import talletia.polywallpapers.R;
import talletia.polywallpapers.c.WallpaperInfo;
import talletia.polywallpapers.d.WallpaperSaver;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.IOException;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class WallpaperCommunityActivity extends Activity {

    /**
     * Adds pinch-zoom and panning to imageView; it has to be told through update() whenever the
     * view's drawable changes.
     */
    PhotoViewAttacher photoViewAttacher;
    ImageView imageView;
    ProgressBar progressBar;
    /**
     * Snapshot of imageView filled by captureDrawingCache; it is read only when wallpaperBitmap is
     * still null.
     */
    Bitmap drawingCache;
    /**
     * Bitmap delivered by the image loader; it stays null until loading completes with a non-null
     * bitmap.
     */
    Bitmap wallpaperBitmap;
    private int position = 0;
    private ArrayList<WallpaperInfo> images;
    private String logTag = WallpaperActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView or the framework throws, so the
        // no-title and fullscreen setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wallpaper_community);

        Bundle bundle = getIntent().getExtras();
        // The extras must carry a serialized ArrayList under "images" and an int under "position";
        // getInt falls back to 0 when that key is absent.
        images = (ArrayList<WallpaperInfo>) bundle.getSerializable("images");
        position = bundle.getInt("position");

        Log.i(logTag, "position" + position);
        Log.i(logTag, "images" + images.size());

        progressBar = (ProgressBar) findViewById(R.id.progressBar_wallpaper_community);
        imageView = (ImageView) findViewById(R.id.imageView_community);

        photoViewAttacher = new PhotoViewAttacher(imageView);

        // position indexes into images, so it must lie in 0..size-1; for a list of 5 items, 4 is
        // the last valid value.
        final WallpaperInfo wallpaperInfo = images.get(position);
        final TextView title = (TextView) findViewById(R.id.textView_title_wallpaper);

        final FloatingActionMenu menu = (FloatingActionMenu) findViewById(R.id.menu_community);

        final FloatingActionButton fabSet = (FloatingActionButton) findViewById(R.id.fab_set);
        final FloatingActionButton fabSave = (FloatingActionButton) findViewById(R.id.fab_save);


        setupEnterTransition();
        if (imageView == null) {
            return;
        } else if (position >= 0) {
            title.setText(wallpaperInfo.getTitle());
            // Loading is asynchronous and the listener is called back later on the main thread;
            // the progress bar stays visible until failure, completion or cancellation hides it.
            ImageLoader.getInstance().displayImage(wallpaperInfo.getFullUrl(), imageView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(WallpaperCommunityActivity.this, "Error Loading Image", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
                    // Tells PhotoView that the drawable has changed, so its zoom and scale bounds
                    // are recalculated for the new image.
                    photoViewAttacher.update();
                    progressBar.setVisibility(View.GONE);
                    if (bitmap != null) {
                        wallpaperBitmap = bitmap;

                        // Tint the menu and buttons with a swatch taken from the loaded image
                        Palette palette = createPalette(bitmap);
                        // The vibrant swatch can be null when no colour in the image fits that
                        // profile; the menu and buttons then keep their existing colours.
                        Palette.Swatch vs = palette.getVibrantSwatch();

                        if (vs != null) {
                            menu.setMenuButtonColorNormal(vs.getRgb());
                            // The swatch's title text colour is used for the ripple, which gives
                            // contrast against the RGB fill used for the normal and pressed
                            // states.
                            menu.setMenuButtonColorRipple(vs.getTitleTextColor());
                            menu.setMenuButtonColorPressed(vs.getRgb());

                            fabSet.setColorNormal(vs.getRgb());
                            fabSet.setColorRipple(vs.getTitleTextColor());
                            fabSet.setColorPressed(vs.getRgb());

                            fabSave.setColorNormal(vs.getRgb());
                            fabSave.setColorRipple(vs.getTitleTextColor());
                            fabSave.setColorPressed(vs.getRgb());
                        }


                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    // The progress bar is hidden on this path too, as in the failure handler above.
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * Generates the palette synchronously on the calling thread; here that is the main thread
     * inside the loader callback, so tinting waits until analysis of the whole bitmap ends.
     */
    public Palette createPalette(Bitmap bitmap) {

        return Palette.from(bitmap).generate();

    }

    /**
     * Slide and Window.setEnterTransition exist only from API 21, hence the version check; on
     * older versions no transition is set, and on newer ones the slide lasts 1000 ms.
     */
    private void setupEnterTransition() {
        if (Build.VERSION.SDK_INT >= 21) {
            Slide slide = new Slide();
            slide.setDuration(1000);
            getWindow().setEnterTransition(slide);
        }
    }

    /**
     * Builds and reads the view's drawing cache; the result can be null, for example before the
     * view has been laid out, so callers check it.
     */
    public void captureDrawingCache() {
        imageView.buildDrawingCache();
        drawingCache = imageView.getDrawingCache();
    }

    /**
     * Applies the system wallpaper, preferring the loaded bitmap and falling back to the
     * drawing-cache snapshot; the View argument is unused. An IOException from WallpaperManager
     * and an empty snapshot both end in a failure toast.
     */
    public void setImage(View view) {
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
                Toast.makeText(this, "Failed to Set The Wallpaper", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Passes WallpaperSaver the same bitmap choice as setImage; unlike setImage it shows nothing
     * itself when both sources are null.
     */
    public void saveWallpaper(View view) {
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
