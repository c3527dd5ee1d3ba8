/*
 * Checks the three image viewers, WallpaperCommunityActivity, WallpaperDayActivity and
 * ActivityTwo, against images from the image site. Each test opens a viewer with the extras it
 * reads and waits until the image is in place, shown by the progress bar hiding, the menu taking
 * its tint, or the right centre pixel appearing. It then taps the set and save buttons and
 * compares the wallpaper, the saved file and the toast with the served image. Colours are compared
 * at single pixels, and the menu tint is compared with the vibrant swatch Palette finds in the
 * served image.
 */
package talletia.polywallpapers.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.a.a_2;
import com.github.clans.fab.FloatingActionMenu;

import imagesite.ImageSiteServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import talletia.polywallpapers.ActivityTwo;
import talletia.polywallpapers.Host;
import talletia.polywallpapers.MainActivity;
import talletia.polywallpapers.R;
import talletia.polywallpapers.c.WallpaperInfo;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    @Before
    public void serve() throws Exception {
        ImageSiteServer.serveApp();
    }

    /**
     * Puts the real entry second, behind a blank WallpaperInfo, and passes position 1. The viewer
     * therefore passes only if it picks its entry by the index extra.
     */
    private static WallpaperCommunityActivity community(String fullUrl) {
        WallpaperInfo info = new WallpaperInfo();
        info.setTitle("Blue Prism");
        info.setFullUrl(fullUrl);
        ArrayList<WallpaperInfo> images = new ArrayList<WallpaperInfo>();
        images.add(new WallpaperInfo());
        images.add(info);
        Intent intent = new Intent().putExtra("images", images).putExtra("position", 1);
        return Robolectric.buildActivity(WallpaperCommunityActivity.class, intent).setup().get();
    }

    private static int vibrant(Bitmap bitmap) {
        // Throws if Palette finds no vibrant swatch, so only images that have one can be used with
        // this helper.
        return Palette.from(bitmap).generate().getVibrantSwatch().getRgb();
    }

    private static int centre(ImageView view) {
        // Requires the view to hold a BitmapDrawable. For an 8 by 6 bitmap, the middle pixel read
        // is (4, 3).
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void communityViewerTintsSetsAndSavesTheLoadedImage() throws Exception {
        String link = "http://www.i.imagesite.example/12.png";
        WallpaperCommunityActivity activity = community(link);
        View progress = activity.findViewById(R.id.progressBar_wallpaper_community);
        // The progress bar hides when loading ends, and only after that are the title and the tint
        // checked.
        Host.waitUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals("Blue Prism", ((TextView) activity.findViewById(R.id.textView_title_wallpaper)).getText());
        Bitmap served = Host.served(link);
        assertEquals(vibrant(served), ((FloatingActionMenu) activity.findViewById(R.id.menu_community)).getMenuButtonColorNormal());

        activity.findViewById(R.id.fab_set).performClick();
        // Nothing is awaited after the click: set and save are checked at once, so both must
        // complete within the click itself.
        assertEquals(served.getPixel(0, 0), Host.wallpaper().getPixel(0, 0));
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.fab_save).performClick();
        assertEquals(served.getPixel(0, 0), BitmapFactory.decodeFile(Host.saved()[0].getPath()).getPixel(0, 0));
        // Toast texts are matched exactly, including the trailing space.
        assertEquals("Picture saved ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void communityViewerReportsAFailedLoad() throws Exception {
        community("http://www.i.imagesite.example/999.png");
        // The site does not serve this link, so the viewer must report the load with this toast.
        Host.waitUntil(() -> "Error Loading Image".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dayViewerSetsAndSavesAndReportsEachToAnalytics() throws Exception {
        String link = "http://www.i.imagesite.example/7.png";
        WallpaperDayActivity activity = Robolectric.buildActivity(WallpaperDayActivity.class,
                new Intent().putExtra("link_full", link)).setup().get();
        Bitmap served = Host.served(link);
        FloatingActionMenu menu = (FloatingActionMenu) activity.findViewById(R.id.menu2);
        // The menu tint matching the served image's vibrant colour shows that the image has loaded
        // and been processed.
        Host.waitUntil(() -> menu.getMenuButtonColorNormal() == vibrant(served));

        activity.findViewById(R.id.fab_mini_poly_wallpaper_set).performClick();
        activity.findViewById(R.id.fab_mini_poly_wallpaper_save).performClick();
        assertEquals(served.getPixel(0, 0), Host.wallpaper().getPixel(0, 0));
        assertEquals(served.getPixel(0, 0), BitmapFactory.decodeFile(Host.saved()[0].getPath()).getPixel(0, 0));
        // The last two recorded events, in click order, carry the set link and then the saved
        // link, each after two spaces.
        List<com.b.a.a.k> events = a_2.c().events;
        assertEquals("Set Wallpaper  " + link, events.get(events.size() - 2).name);
        assertEquals("Saved Wallpaper  " + link, events.get(events.size() - 1).name);
    }

    @Test
    public void activityTwoShowsTheChosenWallpaperAndSetsIt() throws Exception {
        ActivityTwo activity = Robolectric.buildActivity(ActivityTwo.class,
                new Intent().putExtra("position", 3)).setup().get();
        ImageView image = (ImageView) activity.findViewById(R.id.imageView);
        // mThumbIds is the widget's IMAGE_URLS array, so position 3 selects its fourth link. Its
        // top-left colour is compared with the centre of the shown image, which assumes the image
        // has the same colour at both points.
        int colour = Host.served(MainActivity.mThumbIds[3]).getPixel(0, 0);
        Host.waitUntil(() -> centre(image) == colour);

        ((ViewGroup) image.getParent()).getChildAt(1).performClick();
        // The click on the image's next sibling just before this line must already have set the
        // wallpaper, since nothing is awaited.
        Bitmap wallpaper = Host.wallpaper();
        assertEquals(colour, wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityTwoWithoutPositionShowsBigProblem() throws Exception {
        ActivityTwo activity = Robolectric.setupActivity(ActivityTwo.class);
        ImageView image = (ImageView) activity.findViewById(R.id.imageView);
        // Without a position extra, the viewer is expected to show the bundled big_problem image,
        // and that image's centre pixel is the reference.
        Bitmap problem = BitmapFactory.decodeResource(activity.getResources(), R.raw.big_problem);
        // The null check comes first because centre casts the drawable.
        Host.waitUntil(() -> image.getDrawable() != null
                && centre(image) == problem.getPixel(problem.getWidth() / 2, problem.getHeight() / 2));
    }
}
