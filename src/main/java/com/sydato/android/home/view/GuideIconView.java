/*
 * Shows a guide's icon in an image view. An on-device Guide is converted to its home form to get
 * the icon's image set, and a frame background is toggled with matching padding.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.android.R;
import com.sydato.android.view.ImageSetImageView;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.home.HomeGuideFactory;

/**
 * A guide's icon. An icon with a frame sits on the frame's card shape with a margin around it; a
 * raw icon fills the view.
 */
public class GuideIconView extends ImageSetImageView {

    public GuideIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views start framed; a raw icon needs setImageHasFrame(false).
        setImageHasFrame(true);
    }

    /** Shows the icon of a guide on the device. */
    public void setGuide(Guide guide) {
        if (guide == null) return;
        setImageSet(HomeGuideFactory.utilGuideToHomeGuide(guide).getIcon());
    }

    public void setImageHasFrame(boolean hasFrame) {
        int padding = hasFrame ? getResources().getDimensionPixelSize(R.dimen.guide_icon_frame_padding) : 0;
        setBackgroundResource(hasFrame ? R.drawable.guide_icon_frame : 0);
        // The same padding applies on all sides and drops to zero without a frame, so toggling
        // leaves no leftover inset.
        setPadding(padding, padding, padding, padding);
    }
}
