package com.a.a.h;

import com.a.a.h.b.j;

/**
 * Glide 3's RequestListener under its shrunk name; com.a.a.e_2 hands the real callbacks on to it.
 */
public interface d<T, R> {
    boolean a(Exception e, T model, j<R> target, boolean isFirstResource);

    boolean a(R resource, T model, j<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
