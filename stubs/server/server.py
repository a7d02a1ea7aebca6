#!/usr/bin/env python3
"""Stand-in for the app's own server (the host that com.sydato.rest.Settings.getAPIHost names).

A small HTTP server on 127.0.0.1 that serves the endpoints of the app's Retrofit interfaces from
in-memory state. The state starts from a seed file (JSON) that the run names, and requests change
it. Only the endpoints of the screens in the build are served so far; each screen adds its own.

    python3 stubs/server/server.py --seed stubs/server/seed.json [--port 0] [--port-file FILE]

Port 0 takes a free port; the port in use is printed and written to --port-file.

Seed layout:
    {"spaces": {"<uid>": {space as the API returns it}},
     "space_home": {"<space uid>": [home feed cards]},
     "guides": [...], "categories": {...},  (home_api.py: the feed is built from the guides)
     "sync": {...},  (sync_api.py: the users' My Schedule and ad hoc items)
     "meetings": [...],  (adhoc_api.py: the ad hoc meetings and their invitations)
     "likes": {...},  (likes_api.py: what each user likes)
     "schedule": {...},  (schedule_api.py: each guide's sessions, tracks and locations)
     "surveys": {...},  (survey_api.py: each guide's surveys, with their answer keys)
     "guide_feed": {...}, "albums": {...},  (guidefeed_api.py: a guide's feed and photo albums)
     "leaderboards": {...}, "firebase": {...}}  (leaderboard_api.py: leaderboards, the ranking's database)
"""
import argparse
import copy
import json
import re
import sys
import threading
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

import account_api
import adhoc_api
import admin_api
import attendance_api
import attendees_api
import billing_api
import chat_api
import container_api
import feed_api
import guidefeed_api
import home_api
import identity_api
import leaderboard_api
import likes_api
import media_api
import messages_api
import poi_api
import schedule_api
import sessions_api
import survey_api
import sync_api
import tour_api

# Endpoint modules beside this file: each has ROUTES (method, path pattern, handler(state, query,
# body, **path groups) -> (status, answer)) and may have seed(state, seed data) to set up its state.
# The headers of the request being served are in state.headers.
MODULES = [sync_api, feed_api, attendees_api, likes_api, identity_api, schedule_api, survey_api,
           poi_api, messages_api, media_api]
MODULES += [chat_api]  # attendees: the chat link's channel
# the guide container: check-in, registration, permissions, guide search (container_api.py)
MODULES += [container_api]
MODULES += [guidefeed_api]  # the guide's feed and photo albums
MODULES += [leaderboard_api]  # the leaderboards' settings, database tokens and ranking
MODULES.insert(0, adhoc_api)  # ad hoc meetings and invitations (ahead of sync_api, whose ad hoc sync it wraps)
MODULES += [tour_api]  # the tours in the guide bundles and their images and audio
MODULES += [admin_api]  # the admin tools: publish state, notifications, sessions, invites, offboarding, billing
MODULES += [billing_api]  # the usage billing pings of guide sessions
MODULES += [sessions_api]  # the admin tools' session editing: a guide's sessions and locations
# attendance verification (before the container: staff's POSTs of a verification are theirs) and the magic link
MODULES.insert(MODULES.index(container_api), attendance_api)

PAGE_SIZE = 20


class State:
    """The server's data; one lock guards every read and change."""

    def __init__(self, seed):
        self.lock = threading.Lock()
        self.spaces = copy.deepcopy(seed.get("spaces", {}))
        self.space_home = copy.deepcopy(seed.get("space_home", {}))
        self.headers = {}
        home_api.seed_home(self, seed)
        account_api.seed_accounts(self, seed)
        for module in MODULES:
            if hasattr(module, "seed"):
                module.seed(self, seed)


def now():
    return datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%S.%fZ")


# --- spaces (persistence.spaces.update.SpacesApi) ------------------------------------------------

def get_space(state, query, body, uid):
    space = state.spaces.get(uid)
    return (200, space) if space is not None else (404, {"detail": "Not found."})


def update_space(state, query, body, uid):
    """Changes the fields the body names and stamps last_updated, so clients see a newer copy."""
    space = state.spaces.get(uid)
    if space is None:
        return 404, {"detail": "Not found."}
    if not isinstance(body, dict):
        return 400, {"detail": "A JSON object is expected."}
    space.update({k: v for k, v in body.items() if k not in ("id", "uid")})
    space["last_updated"] = now()
    return 200, space


def search_spaces(state, query, body):
    """Spaces whose name holds the search text, a page at a time (page numbers from 1)."""
    text = query.get("search", [""])[0].lower()
    page = int(query.get("page", ["1"])[0])
    found = [s for s in state.spaces.values() if text in (s.get("name") or "").lower()]
    start = (page - 1) * PAGE_SIZE
    more = start + PAGE_SIZE < len(found)
    return 200, {
        "count": len(found),
        "next": "/api/spaces/?search=%s&page=%d" % (text, page + 1) if more else None,
        "previous": "/api/spaces/?search=%s&page=%d" % (text, page - 1) if page > 1 else None,
        "results": found[start:start + PAGE_SIZE],
    }


ROUTES = [
    ("GET", r"/api/spaces/", search_spaces),
    ("GET", r"/api/spaces/(?P<uid>[^/]+)/", get_space),
    ("PATCH", r"/api/spaces/(?P<uid>[^/]+)/", update_space),
]
# home, discovery and guide download (home_api.py)
ROUTES += home_api.ROUTES
# log in, sign up, JWTs and profile (account_api.py)
ROUTES += account_api.ROUTES
for module in MODULES:
    ROUTES += module.ROUTES


def make_handler(state, log):
    class Handler(BaseHTTPRequestHandler):
        def read_chunked(self):
            """A body sent in chunks (a request body of unknown length, such as a streamed upload)."""
            raw = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        continue
                    return raw
                raw += self.rfile.read(size)
                self.rfile.readline()

        def handle_any(self, method):
            url = urlparse(self.path)
            path = url.path if url.path.endswith("/") else url.path + "/"
            length = int(self.headers.get("Content-Length") or 0)
            raw = self.rfile.read(length) if length else b""
            if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
                raw = self.read_chunked()
            try:
                body = account_api.parse_body(self.headers.get("Content-Type"), raw)
            except ValueError:
                return self.reply(400, {"detail": "Malformed JSON."})
            for route_method, pattern, handler in ROUTES:
                match = re.fullmatch(pattern, path)
                if match and route_method == method:
                    with state.lock:
                        state.headers = self.headers
                        status, answer = handler(state, parse_qs(url.query), body, **match.groupdict())
                    return self.reply(status, answer)
            self.reply(404, {"detail": "No such endpoint: %s %s" % (method, url.path)})

        def reply(self, status, answer):
            binary = isinstance(answer, bytes)
            data = answer if binary else json.dumps(answer).encode()
            self.send_response(status)
            self.send_header("Content-Type", "application/octet-stream" if binary else "application/json")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)

        def do_GET(self):
            self.handle_any("GET")

        def do_POST(self):
            self.handle_any("POST")

        def do_PATCH(self):
            self.handle_any("PATCH")

        def do_PUT(self):
            self.handle_any("PUT")

        def do_DELETE(self):
            self.handle_any("DELETE")

        def log_message(self, fmt, *args):
            if log:
                sys.stderr.write("stand-in server: %s\n" % (fmt % args))

    return Handler


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--seed", required=True, help="JSON file the state starts from")
    parser.add_argument("--port", type=int, default=0)
    parser.add_argument("--port-file", help="where to write the port in use")
    parser.add_argument("--quiet", action="store_true")
    args = parser.parse_args()

    with open(args.seed) as f:
        state = State(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), make_handler(state, not args.quiet))
    port = server.server_address[1]
    if args.port_file:
        with open(args.port_file, "w") as f:
            f.write(str(port))
    print("stand-in server on http://127.0.0.1:%d" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
