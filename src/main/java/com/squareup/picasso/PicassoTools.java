/*
 * A static helper that takes the Picasso instance to clear, since its cache field is reached
 * directly.
 */
package com.squareup.picasso;

/**
 * Reaches Picasso's memory cache, which only classes of Picasso's own package may touch.
 */
public class PicassoTools {

    /** Drops every bitmap Picasso keeps in memory, so images are read again from their files. */
    public static void clearCache(Picasso picasso) {
        picasso.cache.clear();
    }
}
