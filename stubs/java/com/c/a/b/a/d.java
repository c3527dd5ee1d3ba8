package com.c.a.b.a;

/**
 * Universal Image Loader's ImageScaleType under its shrunk name; the builder hands it on by name.
 */
public enum d {
    EXACTLY
}
