"""Chat endpoint of the stand-in server (see server.py), for com.sydato.chat.util.ChatApi: the
signed-in user (X-GB-UID header) opens the one-to-one channel with another person of the attendee
directory (attendees_api.py); the pair's channel is made once and its sid answered every time.

The channel lives only here: the Twilio Chat stand-in that the app's chat screens use has no
service behind it, so it does not learn of channels that this server makes.
"""
import uuid

import attendees_api


def seed(state, seed):
    state.chat_channels = {}  # frozenset of the two account ids -> {"sid", "guide"}


def create_channel(state, query, body):
    me = attendees_api._me(state)
    if me is None:
        return attendees_api.UNAUTHORIZED
    target = body.get("target_id") if isinstance(body, dict) else None
    if target not in state.people or target == me:
        return attendees_api.NOT_FOUND
    pair = frozenset((me, target))
    channel = state.chat_channels.get(pair)
    if channel is None:
        channel = {"sid": "CH" + uuid.uuid4().hex, "guide": body.get("guide_id")}
        state.chat_channels[pair] = channel
    return 201, {"sid": channel["sid"]}


ROUTES = [
    ("POST", r"/service/v5/chat/channels/", create_channel),
]
