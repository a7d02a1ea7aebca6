/*
 * Draws one guide map and its rectangular regions in a custom view and keeps track of which
 * location is picked. onCreateView loads the map and the regions for the map id in the arguments,
 * builds the MapRegionsView, reports the region count, and picks a location when the arguments
 * name one. Taps reach onRegionTapped, which either picks a region's location through select or
 * drops the pick through clearSelection. select builds a RegionSelection with the location's name
 * and links, and tells the listener whether this is a first pick or a change. The fragment and its
 * inner view share the regions list and the picked location id.
 */
package com.sydato.android.app.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sydato.android.controller.RegionLink;
import com.sydato.android.model.MapParams;
import com.sydato.android.model.RegionSelection;
import com.sydato.module_common.fragment.GuideFragment;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guide.GuideLocationMetadataDao;
import com.sydato.persistence.guide.GuideMap;
import com.sydato.persistence.guide.GuideRegion;
import com.sydato.persistence.guide.GuideRegionDao;

import java.util.List;

/**
 * One map of a guide (the map and place of its MapParams arguments): the map's picture with its
 * regions, each the place of a location of the guide. A tap on a region picks its place, which
 * every region of that place then shows with a pin; a tap beside the regions drops the pick. The
 * listener hears of the picks and of the number of regions.
 */
public class MapFragment extends GuideFragment {

    /**
     * onRegionSelected reports a first pick and onRegionSelectionChanged a pick that replaces
     * another. onRegionUnselected reports a tap that dropped the pick. setRegionCount is called
     * once, when the view is built.
     */
    public interface MapFragmentListener {
        void onRegionSelected(RegionSelection key);

        void onRegionSelectionChanged(RegionSelection key);

        void onRegionUnselected();

        void setRegionCount(int regionCount);
    }

    /**
     * Set it before onCreateView to hear the region count and any pick made from the arguments.
     * Every call checks it for null.
     */
    private MapFragmentListener listener;
    /**
     * Loaded in onCreateView. setSelectionFromLocationId and the view read it, so the view must be
     * created before a location is picked.
     */
    private List<GuideRegion> regions;
    /**
     * Null while nothing is picked. Whether it is null decides between the selected and the
     * changed callback.
     */
    private RegionSelection selection;
    private MapRegionsView mapView;

    public void setListener(MapFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapParams params = new MapParams(getArguments());
        // A null map leads picture to return null, and the view then draws a plain ground.
        GuideMap map = session.getGuideMapDao().load(params.getMapId());
        regions = session.getGuideRegionDao().queryBuilder()
                .where(GuideRegionDao.Properties.MapId.eq(params.getMapId()))
                .list();
        // The view is built before any pick, because select repaints it.
        mapView = new MapRegionsView(getContext(), picture(map), regions);
        if (listener != null) {
            listener.setRegionCount(regions.size());
        }
        // -1 in the arguments means there is no location to pick.
        if (params.getLocationId() != -1) {
            setSelectionFromLocationId(params.getLocationId());
        }
        return mapView;
    }

    /** The map's picture from the guide's bundle; null when it has none. */
    private Bitmap picture(GuideMap map) {
        if (map == null || map.getImage() == null) {
            return null;
        }
        Uri file = GuideBundleFactory.get(getGuide().getProductIdentifier(), requireContext()).getFileUri(map.getImage());
        // A missing file URI, or a file that BitmapFactory cannot decode, gives null and the view
        // draws without a picture.
        return file != null ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** Picks the place when one of this map's regions is there; else nothing changes. */
    public void setSelectionFromLocationId(int locationId) {
        for (GuideRegion region : regions) {
            // The location id is an Integer that may be null, and comparing it with an int unboxes
            // it, hence the null check first.
            if (region.getLocationId() != null && region.getLocationId() == locationId) {
                select(locationId);
                return;
            }
        }
    }

    /** Drops the pick; false when nothing was picked. */
    public boolean clearSelection() {
        if (selection == null) {
            return false;
        }
        selection = null;
        // -1 matches no region, so no region is drawn as picked.
        mapView.setSelectedLocation(-1);
        return true;
    }

    private void onRegionTapped(GuideRegion region) {
        // A tap outside every region arrives as null, and a region without a location counts the
        // same. The listener hears onRegionUnselected only when a pick was actually dropped.
        if (region == null || region.getLocationId() == null) {
            if (clearSelection() && listener != null) {
                listener.onRegionUnselected();
            }
        } else {
            // Tapping the place that is already picked picks it again, which reports a change.
            select(region.getLocationId());
        }
    }

    private void select(int locationId) {
        // When no location has this id, the selection carries a null name.
        GuideLocation location = session.getGuideLocationDao().load((long) locationId);
        List<RegionLink> links = RegionLink.get(session.getGuideLocationMetadataDao().queryBuilder()
                .where(GuideLocationMetadataDao.Properties.LocationId.eq(locationId))
                .list(), session, requireContext());
        // Read before the new selection is stored, so it tells whether a pick is being replaced.
        boolean changed = selection != null;
        selection = new RegionSelection(locationId, location != null ? location.getName() : null, links);
        mapView.setSelectedLocation(locationId);
        if (listener != null) {
            if (changed) {
                listener.onRegionSelectionChanged(selection);
            } else {
                listener.onRegionSelected(selection);
            }
        }
    }

    /**
     * The picture fitted to the view's width, each region outlined at its place (in the picture's
     * pixels) and the picked place's regions filled and pinned. Without a picture the regions lie
     * on a plain ground as large as they need.
     */
    private class MapRegionsView extends View {
        private final Bitmap picture;
        /**
         * The regions' coordinate space: the picture's size, or, without a picture, the smallest
         * box holding every region.
         */
        private final int pictureWidth;
        private final int pictureHeight;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * -1 while nothing is picked.
         */
        private int selectedLocation = -1;

        MapRegionsView(Context context, Bitmap picture, List<GuideRegion> regions) {
            super(context);
            this.picture = picture;
            // Starting at 1 keeps an empty region list at 1 × 1, so onMeasure never divides by
            // zero. Regions at x 10 with width 40 and at x 60 with width 30 give a width of 90.
            int width = 1;
            int height = 1;
            for (GuideRegion region : regions) {
                width = Math.max(width, value(region.getX()) + value(region.getWidth()));
                height = Math.max(height, value(region.getY()) + value(region.getHeight()));
            }
            pictureWidth = picture != null ? picture.getWidth() : width;
            pictureHeight = picture != null ? picture.getHeight() : height;
        }

        void setSelectedLocation(int locationId) {
            selectedLocation = locationId;
            invalidate();
        }

        private float scale() {
            // Before layout the width is 0, so the scale falls back to 1 rather than 0. A view
            // 1080 wide over a picture 540 wide gives a scale of 2.
            return getWidth() > 0 ? (float) getWidth() / pictureWidth : 1f;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height keeps the picture's proportions at the given width: width 1080 with a 540
            // × 300 picture gives 1080 × 300 / 540 = 600. The height spec is not used.
            setMeasuredDimension(width, width * pictureHeight / pictureWidth);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float scale = scale();
            canvas.save();
            // Drawing in picture pixels on a scaled canvas keeps the regions on the picture at any
            // view width.
            canvas.scale(scale, scale);
            if (picture != null) {
                canvas.drawBitmap(picture, 0, 0, null);
            } else {
                canvas.drawColor(Color.rgb(0xEC, 0xEF, 0xF1));
            }
            for (GuideRegion region : regions) {
                // Every region of the picked location counts as picked, so a place that spans
                // several regions is filled and pinned in all of them.
                boolean picked = region.getLocationId() != null && region.getLocationId() == selectedLocation;
                float left = value(region.getX());
                float top = value(region.getY());
                float right = left + value(region.getWidth());
                float bottom = top + value(region.getHeight());
                // Each region gets a translucent fill and then an opaque outline of the same
                // rectangle. A picked region's fill is more opaque.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(picked ? Color.argb(0x99, 0x1E, 0x73, 0xBE) : Color.argb(0x33, 0x1E, 0x73, 0xBE));
                canvas.drawRect(left, top, right, bottom, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.rgb(0x1E, 0x73, 0xBE));
                canvas.drawRect(left, top, right, bottom, paint);
                if (picked) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
                    // The radius is divided by the scale, so the pin is 12 screen pixels wide
                    // whatever the scale. At scale 2 that is 6 picture pixels.
                    canvas.drawCircle((left + right) / 2, (top + bottom) / 2, 12 / scale, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only the finger's lift counts as a tap. Returning true for every event, the down
            // included, is what lets the lift arrive.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                performClick();
                // Screen coordinates are turned back into picture pixels, the inverse of the
                // drawing scale.
                float x = event.getX() / scale();
                float y = event.getY() / scale();
                GuideRegion tapped = null;
                for (GuideRegion region : regions) {
                    if (x >= value(region.getX()) && x <= value(region.getX()) + value(region.getWidth())
                            && y >= value(region.getY()) && y <= value(region.getY()) + value(region.getHeight())) {
                        // There is no break, so among overlapping regions the last in list order
                        // wins, and that is the one drawn on top.
                        tapped = region;
                    }
                }
                onRegionTapped(tapped);
            }
            return true;
        }
    }

    /**
     * A missing coordinate or size counts as 0.
     */
    private static int value(Integer value) {
        return value != null ? value : 0;
    }
}
