/*
 * Overrides only animateAdd, so removals, moves and changes keep DefaultItemAnimator's handling. A
 * new avatar scales from 0 to 1 over the add duration, and its end action dispatches the finish so
 * RecyclerView knows the item has settled.
 */
package com.sydato.android.feed.ui.animation;

import android.content.Context;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Animates the avatars of the users who like a post: an avatar that joins grows in with the
 * given interpolator (an overshoot makes it pop); the others move as the default animator moves
 * them.
 */
public class UserAvatarWhoLikedAnimator extends DefaultItemAnimator {
    private final Interpolator interpolator;

    public UserAvatarWhoLikedAnimator(Context context, Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean animateAdd(@NonNull final RecyclerView.ViewHolder holder) {
        // The scale is set to zero before the animation starts, so the first frame does not show
        // the avatar at full size.
        holder.itemView.setScaleX(0f);
        holder.itemView.setScaleY(0f);
        holder.itemView.animate().scaleX(1f).scaleY(1f).setInterpolator(interpolator)
                .setDuration(getAddDuration()).withEndAction(() -> dispatchAddFinished(holder)).start();
        // False tells RecyclerView that no runPendingAnimations call is needed for this add, since
        // the animation has already started.
        return false;
    }
}
