package com.a.a.d.b;

/**
 * Glide 3's DiskCacheStrategy under its shrunk name; com.a.a.e_2 hands it on by name.
 */
public enum b_2 {
    ALL
}
