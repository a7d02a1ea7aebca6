/*
 * Copies the space uid and the location's coordinates at construction, so the key holds no
 * reference to the Space or the LatLng. equals and hashCode compare those three values, which lets
 * keys act as map keys.
 */
package com.sydato.android.home.feed;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.sydato.persistence.Space;

import java.util.Objects;

/**
 * Key of the home feed repository: the space whose feed is asked for and, for nearby guides, the
 * user's location. Two keys for the same space and location share one cached feed.
 */
public class HomeKey {
    private final String spaceUid;
    @Nullable private final Double latitude;
    @Nullable private final Double longitude;

    public HomeKey(Space space, @Nullable LatLng latLng) {
        this.spaceUid = space.getUid();
        // Without a location both coordinates are null, and such a key equals only other keys of
        // the same space that also have no location.
        this.latitude = latLng != null ? latLng.latitude : null;
        this.longitude = latLng != null ? latLng.longitude : null;
    }

    public String getSpaceUid() {
        return spaceUid;
    }

    @Nullable
    public Double getLatitude() {
        return latitude;
    }

    @Nullable
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HomeKey)) return false;
        HomeKey other = (HomeKey) o;
        // Coordinates compare with Double.equals, so 0.0 and -0.0 count as different values.
        return Objects.equals(spaceUid, other.spaceUid) && Objects.equals(latitude, other.latitude)
                && Objects.equals(longitude, other.longitude);
    }

    @Override
    public int hashCode() {
        return Objects.hash(spaceUid, latitude, longitude);
    }
}
