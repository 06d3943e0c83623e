# Stand-in for the app's back ends: the route table, the reply envelope and the in-memory state.
import json
import math
import os
import re
import time
from decimal import ROUND_HALF_UP, Decimal

DATA_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')

# Header the app's HttpHeaderInterceptor sends the token in.
TOKEN_HEADER = 'token'

SUCC = 200
FAIL = 500
LOGIN_INVALID = 401

ROUTES = []  # (regex, handler, auth)
_data = {}   # data file name -> its contents, changed by writes
state = {}   # sms codes, sessions and uploaded files


def reset():
    _data.clear()
    state.clear()
    state.update(sms={}, tokens={}, uploads={})


reset()


def data(name):
    """Contents of data/<name>.json; changes to it last until reset."""
    if name not in _data:
        with open(os.path.join(DATA_DIR, name + '.json'), encoding='utf-8') as f:
            _data[name] = json.load(f)
    return _data[name]


def route(path, auth=False):
    """Registers a handler for a path; {name} segments come in req.params.
    auth: the app sends its token here, and a call without a valid one gets 401."""
    regex = re.compile('^' + re.sub(r'\\{(\w+)\\}', r'(?P<\1>[^/]+)', re.escape(path)) + '$')

    def register(fn):
        ROUTES.append((regex, fn, auth))
        return fn
    return register


def find(path):
    for regex, fn, auth in ROUTES:
        m = regex.match(path)
        if m:
            return fn, auth, m.groupdict()
    return None, False, {}


def ok(data=None, msg='success'):
    return {'code': SUCC, 'msg': msg, 'message': msg, 'data': data}


def fail(msg, code=FAIL):
    return {'code': code, 'msg': msg, 'message': msg, 'data': None}



def paging(rows, num, size, least=0):
    """HttpListBean / HttpPageBean envelope: page num of rows and the page count (at least `least`)."""
    size = int(size or 10)
    return {'code': SUCC, 'msg': 'success', 'message': 'success',
            'paging': {'list': page_rows(rows, num, size), 'totalPage': max(math.ceil(len(rows) / size), least)}}


def page_rows(rows, num, size):
    """Page num of rows; pages count from 1 and hold 10 rows unless size says."""
    num, size = int(num or 1), int(size or 10)
    return rows[(num - 1) * size:num * size]


def now():
    return time.strftime('%Y-%m-%d %H:%M:%S')


def dec(v):
    return Decimal(str(v if v not in (None, '') else 0))


def money(d):
    return str(Decimal(d).quantize(Decimal('0.01'), ROUND_HALF_UP))
