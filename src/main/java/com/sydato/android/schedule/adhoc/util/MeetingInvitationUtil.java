/*
 * Two ways of replacing stored invitations, both sharing clear. The first takes a mixed list and
 * clears every meeting it names; the second clears one given meeting. Both then write the new rows
 * in one transaction. Clearing first means invitations the server no longer returns are removed,
 * not just overwritten.
 */
package com.sydato.android.schedule.adhoc.util;

import android.content.Context;

import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MeetingInvitation;
import com.sydato.persistence.MeetingInvitationDao;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the stored invitations of a meeting the same as the server's list of them.
 */
public class MeetingInvitationUtil {

    /** The invited users' ids, in the invitations' order. */
    public static List<Integer> guestIdsFromMeetingInvitations(List<MeetingInvitation> invitations) {
        List<Integer> guestIds = new ArrayList<>();
        for (MeetingInvitation invitation : invitations) {
            // Invitations without a guest are skipped, so the result can be shorter than the
            // input.
            if (invitation.getGuestId() != null) {
                guestIds.add(invitation.getGuestId());
            }
        }
        return guestIds;
    }

    /** Replaces the stored invitations of the meetings that the given invitations belong to. */
    public static void saveMeetingInvitationsAndClear(Context context, List<MeetingInvitation> invitations) {
        if (invitations == null) {
            return;
        }
        // The LinkedHashSet clears each meeting once, in first-seen order: ten invitations of two
        // meetings cause two deletes. A null meeting id is kept in the set and ignored by clear.
        Set<Integer> meetingIds = new LinkedHashSet<>();
        for (MeetingInvitation invitation : invitations) {
            meetingIds.add(invitation.getMeetingId());
        }
        MeetingInvitationDao dao = new GuidebookDatabase(context).newAppSession().getMeetingInvitationDao();
        for (Integer meetingId : meetingIds) {
            clear(dao, meetingId);
        }
        // Rows go in only after every named meeting is cleared, so invitations of the same meeting
        // never delete each other.
        dao.insertOrReplaceInTx(invitations);
    }

    /**
     * Replaces the stored invitations of one meeting; a null list clears them. Invitations that
     * came without their meeting are given it.
     */
    public static void saveMeetingInvitationsAndClear(Context context, Integer meetingId, List<MeetingInvitation> invitations) {
        MeetingInvitationDao dao = new GuidebookDatabase(context).newAppSession().getMeetingInvitationDao();
        clear(dao, meetingId);
        if (invitations == null) {
            return;
        }
        for (MeetingInvitation invitation : invitations) {
            // An invitation that already names a meeting keeps it, even if it differs from
            // meetingId.
            if (invitation.getMeetingId() == null) {
                invitation.setMeetingId(meetingId);
            }
        }
        dao.insertOrReplaceInTx(invitations);
    }

    private static void clear(MeetingInvitationDao dao, Integer meetingId) {
        // A null meeting id deletes nothing, so invitations without a meeting stay in place.
        if (meetingId == null) {
            return;
        }
        dao.queryBuilder()
                .where(MeetingInvitationDao.Properties.MeetingId.eq(meetingId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // The delete bypasses the DAO's entity cache, so detachAll drops cached copies of the
        // deleted rows that later loads could otherwise return.
        dao.detachAll();
    }
}
