/*
 * Feeds the notes list from an in-memory copy that refresh replaces wholesale. Each row's first
 * line is the note's title from getNoteTitle, which looks up the session or point of interest in
 * the guide database on every bind. The second line is the note's content.
 */
package com.sydato.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.app.activity.NoteType;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.Note;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuidePoi;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the notes list: what each note is about, then its text.
 */
public class NotesAdapter extends BaseAdapter {

    private final Context context;
    private final GuideDatabase database;
    private final List<Note> items = new ArrayList<>();

    public NotesAdapter(Context context, GuideDatabase database) {
        this.context = context;
        this.database = database;
    }

    /**
     * A note of a session or point of interest is about its name (in the guide's database); a
     * note of the user's own is a plain note.
     */
    public static String getNoteTitle(Context context, GuideDatabase database, Note note) {
        String name = null;
        try {
            // The note id is taken as the row id of the session or point of interest, so "42"
            // loads row 42; a non-numeric id throws and falls to the plain title.
            long id = Long.parseLong(note.getId());
            NoteType type = NoteType.getFromValue(note.getType());
            // Types other than POI and EVENT leave name null.
            if (type == NoteType.POI) {
                GuidePoi poi = database.getSession().getGuidePoiDao().load(id);
                name = poi != null ? poi.getName() : null;
            } else if (type == NoteType.EVENT) {
                GuideEvent event = database.getSession().getGuideEventDao().load(id);
                name = event != null ? event.getName() : null;
            }
        } catch (NumberFormatException e) {
            // A note of the user's own has a random id
        }
        // A missing row, an unknown type or a non-numeric id all give the NOTE string.
        return name != null ? name : context.getString(R.string.NOTE);
    }

    public void refresh(List<Note> notes) {
        items.clear();
        items.addAll(notes);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers see later refreshes, and changes they make reach the list
     * view without notifyDataSetChanged.
     */
    public List<Note> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Note getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow a note across a refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row comes from this same simple_list_item_2 layout, so text1 and text2 are
        // present.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        Note note = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getNoteTitle(context, database, note));
        ((TextView) view.findViewById(android.R.id.text2)).setText(note.getContent());
        return view;
    }
}
