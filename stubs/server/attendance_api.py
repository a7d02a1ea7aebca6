"""Attendance verification endpoints of the stand-in server (see server.py), and the magic link.

- Staff with the guide permission guide_verify_attendee (the guide permissions of container_api.py,
  from the seed's "guide_container") check attendees in to a guide or one of its sessions: by a scanned badge ("f=..&l=..&i=<attendee
  id>&ii=<import id>") or an e-mail (check-and-create-attendance: the attendee's state and, when it
  allows, a new verification), or by hand (a verification whatever the state); they list, search
  and delete the verifications and read a session's capacity (the session's max_capacity in the
  seed's schedule, the verified count here). Anyone else gets 403 from these endpoints; the POST of
  a caller without the permission is the container's self check-in.
- The seed's "attendance": {"verifications": [...]} are the verifications made before the start.
- A session with a capacity admits only its registered attendees ("attendance": {"registered":
  {"<session id>": [attendee ids]}}) while it is not full.
- The magic link: a request for a known account's e-mail (and the guide it leads back to) makes a
  token (kept in memory), which consume-token trades for the account's JWT and the guide's link
  once; a used token is refused with the guide it was for.
"""
import secrets
from datetime import datetime, timezone
from urllib.parse import parse_qs, quote, urlencode

import account_api
import container_api

PERMISSION = "guide_verify_attendee"
PAGE_SIZE = 20
FORBIDDEN = (403, {"detail": "You do not have permission to perform this action."})
NOT_FOUND = (404, {"detail": "Not found."})


def seed(state, seed_data):
    data = seed_data.get("attendance", {})
    state.session_registered = {int(k): set(v) for k, v in data.get("registered", {}).items()}
    # {"id", "guide", "session", "attendee", "verified", "timestamp", "method"}; the seed's
    # "verifications" ({"guide", "session", "attendee", "timestamp"}) are verified already
    state.verifications = [{"id": i, "guide": v["guide"], "session": v.get("session"), "attendee": v["attendee"],
                            "verified": True, "timestamp": v["timestamp"], "method": "scan"}
                           for i, v in enumerate(data.get("verifications", []), 1)]
    state.magic_links = {}  # token -> {"account": account id, "guide": guide id or None, "used": bool}


def _now():
    return datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%S.%fZ")


def _staff_guide(state, pi):
    """The guide of the path when the caller holds the verify permission there, else None."""
    g = container_api._guide_by_pi(state, pi)
    account = account_api._caller(state)
    if g is None or account is None:
        return None
    if PERMISSION not in state.guide_permissions.get(pi, {}).get(str(account["id"]), []):
        return None
    return g


def _session(g, session_id):
    return next((s for s in (g.get("schedule") or {}).get("sessions", []) if s["id"] == session_id), None)


def _attendee(state, attendee_id=None, email=None):
    """The attendee of an id or an e-mail, as the app's ScanAttendeeUser: people and accounts."""
    accounts = state.accounts.values()
    if email is not None:
        account = next((a for a in accounts if (a.get("email") or "").lower() == email.lower()), None)
        attendee_id = account["id"] if account else None
    if attendee_id is None:
        return None
    person = state.people.get(attendee_id, {})
    account = next((a for a in accounts if a["id"] == attendee_id), {})
    if not person and not account:
        return None
    return {"id": attendee_id, "first_name": person.get("first_name") or account.get("first_name"),
            "last_name": person.get("last_name") or account.get("last_name"),
            "email": account.get("email"), "avatar": person.get("avatar")}


def _badge_attendee(state, badge):
    fields = parse_qs(badge or "")
    try:
        attendee_id = int(fields.get("i", [""])[0])
    except ValueError:
        return None
    person = state.people.get(attendee_id)
    if person is None or person.get("user_id") != fields.get("ii", [None])[0]:
        return None
    return _attendee(state, attendee_id)


def _verified(state, guide_id, session_id):
    return [v for v in state.verifications if v["verified"] and v["guide"] == guide_id and v["session"] == session_id]


def _capacity(g, session_id, state):
    s = _session(g, session_id) if session_id is not None else None
    return {"max_capacity": (s or {}).get("max_capacity") or 0,
            "num_verified": len(_verified(state, g["id"], session_id))}


def _record(v, state):
    return {"id": v["id"], "attendee": _attendee(state, v["attendee"]), "session": v["session"],
            "guide": v["guide"], "verified": v["verified"], "last_verification_action_timestamp": v["timestamp"]}


def _verify(state, g, session_id, attendee, method):
    """Verifies the attendee (again, if a deleted verification exists) and returns the verification."""
    v = next((v for v in state.verifications
              if v["guide"] == g["id"] and v["session"] == session_id and v["attendee"] == attendee["id"]), None)
    if v is None:
        v = {"id": len(state.verifications) + 1, "guide": g["id"], "session": session_id, "attendee": attendee["id"]}
        state.verifications.append(v)
    v.update({"verified": True, "timestamp": _now(), "method": method})
    return v


def _target(state, g, body):
    """The session id of a check-in body (None for the guide), and the attendee it names."""
    session_id = body.get("session")
    if session_id is not None and _session(g, session_id) is None:
        return session_id, None
    if body.get("attendee") is not None:
        return session_id, _attendee(state, body["attendee"])
    if body.get("qr_badge"):
        return session_id, _badge_attendee(state, body["qr_badge"])
    return session_id, _attendee(state, email=body.get("email") or "")


def check_and_create(state, query, body, pi):
    """POST .../attendance-verifications/check-and-create-attendance/: the attendee's state, and a
    verification when the state lets the attendee in."""
    g = _staff_guide(state, pi)
    if g is None:
        return FORBIDDEN
    body = body if isinstance(body, dict) else {}
    session_id, attendee = _target(state, g, body)
    if attendee is None:
        return NOT_FOUND
    done = next((v for v in _verified(state, g["id"], session_id) if v["attendee"] == attendee["id"]), None)
    verification_id = done["id"] if done else None
    if done:
        verification_state = "ALREADY_VERIFIED"
    elif session_id is not None and _session(g, session_id).get("max_capacity"):
        capacity = _capacity(g, session_id, state)
        full = "FULL" if capacity["num_verified"] >= capacity["max_capacity"] else "NOT_FULL"
        registered = attendee["id"] in state.session_registered.get(session_id, set())
        verification_state = ("AUTO_VERIFIED" if registered and full == "NOT_FULL"
                               else ("REGISTERED_AND_SESSION_FULL" if registered else "UNREGISTERED_AND_SESSION_" + full))
    else:
        verification_state = "AUTO_VERIFIED"
    if verification_state == "AUTO_VERIFIED":
        verification_id = _verify(state, g, session_id, attendee, "scan" if body.get("qr_badge") else "email")["id"]
    answer = {"verification_state": verification_state, "attendee": attendee,
              "attendee_verification_id": verification_id, "session_capacity": _capacity(g, session_id, state),
              "email": attendee.get("email") or body.get("email") or ""}
    if session_id is None:
        answer["guide"] = {"id": g["id"], "name": g["name"]}
    else:
        answer["session"] = {"id": session_id, "name": {"enUS": _session(g, session_id)["name"]}}
    return 200, answer


def create(state, query, body, pi):
    """POST .../attendance-verifications/: staff verify an attendee by hand; others check themselves in."""
    g = _staff_guide(state, pi)
    if g is None:
        return container_api.self_check_in(state, query, body, pi)
    body = body if isinstance(body, dict) else {}
    session_id, attendee = _target(state, g, body)
    if attendee is None:
        return NOT_FOUND
    v = _verify(state, g, session_id, attendee, body.get("method") or "email")
    answer = _record(v, state)
    answer["session_capacity"] = _capacity(g, session_id, state)
    return 201, answer


def listing(state, query, body, pi):
    """GET .../attendance-verifications/?guide=|session=[&search=][&page=]: the verified, newest first."""
    g = _staff_guide(state, pi)
    if g is None:
        return FORBIDDEN
    session_id = int(query["session"][0]) if "session" in query else None
    text = query.get("search", [""])[0].lower()
    found = [_record(v, state) for v in sorted(_verified(state, g["id"], session_id), key=lambda v: v["timestamp"], reverse=True)]
    if text:
        found = [r for r in found if text in " ".join(filter(None, [r["attendee"]["first_name"], r["attendee"]["last_name"],
                                                                   r["attendee"]["email"]])).lower()]
    page = int(query.get("page", ["1"])[0])
    results = found[(page - 1) * PAGE_SIZE:page * PAGE_SIZE]
    following = {k: v[0] for k, v in query.items()}
    following["page"] = page + 1
    host = state.headers.get("Host")
    path = "/service/v6/guides/%s/attendance-verifications/" % quote(pi)
    answer = {"count": len(found), "previous": None, "results": results,
              "next": "http://%s%s?%s" % (host, path, urlencode(following)) if page * PAGE_SIZE < len(found) else None}
    if session_id is not None:
        answer["session_capacity"] = _capacity(g, session_id, state)
    return 200, answer


def delete(state, query, body, pi, verification_id):
    """DELETE .../attendance-verifications/<id>/?method=: the attendee is no longer verified."""
    g = _staff_guide(state, pi)
    if g is None:
        return FORBIDDEN
    v = next((v for v in state.verifications if v["id"] == int(verification_id) and v["guide"] == g["id"]), None)
    if v is None or not v["verified"]:
        return NOT_FOUND
    v.update({"verified": False, "timestamp": _now(), "method": query.get("method", [None])[0]})
    return 200, {"session_capacity": _capacity(g, v["session"], state)}


def session_capacity(state, query, body, pi, session_id):
    g = _staff_guide(state, pi)
    if g is None:
        return FORBIDDEN
    if _session(g, int(session_id)) is None:
        return NOT_FOUND
    return 200, _capacity(g, int(session_id), state)


def request_magic_link(state, query, body):
    """POST /service/v5/request-magic-link/: a link for a known account; the stand-in sends no e-mail and
    hands the link's token back instead."""
    email = ((body or {}).get("email") or "").lower()
    account = next((a for a in state.accounts.values() if (a.get("email") or "").lower() == email), None)
    if account is None:
        return 404, {"detail": "No account with this e-mail."}
    token = secrets.token_urlsafe(16)
    state.magic_links[token] = {"account": account["id"], "guide": (body or {}).get("guide_id"), "used": False}
    return 200, {"detail": "Magic link sent.", "token": token}


def consume_token(state, query, body):
    """POST /service/v5/consume-token/: the account's JWT and the guide's link, once per token; a used
    token's refusal names the guide (and its first space) that the link was for."""
    link = state.magic_links.get((body or {}).get("token"))
    if link is None:
        return 404, {"detail": "Not found."}
    guide = state.guides.get(link["guide"]) or {}
    if link["used"]:
        return 400, {"error_msg": "This link has been used already.",
                     "context": {"guide_id": guide.get("id", 0), "space_uid": (guide.get("spaces") or [""])[0]}}
    link["used"] = True
    account = state.accounts[link["account"]]
    return 200, {"jwt": account_api.make_jwt(state, account, not account.get("two_factor_auth_enabled")), "user": account_api.user_json(account),
                 "gb_url": "gb://guide/%d" % guide["id"] if guide else None}


ROUTES = [
    ("POST", r"/service/v6/guides/(?P<pi>[^/]+)/attendance-verifications/check-and-create-attendance/", check_and_create),
    ("POST", r"/service/v6/guides/(?P<pi>[^/]+)/attendance-verifications/", create),
    ("GET", r"/service/v6/guides/(?P<pi>[^/]+)/attendance-verifications/", listing),
    ("DELETE", r"/service/v6/guides/(?P<pi>[^/]+)/attendance-verifications/(?P<verification_id>\d+)/", delete),
    ("GET", r"/service/v5/guides/(?P<pi>[^/]+)/attendance-verifications/session-capacity/(?P<session_id>\d+)/",
     session_capacity),
    ("POST", r"/service/v5/request-magic-link/", request_magic_link),
    ("POST", r"/service/v5/consume-token/", consume_token),
]
