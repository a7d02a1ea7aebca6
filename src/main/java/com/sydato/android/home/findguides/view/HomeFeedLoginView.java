/*
 * Text view that shows a prompt followed by a tappable sign-up link, which records an analytics
 * event and opens the auth screen. updateText rebuilds the whole spanned text from string
 * resources and the current linkColor, so the constructor and applyTheme both set the color first
 * and call it afterwards.
 */
package com.sydato.android.home.findguides.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.auth.view.AuthActivity;
import com.sydato.android.auth.view.AuthRoute;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.SdkUtil;

public class HomeFeedLoginView extends AppCompatTextView implements AppThemeThemeable {

    @ColorInt private int linkColor;

    public HomeFeedLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must be set before updateText, since the color span reads this field when the text is
        // built.
        linkColor = ContextCompat.getColor(context, R.color.app_bgd_link);

        updateText();
        // LinkMovementMethod routes taps to the ClickableSpan; without it the link does not
        // respond.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void updateText() {
        String prefix = getResources().getString(R.string.DONT_HAVE_AN_ACCOUNT) + " ";
        String link = getResources().getString(R.string.SIGN_UP);
        String text = prefix + link;
        // indexOf returns the first match, so the span covers the link text right after the prefix
        // unless the prefix itself contains that text; with a 10-character prefix and a
        // 7-character link the span runs from 10 to 17.
        int startIndex = text.indexOf(link);
        int endIndex = startIndex + link.length();

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(text);
        // The trailing space lies outside the span, and EXCLUSIVE_EXCLUSIVE keeps text added at
        // either edge out of it.
        stringBuilder.append(" ");
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AnalyticsTrackerUtil.enqueueTrackingEvent(
                    new TrackerEventBuilder()
                            .setEvent("GuideUserSignup")
                            .addProperty("context", "sign_up_card")
                            .build()
                );

                AuthActivity.start(getContext(), new AuthRoute.AuthLanding(null, null, true));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline, so the link is marked by its color and, on
                // Lollipop and later, by a medium typeface.
                ds.setUnderlineText(false);
                if (SdkUtil.isLollipop()) {
                    ds.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                }
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(linkColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(stringBuilder);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // The new color must be stored before updateText runs, because the spans already on the
        // text hold the old color.
        linkColor = theme.get(ThemeColor.APP_BGD_LINK);
        setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        updateText();
    }
}
