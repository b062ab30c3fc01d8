#!/usr/bin/env python3
"""Stand-in for the conference backend: serves what RpcApi and UserApi call, from backend.json and the
user's state. Usage: backend.py [port [JSON whose keys replace backend.json's]]; prints "ready" once up."""
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer

data = json.load(open(os.path.join(os.path.dirname(__file__), "backend.json")))
data.update(json.loads(sys.argv[2]) if len(sys.argv) > 2 else {})
user = {"signedIn": True}


class Backend(BaseHTTPRequestHandler):
    def reply(self, body, code=200):
        self.send_response(code)
        self.end_headers()
        self.wfile.write(json.dumps(body).encode())

    def do_GET(self):
        path = self.path.strip("/").split("/")
        if path == ["verify", data["verificationToken"]]:  # the link in the verification e-mail
            data["me"]["verified"] = "VERIFIED"
            self.reply({})
        elif path[0] == "sessions":  # sessions/<id>/polls
            self.reply({"items": data["polls"].get(path[1], [])})
        elif path[0] in ("me", "config", "hub-settings"):
            self.reply(data[path[0]], 401 if path[0] == "me" and not user["signedIn"] else 200)
        else:
            self.reply({}, 404)

    def do_POST(self):
        if self.path == "/logout":
            user["signedIn"] = False
        self.reply({}, 200 if self.path == "/logout" else 404)


server = HTTPServer(("localhost", int(sys.argv[1]) if len(sys.argv) > 1 else 8731), Backend)
print("ready", flush=True)
server.serve_forever()
