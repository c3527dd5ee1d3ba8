package com.b.a.a;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service (not rebuilt): it logs each event and keeps it in
 * {@link #events}; nothing is sent anywhere.
 */
public class a_2 {
    private static a_2 instance;
    public final List<k> events = new ArrayList<k>();

    public static synchronized a_2 c() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(k event) {
        Log.i("Analytics", event.name);
        events.add(event);
    }
}
