"""Identity card scan endpoint of the stand-in server (see server.py), for
com.sydato.android.identity.util.IdentityApi: the scanner sends the attendee id and import id that a
scanned identity card holds, and the answer is that person (from the attendee directory of
attendees_api.py) with their connection state with the signed-in user (X-GB-UID header).

A card's attendee id is the person's account id and its import id their legacy user id.
"""
import attendees_api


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
]
