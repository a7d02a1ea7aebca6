"""Points of interest, custom lists and ratings of the stand-in server (see server.py); RateApi in
the app.

A guide's seed entry may hold, besides what home_api.py reads:
    "poi_categories": [{"id", "name"}]   (a custom list is one category)
    "pois": [{"id", "name", "label", "description", "categories": [category ids], "rank",
              "allow_rating", "add_to_todo", "contact_email", "meeting_url", "links": [link groups
              as the app's LinkCategory reads them], "locations": [location ids]}]
    "locations": [{"id", "name", "latitude", "longitude", "type": "gmaps" (default) or "map"}]
    "maps": [{"id", "name", "image", "regions": [{"id", "location", "x", "y", "width", "height"}]}]
    "gated_categories": [{"category", "groups": [attendee group ids let in]}]
bundle_tables() writes them into the guide's guide.db, with a location metadata row for each point
of interest at each of its locations (what a map's place links to). Ratings live in the state: each account's
rating of each object, seeded from "ratings": [{"user", "product_identifier", "object_type",
"object_id", "rating"}].
"""
import json

import likes_api


def seed(state, seed):
    state.ratings = {(r["product_identifier"], r["object_type"], int(r["object_id"]), int(r["user"])): int(r["rating"])
                     for r in seed.get("ratings", [])}


def _ratings(state, product_identifier, object_type, object_id):
    given = [v for (pi, t, oid, _), v in state.ratings.items()
             if (pi, t, oid) == (product_identifier, object_type, object_id)]
    return {"average_rating": round(sum(given) / len(given), 2) if given else 0.0, "rating_count": len(given)}


def _object(query):
    try:
        return query["product_identifier"][0], query["object_type"][0], int(query["object_id"][0])
    except (KeyError, ValueError):
        return None


def get_ratings(state, query, body):
    """GET api/ratings/: an object's average rating and count."""
    obj = _object(query)
    if obj is None:
        return 400, {"detail": "product_identifier, object_type and object_id are required."}
    return 200, _ratings(state, *obj)


def rate(state, query, body):
    """POST api/ratings/: the caller's rating (1 to 5) of an object replaces an earlier one."""
    account = likes_api._caller(state)
    if account is None:
        return 401, {"detail": "Not signed in."}
    obj = _object(query)
    try:
        rating = int(query["rating"][0])
    except (KeyError, ValueError):
        rating = 0
    if obj is None or not 1 <= rating <= 5:
        return 400, {"detail": "A rating from 1 to 5 of a named object is required."}
    state.ratings[obj + (account["id"],)] = rating
    return 200, _ratings(state, *obj)


SCHEMA = """
CREATE TABLE "guidebook_poi" ("id" INTEGER PRIMARY KEY, "guide_id" INTEGER, "import_id" TEXT, "name" TEXT,
  "description" TEXT, "image" TEXT, "allowRating" INTEGER, "addToDo" INTEGER, "deleted" INTEGER,
  "last_updated" TEXT, "locations" TEXT, "links" TEXT, "label" TEXT, "rank" INTEGER, "categories" TEXT,
  "thumbnail" TEXT, "cog_details" TEXT, "contact_email" TEXT, "meeting_url" TEXT);
CREATE TABLE "guidebook_poicategory" ("id" INTEGER PRIMARY KEY, "guide_id" INTEGER, "name" TEXT);
CREATE TABLE "guidebook_poi_category" ("id" INTEGER PRIMARY KEY, "poi_id" INTEGER, "poicategory_id" INTEGER,
  "rank" REAL);
CREATE TABLE "guidebook_poi_location" ("id" INTEGER PRIMARY KEY, "poi_id" INTEGER, "location_id" INTEGER);
CREATE TABLE "guidebook_gatedfeature" ("id" INTEGER PRIMARY KEY, "content_type" TEXT, "category_id" INTEGER,
  "user_group_ids" TEXT);
CREATE TABLE "guidebook_location_metadata" ("id" INTEGER PRIMARY KEY, "loc_id" INTEGER, "obj_id" INTEGER,
  "obj_type" TEXT, "name" TEXT, "url" TEXT);
CREATE TABLE "guidebook_map" ("id" INTEGER PRIMARY KEY, "guide_id" INTEGER, "name" TEXT, "map_type" TEXT,
  "rank" INTEGER, "image" TEXT);
CREATE TABLE "guidebook_region" ("id" INTEGER PRIMARY KEY, "map_id" INTEGER, "location_id" INTEGER, "x" INTEGER,
  "y" INTEGER, "width" INTEGER, "height" INTEGER);
CREATE VIRTUAL TABLE "search" USING fts4("title", "label", "description", "locations", "category", "track");
CREATE TABLE "search_meta" ("obj_id" INTEGER, "type" TEXT);
"""


def bundle_tables(db, g):
    """The guide's points of interest, custom lists and locations in its guide.db (tables as the
    app's greenDAO guide entities declare them, and the full-text search the lists query)."""
    db.executescript(SCHEMA)
    address = (g.get("venue") or {}).get("address") or {}
    # The venue's address as the info page reads it: every part a string, empty when unknown.
    db.execute('UPDATE "guidebook_venue" SET "street" = ?, "city" = ?, "state" = ?, "zipcode" = ?',
               tuple(address.get(k) or "" for k in ("street", "city", "state", "zipcode")))
    for c in g.get("poi_categories", []):
        db.execute('INSERT INTO "guidebook_poicategory" ("id", "guide_id", "name") VALUES (?,?,?)',
                   (c["id"], g["id"], c["name"]))
    names = {c["id"]: c["name"] for c in g.get("poi_categories", [])}
    for loc in g.get("locations", []):
        db.execute('INSERT INTO "guidebook_location" ("id", "guide_id", "name", "locType", "latitude", "longitude")'
                   ' VALUES (?,?,?,?,?,?)', (loc["id"], g["id"], loc["name"], loc.get("type", "gmaps"),
                                             loc.get("latitude"), loc.get("longitude")))
    for rank, m in enumerate(g.get("maps", [])):
        db.execute('INSERT INTO "guidebook_map" ("id", "guide_id", "name", "map_type", "rank", "image")'
                   ' VALUES (?,?,?,?,?,?)', (m["id"], g["id"], m["name"], "Image", rank, m.get("image")))
        for r in m.get("regions", []):
            db.execute('INSERT INTO "guidebook_region" ("id", "map_id", "location_id", "x", "y", "width", "height")'
                       ' VALUES (?,?,?,?,?,?,?)', (r["id"], m["id"], r["location"], r["x"], r["y"], r["width"], r["height"]))
    for rank, p in enumerate(g.get("pois", [])):
        cats = p.get("categories", [])
        db.execute('INSERT INTO "guidebook_poi" ("id", "guide_id", "name", "description", "allowRating", "addToDo",'
                   ' "links", "label", "rank", "categories", "contact_email", "meeting_url", "locations")'
                   ' VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)',
                   (p["id"], g["id"], p["name"], p.get("description"), int(bool(p.get("allow_rating"))),
                    int(bool(p.get("add_to_todo"))), json.dumps(p["links"]) if p.get("links") else None,
                    p.get("label"), p.get("rank", rank), "|".join(str(c) for c in cats), p.get("contact_email"),
                    p.get("meeting_url"), json.dumps(p.get("locations", []))))
        for c in cats:
            db.execute('INSERT INTO "guidebook_poi_category" ("poi_id", "poicategory_id", "rank") VALUES (?,?,?)',
                       (p["id"], c, p.get("rank", rank)))
        for loc in p.get("locations", []):
            db.execute('INSERT INTO "guidebook_poi_location" ("poi_id", "location_id") VALUES (?,?)', (p["id"], loc))
            db.execute('INSERT INTO "guidebook_location_metadata" ("loc_id", "obj_id", "obj_type", "name")'
                       ' VALUES (?,?,?,?)', (loc, p["id"], "poi", p["name"]))
        cur = db.execute('INSERT INTO "search_meta" ("obj_id", "type") VALUES (?, ?)', (p["id"], "poi"))
        text = [p["name"], p.get("label") or "", p.get("description") or "", "", ", ".join(names.get(c, "") for c in cats), ""]
        db.execute('INSERT INTO "search" (rowid, "title", "label", "description", "locations", "category", "track")'
                   ' VALUES (?,?,?,?,?,?,?)', [cur.lastrowid] + text)
    for gate in g.get("gated_categories", []):
        db.execute('INSERT INTO "guidebook_gatedfeature" ("content_type", "category_id", "user_group_ids") VALUES (?,?,?)',
                   ("custom_list", gate["category"], ",".join(str(x) for x in gate.get("groups", []))))


ROUTES = [
    ("GET", r"/api/ratings/", get_ratings),
    ("POST", r"/api/ratings/", rate),
]
