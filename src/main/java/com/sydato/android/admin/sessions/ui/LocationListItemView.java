/*
 * Shows one location as a selectable row in a list, reusing the SessionLocationView layout with
 * its chevron hidden. Row clicks and the clear button are not handled locally; they are posted on
 * the default EventBus as selection or clearing events. The adapter binds each Location through
 * bindObject, and setIsSelectedItem decides whether the clear button appears.
 */
package com.sydato.android.admin.sessions.ui;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.sydato.android.admin.sessions.util.Location;
import com.sydato.android.admin.sessions.util.LocationSelectedEvent;
import com.sydato.android.admin.sessions.util.SelectedLocationClearedEvent;
import com.sydato.android.admin.ui.SessionLocationView;
import com.sydato.bindableadapter.Bindable;

public class LocationListItemView extends SessionLocationView implements Bindable<Location> {

    private boolean isSelectedItem = false;

    public LocationListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        chevron.setVisibility(View.GONE);
    }

    public void setIsSelectedItem(boolean isSelectedItem) {
        this.isSelectedItem = isSelectedItem;
        update();
    }

    @Override
    protected void locationClick() {
        // Posts the currently bound location, which is null if nothing has been bound yet.
        EventBus.getDefault().post(new LocationSelectedEvent(selectedLocation));
    }

    @Override
    protected void clear() {
        EventBus.getDefault().post(new SelectedLocationClearedEvent());
    }

    /**
     * A row with no bound location keeps its previous contents. The address line is hidden when
     * the address is missing or empty.
     */
    @Override
    protected void update() {
        if (selectedLocation != null) {
            name.setText(selectedLocation.getName().getWithDefaultLocale());

            boolean hasAddress = (selectedLocation.getAddress() != null && !TextUtils.isEmpty(selectedLocation.getAddress().getAddress()));

            description.setVisibility(hasAddress ? View.VISIBLE : View.GONE);

            description.setText(hasAddress ? selectedLocation.getAddress().getAddress() : "");

            clear.setVisibility(isSelectedItem ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void bindObject(Location object) {
        selectedLocation = object;
        update();
    }
}
