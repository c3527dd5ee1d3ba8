package com.a.a.d.d.a;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

/**
 * Glide 3's GlideBitmapDrawable under its shrunk name.
 */
public class j extends com.a.a.d.d.b.b_2 {
    public j(GlideBitmapDrawable drawable) {
        super(drawable);
    }

    public Bitmap b() {
        return ((GlideBitmapDrawable) drawable).getBitmap();
    }
}
