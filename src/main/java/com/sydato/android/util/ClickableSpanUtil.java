/*
 * Every span here is a ColorSpan, which draws its text in one colour, underlined or not, in place
 * of the default link look. The session and user variants add a click, while the plain one has
 * none. appendClickableSpan and setClickableSpan attach a span to the builder, at the end or at a
 * given offset.
 */
package com.sydato.android.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.sydato.android.R;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.User;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.ui.util.ColorUtil;
import com.sydato.util.router.UriLauncher;

/**
 * Clickable runs of text: plain coloured ones and links to a session.
 */
public class ClickableSpanUtil {

    /** The links' colour outside a themed screen, and the theme's key for it inside one. */
    public static final int DEFAULT_LINK_COLOR = R.color.app_bgd_link;
    public static final ThemeColor DEFAULT_LINK_COLOR_KEY = ThemeColor.APP_BGD_LINK;

    /** Appends the text and makes it clickable with the span. */
    public static void appendClickableSpan(SpannableStringBuilder builder, String text, ClickableSpan span) {
        int start = builder.length();
        builder.append(text);
        // Appending "Bob" to "Hello " spans offsets 6 to 9; the exclusive ends keep text typed at
        // either edge out of the span.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Makes the text that starts at offset in the builder clickable with the span. */
    public static void setClickableSpan(int offset, SpannableStringBuilder builder, String text, ClickableSpan span) {
        // Only the length of text is used, so it must match what the builder holds at offset:
        // offset 4 with "Anna" spans 4 to 8.
        builder.setSpan(span, offset, offset + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** A span that only colours its text (with the alpha factor), underlined or not. */
    public static ClickableSpan getClickableSpanColorInt(Context context, @ColorInt int color, float alpha, boolean underline) {
        return new ColorSpan(ColorUtil.adjustAlpha(color, alpha), underline);
    }

    /** A span that opens the session; with no session it only colours its text. */
    public static ClickableSpan getClickableSpanSession(Context context, GuideEvent session, @ColorInt int color, float alpha) {
        return new ColorSpan(ColorUtil.adjustAlpha(color, alpha), false) {
            @Override
            public void onClick(@NonNull View widget) {
                if (session != null) {
                    UriLauncher.launch("gb://guide/" + session.getGuideId() + "/event/" + session.getId(), widget.getContext());
                }
            }
        };
    }

    /** A span that opens the user's profile through the callback; with no user it only colours its text. */
    public static ClickableSpan getClickableSpanUser(Context context, User user, @ColorInt int color, float alpha,
                                                     PublicProfileLauncher.OnUserClickedCallback callback) {
        return new ColorSpan(ColorUtil.adjustAlpha(color, alpha), false) {
            @Override
            public void onClick(@NonNull View widget) {
                // A missing callback, like a missing user, leaves the span as plain colour.
                if (user != null && callback != null) {
                    callback.onUserClicked(user);
                }
            }
        };
    }

    private static class ColorSpan extends ClickableSpan {
        private final int color;
        private final boolean underline;

        ColorSpan(@ColorInt int color, boolean underline) {
            this.color = color;
            this.underline = underline;
        }

        @Override
        public void onClick(@NonNull View widget) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Replaces ClickableSpan's default link colour and underline with this span's own.
            ds.setColor(color);
            ds.setUnderlineText(underline);
        }
    }
}
