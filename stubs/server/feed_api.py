"""Activity feed (alerts) endpoints of the stand-in server (see server.py); FeedApi in the app.

State added by seed() from the seed file:
    "activity_feed": {"<user id>": [{"id", "event_type", "content_type", "object_id",
                      "entity_name", "guide_id", "guide_name", "space_uid", "user_first_name",
                      "user_last_name", "user_avatar", "created" (ISO 8601), "read"}]}
"""

PAGE_SIZE = 50


def seed(state, seed):
    state.activity_feed = {str(uid): [dict(e) for e in events]
                           for uid, events in seed.get("activity_feed", {}).items()}


def activity_list(state, query, body):
    """A user's alerts, newest first (the first page)."""
    user = query.get("user", ["-1"])[0]
    events = sorted(state.activity_feed.get(user, []), key=lambda e: e.get("created") or "", reverse=True)
    return 200, {"count": len(events), "results": events[:PAGE_SIZE]}


ROUTES = [
    ("GET", r"/api/activity-feed/", activity_list),
]
