/*
 * Vertical, centered, clickable footer that opens AboutActivity and builds its children in code.
 * The title shows the app name with the installed version, or a fixed default version when lookup
 * fails. The title is always added; the bear icon and subtitle are added only when Build.isNormal
 * holds. A debug text view is created, styled and themed but not added here. applyTheme sets the
 * text colors and tints the bear icon from the theme, so every field it touches must exist even
 * when its view is not in the layout.
 */
package com.sydato.android.app.activity.discovery;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.android.R;
import com.sydato.android.app.activity.AboutActivity;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.persistence.buildType.Build;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.DimensionUtil;

public class AboutFooterView extends LinearLayout implements AppThemeThemeable {

    TextView title;
    TextView subtitle;
    TextView debugText;
    AppCompatImageView bear;

    public AboutFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // A tap anywhere on the footer opens the About screen.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutActivity.start(context);
            }
        });

        setBackgroundResource(R.drawable.button_flat_bgd_rounded);

        int basePadding = getResources().getDimensionPixelSize(R.dimen.base_h_padding_medium);
        // The same medium padding is applied on all four sides.
        setPadding(basePadding, basePadding, basePadding, basePadding);


        //bear
        bear = new AppCompatImageView(context, attrs);
        // CENTER_INSIDE shrinks the drawable to fit the fixed height but never enlarges it.
        bear.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        VectorDrawableCompat imageDrawable = DrawableUtil.createVectorDrawable(getContext(), R.drawable.ic_california_bear);
        bear.setImageDrawable(imageDrawable);
        bear.setLayoutParams(createBearParams());

        //title
        title = new AppCompatTextView(new ContextThemeWrapper(context, R.style.Text_AppBgd_Sub));
        // The title's text style comes from the ContextThemeWrapper on the previous line; its
        // params add a top margin only in normal builds.
        title.setLayoutParams(createTitleParams());
        title.setGravity(Gravity.CENTER_HORIZONTAL);

        //subtitle
        subtitle = new AppCompatTextView(new ContextThemeWrapper(context, R.style.Text_AppBgd_Sub_Small));
        subtitle.setLayoutParams(createSubtitleParams());
        subtitle.setGravity(Gravity.CENTER_HORIZONTAL);

        //title
        Typeface font = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        // The medium-weight sans-serif face overrides the title's style typeface; the subtitle
        // keeps its style's face.
        title.setTypeface(font);

        // Uses the subtitle's style and params and is set to empty text below.
        debugText = new AppCompatTextView(new ContextThemeWrapper(context, R.style.Text_AppBgd_Sub_Small));
        debugText.setLayoutParams(createSubtitleParams());
        debugText.setGravity(Gravity.CENTER_HORIZONTAL);

        //defaults
        String appVersion      = "2025.0.0";
        // The installed versionName replaces the default; a null versionName or a missing package
        // keeps the default.
        try {
            String installedVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (installedVersion != null) {
                appVersion = installedVersion;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // keep the default version
        }
        String appName         = getResources().getString(R.string.application_name);
        // The format string receives the app name and the version as its two arguments, in that
        // order.
        String aboutVersionStr = getResources().getString(R.string.ABOUT_VERSION, appName, appVersion);

        title.setText(aboutVersionStr);
        subtitle.setText(R.string.MADE_IN_CALIFORNIA);
        debugText.setText("");

        // bear only in normal build
        if (Build.isNormal(context)) {
            addView(bear);
        }

        // The title is the only child added in every build type.
        addView(title);

        // subtitle only in normal build
        if (Build.isNormal(context)) {
            addView(subtitle);
        }

    }

    @Override
    public void applyTheme(AppTheme theme) {
        // The sub-text color goes to all three text views; the secondary icon color tints the
        // bear.
        int textSubColor = theme.get(ThemeColor.APP_BGD_TEXT_SUB);
        int iconSecondaryColor = theme.get(ThemeColor.APP_BGD_ICON_SECONDARY);

        title.setTextColor(textSubColor);
        subtitle.setTextColor(textSubColor);
        debugText.setTextColor(textSubColor);
        bear.setColorFilter(iconSecondaryColor);
    }

    // Set title and subtitle views using params for this top-down vertical LinearLayout

    public LayoutParams createBearParams() {
        // Wrap-content width with a fixed 24dp height, so the icon's width follows its scaled
        // drawable.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtil.dpToPx(getContext(), 24.0F));
    }

    /**
     * A 2dp top margin and nothing else; shared by the subtitle and the debug text.
     */
    public LayoutParams createSubtitleParams() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        int margin_top = DimensionUtil.dpToPx(getContext(), 2.0F);
        int margin_right = 0;
        int margin_bottom = 0;
        int margin_left = 0;

        lp.setMargins(margin_left, margin_top, margin_right, margin_bottom);

        return lp;
    }

    /**
     * The 8dp top margin is applied only in normal builds, where the bear sits above the title;
     * otherwise the title is the first child and gets no margin.
     */
    public LayoutParams createTitleParams() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if (Build.isNormal(getContext())) {
            int margin_top = DimensionUtil.dpToPx(getContext(), 8.0F);
            int margin_right = 0;
            int margin_bottom = 0;
            int margin_left = 0;
            lp.setMargins(margin_left, margin_top, margin_right, margin_bottom);
        }

        return lp;
    }

}
