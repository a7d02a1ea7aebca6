"""Schedule sync and guide version endpoints of the stand-in server (see server.py).

The user's My Schedule and ad hoc schedule items (persistence.sync.remote.*SyncApi): each user
(the signed-in account of the Authorization header, account_api) has one copy per kind, which
every sign-in of theirs, on any device, shares. Every accepted change
gets the next version of that copy; GET ?since=N answers the rows changed after version N, POST
takes the device's changed rows (a row edited earlier than the stored one is refused) and answers
those it accepted. Both answer {"version", "results"}, the version being the copy's newest.

The guide version (persistence.guide.updater.UpdateApi) is read from the seeded guides (home_api).

Seed layout (optional): "sync": {"<account id>": {"my-schedule-items": [rows],
"ad-hoc-schedule-items": [rows]}}
"""
import copy

import account_api

KINDS = ("my-schedule-items", "ad-hoc-schedule-items")


def seed(state, data):
    state.sync = {}
    for user, kinds in data.get("sync", {}).items():
        for kind, rows in kinds.items():
            for row in copy.deepcopy(rows):
                _put(_copy(state, int(user), kind), kind, row)


def _copy(state, user, kind):
    return state.sync.setdefault((user, kind), {"version": 0, "rows": {}})


def _key(kind, row):
    """A My Schedule row is its session's id; an ad hoc item is known by the id its device gave it."""
    if kind == "ad-hoc-schedule-items":
        return row.get("client_id") or row.get("clientId") or row.get("id")
    return row.get("id")


def _put(store, kind, row):
    store["version"] += 1
    store["rows"][_key(kind, row)] = (store["version"], row)


def _store(state, kind):
    account = account_api._caller(state)
    return _copy(state, account["id"], kind) if account else None


def get_changes(state, query, body, kind):
    store = _store(state, kind)
    if store is None:
        return 401, {"detail": "Authentication credentials were not provided."}
    try:
        since = int(query.get("since", ["0"])[0])
    except ValueError:
        return 400, {"detail": "since must be a number."}
    rows = [row for version, row in sorted(store["rows"].values(), key=lambda v: v[0]) if version > since]
    return 200, {"version": store["version"], "results": rows}


def put_changes(state, query, body, kind):
    store = _store(state, kind)
    if store is None:
        return 401, {"detail": "Authentication credentials were not provided."}
    if not isinstance(body, list):
        return 400, {"detail": "A JSON list of rows is expected."}
    accepted = []
    for row in body:
        if not isinstance(row, dict) or _key(kind, row) is None:
            return 400, {"detail": "Each row needs its id."}
        stored = store["rows"].get(_key(kind, row))
        if stored is None or (stored[1].get("edited") or 0) <= (row.get("edited") or 0):
            _put(store, kind, row)
            accepted.append(row)
    return 200, {"version": store["version"], "results": accepted}


def guide_version(state, query, body, pi):
    guide = next((g for g in state.guides.values() if g["product_identifier"] == pi), None)
    if guide is None:
        return 404, {"detail": "Not found."}
    return 200, {"guideVersion": guide.get("version", 1), "bundleVersion": 1}


ROUTES = [
    ("GET", r"/api/sync/(?P<kind>%s)/" % "|".join(KINDS), get_changes),
    ("POST", r"/api/sync/(?P<kind>%s)/" % "|".join(KINDS), put_changes),
    ("GET", r"/service/v2/guides/(?P<pi>[^/]+)/version/", guide_version),
]
