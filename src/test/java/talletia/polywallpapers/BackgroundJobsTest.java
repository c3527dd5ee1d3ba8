/*
 * Checks the work that sets wallpapers away from the app's screens: the widget's click broadcast,
 * WallpaperDownloadTask's error path, and AutomaticWallpaperService's start and stop. Each test
 * starts the image site, triggers the work, then polls with Host.waitUntil while the main looper
 * and background threads run. A set wallpaper is matched to its source by its top-left pixel
 * colour, so a test only shows that this colour is one of the served images' colours.
 */
package talletia.polywallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;

import imagesite.ImageSiteServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import talletia.polywallpapers.app.AutomaticWallpaperService;
import talletia.polywallpapers.d.WallpaperDownloadTask;
import talletia.polywallpapers.widget.PolyWallpapersWidget;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Before
    public void serve() throws Exception {
        // Runs before every test so that the site links read by the app and by Host are answered.
        ImageSiteServer.serveApp();
    }

    /**
     * Downloads every link and keeps the top-left colour of each image. Because the result is a
     * set, images that share a colour collapse into one entry.
     */
    private static Set<Integer> servedColours(List<String> links) throws Exception {
        Set<Integer> colours = new HashSet<Integer>();
        for (String link : links) {
            colours.add(Host.served(link).getPixel(0, 0));
        }
        return colours;
    }

    @Test
    public void widgetClickBroadcastSetsARandomWallpaperFromTheSite() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(PolyWallpapersWidget.class, R.layout.poly_wallpapers_widget);
        widgets.getViewFor(id).findViewById(R.id.imageButton).performClick();
        // The first broadcast the click sent must carry the action "PolyWallpapers" and be
        // addressed to the widget class itself.
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("PolyWallpapers", broadcast.getAction());
        assertEquals(PolyWallpapersWidget.class.getName(), broadcast.getComponent().getClassName());

        Host.waitUntil(() -> Host.wallpaper() != null);
        // Either of the site's two lists may supply the widget's wallpaper, so its colour is
        // looked up among the images of both.
        assertTrue(servedColours(Host.siteLinks()).contains(Host.wallpaper().getPixel(0, 0)));
    }

    @Test
    public void wallpaperThatFailsToLoadShowsTheError() throws Exception {
        new WallpaperDownloadTask(RuntimeEnvironment.getApplication())
                .execute("http://www.i.imagesite.example/999.png");
        Host.waitUntil(() -> "Error Loading Wallpaper".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void automaticJobSetsAWallpaperAndFinishes() throws Exception {
        AutomaticWallpaperService job = Robolectric.setupService(AutomaticWallpaperService.class);
        // Returning true from onStartJob means the work carries on in the background.
        // getIsJobFinished later shows that the job called jobFinished once the wallpaper was set.
        assertTrue(job.onStartJob(null));
        Host.waitUntil(() -> Host.wallpaper() != null);
        assertTrue(shadowOf(job).getIsJobFinished());
        Bitmap wallpaper = Host.wallpaper();
        // Unlike the widget's, the job's wallpaper is checked only against the IMAGE_URLS links.
        assertTrue(servedColours(Arrays.asList(PolyWallpapersWidget.IMAGE_URLS)).contains(wallpaper.getPixel(0, 0)));
    }

    @Test
    public void stoppedJobDropsItsPendingWork() {
        AutomaticWallpaperService job = Robolectric.setupService(AutomaticWallpaperService.class);
        job.onStartJob(null);
        // Returning false asks that the job not be rescheduled. After the looper idles, the job
        // must still be unfinished, which shows the dropped work never reached jobFinished.
        assertFalse(job.onStopJob(null));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(shadowOf(job).getIsJobFinished());
    }
}
