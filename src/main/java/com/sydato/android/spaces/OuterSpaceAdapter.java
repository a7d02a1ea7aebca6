/*
 * Drawer adapter that lists the spaces from SpacesManager followed by one trailing AddSpace entry,
 * with one delegate per item class choosing the view and layout. The list is rebuilt from the
 * manager on construction, on refresh(), and on each SpacesUpdatedEvent. Events arrive only while
 * the adapter is registered with EventBus, between onAttachedToWindow and onDetachedFromWindow.
 */
package com.sydato.android.spaces;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.sydato.android.R;
import com.sydato.android.spaces.view.AddSpaceItemView;
import com.sydato.android.spaces.view.OuterSpaceItemView;
import com.sydato.bindableadapter.Delegate;
import com.sydato.bindableadapter.DelegateAdapter;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.events.SpacesUpdatedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class OuterSpaceAdapter extends DelegateAdapter<Space> {

    private SpacesManager manager = SpacesManager.get();

    public OuterSpaceAdapter() {
        super(new SpaceItemDelegate(), new AddSpaceDelegate());

        setItems(manager.getSpaces());
    }

    @Override
    public void clear() {
        super.clear();
        // Clearing leaves just the AddSpace entry, so it stays present even in an empty list.
        super.addItem(new AddSpace());
    }

    public void onAttachedToWindow() {
        EventBus.getDefault().register(this);
    }

    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpacesUpdatedEvent event) {
        setItems(manager.getSpaces());
    }

    public void refresh() {
        setItems(manager.getSpaces());
    }

    @Override
    public void setItems(List<Space> items) {
        // Copies into a new list so appending AddSpace does not modify the caller's list.
        List<Space> spaces = new ArrayList<>();
        spaces.addAll(items);
        // The "add space" entry always stays last
        spaces.add(new AddSpace());

        super.setItems(spaces);
    }

    @Override
    public void addItem(Space item) {
        // Inserts just before the trailing AddSpace: with two spaces the count is 3, so the new
        // item goes to index 2 and AddSpace moves to 3.
        super.addItem(getItemCount() - 1, item);
    }

    private static class SpaceItemDelegate extends Delegate<Space, OuterSpaceItemView> {

        public SpaceItemDelegate() {
            super(Space.class, OuterSpaceItemView.class, R.layout.view_space_drawer_item);
        }

    }

    private static class AddSpaceDelegate extends Delegate<AddSpace, AddSpaceItemView> {

        public AddSpaceDelegate() {
            super(AddSpace.class, AddSpaceItemView.class, R.layout.view_space_drawer_find_space);
        }

    }

    public static class AddSpace extends Space { }

}
