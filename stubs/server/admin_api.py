"""Admin tools endpoints of the stand-in server (see server.py): a guide's publish state and
publishing, its service level, and the organisers' admin permissions.

Seed layout (optional): "admin": {"permissions": {"<product identifier>": {"<account id>":
    [permission names]}}, "unpublished": [guide ids with unpublished changes],
    "service_levels": {"<guide id>": level}}
The permissions join those that container_api.py serves (service/v5/guides/<pi>/permissions/).
Only an account that holds mobile_admin in a guide may use its admin endpoints.
"""
import account_api

PUBLISHED, UNPUBLISHED = 1, 0


def seed(state, seed_data):
    data = seed_data.get("admin", {})
    for pi, granted in data.get("permissions", {}).items():
        state.guide_permissions.setdefault(pi, {}).update(granted)
    state.unpublished = set(data.get("unpublished", []))
    state.service_levels = {int(gid): level for gid, level in data.get("service_levels", {}).items()}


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
    """Publishes the guide's updates: its bundle's version goes up, so devices fetch it again."""
    g, error = _admin_guide(state, guide_id)
    if error:
        return error
    state.unpublished.discard(g["id"])
    g["version"] = g.get("version", 1) + 1
    return 200, {"status": PUBLISHED}


def service_level(state, query, body, guide_id):
    g, error = _admin_guide(state, guide_id)
    if error:
        return error
    return 200, {"level": state.service_levels.get(g["id"], 1)}


ROUTES = [
    ("GET", r"/api/mobile-admin/v1/guides/(?P<guide_id>\d+)/publish-status/", publish_status),
    ("POST", r"/api/mobile-admin/v1/guides/(?P<guide_id>\d+)/publish/", publish),
    ("GET", r"/api/mobile-admin/v1/guides/(?P<guide_id>\d+)/service-level/", service_level),
]
