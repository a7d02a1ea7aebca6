/*
 * Base adapter for the user lists. setAllItems wraps each user in an AttendeeAdapterItem, keeps
 * them in dataset and shows a copy as items, which every position lookup reads. When items ends up
 * empty, one EMPTY row takes its place. View types pick the holder, and user rows are bound
 * through ViewHolderUser. headerDecor asks getHeaderId, per position, where to reserve space and
 * draw a header.
 */
package com.sydato.attendees;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.models.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The older lists of users (attendees, incoming requests, a meeting's guests): rows of
 * AttendeeAdapterItem (a payload and its view type) that subclasses put into the dataset, the items
 * shown, and section headers (a user's initial when the list asks for alphabet headers), which
 * headerDecor draws above the first row of each section.
 * User rows are attendee rows with their connect actions; a list with no rows shows its empty view.
 */
public abstract class UserRecyclerViewAdapter<T extends User> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    protected final View.OnClickListener onClickListener;
    protected final boolean showAlphabetHeaders;
    protected final String connectionMethod;
    /**
     * dataset holds every row last set. items, which every position method reads, is a separate
     * list that may be filtered or replaced by the empty row.
     */
    protected final List<AttendeeAdapterItem> dataset = new ArrayList<>();
    protected final List<AttendeeAdapterItem> datasetSearchFiltered = new ArrayList<>();
    protected List<AttendeeAdapterItem> items = new ArrayList<>();
    protected AttendeeItemView.ItemActionListener itemActionListener;
    public final RecyclerView.ItemDecoration headerDecor = new HeaderDecoration();

    public UserRecyclerViewAdapter(Context context, View.OnClickListener onClickListener, boolean showAlphabetHeaders, String connectionMethod) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.showAlphabetHeaders = showAlphabetHeaders;
        this.connectionMethod = connectionMethod;
    }

    /**
     * Returns true as soon as one wanted value is in values; an empty wanted array gives false.
     * Each int is boxed for contains, so values are compared by value.
     */
    public static boolean containsOneOfInner(List<Integer> values, int[] wanted) {
        for (int value : wanted) {
            if (values.contains(value)) return true;
        }
        return false;
    }

    @LayoutRes
    protected abstract int getEmptyViewLayoutResource();

    /**
     * Adds the rows under which the user matches the query (a subclass's search).
     */
    protected void querySearchResult(String query, int[] filterInterestIds, User user) {
    }

    /**
     * A case-insensitive substring test. A null text never matches, and an empty query matches
     * every non-null text.
     */
    protected boolean queryMatchFound(String text, String query) {
        return text != null && text.toLowerCase().contains(query.toLowerCase());
    }

    protected RecyclerView.ViewHolder getSearchResultViewHolder(ViewGroup viewGroup) {
        return new ViewHolderAttendee(viewGroup, connectionMethod);
    }

    protected int getAttendeeAdapterItemViewType() {
        return AttendeeAdapterItem.USER;
    }

    /**
     * Shows the users as rows of getAttendeeAdapterItemViewType().
     */
    public void setAllItems(List<T> newItems) {
        dataset.clear();
        for (T user : newItems) {
            dataset.add(new AttendeeAdapterItem<>(user, getAttendeeAdapterItemViewType()));
        }
        // The copy keeps items apart from dataset, so replacing or emptying items leaves the full
        // list in dataset. Both lists still hold the same item objects.
        setItems(new ArrayList<>(dataset));
        onFinishedSettingAllItems();
    }

    public void setItems(List<AttendeeAdapterItem> items) {
        this.items = items;
    }

    protected void onFinishedSettingAllItems() {
        // This must run after items is set, because the empty check reads items and the one notify
        // covers both the rows and the empty row.
        if (shouldShowEmptyView()) {
            showEmptyState();
        }
        notifyDataSetChanged();
    }

    protected boolean shouldShowEmptyView() {
        return items.isEmpty();
    }

    protected void showEmptyState() {
        // A fresh list is used rather than adding to items, so the empty row never lands in a list
        // that a caller of setItems still holds.
        items = new ArrayList<>();
        items.add(new AttendeeAdapterItem<>(null, AttendeeAdapterItem.EMPTY));
    }

    /**
     * The user of a user row, else null.
     */
    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        // The empty row's object is null, and rows whose object is not a User also give null here.
        Object object = items.get(position).getObject();
        return object instanceof User ? (T) object : null;
    }

    /**
     * Replaces the rows of the same user (by legacy id) with the updated user.
     */
    public void updateUser(T user) {
        if (user == null) return;
        // Both lists are walked because items may hold item objects that are not in dataset; a row
        // in both is simply set twice. A user with no legacy id changes nothing, and every
        // matching row is replaced, not just the first.
        for (List<AttendeeAdapterItem> list : Arrays.asList(dataset, items)) {
            for (AttendeeAdapterItem item : list) {
                if (item.getObject() instanceof User && user.getLegacyUserId() != null
                        && user.getLegacyUserId().equals(((User) item.getObject()).getLegacyUserId())) {
                    item.setObject(user);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A keyline under every row but the last.
     */
    protected boolean shouldShowRowKeyline(int position) {
        // With three rows, positions 0 and 1 get a keyline and position 2 does not.
        return position < getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * -1 past the last row.
     */
    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? items.get(position).getViewType() : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case AttendeeAdapterItem.USER:
            case AttendeeAdapterItem.ATTENDEE:
            case AttendeeAdapterItem.CONNECTION:
                return new ViewHolderAttendee(viewGroup, connectionMethod);
            case AttendeeAdapterItem.SEARCH_RESULT_ATTENDEES:
            case AttendeeAdapterItem.SEARCH_RESULT_COMPANIES:
            case AttendeeAdapterItem.SEARCH_RESULT_TITLES:
            case AttendeeAdapterItem.SEARCH_RESULT_INTERESTS:
                return getSearchResultViewHolder(viewGroup);
            default:
                View empty = LayoutInflater.from(viewGroup.getContext()).inflate(getEmptyViewLayoutResource(), viewGroup, false);
                return new RecyclerView.ViewHolder(empty) {};
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only user rows are bound. No blocklist info is passed, so an attendee row keeps whatever
        // info its view already had.
        if (viewHolder instanceof ViewHolderUser) {
            ((ViewHolderUser) viewHolder).configure(itemActionListener, onClickListener, getItem(position),
                    shouldShowRowKeyline(position), false, null);
        }
    }

    /**
     * With alphabet headers, a user row's section is the initial of the user's name; no header (-1) else.
     */
    public long getHeaderId(int position) {
        T user = showAlphabetHeaders ? getItem(position) : null;
        String name = user == null ? null : user.getName(context);
        // The section is the code of the upper-cased first character, so Anna and alex both give
        // 65 ('A'). Lists without alphabet headers, non-user rows and empty names give -1, which
        // starts no section.
        return name == null || name.isEmpty() ? -1 : Character.toUpperCase(name.charAt(0));
    }

    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_component_row_header, parent, false)) {};
    }

    /**
     * A letter section shows its letter; section 0 is the incoming requests.
     */
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        long id = getHeaderId(position);
        ((TextView) holder.itemView).setText(id == 0 ? context.getString(R.string.INCOMING_REQUESTS)
                : id >= 'A' ? String.valueOf((char) id) : "");
    }

    /**
     * Draws the header of a section (getHeaderId 0 or more) above the section's first row.
     */
    private class HeaderDecoration extends RecyclerView.ItemDecoration {

        private boolean startsSection(int position) {
            long id = getHeaderId(position);
            // A section starts where the id is 0 or more and differs from the row above. For
            // example, ids 65, 65, 66 start sections at positions 0 and 2.
            return id >= 0 && (position == 0 || getHeaderId(position - 1) != id);
        }

        private View header(RecyclerView parent, int position) {
            RecyclerView.ViewHolder holder = onCreateHeaderViewHolder(parent);
            onBindHeaderViewHolder(holder, position);
            View view = holder.itemView;
            // The header is inflated and bound afresh on each call. It is measured at the list's
            // full width and its own height, then laid out at the origin so it can be drawn
            // straight onto a canvas.
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            return view;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION && startsSection(position)) {
                // Reserves the header's height above the section's first row; onDraw paints the
                // header into that gap.
                outRect.top = header(parent, position).getMeasuredHeight();
            }
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION && startsSection(position)) {
                    View header = header(parent, position);
                    canvas.save();
                    // Moves the canvas to the gap above the child. The save and restore keep later
                    // drawing from being shifted.
                    canvas.translate(child.getLeft(), child.getTop() - header.getMeasuredHeight());
                    header.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }
}
