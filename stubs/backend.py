#!/usr/bin/env python3
"""Stand-in for the conference backend. Usage: backend.py port JSON (keys replacing backend.json's)."""
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer

data = json.load(open(os.path.join(os.path.dirname(__file__), "backend.json")))
data.update(json.loads(sys.argv[2]))


class Backend(BaseHTTPRequestHandler):
    def reply(self, body, code=200):
        self.send_response(code)
        self.end_headers()
        self.wfile.write(json.dumps(body).encode())

    def do_GET(self):
        path = self.path.strip("/").split("/")
        if path[0] == "verify":  # the link in the verification e-mail
            data["me"]["verified"] = "VERIFIED"
            self.reply({})
        elif path[0] == "sessions":  # sessions/<id>/polls
            self.reply({"items": data["polls"].get(path[1], [])})
        else:  # me (401 once signed out), config, hub-settings
            self.reply(data.get(path[0]), 200 if path[0] in data else 401)

    def do_POST(self):  # logout
        data.pop("me", None)
        self.reply({})


server = HTTPServer(("localhost", int(sys.argv[1])), Backend)
print("ready", flush=True)
server.serve_forever()
