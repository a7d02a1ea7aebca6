/*
 * A clickable guide row whose subtitle combines the guide's date and venue. Invite-only or preview
 * guides get a themed pill in front of it. updatePill shows or hides the subtitle depending on
 * whether getSubtext returns text. setSubtitleText then either builds a spanned line with the pill
 * or hands plain text to GuideView. Pill colors are kept in fields; after inflation, applyTheme
 * rebinds the current guide so new colors reach the pill.
 */
package com.sydato.android.home.feed.view;

import com.sydato.android.util.SpanBuilder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.persistence.home.Address;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.util.DimensionUtil;

public class GuideRowView extends GuideView implements AppThemeThemeable {

    /**
     * Set at the end of onFinishInflate; applyTheme rebinds only after that point.
     */
    private boolean inflated = false;

    @ColorInt
    private int pillBgd;

    @ColorInt
    private int pillTextColor;

    public GuideRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Subclass constructors may overwrite this after super returns.
        this.setDownloadMethod("browse");
        pillBgd = ContextCompat.getColor(context, R.color.pill_bgd);
        pillTextColor = ContextCompat.getColor(context, R.color.pill_text);
    }

    private boolean hasSubText() {
        // Needs a bound guide, because getSubtext dereferences it.
        return !TextUtils.isEmpty(getSubtext(guide));
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.ROW_BGD));
        pillBgd = theme.get(ThemeColor.PILL_BGD);
        pillTextColor = theme.get(ThemeColor.PILL_TEXT);
        // Before inflation the new colors are only stored; they are used on the next bind.
        if (inflated) {
            if (guide != null) {
                bindObject(guide);
            }
        }
    }

    @Override
    protected String getSubtext(HomeGuide guide) {
        String subtext = guide.getStartDateFormatted(getContext());
        // evergreen guides, or guides without a start date, show the location only
        if (guide.isEvergreen() || TextUtils.isEmpty(subtext)) {
            subtext = "";
            // Evergreen or undated guides with no venue or no address get an empty string, which
            // hides the subtitle.
            if (guide.getVenue() == null || guide.getVenue().getAddress() == null) return subtext;

            final Address address = guide.getVenue().getAddress();

            if (!TextUtils.isEmpty(address.getCity()) && !TextUtils.isEmpty(address.getState())) {
                subtext = String.format("%s, %s", address.getCity(), address.getState());
            }
        } else if (guide.getVenue() != null && guide.getVenue().getAddress() != null) {
            final Address address = guide.getVenue().getAddress();
            subtext += " \u2022 " + String.format("%s, %s", address.getCity(), address.getState());
        }

        return subtext;
    }

    public void onClick() {
        presentDetailsView();
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Tapping the row opens the guide details; a long press goes to the parent's long-click
        // handling.
        this.setOnClickListener(view -> onClick());
        this.setOnLongClickListener(view -> GuideRowView.this.onLongClick());
        inflated = true;
        // Lets link spans inside the subtitle respond to taps.
        subtitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override public boolean onLongClick() {
        return super.onLongClick();
    }

    @Override
    protected void setSubtitleText(String subTitleText) {
        // show pill view (e.g. INVITE ONLY, PREVIEW) and subtitle
        if (shouldShowPill()) {
            // Invite-only wins when a guide is both invite-only and a preview; PREVIEW shows only
            // for previews that are not invite-only.
            int pillTitleId = R.string.INVITE_ONLY;
            if (!guide.isInviteOnly() && guide.isPreview()) {
                pillTitleId = R.string.PREVIEW;
            }
            // Spaces around the uppercased label pad it inside the pill background.
            final SpannableString pillText = new SpannableString(" " + getResources().getString(pillTitleId).toUpperCase() + " ");
            pillText.setSpan(new ForegroundColorSpan(pillTextColor), 0, pillText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            final int padding = DimensionUtil.dpToPx(getContext(), 1.0f);
            // The line is built as a zero-width no-break space, the pill, a space, and then, if
            // there is subtitle text, a six-per-em space, a bullet and that text.
            final SpanBuilder.Builder spanBuilder = new SpanBuilder.Builder(getContext())
                    .cornerRadius(R.dimen.pill_corner_radius)
                    .padding(padding)
                    .append("\uFEFF")
                    .appendPill(pillText, pillBgd)
                    .appendSpace(" ");
            if (!TextUtils.isEmpty(subTitleText)) {
                spanBuilder.append("\u2006" + " \u2022 ").append(subTitleText);
            }
            // With a pill, the subtitle gets 2dp padding on every side; without one, it gets 4dp
            // left and right and none on top and bottom.
            final int itemSpacing = DimensionUtil.dpToPx(this.getContext(), 2.0f);
            subtitle.setPadding(itemSpacing, itemSpacing, itemSpacing, itemSpacing);
            subtitle.setText(spanBuilder.build());
        }
        // no pill, show subtitle only
        else {
            final int itemPadding = DimensionUtil.dpToPx(this.getContext(), 4.0f);
            subtitle.setPadding(itemPadding, 0, itemPadding, 0);
            super.setSubtitleText(subTitleText);
        }
    }

    @Override
    protected void updatePill() {
        // When there is no subtext, the subtitle is hidden and cleared so earlier text does not
        // remain. An invite-only guide then shows no pill either.
        if (hasSubText()) {
            setSubtitleText(getSubtext(guide));
            subtitle.setVisibility(View.VISIBLE);
        } else {
            subtitle.setVisibility(View.GONE);
            subtitle.setText("");
        }
    }
}
