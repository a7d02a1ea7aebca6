"""Account endpoints of the stand-in server (see server.py): log in, sign up, JWTs, profile.

These are the endpoints of com.sydato.android.rest.api.AccountApi. State added by seed_accounts()
from the seed file:
    "accounts": [{"id", "email", "password", "first_name", "last_name", "user_accepted_eula",
                  "needs_complete_profile", "password_change_needed", "two_factor_auth_enabled",
                  "app_profile": {"company", "position", ...}, "session_token" (an older GBST
                  session token the account may still hold), "email_verified" (default true: an
                  unverified account's e-mail verification request sends the link and is refused),
                  "user_id" (the legacy user id; by default that of the seed's attendee with the
                  account's id)}]

A JWT is HMAC-SHA256 signed with a secret made at start-up; its claims name the user and say
whether the second factor was verified. Errors are the legacy error objects ("code" as in
LegacyErrorResponse: 2 invalid input, 3 not authorized, 5 invalid credentials, 6 already exists,
7 does not exist).
"""
import base64
import hashlib
import hmac
import json
import os
import time
from email.parser import BytesParser
from email.policy import HTTP

INVALID_INPUT, NOT_AUTHORIZED, INVALID_CREDENTIALS, ALREADY_EXISTS, DOES_NOT_EXIST = 2, 3, 5, 6, 7
USER_FIELDS = ("id", "user_id", "email", "first_name", "last_name", "avatar", "app_profile", "phone_number")


def seed_accounts(state, seed):
    legacy_ids = {p["id"]: p.get("user_id") for p in seed.get("attendees", {}).get("people", [])}
    state.accounts = {a["id"]: dict({"user_id": legacy_ids.get(a["id"])}, **a) for a in seed.get("accounts", [])}
    state.jwt_secret = os.urandom(32)
    state.password_resets = []  # e-mails a reset link was sent to
    state.verification_emails = []  # user ids an e-mail verification was sent to
    state.headers = {}


def parse_body(content_type, raw):
    """The request body: a dict of the parts of a multipart form, else the JSON value."""
    if not raw:
        return None
    if (content_type or "").startswith("multipart/form-data"):
        message = BytesParser(policy=HTTP).parsebytes(b"Content-Type: " + content_type.encode() + b"\r\n\r\n" + raw)
        parts = {}
        for part in message.iter_parts():
            name = part.get_param("name", header="content-disposition")
            data = part.get_payload(decode=True) or b""
            parts[name] = data if part.get_filename() else data.decode()
        return parts
    return json.loads(raw)


def _error(status, code, message):
    return status, {"code": code, "message": message, "reason": message, "server_time": int(time.time())}


def _b64(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode()


def make_jwt(state, account, two_factor_verified):
    header = _b64(json.dumps({"alg": "HS256", "typ": "JWT"}).encode())
    claims = _b64(json.dumps({"user_id": account["id"], "email": account["email"], "iat": int(time.time()),
                              "two_factor_verified": two_factor_verified}).encode())
    signature = hmac.new(state.jwt_secret, ("%s.%s" % (header, claims)).encode(), hashlib.sha256).digest()
    return "%s.%s.%s" % (header, claims, _b64(signature))


def _jwt_account(state, token):
    """The account a JWT of ours names, or None for a token that is not ours or is malformed."""
    token = (token or "").strip()
    if token.startswith("JWT "):
        token = token[4:]
    parts = token.split(".")
    if len(parts) != 3:
        return None
    expected = hmac.new(state.jwt_secret, ("%s.%s" % (parts[0], parts[1])).encode(), hashlib.sha256).digest()
    if not hmac.compare_digest(_b64(expected), parts[2]):
        return None
    claims = json.loads(base64.urlsafe_b64decode(parts[1] + "=" * (-len(parts[1]) % 4)))
    return state.accounts.get(claims.get("user_id"))


def _caller(state):
    """The account of the request's Authorization header: a JWT, or an older "GBST" session token."""
    auth = state.headers.get("Authorization") or ""
    if auth.startswith("GBST "):
        token = auth[5:]
        return next((a for a in state.accounts.values() if token and a.get("session_token") == token), None)
    return _jwt_account(state, auth)


def user_json(account):
    user = {k: account.get(k) for k in USER_FIELDS}
    user["user_accepted_eula"] = bool(account.get("user_accepted_eula"))
    user["password_change_needed"] = bool(account.get("password_change_needed"))
    user["user_has_set_password"] = bool(account.get("password"))
    user["two_factor_auth_enabled"] = bool(account.get("two_factor_auth_enabled"))
    user["accounts"] = [{"provider": "guidebook"}]  # its sign-in accounts: the e-mail login
    return user


def _flag(value):
    return str(value).lower() in ("true", "1")


def login(state, query, body):
    """POST ua/v1/login/: multipart provider, bundle and credentials (JSON e-mail and password)."""
    try:
        credentials = json.loads((body or {}).get("credentials") or "")
        email, password = credentials["email"].strip().lower(), credentials["password"]
    except (ValueError, KeyError, TypeError, AttributeError):
        return _error(400, INVALID_INPUT, "E-mail and password are required.")
    account = next((a for a in state.accounts.values() if a["email"].lower() == email), None)
    if account is None:
        return _error(404, DOES_NOT_EXIST, "No account has this e-mail address.")
    if not account.get("password") or not hmac.compare_digest(account["password"], password):
        return _error(401, INVALID_CREDENTIALS, "The e-mail or password is wrong.")
    two_factor = bool(account.get("two_factor_auth_enabled"))
    return 200, {
        "data": {
            "user": user_json(account),
            "jwt": make_jwt(state, account, two_factor_verified=not two_factor),
            "password_change_needed": bool(account.get("password_change_needed")),
            "needs_complete_profile": bool(account.get("needs_complete_profile")),
            "two_factor_auth_enabled": two_factor,
            "user_accepted_eula": bool(account.get("user_accepted_eula")),
        },
        "server_time": int(time.time()),
        "code": 0,
    }


def sign_up(state, query, body):
    """POST /service/v5/sign-up/: a new account from e-mail, password and the EULA's acceptance."""
    if not isinstance(body, dict) or not body.get("email") or not body.get("password"):
        return _error(400, INVALID_INPUT, "E-mail and password are required.")
    email = body["email"].strip().lower()
    if any(a["email"].lower() == email for a in state.accounts.values()):
        return _error(409, ALREADY_EXISTS, "An account with this e-mail address already exists.")
    account = {"id": max(state.accounts, default=0) + 1, "email": email, "password": body["password"],
               "first_name": "", "last_name": "", "user_accepted_eula": bool(body.get("has_accepted_eula")),
               "needs_complete_profile": True}
    state.accounts[account["id"]] = account
    return 201, {"user": user_json(account), "jwt": make_jwt(state, account, True)}


def get_profile(state, query, body):
    """GET /ua/v1/profile/: the user of the JWT in Authorization."""
    account = _caller(state)
    if account is None:
        return _error(401, NOT_AUTHORIZED, "Not signed in.")
    return 200, {"data": {"user": user_json(account)}}


def patch_profile(state, query, body):
    """PATCH /service/v5/profile/: the parts sent change (names, app profile, EULA, password)."""
    account = _caller(state)
    if account is None:
        return _error(401, NOT_AUTHORIZED, "Not signed in.")
    body = body or {}
    for field in ("first_name", "last_name"):
        if field in body:
            account[field] = body[field]
    if "app_profile" in body:
        account["app_profile"] = dict(account.get("app_profile") or {}, **json.loads(body["app_profile"]))
    if "avatar" in body:
        account["avatar"] = "/media/avatars/%d.jpg" % account["id"]
    if "has_accepted_eula" in body:
        account["user_accepted_eula"] = _flag(body["has_accepted_eula"])
    if body.get("new_password"):
        account["password"] = body["new_password"]
        account["password_change_needed"] = False
    if account.get("first_name") and account.get("last_name"):
        account["needs_complete_profile"] = False
    answer = user_json(account)
    if _flag(body.get("issue_new_jwt")):
        answer["jwt"] = make_jwt(state, account, True)
    return 200, answer


def start_reset_password(state, query, body):
    """POST /ua/v1/startresetpassword/: a reset link goes to the e-mail if an account has it."""
    email = ((body or {}).get("email") or "").strip().lower()
    if not email:
        return _error(400, INVALID_INPUT, "An e-mail address is required.")
    if any(a["email"].lower() == email for a in state.accounts.values()):
        state.password_resets.append(email)
    return 200, {}


def send_email_verification(state, query, body):
    account = _caller(state)
    if account is None:
        return _error(401, NOT_AUTHORIZED, "Not signed in.")
    if account.get("email_verified", True):
        return 200, {}
    state.verification_emails.append(account["id"])
    return _error(400, NOT_AUTHORIZED, "The e-mail address is not verified; a verification link was sent.")


def get_jwt_for_auth_user(state, query, body):
    """POST api/auth/get-jwt-for-auth-user/: a JWT in exchange for an older GBST session token."""
    account = _caller(state)
    if account is None:
        return _error(401, NOT_AUTHORIZED, "Not signed in.")
    return 200, {"jwt": make_jwt(state, account, not account.get("two_factor_auth_enabled")),
                 "user": user_json(account)}


def change_password(state, query, body):
    """POST api/auth/change-password/: needs the current password; answers with a new JWT."""
    account = _caller(state)
    if account is None:
        return _error(401, NOT_AUTHORIZED, "Not signed in.")
    if not isinstance(body, dict) or not body.get("new_password"):
        return _error(400, INVALID_INPUT, "A new password is required.")
    if not hmac.compare_digest(account.get("password") or "", body.get("current_password") or ""):
        return _error(400, INVALID_CREDENTIALS, "The current password is wrong.")
    account["password"] = body["new_password"]
    account["password_change_needed"] = False
    return 200, {"jwt": make_jwt(state, account, not account.get("two_factor_auth_enabled")),
                 "user": user_json(account)}


def save_profile(state, query, body, user_id):
    """PUT /api/profiles/<id>/: the signed-in user's own profile only."""
    account = _caller(state)
    if account is None or account["id"] != int(user_id):
        return _error(403, NOT_AUTHORIZED, "Only your own profile can be changed.")
    body = body or {}
    for field in ("first_name", "last_name", "phone_number"):
        if field in body:
            account[field] = body[field]
    if "app_profile" in body:
        account["app_profile"] = dict(account.get("app_profile") or {}, **json.loads(body["app_profile"]))
    if "avatar" in body:
        account["avatar"] = "/media/avatars/%d.jpg" % account["id"]
    return 200, {"current_user": user_json(account)}


ROUTES = [
    ("POST", r"/ua/v1/login/", login),
    ("GET", r"/ua/v1/profile/", get_profile),
    ("PATCH", r"/service/v5/profile/", patch_profile),
    ("POST", r"/ua/v1/startresetpassword/", start_reset_password),
    ("POST", r"/service/v5/sign-up/", sign_up),
    ("POST", r"/api/auth/send-email-verification/", send_email_verification),
    ("POST", r"/api/auth/get-jwt-for-auth-user/", get_jwt_for_auth_user),
    ("POST", r"/api/auth/change-password/", change_password),
    ("PUT", r"/api/profiles/(?P<user_id>\d+)/", save_profile),
]
