"""Guide container endpoints of the stand-in server (see server.py): the guide's menu of modules
that each bundle carries, the guide self check-in, guide permissions and the search of a guide's
content.

State added by seed() from the seed file:
    "guide_container": {"self_check_in_disabled": [guide ids that refuse self check-in],
                        "permissions": {"<product identifier>": {"<account id>": [permission names]}}}
A self check-in is kept as an attendance verification of its session, or of the guide
(attendance_api.py), where staff see it.
"""
import account_api
import attendance_api

# One menu item for each module the app has: (name, purpose, module path, with the link parameters
# its screen reads; {guide} is the guide's id, {session} its first session's, and a guide without
# sessions has no item that needs one); a guide's bundle lists these after the items its seed entry
# names itself.
MODULES = [
    ("Schedule", "Schedule", "schedule"), ("Opening Session", "Session", "event/1"),
    ("Exhibitors", "List", "pois/?category=1&title=Exhibitors"),
    ("Main Stage", "POI", "poi/1"), ("Information", "Info", "info/1"),
    ("Venue Map", "Map", "map"), ("Walking Tour", "Tour", "tour/1"), ("Attendees", "Attendees", "attendees"),
    ("Activity Feed", "Feed", "guidefeed"), ("Photos", "Album", "album"), ("Leaderboard", "Leaderboard", "leaderboard"),
    ("To-do", "To-do", "task"), ("Notes", "Notes", "notes"),
    ("Survey", "Survey", "survey/?id=1&content_type=guide&object_id={guide}&title=Survey"),
    ("Website", "Web", "web?url=https%3A%2F%2Fexample.com%2F"), ("News", "RSS", "rss?url=https%3A%2F%2Fexample.com%2Ffeed.xml"),
    ("Welcome Video", "Video", "video?template=https%3A%2F%2Fexample.com%2Fwelcome.mp4"),
    ("Floor Plan", "PDF", "pdf?url=https%3A%2F%2Fexample.com%2Ffloor.pdf"), ("Inbox", "Messages", "inbox"),
    ("Admin", "Admin", "admin"), ("Attendance", "Attendance", "attendance-verification/?sessionId={session}"),
    ("Chat", "Chat", "chat"),
]


def seed(state, seed_data):
    data = seed_data.get("guide_container", {})
    state.self_check_in_disabled = set(data.get("self_check_in_disabled", []))
    state.guide_permissions = data.get("permissions", {})


def menu(g):
    """The guide's menu items: those its seed entry names, then one for each module it lacks."""
    items = list(g.get("menu", []))
    named = {item["url"].split("/")[4].split("?")[0] for item in items if item["url"].count("/") >= 4}
    sessions = (g.get("schedule") or {}).get("sessions", [])
    for name, purpose, path in MODULES:
        if path.split("/")[0].split("?")[0] not in named and (sessions or "{session}" not in path):
            path = path.replace("{session}", str(sessions[0]["id"]) if sessions else "")
            items.append({"name": name, "purpose": purpose, "url": "gb://guide/%d/%s" % (g["id"], path.replace("{guide}", str(g["id"])))})
    return items


def _guide_by_pi(state, pi):
    return next((g for g in state.guides.values() if g["product_identifier"] == pi), None)


def self_check_in(state, query, body, pi):
    """POST service/v6/guides/<pi>/attendance-verifications/: the signed-in user checks in."""
    g = _guide_by_pi(state, pi)
    if g is None:
        return 404, {"detail": "Not found."}
    account = account_api._caller(state)
    if account is None:
        return 401, {"detail": "Not signed in."}
    if g["id"] in state.self_check_in_disabled:
        return 403, {"detail": "Self-verification disabled for this guide."}
    email = ((body or {}).get("email") or "").lower()
    if email != (account.get("email") or "").lower():
        return 400, {"detail": "Only your own e-mail can be checked in."}
    session = (body or {}).get("session")
    attendance_api._verify(state, g, session, attendance_api._attendee(state, email=email), (body or {}).get("method"))
    return 201, {"guide": g["id"], "session": session, "email": email, "method": (body or {}).get("method")}


def permissions(state, query, body, pi):
    """GET service/v5/guides/<pi>/permissions/: the permissions the seed grants in the guide."""
    if _guide_by_pi(state, pi) is None:
        return 404, {"detail": "Not found."}
    granted = state.guide_permissions.get(pi, {})
    return 200, {"results": [{"user": int(uid), "permissions": names} for uid, names in granted.items()]}


def search(state, query, body, guide_id):
    """GET service/v5/guides/<id>/search/?query=: the guide's menu items whose name holds the text."""
    g = state.guides.get(int(guide_id))
    if g is None:
        return 404, {"detail": "Not found."}
    text = query.get("query", [""])[0].lower()
    found = [{"id": str(i), "name": item["name"], "description": item.get("purpose", ""), "snippet": None,
              "type": "menuitem", "gb_url": item["url"], "gated_lists": None}
             for i, item in enumerate(menu(g), 1) if text and text in item["name"].lower()]
    return 200, {"count": len(found), "next": None, "previous": None, "results": found}


ROUTES = [
    ("POST", r"/service/v6/guides/(?P<pi>[^/]+)/attendance-verifications/", self_check_in),
    ("GET", r"/service/v5/guides/(?P<pi>[^/]+)/permissions/", permissions),
    ("GET", r"/service/v5/guides/(?P<guide_id>\d+)/search/", search),
]
