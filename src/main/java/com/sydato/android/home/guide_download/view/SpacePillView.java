/*
 * Shows a space's name as centered 13sp text with a leading spaces icon, inside a rounded outline
 * drawn by hand. The constructor colors the text, icon and border from the secondary icon color
 * resource. applyTheme recolors all three from the theme, with the border set to half alpha.
 * onMeasure and onSizeChanged both recompute the outline rectangle and corner radius. onDraw
 * strokes that outline before the text and icon are drawn on top.
 */
package com.sydato.android.home.guide_download.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.android.R;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.models.Subspace;
import com.sydato.persistence.Space;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.ColorUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.DimensionUtil;

/**
 * Displays a rounded title, useful for displaying a space name
 */
public class SpacePillView extends AppCompatTextView implements AppThemeThemeable {

    /**
     * This is the border thickness in pixels (1dp). Half of it also insets the outline so the
     * stroke stays inside the view edges.
     */
    private float strokeWidth;
    private Paint borderPaint;
    /**
     * The corner radius is kept at half the view height so the two ends form semicircles. It stays
     * at 0 until the first measure or size change.
     */
    private float radius;
    /**
     * This is the outline rectangle, reused between passes instead of being reallocated in onDraw.
     */
    private RectF bounds;

    public SpacePillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set tinted Ic Spaces
        Drawable spacesDrawable = DrawableUtil.createVectorDrawable(context, R.drawable.ic_spaces_filled_small);
        spacesDrawable = DrawableUtil.tint(context, spacesDrawable, R.color.layer_icon_secondary);
        setCompoundDrawablesRelativeWithIntrinsicBounds(spacesDrawable, null, null, null);
        setCompoundDrawablePadding(DimensionUtil.dpToPx(context, 4));
        // Set text color
        int textColor = AppThemeUtil.getColor(context, R.color.layer_icon_secondary);
        setTextColor(textColor);
        // Border paint
        strokeWidth = DimensionUtil.dpToPx(context, 1);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(textColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        bounds = new RectF();

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pillPadding = DimensionUtil.dpToPx(context, 4);
        int txtHorizontalPadding = DimensionUtil.dpToPx(context, 8);
        // The 4dp vertical and 8dp horizontal padding keep the text and icon off the outline. The
        // icon itself sits 4dp before the text.
        setPadding(txtHorizontalPadding, pillPadding, txtHorizontalPadding, pillPadding);

        radius = 0;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void applyTheme(AppTheme appTheme) {
        int accentColor = appTheme.get(ThemeColor.LAYER_ICON_SECONDARY);
        // Update text color
        setTextColor(accentColor);
        // Update drawable color
        VectorDrawableCompat mDrawable = DrawableUtil.createVectorDrawable(getContext(), R.drawable.ic_spaces_filled_small);
        mDrawable.setTint(accentColor);
        setCompoundDrawablesRelativeWithIntrinsicBounds(mDrawable, null, null, null);
        // Update border color
        borderPaint.setColor(ColorUtil.adjustAlpha(accentColor, 0.5f));

        // This forces a redraw so onDraw uses the recolored border paint.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first so that super.onDraw paints the text and icon over it.
        canvas.drawRoundRect(bounds, radius, radius, borderPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth() and getHeight() report the last laid-out size, not the size just measured.
        // The new size reaches radius and bounds through onSizeChanged.
        radius = getHeight() / 2.0f;
        bounds.set(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, take a 24px-tall pill with a 3px stroke. The radius becomes 12, and the
        // rectangle runs from 1.5 to w-1.5 horizontally and from 1.5 to 22.5 vertically, so the
        // whole stroke is drawn inside the view.
        radius = h / 2.0f;
        bounds.set(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2);
    }

    /**
     * The persisted Space is converted to a Subspace so both overloads share one path. Only the
     * name is displayed.
     */
    public void setSpace(Space space) {
        setSpace(space.toSubspace());
    }

    public void setSpace(Subspace space) {
        setText(space.getName());
    }
}
