"""Schedule and session endpoints of the stand-in server (see server.py), and the session tables of
the guide bundles that home_api.py builds.

Seed layout (optional): "schedule": {"<guide id>": {"tracks": [{"id", "name", "color"}],
    "locations": [{"id", "name"}], "sessions": [{"id", "name", "description", "start", "end"
    (guide-zoned "YYYY-MM-DD HH:MM:SS"), "tracks": [track ids], "locations": [location ids],
    "max_capacity", "registered", "waitlist", "require_login", "all_day", "allow_rating"}]}}
The sessions, tracks and locations go into the guide's guide.db in the columns of the app's
greenDAO guide entities (GuideEvent, GuideTrack, GuideEventTrack, GuideEventLocation, GuideLocation).
"""
import copy


def seed(state, data):
    state.schedule = {int(gid): copy.deepcopy(s) for gid, s in data.get("schedule", {}).items()}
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

ROUTES = []
