/*
 * Text view showing a prompt followed by a tappable sign-up link. updateText builds a spanned
 * string from two string resources, colors the link with linkColor and attaches a click handler
 * that logs an analytics event and opens the sign-up screen. applyTheme changes the colors and
 * rebuilds the text so the spans use the new link color.
 */
package com.sydato.android.home.feed.view;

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

public class SignUpTextView extends AppCompatTextView implements AppThemeThemeable {

    /**
     * Read only when updateText runs, so changing it has no effect until the text is rebuilt.
     */
    @ColorInt
    private int linkColor;

    public SignUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        linkColor = ContextCompat.getColor(context, R.color.app_bgd_link);

        updateText();

        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void updateText() {
        String text = getResources().getString(R.string.DONT_HAVE_AN_ACCOUNT) + " ";
        String linkString = getResources().getString(R.string.SIGN_UP);

        String fullText = text + linkString;
        // The span covers the first occurrence of the link string; with a 3-character prefix and a
        // 2-character link, linkStart is 3 and linkEnd 5.
        int linkStart = fullText.indexOf(linkString);
        int linkEnd = linkStart + linkString.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(fullText);
        // This trailing space lies outside the span range, so it is not part of the link.
        spannableStringBuilder.append(" ");
        spannableStringBuilder.setSpan(new ClickableSpan() {
                                           @Override
                                           public void onClick(View widget) {
                                               // The tracking event is enqueued before the sign-up
                                               // screen starts.
                                               AnalyticsTrackerUtil.enqueueTrackingEvent(
                                                   new TrackerEventBuilder()
                                                       .setEvent("GuideUserSignup")
                                                       .addProperty("context", "sign_up_card")
                                                       .build()
                                               );
                                               AuthActivity.start(getContext(), AuthRoute.SignUp.INSTANCE);
                                           }

                                           @Override
                                           public void updateDrawState(TextPaint ds) {
                                               super.updateDrawState(ds);
                                               // Drops the underline that the default link drawing
                                               // turns on.
                                               ds.setUnderlineText(false);
                                               if (SdkUtil.isLollipop()) {
                                                   ds.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                                               }
                                           }
                                       },
            linkStart,
            linkEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(
            new ForegroundColorSpan(linkColor),
            linkStart,
            linkEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spannableStringBuilder);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        linkColor = theme.get(ThemeColor.APP_BGD_LINK);
        setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        // Rebuilt because the existing ForegroundColorSpan still holds the old linkColor.
        updateText();
    }
}
