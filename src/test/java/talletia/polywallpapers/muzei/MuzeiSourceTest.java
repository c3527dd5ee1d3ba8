/*
 * Checks MuzeiSource's update cycle against the image site. A successful update must publish one
 * served link as the token, the image and the view link, and schedule the next update. A failed
 * update must publish nothing and schedule its retry from the stored interval.
 */
package talletia.polywallpapers.muzei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import imagesite.ImageSiteServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import talletia.polywallpapers.Host;

@RunWith(RobolectricTestRunner.class)
public class MuzeiSourceTest {

    private MuzeiSource source;

    @Before
    public void start() throws Exception {
        ImageSiteServer.serveApp();
        source = Robolectric.setupService(MuzeiSource.class);
    }

    @Test
    public void updatePublishesTheServedLink() throws Exception {
        assertArrayEquals(new int[]{1001}, source.userCommands);
        source.onTryUpdate(0);
        Host.waitUntil(() -> source.publishedArtwork != null);
        String link = source.publishedArtwork.token;
        assertNotNull(Host.served(link));
        assertEquals(link, source.publishedArtwork.imageUri.toString());
        assertEquals(link, source.publishedArtwork.viewIntent.getDataString());
        assertEquals(1, source.scheduledUpdateTimesMillis.size());
    }

    @Test
    public void failedUpdateSchedulesTheNextAfterTheStoredInterval() throws Exception {
        new MuzeiPrefs().setUpdateInterval(source, 60 * 60 * 1000);
        // Port 0 picks a free port, and closing it at once leaves a port that nothing listens on.
        // Pointing http.proxyPort there means requests that use that proxy setting cannot connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        source.onTryUpdate(0);
        Host.waitUntil(() -> source.scheduledUpdateTimesMillis.size() == 2);
        assertNull(source.publishedArtwork);
        long delay = source.scheduledUpdateTimesMillis.get(1) - System.currentTimeMillis();
        // The stored interval is 3,600,000 ms, and the delay from now must lie above 3,540,000 and
        // at most 3,600,000, which allows up to a minute for the work to run.
        assertTrue(delay > 59 * 60 * 1000 && delay <= 60 * 60 * 1000);
    }
}
