package com.a.a.d.d.b;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * Glide 3's GlideDrawable under its shrunk name, holding the real drawable.
 */
public class b_2 {
    protected final GlideDrawable drawable;

    public b_2(GlideDrawable drawable) {
        this.drawable = drawable;
    }
}
