/*
 * Home-screen widget whose button, when tapped, fetches a random wallpaper link and sets that
 * image as the device wallpaper. onUpdate gives every widget instance a click PendingIntent that
 * broadcasts ACTION_UPDATE back to this provider. onReceive catches that action, asks
 * WallpaperFetcher for a JSON description, reads wallpaper_link and starts a
 * WallpaperDownloadTask, which downloads and applies the image. The widget layout is set up only
 * in updateWidget.
 */
package talletia.polywallpapers.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import talletia.polywallpapers.R;
import talletia.polywallpapers.d.WallpaperDownloadTask;
import talletia.polywallpapers.d.WallpaperFetcher;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of App Widget functionality.
 */
public class PolyWallpapersWidget extends AppWidgetProvider {

    /**
     * Fixed list of numbered PNG URLs on the image host. The numbers are not in order, and
     * several, such as 69, 70, 73 and 74, appear twice.
     */
    public static String[] IMAGE_URLS = {
            "http://www.i.imagesite.example/75.png",
            "http://www.i.imagesite.example/76.png",
            "http://www.i.imagesite.example/77.png",
            "http://www.i.imagesite.example/78.png",
            "http://www.i.imagesite.example/79.png",
            "http://www.i.imagesite.example/80.png",
            "http://www.i.imagesite.example/74.png",
            "http://www.i.imagesite.example/73.png",
            "http://www.i.imagesite.example/69.png",
            "http://www.i.imagesite.example/70.png",
            "http://www.i.imagesite.example/68.png",
            "http://www.i.imagesite.example/66.png",
            "http://www.i.imagesite.example/1.png",
            "http://www.i.imagesite.example/2.png",
            "http://www.i.imagesite.example/3.png",
            "http://www.i.imagesite.example/4.png",
            "http://www.i.imagesite.example/74.png",
            "http://www.i.imagesite.example/73.png",
            "http://www.i.imagesite.example/72.png",
            "http://www.i.imagesite.example/71.png",
            "http://www.i.imagesite.example/70.png",
            "http://www.i.imagesite.example/69.png",
            "http://www.i.imagesite.example/5.png",
            "http://www.i.imagesite.example/6.png",
            "http://www.i.imagesite.example/7.png",
            "http://www.i.imagesite.example/8.png",
            "http://www.i.imagesite.example/9.png",
            "http://www.i.imagesite.example/10.png",
            "http://www.i.imagesite.example/11.png",
            "http://www.i.imagesite.example/12.png",
            "http://www.i.imagesite.example/13.png",
            "http://www.i.imagesite.example/14.png",
            "http://www.i.imagesite.example/15.png",
            "http://www.i.imagesite.example/16.png",
            "http://www.i.imagesite.example/17.png",
            "http://www.i.imagesite.example/18.png",
            "http://www.i.imagesite.example/19.png",
            "http://www.i.imagesite.example/20.png",
            "http://www.i.imagesite.example/21.png",
            "http://www.i.imagesite.example/22.png",
            "http://www.i.imagesite.example/23.png",
            "http://www.i.imagesite.example/24.png",
            "http://www.i.imagesite.example/25.png",
            "http://www.i.imagesite.example/26.png",
            "http://www.i.imagesite.example/27.png",
            "http://www.i.imagesite.example/28.png",
            "http://www.i.imagesite.example/29.png",
            "http://www.i.imagesite.example/30.png",
            "http://www.i.imagesite.example/31.png",
            "http://www.i.imagesite.example/32.png",
            "http://www.i.imagesite.example/33.png",
            "http://www.i.imagesite.example/34.png",
            "http://www.i.imagesite.example/35.png",
            "http://www.i.imagesite.example/36.png",
            "http://www.i.imagesite.example/37.png",
            "http://www.i.imagesite.example/38.png",
            "http://www.i.imagesite.example/39.png",
            "http://www.i.imagesite.example/40.png",
            "http://www.i.imagesite.example/41.png",
            "http://www.i.imagesite.example/42.png",
            "http://www.i.imagesite.example/43.png",
            "http://www.i.imagesite.example/44.png",
            "http://www.i.imagesite.example/53.png",
            "http://www.i.imagesite.example/54.png",
            "http://www.i.imagesite.example/55.png",
            "http://www.i.imagesite.example/56.png",
            "http://www.i.imagesite.example/57.png",
            "http://www.i.imagesite.example/58.png",
            "http://www.i.imagesite.example/59.png",
            "http://www.i.imagesite.example/60.png",
            "http://www.i.imagesite.example/62.png",
            "http://www.i.imagesite.example/63.png",
            "http://www.i.imagesite.example/64.png",
            "http://www.i.imagesite.example/65.png",
            "http://www.i.imagesite.example/45.png",
            "http://www.i.imagesite.example/46.png",
            "http://www.i.imagesite.example/47.png",
            "http://www.i.imagesite.example/48.png",
            "http://www.i.imagesite.example/49.png",
            "http://www.i.imagesite.example/50.png",
            "http://www.i.imagesite.example/51.png",
            "http://www.i.imagesite.example/52.png"
    };

    /**
     * The PendingIntent built in updateWidget and the check in onReceive both use this action
     * string. Both must use the same value for taps to be recognized.
     */
    public static String ACTION_UPDATE = "PolyWallpapers";

    /**
     * Called with the ids of every instance that needs refreshing, and each instance gets the same
     * click intent.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);
        // Only the widget's own tap broadcast starts a fetch. Framework actions, already handled
        // by super, fall through.
        if (intent.getAction().equals(ACTION_UPDATE)) {
            WallpaperFetcher wallpaperFetcher = new WallpaperFetcher();
            // The fetch is asynchronous, so the callbacks may run after onReceive has returned.
            // The Context is declared final so the anonymous listeners can capture it.
            wallpaperFetcher.fetchRandom(

                    new WallpaperFetcher.SuccessListener() {
                        @Override
                        public void onResult(JSONObject response) {
                            try {
                                // If the response lacks wallpaper_link, a JSONException is thrown
                                // and only printed, so the tap does nothing visible.
                                String data = response.getString("wallpaper_link");
                                // The task fetches the image off the main thread, then either sets
                                // the wallpaper or shows a toast.
                                WallpaperDownloadTask wallpaperDownloadTask = new WallpaperDownloadTask(context);
                                wallpaperDownloadTask.execute(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new WallpaperFetcher.FetchErrorListener() {
                        @Override
                        public void onError(VolleyError error) {
                        }
                    }
            );
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

    /**
     * Binds the tap action for one widget instance. An explicit broadcast to this provider
     * carrying ACTION_UPDATE is wrapped in a PendingIntent and attached to the image button.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Intent intent = new Intent(context, PolyWallpapersWidget.class);
        intent.setAction(ACTION_UPDATE);
        // With request code 0 and no flags, every instance shares one PendingIntent. This works
        // here because a tap carries no per-widget data.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.poly_wallpapers_widget);
        views.setOnClickPendingIntent(R.id.imageButton, pendingIntent);
        // Replaces this instance's whole view tree with the new layout, so anything set on it
        // earlier is discarded.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
