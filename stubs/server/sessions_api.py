"""Admin session editing endpoints of the stand-in server (see server.py): the sessions and
locations of a guide as the admin tools' ScheduleApi and LocationsApi ask for them.

They read and change the guide's seeded schedule (schedule_api.py's state.schedule, the same
objects that the guide's bundle is built from), so a guide bundle fetched after the guide is
published carries the edits. Times go out as UTC ISO instants and come back the same way; the
schedule keeps them as guide-zoned "YYYY-MM-DD HH:MM:SS". Each change leaves the guide with
unpublished updates (admin_api.mark_unpublished). Only an account that holds mobile_admin in the
guide may use them.
"""
from datetime import datetime, timezone
from zoneinfo import ZoneInfo

import admin_api

SEEDED = "2026-01-01T00:00:00.000Z"


def _zone(g):
    return ZoneInfo(g.get("timezone") or "UTC")


def _iso(instant):
    return instant.astimezone(timezone.utc).strftime("%Y-%m-%dT%H:%M:%S.%f")[:-3] + "Z"


def _to_iso(g, text):
    return _iso(datetime.strptime(text, "%Y-%m-%d %H:%M:%S").replace(tzinfo=_zone(g)))


def _to_guide(g, text):
    instant = datetime.fromisoformat(text.replace("Z", "+00:00"))
    return instant.astimezone(_zone(g)).strftime("%Y-%m-%d %H:%M:%S")


def _session_json(g, s):
    return {"id": s["id"], "guide": g["id"], "name": {"enUS": s["name"]},
            "description_html": {"enUS": s.get("description", "")},
            "start_time": _to_iso(g, s["start"]), "end_time": _to_iso(g, s.get("end") or s["start"]),
            "all_day": bool(s.get("all_day")), "locations": s.get("locations", []),
            "last_updated": s.get("last_updated", SEEDED)}


def _location_json(loc):
    return {"id": loc["id"], "name": {"enUS": loc["name"]}, "address": {"address": loc.get("address", "")}}


def _page(items):
    return 200, {"count": len(items), "next": None, "previous": None, "results": items}


def sessions(state, query, body):
    """GET: the guide's sessions (?guide=), by start time, rank and name; optionally only those
    starting within ?min_start_time= and ?max_start_time=, or whose name holds ?search=."""
    g, error = admin_api._admin_guide(state, query.get("guide", ["0"])[0])
    if error:
        return error
    found = [_session_json(g, s) for s in state.schedule.get(g["id"], {}).get("sessions", [])]
    low, high = query.get("min_start_time", [None])[0], query.get("max_start_time", [None])[0]
    text = query.get("search", [""])[0].lower()
    found = [s for s in found if (not low or s["start_time"] >= low) and (not high or s["start_time"] <= high)
             and text in s["name"]["enUS"].lower()]
    return _page(sorted(found, key=lambda s: (s["start_time"], s["end_time"], s["name"]["enUS"], -s["id"])))


def _own_session(state, sid):
    for gid, schedule in state.schedule.items():
        for s in schedule.get("sessions", []):
            if s["id"] == int(sid):
                g, error = admin_api._admin_guide(state, gid)
                return (g, s, None) if not error else (None, None, error)
    return None, None, (404, {"detail": "Not found."})


def update_session(state, query, body, sid):
    """PATCH: changes the fields the body names (name, description_html, start_time, end_time,
    all_day, locations)."""
    g, s, error = _own_session(state, sid)
    if error:
        return error
    body = body or {}
    if body.get("name"):
        s["name"] = body["name"].get("enUS") or next(iter(body["name"].values()))
    if body.get("description_html"):
        s["description"] = body["description_html"].get("enUS") or ""
    for field, key in (("start_time", "start"), ("end_time", "end")):
        if body.get(field):
            s[key] = _to_guide(g, body[field])
    if "all_day" in body:
        s["all_day"] = bool(body["all_day"])
    if body.get("locations") is not None:
        s["locations"] = [int(i) for i in body["locations"]]
    s["last_updated"] = _iso(datetime.now(timezone.utc))
    admin_api.mark_unpublished(state, g["id"])
    return 200, _session_json(g, s)


def delete_session(state, query, body, sid):
    g, s, error = _own_session(state, sid)
    if error:
        return error
    state.schedule[g["id"]]["sessions"].remove(s)
    admin_api.mark_unpublished(state, g["id"])
    return 204, b""


def locations(state, query, body):
    """GET: the guide's locations (?guide=), by name; those whose name holds ?search=."""
    g, error = admin_api._admin_guide(state, query.get("guide", ["0"])[0])
    if error:
        return error
    text = query.get("search", [""])[0].lower()
    found = [loc for loc in state.schedule.get(g["id"], {}).get("locations", []) if text in loc["name"].lower()]
    return _page([_location_json(loc) for loc in sorted(found, key=lambda loc: loc["name"])])


def location(state, query, body, lid):
    for gid, schedule in state.schedule.items():
        for loc in schedule.get("locations", []):
            if loc["id"] == int(lid):
                g, error = admin_api._admin_guide(state, gid)
                return error or (200, _location_json(loc))
    return 404, {"detail": "Not found."}


ROUTES = [
    ("GET", r"/api/sessions/", sessions),
    ("PATCH", r"/api/sessions/(?P<sid>\d+)/", update_session),
    ("DELETE", r"/api/sessions/(?P<sid>\d+)/", delete_session),
    ("GET", r"/api/locations/", locations),
    ("GET", r"/api/locations/(?P<lid>\d+)/", location),
]
