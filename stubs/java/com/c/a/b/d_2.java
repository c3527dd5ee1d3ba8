package com.c.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Universal Image Loader's ImageLoader under its shrunk name; hands on to the real library.
 */
public class d_2 {
    private static d_2 instance;

    public static synchronized d_2 a() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public void a(e_2 configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    public void a(String uri, ImageView imageView, com.c.a.b.f.a_2 listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, listener);
    }
}
