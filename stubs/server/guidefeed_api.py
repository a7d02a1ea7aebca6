"""A guide's feed: its cards, posts and comments, and its photo albums (see server.py); FeedApi's
feed endpoints and PhotoApi in the app.

Posts and comments are written by the account of the Authorization header (likes_api: the bare
session token the app keeps, a JWT or "GBST <token>"). A photo upload adds the photo to its album
and a photo post to the feed. Like counts and "liked" come from likes_api's state. State added by
seed() from the seed file:
    "guide_feed": {"<product identifier>": [feed cards as the API serves them, newest first; a
                   leaderboard snapshot names its "leaderboard_id", whose top three it shows]}
    "albums": {"<album id>": [album photos as the API serves them]}
"""
import json
import likes_api

from datetime import datetime, timezone

INVALID_INPUT, NOT_AUTHORIZED, NOT_FOUND, FORBIDDEN = 2, 3, 4, 5
# A post's likes and comments go by the content type of its card (models.NaturalKey: a Post is "comment").
POST_CONTENT_TYPE, PHOTO_CONTENT_TYPE = "comment", "photo"


def seed(state, seed):
    state.guide_feed = {pi: [dict(c) for c in cards] for pi, cards in seed.get("guide_feed", {}).items()}
    state.albums = {int(aid): [dict(p) for p in photos] for aid, photos in seed.get("albums", {}).items()}
    state.comments = {}  # (content type, object id) -> comments, oldest first
    state.reports = []  # (content type, object id, reporter id)
    ids = [c.get("id", 0) for cards in state.guide_feed.values() for c in cards]
    ids += [p.get("id", 0) for photos in state.albums.values() for p in photos]
    state.next_feed_id = max(ids + [0]) + 1


def _now():
    return datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ")


def _new_id(state):
    state.next_feed_id += 1
    return state.next_feed_id - 1


def _error(status, code, message):
    return status, {"code": code, "message": message}


def _author(account):
    return {"id": account["id"], "first_name": account.get("first_name"), "last_name": account.get("last_name"),
            "avatar": account.get("avatar")}


def _like_state(state, content_type, object_id, caller):
    key = (content_type, int(object_id))
    count = sum(1 for likes in state.likes.values() if key in likes)
    return count, caller is not None and key in state.likes.get(caller["id"], set())


def _tagged(item):
    """The post, comment or photo with its tags (kept as sent: a list) by their representation in
    its text ("@[event:12]"), as the app reads them."""
    item = dict(item)
    item["tags"] = {"@[%s:%s]" % (t.get("content_type"), t.get("object_id")): t for t in item.get("tags") or []}
    return item


def _shown(state, card, caller):
    """The card as the caller sees it: its like count, whether the caller likes it, its comments."""
    card = _tagged(card)
    if card.get("card_type") == "comment":
        photo = card.get("photo")
        key = (PHOTO_CONTENT_TYPE, photo["id"]) if photo else (POST_CONTENT_TYPE, card["id"])
        card["like_count"], card["liked"] = _like_state(state, key[0], key[1], caller)
        comments = state.comments.get(("album_photo", photo["id"]) if photo else key, [])
        card["comment_count"] = len(comments)
        card["comments"] = [_tagged(c) for c in comments[-2:]]
    elif card.get("card_type") == "leaderboard_snapshot":
        card["top_scorers"] = _top_scorers(state, card.get("leaderboard_id"))
    return card


def _top_scorers(state, leaderboard_id):
    """The leaderboard's three best visible users of the database's tree (leaderboard_api), best first."""
    users = ((state.firebase.get("leaderboards") or {}).get(str(leaderboard_id)) or {}).get("users") or {}
    ranked = sorted(((int(uid), u) for uid, u in users.items() if u.get("visible", True)), key=lambda e: -e[1].get("score", 0))
    return [{"id": uid, "score": u.get("score", 0), "first_name": u.get("first_name") or "",
             "last_name": u.get("last_name") or "", "avatar": u.get("avatar") or ""} for uid, u in ranked[:3]]


def get_feed(state, query, body):
    """GET api/feed/?product_identifier=[&tagged_content_type=&tagged_object_id=]: the cards, newest first."""
    caller = likes_api._caller(state)
    cards = state.guide_feed.get(query.get("product_identifier", [""])[0], [])
    tagged_type = query.get("tagged_content_type", [None])[0]
    if not tagged_type:
        # A post written into a session's discussion belongs to that discussion, not the guide's feed.
        cards = [c for c in cards if not c.get("content_type")]
    else:
        tagged_id = int(query.get("tagged_object_id", ["-1"])[0])
        # A post in a session's discussion names the session as its own object; other posts may tag it.
        cards = [c for c in cards if (c.get("content_type"), c.get("object_id")) == (tagged_type, tagged_id)
                 or any(t.get("content_type") == tagged_type and int(t.get("object_id", -1)) == tagged_id
                        for t in c.get("tags") or [])]
    shown = [_shown(state, c, caller) for c in cards]
    return 200, {"count": len(shown), "results": shown}


def _find_card(state, card_id):
    for pi, cards in state.guide_feed.items():
        for card in cards:
            if card.get("id") == card_id and card.get("card_type") == "comment":
                return pi, card
    return None, None


def create_post(state, query, body):
    """POST api/feed/posts/: a text post of the caller, first in the guide's feed."""
    caller = likes_api._caller(state)
    if caller is None:
        return _error(401, NOT_AUTHORIZED, "Not signed in.")
    if caller.get("blocked"):
        return _error(403, FORBIDDEN, "Blocked from posting.")
    if not isinstance(body, dict) or not (body.get("text") or "").strip() or not body.get("product_identifier"):
        return _error(400, INVALID_INPUT, "product_identifier and text are required.")
    post = {"card_type": "comment", "id": _new_id(state), "text": body["text"], "author": _author(caller),
            "created_at": _now(), "tags": body.get("tags") or [], "like_count": 0, "comment_count": 0, "comments": []}
    if body.get("content_type") and int(body.get("object_id", -1)) >= 0:
        post["content_type"], post["object_id"] = body["content_type"], int(body["object_id"])
    state.guide_feed.setdefault(body["product_identifier"], []).insert(0, post)
    return 201, _shown(state, post, caller)


def delete_post(state, query, body, post_id):
    """DELETE api/feed/posts/<id>/: the caller's own post goes."""
    caller = likes_api._caller(state)
    if caller is None:
        return _error(401, NOT_AUTHORIZED, "Not signed in.")
    pi, card = _find_card(state, int(post_id))
    if card is None:
        return _error(404, NOT_FOUND, "No such post.")
    if (card.get("author") or {}).get("id") != caller["id"]:
        return _error(403, FORBIDDEN, "Only the author may delete a post.")
    state.guide_feed[pi].remove(card)
    return 200, {}


def report(state, content_type, object_id):
    caller = likes_api._caller(state)
    if caller is None:
        return _error(401, NOT_AUTHORIZED, "Not signed in.")
    state.reports.append((content_type, int(object_id), caller["id"]))
    return 200, {}


def report_post(state, query, body, post_id):
    """POST api/feed/posts/<id>/report/."""
    return report(state, POST_CONTENT_TYPE, post_id)


def get_comments(state, query, body):
    """GET api/feed/comments/?content_type=&object_id=: the comments, oldest first."""
    try:
        key = (query.get("content_type", [""])[0], int(query.get("object_id", ["-1"])[0]))
    except ValueError:
        return _error(400, INVALID_INPUT, "object_id must be a number.")
    return 200, {"count": len(state.comments.get(key, [])), "results": [_tagged(c) for c in state.comments.get(key, [])]}


def create_comment(state, query, body):
    """POST api/feed/comments/: the caller's comment on the body's object."""
    caller = likes_api._caller(state)
    if caller is None:
        return _error(401, NOT_AUTHORIZED, "Not signed in.")
    if not isinstance(body, dict) or not (body.get("text") or "").strip() or body.get("object_id") is None:
        return _error(400, INVALID_INPUT, "content_type, object_id and text are required.")
    key = (body.get("content_type"), int(body["object_id"]))
    comment = {"card_type": "comment", "id": _new_id(state), "object_id": key[1], "text": body["text"],
               "author": _author(caller), "created_at": _now(), "tags": body.get("tags") or []}
    state.comments.setdefault(key, []).append(comment)
    return 201, _tagged(comment)


def get_album(state, query, body):
    """GET api/photos/?album_id=: the album's photos, newest first."""
    photos = state.albums.get(int(query.get("album_id", ["-1"])[0]), [])
    caller = likes_api._caller(state)
    shown = []
    for photo in photos:
        photo = _tagged(photo)
        photo["like_count"], photo["liked"] = _like_state(state, PHOTO_CONTENT_TYPE, photo["id"], caller)
        shown.append(photo)
    return 200, shown


def upload_photo(state, query, body):
    """POST api/photos/?album_id= (multipart: product_identifier, image, caption, tags): the photo
    joins the album, and its photo post, which the answer is, the guide's feed."""
    caller = likes_api._caller(state)
    if caller is None:
        return _error(401, NOT_AUTHORIZED, "Not signed in.")
    album_id = int(query.get("album_id", ["-1"])[0])
    if not isinstance(body, dict) or not isinstance(body.get("image"), bytes) or not body["image"] or album_id not in state.albums:
        return _error(400, INVALID_INPUT, "An image and an album are required.")
    photo_id = _new_id(state)
    tags = json.loads(body.get("tags") or "[]")
    url = "/api/photos/%d/image/" % photo_id
    state.albums[album_id].insert(0, {"id": photo_id, "album_id": album_id, "url": url, "small": url, "medium": url,
                                      "large": url, "caption": body.get("caption") or "", "tags": tags, "author": _author(caller),
                                      "uploaded": int(datetime.now(timezone.utc).timestamp() * 1000),
                                      "image_bytes": len(body["image"])})
    post = {"card_type": "comment", "id": _new_id(state), "text": body.get("caption") or "", "author": _author(caller),
            "created_at": _now(), "tags": tags, "comments": [],
            "photo": {"id": photo_id, "album_id": album_id, "url": url, "image": {"small": url, "medium": url, "large": url}}}
    state.guide_feed.setdefault(body.get("product_identifier") or "", []).insert(0, post)
    return 201, _shown(state, post, caller)


def delete_photo(state, query, body, photo_id):
    """DELETE api/photos/<id>/: the caller's own photo leaves its album and the feed."""
    caller = likes_api._caller(state)
    if caller is None:
        return _error(401, NOT_AUTHORIZED, "Not signed in.")
    for photos in state.albums.values():
        for photo in photos:
            if photo["id"] == int(photo_id):
                if (photo.get("author") or {}).get("id") != caller["id"]:
                    return _error(403, FORBIDDEN, "Only the author may delete a photo.")
                photos.remove(photo)
                for cards in state.guide_feed.values():
                    cards[:] = [c for c in cards if (c.get("photo") or {}).get("id") != int(photo_id)]
                return 200, {}
    return _error(404, NOT_FOUND, "No such photo.")


def report_photo(state, query, body, photo_id):
    """POST api/photos/<id>/report/."""
    return report(state, PHOTO_CONTENT_TYPE, photo_id)


ROUTES = [
    ("GET", r"/api/feed/", get_feed),
    ("POST", r"/api/feed/posts/", create_post),
    ("DELETE", r"/api/feed/posts/(?P<post_id>\d+)/", delete_post),
    ("POST", r"/api/feed/posts/(?P<post_id>\d+)/report/", report_post),
    ("GET", r"/api/feed/comments/", get_comments),
    ("POST", r"/api/feed/comments/", create_comment),
    ("GET", r"/api/photos/", get_album),
    ("POST", r"/api/photos/", upload_photo),
    ("DELETE", r"/api/photos/(?P<photo_id>\d+)/", delete_photo),
    ("POST", r"/api/photos/(?P<photo_id>\d+)/report/", report_photo),
]
