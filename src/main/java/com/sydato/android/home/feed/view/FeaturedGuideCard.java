/*
 * Shows one featured guide under a header and rebinds it whenever a GuideSetUpdated event arrives
 * while the view is attached. Registration with EventBus happens on attach and is removed on
 * detach, so events reach the card only while it is in a window. Each bind looks up the current
 * space's guide set. If the featured guide is downloading there, the card shows that
 * download-state guide, converted to a HomeGuide, instead of the feed copy.
 */
package com.sydato.android.home.feed.view;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.rest.model.homefeed.FeaturedGuideItem;
import com.sydato.android.home.feed.view.header.FeaturedGuideCardHeaderView;
import com.sydato.persistence.events.GuideSetUpdated;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.GuideDownloading;
import com.sydato.persistence.home.HomeGuideFactory;
import com.sydato.persistence.spaces.SpacesManager;

import org.greenrobot.eventbus.ThreadMode;

public class FeaturedGuideCard extends HomeCard<FeaturedGuideItem> {
    private FeaturedGuideCardHeaderView header;
    private FeaturedGuideView guideView;
    private FeaturedGuideItem item;
    private GuideSet guideSet;

    public FeaturedGuideCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before calling super, so no event is delivered after this point of
        // detachment.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Being sticky, the card also receives the most recent update at registration, not only later
     * ones. Events arrive on the main thread because the handler rebinds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(GuideSetUpdated event) {
        // Rebinds with the last item passed to bindObject, so the download check is repeated
        // against the updated guide set.
        bindObject(item);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.header = (FeaturedGuideCardHeaderView)this.findViewById(R.id.cardHeader);
        this.guideView = (FeaturedGuideView)this.findViewById(R.id.guide);
    }

    @Override
    public void bindObject(FeaturedGuideItem object) {
        // The guide set is fetched again on every bind, so a change of current space is picked up
        // the next time the card binds.
        this.guideSet = GuideSet.forSpace(SpacesManager.get().getCurrentSpace().getUid());
        item = object;
        this.header.bindObject(object);
        guideView.setDownloadMethod("root");
        guideView.setMethodType(item.getCardType());
        // The entry is looked up by product identifier; only a GuideDownloading entry replaces the
        // feed's own guide.
        if(guideSet.get(object.getGuide().getProductIdentifier()) instanceof GuideDownloading) {
            guideView.bindObject(HomeGuideFactory.utilGuideToHomeGuide(guideSet.get(object.getGuide().getProductIdentifier())));
        } else {
            guideView.bindObject(object.getGuide());
        }
    }
}
