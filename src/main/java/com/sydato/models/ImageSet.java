/*
 * Holds the renditions of one picture as a plain list and picks which one to load for a target
 * view size.
 */
package com.sydato.models;

import java.util.ArrayList;

/**
 * The renditions of one picture at different sizes.
 */
public class ImageSet extends ArrayList<Image> {

    /**
     * The smallest rendition that covers the size, so nothing is scaled up; a side of zero or less
     * (such as WRAP_CONTENT) is not a constraint. When none is large enough the largest is given,
     * and null when the set is empty.
     */
    public Image getBestForSize(int width, int height) {
        Image best = null;
        Image largest = null;
        for (Image image : this) {
            if (largest == null || area(image) > area(largest)) {
                largest = image;
            }
            // For a 300x200 target with renditions of 100x100, 400x300 and 800x600, only the last
            // two cover it, and 400x300 wins because its area is smaller.
            boolean covers = (width <= 0 || image.getWidth() >= width) && (height <= 0 || image.getHeight() >= height);
            if (covers && (best == null || area(image) < area(best))) {
                best = image;
            }
        }
        return best != null ? best : largest;
    }

    private static long area(Image image) {
        // Widened to long before the multiply so that large sides cannot overflow int.
        return (long) image.getWidth() * image.getHeight();
    }
}
