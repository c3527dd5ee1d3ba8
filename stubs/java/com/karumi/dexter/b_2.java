package com.karumi.dexter;

import android.content.Context;

/**
 * Dexter 2's Dexter under its shrunk name.
 */
public class b_2 {
    public static void a(Context context) {
        Dexter.initialize(context);
    }
}
