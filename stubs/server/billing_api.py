"""Usage billing endpoints of the stand-in server (see server.py); billing.BillingApi calls them.

A device registers (POST api/billing/v1/register/) for a key, then reports each guide session
(POST api/billing/v1/ping/) under that key; the answer names the ping taken (its id, by which the
app drops its copy). A ping under a key the server never gave is refused (401), one without its
id, guide or start time is rejected (400), and one taken before is not counted twice.
GET api/billing/v1/pings/?key= lists the pings taken under a key. No seed entries: the server
starts with no devices.
"""
import uuid


def seed(state, seed):
    state.billing_devices = {}


def register(state, query, body):
    if not isinstance(body, dict) or not body.get("app_id"):
        return 400, {"detail": "app_id is required."}
    key = uuid.uuid4().hex
    state.billing_devices[key] = {"registration": body, "pings": []}
    return 201, {"key": key}


def ping(state, query, body):
    if not isinstance(body, dict):
        return 400, {"detail": "A JSON object is expected."}
    device = state.billing_devices.get(body.get("key"))
    if device is None:
        return 401, {"detail": "Unknown key."}
    if body.get("id") is None or not body.get("product_identifier") or not body.get("start_time"):
        return 400, {"detail": "id, product_identifier and start_time are required."}
    if all(p["id"] != body["id"] for p in device["pings"]):
        device["pings"].append({k: v for k, v in body.items() if k != "key"})
    return 201, {"id": str(body["id"])}


def pings(state, query, body):
    device = state.billing_devices.get(query.get("key", [""])[0])
    return (200, device["pings"]) if device is not None else (404, {"detail": "Unknown key."})


ROUTES = [
    ("POST", r"/api/billing/v1/register/", register),
    ("POST", r"/api/billing/v1/ping/", ping),
    ("GET", r"/api/billing/v1/pings/", pings),
]
