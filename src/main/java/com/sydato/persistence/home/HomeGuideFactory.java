/*
 * Converts persistence Guide objects into HomeGuide objects for the home list, and wraps a
 * HomeGuide as a GuideDetails view. A GuideDownloading becomes a HomeGuideDownloading that gets
 * only its size, product identifier, images, name, id and owner. Every other guide also gets
 * dates, venue, flags and time zone from its summary and images from its bundle. The GuideDetails
 * wrapper works out the optimal space once when it is created, and every other getter reads the
 * wrapped HomeGuide at the time of the call.
 */
package com.sydato.persistence.home;

import android.text.TextUtils;

import com.sydato.models.ImageSet;
import com.sydato.models.Subspace;
import com.sydato.persistence.guide.GuideDetails;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideDownloading;
import com.sydato.persistence.spaces.SpaceResolver;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class HomeGuideFactory {

    public static HomeGuide utilGuideToHomeGuide(Guide utilGuide){
        HomeGuide homeGuide;
        // A downloading guide takes its size and image sets straight from the download record, not
        // from a bundle.
        if(utilGuide instanceof GuideDownloading) {
            GuideDownloading downloadingUtilGuide = (GuideDownloading) utilGuide;
            HomeGuideDownloading homeGuideDownloading = new HomeGuideDownloading();
            homeGuide = homeGuideDownloading;
            homeGuideDownloading.setSize(downloadingUtilGuide.getSize());
            homeGuide.setProductIdentifier(downloadingUtilGuide.getProductIdentifier());
            homeGuide.setIcon(downloadingUtilGuide.getIcon());
            homeGuide.setIconRaw(downloadingUtilGuide.getIconRaw());
            homeGuide.setCover(downloadingUtilGuide.getCover());
        } else {
            homeGuide = new HomeGuide();
        }

        homeGuide.setName(utilGuide.getName());
        homeGuide.setId(utilGuide.getGuideId());
        // The owner id is narrowed to int, so a value outside the int range loses its high bits.
        homeGuide.setOwnerId((int) utilGuide.getOwnerId());

        // Only non-downloading guides enter this block, so a HomeGuideDownloading keeps the
        // defaults for dates, venue, flags and time zone.
        if(!(homeGuide instanceof HomeGuideDownloading)) {
            // A guide is evergreen exactly when the summary has no end date. Its start and end
            // strings then stay null, so HomeGuide's formatters return "".
            homeGuide.setEvergreen(!utilGuide.getSummary().hasEndDate());
            if(!homeGuide.isEvergreen()) {
                // These strings are parsed back later, by new DateTime(...) in HomeGuide and by
                // builderTimeToDate in toGuideDetails.
                String guideStartTime = DateUtil.dateTimeToBuilderTimeString(new DateTime(utilGuide.getSummary().startDate));
                String guideEndTime = DateUtil.dateTimeToBuilderTimeString(new DateTime(utilGuide.getSummary().endDate));
                homeGuide.setStartDate(guideStartTime);
                homeGuide.setEndDate(guideEndTime);
            }

            homeGuide.setVenue(VenueFactory.fromLocation(utilGuide.getSummary().location));

            // Exactly one of iconRaw and icon is set: the raw path wins when it is non-empty, and
            // otherwise the plain icon path is used.
            if (!TextUtils.isEmpty(utilGuide.getSummary().iconRawPath)) {
                homeGuide.setIconRaw(utilGuide.getBundle().getImageSet(utilGuide.getSummary().iconRawPath));
            } else {
                homeGuide.setIcon(utilGuide.getBundle().getImageSet(utilGuide.getSummary().iconPath));
            }

            homeGuide.setCover(utilGuide.getBundle().getImageSet(utilGuide.getSummary().getCoverPath()));
            homeGuide.setInviteOnly(utilGuide.getInviteOnly());
            homeGuide.setLoginRequired(utilGuide.getLoginRequired());
            homeGuide.setPreview(utilGuide.getIsPreview());
            homeGuide.setProductIdentifier(utilGuide.getProductIdentifier());
            // The summary's zone must be non-null; its ID is what HomeGuide later gives to
            // DateTimeZone.forID.
            homeGuide.setTimezone(utilGuide.getSummary().timeZone.getID());
            homeGuide.setTimeZoneLocked(utilGuide.getSummary().timeZoneLocked);
        }

        return homeGuide;
    }

    /**
     * Makes one HomeGuide per guide and keeps the iteration order.
     */
    public static List<HomeGuide> utilGuidesToHomeGuides(Iterable<Guide> guides) {
        List<HomeGuide> result = new ArrayList<>();
        for (Guide guide : guides)
            result.add(utilGuideToHomeGuide(guide));
        return result;
    }

    public static GuideDetails toGuideDetails(final HomeGuide guide) {
        // A null space id leaves the choice of space to the resolver's own defaults.
        return toGuideDetails(guide, null);
    }

    public static GuideDetails toGuideDetails(final HomeGuide guide, String guideSpaceId) {
        // The space is resolved once here and captured, so later changes in SpacesManager do not
        // reach getSpace. Every other getter reads the HomeGuide at call time, so setter calls
        // made after this method still show through.
        SpaceResolver spaceResolver = new SpaceResolver(SpacesManager.get());
        final Subspace optimalSpace = spaceResolver.resolveOptimalSpace(guide, guideSpaceId);

        return new GuideDetails() {

            @Override
            public ImageSet getCover() {
                return guide.getCover();
            }

            @Override
            public String getDescriptionHtml() {
                return guide.getDescriptionHtml();
            }

            @Override
            public Date getEndDate() {
                // Converted again on each call, using the guide's time zone and its lock flag.
                return DateUtil.builderTimeToDate(guide.getEndDate(), guide.getTimezone(), guide.isTimeZoneLocked());
            }

            @Override
            public ImageSet getIcon() {
                return guide.getIcon();
            }

            @Override
            public ImageSet getIconRaw() {
                return guide.getIconRaw();
            }

            @Override
            public Long getId() {
                // The int id is widened and boxed, so it is never null.
                return (long) guide.getId();
            }

            @Override
            public String getName() {
                return guide.getName();
            }

            @Override
            public Long getOwnerId() {
                return (long) guide.getOwnerId();
            }

            @Override
            public String getProductIdentifier() {
                return guide.getProductIdentifier();
            }

            @Override
            public Subspace getSpace() {
                return optimalSpace;
            }

            @Override
            public Date getStartDate() {
                return DateUtil.builderTimeToDate(guide.getStartDate(), guide.getTimezone(), guide.isTimeZoneLocked());
            }

            @Override
            public com.sydato.persistence.guide.Venue getVenue() {
                // Converted back to the persistence Venue type on every call.
                return VenueFactory.toUtilVenue(guide.getVenue());
            }

            @Override
            public boolean isLoginRequired() {
                return guide.isLoginRequired();
            }

            @Override
            public boolean isInviteOnly() {
                return guide.isInviteOnly();
            }

            @Override
            public boolean isPreview() {
                return guide.isPreview();
            }
        };
    }

}
