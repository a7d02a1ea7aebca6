"""Home, discovery and guide download endpoints of the stand-in server (see server.py).

State added by seed_home() from the seed file:
    "guides": [{"id", "product_identifier", "name", "spaces": [space uids], "start_date",
                "end_date", "timezone", "description_html", "categories": [category ids],
                "featured", "invite_only", "login_required", "is_preview", "passphrase" (a guide
                with one is private: found only by its passphrase), "attendees": [e-mails],
                "venue": {"name", "latitude", "longitude", "address": {"city", "state"}},
                "version", "min_app_version_android" (the lowest app gb_version that opens it),
                "published" (when the guide was last published; without it, the server's start),
                "menu": [{"name", "purpose", "url", optional "id"}]}]
    "categories": {"<space uid>": [{"id", "name", "parent"}]}
    "preview_rate_limit": {"count", "seconds"} (how many preview guides' details the server hands
                out in that time; more are answered 429)
    "deferred_downloads": [guide links waiting for the app's first launch]
A guide of a gated SSO space is answered 401 to a caller not signed in.

A guide's bundle is built from its entry: manifest.json lists guide.db, an SQLite database with the
guide, options, venue and menu tables the app's guide database reads, and summary.xml, the guide's
summary (name, dates, versions) that the app reads back when it repairs a corrupt guide.db.
"""
import math
import os
import sqlite3
import tempfile
import time
from datetime import datetime, timezone
from urllib.parse import urlencode
from xml.sax.saxutils import escape

import container_api
import likes_api
import media_api
import poi_api
import schedule_api
import tour_api

CARD_GUIDES = 5
PAGE_SIZE = 20
NEARBY_KM = 50.0


def seed_home(state, seed):
    state.guides = {g["id"]: dict(g) for g in seed.get("guides", [])}
    state.categories = {uid: list(c) for uid, c in seed.get("categories", {}).items()}
    state.access = set()  # (guide id, e-mail) pairs the attendee lists accepted
    state.deferred = list(seed.get("deferred_downloads", []))  # guide links waiting for the app's first launch
    state.preview_limit = dict({"count": 10, "seconds": 3600}, **seed.get("preview_rate_limit", {}))
    state.preview_requests = []  # times at which preview guides' details were handed out
    state.started = time.time()  # the publish time of a guide whose entry names none


def _date(text):
    return datetime.fromisoformat(text.replace("Z", "+00:00")) if text else None


def _now():
    return datetime.now(timezone.utc)


def guide_json(state, g):
    """The guide as the app's HomeGuide reads it."""
    spaces = [state.spaces[uid] for uid in g.get("spaces", []) if uid in state.spaces]
    return {
        "id": g["id"],
        "name": g["name"],
        "product_identifier": g["product_identifier"],
        "start_date": g.get("start_date"),
        "end_date": g.get("end_date"),
        "timezone": g.get("timezone", "UTC"),
        "description_html": g.get("description_html", ""),
        "icon": [], "icon_raw": [], "cover": [],
        "invite_only": bool(g.get("invite_only")),
        "login_required": bool(g.get("login_required")),
        "is_preview": bool(g.get("is_preview")),
        "is_evergreen": not g.get("start_date"),
        "venue": g.get("venue"),
        "bundle_zip_size_bytes": len(bundle_file(g)),
        "min_app_version_android": g.get("min_app_version_android", 0),
        "spaces": [{"uid": s["uid"], "name": s.get("name"), "icon_image": s.get("icon_image", [])} for s in spaces],
    }


def _listed(g, space_uid, everywhere=False):
    """Guides a space lists: in the space, and not private (a passphrase finds those)."""
    return not g.get("passphrase") and (everywhere or space_uid in g.get("spaces", []))


def _page(state, query, items, path, to_json):
    page = int(query.get("page", ["1"])[0])
    start = (page - 1) * PAGE_SIZE
    params = {k: v[0] for k, v in query.items() if k != "page"}

    def link(p):
        return "%s?%s" % (path, urlencode(dict(params, page=p)))
    return 200, {
        "count": len(items),
        "next": link(page + 1) if start + PAGE_SIZE < len(items) else None,
        "previous": link(page - 1) if page > 1 else None,
        "results": [to_json(i) for i in items[start:start + PAGE_SIZE]],
    }


def _distance_km(lat1, lon1, lat2, lon2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lon2 - lon1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 6371.0 * 2 * math.asin(math.sqrt(a))


def _guides_card(state, card_type, guides, detail_url):
    return {"card_type": card_type, "guides": [guide_json(state, g) for g in guides[:CARD_GUIDES]],
            "has_more_results": len(guides) > CARD_GUIDES, "detail_url": detail_url}


def space_home(state, query, body, uid):
    """The space's home feed, built from its guides, categories and settings."""
    space = state.spaces.get(uid)
    if space is None:
        return 404, {"detail": "Not found."}
    if not state.guides and uid in state.space_home:
        return 200, state.space_home[uid]
    now = _now()
    listed = sorted((g for g in state.guides.values() if _listed(g, uid)), key=lambda g: g.get("start_date") or "")
    public = [g for g in listed if not g.get("invite_only")]
    cards = []
    featured = [g for g in public if g.get("featured")]
    if featured:
        cards.append({"card_type": "featured_guide", "guide": guide_json(state, featured[0])})
    lat, lon = query.get("latitude", [None])[0], query.get("longitude", [None])[0]
    if lat is not None and lon is not None:
        near = [(g, _distance_km(float(lat), float(lon), g["venue"]["latitude"], g["venue"]["longitude"]))
                for g in public if g.get("venue") and g["venue"].get("latitude") is not None]
        near = [g for g, d in sorted(near, key=lambda x: x[1]) if d <= NEARBY_KM]
        cards.append(_guides_card(state, "nearby_guides", near, None))
    elif space.get("nearby_guides_enabled"):
        cards.append({"card_type": "request_location_access"})
    happening = [g for g in public if g.get("start_date") and _date(g["start_date"]) <= now <= _date(g["end_date"])]
    if happening:
        cards.append(_guides_card(state, "happening_now_guides", happening, None))
    upcoming = [g for g in public if g.get("start_date") and _date(g["start_date"]) > now]
    if upcoming:
        cards.append(_guides_card(state, "upcoming_guides", upcoming, "/api/space-home/%s/upcoming-guides/" % uid))
    categories = state.categories.get(uid, [])
    if categories:
        cards.append({"card_type": "categories", "categories": categories[:CARD_GUIDES],
                      "has_more_results": len(categories) > CARD_GUIDES,
                      "detail_url": "/api/space-home/%s/categories/" % uid})
    cards.append(_guides_card(state, "public_guides", public, "/service/v5/search/?" + urlencode({"query": "", "space_uid": uid})))
    invite_only = [g for g in listed if g.get("invite_only")]
    if invite_only:
        cards.append(_guides_card(state, "invite_only_guides", invite_only, None))
    if space.get("passphrase_enabled", True):
        cards.append({"card_type": "passphrase"})
    if space.get("guidebook_login_enabled"):
        cards.append({"card_type": "create_or_log_in_to_account"})
    return 200, cards


def categories(state, query, body, uid):
    return _page(state, query, state.categories.get(uid, []), "/api/space-home/%s/categories/" % uid, lambda c: c)


def category_guides(state, query, body, uid, category_id):
    cid = int(category_id)
    found = [g for g in state.guides.values() if _listed(g, uid) and cid in g.get("categories", [])]
    return _page(state, query, found, "/api/space-home/%s/categories/%s/guides/" % (uid, category_id),
                 lambda g: guide_json(state, g))


def subcategories(state, query, body, uid, category_id):
    found = [c for c in state.categories.get(uid, []) if c.get("parent") == int(category_id)]
    return _page(state, query, found, "/api/space-home/%s/categories/%s/subcategories/" % (uid, category_id), lambda c: c)


def upcoming_guides(state, query, body, uid):
    now = _now()
    found = sorted((g for g in state.guides.values() if _listed(g, uid) and g.get("start_date")
                    and _date(g["start_date"]) > now), key=lambda g: g["start_date"])
    return _page(state, query, found, "/api/space-home/%s/upcoming-guides/" % uid, lambda g: guide_json(state, g))


def search(state, query, body):
    """Listed guides whose name holds the query, in the space or in every space."""
    text = query.get("query", [""])[0].lower()
    uid = query.get("space_uid", [""])[0]
    everywhere = query.get("search_all_app_spaces", ["false"])[0] == "true"
    found = [g for g in state.guides.values() if _listed(g, uid, everywhere) and text in g["name"].lower()]
    return _page(state, query, found, "/service/v5/search/", lambda g: guide_json(state, g))


def guide_details(state, query, body, guide_id):
    """A private guide is unknown here (404): only its passphrase finds it."""
    g = state.guides.get(int(guide_id))
    if g is None or g.get("passphrase"):
        return 404, {"detail": "Not found."}
    if any(state.spaces.get(uid, {}).get("is_gated_sso") for uid in g.get("spaces", [])) and likes_api._caller(state) is None:
        return 401, {"detail": "Sign in to the space first."}
    if g.get("is_preview"):
        now = time.monotonic()
        window = state.preview_limit["seconds"]
        state.preview_requests = [t for t in state.preview_requests if now - t < window]
        if len(state.preview_requests) >= state.preview_limit["count"]:
            return 429, {"detail": "Too many preview requests."}
        state.preview_requests.append(now)
    return 200, guide_json(state, g)


def redeem(state, query, body, code):
    for g in state.guides.values():
        if g.get("passphrase") and g["passphrase"].lower() == code.lower():
            return 200, guide_json(state, g)
    return 404, {"detail": "Invalid code."}


def _by_product_identifier(state, pi):
    return next((g for g in state.guides.values() if g["product_identifier"] == pi), None)


def bundle_manifest(state, query, body, pi):
    g = _by_product_identifier(state, pi)
    if g is None:
        return 404, {"detail": "Not found."}
    # Each file's entry is the time (in seconds) the guide was last published.
    stamp = _date(g["published"]).timestamp() if g.get("published") else state.started
    return 200, {"bundleVersion": 1, "guideVersion": g.get("version", 1), "minAppVersion": g.get("min_app_version_android", 0),
                 "guideId": g["id"], "files": dict({"guide.db": stamp, "summary.xml": stamp},
                                                   **{name: stamp for name in tour_api.bundle_files(g)})}


def bundle_file_route(state, query, body, pi, filename):
    g = _by_product_identifier(state, pi)
    tour_file = tour_api.file(g, filename) if g is not None else None
    if tour_file is not None:
        return 200, tour_file
    if g is None or filename not in ("guide.db", "summary.xml"):
        return 404, {"detail": "Not found."}
    server = "http://" + state.headers.get("Host", "")
    return 200, bundle_file(g, server) if filename == "guide.db" else summary_file(g)


def summary_file(g):
    """summary.xml of the guide's bundle: its convention entry as the app's GuideSummary reads it."""
    fields = [("name", g["name"]), ("shortName", g["name"]), ("productIdentifier", g["product_identifier"]),
              ("guideVersion", g.get("version", 1)), ("bundleVersion", 1),
              ("minAppVersion-android", g.get("min_app_version_android", 0)),
              ("startDate", g.get("start_date")), ("endDate", g.get("end_date")), ("uuid", g["product_identifier"])]
    body = "".join("<%s>%s</%s>" % (k, escape(str(v)), k) for k, v in fields if v is not None)
    return ('<?xml version="1.0" encoding="utf-8"?><convention id="%d">%s</convention>' % (g["id"], body)).encode()


def bundle_file(g, server=""):
    """guide.db of the guide's bundle, built from its seed entry; {server} in a menu url is the server."""
    fd, path = tempfile.mkstemp(suffix=".db")
    os.close(fd)
    try:
        db = sqlite3.connect(path)
        db.executescript(SCHEMA)
        db.execute('INSERT INTO "guidebook_guide" ("id", "productIdentifier", "name", "description", "guideVersion",'
                   ' "bundleVersion", "updateDate", "startDate", "endDate", "timezone", "shortName", "owner_id",'
                   ' "isPreview", "inviteOnly", "loginRequired", "uuid") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)',
                   (g["id"], g["product_identifier"], g["name"], g.get("description_html", ""), g.get("version", 1), 1,
                    g.get("start_date"), g.get("start_date"), g.get("end_date"), g.get("timezone", "UTC"),
                    g["name"], 1, int(bool(g.get("is_preview"))), int(bool(g.get("invite_only"))),
                    int(bool(g.get("login_required"))), g["product_identifier"]))
        for key, value in (("sharing", "1"), ("allowRating", "1"), ("allowNotes", "1"), ("mysSyncing", "0")):
            db.execute('INSERT INTO "guidebook_options" ("key", "value") VALUES (?, ?)', (key, value))
        venue = g.get("venue")
        if venue:
            address = venue.get("address") or {}
            db.execute('INSERT INTO "guidebook_venue" ("guide_id", "name", "city", "state", "latitude", "longitude")'
                       ' VALUES (?,?,?,?,?,?)', (g["id"], venue.get("name"), address.get("city"), address.get("state"),
                                                 venue.get("latitude"), venue.get("longitude")))
        for rank, item in enumerate(container_api.menu(g)):
            db.execute('INSERT INTO "guidebook_menuitem" ("id", "guide_id", "name", "purpose", "url", "rank") VALUES (?,?,?,?,?,?)',
                       (item.get("id"), g["id"], item["name"], item.get("purpose", ""), item["url"].replace("{server}", server), rank))
        poi_api.bundle_tables(db, g)
        media_api.bundle_tables(db, g)
        schedule_api.fill_bundle(db, g)
        tour_api.bundle_tables(db, g)
        db.commit()
        db.close()
        with open(path, "rb") as f:
            return f.read()
    finally:
        os.remove(path)


def validate_attendee(state, query, body, guide_id):
    """The signed-in account's check: its e-mail is on the attendee list, or was accepted before."""
    g = state.guides.get(int(guide_id))
    if g is None:
        return 404, {"detail": "Not found."}
    account = likes_api._caller(state)
    if account is None:
        return 401, {"detail": "Not signed in."}
    email = (account.get("email") or "").lower()
    if not g.get("invite_only") or email in [a.lower() for a in g.get("attendees", [])] \
            or (g["id"], email) in state.access:
        state.access.add((g["id"], email))
        return 200, {}
    return 403, {"detail": "Not on the attendee list."}


def validate_attendee_email(state, query, body, guide_id):
    g = state.guides.get(int(guide_id))
    if g is None:
        return 404, {"detail": "Not found."}
    email = ((body or {}).get("email") or "").strip().lower()
    if email and email in [a.lower() for a in g.get("attendees", [])]:
        state.access.add((g["id"], email))
        return 200, {}
    return 403, {"detail": "Not on the attendee list."}


def get_deferred_download(state, query, body):
    """The oldest guide link waiting for the app, as a JSON string; empty when none waits."""
    return 200, state.deferred.pop(0) if state.deferred else ""


def enqueue_deferred_download(state, query, body):
    uri = (body or {}).get("uri")
    if not uri:
        return 400, {"detail": "A uri is required."}
    state.deferred.append(uri)
    return 200, {}


# Column lists as the app's greenDAO guide entities declare them.
SCHEMA = """
CREATE TABLE "guidebook_guide" ("id" INTEGER PRIMARY KEY, "theme_id" INTEGER, "productIdentifier" TEXT,
  "name" TEXT, "description" TEXT, "image" TEXT, "icon" TEXT, "url" TEXT, "rank" INTEGER,
  "guideVersion" INTEGER, "bundleVersion" INTEGER, "updateDate" TEXT, "startDate" TEXT, "endDate" TEXT,
  "timezone" TEXT, "shortName" TEXT, "owner_id" INTEGER, "isPreview" INTEGER, "inviteOnly" INTEGER,
  "loginRequired" INTEGER, "iconRaw" TEXT, "cover" TEXT, "uuid" TEXT);
CREATE TABLE "guidebook_options" ("id" INTEGER PRIMARY KEY, "key" TEXT, "value" TEXT);
CREATE TABLE "guidebook_menuitem" ("id" INTEGER PRIMARY KEY, "guide_id" INTEGER, "parent_id" INTEGER,
  "name" TEXT, "purpose" TEXT, "url" TEXT, "image" TEXT, "rank" INTEGER);
CREATE TABLE "guidebook_venue" ("id" INTEGER PRIMARY KEY, "guide_id" INTEGER, "name" TEXT,
  "description" TEXT, "image" TEXT, "street" TEXT, "city" TEXT, "state" TEXT, "zipcode" TEXT,
  "longitude" REAL, "latitude" REAL, "zoom" INTEGER, "last_updated" TEXT);
CREATE TABLE "guidebook_location" ("id" INTEGER PRIMARY KEY, "guide_id" INTEGER, "name" TEXT,
  "locType" TEXT, "map_ref" TEXT, "latitude" REAL, "longitude" REAL);
"""

ROUTES = [
    ("GET", r"/api/space-home/(?P<uid>[^/]+)/", space_home),
    ("GET", r"/api/space-home/(?P<uid>[^/]+)/categories/", categories),
    ("GET", r"/api/space-home/(?P<uid>[^/]+)/categories/(?P<category_id>\d+)/guides/", category_guides),
    ("GET", r"/api/space-home/(?P<uid>[^/]+)/categories/(?P<category_id>\d+)/subcategories/", subcategories),
    ("GET", r"/api/space-home/(?P<uid>[^/]+)/upcoming-guides/", upcoming_guides),
    ("GET", r"/service/v5/search/", search),
    ("GET", r"/service/v5/guides/(?P<guide_id>\d+)/", guide_details),
    ("GET", r"/service/v5/redeem/(?P<code>[^/]+)/", redeem),
    ("GET", r"/service/v5/guides/(?P<pi>[^/]+)/bundle/manifest\.json/", bundle_manifest),
    ("GET", r"/service/v5/guides/(?P<pi>[^/]+)/bundle/(?P<filename>[^/]+)/", bundle_file_route),
    ("POST", r"/api/guides/(?P<guide_id>\d+)/validate-attendee/", validate_attendee),
    ("POST", r"/api/guides/(?P<guide_id>\d+)/validate-attendee-email/", validate_attendee_email),
    ("GET", r"/api/deferred-download/", get_deferred_download),
    ("POST", r"/api/deferred-download/", enqueue_deferred_download),
]
