/*
 * Builds a view for each NavigationPage of a ViewPager. En-route and stop pages get the stop and
 * the shared click listener, and en-route pages also get the geofence listener, while the end page
 * shows the tour's name. Since getItemPosition always returns POSITION_NONE, each setPages makes
 * the pager rebuild every page view, so tags and first and last flags are set again.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sydato.android.R;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourStop;

import java.util.ArrayList;
import java.util.List;

/**
 * The tour navigation's pages: each stop's en-route page and stop page, then the tour's end. Each
 * page view is tagged with its position, which TourNavigationView looks it up by.
 */
public class NavigationPagerAdapter extends PagerAdapter {
    private final LayoutInflater inflater;
    private final NavigationPageClickListener clickListener;
    private final GeofenceEventListener geofenceEventListener;
    private final List<NavigationPage<?>> pages = new ArrayList<>();
    /**
     * Read only when an en-route page is built, so it must be set before setPages to affect the
     * first page.
     */
    private boolean skipShowingPathForFirstStop;

    public NavigationPagerAdapter(Context context, NavigationPageClickListener clickListener,
                                  GeofenceEventListener geofenceEventListener) {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.geofenceEventListener = geofenceEventListener;
    }

    public void setPages(List<NavigationPage<?>> pages) {
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // do not reach it.
        this.pages.clear();
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

    public void setSkipShowingPathForFirstStop(boolean skip) {
        skipShowingPathForFirstStop = skip;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        NavigationPage<?> page = pages.get(position);
        View view;
        if (page.getType() == NavigationPage.TYPE_ENROUTE) {
            TourEnrouteView enrouteView = (TourEnrouteView) inflater.inflate(R.layout.view_tour_enroute, container, false);
            enrouteView.refresh((GuideTourStop) page.getItem());
            // Only position 0 counts as the first stop.
            enrouteView.setAsFirstStop(position == 0, skipShowingPathForFirstStop);
            enrouteView.setGeofenceEventListener(geofenceEventListener);
            enrouteView.setNavigationPageClickListener(clickListener);
            view = enrouteView;
        } else if (page.getType() == NavigationPage.TYPE_STOP) {
            TourStopView stopView = (TourStopView) inflater.inflate(R.layout.view_tour_stop, container, false);
            stopView.refresh((GuideTourStop) page.getItem());
            // The end page is last, so the page two from the end belongs to the last stop: with
            // two stops the pages are en-route, stop, en-route, stop and end, size 5, and position
            // 3 is the last stop.
            stopView.setAsLastStop(position == pages.size() - 2);
            stopView.setNavigationPageClickListener(clickListener);
            view = stopView;
        } else {
            // Any other type is taken as the end page, and its item must be a GuideTour or the
            // cast fails.
            view = inflater.inflate(R.layout.view_tour_end, container, false);
            ((TextView) view.findViewById(R.id.name)).setText(((GuideTour) page.getItem()).getName());
        }
        // The position tag is how the page is found again later.
        view.setTag(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key object that instantiateItem returns.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
