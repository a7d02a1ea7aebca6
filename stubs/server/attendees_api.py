"""Attendee endpoints of the stand-in server (see server.py): the attendee directory, connections,
connection requests, suggested connections, profiles, the blocklist and public visibility
(com.sydato.attendees.AttendeesApi and PublicVisibilityApi).

The current user is the account named by the request's X-GB-UID header (the app sends the signed-in
user's id there); requests that need a user answer 401 without it.

State added by seed() from the seed file's "attendees" entry:
    "people": [{"id" (account id), "user_id" (legacy id), "first_name", "last_name", "avatar",
                "company", "position", "interests": [interest ids], "public": [guide ids where the
                person appears in the attendee list]}]
    "interests": {"<guide id>": [{"id", "name"}]}
    "connections": [{"id", "users": [account id, account id], "guide": guide id}]
    "invitations": [{"id", "inviter": account id, "invitee": account id, "guide", "message"}]
    "blocklist": [{"id", "requestor": account id, "user": account id, "guide", "type"}]
"""
import copy
from urllib.parse import urlencode

PAGE_SIZE = 20


def seed(state, seed):
    data = copy.deepcopy(seed.get("attendees", {}))
    state.people = {p["id"]: p for p in data.get("people", [])}
    state.interests = {int(k): v for k, v in data.get("interests", {}).items()}
    state.connections = data.get("connections", [])
    state.invitations = data.get("invitations", [])
    state.blocklist = data.get("blocklist", [])
    state.reports = []
    state.next_ids = {}


def _new_id(state, kind, items):
    last = state.next_ids.get(kind, max([i["id"] for i in items] or [0]))
    state.next_ids[kind] = last + 1
    return last + 1


def _me(state):
    """The signed-in user, a person. A signed-in account that the seed does not list among the people
    is a user of the server too: it becomes a person, public in no guide, at its first request."""
    uid = state.headers.get("X-GB-UID") if state.headers else None
    me = int(uid) if uid and uid.isdigit() else None
    account = getattr(state, "accounts", {}).get(me)
    if account is not None and me not in state.people:
        profile = account.get("app_profile") or {}
        state.people[me] = {"id": me, "user_id": "u-%d" % me, "first_name": account.get("first_name"),
                            "last_name": account.get("last_name"), "avatar": account.get("avatar"),
                            "company": profile.get("company"), "position": profile.get("position")}
    return me if me in state.people else None


UNAUTHORIZED = (401, {"detail": "Authentication credentials were not provided."})
NOT_FOUND = (404, {"detail": "Not found."})


def _guide_by_pi(state, pi):
    return next((g for g in getattr(state, "guides", {}).values() if g.get("product_identifier") == pi), None)


def _guide_ref(state, guide_id):
    g = getattr(state, "guides", {}).get(guide_id)
    return {"id": str(guide_id), "name": g.get("name") if g else None}


def _app_profile(p):
    return {"company": p.get("company"), "position": p.get("position")}


def _user(p):
    """A person as the app's User/Attendee reads it."""
    return {"id": p["id"], "user_id": p["user_id"], "first_name": p.get("first_name"),
            "last_name": p.get("last_name"), "avatar": p.get("avatar"), "app_profile": _app_profile(p)}


def _connection_between(state, a, b):
    return next((c for c in state.connections if set(c["users"]) == {a, b}), None)


def _invitation_between(state, a, b):
    return next((i for i in state.invitations if {i["inviter"], i["invitee"]} == {a, b}), None)


def _blocks(state, requestor, user, kind="blocked"):
    return next((b for b in state.blocklist
                 if b["requestor"] == requestor and b["user"] == user and b["type"] == kind), None)


def _sorted(people):
    return sorted(people, key=lambda p: ((p.get("last_name") or "").lower(), (p.get("first_name") or "").lower()))


def _matches(state, p, query):
    """The search text in the name or company, and any of the interest ids (comma-joined)."""
    text = (query.get("search", [""])[0] or "").lower()
    if text and not any(text in (p.get(f) or "").lower() for f in ("first_name", "last_name", "company")):
        return False
    wanted = query.get("account__interests", query.get("interests", [""]))[0]
    ids = {int(i) for i in wanted.split(",") if i.strip().isdigit()} if wanted else set()
    return not ids or bool(ids & set(p.get("interests", [])))


def _page(query, items, path, to_json):
    page = int(query.get("page", ["1"])[0])
    start = (page - 1) * PAGE_SIZE
    params = {k: v[0] for k, v in query.items() if k != "page"}

    def link(n):
        return path + "?" + urlencode(dict(params, page=n))
    return {
        "count": len(items),
        "next": link(page + 1) if start + PAGE_SIZE < len(items) else None,
        "previous": link(page - 1) if page > 1 else None,
        "results": [to_json(i) for i in items[start:start + PAGE_SIZE]],
    }


def attendee_list(state, query, body):
    """The people listed publicly in the guide, without those who blocked the current user."""
    guide = _guide_by_pi(state, query.get("product_identifier", [""])[0])
    if guide is None:
        return NOT_FOUND
    me = _me(state)
    people = [p for p in state.people.values() if guide["id"] in p.get("public", [])
              and not (me and _blocks(state, p["id"], me)) and _matches(state, p, query)]

    def row(p):
        return dict(id=p["id"] * 1000 + guide["id"], guideuser_userId=p["user_id"], account_id=p["id"],
                    first_name=p.get("first_name"), last_name=p.get("last_name"), avatar=p.get("avatar"),
                    app_profile=_app_profile(p), is_blocked=bool(me and _blocks(state, me, p["id"])),
                    is_connection=bool(me and _connection_between(state, me, p["id"])))
    return 200, _page(query, _sorted(people), "/service/v6/attendee-list/", row)


def legacy_attendee_list(state, query, body, pi):
    """The older attendee list of a guide (AttendeesApi.legacy_getAttendees): the people public in it
    as attendees, checked in; "since" is taken as asking for them all again."""
    guide = _guide_by_pi(state, pi)
    if guide is None:
        return NOT_FOUND
    people = [p for p in state.people.values() if guide["id"] in p.get("public", [])]
    return 200, _page(query, _sorted(people), "/service/v5/attendee-list/%s/" % pi,
                      lambda p: dict(_user(p), attendee_id=p["id"] * 1000 + guide["id"], is_checked_in=True))


def connections(state, query, body):
    me = _me(state)
    if me is None:
        return UNAUTHORIZED
    others = [state.people[u] for c in state.connections if me in c["users"]
              for u in c["users"] if u != me and u in state.people]
    people = [p for p in others if _matches(state, p, query)]

    def row(p):
        return dict(id=p["id"], guideuser_userId=p["user_id"], first_name=p.get("first_name"),
                    last_name=p.get("last_name"), avatar=p.get("avatar"), app_profile=_app_profile(p))
    return 200, _page(query, _sorted(people), "/service/v5/mobile-connections/", row)


def suggested(state, query, body, pi):
    """People listed in the guide who share interests with the current user and are not yet
    connected, invited or blocklisted either way; most shared interests first."""
    guide = _guide_by_pi(state, pi)
    me = _me(state)
    if guide is None:
        return NOT_FOUND
    if me is None:
        return UNAUTHORIZED
    names = {i["id"]: i["name"] for i in state.interests.get(guide["id"], [])}
    mine = set(state.people[me].get("interests", []))
    found = []
    for p in state.people.values():
        shared = [names[i] for i in p.get("interests", []) if i in mine and i in names]
        if (p["id"] != me and guide["id"] in p.get("public", []) and shared
                and not _connection_between(state, me, p["id"]) and not _invitation_between(state, me, p["id"])
                and not _blocks(state, me, p["id"]) and not _blocks(state, p["id"], me)):
            found.append((p, shared))
    found.sort(key=lambda f: (-len(f[1]), (f[0].get("last_name") or "").lower()))
    return 200, _page(query, found, "/service/v5/recommended-attendee-list/%s/" % pi,
                      lambda f: {"matching_interests": f[1], "user": _user(f[0])})


def interests(state, query, body):
    guide_id = query.get("guide", [""])[0]
    return 200, state.interests.get(int(guide_id), []) if guide_id.isdigit() else []


def _invitation_json(state, i):
    return {"id": i["id"], "inviter": _user(state.people[i["inviter"]]),
            "invitee": _user(state.people[i["invitee"]]), "message": i.get("message"),
            "guide": _guide_ref(state, i.get("guide"))}


def invitations(state, query, body):
    me = _me(state)
    if me is None:
        return UNAUTHORIZED
    return 200, [_invitation_json(state, i) for i in state.invitations if me in (i["inviter"], i["invitee"])]


def send_invitation(state, query, body):
    me = _me(state)
    if me is None:
        return UNAUTHORIZED
    invitee = next((p for p in state.people.values() if p["user_id"] == str((body or {}).get("invitee"))), None)
    if invitee is None or invitee["id"] == me:
        return 400, {"invitee": ["Invalid user."]}
    if _blocks(state, me, invitee["id"]) or _blocks(state, invitee["id"], me):
        return 403, {"detail": "You cannot connect with this user."}
    if _connection_between(state, me, invitee["id"]) or _invitation_between(state, me, invitee["id"]):
        return 400, {"detail": "Already connected or invited."}
    invitation = {"id": _new_id(state, "invitation", state.invitations), "inviter": me,
                  "invitee": invitee["id"], "guide": body.get("guide"), "message": body.get("message"),
                  "was_suggested": bool(body.get("was_suggested"))}
    state.invitations.append(invitation)
    return 201, _invitation_json(state, invitation)


def accept_invitation(state, query, body, invitation_id):
    """Only the invitee accepts; the invitation becomes a connection."""
    me = _me(state)
    if me is None:
        return UNAUTHORIZED
    invitation = next((i for i in state.invitations if i["id"] == int(invitation_id) and i["invitee"] == me), None)
    if invitation is None:
        return NOT_FOUND
    state.invitations.remove(invitation)
    connection = {"id": _new_id(state, "connection", state.connections),
                  "users": [invitation["inviter"], me], "guide": invitation.get("guide"),
                  "was_suggested": invitation.get("was_suggested", False)}
    state.connections.append(connection)
    return 200, {"id": connection["id"], "guide": _guide_ref(state, connection["guide"]),
                 "was_suggested": connection["was_suggested"]}


def delete_invitation(state, query, body, invitation_id):
    """Cancels (the inviter) or declines (the invitee) an invitation."""
    me = _me(state)
    if me is None:
        return UNAUTHORIZED
    invitation = next((i for i in state.invitations
                       if i["id"] == int(invitation_id) and me in (i["inviter"], i["invitee"])), None)
    if invitation is None:
        return NOT_FOUND
    state.invitations.remove(invitation)
    return 200, {}


def remove_connection(state, query, body, connection_id):
    me = _me(state)
    if me is None:
        return UNAUTHORIZED
    connection = next((c for c in state.connections if c["id"] == int(connection_id) and me in c["users"]), None)
    if connection is None:
        return NOT_FOUND
    state.connections.remove(connection)
    return 200, {}


def profile(state, query, body, user_id):
    me = _me(state)
    p = state.people.get(int(user_id))
    if p is None:
        return NOT_FOUND
    guide = _guide_by_pi(state, query.get("product_identifier", [""])[0])
    names = {i["id"]: i["name"] for i in state.interests.get(guide["id"], [])} if guide else {}
    connection = _connection_between(state, me, p["id"]) if me else None
    invitation = _invitation_between(state, me, p["id"]) if me else None
    mine = _blocks(state, me, p["id"]) if me else None
    theirs = _blocks(state, p["id"], me) if me else None
    app_profile = {k: p.get(k) or "" for k in ("about", "company", "website", "position", "contact_email",
                                               "twitter_social_url", "facebook_social_url", "linkedin_social_url",
                                               "twitter_social_handle", "facebook_social_handle",
                                               "linkedin_social_handle")}
    return 200, {
        "id": p["id"], "guideuser_userId": p["user_id"], "first_name": p.get("first_name") or "",
        "last_name": p.get("last_name") or "", "phone_number": p.get("phone_number"),
        "avatar": p.get("avatar"), "app_profile": app_profile,
        "user_interests": [{"id": i, "name": names[i]} for i in p.get("interests", []) if i in names],
        "last_updated": None,
        "connection": {"id": connection["id"], "guide": {"id": connection.get("guide") or 0,
                       "name": _guide_ref(state, connection.get("guide"))["name"] or ""}} if connection else None,
        "invitation": {"id": invitation["id"], "inviter": invitation["inviter"], "invitee": invitation["invitee"],
                       "message": invitation.get("message")} if invitation else None,
        "current_user_requested_block_id": mine["id"] if mine else None,
        "profile_user_requested_block_id": theirs["id"] if theirs else None,
    }


def _block_json(b):
    return {"id": b["id"], "user": {"id": b["user"]}, "requestor": b["requestor"]}


def blocklist(state, query, body):
    """Entries of the guide and type, by requestor or by blocked user."""
    def wanted(b):
        for key in ("guide", "requestor", "user"):
            value = query.get(key, [None])[0]
            if value is not None and str(b.get(key)) != value:
                return False
        return b["type"] == query.get("blacklist_type", [b["type"]])[0]
    return 200, _page(query, [b for b in state.blocklist if wanted(b)], "/api/blacklist/", _block_json)


def block(state, query, body):
    """Blocking also ends the connection or the pending request between the two."""
    me = _me(state)
    if me is None:
        return UNAUTHORIZED
    user = int((body or {}).get("user", 0))
    if user not in state.people or user == me:
        return 400, {"user": ["Invalid user."]}
    entry = _blocks(state, me, user, body.get("blacklist_type", "blocked"))
    if entry is None:
        guide = body.get("guide")
        entry = {"id": _new_id(state, "block", state.blocklist), "requestor": me, "user": user,
                 "guide": int(guide) if str(guide).isdigit() else None,
                 "type": body.get("blacklist_type", "blocked")}
        state.blocklist.append(entry)
    state.connections = [c for c in state.connections if set(c["users"]) != {me, user}]
    state.invitations = [i for i in state.invitations if {i["inviter"], i["invitee"]} != {me, user}]
    return 201, _block_json(entry)


def unblock(state, query, body, block_id):
    me = _me(state)
    entry = next((b for b in state.blocklist if b["id"] == int(block_id) and b["requestor"] == me), None)
    if entry is None:
        return NOT_FOUND
    state.blocklist.remove(entry)
    return 200, {}


def report(state, query, body):
    me = _me(state)
    if me is None:
        return UNAUTHORIZED
    state.reports.append({"by": me, "account": (body or {}).get("account_id"), "guide": (body or {}).get("guide_id")})
    return 200, {}


def _status(state, me, guide_id):
    return dict(_user(state.people[me]), attendee_id=me * 1000 + guide_id,
                is_checked_in=guide_id in state.people[me].get("public", []))


def get_status(state, query, body, guide_id):
    me = _me(state)
    return (200, _status(state, me, int(guide_id))) if me else UNAUTHORIZED


def set_status(state, query, body, guide_id):
    """Shows (checked_in true) or hides the current user in the guide's attendee list."""
    me = _me(state)
    if me is None:
        return UNAUTHORIZED
    public = state.people[me].setdefault("public", [])
    if (body or {}).get("checked_in") and int(guide_id) not in public:
        public.append(int(guide_id))
    elif not (body or {}).get("checked_in") and int(guide_id) in public:
        public.remove(int(guide_id))
    return 200, _status(state, me, int(guide_id))


ROUTES = [
    ("GET", r"/service/v6/attendee-list/", attendee_list),
    ("GET", r"/service/v5/attendee-list/(?P<pi>[^/]+)/", legacy_attendee_list),
    ("GET", r"/service/v5/mobile-connections/", connections),
    ("GET", r"/service/v5/recommended-attendee-list/(?P<pi>[^/]+)/", suggested),
    ("GET", r"/service/v5/profile-detail/(?P<user_id>\d+)/", profile),
    ("GET", r"/api/guide-user-interests/", interests),
    ("GET", r"/api/connection-invitations/", invitations),
    ("POST", r"/api/connection-invitations/", send_invitation),
    ("POST", r"/api/connection-invitations/(?P<invitation_id>\d+)/accept/", accept_invitation),
    ("DELETE", r"/api/connection-invitations/(?P<invitation_id>\d+)/", delete_invitation),
    ("DELETE", r"/api/user-connections-v2/(?P<connection_id>\d+)/", remove_connection),
    ("GET", r"/api/blacklist/", blocklist),
    ("POST", r"/api/blacklist/", block),
    ("DELETE", r"/api/blacklist/(?P<block_id>\d+)/", unblock),
    ("POST", r"/api/attendees-list/report/", report),
    ("GET", r"/service/v5/attendee-status/(?P<guide_id>\d+)/", get_status),
    ("POST", r"/service/v5/attendee-status/(?P<guide_id>\d+)/", set_status),
]
