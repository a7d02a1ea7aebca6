"""Survey endpoints of the stand-in server (see server.py); SurveyAPI in the app.

A guide's surveys, the answer sets sent for them, and the albums, photos and videos of photo and
video answers. State added by seed() from the seed file:
    "surveys": {"<guide product identifier>": [{"id", "version_number", "is_collecting_responses",
                "data": {the survey as the app reads it, questions included},
                "answer_key": [{"question_uuid", "multi_choice_answer_ids"}]}]}
An answer set belongs to the signed-in caller (account_api), or to nobody for a survey that needs
no login. A video goes to the presigned URL the server hands out, which is this server too.
"""
import itertools

import account_api

IDS = itertools.count(1)


def seed(state, seed):
    state.surveys = {pi: {s["id"]: s for s in surveys} for pi, surveys in seed.get("surveys", {}).items()}
    state.answer_sets = []
    state.survey_albums = {}
    state.survey_photos = {}
    state.survey_videos = {}
    state.uploads = {}


def _host(state):
    return "http://%s" % state.headers.get("Host", "127.0.0.1")


def _survey(state, survey_id):
    return next((s for surveys in state.surveys.values() for s in surveys.values() if s["id"] == survey_id), None)


def _user_id(state):
    account = account_api._caller(state)
    return account["id"] if account else None


def _int(query, name):
    try:
        return int(query.get(name, [""])[0])
    except ValueError:
        return None


def survey_list(state, query, body, pi):
    """GET service/v5/guide-survey-data/{pi}: the guide's surveys; survey_data is where each one is read."""
    return 200, [{"id": s["id"], "version_number": s["version_number"],
                  "survey_data": "%s/service/v5/guide-survey-json/%d/" % (_host(state), s["id"]),
                  "is_collecting_responses": s.get("is_collecting_responses", True)}
                 for s in state.surveys.get(pi, {}).values()]


def survey_data(state, query, body, survey_id):
    survey = _survey(state, int(survey_id))
    if survey is None:
        return 404, {"detail": "Not found."}
    return 200, dict(survey["data"], id=survey["id"], version_number=survey["version_number"])


def _questions(questions):
    """Every question of a survey, with those of grids and of choice branches."""
    for q in questions:
        yield q
        yield from _questions(q.get("questions") or [])
        for choice in q.get("choices") or []:
            yield from _questions(choice.get("question_branch") or [])


def _score(survey, answers):
    """The points of the answers that match the answer key, and the points there are to get."""
    key = {k["question_uuid"]: {str(i) for i in k.get("multi_choice_answer_ids") or []} for k in survey.get("answer_key", [])}
    points = {q["uuid"]: q.get("point_value", 0) for q in _questions(survey["data"]["questions"])}
    score = sum(points.get(a.get("question_uuid"), 0) for a in answers
                if a.get("question_uuid") in key
                and {str(i) for i in a.get("multi_choice_answer_ids") or []} | ({a["answer"]} if a.get("answer") else set())
                == key[a["question_uuid"]])
    return score, sum(points.get(uuid, 0) for uuid in key)


def answer_sets(state, query, body):
    """GET service/v5/guide-survey-answer-set/?survey=&content_type=&object_id=: the caller's, newest first."""
    user = _user_id(state)
    found = [a for a in reversed(state.answer_sets) if a["user"] == user and a["survey"] == _int(query, "survey")
             and a["content_type"] == query.get("content_type", [""])[0] and a["object_id"] == _int(query, "object_id")]
    return 200, {"count": len(found), "next": None, "previous": None,
                 "results": [{k: v for k, v in a.items() if k != "user"} for a in found]}


def submit_answer_set(state, query, body):
    """POST service/v5/guide-survey-answer-set/: 404 once the survey takes no answers, 409 for an older version."""
    survey = _survey(state, body.get("survey")) if isinstance(body, dict) else None
    if survey is None or not survey.get("is_collecting_responses", True):
        return 404, {"detail": "Not found."}
    if body.get("survey_version") != survey["version_number"]:
        return 409, {"detail": "The survey has changed."}
    user = _user_id(state)
    if survey["data"].get("user_login_required") and user is None:
        return 401, {"detail": "Not signed in."}
    answers = body.get("answers") or []
    for answer in answers:
        if answer.get("album") is not None:
            album = answer["album"]
            answer["photos"] = [_photo_json(state, p) for p in state.survey_photos.values() if p["album"] == album]
            answer["video"] = [_video_json(v) for v in state.survey_videos.values() if v["album"] == album]
    score, possible = _score(survey, answers)
    answer_set = dict(body, id=next(IDS), user=user, score=score, possible_points=possible)
    state.answer_sets.append(answer_set)
    return 201, {k: v for k, v in answer_set.items() if k != "user"}


def answer_key(state, query, body, pk):
    answer_set = next((a for a in state.answer_sets if a["id"] == int(pk) and a["user"] == _user_id(state)), None)
    if answer_set is None:
        return 404, {"detail": "Not found."}
    return 200, _survey(state, answer_set["survey"]).get("answer_key", [])


def create_album(state, query, body):
    """POST api/survey-albums/: a new album for the photos or the video of one answer."""
    album = {"id": next(IDS), "guide": body.get("guide") if isinstance(body, dict) else None}
    state.survey_albums[album["id"]] = album
    return 201, album


def _photo_json(state, photo):
    return {"id": photo["id"], "album": photo["album"],
            "image": {"medium": "%s/media/survey-photos/%d/" % (_host(state), photo["id"])}}


def _video_json(video):
    return {"id": video["id"], "name": video["filename"], "url": video["video_file"]}


def upload_photo(state, query, body):
    """POST api/survey-photos/ (multipart: image, album)."""
    if not isinstance(body, dict) or not isinstance(body.get("image"), bytes) or not body.get("album"):
        return 400, {"detail": "image and album are required."}
    album = int(body["album"])
    if album not in state.survey_albums:
        return 400, {"detail": "No such album."}
    photo = {"id": next(IDS), "album": album, "data": body["image"]}
    state.survey_photos[photo["id"]] = photo
    return 201, _photo_json(state, photo)


def photos(state, query, body):
    album = _int(query, "album")
    found = [_photo_json(state, p) for p in state.survey_photos.values() if p["album"] == album]
    return 200, {"count": len(found), "next": None, "previous": None, "results": found}


def photo_file(state, query, body, photo_id):
    photo = state.survey_photos.get(int(photo_id))
    return (200, photo["data"]) if photo else (404, {"detail": "Not found."})


def delete_photo(state, query, body, photo_id):
    return (204, b"") if state.survey_photos.pop(int(photo_id), None) else (404, {"detail": "Not found."})


def presign_video(state, query, body):
    """POST api/survey-videos/ ({filename, album}): the video's id and the form post that uploads it."""
    if not isinstance(body, dict) or body.get("album") not in state.survey_albums:
        return 400, {"detail": "No such album."}
    video = {"id": next(IDS), "album": body["album"], "filename": body.get("filename") or "video"}
    video["video_file"] = "survey-videos/%d/%s" % (video["id"], video["filename"])
    state.survey_videos[video["id"]] = video
    return 201, {"id": video["id"], "album": video["album"], "video_file": video["video_file"],
                 "presigned_url": {"url": "%s/stand-in-uploads/" % _host(state),
                                   "fields": {"key": video["video_file"], "AWSAccessKeyId": "stand-in",
                                              "policy": "stand-in", "signature": "stand-in"}}}


def upload_to_presigned_url(state, query, body):
    """POST stand-in-uploads/ (multipart: key, ..., file): keeps the file under its key."""
    if not isinstance(body, dict) or not body.get("key") or not isinstance(body.get("file"), bytes):
        return 400, {"detail": "key and file are required."}
    state.uploads[body["key"]] = body["file"]
    return 204, b""


def delete_video(state, query, body, video_id):
    video = state.survey_videos.pop(int(video_id), None)
    if video is None:
        return 404, {"detail": "Not found."}
    state.uploads.pop(video["video_file"], None)
    return 204, b""


ROUTES = [
    ("GET", r"/service/v5/guide-survey-data/(?P<pi>[^/]+)/", survey_list),
    ("GET", r"/service/v5/guide-survey-json/(?P<survey_id>\d+)/", survey_data),
    ("GET", r"/service/v5/guide-survey-answer-set/", answer_sets),
    ("POST", r"/service/v5/guide-survey-answer-set/", submit_answer_set),
    ("GET", r"/api/guidebook-surveys/answer-sets/(?P<pk>\d+)/answer_key/", answer_key),
    ("POST", r"/api/survey-albums/", create_album),
    ("POST", r"/api/survey-photos/", upload_photo),
    ("GET", r"/api/survey-photos/", photos),
    ("DELETE", r"/api/survey-photos/(?P<photo_id>\d+)/", delete_photo),
    ("GET", r"/media/survey-photos/(?P<photo_id>\d+)/", photo_file),
    ("POST", r"/api/survey-videos/", presign_video),
    ("DELETE", r"/api/survey-videos/(?P<video_id>\d+)/", delete_video),
    ("POST", r"/stand-in-uploads/", upload_to_presigned_url),
]
