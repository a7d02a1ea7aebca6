/*
 * Fetches one guide's notes from the app database for AsyncListLoader, ordered by the Edited
 * column with the newest first, on the loader's background thread.
 */
package com.sydato.android.network;

import com.sydato.persistence.DaoSession;
import com.sydato.persistence.Note;
import com.sydato.persistence.NoteDao;

import java.util.List;

/**
 * Loads the notes of one guide from the app database, the last edited first.
 */
public class AsyncNoteLoader extends AsyncListLoader<Note> {

    private final DaoSession daoSession;
    private final int guideId;

    public AsyncNoteLoader(Listener<Note> listener, DaoSession daoSession, int guideId) {
        super(listener);
        this.daoSession = daoSession;
        this.guideId = guideId;
    }

    @Override
    protected List<Note> load() {
        // The session keeps the notes it loaded before; the editor saves through a session of its
        // own, so they are read again.
        daoSession.getNoteDao().detachAll();
        // Matches guideId exactly, so notes of other guides never appear. An empty list comes back
        // when the guide has no notes.
        return daoSession.getNoteDao().queryBuilder()
                .where(NoteDao.Properties.GuideId.eq(guideId))
                .orderDesc(NoteDao.Properties.Edited)
                .list();
    }
}
