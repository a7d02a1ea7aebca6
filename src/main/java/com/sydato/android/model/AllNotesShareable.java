/*
 * Builds the share payload for a guide's notes. getContent joins the notes in list order, each as
 * its title from NotesAdapter.getNoteTitle with its text on the next line. The subject names the
 * guide, and the tracked event marks the content as Notes.
 */
package com.sydato.android.model;

import android.content.Context;

import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.view.adapter.NotesAdapter;
import com.sydato.module_common.Sharer;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.Note;

import java.util.List;

/**
 * All the notes of a guide as one text: each note's subject, then its text.
 */
public class AllNotesShareable implements Sharer.Shareable {

    private final Context context;
    private final List<Note> notes;
    private final String guideName;
    private final long guideOwnerId;
    /**
     * Used only to pass on to NotesAdapter.getNoteTitle when each note's title is built.
     */
    private final GuideDatabase database;

    public AllNotesShareable(Context context, List<Note> notes, String guideName, long guideOwnerId, GuideDatabase database) {
        this.context = context;
        this.notes = notes;
        this.guideName = guideName;
        this.guideOwnerId = guideOwnerId;
        this.database = database;
    }

    @Override
    public String getContent() {
        StringBuilder content = new StringBuilder();
        for (Note note : notes) {
            // The separator goes before every note but the first, so there is no trailing blank
            // line. Example: notes A and B give titleA, newline, contentA, a blank line, titleB,
            // newline, contentB, and an empty list gives an empty string.
            if (content.length() > 0) {
                content.append("\n\n");
            }
            content.append(NotesAdapter.getNoteTitle(context, database, note)).append('\n').append(note.getContent());
        }
        return content.toString();
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.NOTES_SHARE_SUBJECT, guideName);
    }

    @Override
    public String getShareMessage() {
        return context.getString(R.string.SHARE);
    }

    @Override
    public long getGuideOwnerId() {
        return guideOwnerId;
    }

    @Override
    public TrackerEvent getTrackerEvent() {
        return new TrackerEventBuilder()
                .setEvent("SocialShare")
                .addProperty("content_type", "Notes")
                .build();
    }
}
