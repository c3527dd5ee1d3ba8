/*
 * Process-wide setup. On start the class stores itself as a static singleton, initialises Dexter
 * and configures the global ImageLoader. It also lazily owns one Volley request queue, which
 * callers reach through getInstance().
 */
package talletia.polywallpapers.app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.karumi.dexter.Dexter;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class AppController extends Application {
    public static final String TAG = AppController.class.getSimpleName();

    private RequestQueue requestQueue;
    private static AppController instance;


    @Override
    public void onCreate() {
        super.onCreate();

        // getInstance returns null until this line runs, so it cannot be relied on before the
        // Application has been created.
        instance = this;

        Dexter.initialize(this);

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // The disk cache holds 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB); the weak memory
        // cache lets bitmaps be reclaimed by the garbage collector once nothing else references
        // them.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache())
                .diskCacheSize(100 * 1024 * 1024).build();

        // Must run before any displayImage call in the activities, because ImageLoader refuses to
        // work before init.
        ImageLoader.getInstance().init(configuration);

    }

    public static synchronized AppController getInstance() {
        return instance;
    }


    /**
     * Created on the first call and reused after that.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }


    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same TAG, so they can all be cancelled together with
        // RequestQueue.cancelAll(TAG).
        req.setTag(TAG);
        getRequestQueue().add(req);
    }


}
