"""Chat of the stand-in server (see server.py): the endpoint of com.sydato.chat.util.ChatApi, and the
chat service that the Twilio Chat stand-in (stubs/com/twilio/chat) reaches at this host.

The signed-in user (X-GB-UID header) opens the one-to-one channel with another person of the attendee
directory (attendees_api.py); the pair's channel is made once, with both as members, and its sid
answered every time. A member's identity is the account id as a string, its attributes the person's
{"id", "first_name", "last_name", "avatar"} from the directory.

The chat service (under /chat-service/): the channels an identity is a member of, a channel by sid
with its members and messages, and a message sent to it by a member (numbered from 0, with its
media's bytes in base64). State added by seed():
    "chat_channels": [{"sid", "members": [account ids], "messages": [{"author": account id, "body"}]}]
"""
import time
import uuid

import attendees_api


def seed(state, seed):
    state.chat = {}  # sid -> channel as the chat service answers it
    state.chat_channels = {}  # frozenset of the two account ids -> sid
    for seeded in seed.get("chat_channels", []):
        channel = _new_channel(state, seeded["members"], seeded.get("sid"))
        for message in seeded.get("messages", []):
            _add_message(channel, str(message["author"]), message.get("body"), None, None)


def _now():
    return int(time.time() * 1000)


def _new_channel(state, account_ids, sid=None):
    members = []
    for account_id in account_ids:
        person = state.people.get(account_id, {})
        attributes = {"id": account_id, "first_name": person.get("first_name"),
                      "last_name": person.get("last_name"), "avatar": person.get("avatar")}
        members.append({"identity": str(account_id), "attributes": attributes})
    channel = {"sid": sid or "CH" + uuid.uuid4().hex, "friendly_name": "", "date_created": _now(),
               "members": members, "messages": []}
    state.chat[channel["sid"]] = channel
    if len(account_ids) == 2:
        state.chat_channels[frozenset(account_ids)] = channel["sid"]
    return channel


def _add_message(channel, author, body, attributes, media):
    message = {"sid": "IM" + uuid.uuid4().hex, "index": len(channel["messages"]), "author": author,
               "body": body, "attributes": attributes or {}, "date_created": _now(),
               "media": {"sid": "ME" + uuid.uuid4().hex, "data": media["data"]} if media else None}
    channel["messages"].append(message)
    return message


def create_channel(state, query, body):
    me = attendees_api._me(state)
    if me is None:
        return attendees_api.UNAUTHORIZED
    target = body.get("target_id") if isinstance(body, dict) else None
    if target not in state.people or target == me:
        return attendees_api.NOT_FOUND
    sid = state.chat_channels.get(frozenset((me, target)))
    if sid is None:
        sid = _new_channel(state, [me, target])["sid"]
    return 201, {"sid": sid}


def user_channels(state, query, body, identity):
    """GET chat-service/users/<identity>/channels/: the channels the identity is a member of."""
    return 200, [c for c in state.chat.values() if any(m["identity"] == identity for m in c["members"])]


def get_channel(state, query, body, sid):
    """GET chat-service/channels/<sid>/: the channel with its members and messages."""
    channel = state.chat.get(sid)
    return (200, channel) if channel else (404, {"detail": "No such channel."})


def send_message(state, query, body, sid):
    """POST chat-service/channels/<sid>/messages/ {"author", "body", "attributes", "media": {"data"}}."""
    channel = state.chat.get(sid)
    if channel is None:
        return 404, {"detail": "No such channel."}
    body = body if isinstance(body, dict) else {}
    if not any(m["identity"] == body.get("author") for m in channel["members"]):
        return 403, {"detail": "Not a member of the channel."}
    return 201, _add_message(channel, body["author"], body.get("body"), body.get("attributes"), body.get("media"))


ROUTES = [
    ("POST", r"/service/v5/chat/channels/", create_channel),
    ("GET", r"/chat-service/users/(?P<identity>[^/]+)/channels/", user_channels),
    ("GET", r"/chat-service/channels/(?P<sid>[^/]+)/", get_channel),
    ("POST", r"/chat-service/channels/(?P<sid>[^/]+)/messages/", send_message),
]
