/*
 * Builder gathers plain runs and pill runs in one SpannableStringBuilder. Each appendPill marks
 * its run with a PillSpan that copies the corner radius and padding set so far. At layout, the
 * span reports its width and its enlarged line metrics through getSize, then draw paints the
 * background and the run's text itself. build hands out a copy, so later appends leave it
 * unchanged.
 */
package com.sydato.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

/**
 * Builds a line of text in which some runs are drawn as pills: the run on a rounded background.
 */
public class SpanBuilder {

    public static class Builder {
        private final Context context;
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        /**
         * Both start at zero and are read at each appendPill, so set them before appending the
         * pills they should shape.
         */
        private float cornerRadius;
        private int padding;

        public Builder(Context context) {
            this.context = context;
        }

        /** The pills' corner radius, from a dimension resource. */
        public Builder cornerRadius(@DimenRes int cornerRadiusRes) {
            cornerRadius = context.getResources().getDimension(cornerRadiusRes);
            return this;
        }

        /** The pills' padding around their text, in pixels. */
        public Builder padding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder append(CharSequence part) {
            text.append(part);
            return this;
        }

        /** Appends the text drawn on a pill of the colour; the text keeps its own spans. */
        public Builder appendPill(CharSequence pillText, @ColorInt int backgroundColor) {
            int start = text.length();
            text.append(pillText);
            // The span is exclusive at both ends, so text appended after the pill doesn't join it.
            text.setSpan(new PillSpan(backgroundColor, cornerRadius, padding), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /** Appends the space between a pill and what follows. */
        public Builder appendSpace(CharSequence space) {
            text.append(space);
            return this;
        }

        public CharSequence build() {
            return new SpannableStringBuilder(text);
        }
    }

    static class PillSpan extends ReplacementSpan {
        private final int backgroundColor;
        private final float cornerRadius;
        private final int padding;

        PillSpan(@ColorInt int backgroundColor, float cornerRadius, int padding) {
            this.backgroundColor = backgroundColor;
            this.cornerRadius = cornerRadius;
            this.padding = padding;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The line height comes from these metrics, so growing ascent and descent by padding
            // leaves room for the pill above and below its text. fm is null when only the width is
            // asked.
            if (fm != null) {
                paint.getFontMetricsInt(fm);
                fm.ascent -= padding;
                fm.top -= padding;
                fm.descent += padding;
                fm.bottom += padding;
            }
            // The width is the text plus padding on each side: text 40.4 wide with padding 8 gives
            // 40 + 16 = 56.
            return Math.round(paint.measureText(text, start, end)) + 2 * padding;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
            float width = paint.measureText(text, start, end) + 2 * padding;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // The rectangle runs from padding above the ascent to padding below the descent,
            // around the baseline y, starting at x.
            RectF rect = new RectF(x, y + metrics.ascent - padding, x + width, y + metrics.descent + padding);
            // The paint is shared with the rest of the line, so its colour is saved and put back
            // after the background and again after the text.
            int textColor = paint.getColor();
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            paint.setColor(textColor);
            // The span draws the run's text itself, so a colour span over the run is applied here;
            // with several, the first returned is used.
            if (text instanceof Spanned) {
                ForegroundColorSpan[] colors = ((Spanned) text).getSpans(start, end, ForegroundColorSpan.class);
                if (colors.length > 0) {
                    paint.setColor(colors[0].getForegroundColor());
                }
            }
            canvas.drawText(text, start, end, x + padding, y, paint);
            paint.setColor(textColor);
        }
    }
}
