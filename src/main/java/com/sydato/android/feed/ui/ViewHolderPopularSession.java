/*
 * Ties the helper's EventBus registration to the item view's window state: the helper is
 * registered while the row is attached and unregistered when it is detached. configure()
 * unregisters the previous helper and builds a new one for the card; the new helper is registered
 * on the next attach. The holder listens to its own item view, so the registration follows the row
 * on and off screen.
 */
package com.sydato.android.feed.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.models.feed.card.SessionCard;
import com.sydato.persistence.guideset.guide.Guide;

import org.greenrobot.eventbus.EventBus;

/**
 * A session card of the feed (the most popular, the upcoming, those with few places left, or the
 * user's own schedule): its sessions, as SessionCardViewHelper loads and lists them. The helper
 * hears the sessions' refreshes while the card is on screen.
 */
public class ViewHolderPopularSession extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {

    private SessionCardViewHelper helper;

    public ViewHolderPopularSession(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_card_popular_session, parent, false));
        itemView.addOnAttachStateChangeListener(this);
    }

    public void configure(Guide guide, SessionCard card) {
        // Unregisters the helper being replaced, so a recycled row stops receiving events for its
        // old card.
        onViewDetachedFromWindow(itemView);
        helper = new SessionCardViewHelper(itemView.getContext(), guide, this, card, card.getCardViewType());
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // EventBus throws when an already registered subscriber registers again, so the check
        // guards against repeated attach callbacks.
        if (helper != null && !EventBus.getDefault().isRegistered(helper)) {
            EventBus.getDefault().register(helper);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (helper != null && EventBus.getDefault().isRegistered(helper)) {
            EventBus.getDefault().unregister(helper);
        }
    }
}
