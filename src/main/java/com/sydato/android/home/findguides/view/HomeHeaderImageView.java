/*
 * Image view for the space header that shows either a fixed logo or the space's icon as a circle,
 * with a circular shadow under it. setSpace picks the image and decides whether the view is
 * elevated. Where elevation is supported, an oval outline casts the shadow; otherwise onDraw
 * paints an oval with shadowPaint behind the image. onMeasure and onSizeChanged keep the view
 * square and the oval sized to it.
 */
package com.sydato.android.home.findguides.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.view.ViewCompat;

import com.sydato.android.R;
import com.sydato.models.Image;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.CircleTransformation;
import com.sydato.ui.util.SdkUtil;
import com.sydato.util.DimensionUtil;
import com.squareup.picasso.Picasso;

/**
 * ImageView that draws a space's icon as a circle on HomeFragment.
 */
public class HomeHeaderImageView extends AppCompatImageView {

    /**
     * Bounds of the painted shadow oval; refreshed on measure and on size change.
     */
    private RectF oval = new RectF();

    /**
     * Set by setSpace; when true the view gets no elevation and no painted shadow.
     */
    private boolean isGuidebookSpace = false;

    private final Paint shadowPaint = new Paint();

    public HomeHeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        shadowPaint.setAntiAlias(true);
        // The shadow has a 1dp radius and is offset 1dp left and 1dp down, in the shadow color; it
        // is only painted by onDraw when elevation is unsupported.
        shadowPaint.setShadowLayer(
                DimensionUtil.dpToPx(context, 1.0f),
                DimensionUtil.dpToPx(context, -1.0f),
                DimensionUtil.dpToPx(context, 1.0f),
                ContextCompat.getColor(context, R.color.shadow));

        setFitsSystemWindows(false);
    }

    private void setElevated(boolean elevated) {
        if (supportsElevation() && elevated) {
            // The outline is an oval over the view bounds, so the elevation shadow is circular
            // like the image.
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (supportsElevation()) {
                        outline.setOval(0, 0, getWidth(), getHeight());
                    }
                }
            });
            ViewCompat.setElevation(
                    this,
                    getResources().getDimension(R.dimen.homeHeaderImageElevation));
        }
        else {
            if (supportsElevation()) {
                setOutlineProvider(null);
            }
            // Elevation is cleared in this branch, so switching to a guidebook space drops any
            // earlier shadow.
            ViewCompat.setElevation(this, 0);
        }
    }

    private boolean shouldElevate() {
        return !isGuidebookSpace;
    }

    private boolean supportsElevation() {
        return SdkUtil.supportsElevation();
    }

    private void updateImage(Space space) {
        float density = getResources().getDisplayMetrics().density;
        // The target size is 112dp in pixels: at density 2.0 that is 224, with the height left as
        // wrap content.
        int imageSize = (int) (112 * density);
        Image image = space.getIconImage().getBestForSize(imageSize, RelativeLayout.LayoutParams.WRAP_CONTENT);

        if (image == null) {
            setImageDrawable(null);
        } else if (SpacesManager.get().spaceExists(space.getUid())) {
            Uri uri = Uri.parse(image.getUrl());
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), BitmapFactory.decodeFile(uri.getPath()));
            drawable.setCircular(true);
            setImageDrawable(drawable);
        } else {
            Picasso.with(getContext())
                    .load(image.getUrl())
                    .transform(new CircleTransformation())
                    .into(this);
        }
        // Set after every branch, so it also applies while a Picasso load is still pending.
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!supportsElevation() && shouldElevate()) {
            canvas.drawOval(oval, shadowPaint);
        } // else, let the outline provider draw the elevation

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height follows the width; for
        // example, an exact 300px width yields a 300x300 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        oval.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the width for both sides to match the square measurement.
        oval.set(0, 0, w, w);
    }

    public void setSpace(Space space) {
        isGuidebookSpace = AppThemeUtil.isGuidebookSpace(getContext(), space);

        // Trigger onDraw to draw shadow on top
        invalidate();

        // This gives the same result as shouldElevate, so the outline shadow and the shadow
        // painted in onDraw agree.
        setElevated(!isGuidebookSpace);

        if (isGuidebookSpace) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Use guidebook logo as vector drawable
                setImageResource(R.drawable.ic_guidebook_logo);
            } else {
                // Use pre-rendered guidebook logo for older APIs
                setImageResource(R.drawable.img_logo_discovery);
            }
            setScaleType(ScaleType.FIT_CENTER);
        } else if (space.getIconImage() != null) {
            // updateImage is only reached with a non-null icon image, which it dereferences
            // without a check.
            updateImage(space);
        } else {
            setImageDrawable(null);
        }

        // Clears any background, so only the image and its shadow show.
        setBackground(null);
    }

}
