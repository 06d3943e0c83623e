# Stand-in for the user centre: SMS codes and login (data/users.json).
import copy
import random
import secrets
import sys

from core import data, fail, ok, route, state


def user(phone):
    return next((u for u in data('users')['users'] if u['phoneNum'] == phone), None)


def user_by(key, value):
    return next((u for u in data('users')['users'] if str(u.get(key)) == str(value)), None)


def user_info(u, token):
    """A user as GetUserInfoBean reads it, without the password."""
    out = {k: v for k, v in u.items() if k != 'passWord'}
    out['token'] = token
    return out


def issue_code(phone):
    # The code goes to the log and to GET /__stub/sms, never to the app.
    state['sms'][phone] = '%06d' % random.randrange(10 ** 6)
    print('SMS code for %s: %s' % (phone, state['sms'][phone]), file=sys.stderr, flush=True)
    return ok()


def check_code(phone, code):
    """Whether code is the one issued to phone; a right code is used up."""
    if not phone or state['sms'].get(phone) != code:
        return False
    del state['sms'][phone]
    return True


@route('/ucenter/sms/walker/send/{phone}')
def send_code(req):
    return issue_code(req.params['phone'])


@route('/toyou/tuyou-sms/sms/send-verify')
def send_verify(req):
    return issue_code(req.body.get('phoneNumber'))


@route('/ucenter/user/login')
def login(req):
    phone, u = req.body.get('phoneNum'), user(req.body.get('phoneNum'))
    if str(req.body.get('loginType')) == '1':
        # passWord is the MD5 the app sends.
        if u is None or (u.get('passWord') or '').lower() != str(req.body.get('passWord')).lower():
            return fail('账号或密码错误')
    else:
        if not check_code(phone, req.body.get('smsCode')):
            return fail('验证码错误')
        if u is None:
            users = data('users')['users']
            n = str(len(users) + 1)
            u = dict(copy.deepcopy(data('users')['newUser']), phoneNum=phone, userId=n, id=n)
            users.append(u)
    token = secrets.token_hex(16)
    state['tokens'][token] = phone
    return ok(user_info(u, token))
