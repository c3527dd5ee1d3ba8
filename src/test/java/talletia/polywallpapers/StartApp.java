/*
 * Starts the image site and then the home activity, waits in both real and looper time for loads,
 * prints the card titles, and renders the decor view into a bitmap. Nothing is asserted, so the
 * run passes unless a step throws.
 */
package talletia.polywallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import imagesite.ImageSiteServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

/**
 * The start: runs the app in its host (Robolectric), prints the titles of the home cards on
 * screen and writes the screen to target/home-screen.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        ImageSiteServer.serveApp();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs for about three seconds: 30 rounds that each run posted main-looper work and then
        // sleep 100 ms. This lets images loaded on background threads reach their views before the
        // screen is drawn.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.recyclerView_home);
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView title = (TextView) cards.getChildAt(i).findViewById(R.id.title_thumbnail);
            // Children without a title_thumbnail view are skipped.
            if (title != null) {
                System.out.println("Card: " + title.getText());
            }
        }
        View screen = activity.getWindow().getDecorView();
        // The size comes from the laid-out window, which the w360dp-h760dp qualifier sets, and
        // ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the working directory, and a target folder
        // must exist there. PNG is lossless, so the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/home-screen.png");
    }
}
