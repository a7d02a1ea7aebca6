"""Ad hoc meetings and meeting invitations of the stand-in server (see server.py).

An ad hoc item that the app syncs up (POST /api/sync/ad-hoc-schedule-items/) gets its server id and,
when it has guests, a meeting: the organizer (the caller) and one invitation per guest, "Pending"
until the guest answers. Answers to the ad hoc sync carry each row's meeting as it stands now, and a
guest's sync down (GET) carries their own copy of each meeting they are invited to, hidden until
accepted (the app shows a pending invitation as its own row); a meeting its organizer deleted (their
row hidden) comes down hidden, with no invitations. Each row is served with every field the app reads,
empty where it has none. The rows themselves are kept by sync_api.py, whose handlers these wrap (this
module's routes come first).

MeetingInvitationApi: GET /api/meeting-invitations/?meeting=<id> lists a meeting's invitations;
POST /api/meeting-invitations/<id>/accept/ and /reject/ answer one (the invited user only; 400 when
it already has that answer).

Seed layout (optional): "meetings": [{"id", "guide", "product_identifier", "organizer": user id,
"client_id", "name", "start_time", "end_time", "invitations": [{"id", "guest", "status"}]}]
"""
import copy

import account_api
import sync_api

KIND = "ad-hoc-schedule-items"
ROW_FIELDS = ("guide", "product_identifier", "client_id", "name", "description", "start_time", "end_time",
              "all_day", "external_link", "location", "edited", "prior")
# the fields the app reads that have an empty value ("prior": no reminder), served so where a row has none
EMPTY = {"name": "", "description": "", "external_link": "", "prior": 0, "all_day": False}


def seed(state, data):
    state.meetings = {}
    state.meeting_invitations = {}
    state.adhoc_rows = {}  # server id -> the organizer's row, as sync_api keeps it
    state.adhoc_ids = {}  # (organizer, client id) -> server id
    for m in copy.deepcopy(data.get("meetings", [])):
        row = {k: m[k] for k in ROW_FIELDS if k in m}
        row.update(id=m["id"], user=m["organizer"], hidden=False)
        state.adhoc_rows[m["id"]] = row
        state.adhoc_ids[(m["organizer"], m.get("client_id"))] = m["id"]
        state.meetings[m["id"]] = {"id": m["id"], "guide": m.get("guide"), "organizer": m["organizer"],
                                   "invitations": [i["id"] for i in m.get("invitations", [])]}
        for i in m.get("invitations", []):
            _invitation(state, m["id"], m.get("guide"), i["guest"], i["id"], i.get("status", "Pending"))


def _next_id(values):
    return max(list(values) or [0]) + 1


def _invitation(state, meeting_id, guide, guest, invitation_id=None, status="Pending"):
    invitation = {"id": invitation_id or _next_id(state.meeting_invitations), "meeting": meeting_id, "guide": guide,
                  "guest": guest, "status": status}
    state.meeting_invitations[invitation["id"]] = invitation
    return invitation


def _invitation_json(state, invitation_id):
    """An invitation with its guest as the attendee directory (attendees_api.py) knows them."""
    invitation = state.meeting_invitations[invitation_id]
    person = getattr(state, "people", {}).get(invitation["guest"], {})
    return dict(invitation, guest_first_name=person.get("first_name"), guest_last_name=person.get("last_name"),
                guest_avatar_url=person.get("avatar"), guest_company=person.get("company"),
                guest_position=person.get("position"))


def _meeting_json(state, meeting_id):
    meeting = state.meetings[meeting_id]
    return {"id": meeting_id,
            "organizer": {"id": meeting_id, "meeting": meeting_id, "user": meeting["organizer"]},
            "invitations": [] if state.adhoc_rows[meeting_id].get("hidden") else
            [_invitation_json(state, i) for i in meeting["invitations"]]}


def _caller_id(state):
    account = account_api._caller(state)
    return account["id"] if account else None


def _set_guests(state, row, me):
    """Gives the row its server id; with guests, its meeting gets one invitation per guest (answers
    kept for guests who stay)."""
    key = (me, row.get("client_id"))
    server_id = state.adhoc_ids.get(key) or _next_id(list(state.adhoc_rows) + list(state.meetings))
    state.adhoc_ids[key] = server_id
    row.update(id=server_id, user=me)
    state.adhoc_rows[server_id] = row
    guests = [g for g in row.get("guests") or [] if isinstance(g, int) and g != me]
    meeting = state.meetings.get(server_id)
    if meeting is None and not guests:
        return
    if meeting is None:
        meeting = state.meetings[server_id] = {"id": server_id, "guide": row.get("guide"), "organizer": me,
                                               "invitations": []}
    kept = [i for i in meeting["invitations"] if state.meeting_invitations[i]["guest"] in guests]
    known = {state.meeting_invitations[i]["guest"] for i in kept}
    meeting["invitations"] = kept + [_invitation(state, server_id, row.get("guide"), g)["id"]
                                     for g in guests if g not in known]


def _with_meeting(state, row):
    """The row as served: each field the app reads (its conference link "" when it has none, as the app
    keeps it) and its meeting."""
    for field, empty in EMPTY.items():
        row.setdefault(field, empty)
    if row.get("id") in state.meetings:
        row["meeting"] = _meeting_json(state, row["id"])
    return row


def post_adhoc_items(state, query, body):
    me = _caller_id(state)
    if me is None:
        return 401, {"detail": "Authentication credentials were not provided."}
    if isinstance(body, list):
        for row in body:
            if isinstance(row, dict) and row.get("client_id"):
                _set_guests(state, row, me)
    status, answer = sync_api.put_changes(state, query, body, KIND)
    if status == 200:
        answer["results"] = [_with_meeting(state, row) for row in answer["results"]]
    return status, answer


def get_adhoc_items(state, query, body):
    me = _caller_id(state)
    status, answer = sync_api.get_changes(state, query, body, KIND)
    if status != 200:
        return status, answer
    answer["results"] = [_with_meeting(state, row) for row in answer["results"]]
    # the meetings the caller is invited to, as their organizers keep them
    for meeting in state.meetings.values():
        mine = [state.meeting_invitations[i] for i in meeting["invitations"]
                if state.meeting_invitations[i]["guest"] == me]
        row = state.adhoc_rows.get(meeting["id"])
        if mine and row is not None:
            invited = _with_meeting(state, copy.deepcopy(row))
            # the guest's own copy of the meeting: theirs, hidden until accepted and once deleted
            invited.update(user=me, client_id="%s-guest-%d" % (row.get("client_id"), me),
                           hidden=bool(row.get("hidden")) or mine[0]["status"] != "Accepted")
            answer["results"].append(invited)
    return status, answer


def list_invitations(state, query, body):
    try:
        meeting_id = int(query.get("meeting", [""])[0])
    except ValueError:
        return 400, {"detail": "meeting must be a number."}
    meeting = state.meetings.get(meeting_id)
    found = [_invitation_json(state, i) for i in meeting["invitations"]] if meeting else []
    return 200, {"count": len(found), "next": None, "previous": None, "results": found}


def _answer(state, invitation_id, status):
    me = _caller_id(state)
    if me is None:
        return 401, {"detail": "Authentication credentials were not provided."}
    invitation = state.meeting_invitations.get(int(invitation_id))
    if invitation is None or invitation["guest"] != me:
        return 404, {"detail": "Not found."}
    if invitation["status"] == status:
        return 400, {"detail": "The invitation is already %s." % status.lower()}
    invitation["status"] = status
    return 200, _invitation_json(state, invitation["id"])


def accept(state, query, body, invitation_id):
    return _answer(state, invitation_id, "Accepted")


def reject(state, query, body, invitation_id):
    return _answer(state, invitation_id, "Rejected")


ROUTES = [
    ("GET", r"/api/sync/%s/" % KIND, get_adhoc_items),
    ("POST", r"/api/sync/%s/" % KIND, post_adhoc_items),
    ("GET", r"/api/meeting-invitations/", list_invitations),
    ("POST", r"/api/meeting-invitations/(?P<invitation_id>\d+)/accept/", accept),
    ("POST", r"/api/meeting-invitations/(?P<invitation_id>\d+)/reject/", reject),
]
