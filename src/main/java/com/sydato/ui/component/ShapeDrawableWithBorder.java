/*
 * Keeps a separate stroke Paint beside ShapeDrawable's fill paint. The setters update both the
 * field and that paint, then invalidate. onDraw strokes a resized clone of the shape after the
 * fill.
 */
package com.sydato.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * A ShapeDrawable that draws its fill (getPaint) and then a border of the same shape. The border
 * lies within the bounds: the shape is inset by half the border width for the stroke.
 */
public class ShapeDrawableWithBorder extends ShapeDrawable {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int strokeWidth;
    private int strokeColor;

    public ShapeDrawableWithBorder(Shape shape) {
        super(shape);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        strokePaint.setColor(strokeColor);
        invalidateSelf();
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);
        // A width of 0 or less skips the border, so only the fill is drawn.
        if (strokeWidth > 0) {
            // A stroke is centred on its path, so insetting the path by half the width keeps the
            // outer edge on the bounds. With width 4 on a 100-px box, a 96-px shape offset by 2
            // gives a stroke from 0 to 100.
            float inset = strokeWidth / 2f;
            Shape border;
            try {
                // The clone is resized, not the original shape, so the fill keeps its full size.
                border = shape.clone();
            } catch (CloneNotSupportedException e) {
                // A shape that cannot be cloned gets its fill but no border.
                return;
            }
            border.resize(getBounds().width() - strokeWidth, getBounds().height() - strokeWidth);
            // save and restoreToCount undo the translate, so later drawing on the canvas is not
            // shifted.
            int count = canvas.save();
            canvas.translate(inset, inset);
            border.draw(canvas, strokePaint);
            canvas.restoreToCount(count);
        }
    }
}
