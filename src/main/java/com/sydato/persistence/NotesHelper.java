/*
 * Creates, finds, saves and deletes Note rows, looking each one up by an orientation value stored
 * in type and a screen id stored in id. createNote only builds an unsaved note with empty content;
 * update stamps the edit time and inserts or replaces the row.
 */
package com.sydato.persistence;

import android.content.Context;

import com.sydato.sync.SystemTimestampProvider;

import org.greenrobot.greendao.query.Query;

public class NotesHelper {
    private NoteDao dao;

    public NotesHelper(Context context) {
        // Each helper opens its own database wrapper and app session rather than sharing one.
        GuidebookDatabase database = new GuidebookDatabase(context);
        DaoSession session = database.newAppSession();
        this.dao = session.getNoteDao();
    }

    public Note createNote(int orientation, String screenId, int guideId) {
        Note note = new Note();
        note.setType(orientation);
        note.setId(screenId);
        note.setGuideId(guideId);
        note.setEdited(new SystemTimestampProvider().getTimestamp());
        note.setContent("");
        return note;
    }

    public void delete(Note note) {
        Note persistedNote = dao.load(note.getRowId());
        if (persistedNote != null)
            dao.delete(note);
    }

    public Note getNote(int orientation, String screenId) {
        Query<Note> query = dao.queryBuilder()
                .where(NoteDao.Properties.Type.eq(orientation))
                .where(NoteDao.Properties.Id.eq(screenId)).build();
        // unique() returns null when no note matches and throws if more than one row has this type
        // and id.
        return query.unique();
    }

    public void update(Note note) {
        note.setEdited(new SystemTimestampProvider().getTimestamp());
        // With a null rowId this inserts and the DAO writes the new row id back into the note;
        // otherwise it replaces the row with that row_id.
        dao.insertOrReplace(note);
    }
}
