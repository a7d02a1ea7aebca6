"""Media of the guide's web modules on the stand-in server (see server.py): RSS feeds, web pages,
PDF documents and videos, made from the seed when asked for, not fetched.

State added by seed() from the seed file:
    "media": {"rss": {"<name>": {"title", "items": [{"title", "link", "description", "pub_date"}]}},
              "page": {"<name>": {"title", "html"}},
              "pdf": {"<name>": {"title", "lines": [text lines of its one page]}},
              "video": {"<name>": {"seconds"}}}
A guide's other apps (the module externalApp), its seed entry's "external_apps": [{"id", "name",
"url"}], go into its bundle's guide.db (bundle_tables).
A guide's menu item url may name this server as {server}; the guide's bundle writes in the address
the app reached the server at (home_api).
"""
import struct
from xml.sax.saxutils import escape


def seed(state, seed):
    media = seed.get("media", {})
    state.rss = media.get("rss", {})
    state.page = media.get("page", {})
    state.pdf = media.get("pdf", {})
    state.video = media.get("video", {})


def bundle_tables(db, g):
    """The guide's other apps in its guide.db, in the columns of the greenDAO entity GuideExternalApp."""
    db.execute('CREATE TABLE IF NOT EXISTS "guidebook_externalapp" ("id" INTEGER PRIMARY KEY, "name" TEXT, "url" TEXT)')
    for app in g.get("external_apps", []):
        db.execute('INSERT INTO "guidebook_externalapp" ("id", "name", "url") VALUES (?,?,?)',
                   (app["id"], app["name"], app["url"]))


def rss(state, query, body, name):
    """GET media/rss/<name>: the feed as an RSS 2.0 document."""
    feed = state.rss.get(name)
    if feed is None:
        return 404, {"detail": "Not found."}
    items = "".join(
        "<item><title>%s</title><link>%s</link><description>%s</description><pubDate>%s</pubDate></item>"
        % tuple(escape(item.get(k, "")) for k in ("title", "link", "description", "pub_date"))
        for item in feed.get("items", []))
    return 200, ('<?xml version="1.0" encoding="UTF-8"?><rss version="2.0"><channel><title>%s</title>%s</channel></rss>'
                 % (escape(feed.get("title", name)), items)).encode()


def page(state, query, body, name):
    """GET media/page/<name>: a web page."""
    doc = state.page.get(name)
    if doc is None:
        return 404, {"detail": "Not found."}
    return 200, ("<html><head><title>%s</title></head><body>%s</body></html>"
                 % (escape(doc.get("title", name)), doc.get("html", ""))).encode()


def pdf(state, query, body, name):
    """GET media/pdf/<name>.pdf: a one-page PDF with the document's title and lines."""
    doc = state.pdf.get(name)
    if doc is None:
        return 404, {"detail": "Not found."}
    lines = [doc.get("title", name)] + doc.get("lines", [])
    text = "BT /F1 14 Tf 72 720 Td 18 TL %s ET" % " ".join(
        "(%s) '" % line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") for line in lines)
    objects = ["<< /Type /Catalog /Pages 2 0 R >>",
               "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
               "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
               " /Resources << /Font << /F1 5 0 R >> >> >>",
               "<< /Length %d >>\nstream\n%s\nendstream" % (len(text), text),
               "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out, offsets = "%PDF-1.4\n", []
    for number, obj in enumerate(objects, 1):
        offsets.append(len(out))
        out += "%d 0 obj\n%s\nendobj\n" % (number, obj)
    xref = len(out)
    out += "xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1)
    out += "".join("%010d 00000 n \n" % offset for offset in offsets)
    out += "trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objects) + 1, xref)
    return 200, out.encode("latin-1")


def _box(kind, payload):
    return struct.pack(">I", 8 + len(payload)) + kind + payload


def video(state, query, body, name):
    """GET media/video/<name>.mp4: an MP4 file of the video's length (its movie header, no tracks)."""
    clip = state.video.get(name)
    if clip is None:
        return 404, {"detail": "Not found."}
    matrix = struct.pack(">9I", 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    mvhd = struct.pack(">I4I", 0, 0, 0, 1000, int(clip.get("seconds", 1) * 1000)) \
        + struct.pack(">IH10x", 0x10000, 0x100) + matrix + bytes(24) + struct.pack(">I", 1)
    return 200, _box(b"ftyp", b"isom" + struct.pack(">I", 0x200) + b"isomiso2mp41") + _box(b"moov", _box(b"mvhd", mvhd))


ROUTES = [
    ("GET", r"/media/rss/(?P<name>[\w-]+)/", rss),
    ("GET", r"/media/page/(?P<name>[\w-]+)/", page),
    ("GET", r"/media/pdf/(?P<name>[\w-]+)\.pdf/", pdf),
    ("GET", r"/media/video/(?P<name>[\w-]+)\.mp4/", video),
]
