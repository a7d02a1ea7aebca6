/*
 * Drop-down popup tied to a guide header anchor view, holding a checkbox row that turns push
 * messages on or off for one guide. The constructor makes the popup the anchor's click listener,
 * and bind must run before any click or event, because it sets the guide, the activity and the
 * push preferences and adds the row. A click measures the content, computes a position from the
 * anchor's window location, and shows the popup. An EventBus subscriber finishes the bound
 * activity when a removed guide set matches the bound guide's product identifier.
 */
package com.sydato.android.app.activity.container;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.sydato.android.R;
import com.sydato.android.view.PopupView;
import com.sydato.persistence.PushPreferences;
import com.sydato.persistence.events.GuideSetUpdated;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideHeaderMenuPopup extends PopupView {
    private final LayoutInflater inflater;
    private final ViewGroup container;
    private Activity activity;
    private Guide guide;
    private PushPreferences pushPref;

    /**
     * Wraps one inflated row: its title, its checkbox, and the root view that takes the row's
     * clicks.
     */
    private class MenuItem {

        private final AppCompatCheckBox checkbox;
        private final TextView title;
        private final View view;

        private MenuItem(View menuItem) {
            this.view = menuItem;
            this.title = (TextView) menuItem.findViewById(R.id.menuTitle);
            this.checkbox = (AppCompatCheckBox) menuItem.findViewById(R.id.checkbox);
        }

        private void setCheckboxCheck(boolean check) {
            checkbox.setChecked(check);
        }

        private void setCheckboxVisibility(boolean visible) {
            checkbox.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public GuideHeaderMenuPopup(View anchor) {
        super(anchor);
        // Tapping the anchor opens the popup through onClick below.
        anchor.setOnClickListener(this);

        // The base class container is cast to ViewGroup so rows can be added to it.
        container = (ViewGroup) super.container;
        inflater = LayoutInflater.from(container.getContext());
    }

    /**
     * The checkbox starts from the stored preference. Each tap on the row flips the stored value
     * for this guide and then reads it back, so the checkbox shows what was actually saved.
     */
    private void addGuidePushNotificationToggleMenuItem() {
        final MenuItem guidePushMenuItem = addView(
                getContext().getString(R.string.GUIDE_PUSH_MESSAGES),
                true,
                isGuidePushMessageEnabled());

        guidePushMenuItem.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the opposite of the value read just now for this guide's id.
                pushPref.setPushEnabled(!isGuidePushMessageEnabled(),
                        guide.getGuideId());

                guidePushMenuItem.setCheckboxCheck(isGuidePushMessageEnabled());
            }
        });
    }

    private boolean isGuidePushMessageEnabled() {
        return pushPref.isPushEnabled(guide.getGuideId());
    }

    private MenuItem addView(String text, boolean useCheckbox, boolean checked) {
        // Inflated with container as parent to get its layout params but not attached; it is added
        // to container explicitly below.
        View menuItem       = inflater.inflate(R.layout.guide_header_popup_row, container, false);
        MenuItem menuOption = new MenuItem(menuItem);
        menuOption.title.setText(text);
        menuOption.setCheckboxCheck(checked);
        menuOption.setCheckboxVisibility(useCheckbox);
        container.addView(menuItem);
        return menuOption;
    }

    /**
     * Every call appends another push row to the container, so it is called once per popup; guide
     * and pushPref stay null until it runs.
     */
    public void bind(Guide guide, Activity activity) {
        this.activity = activity;
        this.guide    = guide;
        this.pushPref = new PushPreferences(activity);
        popup.setAnimationStyle(R.style.Animations_DropDownDown);

        addGuidePushNotificationToggleMenuItem();
    }

    @Override
    protected int getPopupResource() {
        return R.layout.guide_header_popup_container;
    }

    @Override
    public void onClick(View v) {
        int[] pos = calculatePopupPosition(v);
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, pos[0], pos[1]);
        popup.showAsDropDown(anchor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideSetUpdated.Removed event) {
        // Acts only when the removed product matches the bound guide. It unregisters first, so no
        // further events reach this popup once the activity is finishing.
        if (event.productIdentifier.equals(guide.getProductIdentifier())) {
            EventBus.getDefault().unregister(this);
            activity.finish();
        }
    }

    private Context getContext() {
        return container.getContext();
    }

    /**
     * Measured with UNSPECIFIED specs to get the content's natural width before it is shown. The x
     * value lines the popup's right edge up with the anchor's left plus the button dimension, then
     * moves it left by 20% of that dimension. For example, anchor x 900, dimension 144 and width
     * 400 give 900+144-400-28 = 616; with anchor y 100 and a topPad of 6px, y is 100+144-6 = 238.
     */
    private int[] calculatePopupPosition(View view) {
        int[] pos = new int[2];
        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        // The same button dimension is used for both the horizontal and the vertical offset.
        int height = view.getContext().getResources().getDimensionPixelOffset(R.dimen.header_menu_button_dimen);
        popup.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                                  View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = popup.getContentView().getMeasuredWidth();

        pos[0] = location[0] + height - width - (int)(height * 0.2);

        int topPad = DisplayUtil.dpToPx(getContext(), 2);
        pos[1] = location[1] + height - topPad;

        return pos;
    }
}
