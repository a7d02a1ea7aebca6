/*
 * Lists the current guide's notes, opens a note for editing when tapped, and offers add and share
 * actions in the menu. onCreateView wraps the layout and creates a database session once. Each
 * onResume calls refresh, which shows the loading state and starts an AsyncNoteLoader for the
 * guide id, and the loader reports back through onListLoaded. That callback creates the adapter on
 * first use, attaches it, fills it and toggles the empty state. The add and share items appear
 * only when the guide summary allows notes or sharing.
 */
package com.sydato.android.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuItemCompat;

import com.sydato.android.R;
import com.sydato.android.app.activity.EditDetailsNoteActivity;
import com.sydato.android.app.activity.NoteType;
import com.sydato.android.model.AllNotesShareable;
import com.sydato.android.network.AsyncListLoader;
import com.sydato.android.network.AsyncNoteLoader;
import com.sydato.android.view.NotesFragmentView;
import com.sydato.android.view.adapter.NotesAdapter;
import com.sydato.module_common.Sharer;
import com.sydato.module_common.fragment.GuideFragment;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Note;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.migration.UUIDGenerator;
import com.sydato.ui.util.DrawableUtil;

import java.util.List;

public class NotesFragment extends GuideFragment implements NotesFragmentView.Listener, AsyncListLoader.Listener<Note> {

    private NotesFragmentView fragmentView;
    private NotesAdapter adapter;
    /**
     * Created once and kept when the view is rebuilt, because onCreateView only creates it while
     * it is null.
     */
    private DaoSession daoSession;

    @Override
    public void addNewCustomNote() {
        // The new note's id is generated here, before the editor opens, and passed with the CUSTOM
        // type and the guide id.
        String noteId = new UUIDGenerator().getRandom();

        EditDetailsNoteActivity.start(getActivity(), NoteType.CUSTOM, noteId, getGuide().getGuideId());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        addNewNoteButton(menu);
        addShareButton(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notes, container, false);
        fragmentView = new NotesFragmentView(view);

        // The null check keeps the existing session when the view is recreated, for example after
        // returning from the back stack.
        if (daoSession == null) {
            daoSession = new GuidebookDatabase(getActivity()).newAppSession();
        }

        return view;
    }

    @Override
    public void onItemClick(int position) {

        Note note = adapter.getItem(position);

        // The note's stored type value is mapped back to a NoteType, and the note's own guide id
        // is passed rather than the fragment's.
        EditDetailsNoteActivity.start(getActivity(), NoteType.getFromValue(note.getType()), note.getId(), note.getGuideId());
    }

    @Override
    public void onListLoaded(List<Note> result) {

        // The adapter is built lazily on the first result, which is why onShare returns early
        // until a load has finished.
        if (adapter == null) {
            adapter = new NotesAdapter(getActivity(), getGuide().getDatabase(getActivity()));
        }

        // The fragment view attaches the adapter only once and registers this fragment as its
        // item-click listener.
        fragmentView.setAdapterIfNull(adapter, this);
        adapter.refresh(result);
        fragmentView.showLoading(false);

        // An empty result shows the no-results state; for example, zero notes gives 0 <= 0, which
        // is true.
        fragmentView.showNoResults(result.size() <= 0);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Handle presses on the action bar items
        int itemId = item.getItemId();
        if (itemId == R.id.add_new_note) {
            addNewCustomNote();
            return true;
        }
        if (itemId == R.id.share) {
            onShare();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up notes added or changed in EditDetailsNoteActivity
        // when the user comes back.
        refresh();
    }

    private void addNewNoteButton(Menu menu) {
        Guide guide = getGuide();
        if (guide.getSummary().allowNotes) {
            // The add item is always shown as an action button when notes are allowed, with its
            // icon tinted to the navbar colour.
            MenuItem menuItem = menu.add(200, R.id.add_new_note, Menu.NONE,
                    getString(R.string.ADD_NOTE));
            menuItem.setIcon(DrawableUtil.tint(getContext(), R.drawable.ic_add_encircled_24, R.color.navbar_icon_primary));
            MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        }
    }

    private void addShareButton(Menu menu) {
        Guide guide = getGuide();
        if (guide.getSummary().sharing) {
            // The share item appears only when the guide summary allows sharing, and it is shown
            // in the bar only if there is room.
            MenuItem menuItem = menu.add(300, R.id.share,
                    Menu.NONE, R.string.SHARE);
            menuItem.setIcon(DrawableUtil.tint(getContext(), R.drawable.ic_share_24, R.color.navbar_icon_primary));
            MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    private void refresh() {
        // Loading is shown and the empty state hidden before the load starts, so a stale "no
        // results" is not shown while waiting.
        fragmentView.showLoading(true);
        fragmentView.showNoResults(false);

        AsyncNoteLoader task = new AsyncNoteLoader(this, daoSession, getGuide().getGuideId());
        task.execute();
    }

    public void onShare() {

        // adapter is null until the first load finishes, so sharing before then does nothing.
        if (adapter == null) {
            return;
        }
        // Shares the adapter's current items, meaning the last loaded list rather than a fresh
        // query, together with the guide's name, owner and database.
        AllNotesShareable allNotesShareable = new AllNotesShareable(getActivity(), adapter.getItems(), getGuide().getName(), getGuide().getOwnerId(), getGuide().getDatabase(getActivity()));
        new Sharer(getActivity()).share(allNotesShareable);
    }
}
