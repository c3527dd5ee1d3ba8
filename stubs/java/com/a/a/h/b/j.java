package com.a.a.h.b;

import com.bumptech.glide.request.target.Target;

/**
 * Glide 3's Target under its shrunk name, holding the real target.
 */
public class j<Z> {
    final Target<?> target;

    public j(Target<?> target) {
        this.target = target;
    }
}
