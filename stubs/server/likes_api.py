"""Like endpoints of the stand-in server (see server.py); LikeApi in the app.

The caller is the account of the Authorization header (account_api: a JWT, "GBST <token>", or the
bare session token the app keeps). State added by seed() from the seed file:
    "likes": {"<user id>": [{"content_type", "object_id"}]}
"""
import account_api

INVALID_INPUT, NOT_AUTHORIZED = 2, 3


def seed(state, seed):
    state.likes = {int(uid): {(l["content_type"], int(l["object_id"])) for l in likes}
                   for uid, likes in seed.get("likes", {}).items()}


def _caller(state):
    auth = state.headers.get("Authorization") or ""
    if auth and not auth.startswith(("JWT ", "GBST ")):
        return next((a for a in state.accounts.values() if a.get("session_token") == auth), None)
    return account_api._caller(state)


def _error(status, code, message):
    return status, {"code": code, "message": message}


def like(state, query, body):
    """POST api/likes/: the caller likes ("liked": true) or unlikes an object."""
    account = _caller(state)
    if account is None:
        return _error(401, NOT_AUTHORIZED, "Not signed in.")
    if not isinstance(body, dict) or not body.get("content_type") or body.get("object_id") is None:
        return _error(400, INVALID_INPUT, "content_type and object_id are required.")
    key = (body["content_type"], int(body["object_id"]))
    likes = state.likes.setdefault(account["id"], set())
    if body.get("liked"):
        likes.add(key)
    else:
        likes.discard(key)
    count = sum(1 for user_likes in state.likes.values() if key in user_likes)
    return 200, {"content_type": key[0], "object_id": key[1], "liked": key in likes, "like_count": count}


def get_likes(state, query, body):
    """GET api/likes/: everything the caller likes."""
    account = _caller(state)
    if account is None:
        return _error(401, NOT_AUTHORIZED, "Not signed in.")
    return 200, [{"content_type": t, "object_id": i, "liked": True}
                 for t, i in sorted(state.likes.get(account["id"], set()))]


def who_liked(state, query, body):
    """GET api/likes/who-liked/?content_type=&object_id=: the users who like the object."""
    try:
        key = (query.get("content_type", [""])[0], int(query.get("object_id", ["-1"])[0]))
    except ValueError:
        return _error(400, INVALID_INPUT, "object_id must be a number.")
    users = [account_api.user_json(state.accounts[uid]) for uid in sorted(state.likes)
             if key in state.likes[uid] and uid in state.accounts]
    return 200, {"count": len(users), "results": users}


ROUTES = [
    ("GET", r"/api/likes/who-liked/", who_liked),
    ("POST", r"/api/likes/", like),
    ("GET", r"/api/likes/", get_likes),
]
