/*
 * Renders an HTML description as styled text with tappable links, and hides itself when the text
 * is empty.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A tour's or stop's description, as the guide's rich text. */
public class TourDescriptionView extends AppCompatTextView {
    private long guideId;

    public TourDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinkMovementMethod makes the links inside the HTML respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setGuide(long guideId) {
        this.guideId = guideId;
    }

    public void setDescription(String description) {
        // Null and empty both clear the text and hide the view; compact mode separates blocks with
        // single line breaks.
        setText(TextUtils.isEmpty(description) ? "" : Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
        setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    }
}
