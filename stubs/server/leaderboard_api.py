"""The guides' leaderboards (see server.py); LeaderboardApi in the app, and the data of the realtime
database that the app reads the ranking from.

The token endpoint hands the caller (likes_api: the bare session token the app keeps, a JWT or
"GBST <token>") a custom token for the database sign-in: a JWT whose "uid" claim is the user's id.
The database's tree is served as the realtime database's REST reads are (GET /firebase/<path>.json);
the run that starts the app copies it into the app's database stand-in. State added by seed():
    "leaderboards": {"<leaderboard id>": {"scoring_entity", "is_active", "actions": {"<key>": action}}}
    "firebase": {the database's tree: "leaderboards": {"<id>": {"users": {"<user id>": user},
                 "actions": {"<user id>": {"<key>": earned action}}}}}
"""
import account_api
import hashlib
import hmac
import json
import likes_api

NOT_AUTHORIZED, NOT_FOUND = 3, 4


def seed(state, seed):
    state.leaderboards = {int(lid): dict(settings) for lid, settings in seed.get("leaderboards", {}).items()}
    state.firebase = json.loads(json.dumps(seed.get("firebase", {})))


def _error(status, code, message):
    return status, {"code": code, "message": message}


def get_token(state, query, body, leaderboard_id):
    """GET api/leaderboards/<id>/token/: the caller's custom token for the database sign-in."""
    caller = likes_api._caller(state)
    if caller is None:
        return _error(401, NOT_AUTHORIZED, "Not signed in.")
    if int(leaderboard_id) not in state.leaderboards:
        return _error(404, NOT_FOUND, "No such leaderboard.")
    header = account_api._b64(json.dumps({"alg": "HS256", "typ": "JWT"}).encode())
    claims = account_api._b64(json.dumps({"uid": str(caller["id"]), "leaderboard": int(leaderboard_id)}).encode())
    signature = hmac.new(state.jwt_secret, ("%s.%s" % (header, claims)).encode(), hashlib.sha256).digest()
    return 200, {"firebase_token": "%s.%s.%s" % (header, claims, account_api._b64(signature))}


def get_settings(state, query, body, leaderboard_id):
    """GET api/leaderboards/<id>/settings/: how points are earned, and whether earning is on."""
    settings = state.leaderboards.get(int(leaderboard_id))
    if settings is None:
        return _error(404, NOT_FOUND, "No such leaderboard.")
    return 200, settings


def get_database(state, query, body, path):
    """GET /firebase/<path>.json: the value at that path of the database's tree (null when none)."""
    node = state.firebase
    for key in [k for k in path.split("/") if k]:
        node = node.get(key) if isinstance(node, dict) else None
    return 200, node


ROUTES = [
    ("GET", r"/api/leaderboards/(?P<leaderboard_id>\d+)/token/", get_token),
    ("GET", r"/api/leaderboards/(?P<leaderboard_id>\d+)/settings/", get_settings),
    ("GET", r"/firebase/(?P<path>.*)\.json/", get_database),
]
