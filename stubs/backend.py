#!/usr/bin/env python3
"""Stand-in for the conference backend: serves what RpcApi and UserApi call, from backend.json and the
user's state. Usage: backend.py [port [JSON whose keys replace backend.json's]]; prints "ready" once up."""
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer

data = json.load(open(os.path.join(os.path.dirname(__file__), "backend.json")))
data.update(json.loads(sys.argv[2]) if len(sys.argv) > 2 else {})
user = {"signedIn": True, "verified": data["profile"]["verified"]}


class Backend(BaseHTTPRequestHandler):
    def reply(self, body, code=200):
        raw = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def do_GET(self):
        path = self.path.strip("/").split("/")
        if path == ["verify", data["verificationToken"]]:  # the link in the verification e-mail
            user["verified"] = "VERIFIED"
            self.reply({})
        elif path == ["me"]:
            self.reply(dict(data["profile"], verified=user["verified"]), 200 if user["signedIn"] else 401)
        elif path[0] == "sessions":  # sessions/<id>/polls
            self.reply({"items": [poll for poll in data["polls"] if poll["sessionId"] == path[1]]})
        elif path[0] in ("config", "hub-settings"):
            self.reply(data[path[0]])
        else:
            self.reply({}, 404)

    def do_POST(self):
        if self.path == "/logout":
            user["signedIn"] = False
        self.reply({}, 200 if self.path == "/logout" else 404)

server = HTTPServer(("localhost", int(sys.argv[1]) if len(sys.argv) > 1 else 8731), Backend)
print("ready", flush=True)
server.serve_forever()
