/*
 * List row for one space in a space picker. bindObject fills in the icon and name and stores the
 * space. The check mark and active label show only when that space's uid matches the current
 * space. A tap hands the space to SwitchSpaceInteractor with this row as listener, so a finished
 * switch posts SpaceDrawerCloseEvent. A long press opens the space's settings and also closes the
 * drawer. While attached, the row listens for SpaceChangedEvent on the main thread to refresh its
 * selection marks.
 */
package com.sydato.android.spaces.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.home.view.SpaceIconView;
import com.sydato.android.spaces.SpaceDrawerCloseEvent;
import com.sydato.android.spaces.SpaceSettingsActivity;
import com.sydato.bindableadapter.Bindable;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.ui.component.CheckmarkView;
import com.sydato.ui.theme.NotAppThemeThemeable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OuterSpaceItemView extends LinearLayout implements Bindable<Space>, NotAppThemeThemeable,
        SwitchSpaceInteractor.SwitchSpaceListener {
    private SpaceIconView icon;
    private TextView spaceName;
    private TextView activeSpaceText;
    private CheckmarkView check;
    /**
     * Set by bindObject. The click handlers and refreshSelected read it, so the row must be bound
     * before it is tapped or refreshed.
     */
    private Space space;

    public OuterSpaceItemView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOnLongClickListener(v -> {
            SpaceSettingsActivity.start(context, space);
            new SpaceDrawerCloseEvent().post();
            return true;
        });

        // Creates a new interactor for each tap. Depending on the spaces involved, it may start
        // SSO login, ask the user to log out first, or switch directly.
        setOnClickListener(v -> new SwitchSpaceInteractor(getContext(), this).switchSpace(space));
    }

    private void refreshSelected() {
        // Compares by uid, so a separate Space object with the same uid still counts as current.
        if (space.getUid().equals(SpacesManager.get().getCurrentSpace().getUid())) {
            check.setVisibility(VISIBLE);
            activeSpaceText.setVisibility(VISIBLE);
        } else {
            check.setVisibility(GONE);
            activeSpaceText.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceChangedEvent event) {
        refreshSelected();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        icon = (SpaceIconView) findViewById(R.id.spaceIcon);
        spaceName = (TextView) findViewById(R.id.spaceName);
        activeSpaceText = (TextView) findViewById(R.id.activeSpaceText);
        check = (CheckmarkView) findViewById(R.id.spaceSelectedCheck);

        icon.setCache(false);
        // Stays visible until bindObject calls refreshSelected, which hides it on rows that are
        // not current.
        check.setVisibility(VISIBLE);
    }

    @Override
    public void onSpaceSwitchComplete(String spaceUid) {
        new SpaceDrawerCloseEvent().post();
    }

    @Override
    public void bindObject(Space space) {
        icon.setSpace(space);
        spaceName.setText(space.getName());
        this.space = space;
        refreshSelected();
    }

    @Override
    public void onCancelSSOFlow() {
        // Nothing to do when the SSO flow is cancelled
    }
}
