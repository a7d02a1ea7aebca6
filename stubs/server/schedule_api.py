"""Schedule and session endpoints of the stand-in server (see server.py), and the session tables of
the guide bundles that home_api.py builds.

Seed layout (optional): "schedule": {"<guide id>": {"tracks": [{"id", "name", "color"}],
    "locations": [{"id", "name"}], "sessions": [{"id", "name", "description", "start", "end"
    (guide-zoned "YYYY-MM-DD HH:MM:SS"), "tracks": [track ids], "locations": [location ids],
    "max_capacity", "registered", "waitlist", "require_login", "all_day", "allow_rating"}]}}
The sessions, tracks and locations go into the guide's guide.db in the columns of the app's
greenDAO guide entities (GuideEvent, GuideTrack, GuideEventTrack, GuideEventLocation, GuideLocation).

Limited sessions (those with "max_capacity"): a signed-in user registers (RegistrationApi) while
there is room and no registered session of theirs overlaps it (else 409 with status 1: full, or 2:
the conflict, which clear_conflicts=true gives up), or joins the waitlist of a full session that has
one. Each becomes the user's My Schedule row (status 1 registered, 2 waitlisted) in sync_api's copy,
so that leaving (the row hidden by a sync) frees the place; the counts (LegacyAccountApi's session
status and schedule connections) are the seeded ones plus the users' rows.

Schedule connections (LegacyAccountApi): for the caller (X-GB-UID), each session that is limited or
that one of the caller's connections (attendees_api's connections) attends, with those connections'
ids. Who attends which session is the seed's "schedule_attendance": {"<guide id>": {"<session id>":
[attendee ids]}}.
"""
import copy
import time

import account_api
import attendees_api
import sync_api


def seed(state, data):
    state.schedule = {int(gid): copy.deepcopy(s) for gid, s in data.get("schedule", {}).items()}
    state.schedule_attendance = {int(gid): {int(sid): list(people) for sid, people in sessions.items()}
                                 for gid, sessions in data.get("schedule_attendance", {}).items()}
    for gid, schedule in state.schedule.items():
        if gid in state.guides:
            state.guides[gid]["schedule"] = schedule


def fill_bundle(db, g):
    """Adds the guide's sessions, tracks and locations to its guide.db (home_api.bundle_file)."""
    schedule = g.get("schedule")
    if not schedule:
        return
    for statement in SCHEMA.split(";"):
        if statement.strip():
            db.execute(statement)
    for t in schedule.get("tracks", []):
        db.execute('INSERT INTO "guidebook_track" ("id", "guide_id", "name", "color") VALUES (?,?,?,?)',
                   (t["id"], g["id"], t["name"], t.get("color")))
    for loc in schedule.get("locations", []):
        db.execute('INSERT INTO "guidebook_location" ("id", "guide_id", "name", "locType") VALUES (?,?,?,?)',
                   (loc["id"], g["id"], loc["name"], loc.get("type", "")))
    for rank, s in enumerate(schedule.get("sessions", [])):
        db.execute('INSERT INTO "guidebook_event" ("id", "guide_id", "name", "description", "allowRating",'
                   ' "addToSchedule", "deleted", "locations", "startTime", "endTime", "tracks", "rank", "allday",'
                   ' "max_capacity", "registered_attendees", "waitlist", "require_login")'
                   ' VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)',
                   (s["id"], g["id"], s["name"], s.get("description", ""), int(s.get("allow_rating", True)), 1, 0,
                    ",".join(str(i) for i in s.get("locations", [])), s["start"], s.get("end"),
                    ",".join(str(i) for i in s.get("tracks", [])), rank, int(bool(s.get("all_day"))),
                    s.get("max_capacity"), s.get("registered", 0), int(bool(s.get("waitlist"))),
                    int(bool(s.get("require_login")))))
        for track in s.get("tracks", []):
            db.execute('INSERT INTO "guidebook_event_track" ("event_id", "track_id") VALUES (?,?)', (s["id"], track))
        for loc in s.get("locations", []):
            db.execute('INSERT INTO "guidebook_event_location" ("event_id", "location_id") VALUES (?,?)', (s["id"], loc))


SCHEMA = """
CREATE TABLE "guidebook_event" ("id" INTEGER PRIMARY KEY, "guide_id" INTEGER, "import_id" TEXT, "name" TEXT,
  "description" TEXT, "image" TEXT, "allowRating" INTEGER, "addToSchedule" INTEGER, "deleted" INTEGER,
  "last_updated" TEXT, "locations" TEXT, "links" TEXT, "session_discussion_posting_disabled" INTEGER,
  "startTime" TEXT, "endTime" TEXT, "tracks" TEXT, "rank" INTEGER, "allday" INTEGER, "max_capacity" INTEGER,
  "registered_attendees" INTEGER, "waitlist" INTEGER, "require_login" INTEGER, "registration_start_date" TEXT,
  "cog_details" TEXT, "registration_end_date" TEXT);
CREATE TABLE "guidebook_track" ("id" INTEGER PRIMARY KEY, "guide_id" INTEGER, "name" TEXT, "color" TEXT);
CREATE TABLE "guidebook_event_track" ("id" INTEGER PRIMARY KEY, "event_id" INTEGER, "track_id" INTEGER);
CREATE TABLE "guidebook_event_location" ("id" INTEGER PRIMARY KEY, "event_id" INTEGER, "location_id" INTEGER);
"""

def _session(state, sid):
    for gid, schedule in state.schedule.items():
        for s in schedule.get("sessions", []):
            if s["id"] == sid:
                return gid, s
    return None, None


def _rows(state, sid, status):
    """The users' visible My Schedule rows of the session in the given status."""
    return [(token, row) for (token, kind), store in state.sync.items() if kind == "my-schedule-items"
            for _, row in store["rows"].values()
            if row.get("id") == sid and row.get("status") == status and not row.get("hidden")]


def _status(state, s):
    return {"id": s["id"], "max_capacity": s.get("max_capacity"),
            "registered_users": s.get("registered", 0) + len(_rows(state, s["id"], 1)),
            "waitlist": bool(s.get("waitlist")), "connections_attending_event": []}


def _overlaps(a, b):
    return a["start"] < (b.get("end") or b["start"]) and b["start"] < (a.get("end") or a["start"])


def _add_row(state, gid, s, status):
    store = sync_api._store(state, "my-schedule-items")
    now = int(time.time() * 1000)
    row = {"id": s["id"], "guide": gid, "product_identifier": state.guides[gid]["product_identifier"],
           "prior": 0, "status": status, "source": 0, "hidden": False, "edited": now, "received": now}
    sync_api._put(store, "my-schedule-items", row)
    return row


def _hide_row(state, sid):
    store = sync_api._store(state, "my-schedule-items")
    stored = store["rows"].get(sid)
    if stored:
        row = dict(stored[1], hidden=True, edited=int(time.time() * 1000))
        sync_api._put(store, "my-schedule-items", row)


def register(state, query, body, sid, waitlist=False):
    if account_api._caller(state) is None:
        return 401, {"detail": "Authentication credentials were not provided."}
    gid, s = _session(state, int(sid))
    if s is None or s.get("max_capacity") is None:
        return 404, {"detail": "Not found."}
    mine = {row["id"]: row for _, row in sync_api._store(state, "my-schedule-items")["rows"].values()
            if not row.get("hidden")}
    if s["id"] in mine:
        row = mine[s["id"]]
        return 200, {"status": 3 if row.get("status") == 1 else 6, "my_schedule_item": row}
    if waitlist:
        if not s.get("waitlist"):
            return 409, {"status": 1}
        return 200, {"status": 6, "my_schedule_item": _add_row(state, gid, s, 2)}
    status = _status(state, s)
    if status["registered_users"] >= s["max_capacity"]:
        return 409, {"status": 1}
    conflict = next((o for o in state.schedule[gid]["sessions"] if o["id"] in mine and o["id"] != s["id"]
                     and mine[o["id"]].get("status") == 1 and _overlaps(o, s)), None)
    if conflict is not None:
        if query.get("clear_conflicts", ["false"])[0] != "true":
            return 409, {"status": 2, "conflicting_session": {"id": conflict["id"]}}
        _hide_row(state, conflict["id"])
        return 200, {"status": 5, "my_schedule_item": _add_row(state, gid, s, 1),
                     "conflicting_session": {"id": conflict["id"]}}
    return 200, {"status": 3, "my_schedule_item": _add_row(state, gid, s, 1)}


def join_waitlist(state, query, body, sid):
    return register(state, query, body, sid, waitlist=True)


def event_status(state, query, body, sid):
    _, s = _session(state, int(sid))
    if s is None:
        return 404, {"detail": "Not found."}
    return 200, _status(state, s)


def schedule_connections(state, query, body, gid):
    me = attendees_api._me(state)
    if me is None:
        return 401, {"detail": "Authentication credentials were not provided."}
    friends = {u for c in state.connections if me in c["users"] for u in c["users"] if u != me}
    attending = state.schedule_attendance.get(int(gid), {})
    events = []
    for s in state.schedule.get(int(gid), {}).get("sessions", []):
        connections = [str(p) for p in attending.get(s["id"], []) if p in friends]
        if connections or s.get("max_capacity") is not None:
            events.append(dict(_status(state, s), connections_attending_event=connections))
    return 200, {"events": events}


ROUTES = [
    ("POST", r"/api/events/(?P<sid>\d+)/register/", register),
    ("POST", r"/api/events/(?P<sid>\d+)/waitlist/", join_waitlist),
    ("GET", r"/api/events/(?P<sid>\d+)/status/", event_status),
    ("GET", r"/api/guides/(?P<gid>\d+)/schedule-connections/", schedule_connections),
]
