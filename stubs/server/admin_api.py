"""Admin tools endpoints of the stand-in server (see server.py): a guide's publish state and
publishing, its service level, the notifications of its inboxes, and the organisers' admin
permissions, and the app's offboarding link.

Seed layout (optional): "admin": {"permissions": {"<product identifier>": {"<account id>":
    [permission names]}}, "unpublished": [guide ids with unpublished changes],
    "service_levels": {"<guide id>": level}, "groups": {"<guide id>": [{"id", "name"}]},
    "offboarding_url": "<gb:// link>" or absent}
E-mail invites are kept in memory (state.email_invites); GET email-invites/?guide= lists a guide's.
The permissions join those that container_api.py serves (service/v5/guides/<pi>/permissions/).
Only an account that holds mobile_admin in a guide may use its admin endpoints.
"""
import re
from datetime import datetime, timezone

import account_api

PUBLISHED, UNPUBLISHED = 1, 0


def seed(state, seed_data):
    data = seed_data.get("admin", {})
    for pi, granted in data.get("permissions", {}).items():
        state.guide_permissions.setdefault(pi, {}).update(granted)
    state.unpublished = set(data.get("unpublished", []))
    state.service_levels = {int(gid): level for gid, level in data.get("service_levels", {}).items()}
    state.notifications = {}
    state.attendee_groups = {int(gid): groups for gid, groups in data.get("groups", {}).items()}
    state.email_invites = []
    state.offboarding_url = data.get("offboarding_url")


def _admin_guide(state, guide_id):
    """(guide, None) when the caller holds mobile_admin in the guide, else (None, error answer)."""
    g = state.guides.get(int(guide_id))
    if g is None:
        return None, (404, {"detail": "Not found."})
    account = account_api._caller(state)
    if account is None:
        return None, (401, {"detail": "Not signed in."})
    granted = state.guide_permissions.get(g["product_identifier"], {}).get(str(account["id"]), [])
    if "mobile_admin" not in granted:
        return None, (403, {"detail": "You do not have permission to perform this action."})
    return g, None


def mark_unpublished(state, guide_id):
    """An admin change to the guide's content leaves it with unpublished updates."""
    state.unpublished.add(int(guide_id))


def publish_status(state, query, body, guide_id):
    g, error = _admin_guide(state, guide_id)
    if error:
        return error
    return 200, {"status": UNPUBLISHED if g["id"] in state.unpublished else PUBLISHED}


def publish(state, query, body, guide_id):
    """Publishes the guide's updates: its bundle's version and publish time go up, so devices fetch it again."""
    g, error = _admin_guide(state, guide_id)
    if error:
        return error
    state.unpublished.discard(g["id"])
    g["version"] = g.get("version", 1) + 1
    g["published"] = datetime.now(timezone.utc).isoformat()
    return 200, {"status": PUBLISHED}


def service_level(state, query, body, guide_id):
    g, error = _admin_guide(state, guide_id)
    if error:
        return error
    return 200, {"level": state.service_levels.get(g["id"], 1)}


NOTIFICATION_FIELDS = ("inbox", "title", "message", "is_push_notification", "push_notification_sent",
                       "scheduled_send_time")


def notifications(state, query, body):
    """GET: the notifications of a guide's inbox (?guide=&inbox=), the latest send time first."""
    g, error = _admin_guide(state, query.get("guide", ["0"])[0])
    if error:
        return error
    inbox = int(query.get("inbox", ["0"])[0])
    found = sorted((n for n in state.notifications.values() if n["guide"] == g["id"] and n["inbox"] == inbox),
                   key=lambda n: n["scheduled_send_time"] or "", reverse=True)
    return 200, {"count": len(found), "next": None, "previous": None, "results": found}


def create_notification(state, query, body):
    body = body or {}
    g, error = _admin_guide(state, body.get("guide", 0))
    if error:
        return error
    if not body.get("title") or not body.get("scheduled_send_time"):
        return 400, {"detail": "A notification needs a title and a send time."}
    n = {"id": max(state.notifications, default=0) + 1, "guide": g["id"]}
    n.update({k: body.get(k) for k in NOTIFICATION_FIELDS})
    state.notifications[n["id"]] = n
    return 201, n


def _own_notification(state, nid):
    n = state.notifications.get(int(nid))
    if n is None:
        return None, (404, {"detail": "Not found."})
    g, error = _admin_guide(state, n["guide"])
    return (None, error) if error else (n, None)


def update_notification(state, query, body, nid):
    n, error = _own_notification(state, nid)
    if error:
        return error
    n.update({k: v for k, v in (body or {}).items() if k in NOTIFICATION_FIELDS})
    return 200, n


def delete_notification(state, query, body, nid):
    n, error = _own_notification(state, nid)
    if error:
        return error
    del state.notifications[n["id"]]
    return 204, b""


def _invite_guide(state, guide_id):
    """Like _admin_guide, for the invite permission (a 400 with error_code 2 when it is missing)."""
    g = state.guides.get(int(guide_id))
    account = account_api._caller(state)
    if g is None or account is None:
        return None, (404 if g is None else 401, {"detail": "Not found." if g is None else "Not signed in."})
    granted = state.guide_permissions.get(g["product_identifier"], {}).get(str(account["id"]), [])
    if "mobile_admin_guide_invite_attendee" not in granted:
        return None, (400, {"error_code": 2})
    return g, None


def attendee_groups(state, query, body):
    g, error = _invite_guide(state, query.get("guide", ["0"])[0])
    if error:
        return error
    return 200, state.attendee_groups.get(g["id"], [])


def email_invite(state, query, body):
    """POST: invites an e-mail address to the guide, into the groups named (error codes: 1 a bad
    address, 2 no invite permission, 3 a group the guide does not have)."""
    body = body or {}
    g, error = _invite_guide(state, body.get("guide", 0))
    if error:
        return error
    email = body.get("email") or ""
    if not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", email):
        return 400, {"error_code": 1}
    known = {group["id"] for group in state.attendee_groups.get(g["id"], [])}
    if any(group not in known for group in body.get("groups") or []):
        return 400, {"error_code": 3}
    state.email_invites.append({"guide": g["id"], "email": email, "groups": body.get("groups") or [],
                                "customized_introduction": body.get("customized_introduction"),
                                "customized_support_email": body.get("customized_support_email")})
    return 201, state.email_invites[-1]


def email_invites(state, query, body):
    guide = int(query.get("guide", ["0"])[0])
    return 200, [invite for invite in state.email_invites if invite["guide"] == guide]


def offboarding_status(state, query, body):
    """GET: the gb:// link that users of this app are sent on to while it is being retired, or none."""
    return 200, {"gb_url": state.offboarding_url}


ROUTES = [
    ("GET", r"/api/offboarding/v1/status/", offboarding_status),
    ("GET", r"/api/mobile-admin/v1/attendee-groups/", attendee_groups),
    ("POST", r"/api/mobile-admin/v1/email-invites/", email_invite),
    ("GET", r"/api/mobile-admin/v1/email-invites/", email_invites),
    ("GET", r"/api/mobile-admin/v1/notifications/", notifications),
    ("POST", r"/api/mobile-admin/v1/notifications/", create_notification),
    ("PATCH", r"/api/mobile-admin/v1/notifications/(?P<nid>\d+)/", update_notification),
    ("DELETE", r"/api/mobile-admin/v1/notifications/(?P<nid>\d+)/", delete_notification),
    ("GET", r"/api/mobile-admin/v1/guides/(?P<guide_id>\d+)/publish-status/", publish_status),
    ("POST", r"/api/mobile-admin/v1/guides/(?P<guide_id>\d+)/publish/", publish),
    ("GET", r"/api/mobile-admin/v1/guides/(?P<guide_id>\d+)/service-level/", service_level),
]
