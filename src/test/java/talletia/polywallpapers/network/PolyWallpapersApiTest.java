/*
 * Checks the app's Retrofit API against the local image site. serveApp runs first so its proxy and
 * base URL properties are set before any request. The test then makes a vote round trip, takes a
 * random link the site lists, and downloads that link, which must decode as a bitmap.
 */
package talletia.polywallpapers.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import imagesite.ImageSiteServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import talletia.polywallpapers.Host;

@RunWith(RobolectricTestRunner.class)
public class PolyWallpapersApiTest {

    private static double votes(PolyWallpapersApi api, int id) throws Exception {
        return (Double) ((Map<?, ?>) api.getVotes(id).execute().body()).get("votes");
    }

    @Test
    public void apiCallsReachTheImageSite() throws Exception {
        ImageSiteServer.serveApp();
        PolyWallpapersApi api = RetrofitClient.getInstance().create(PolyWallpapersApi.class);

        double before = votes(api, 7);
        api.setVotes(7).execute();
        // Votes persist for the JVM's one server, so the test compares with the count it read
        // first.
        assertEquals(before + 1, votes(api, 7), 0);

        String link = (String) ((Map<?, ?>) api.getRandomWallpapers().execute().body()).get("wallpaper_link");
        assertTrue(Host.siteLinks().contains(link));

        byte[] image = api.downloadFile(link).execute().body().bytes();
        assertNotNull(BitmapFactory.decodeByteArray(image, 0, image.length));
    }
}
