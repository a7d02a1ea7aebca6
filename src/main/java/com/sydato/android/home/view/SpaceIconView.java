/*
 * Shows a space's icon as a circle. Images loaded through ImageSetImageView are cropped by
 * CircleTransformation. One oval ShapeDrawable, tinted for each space, serves as the background,
 * the load placeholder and the error image. Until a setSpace overload runs, attachPlaceholder
 * falls back to the circle_placeholder resource instead. Calling setCache(false) makes
 * attachMemoryPolicy tell Picasso to skip its memory cache for later loads.
 */
package com.sydato.android.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sydato.android.R;
import com.sydato.android.view.ImageSetImageView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.models.Subspace;
import com.sydato.persistence.Space;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.CircleTransformation;
import com.sydato.ui.util.SdkUtil;
import com.sydato.ui.util.ShapeBuilder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class SpaceIconView extends ImageSetImageView {

    /**
     * A single oval is reused as background, placeholder and error image; setSpace recolours its
     * paint in place instead of creating a new drawable.
     */
    private ShapeDrawable placeholder;
    private Subspace space;
    private boolean cache;

    public SpaceIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        placeholder = new ShapeDrawable(ShapeBuilder.oval().build());
        cache = true;

        // Where elevation is supported, the outline is set to an oval sized to the view, so the
        // shadow follows the circle rather than the rectangular bounds.
        if (SdkUtil.supportsElevation()) {
            setOutlineProvider(new ViewOutlineProvider() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });
        }

        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected RequestCreator attachMemoryPolicy(RequestCreator creator) {
        // cache starts as true, so the creator passes through unchanged unless setCache(false) has
        // been called.
        return !cache ? creator.memoryPolicy(MemoryPolicy.NO_CACHE) : creator;
    }

    @Override
    protected RequestCreator attachPlaceholder(RequestCreator creator) {
        // space stays null until a setSpace overload runs, so the oval has no tint yet and the
        // resource placeholder is used instead.
        if (space == null) {
            return creator.placeholder(R.drawable.circle_placeholder).error(R.drawable.circle_placeholder);
        }
        return creator.placeholder(placeholder).error(placeholder);
    }

    @Override
    public int getPlaceholder() {
        return R.drawable.circle_placeholder;
    }

    @Override
    protected Transformation getTransformation() {
        return new CircleTransformation();
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    /**
     * Tints the oval with the space's NAVBAR_BGD theme colour and stores the converted Subspace,
     * so attachPlaceholder sees a non-null space from then on.
     */
    public void setSpace(@NonNull Space space) {
        this.space = space.toSubspace();
        placeholder.getPaint().setColor(space.getTheme().get(ThemeColor.NAVBAR_BGD));
        setBackground(placeholder);
        setImageSet(space.getIconImage());
    }

    /**
     * Uses the fixed row_icon_secondary colour instead of a theme colour. It reads the icon image
     * straight from the argument, so it expects a non-null subspace.
     */
    public void setSpace(Subspace subspace) {
        this.space = subspace;
        placeholder.getPaint().setColor(AppThemeUtil.getColor(getContext(), R.color.row_icon_secondary));
        setBackground(placeholder);
        setImageSet(space.getIconImage());
    }
}
