package talletia.polywallpapers.app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.c.a.b.a.d;
import com.c.a.b.c_2;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.karumi.dexter.b_2;

/**
 * Application subclass that sets up the shared image loader and holds one Volley queue.
 */
public class AppController extends Application {
    public static final String TAG = AppController.class.getSimpleName();

    private RequestQueue requestQueue;
    private static AppController instance;


    @Override
    public void onCreate() {
        super.onCreate();

        // getInstance returns null until this line runs.
        instance = this;

        b_2.a(this);

        c_2 options = new c_2.a_2()
                .b(true)
                .a(true)
                .a(d.EXACTLY)
                .a(new com.c.a.b.c.b_2(300))
                .a();

        // 100 * 1024 * 1024 evaluates to 104,857,600.
        e_2 configuration = new e_2.a_2(getApplicationContext())
                .a(options)
                .a(new com.c.a.a.b.a.c_2())
                .a(100 * 1024 * 1024).a();

        // Application.onCreate runs before any activity's onCreate, so activities see this
        // configuration.
        d_2.a().a(configuration);

    }

    public static synchronized AppController getInstance() {
        return instance;
    }


    public RequestQueue getRequestQueue() {
        // The queue is created lazily on first use. The application context keeps the queue from
        // holding an activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }


    public <T> void addToRequestQueue(Request<T> req) {
        // A shared tag lets every queued request be cancelled at once with cancelAll(TAG).
        req.setTag(TAG);
        getRequestQueue().add(req);
    }


}
