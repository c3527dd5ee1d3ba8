package com.c.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

/**
 * Universal Image Loader's no-argument memory cache (WeakMemoryCache) under its shrunk name.
 */
public class c_2 extends WeakMemoryCache {
}
