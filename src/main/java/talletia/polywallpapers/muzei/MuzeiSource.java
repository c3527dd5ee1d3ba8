/*
 * Supplies artwork to Muzei by fetching a random wallpaper link as JSON and publishing it as the
 * current image. Each update attempt queues a Volley request and at once schedules the next
 * attempt one interval ahead, using the interval from MuzeiPrefs. When the response arrives, the
 * handler publishes the link as the image, the token and the view target. Parse and network
 * failures schedule the next attempt again. Results arrive asynchronously, after onTryUpdate has
 * already returned.
 */
package talletia.polywallpapers.muzei;

import android.content.Intent;
import android.net.Uri;

import talletia.polywallpapers.app.AppController;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.RemoteMuzeiArtSource;

import org.json.JSONException;
import org.json.JSONObject;

public class MuzeiSource extends RemoteMuzeiArtSource {

    private static final String TAG = MuzeiSource.class.getSimpleName();

    public MuzeiSource() {
        super("PolyWallpapers");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Replaces the user command list with the single id 1001.
        setUserCommands(new int[]{1001});
    }

    private int getUpdateInterval() {
        return MuzeiPrefs.getUpdateInterval(this);
    }

    @Override
    protected void onTryUpdate(int reason) throws RetryException {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "http://api.imagesite.example/random.php", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        deliver(response);
                    }

                    void deliver(JSONObject response) {
                        try {
                            // The same link also becomes the token, so publishing a link again
                            // identifies the same artwork.
                            String data = response.getString("wallpaper_link");
                            publishArtwork(new Artwork.Builder()
                                    .imageUri(Uri.parse(data))
                                    .title("PolyWallpapers")
                                    .byline("Sam Example")
                                    .token(data)
                                    .viewIntent(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(data)))
                                    .build());

                        } catch (JSONException e) {
                            e.printStackTrace();
                            scheduleUpdate(System.currentTimeMillis() + getUpdateInterval());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                scheduleUpdate(System.currentTimeMillis() + getUpdateInterval());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        // This runs before the response arrives, so a next update is planned even if neither
        // callback ever runs. The failure paths schedule again, counting from their own current
        // time.
        scheduleUpdate(System.currentTimeMillis() + getUpdateInterval());
    }
}
