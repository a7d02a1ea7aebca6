"""Guide message endpoint of the stand-in server (see server.py); the app's guide inbox
(repo.MessagesRemoteDataSource) reads it.

State added by seed() from the seed file:
    "messages": {"<guide product identifier>": [{"id", "inbox_id", "title", "text", "author",
                                                 "gb_url", "post_date"}]}
A message's read state is the app's own; the server sends messages, the newest id last.
"""


def seed(state, seed):
    state.messages = {pi: sorted(messages, key=lambda m: m["id"])
                      for pi, messages in seed.get("messages", {}).items()}


def guide_messages(state, query, body, pi):
    """GET service/v2/guides/<pi>/messages/?inbox_id=&min_id=: the inbox's messages after min_id."""
    try:
        inbox_id = int(query.get("inbox_id", ["0"])[0])
        min_id = int(query.get("min_id", ["-1"])[0])
    except ValueError:
        return 400, {"detail": "inbox_id and min_id must be numbers."}
    return 200, [m for m in state.messages.get(pi, []) if m["inbox_id"] == inbox_id and m["id"] > min_id]


ROUTES = [
    ("GET", r"/service/v2/guides/(?P<pi>[^/]+)/messages/", guide_messages),
]
