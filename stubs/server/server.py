# Stand-in for every host the app calls: HTTPS on 127.0.0.1:443 and HTTP on :80, one handler (run it via ./run).
import base64
import html
import importlib
import json
import mimetypes
import os
import pkgutil
import ssl
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

import core

OUT = '/tmp/walker-server'
IMAGE_EXT = ('.png', '.jpg', '.jpeg', '.gif', '.webp', '.bmp')
# 8x8 grey PNG for image URLs.
PNG = base64.b64decode('iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC')

# Each areas/*.py registers its routes with core.route.
import areas
for m in pkgutil.iter_modules(areas.__path__):
    importlib.import_module('areas.' + m.name)


def first_values(qs):
    return {k: v[0] for k, v in parse_qs(qs, keep_blank_values=True).items()}


class Request:
    def __init__(self, handler, body):
        url = urlsplit(handler.path)
        self.method = handler.command
        self.host = (handler.headers.get('Host') or '').split(':')[0]
        self.path = url.path
        self.query = first_values(url.query)
        self.headers = handler.headers
        self.raw = body
        try:
            self.body = json.loads(body) if body else {}
        except ValueError:
            self.body = first_values(body.decode('utf-8', 'replace'))
        self.token = handler.headers.get(core.TOKEN_HEADER) or ''
        # Phone of the logged-in user, or None.
        self.phone = core.state['tokens'].get(self.token)
        self.params = {}


def admin(req):
    """Paths for tests: /__stub/sms?phone=, /__stub/set {file,key,value}, /__stub/reset."""
    if req.path == '/__stub/sms':
        return {'phone': req.query.get('phone'), 'code': core.state['sms'].get(req.query.get('phone'))}
    if req.path == '/__stub/set':
        core.data(req.body['file'])[req.body['key']] = req.body['value']
        return {'file': req.body['file'], 'key': req.body['key'], 'value': req.body['value']}
    if req.path == '/__stub/reset':
        core.reset()
        return {}
    return None


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def handle_any(self):
        length = int(self.headers.get('Content-Length') or 0)
        req = Request(self, self.rfile.read(length) if length else b'')
        if req.path.startswith('/__stub/'):
            reply = admin(req)
            return self.send(200 if reply is not None else 404, reply)
        if req.method == 'GET' and req.path.lower().endswith(IMAGE_EXT):
            # An uploaded file, or else the grey PNG.
            upload = core.state['uploads'].get(req.path)
            return self.send(200, upload, mimetypes.guess_type(req.path)[0]) if upload else self.send(200, PNG, 'image/png')
        fn, auth, req.params = core.find(req.path)
        if fn is None and req.method == 'GET' and req.path.endswith('.html'):
            return self.send_page(core.data('pages').get(req.path, req.path.rsplit('/', 1)[-1]), req.query)
        if fn is None:
            self.log_message('UNHANDLED %s %s%s', req.method, req.host, req.path)
            return self.send(404, core.fail('接口不存在', 404))
        if auth and req.phone is None:
            return self.send(200, core.fail('登录失效，请重新登录', core.LOGIN_INVALID))
        reply = fn(req)
        # A handler that returns text returns a web page, one that returns bytes a PNG.
        if isinstance(reply, str):
            return self.send(200, reply.encode('utf-8'), 'text/html;charset=UTF-8')
        if isinstance(reply, bytes):
            return self.send(200, reply, 'image/png')
        self.send(200, reply)

    def send_page(self, title, query):
        """A small page for a static .html path: its title, and the query it was opened with."""
        items = ''.join('<li>%s: %s</li>' % (html.escape(k), html.escape(v)) for k, v in sorted(query.items()) if k != 'token')
        page = ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head><body><h1>%s</h1><ul>%s</ul></body></html>'
                % (html.escape(title), html.escape(title), items))
        self.send(200, page.encode('utf-8'), 'text/html;charset=UTF-8')

    do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = handle_any

    def send(self, status, reply, content_type='application/json;charset=UTF-8'):
        body = reply if isinstance(reply, bytes) else json.dumps(reply, ensure_ascii=False).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        sys.stderr.write('%s %s\n' % (self.headers.get('Host') if self.headers else '-', fmt % args))


def serve(port, tls):
    httpd = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    httpd.daemon_threads = True
    if tls:
        ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        ctx.load_cert_chain(os.path.join(OUT, 'cert.pem'), os.path.join(OUT, 'key.pem'))
        # Handshake in the request thread, so one slow client doesn't hold the others.
        httpd.socket = ctx.wrap_socket(httpd.socket, server_side=True, do_handshake_on_connect=False)
    return httpd


if __name__ == '__main__':
    servers = [serve(80, False), serve(443, True)]
    threading.Thread(target=servers[0].serve_forever, daemon=True).start()
    print('listening on 127.0.0.1:80 and :443', flush=True)
    servers[1].serve_forever()
