"""Self-guided tours of the stand-in server (see server.py): the tours in a guide's bundle and the
tour's files, made from the seed when asked for, not fetched.

A guide's seed entry may hold:
    "tours": [{"id", "name", "description", "cover" (a file), "gps_disabled",
               "tracks": [{"id", "title", "description", "image" (a file)}],
               "stops": [{"id", "name", "description", "latitude", "longitude", "images": [files],
                          "points": [[latitude, longitude] of the path on to the next stop],
                          "audio": {"<track id>": file}}]}]
    "tour_files": {"<name>.png": {"color": "#RRGGBB"}, "<name>.wav": {"seconds", "hz"}}
bundle_tables() writes the tours into the guide's guide.db; the images are bundle files that the
manifest lists (bundle_files), downloaded with the guide; the audio files are not, the app fetches
them from the same bundle path when a track is started (file()). An image is a plain square of its
colour, an audio file a sine tone of its pitch.
"""
import math
import struct
import zlib

SCHEMA = """
CREATE TABLE IF NOT EXISTS "guidebook_tour" ("id" INTEGER PRIMARY KEY, "guide_id" INTEGER, "name" TEXT,
  "description" TEXT, "cover" TEXT, "headline" TEXT, "headline_description" TEXT, "gps_disabled" INTEGER, "rank" INTEGER);
CREATE TABLE IF NOT EXISTS "guidebook_tourstop" ("id" INTEGER PRIMARY KEY, "tour_id" INTEGER, "name" TEXT,
  "description" TEXT, "latitude" REAL, "longitude" REAL, "rank" INTEGER);
CREATE TABLE IF NOT EXISTS "guidebook_tourstopimage" ("id" INTEGER PRIMARY KEY, "tourstop_id" INTEGER, "image" TEXT, "rank" INTEGER);
CREATE TABLE IF NOT EXISTS "guidebook_tourstoppoint" ("id" INTEGER PRIMARY KEY, "tourstop_id" INTEGER, "latitude" REAL,
  "longitude" REAL, "rank" INTEGER);
CREATE TABLE IF NOT EXISTS "guidebook_tourmedia" ("id" INTEGER PRIMARY KEY, "tour_id" INTEGER, "tourstop_id" INTEGER,
  "track_id" INTEGER, "file" TEXT);
CREATE TABLE IF NOT EXISTS "guidebook_tourmediatrack" ("id" INTEGER PRIMARY KEY, "tour_id" INTEGER, "title" TEXT,
  "description" TEXT, "image" TEXT, "rank" INTEGER);
"""


def bundle_tables(db, g):
    db.executescript(SCHEMA)
    for rank, t in enumerate(g.get("tours", [])):
        db.execute('INSERT INTO "guidebook_tour" ("id", "guide_id", "name", "description", "cover", "gps_disabled", "rank")'
                   ' VALUES (?,?,?,?,?,?,?)', (t["id"], g["id"], t["name"], t.get("description"), t.get("cover"),
                                               int(bool(t.get("gps_disabled"))), rank))
        for track_rank, track in enumerate(t.get("tracks", [])):
            db.execute('INSERT INTO "guidebook_tourmediatrack" ("id", "tour_id", "title", "description", "image", "rank")'
                       ' VALUES (?,?,?,?,?,?)', (track["id"], t["id"], track["title"], track.get("description"),
                                                 track.get("image"), track_rank))
        for stop_rank, s in enumerate(t.get("stops", [])):
            db.execute('INSERT INTO "guidebook_tourstop" ("id", "tour_id", "name", "description", "latitude", "longitude",'
                       ' "rank") VALUES (?,?,?,?,?,?,?)', (s["id"], t["id"], s["name"], s.get("description"),
                                                           s["latitude"], s["longitude"], stop_rank))
            for image_rank, image in enumerate(s.get("images", [])):
                db.execute('INSERT INTO "guidebook_tourstopimage" ("tourstop_id", "image", "rank") VALUES (?,?,?)',
                           (s["id"], image, image_rank))
            for point_rank, (lat, lon) in enumerate(s.get("points", [])):
                db.execute('INSERT INTO "guidebook_tourstoppoint" ("tourstop_id", "latitude", "longitude", "rank")'
                           ' VALUES (?,?,?,?)', (s["id"], lat, lon, point_rank))
            for track_id, name in s.get("audio", {}).items():
                db.execute('INSERT INTO "guidebook_tourmedia" ("tour_id", "tourstop_id", "track_id", "file")'
                           ' VALUES (?,?,?,?)', (t["id"], s["id"], int(track_id), name))


def bundle_files(g):
    """The tours' images: files of the bundle that come with the guide's download."""
    names = set()
    for t in g.get("tours", []):
        names.update(n for n in [t.get("cover")] + [tr.get("image") for tr in t.get("tracks", [])] if n)
        for s in t.get("stops", []):
            names.update(s.get("images", []))
    return sorted(names)


def file(g, name):
    """A tour file of the guide's bundle (image or audio), or None when the seed names none."""
    spec = g.get("tour_files", {}).get(name)
    if spec is None:
        return None
    if name.endswith(".wav"):
        return _tone(spec.get("seconds", 2), spec.get("hz", 440))
    return _png(spec.get("color", "#808080"))


def _tone(seconds, hz, rate=8000):
    samples = b"".join(struct.pack("<h", int(12000 * math.sin(2 * math.pi * hz * i / rate)))
                       for i in range(int(seconds * rate)))
    return (b"RIFF" + struct.pack("<I", 36 + len(samples)) + b"WAVEfmt " +
            struct.pack("<IHHIIHH", 16, 1, 1, rate, rate * 2, 2, 16) + b"data" + struct.pack("<I", len(samples)) + samples)


def _png(color, size=64):
    rgb = bytes.fromhex(color.lstrip("#"))
    raw = b"".join(b"\x00" + rgb * size for _ in range(size))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0)) +
            chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


ROUTES = []
