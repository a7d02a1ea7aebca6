package com.sydato.android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.sydato.android.R;
import com.sydato.android.databinding.ViewHomeExploreBinding;
import com.sydato.android.feature.alert.AnchorViewInfo;
import com.sydato.android.feature.alert.NotificationAlertView;
import com.sydato.android.view.HomeBottomNavigationView;
import com.sydato.persistence.buildType.Build;
import com.sydato.ui.component.CurrentUserView;
import com.sydato.ui.util.LayoutUtil;
import com.sydato.util.DimensionUtil;

public class HomeFindGuidesView extends HomeCoordinatorLayout implements HomeBottomNavigationView.TabSelectionListener{

    private ViewHomeExploreBinding binding;

    public HomeFindGuidesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as parent puts the layout's views directly under this
        // coordinator, where the binding then reaches them.
        binding = ViewHomeExploreBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        final NotificationAlertView exploreAlertView = findViewById(R.id.exploreAlertView);

        // Without login, no anchor is set on the alert here.
        if (Build.isLoginEnabled(getContext())) {
            // Waits for the alert's first layout, so the avatar has been measured and placed
            // before it becomes the anchor.
            LayoutUtil.afterLayout(exploreAlertView, () -> {
                final CurrentUserView currentUserView = findViewById(R.id.homeHeaderAvatar);
                exploreAlertView.setAnchorViewInfo(new AnchorViewInfo(AnchorViewInfo.ALIGNMENT.END, currentUserView));
                exploreAlertView.refresh(true);
                // Every later avatar layout change re-anchors the alert to the avatar's new right
                // edge with fixed 16, 24 and 16 dp values. It refreshes with false rather than the
                // true used on the first anchoring.
                currentUserView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    exploreAlertView.setAnchorViewInfo(new AnchorViewInfo(
                            AnchorViewInfo.ALIGNMENT.END,
                            right,
                            DimensionUtil.dpToPx(getContext(), 16),
                            DimensionUtil.dpToPx(getContext(), 24),
                            DimensionUtil.dpToPx(getContext(), 16))
                    );
                    exploreAlertView.refresh(false);
                });
            });
        }
    }

    @Override
    public void smoothScrollToTop() {
        // Expands the app bar with animation, then scrolls the list to position 0, so the header
        // and the list both return to the top.
        binding.exploreAppBar.setExpanded(true, true);
        binding.recyclerView.smoothScrollToPosition(0);
    }
}
