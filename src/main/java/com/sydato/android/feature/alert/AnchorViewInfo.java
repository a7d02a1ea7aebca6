package com.sydato.android.feature.alert;

import android.view.View;

/**
 * Where the view that a NotificationAlertView hangs from sits (its top-left corner and size, in
 * the alert view's coordinates), and on which side of the screen the badge and tip box align.
 */
public class AnchorViewInfo {

    public enum ALIGNMENT {
        START,
        END
    }

    private final ALIGNMENT alignment;
    private final float x;
    private final float y;
    private final int width;
    private final int height;

    /** The anchor as the given view is laid out now. */
    public AnchorViewInfo(ALIGNMENT alignment, View view) {
        this(alignment, view.getX(), view.getY(), view.getWidth(), view.getHeight());
    }

    public AnchorViewInfo(ALIGNMENT alignment, int x, int y, int width, int height) {
        this(alignment, (float) x, (float) y, width, height);
    }

    private AnchorViewInfo(ALIGNMENT alignment, float x, float y, int width, int height) {
        this.alignment = alignment;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public ALIGNMENT getAlignment() {
        return alignment;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getCenterX() {
        return x + width / 2f;
    }

    public float getCenterY() {
        return y + height / 2f;
    }
}
