/*
 * Picasso transformation that draws the source through a shader onto a new transparent bitmap of
 * the same size, clipped to a rounded rectangle inset by margin. The top and bottom corners take
 * separate radii. key() names all three values, so pictures transformed differently are cached
 * apart.
 */
package com.sydato.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds all four corners of a picture by radius, inset by margin pixels on each side.
 */
public class RoundedTransformation implements Transformation {

    private final int radius;
    private final int margin;
    private final int bottomRadius;

    public RoundedTransformation(int radius, int margin) {
        this(radius, margin, radius);
    }

    RoundedTransformation(int radius, int margin, int bottomRadius) {
        this.radius = radius;
        this.margin = margin;
        this.bottomRadius = bottomRadius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 keeps an alpha channel, so the cut-off corners and the margin stay
        // transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        float top = radius;
        float bottom = bottomRadius;
        Path path = new Path();
        // The eight radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // the first four are the top corners. With margin 4 on a 100x60 picture the shape spans
        // 4..96 by 4..56.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin),
                new float[]{top, top, top, top, bottom, bottom, bottom, bottom}, Path.Direction.CW);
        new Canvas(output).drawPath(path, paint);

        // Picasso expects a transformation that returns a new bitmap to recycle its input.
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "rounded(" + radius + "," + margin + "," + bottomRadius + ")";
    }
}
