/*
 * Draws either a user's avatar thumbnail or, for the count place, the legacy id as text. The "+"
 * prefix is what tells the two apart: numberedAvatarId(5) gives "+5", isNumberedAvatar accepts it,
 * and configure prints it unchanged. One click listener, passed in by the adapter, serves every
 * avatar of the row.
 */
package com.sydato.android.feed.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.models.User;
import com.sydato.ui.util.ActionBarUtil;

/**
 * One avatar of the row of users who like a post; the row's last avatar may instead be the count
 * of the others ("+5"), a user whose legacy id is that count.
 */
public class ViewHolderUserAvatar extends RecyclerView.ViewHolder {
    /**
     * Both the id built for the count place and the text it displays start with this prefix.
     */
    private static final String NUMBERED_PREFIX = "+";

    private final ImageView avatar;
    private final TextView number;

    public ViewHolderUserAvatar(ViewGroup parent, View.OnClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_avatar, parent, false));
        avatar = itemView.findViewById(R.id.userAvatar);
        number = itemView.findViewById(R.id.userAvatarNumber);
        itemView.setOnClickListener(listener);
    }

    /** Whether a user of the row stands for the count of the others. */
    public static boolean isNumberedAvatar(String legacyUserId) {
        return legacyUserId != null && legacyUserId.startsWith(NUMBERED_PREFIX);
    }

    /**
     * Package-private; the adapter builds the count place with it when the users overflow the row.
     */
    static String numberedAvatarId(int count) {
        return NUMBERED_PREFIX + count;
    }

    public void configure(User user) {
        // Exactly one of the two views is visible afterwards, so a recycled holder never shows
        // both an avatar and a count.
        boolean numbered = isNumberedAvatar(user.getLegacyUserId());
        number.setVisibility(numbered ? View.VISIBLE : View.GONE);
        avatar.setVisibility(numbered ? View.GONE : View.VISIBLE);
        if (numbered) {
            number.setText(user.getLegacyUserId());
        } else {
            ActionBarUtil.setAvatarThumbnail(itemView.getContext(), avatar, user.getAvatar(), user.getFirstName(), false);
        }
    }
}
