/*
 * Checks the gallery against the image site's lists. It covers the poly list's order and size,
 * that a tap passes the whole list and the index to WallpaperCommunityActivity, and that a long
 * press on a community entry saves the full image. It also checks WallpaperSaveTask's error toast
 * and that a multi-frame GIF thumbnail loads. gallery opens the activity with a card extra and
 * waits until the response has filled the grid, so every later step works on laid-out rows.
 */
package talletia.polywallpapers.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import imagesite.ImageSiteServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import talletia.polywallpapers.Host;
import talletia.polywallpapers.R;
import talletia.polywallpapers.adapter.WallpaperAdapter;
import talletia.polywallpapers.c.WallpaperInfo;
import talletia.polywallpapers.d.WallpaperSaveTask;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    @Before
    public void serve() throws Exception {
        ImageSiteServer.serveApp();
    }

    private RecyclerView gallery(int card) throws Exception {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class,
                new Intent().putExtra("card", card)).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerView_wallpapers);
        // Rows appear only after the enqueued request answers and the adapter is refreshed.
        Host.waitUntil(() -> grid.getChildCount() > 0);
        return grid;
    }

    private static String title(RecyclerView grid, int position) {
        // Reads from the view holder, so the position must be on screen.
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_wallpaper_title)).getText().toString();
    }

    @Test
    public void polyGalleryShowsEntriesAndTapOpensTheViewer() throws Exception {
        RecyclerView grid = gallery(0);
        assertEquals("Wallpaper 1", title(grid, 0));
        assertEquals("Low Poly Peaks", title(grid, 2));

        Host.touch(grid, 2, false);
        // The grid's context is the activity that owns it, and that activity's shadow holds the
        // started intent.
        Intent next = shadowOf((WallpaperActivity) grid.getContext()).getNextStartedActivity();
        assertEquals(WallpaperCommunityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("position", -1));
        List<WallpaperInfo> images = (List<WallpaperInfo>) next.getSerializableExtra("images");
        // The poly list has six entries, and all of them go to the viewer, not only the tapped
        // one.
        assertEquals(6, images.size());
        assertEquals("Low Poly Peaks", images.get(2).getTitle());
    }

    @Test
    public void communityGalleryLongPressSavesTheFullImage() throws Exception {
        RecyclerView grid = gallery(2);
        assertEquals("Blue Prism", title(grid, 1));

        // A press held with no UP event reaches onItemLongClick, which starts the save.
        Host.touch(grid, 1, true);
        Host.waitUntil(() -> Host.saved().length == 1);
        Bitmap saved = BitmapFactory.decodeFile(Host.saved()[0].getPath());
        Bitmap full = Host.served("http://www.i.imagesite.example/12.png");
        // Matching 12.png in both width and corner colour shows the file is the full image and not
        // a grid thumbnail.
        assertEquals(full.getWidth(), saved.getWidth());
        assertEquals(full.getPixel(0, 0), saved.getPixel(0, 0));
    }

    @Test
    public void saveOfAnUnknownImageShowsTheError() throws Exception {
        new WallpaperSaveTask(RuntimeEnvironment.getApplication())
                .execute("http://www.i.imagesite.example/999.png");
        Host.waitUntil(() -> "Error Saving Wallpaper".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void animatedThumbnailLoadsWithoutCrashing() throws Exception {
        // Builds a two-frame 8 by 8 GIF in a temporary file, with the first frame red at its
        // top-left pixel and the second blue.
        File gif = File.createTempFile("animated", ".gif");
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(gif)) {
            writer.setOutput(out);
            // prepareWriteSequence and writeToSequence put several frames into one file, and
            // endWriteSequence must run before the stream closes.
            writer.prepareWriteSequence(null);
            for (int rgb : new int[]{0xFF0000, 0x0000FF}) {
                BufferedImage frame = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
                frame.setRGB(0, 0, rgb);
                writer.writeToSequence(new IIOImage(frame, null, null), null);
            }
            writer.endWriteSequence();
        }
        WallpaperInfo info = new WallpaperInfo();
        info.setTitle("Animated");
        // The thumbnail here is a plain file path, not a web link.
        info.setThumbnail(gif.getPath());
        // A loaded gallery supplies a grid attached to a live activity, and its adapter is then
        // swapped for one that holds only the GIF entry.
        RecyclerView grid = gallery(0);
        grid.setAdapter(new WallpaperAdapter(grid.getContext(), Collections.singletonList(info)));
        // The holder's progress bar hiding marks the end of the thumbnail load.
        Host.waitUntil(() -> grid.getChildCount() == 1 && grid.getChildAt(0)
                .findViewById(R.id.progressBar_holder).getVisibility() == View.GONE);
        assertEquals("Animated", title(grid, 0));
    }
}
