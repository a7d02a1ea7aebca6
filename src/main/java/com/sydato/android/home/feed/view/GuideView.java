/*
 * The base class for guide rows and tiles; subclasses supply the subtext and may add a subtitle
 * icon. bindObject fills the title, icon and subtitle from the HomeGuide and then calls
 * updatePill, which by default sets the same subtext again; a subclass can override it to change
 * the subtitle after binding. presentDetailsView checks the device's GuideSet. A guide already
 * there opens through UriLauncher; otherwise FetchGuideDetailsActivity starts with DownloadExtras
 * carrying the download method, the method type, the space SpaceResolver picks and the "public"
 * gating method. The two setters must be called before a tap for their values to travel.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
import com.sydato.android.home.guide_download.model.DownloadExtras;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.bindableadapter.Bindable;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.spaces.SpaceResolver;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.util.router.UriLauncher;

/**
 * A guide shown on the home screens: its icon, name and a subtitle. A tap opens the guide when it
 * is on the device and its details before download otherwise; the download method and method type
 * travel with the download request.
 */
public abstract class GuideView extends LinearLayout implements Bindable<HomeGuide> {

    /**
     * Null before the first bind or after binding null; presentDetailsView then does nothing.
     */
    protected HomeGuide guide;
    /**
     * Null when the layout has no guide image view, which bindObject checks for.
     */
    protected GuideIconView icon;
    protected TextView title;
    protected TextView subtitle;

    /**
     * When this is null or empty, "browse" is used once the details are opened.
     */
    private String downloadMethod;
    /**
     * Passed to the download extras as is, even when null.
     */
    private String methodType;

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon = findViewById(R.id.guideImage);
        title = findViewById(R.id.title);
        subtitle = findViewById(R.id.subtitle);
    }

    public void setDownloadMethod(String downloadMethod) {
        this.downloadMethod = downloadMethod;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    protected abstract String getSubtext(HomeGuide guide);

    /** The icon before the subtitle; none by default. */
    @Nullable
    protected Drawable getSubtitleIcon(HomeGuide guide) {
        return null;
    }

    /** "City, State" of the guide's venue (either part alone when the other is empty), or null. */
    @Nullable
    protected String getLocationString(HomeGuide guide) {
        if (guide.getVenue() == null || guide.getVenue().getAddress() == null) return null;
        String city = guide.getVenue().getAddress().getCity();
        String state = guide.getVenue().getAddress().getState();
        if (TextUtils.isEmpty(city)) return TextUtils.isEmpty(state) ? null : state;
        // For example, city "Lyon" with an empty state gives "Lyon", and an empty city with state
        // "Ohio" gives "Ohio".
        return TextUtils.isEmpty(state) ? city : city + ", " + state;
    }

    protected boolean guideHasLocation(HomeGuide guide) {
        return !TextUtils.isEmpty(getLocationString(guide));
    }

    /** Evergreen guides have no date, even when a start date is stored. */
    protected boolean guideHasDate(HomeGuide guide) {
        return !guide.isEvergreen() && !TextUtils.isEmpty(guide.getStartDate());
    }

    protected GuideSet getGuideSet() {
        return GuideSet.get();
    }

    protected SpaceResolver getSpaceResolver() {
        return new SpaceResolver(SpacesManager.get());
    }

    protected boolean shouldShowPill() {
        return guide.isInviteOnly() || guide.isPreview();
    }

    protected void setSubtitleText(String subTitleText) {
        subtitle.setText(subTitleText);
    }

    /**
     * bindObject calls this last, after the subtitle text and drawable are set, so an override has
     * the final say on the subtitle.
     */
    protected void updatePill() {
        setSubtitleText(getSubtext(guide));
    }

    @Override
    public void bindObject(HomeGuide guide) {
        this.guide = guide;
        // The guide is stored even when null, so a later tap is ignored, while the views keep what
        // they showed before.
        if (guide == null) return;
        title.setText(guide.getName());
        if (icon != null) {
            icon.setImageSet(guide.getIcon());
        }
        setSubtitleText(getSubtext(guide));
        // The icon goes in the relative start position, so it sits before the text in both
        // left-to-right and right-to-left layouts; a null icon clears an earlier one.
        subtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(getSubtitleIcon(guide), null, null, null);
        updatePill();
        setContentDescription(guide.getName());
    }

    protected void presentDetailsView() {
        if (guide == null) return;
        // A guide already on the device opens directly and needs no download extras.
        if (GuideSet.get().contains(guide.getId())) {
            UriLauncher.launch("gb://guide/" + guide.getId(), getContext());
            return;
        }
        // The space SpaceResolver picks for this guide becomes the download's preferred space.
        String preferredSpace = new SpaceResolver(SpacesManager.get()).resolveOptimalSpace(guide).getUid();
        DownloadExtras extras = new DownloadExtras.Builder()
                .downloadMethod(TextUtils.isEmpty(downloadMethod) ? "browse" : downloadMethod)
                .methodType(methodType)
                .preferredSpace(preferredSpace)
                .gatingMethod("public")
                .build();
        getContext().startActivity(FetchGuideDetailsActivity.makeIntent(getContext(), guide.getId(), extras));
    }

    /** A long press is not consumed here, so the view's default handling applies. */
    public boolean onLongClick() {
        return false;
    }
}
