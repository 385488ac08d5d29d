#!/usr/bin/env python3
"""Stand-in for the servers the app talks to, run on this machine for tests and tries.

One process answers, on one local port, what the app calls on its two hosts: the LN host
(APPHOST_LN: login, registration, profile, version list, logout, store) and the NLP host
(APPHOST_NLP: boards, classes, subjects, chapters, resources, wiki pages), and the YouTube Data
API's video details. Users live in memory while it runs; lists come from data.json beside it.
The one-time passwords it makes are written to its log (standard error) in place of an SMS.

    python3 stubs/server.py --port 8080      (--port 0 takes a free port)

It prints "listening on PORT" on standard output once it answers.
"""
import argparse
import hashlib
import hmac
import json
import os
import random
import re
import sys
import threading
import urllib.parse
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from xml.sax.saxutils import escape as xml_escape

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)

LOCK = threading.Lock()
ROUTES = []


def route(method, pattern):
    """Registers a handler for a method ("GET", "POST" or "*") and a path regex."""
    def register(fn):
        ROUTES.append((method, re.compile(pattern + "$"), fn))
        return fn
    return register


def log(message):
    print(message, file=sys.stderr, flush=True)


class Request:
    def __init__(self, method, path, query, form, headers, body):
        self.method, self.path, self.query, self.form = method, path, query, form
        self.headers, self.body = headers, body
        self.params = dict(query)
        self.params.update(form)

    def cookie(self, name):
        for part in (self.headers.get("Cookie") or "").split(";"):
            key, _, value = part.strip().partition("=")
            if key == name:
                return value
        return None


def json_answer(obj, status=200, headers=None):
    return status, "application/json; charset=utf-8", json.dumps(obj), headers or {}


def text_answer(text, status=200, content_type="text/plain; charset=utf-8", headers=None):
    return status, content_type, text, headers or {}


# ----------------------------------------------------------------------------------------------
# LN host: login, registration, OTP, profile, version, logout, store (the login and start issues)
# ----------------------------------------------------------------------------------------------

LN = DATA["ln"]
LN_USERS = [dict(user) for user in LN["users"]]
LN_PENDING = {}  # login id (mobile or e-mail) -> the OTP sent and what it confirms


def ln_error(message):
    return json_answer({"code": "error", "message": message})


def ln_find_user(login_id):
    for user in LN_USERS:
        if login_id in (user["mobile"], user.get("emailId")):
            return user
    return None


def ln_find_class(class_id):
    for study_class in LN["classes"]:
        if study_class["id"] == class_id:
            return study_class
    return None


def ln_send_otp(login_id, pending):
    """Makes a new OTP for the login id; the log line stands in for the SMS or e-mail."""
    pending["otp"] = "%06d" % random.SystemRandom().randrange(1000000)
    LN_PENDING[login_id] = pending
    log("OTP for %s: %s" % (login_id, pending["otp"]))


def ln_login_answer(user):
    study_class = ln_find_class(user["studyClassId"]) or {}
    return json_answer({
        "code": "success", "message": "Login successful", "userId": user["userId"],
        "mobile": user["mobile"], "emailId": user.get("emailId"),
        "iconceptSessionId": user["session"], "authToken": user["authToken"],
        "NLPSESSIONID": user["nlpSession"],
        "mloginResponse": {"lbid": study_class.get("masterBoardId"), "lasid": LN["academicSessionId"],
                           "profileDetails": {"id": user["userId"]}},
    })


@route("POST", r"/user/loginRegister\.htm")
def ln_login_register(req):
    """Registration and login by OTP (first call sends it, second checks it), resend, auto-login."""
    p = req.params
    login_id = (p.get("loginId") or "").strip()
    if not login_id:
        return ln_error("Please enter your mobile number or e-mail")
    if p.get("resendOtp") == "true":
        if login_id not in LN_PENDING:
            return ln_error("No OTP was requested for " + login_id)
        ln_send_otp(login_id, LN_PENDING[login_id])
        return json_answer({"code": "OTPReSent", "message": "OTP sent again to " + login_id})
    if p.get("loginMode") == "AUTO_LOGIN":
        user = ln_find_user(login_id)
        if user is None or not p.get("ICONCEPTSESSIONID") or user.get("session") != p["ICONCEPTSESSIONID"]:
            return json_answer({"code": "error", "message": "Your session has expired, please login again"}, 401)
        return ln_login_answer(user)
    if p.get("otp"):
        pending = LN_PENDING.get(login_id)
        if pending is None or pending["otp"] != p["otp"]:
            return ln_error("Invalid OTP, please check and try again")
        del LN_PENDING[login_id]
        user = pending.get("newUser") or ln_find_user(login_id)
        if pending.get("newUser"):
            LN_USERS.append(user)
        user.update(session=uuid.uuid4().hex, authToken=uuid.uuid4().hex, nlpSession=uuid.uuid4().hex)
        return ln_login_answer(user)
    if p.get("operation") == "REGISTRATION":
        missing = [key for key in ("userName", "studyClassId", "isdCode") if not p.get(key)]
        if missing:
            return ln_error("Please fill in: " + ", ".join(missing))
        if not login_id.isdigit():
            return ln_error("Please enter a valid mobile number")
        if ln_find_class(p["studyClassId"]) is None:
            return ln_error("Please select board and class")
        if ln_find_user(login_id) is not None:
            return ln_error("This number is already registered, please login")
        names = p["userName"].split(None, 1)
        ln_send_otp(login_id, {"newUser": {
            "userId": str(1001 + len(LN_USERS)), "firstName": names[0], "lastName": names[1] if len(names) > 1 else "",
            "mobile": login_id, "isdCode": p["isdCode"], "studyClassId": p["studyClassId"]}})
    else:
        if ln_find_user(login_id) is None:
            return ln_error("This user is not registered, please register")
        ln_send_otp(login_id, {})
    return json_answer({"code": "OTPSent", "message": "OTP sent to " + login_id})


@route("GET", r"/data/clientVersionList\.app")
def ln_versions(req):
    """The released versions of one product on one channel."""
    return json_answer([{"versionCode": v["versionCode"], "mandatory": v["mandatory"]} for v in LN["versions"]
                        if v["productTypeName"] == req.params.get("productTypeName")
                        and v["channel"] == req.params.get("channel")])


@route("GET", r"/data/([^/]+)/nbProfile\.app")
def ln_profile(req, user_id):
    """The user's profile as a signed XML document, for the user's own session only."""
    user = next((u for u in LN_USERS if u["userId"] == user_id), None)
    if user is None or user.get("session") != req.params.get("ICONCEPTSESSIONID"):
        return text_answer("session expired", 401)
    study_class = ln_find_class(user["studyClassId"])
    board = next(b for b in LN["boards"] if b["masterBoardId"] == study_class["masterBoardId"])
    fields = [("firstName", user["firstName"]), ("lastName", user["lastName"]), ("mobile", user["mobile"]),
              ("emailId", user.get("emailId")), ("gender", user.get("gender")),
              ("boardName", board["name"]), ("studyClassName", study_class["name"]),
              ("dateOfBirth", user.get("dateOfBirth"))]
    profile = "<userProfile>%s</userProfile>" % "".join(
        "<%s>%s</%s>" % (name, xml_escape(value), name) for name, value in fields if value)
    signature = hmac.new(LN["signingKey"].encode(), profile.encode(), hashlib.sha256).hexdigest()
    return text_answer("<signedDocument>%s<signature>%s</signature></signedDocument>" % (profile, signature),
                       content_type="application/xml; charset=utf-8")


@route("GET", r"/user/boards\.htm")
def ln_boards(req):
    return json_answer(LN["boards"])


@route("GET", r"/user/classes\.htm")
def ln_classes(req):
    board_id = req.params.get("masterBoardId")
    return json_answer([c for c in LN["classes"] if c["masterBoardId"] == board_id])


def ln_session_user(req):
    return next((u for u in LN_USERS if u.get("session") and u["session"] == req.params.get("ICONCEPTSESSIONID")), None)


@route("POST", r"/user/updateprofile\.htm")
def ln_update_profile(req):
    """Changes the session's user: name, class and board (by their names), date of birth, gender."""
    p = req.params
    user = ln_session_user(req)
    if user is None:
        return ln_error("Your session has expired, please login again")
    board = next((b for b in LN["boards"] if b["name"].lower() == (p.get("boardName") or "").lower()), None)
    study_class = next((c for c in LN["classes"] if board and c["masterBoardId"] == board["masterBoardId"]
                        and c["name"].lower() == (p.get("className") or "").lower()), None)
    names = (p.get("userName") or "").split(None, 1)
    if not names or study_class is None:
        return ln_error("Please enter your name, board and class")
    user.update(firstName=names[0], lastName=names[1] if len(names) > 1 else "", studyClassId=study_class["id"],
                dateOfBirth=p.get("dateOfBirth") or None, gender=p.get("gender") or None)
    return json_answer({"code": "success", "message": "Profile updated", "userId": user["userId"]})


@route("GET", r"/user/logout\.htm")
def ln_logout(req):
    user = ln_session_user(req)
    if user is not None:
        user["session"] = None
    return json_answer({"code": "success", "message": "Logged out"})


@route("*", r"/user/buy\.htm")
def ln_buy(req):
    """The store page. Billing stand-in: no payment goes through, so every product stays unpaid."""
    user = ln_session_user(req)
    if user is None:
        body = "<p id='status'>Your session has expired, please login again</p>"
    elif req.method == "POST":
        body = "<p id='status'>Payment not completed: %s is not purchased</p>" % xml_escape(req.params.get("product", ""))
    else:
        body = "".join("<form method='post'><input type='hidden' name='product' value='%s'>%s: not purchased "
                       "<button>Buy</button></form>" % (xml_escape(name), xml_escape(name)) for name in LN["products"])
    return text_answer("<html><body><h1>Store</h1>%s<button onclick='Android.goBack()'>Back</button></body></html>"
                       % body, content_type="text/html; charset=utf-8")



# ----------------------------------------------------------------------------------------------
# NLP host: boards, classes, subjects (dashboard, board and class selection, videos)
# ----------------------------------------------------------------------------------------------

NLP_V2 = "/nextsyllabusv2/nextsyllabusv2/v2"


def syllabus_of(board_id, class_id):
    """The subjects of a board and class, or an empty list."""
    for entry in DATA["nlp"]["syllabus"]:
        if str(entry["board_id"]) == str(board_id) and str(entry["class_id"]) == str(class_id):
            return entry["subjects"]
    return []


@route("GET", NLP_V2 + "/board")
def boards(request):
    return json_answer(DATA["nlp"]["boards"])


@route("GET", NLP_V2 + "/study_class")
def study_classes(request):
    return json_answer(DATA["nlp"]["classes"])


@route("GET", NLP_V2 + "/subjects/list")
def subjects(request):
    """One entry per subject of the board and class: the subject and its books, without chapters."""
    answer = []
    for subject in syllabus_of(request.params.get("boardId"), request.params.get("classId")):
        books = [{k: v for k, v in book.items() if k != "chapters"} for book in subject["books"]]
        answer.append({"subjects": [{"subject": {"id": subject["id"], "name": subject["name"]}, "books": books}]})
    return json_answer(answer)



# ----------------------------------------------------------------------------------------------
# NLP host: chapters, resources, wiki pages, session refresh (wiki)
# ----------------------------------------------------------------------------------------------

import base64
import html as wiki_html
import uuid as wiki_uuid

WIKI = DATA["wiki"]
NLP_V1 = "/nlp/nlp/v1"


def wiki_books(book_ids):
    """The books (with their chapters) of data "nlp" whose ids are in book_ids, in that order."""
    found = {}
    for entry in DATA["nlp"]["syllabus"]:
        for subject in entry["subjects"]:
            for book in subject["books"]:
                found[str(book["id"])] = book
    return [found[book_id] for book_id in book_ids if book_id in found]


def wiki_resources(request, **match):
    """The resources matching the request's resource_type and section_type (when given) and match."""
    answer = []
    for resource in WIKI["resources"]:
        if any(request.params.get(key) not in (None, "", resource[key]) for key in ("resource_type", "section_type")):
            continue
        if all(str(resource[key]) == str(value) for key, value in match.items()):
            answer.append(resource)
    return answer


@route("GET", NLP_V2 + "/syllabusNodeResource/chaptersWithResourceCount")
def wiki_chapters_with_resource_count(request):
    """The asked books with those chapters that have resources, each with its resource count."""
    answer = []
    for book in wiki_books(request.lists.get("book_ids", [])):
        chapters = []
        for chapter in book["chapters"]:
            count = len(wiki_resources(request, book_id=book["id"], syllabus_node_id=chapter["id"]))
            if count:
                chapters.append({"id": chapter["id"], "name": chapter["name"], "count": count})
        answer.append(dict({k: v for k, v in book.items() if k != "chapters"}, chapters=chapters))
    return json_answer(answer)


@route("GET", NLP_V2 + "/syllabusNodeResource")
def wiki_chapter_resources(request):
    resources = wiki_resources(request, book_id=request.params.get("book_id"),
                               syllabus_node_id=request.params.get("syllabus_node_id"))
    return json_answer([{"resource_id": r["resource_id"], "resource_name": r["resource_name"]} for r in resources])


@route("GET", "/NextQuestionsV3/NextQuestionsV3/v3/assessments/chapter_count")
def wiki_assessment_chapter_count(request):
    """The practice-test count of every chapter of the asked books of the board and class whose
    subject is among the asked subjects (0 for a chapter without tests)."""
    subject_ids = request.lists.get("subject_ids", [])
    book_ids = request.lists.get("book_ids", [])
    counts = WIKI["practice_tests"].get(request.params.get("assessment_type"), {})
    answer = []
    for subject in syllabus_of(request.params.get("board_id"), request.params.get("class_id")):
        for book in subject["books"]:
            subject_id = book["release_tree_syllabus"]["subject_id"]
            if str(book["id"]) in book_ids and subject_id in subject_ids:
                for chapter in book["chapters"]:
                    answer.append({"id": chapter["id"], "chapter_name": chapter["name"], "book_id": str(book["id"]),
                                   "subject_id": subject_id, "count": counts.get(chapter["id"], 0)})
    return json_answer(answer)


def wiki_user(key, value):
    """The signed-in user (of the LN host's users) whose key (authToken, nlpSession) is value."""
    for user in LN_USERS:
        if value and user.get(key) == value:
            return user
    return None


@route("GET", NLP_V1 + "/session/refresh")
def wiki_session_refresh(request):
    """A new NLP session for the authToken cookie; the user's earlier session ends."""
    user = wiki_user("authToken", request.cookie("authToken"))
    if user is None:
        return json_answer({"message": "Invalid auth token"}, 401)
    user["nlpSession"] = wiki_uuid.uuid4().hex
    log("NLP session for %s: %s" % (user["userId"], user["nlpSession"]))
    return json_answer({"NLPSESSIONID": user["nlpSession"]})


@route("GET", r"/media/images/(.+)")
def wiki_image(request, path):
    """An image a wiki page shows (PNG, kept base64 in the data)."""
    image = WIKI["images"].get(path)
    if image is None:
        return text_answer("no image " + path, 404)
    return 200, "image/png", base64.b64decode(image), {}


@route("GET", NLP_V1 + r"/wiki/(\d+)")
def wiki_page(request, resource_id):
    """The wiki page of a resource, for a live NLP session: the summary, then one h2 per section."""
    if wiki_user("nlpSession", request.cookie("NLPSESSIONID")) is None:
        return text_answer("session expired", 401)
    resources = [r for r in WIKI["resources"] if str(r["resource_id"]) == resource_id]
    if not resources:
        return text_answer("no wiki page for resource " + resource_id, 404)
    page, esc = resources[0]["page"], wiki_html.escape
    parts = ['<html><head><title>%s</title></head><body><h1 id="firstHeading">%s</h1><div id="content">'
             % (esc(page["title"]), esc(page["title"])), page["summary"]]
    for section in page.get("sections", []):
        parts.append("<h2>%s</h2>%s" % (esc(section["heading"]), section.get("text", "")))
        if section.get("links"):
            parts.append("<ul>%s</ul>" % "".join('<li><a href="%s">%s</a></li>' % (esc(link["link"]), esc(link["description"]))
                                                for link in section["links"]))
    parts.append("</div></body></html>")
    return text_answer("".join(parts), content_type="text/html; charset=utf-8")



# ----------------------------------------------------------------------------------------------
# Demo videos: the video list and the YouTube Data API's video details
# ----------------------------------------------------------------------------------------------

@route("GET", "/downloads/ln-videos/LN_videos.json")
def ln_videos(request):
    """The demo video list by class and subject: ids and titles (durations live on YouTube)."""
    classes = []
    for video_class in DATA["videos"]["classList"]:
        subjects = [{"name": s["name"], "content": [{"id": v["id"], "title": v["title"]} for v in s["content"]]
                     if "content" in s else None}  # a subject may come without its content list
                    for s in video_class["videos"]]
        classes.append({"class": video_class["class"], "videos": subjects})
    return json_answer({"classList": classes})


@route("GET", "/youtube/v3/videos")
def youtube_videos(request):
    """YouTube Data API videos.list: snippet and contentDetails of the ids asked for that exist
    (a video without a duration in data.json counts as taken down); an API key is required."""
    if not request.params.get("key"):
        return json_answer({"error": {"code": 400, "message": "The request is missing a valid API key."}}, 400)
    ids = [i for i in request.params.get("id", "").split(",") if i]
    known = {v["id"]: v for c in DATA["videos"]["classList"] for s in c["videos"] for v in s.get("content", [])
             if v.get("duration")}
    items = [{"kind": "youtube#video", "id": i,
              "snippet": {"title": known[i]["title"]},
              "contentDetails": {"duration": known[i]["duration"]}} for i in ids if i in known]
    return json_answer({"kind": "youtube#videoListResponse", "items": items})



class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def handle_any(self):
        parsed = urllib.parse.urlsplit(self.path)
        query = {k: v[0] for k, v in urllib.parse.parse_qs(parsed.query, keep_blank_values=True).items()}
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8") if length else ""
        form = {}
        if "application/x-www-form-urlencoded" in (self.headers.get("Content-Type") or ""):
            form = {k: v[0] for k, v in urllib.parse.parse_qs(body, keep_blank_values=True).items()}
        request = Request(self.command, parsed.path, query, form, self.headers, body)
        request.lists = urllib.parse.parse_qs(parsed.query)  # every value of a repeated key
        answer = None
        for method, pattern, fn in ROUTES:
            match = pattern.match(parsed.path)
            if match and method in ("*", self.command):
                with LOCK:
                    answer = fn(request, *match.groups())
                break
        if answer is None:
            answer = text_answer("not found: " + parsed.path, 404)
        status, content_type, text, headers = answer
        data = text.encode("utf-8") if isinstance(text, str) else text
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        for key, value in headers.items():
            self.send_header(key, value)
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = handle_any

    def log_message(self, fmt, *args):
        log("%s %s" % (self.command, self.path))


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the app's servers")
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--host", default="127.0.0.1")
    args = parser.parse_args()
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    print("listening on %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
