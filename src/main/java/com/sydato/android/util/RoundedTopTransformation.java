/*
 * Sets up RoundedTransformation with no margin, so the rounded shape fills the whole picture and
 * the top and bottom radii are set separately.
 */
package com.sydato.android.util;

/**
 * Rounds the top corners of a picture by radius and the bottom corners by bottomRadius (0 leaves
 * them square).
 */
public class RoundedTopTransformation extends RoundedTransformation {

    public RoundedTopTransformation(int radius, int bottomRadius) {
        super(radius, 0, bottomRadius);
    }
}
