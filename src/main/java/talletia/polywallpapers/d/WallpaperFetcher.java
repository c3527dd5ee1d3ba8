/*
 * Requests one random wallpaper description as a JSON object and passes it to callbacks the caller
 * supplies. The request goes on the app-wide Volley queue from AppController, so fetchRandom
 * returns at once. Later, one of the two listeners is called with either the parsed object or the
 * Volley error.
 */
package talletia.polywallpapers.d;

import talletia.polywallpapers.app.AppController;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class WallpaperFetcher {

    private static final String FETCH_URL = "http://www.api.imagesite.example/random.php";

    public void fetchRandom(SuccessListener successListener, FetchErrorListener fetchErrorListener) {

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, FETCH_URL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        deliver(response);
                    }

                    // Hands the parsed JSON straight through without reading any fields, so
                    // callers pick keys such as wallpaper_link themselves.
                    void deliver(JSONObject info) {
                        successListener.onResult(info);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fetchErrorListener.onError(error);
            }
        }
        );
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    public interface SuccessListener {
        void onResult(JSONObject response);
    }

    public interface FetchErrorListener {
        void onError(VolleyError error);
    }
}
