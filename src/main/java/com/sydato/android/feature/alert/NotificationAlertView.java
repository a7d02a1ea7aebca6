/*
 * Shows notification counts as a small circle badge and a tip box listing messages, alerts and
 * invitations, both placed relative to an anchor described by AnchorViewInfo. While attached it
 * listens on the EventBus, and each event calls refresh, which runs
 * AsyncTaskNotificationCenterUpdates for the current user and handles the result in a callback.
 * Without animation only the badge count changes. With animation the badge grows in if hidden,
 * then shrinks while the tip box grows out of the badge's centre, stays open four seconds and
 * shrinks back. setAnchorViewInfo must be called before anything is placed or animated, and the
 * isAnimating flag keeps sequences from overlapping.
 */
package com.sydato.android.feature.alert;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.sydato.android.R;
import com.sydato.android.feature.own_profile.view.OwnProfileActivity;
import com.sydato.android.util.ViewUtils;
import com.sydato.attendees.ConnectionChangedEvent;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.ComponentCircleButton;
import com.sydato.ui.component.ComponentTipBox;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.LayoutUtil;
import com.sydato.util.DimensionUtil;
import com.sydato.util.eventbus.CurrentUserUpdatedEvent;

import org.greenrobot.eventbus.ThreadMode;

public class NotificationAlertView extends FrameLayout implements AppThemeThemeable {

    /**
     * Offsets in dp between the anchor and the badge and tip box; they are converted to pixels
     * once in the constructor, after which setHorizontalMarginPx can replace the horizontal value.
     */
    private final static int VERTICAL_MARGIN_DP = 4;
    private final static int HORIZONTAL_MARGIN_DP = 4;

    /**
     * Delays in milliseconds: PAUSE is how long the tip box stays open and, on the first animated
     * refresh, how long before it opens; START_PAUSE delays the first badge reveal, or the tip box
     * after a later reveal.
     */
    private final static int ANIMATION_DURATION_MS_PAUSE = 4000;
    private final static int ANIMATION_DURATION_MS_START_PAUSE = 2000;
    /**
     * Length of one grow or shrink step: 500 ms each way for the tip box, 150 ms for the badge.
     */
    private final static int ANIMATION_DURATION_MS_ALERT_TIPBOX = 500;
    private final static int ANIMATION_DURATION_MS_CIRCLE_BADGE = 150;
    /**
     * Used only by the tip box's exit interpolator; the badge's exit uses AccelerateInterpolator
     * with no factor.
     */
    private final static float ANIMATION_ACCELERATION_FACTOR_CIRCLE_BADGE = 2f;
    /**
     * Badge width and height, applied in updatePositions, and its text size.
     */
    private final static float BADGE_SIZE_DP = 18.0f;
    private final static float BADGE_FONT_SIZE_SP = 10.0f;

    /**
     * True from the moment an animated refresh starts its sequence until the tip box's exit
     * animation ends; while it is set, every refresh result is ignored.
     */
    private boolean isAnimating = false;
    /**
     * Cleared by the first animated result, which alone gets the longer start delays.
     */
    private boolean firstRun = true;
    private int horizontalMarginPx;
    private int verticalMarginPx;

    private ComponentTipBox tipBox;
    private View messagesContainer;
    private TextView messagesCount;
    private View alertsContainer;
    private TextView alertsCount;
    private View invitationsContainer;
    private TextView invitationsCount;
    /**
     * Start margin for the alerts and invitations entries when other entries precede them, read
     * once from resources; refresh decides when it applies.
     */
    private int notificationItemMargin;

    private ComponentCircleButton circleBadge;

    /**
     * Replaced by each refresh that has a current user, then executed at once.
     */
    protected AsyncTaskNotificationCenterUpdates asyncTaskCheckForUpdates;
    /**
     * Set by the caller; until it is, updatePositions does nothing and performAnimation returns
     * early.
     */
    private AnchorViewInfo anchorViewInfo;
    /**
     * Rebuilt by updatePositions from the badge and tip box; getTipBoxTranslation uses their
     * centres.
     */
    private AnchorViewInfo circleBadgeViewInfo;
    private AnchorViewInfo tipBoxViewInfo;


    public NotificationAlertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationAlertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The dp margins are turned into pixels for this context's display; later changes go
        // through setHorizontalMarginPx.
        this.horizontalMarginPx = DimensionUtil.dpToPx(context, HORIZONTAL_MARGIN_DP);
        this.verticalMarginPx = DimensionUtil.dpToPx(context, VERTICAL_MARGIN_DP);

        /* create the top 'tip-box' which contains the message / alert / invitation info. */
        tipBox = new ComponentTipBox(context, attrs, defStyleAttr);
        // LinearLayout params here; addView below lets FrameLayout replace params it does not
        // accept with its own, which updatePositions later casts to FrameLayout.LayoutParams.
        final LinearLayout.LayoutParams tipBoxParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipBox.setLayoutParams(tipBoxParams);
        // Stays hidden until getAlertTipBoxAnimator first makes it visible.
        tipBox.setVisibility(View.INVISIBLE);

        // The entries are looked up by id inside the tip box; refresh shows each container only
        // when its count is above zero.
        messagesContainer = tipBox.findViewById(R.id.notificationMessagesContainer);
        messagesCount = (TextView) tipBox.findViewById(R.id.notificationMessagesCount);
        alertsContainer = tipBox.findViewById(R.id.notificationAlertsContainer);
        alertsCount = (TextView) tipBox.findViewById(R.id.notificationAlertsCount);
        invitationsContainer = tipBox.findViewById(R.id.notificationInvitationsContainer);
        invitationsCount = (TextView) tipBox.findViewById(R.id.notificationInvitationsCount);
        notificationItemMargin = getResources().getDimensionPixelSize(R.dimen.base_h_padding_tight);

        // Each entry opens OwnProfileActivity with its own index: 0 for messages, 1 for alerts, 2
        // for invitations.
        messagesContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OwnProfileActivity.start(getContext(), 0);
            }
        });

        alertsContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OwnProfileActivity.start(getContext(), 1);
            }
        });

        invitationsContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OwnProfileActivity.start(getContext(), 2);
            }
        });

        /* create the 'circleBadge which displays the number of items in the tip-box */
        circleBadge = new ComponentCircleButton(context, attrs, defStyleAttr);
        // Colours come from resources here; applyTheme later replaces all three.
        circleBadge.setColors(AppThemeUtil.getColor(context, R.color.highlight_bgd), getResources().getColor(R.color.white), getResources().getColor(R.color.badge_text));
        // Density is truncated to int, e.g. 2.75 gives a 2 px border and 1.5 gives 1 px.
        circleBadge.setBorderWidth((int)getResources().getDisplayMetrics().density); // 1dp
        circleBadge.setTextSize(BADGE_FONT_SIZE_SP);
        circleBadge.setGravity(Gravity.CENTER);
        circleBadge.refresh();
        // Stays hidden until a count above zero or a reveal animation shows it.
        circleBadge.setVisibility(View.INVISIBLE);

        ViewUtils.setUniqueViewId(tipBox);
        ViewUtils.setUniqueViewId(circleBadge);

        // The tip box is added first, so the badge draws over it.
        addView(tipBox);
        addView(circleBadge);

        // Let the children draw outside this view's bounds while animating.
        setClipChildren(false);

        // Draw above sibling views
        ViewCompat.setTranslationZ(this, 100);

        // updatePositions reads this view's getY, so it runs again through LayoutUtil.afterLayout,
        // as well as from setAnchorViewInfo and onSizeChanged.
        LayoutUtil.afterLayout(this, new LayoutUtil.LayoutListener() {
            @Override
            public void onLayout() {
                updatePositions();
            }
        });
    }


    /**
     * Register with the event bus to receive notification events.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Layout previews are not registered, so no event reaches them.
        if (this.isInEditMode()) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Allow animating beyond boundary
        setClipChildren(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow, so events stop once the view is
        // detached.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The badge's top margin depends on this view's own y, so positions are recomputed
        // whenever the size changes.
        updatePositions();
    }


    /**
     * A pushed notification always asks for the animated sequence.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventNotificationPushReceived event) {
        refresh(true);
    }

    /**
     * Connection and alert changes only update the badge count silently; if a sequence is running,
     * the result is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionChangedEvent event) {
        refresh(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlertChangedEvent event) {
        refresh(false);
    }

    /**
     * Animates only if a user is now set; with none, refresh hides the view and starts no task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurrentUserUpdatedEvent event) {
        refresh(GlobalsUtil.CURRENT_USER != null);
    }

    /**
     * With a current user, makes the view visible and fetches counts asynchronously; without one,
     * it only hides the view. The callback either sets the badge count directly or, when animate
     * is true, no sequence is running and the result has updates, fills the tip box and schedules
     * the badge reveal and the tip box sequence.
     */
    public void refresh(final boolean animate) {
        if (GlobalsUtil.CURRENT_USER != null) {
            setVisibility(View.VISIBLE);
            asyncTaskCheckForUpdates = new AsyncTaskNotificationCenterUpdates(
                    getContext(),
                    GlobalsUtil.CURRENT_USER,
                    result -> {
                            // No animations.
                            if (!animate && !isAnimating) {
                                // Scale is reset because performAnimation leaves the badge shrunk
                                // to 0, and setCircleBadgeCount only changes visibility and text.
                                circleBadge.setScaleX(1.0f);
                                circleBadge.setScaleY(1.0f);
                                setCircleBadgeCount(result.getTotal());
                                return;
                            }

                            // Circle does animation.
                            if (!(animate && !isAnimating && result != null && result.hasUpdates())) {
                                return;
                            }
                            isAnimating = true;

                            /* populate the small circle 'tip box' views */
                            messagesContainer.setVisibility(result.getNumMessages() > 0 ? View.VISIBLE : View.GONE);
                            messagesCount.setText(String.valueOf(result.getNumMessages()));

                            alertsContainer.setVisibility(result.getNumAlerts() > 0 ? View.VISIBLE : View.GONE);
                            alertsCount.setText(String.valueOf(result.getNumAlerts()));
                            // Alerts get the start margin only when messages are listed before
                            // them.
                            LayoutUtil.setMarginStartCompat(alertsContainer, result.hasMessages() ? notificationItemMargin : 0);

                            invitationsContainer.setVisibility(result.getNumInvitations() > 0 ? View.VISIBLE : View.GONE);
                            invitationsCount.setText(String.valueOf(result.getNumInvitations()));
                            // Invitations get it only when both messages and alerts are present;
                            // e.g. 2 messages, 0 alerts and 1 invitation leave invitations with no
                            // margin.
                            LayoutUtil.setMarginStartCompat(invitationsContainer,
                                    result.hasMessages() && result.hasAlerts() ? notificationItemMargin : 0
                            );

                            // If 'circleBadge' is not yet visible, apply the circle animation first so as to reveal it.
                            boolean animateCircle = circleBadge.getVisibility() != View.VISIBLE;

                            // Examples: on the first animated result with the badge hidden, the
                            // badge appears after 2000 ms and the tip box opens after 4000 ms;
                            // later, with the badge hidden, the badge appears at 0 and the tip box
                            // opens at 2000; with the badge already shown, both start at 0.
                            final long delayMsCircle;
                            final long delayMsTipBox;
                            if (firstRun) {
                                // On first run, delay both the circle and the tip box.
                                delayMsCircle = ANIMATION_DURATION_MS_START_PAUSE;
                                delayMsTipBox = ANIMATION_DURATION_MS_PAUSE;
                                firstRun = false;
                            } else if (animateCircle) {
                                // Circle is hidden: reveal it at once, then pause before the tip box.
                                delayMsCircle = 0;
                                delayMsTipBox = ANIMATION_DURATION_MS_START_PAUSE;
                            } else {
                                // Circle is already visible, roll without delay.
                                delayMsCircle = 0;
                                delayMsTipBox = 0;
                            }

                            if (animateCircle) {
                                // The reveal and the tip box run on separate timers; with the
                                // delays above, the 150 ms reveal ends before the tip box sequence
                                // starts and shrinks the badge again.
                                circleBadge.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getCircleBadgeAnimator(true).setListener(new ViewPropertyAnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(View view) {
                                                /*
                                                 * After circle is revealed, update count.
                                                 */
                                                setCircleBadgeCount(result.getTotal());
                                            }
                                        });
                                    }
                                }, delayMsCircle);
                            }

                            // Positions are recomputed just before the sequence so the translation
                            // math uses the current layout.
                            tipBox.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Perform the drawer animation with or without pause
                                    updatePositions();
                                    performAnimation(result.getTotal());
                                }
                            }, delayMsTipBox);
                    });

            asyncTaskCheckForUpdates.execute();
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs the main sequence as a chain of end listeners: the badge shrinks out, its position and
     * count are refreshed, the tip box grows from the badge, waits, shrinks back, and only then is
     * isAnimating cleared. Without all three view infos, set through setAnchorViewInfo and
     * updatePositions, it returns at once.
     */
    private void performAnimation(int total) {
        if (anchorViewInfo == null || circleBadgeViewInfo == null || tipBoxViewInfo == null) {
            return;
        }

        getCircleBadgeAnimator(false).setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                // If the circle badge has disappeared, position it at the default place (anchor's location)
                // Resume with refreshing the badge number.
                updatePositions();
                // The badge is still at scale 0 here, so the new count is set but not seen until
                // the badge is scaled again.
                setCircleBadgeCount(total);

                getAlertTipBoxAnimator(true).setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        // The tip box stays open for ANIMATION_DURATION_MS_PAUSE (4000 ms) before
                        // shrinking back into the badge.
                        tipBox.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getAlertTipBoxAnimator(false)
                                        .setListener(new ViewPropertyAnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(View view) {
                                                // The only place the flag is cleared.
                                                isAnimating = false;
                                            }
                                        });
                            }
                        }, ANIMATION_DURATION_MS_PAUSE);
                    }
                });
            }
        });
    }

    /**
     * Hides the badge (INVISIBLE, keeping its space) for zero or a negative count and shows it
     * otherwise; the text caps at nine, so 3 shows "3" while 9 or 12 both show "9+".
     */
    private void setCircleBadgeCount(int count) {
        final int visibility = count > 0 ? View.VISIBLE : View.INVISIBLE;
        if (visibility != circleBadge.getVisibility()) {
            circleBadge.setVisibility(visibility);
        }
        circleBadge.setText(count >= 9 ? "9+" : String.valueOf(count));
    }

    /**
     * Public entry that places both children; until it is called, nothing is positioned or
     * animated.
     */
    public void setAnchorViewInfo(AnchorViewInfo anchorViewInfo) {
        this.anchorViewInfo = anchorViewInfo;
        updatePositions();
    }

    /**
     * Places the tip box just under the anchor and the badge just above its top, then rebuilds
     * both view infos.
     */
    private void updatePositions() {
        if (anchorViewInfo != null) {
            FrameLayout.LayoutParams tipBoxParams = (LayoutParams) tipBox.getLayoutParams();
            // The top margin is the anchor's bottom edge, e.g. y 40 and height 56 give 96.
            tipBoxParams.topMargin = (int) (anchorViewInfo.getY() + anchorViewInfo.getHeight());
            FrameLayout.LayoutParams circleBadgeParams = (LayoutParams) circleBadge.getLayoutParams();
            circleBadgeParams.width = DimensionUtil.dpToPx(getContext(), BADGE_SIZE_DP);
            circleBadgeParams.height = DimensionUtil.dpToPx(getContext(), BADGE_SIZE_DP);
            // Converts the anchor's y into this view's coordinates and lifts the badge by the
            // vertical margin: anchor y 120, this view's y 80 and an 8 px margin give 32.
            circleBadgeParams.topMargin = (int) (anchorViewInfo.getY() - this.getY() - verticalMarginPx);

            // Only END and START are handled; any other value leaves margins and gravity as they
            // were.
            switch (anchorViewInfo.getAlignment()) {
                case END:
                    tipBoxParams.rightMargin = horizontalMarginPx;
                    tipBoxParams.gravity = Gravity.END;
                    circleBadgeParams.rightMargin = horizontalMarginPx;
                    circleBadgeParams.gravity = Gravity.END;
                    break;
                case START:
                    tipBoxParams.leftMargin = horizontalMarginPx;
                    tipBoxParams.gravity = Gravity.START;
                    // The badge sits near the anchor's far edge: width 96 px with an 8 px margin
                    // gives a left margin of 88.
                    circleBadgeParams.leftMargin = anchorViewInfo.getWidth() - horizontalMarginPx;
                    circleBadgeParams.gravity = Gravity.START;
                    break;
            }

            tipBox.setLayoutParams(tipBoxParams);
            circleBadge.setLayoutParams(circleBadgeParams);

            // Rebuilt on every call so getTipBoxTranslation works from the views as last placed.
            circleBadgeViewInfo = new AnchorViewInfo(anchorViewInfo.getAlignment(), circleBadge);
            tipBoxViewInfo = new AnchorViewInfo(anchorViewInfo.getAlignment(), tipBox);
        }
    }

    /**
     * Sets the start state explicitly and returns the running animator. Entering starts at the
     * badge-centre offset with scale 0 and ends untranslated at full size with an overshoot;
     * leaving is the reverse, accelerating by factor 2. Both take 500 ms.
     */
    private ViewPropertyAnimatorCompat getAlertTipBoxAnimator(boolean in) {
        Pair<Float, Float> offsetIn = getTipBoxTranslation(true);
        Pair<Float, Float> offsetOut = getTipBoxTranslation(false);

        tipBox.setTranslationX(in ? offsetOut.first : offsetIn.first);
        tipBox.setTranslationY(in ? offsetOut.second : offsetIn.second);
        tipBox.setScaleX(in ? 0 : 1);
        tipBox.setScaleY(in ? 0 : 1);

        // Made visible once and never hidden again; after leaving, the tip box stays VISIBLE at
        // scale 0.
        if (tipBox.getVisibility() != View.VISIBLE) {
            tipBox.setVisibility(View.VISIBLE);
        }

        ViewPropertyAnimatorCompat animator = ViewCompat.animate(tipBox)
                .translationX(in ? offsetIn.first : offsetOut.first)
                .translationY(in ? offsetIn.second : offsetOut.second)
                .scaleX(in ? 1 : 0)
                .scaleY(in ? 1 : 0)
                .setDuration(ANIMATION_DURATION_MS_ALERT_TIPBOX)
                .withLayer();
        if (in) {
            animator.setInterpolator(new OvershootInterpolator());
        } else {
            animator.setInterpolator(new AccelerateInterpolator(ANIMATION_ACCELERATION_FACTOR_CIRCLE_BADGE));
        }
        return animator;
    }

    // Get the offset of the tipBox to or from the circle badge.
    private Pair<Float, Float> getTipBoxTranslation(boolean in) {
        // The entering target is no offset; the other end is the badge centre minus the tip box
        // centre, e.g. centres at (300, 40) and (200, 120) give (100, -80). Needs both view infos,
        // which performAnimation checks first.
        float x = in ? 0 : circleBadgeViewInfo.getCenterX() - tipBoxViewInfo.getCenterX();
        float y = in ? 0 : circleBadgeViewInfo.getCenterY() - tipBoxViewInfo.getCenterY();
        return new Pair<Float, Float>(x, y);
    }

    /**
     * Only stores the value; it takes effect at the next updatePositions.
     */
    public void setHorizontalMarginDp(float dp) {
        setHorizontalMarginPx(DimensionUtil.dpToPx(getContext(), dp));
    }

    public void setHorizontalMarginPx(@Px int px) {
        this.horizontalMarginPx = px;
    }

    /**
     * Like the tip box animator: entering grows from 0 with an overshoot and leaving shrinks from
     * 1 with plain acceleration, 150 ms each; the badge is forced visible so the animation shows.
     */
    private ViewPropertyAnimatorCompat getCircleBadgeAnimator(boolean in) {
        circleBadge.setScaleX(in ? 0 : 1);
        circleBadge.setScaleY(in ? 0 : 1);

        if (circleBadge.getVisibility() != View.VISIBLE) {
            circleBadge.setVisibility(View.VISIBLE);
        }

        ViewPropertyAnimatorCompat animator = ViewCompat.animate(circleBadge)
                .scaleX(in ? 1 : 0)
                .scaleY(in ? 1 : 0)
                .setDuration(ANIMATION_DURATION_MS_CIRCLE_BADGE)
                .withLayer();
        if (in) {
            animator.setInterpolator(new OvershootInterpolator());
        } else {
            animator.setInterpolator(new AccelerateInterpolator());
        }
        return animator;
    }

    /**
     * Replaces the badge colours set in the constructor with the theme's highlight, navbar and
     * badge-text colours, in that order.
     */
    @Override
    public void applyTheme(AppTheme theme) {
        circleBadge.setColors(
                theme.get(ThemeColor.HIGHLIGHT_BGD),
                theme.get(ThemeColor.NAVBAR_BGD),
                theme.get(ThemeColor.BADGE_TEXT));
    }
}
