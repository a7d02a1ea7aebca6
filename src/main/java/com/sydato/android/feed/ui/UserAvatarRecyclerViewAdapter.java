/*
 * Keeps every liker in users and rebuilds shown, the avatars that fit the given width, after each
 * set, add or remove. layout() divides the width by the avatar dimension to get the number of
 * places. When there are more users than places, the last place becomes an Attendee whose legacy
 * id is the "+N" count of users left out, and ViewHolderUserAvatar draws that count as text.
 * Callers pass the row's current width with every change.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.models.Attendee;
import com.sydato.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of avatars of the users who like a post: as many as the row's width holds; when there
 * are more, the last place shows how many others there are.
 */
public class UserAvatarRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolderUserAvatar> {
    private final Context context;
    private final View.OnClickListener listener;
    /**
     * add() refuses a user whose id is already here, and remove() drops the first entry with that
     * id.
     */
    private final List<User> users = new ArrayList<>();
    /**
     * What the adapter binds: the users that fit, plus at most one count place at the end.
     */
    private final List<User> shown = new ArrayList<>();

    public UserAvatarRecyclerViewAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public User getItem(int position) {
        return position >= 0 && position < shown.size() ? shown.get(position) : null;
    }

    public void set(List<? extends User> users, int width) {
        this.users.clear();
        this.users.addAll(users);
        layout(width);
    }

    public void add(User user, int width, int index) {
        if (user != null && indexOf(user) == -1) {
            // An index past the end appends; a null user or an id already listed changes nothing.
            users.add(Math.min(index, users.size()), user);
            layout(width);
        }
    }

    public void remove(User user, int width) {
        int index = user != null ? indexOf(user) : -1;
        if (index != -1) {
            users.remove(index);
            layout(width);
        }
    }

    private int indexOf(User user) {
        for (int i = 0; i < users.size(); i++) {
            // Users match by id rather than by reference, so a fresh copy of a listed user is
            // found.
            if (users.get(i).getId() == user.getId()) {
                return i;
            }
        }
        return -1;
    }

    private void layout(int width) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.feed_user_avatar_size);
        // For example, a width of 300 px and an avatar size of 48 px give 6 places; with 10 users
        // the row shows 5 avatars and "+5" (10 - 6 + 1). At least one place is kept, so a row
        // narrower than one avatar with several users shows only the count.
        int places = Math.max(1, width / size);
        shown.clear();
        if (users.size() <= places) {
            shown.addAll(users);
        } else {
            shown.addAll(users.subList(0, places - 1));
            Attendee others = new Attendee();
            others.setLegacyUserId(ViewHolderUserAvatar.numberedAvatarId(users.size() - places + 1));
            shown.add(others);
        }
        // The whole row rebinds, because shown is rebuilt from scratch on every change.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolderUserAvatar onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderUserAvatar(parent, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderUserAvatar holder, int position) {
        holder.configure(shown.get(position));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }
}
