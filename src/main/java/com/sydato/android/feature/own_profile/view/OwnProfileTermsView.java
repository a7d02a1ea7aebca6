/*
 * Terms text view showing two links separated by "  |  ". The terms-of-service link opens a plain
 * web view, and the right-to-erasure link opens an authenticated web view at the API host followed
 * by a configured path. updateText builds the spannable text with one clickable span per link.
 * Both spans draw in the current link colour with no underline. The constructor and applyTheme
 * both call updateText.
 */
package com.sydato.android.feature.own_profile.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.android.privacy.AuthenticatedWebViewActivity;
import com.sydato.android.util.ClickableSpanUtil;
import com.sydato.android.view.TermsView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.rest.Settings;
import com.sydato.ui.theme.AppTheme;

public class OwnProfileTermsView extends TermsView {
    @ColorInt
    private int appBgdLink;

    public OwnProfileTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resource default for the link colour, used until applyTheme supplies a themed one.
        appBgdLink = ContextCompat.getColor(context, R.color.app_bgd_link);
        updateText();
        // Without LinkMovementMethod, taps do not reach the ClickableSpan onClick handlers.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onRightToErasureClicked() {
        // Host and path are joined with no separator added, so any slash between them must come
        // from one of the two strings.
        String urlStr = Settings.getAPIHost(getContext()) + getContext().getString(R.string.path_right_to_erasure);
        AuthenticatedWebViewActivity.start(getContext(), urlStr, getContext().getString(R.string.RIGHT_TO_ERASURE));
    }

    private void onTermsOfServiceClicked() {
        WebViewActivity.start(getContext(), "https://app-vendor.example/eula", getContext().getString(R.string.TERMS_OF_SERVICE));
    }

    private void updateText() {
        String terms = getContext().getResources().getString(R.string.EULA_AGREEMENT_SETTINGS_LINK);
        String erasure = getContext().getResources().getString(R.string.RIGHT_TO_ERASURE);
        String authorisation = terms + "  |  " + erasure;
        // indexOf returns the first match. For a terms string of "Terms" (5 chars), the erasure
        // text starts at 5 + 5 = 10, unless the erasure text also occurs inside the terms text, in
        // which case that earlier offset is used.
        int eulaOfset = authorisation.indexOf(terms);
        int erasureOfset = authorisation.indexOf(erasure);
        ClickableSpan eula = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onTermsOfServiceClicked();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The colour is read from the field at draw time, so it follows the latest value
                // of appBgdLink.
                ds.setUnderlineText(false);
                ds.setColor(appBgdLink);
            }
        };
        ClickableSpan rightToErasure = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onRightToErasureClicked();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(appBgdLink);
            }
        };

        SpannableStringBuilder ssb= new SpannableStringBuilder(authorisation);
        ClickableSpanUtil.setClickableSpan(eulaOfset, ssb, terms, eula);
        ClickableSpanUtil.setClickableSpan(erasureOfset, ssb, erasure, rightToErasure);

        setText(ssb);
    }

    @Override
    @StringRes
    protected int getStringResource() {
        return R.string.PROFILE_TERMS_TEXT;
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // Stores the themed link colour and sets the secondary text colour, then rebuilds the
        // spans.
        appBgdLink = theme.get(ThemeColor.APP_BGD_LINK);
        setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        updateText();
    }
}
