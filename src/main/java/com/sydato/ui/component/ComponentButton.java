/*
 * Draws its own background instead of using the theme's button background. The constructor reads
 * background, text, border, ripple and drawable tint colors, a border width and a corner radius
 * from XML attributes into fields. It then calls refresh(), which turns those fields into a
 * state-list background, a text color list and a compound drawable tint. Each setter updates one
 * field and rebuilds the part that depends on it. Every layout pass resets the corner radius to
 * half the view height. A background resource given in XML is left in place. When
 * SdkUtil.isLollipop() holds, a ripple layer is drawn over the state list; otherwise the pressed
 * state is filled with the ripple color.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.TextViewCompat;

import com.sydato.ui.R;
import com.sydato.ui.util.ColorUtil;
import com.sydato.ui.util.SdkUtil;
import com.sydato.ui.util.ShapeBuilder;

public class ComponentButton extends AppCompatButton {

    /**
     * When true, refreshBackground returns at once, so the background the view was inflated with
     * stays; the constructor finally sets it from whether android:background names a resource.
     */
    protected boolean hasBackgroundDrawable;

    protected int colorSelected;
    /**
     * Fill for the normal state, -1 when the attribute is absent; on Lollipop it also fills the
     * pressed state, and the inferred text color is chosen from its brightness.
     */
    protected int color;
    protected int textColorSelected;
    protected int textColor;

    /**
     * Compound drawable tint used while the view is not selected; drawableColorSelected is used
     * while it is.
     */
    protected int drawableColor;
    protected int drawableColorSelected;
    // -1 is also white, so whether a drawable colour was given is kept apart from its value.
    protected boolean hasDrawableColor;

    protected int borderColorSelected;
    protected int borderColor;

    protected int rippleColorSelected;
    /**
     * On Lollipop this is the ripple color for the pressed and default states; otherwise it is the
     * pressed fill.
     */
    protected int rippleColor;

    /**
     * Width in pixels of the border around the selected and normal shapes; 0 means no outline.
     */
    protected int borderWidth;

    /**
     * Starts from XML, but onLayout replaces it with half the height on every layout pass.
     */
    protected float cornerRadius;
    protected float alpha;

    /**
     * Set only in the constructor from borderWidth > 0; it chooses bordered or plain shapes for
     * the selected and normal states.
     */
    protected boolean hasOutline;

    public ComponentButton(final Context context) {
        this(context, null);
    }

    public ComponentButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every field is filled before refresh() runs, because refresh reads all of them to build the
     * drawables.
     */
    public ComponentButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Custom attributes resolve through the styleable with defStyle; android:background is
        // read separately because it is not part of that styleable.
        TypedArray customAttrs = context.obtainStyledAttributes(attrs, R.styleable.ComponentButton, defStyle, 0);
        TypedArray androidAttrs = context.obtainStyledAttributes(attrs, new int[]{ android.R.attr.background });

        // Both TypedArrays are recycled in finally, even if a read throws.
        try {
            // background colors
            color = customAttrs.getColor(R.styleable.ComponentButton_button_color, -1);
            colorSelected = customAttrs.getColor(R.styleable.ComponentButton_button_color_selected, -1);
            if (color == -1) {
                hasBackgroundDrawable = true;
            }

            // text colors
            if (customAttrs.getBoolean(R.styleable.ComponentButton_infer_text_color, false)) {
                // With infer_text_color, the text, selected text and both drawable tints all get
                // white, or black when ColorUtil.isBright(color) holds, and the tint is switched
                // on.
                int colorToSet = getResources().getColor(android.R.color.white);
                if (ColorUtil.isBright(color)) {
                    colorToSet = getResources().getColor(android.R.color.black);
                }
                textColor = colorToSet;
                textColorSelected = colorToSet;
                drawableColor = colorToSet;
                drawableColorSelected = colorToSet;
                hasDrawableColor = true;
            } else {
                textColor = customAttrs.getColor(R.styleable.ComponentButton_button_text_color, -1);
                textColorSelected = customAttrs.getColor(R.styleable.ComponentButton_button_text_color_selected, -1);
                // Text colors not given in XML fall back to the colors the TextView already has.
                ColorStateList textColors = getTextColors();
                if (textColor == -1) {
                    textColor = textColors.getDefaultColor();
                }
                if (textColorSelected == -1) {
                    // For example, a theme color list with a darker pressed entry gives that
                    // darker color as the selected text color.
                    textColorSelected = textColors.getColorForState(new int[]{ android.R.attr.state_pressed }, textColors.getDefaultColor());
                }
                drawableColor = customAttrs.getColor(R.styleable.ComponentButton_button_drawable_color, -1);
                drawableColorSelected = customAttrs.getColor(R.styleable.ComponentButton_button_drawable_color_selected, -1);
                // Tinting is switched on if either drawable attribute is present, even when the
                // other one stays -1, which is opaque white.
                hasDrawableColor = customAttrs.hasValue(R.styleable.ComponentButton_button_drawable_color)
                        || customAttrs.hasValue(R.styleable.ComponentButton_button_drawable_color_selected);
            }

            // border colors
            borderColor = customAttrs.getColor(R.styleable.ComponentButton_button_border_color, -1);
            borderColorSelected = customAttrs.getColor(R.styleable.ComponentButton_button_border_color_selected, -1);

            // ripple color
            rippleColor = customAttrs.getColor(R.styleable.ComponentButton_button_ripple_color, -1);
            rippleColorSelected = customAttrs.getColor(R.styleable.ComponentButton_button_ripple_color_selected, -1);

            // border width
            borderWidth = customAttrs.getDimensionPixelSize(R.styleable.ComponentButton_button_border_width, 0);

            // corner radius
            cornerRadius = customAttrs.getDimensionPixelSize(R.styleable.ComponentButton_button_corner_radius, 0);

            // alpha
            alpha = customAttrs.getFloat(R.styleable.ComponentButton_button_alpha, getAlpha());

            hasOutline = borderWidth > 0;

            // android attributes
            hasBackgroundDrawable = androidAttrs.getResourceId(0, -1) > -1;
        } finally {
            customAttrs.recycle();
            androidAttrs.recycle();
        }

        // gravity
        setGravity(context.obtainStyledAttributes(attrs, new int[]{ android.R.attr.gravity }).getInt(0, Gravity.CENTER));

        // Copies the text once at construction, so later text changes do not update the
        // description.
        setContentDescription(getText());

        refresh();
    }

    /**
     * Each layout makes the shape a pill with a freshly built background; getHeight() / 2 is
     * integer division, so a height of 45 gives a radius of 22.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float radius = getHeight() / 2;
        setCornerRadius(radius);
        invalidate();
    }

    /**
     * Background, drawable tint and text color are rebuilt separately; all three depend on the
     * selection state.
     */
    public void refresh() {
        refreshBackground();
        refreshDrawableColor();
        refreshTextColor();
    }

    /**
     * Builds new drawables on every call rather than changing the existing ones.
     */
    public void refreshBackground() {
        if (hasBackgroundDrawable) {
            return;
        }

        // Passed as the ripple mask, so the ripple stays inside the rounded shape; only its opaque
        // area counts, not its color.
        ShapeDrawable rippleBackgroundDrawable = new ShapeDrawable(ShapeBuilder.roundRect().radius(cornerRadius).build());
        rippleBackgroundDrawable.getPaint().setColor(Color.WHITE);

        StateListDrawable states = new StateListDrawable();

        // The pressed shape always has a border in the selected border color, whether or not
        // hasOutline is set.
        ShapeDrawableWithBorder pressedDrawable = new ShapeDrawableWithBorder(ShapeBuilder.roundRect().radius(cornerRadius).build());
        pressedDrawable.setStrokeColor(borderColorSelected);
        pressedDrawable.setStrokeWidth(borderWidth);
        if (SdkUtil.isLollipop()) {
            // On Lollipop the pressed state keeps the normal fill, because the ripple layer shows
            // the press.
            pressedDrawable.getPaint().setColor(color);
        } else {
            // Without ripple support the pressed state is filled with the ripple color;
            // if the selected color matches the selected border color, the border uses it too
            pressedDrawable.getPaint().setColor(rippleColor);
            if (colorSelected == borderColorSelected) {
                pressedDrawable.setStrokeColor(rippleColor);
            }
        }

        ShapeDrawable selectedDrawable;
        ShapeDrawable normalDrawable;
        // Selected and normal shapes get borders only when a border width was given at
        // construction.
        if (hasOutline) {
            selectedDrawable = new ShapeDrawableWithBorder(ShapeBuilder.roundRect().radius(cornerRadius).build());
            ((ShapeDrawableWithBorder) selectedDrawable).setStrokeColor(borderColorSelected);
            ((ShapeDrawableWithBorder) selectedDrawable).setStrokeWidth(borderWidth);

            normalDrawable = new ShapeDrawableWithBorder(ShapeBuilder.roundRect().radius(cornerRadius).build());
            ((ShapeDrawableWithBorder) normalDrawable).setStrokeColor(borderColor);
            ((ShapeDrawableWithBorder) normalDrawable).setStrokeWidth(borderWidth);
        } else {
            selectedDrawable = new ShapeDrawable(ShapeBuilder.roundRect().radius(cornerRadius).build());
            normalDrawable = new ShapeDrawable(ShapeBuilder.roundRect().radius(cornerRadius).build());
        }

        // The selected shape takes colorSelected and the normal shape takes color, with or without
        // a border.
        selectedDrawable.getPaint().setColor(colorSelected);
        normalDrawable.getPaint().setColor(color);

        // A StateListDrawable uses the first entry that matches, so order matters: a view that is
        // pressed while selected still shows selectedDrawable, and EMPTY_STATE_SET, which matches
        // anything, must come last.
        states.addState(ComponentButton.PRESSED_SELECTED_STATE_SET, selectedDrawable);
        states.addState(ComponentButton.SELECTED_STATE_SET, selectedDrawable);
        states.addState(ComponentButton.PRESSED_STATE_SET, pressedDrawable);
        states.addState(ComponentButton.EMPTY_STATE_SET, normalDrawable);

        if (SdkUtil.isLollipop()) {
            // The ripple colors follow the same state order, so selected states use
            // rippleColorSelected.
            int[][] rippleColorList = new int[][]{ComponentButton.PRESSED_SELECTED_STATE_SET, ComponentButton.SELECTED_STATE_SET, ComponentButton.PRESSED_STATE_SET, ComponentButton.EMPTY_STATE_SET};
            int[] colorList = new int[]{rippleColorSelected, rippleColorSelected, rippleColor, rippleColor};
            ColorStateList rippleColor = new ColorStateList(rippleColorList, colorList);
            RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, null, rippleBackgroundDrawable);
            // The state list is drawn first and the ripple on top of it.
            LayerDrawable drawable = new LayerDrawable(new Drawable[] { states, rippleDrawable });
            setBackground(drawable);
        } else {
            setBackground(states);
        }
    }

    /**
     * Picks the tint from the current selection; a null tint list removes any tint when no
     * drawable color was ever given.
     */
    public void refreshDrawableColor() {
        final Drawable[] drawables = getCompoundDrawables();
        if (drawables.length >= 4) {
            int colorToUse = isSelected() ? drawableColorSelected : drawableColor;
            TextViewCompat.setCompoundDrawableTintList(this, hasDrawableColor ? ColorStateList.valueOf(colorToUse) : null);
        }
    }

    /**
     * The pressed entry uses textColor, so pressing alone never changes the text color; only
     * selection does.
     */
    public void refreshTextColor() {
        int[][] colorStateList = new int[][] {
                ComponentButton.SELECTED_STATE_SET,
                ComponentButton.PRESSED_STATE_SET,
                ComponentButton.EMPTY_STATE_SET
        };
        int[] colors = new int[] { textColorSelected, textColor, textColor };

        setTextColor(new ColorStateList(colorStateList, colors));
    }

    /**
     * The rebuilt background picks up the new border color at once.
     */
    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
        refreshBackground();
    }

    public void setBorderColorSelected(int color) {
        this.borderColorSelected = color;
        refreshBackground();
    }

    /**
     * Only invalidates; the existing shapes keep their old stroke width until the next
     * refreshBackground, which onLayout triggers through setCornerRadius.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        refreshBackground();
    }

    public void setColorSelected(int color) {
        this.colorSelected = color;
        refreshBackground();
    }

    /**
     * Sets the main background color, border color and text color
     *
     * @param color main background color
     * @param borderColor button border color
     * @param textColor text color
     */
    public void setColors(int color, int borderColor, int textColor) {
        // Normal and selected states get the same colors, so selection no longer changes the look;
        // each of the four setters below rebuilds the background again.
        this.textColor = textColor;
        this.textColorSelected = textColor;
        refreshTextColor();

        setColor(color);
        setColorSelected(color);
        setBorderColor(borderColor);
        setBorderColorSelected(borderColor);
    }

    /**
     * Stays in effect only until the next layout pass sets the radius to half the height.
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        refreshBackground();
    }

    /**
     * Only stores the color and switches tinting on; the tint changes at the next refresh, for
     * example from setSelected.
     */
    public void setDrawableColor(@ColorInt int drawableColor) {
        this.drawableColor = drawableColor;
        this.hasDrawableColor = true;
    }

    public void setDrawableColorSelected(@ColorInt int drawableColorSelected) {
        this.drawableColorSelected = drawableColorSelected;
        this.hasDrawableColor = true;
    }

    public void setRippleColor(int color) {
        this.rippleColor = color;
        refreshBackground();
    }

    public void setRippleColorSelected(int color) {
        this.rippleColorSelected = color;
        refreshBackground();
    }

    /**
     * The background is rebuilt, the drawable tint is re-chosen and the text color list is reset
     * whenever selection changes.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refresh();
    }

    /**
     * Replaces the whole text color list with one built from textColor and textColorSelected.
     */
    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        refreshTextColor();
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
        refreshTextColor();
    }
}
