"""Identity endpoints of the stand-in server (see server.py).

- The identity card scan (com.sydato.android.identity.util.IdentityApi): the scanner sends the
  attendee id and import id that a scanned identity card holds, and the answer is that person (from
  the attendee directory of attendees_api.py) with their connection state with the signed-in user
  (X-GB-UID header).
- The attendee registration in a guide (attendance.util.AttendanceApi.registerUser: a signed-in
  account that is no attendee yet becomes one, see attendees_api._me) and the
  registered attendee's own card (identity.viewmodel.IdentityApiService): name, company, position,
  groups (a person's seeded "groups": {"<guide id>": [names]}) and the QR badge that the scanner reads
  ("f=<first>&l=<last>&i=<attendee id>&ii=<import id>").

A card's attendee id is the person's account id and its import id their legacy user id.
"""
from urllib.parse import quote

import attendees_api


def seed(state, seed):
    state.registrations = {}  # account id -> the guide the account last registered in


def register_user(state, query, body):
    me = attendees_api._me(state)
    if me is None:
        return attendees_api.UNAUTHORIZED
    guide_id = body.get("guide") if isinstance(body, dict) else None
    if guide_id not in getattr(state, "guides", {}):
        return 400, {"guide": ["Unknown guide."]}
    state.registrations[me] = guide_id
    return 201, {"attendee_id": me, "import_id": state.people[me]["user_id"]}


def identity_payload(state, query, body, registration_id):
    me = attendees_api._me(state)
    if me is None:
        return attendees_api.UNAUTHORIZED
    guide_id = state.registrations.get(me)
    if int(registration_id) != me or guide_id is None:
        return attendees_api.NOT_FOUND
    person = state.people[me]
    badge = "f=%s&l=%s&i=%d&ii=%s" % (quote(person.get("first_name") or ""), quote(person.get("last_name") or ""),
                                      me, quote(person["user_id"]))
    return 200, {
        "attendee_id": me,
        "first_name": person.get("first_name"),
        "last_name": person.get("last_name"),
        "company": person.get("company"),
        "position": person.get("position"),
        "guide_name": {"en-US": state.guides[guide_id].get("name")},
        "user_groups": person.get("groups", {}).get(str(guide_id), []),
        "qr_badge": badge,
        "logo": person.get("avatar"),
        "in_app_logo": person.get("avatar"),
        "in_app_logo_type": "profile_picture",
    }


def enrich_scan_result(state, query, body):
    me = attendees_api._me(state)
    if me is None:
        return attendees_api.UNAUTHORIZED
    if not isinstance(body, dict):
        return 400, {"detail": "A JSON object is expected."}
    person = state.people.get(body.get("attendee_id"))
    if person is None or person.get("user_id") != body.get("import_id"):
        return attendees_api.NOT_FOUND
    invitation = None
    if person["id"] == me:
        connection_state = "self"
    elif attendees_api._connection_between(state, me, person["id"]):
        connection_state = "connected"
    else:
        invitation = attendees_api._invitation_between(state, me, person["id"])
        if invitation is None:
            connection_state = "not_connected"
        else:
            connection_state = "outbound" if invitation["inviter"] == me else "inbound"
    return 200, {
        "legacy_user_id": person["user_id"],
        "attendee_id": person["id"],
        "account_id": person["id"],
        "first_name": person.get("first_name"),
        "last_name": person.get("last_name"),
        "avatar": person.get("avatar"),
        "connection_state": connection_state,
        "invitation_id": invitation["id"] if invitation else None,
        "import_id": person["user_id"],
    }


ROUTES = [
    ("POST", r"/service/v5/identity-scan/", enrich_scan_result),
    ("POST", r"/service/v2/register-user/", register_user),
    ("GET", r"/service/v5/identity-payload/(?P<registration_id>\d+)/", identity_payload),
]
