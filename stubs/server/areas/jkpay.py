# Stand-in for the JK payment SDK's server (com.alvoria, unnamed.ApiClient/PayHttpClient): users and balances,
# SMS sign-in, merchant binding, cards, transactions, financing and bank cards (data/jkpay.json). Every reply is
# signed with this server's RSA key (made by ./run); payments, transfers and withdrawals are never done.
import base64
import copy
import json
import math
import random
import subprocess

from areas.account import check_code, issue_code
from core import data, page_rows, route

KEY = '/tmp/walker-server/jkpay_key.pem'
API = '/jkpay'
# 8x8 grey PNG: the shelf QR code.
PNG = base64.b64decode('iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC')


def jk():
    return data('jkpay')


def signed(reply):
    """The reply with "sign": SHA256withRSA over its other fields in key order as k=v joined by '&'
    (strings as they are, other values as JSON, nulls left out), as unnamed.SignVerifier checks it."""
    text = '&'.join('%s=%s' % (k, v if isinstance(v, str) else json.dumps(v, ensure_ascii=False))
                    for k, v in sorted(reply.items()) if k != 'sign' and v is not None)
    sig = subprocess.run(['openssl', 'dgst', '-sha256', '-sign', KEY], input=text.encode('utf-8'),
                         capture_output=True, check=True).stdout
    return dict(reply, sign=base64.b64encode(sig).decode())


def done(msg, **fields):
    return signed(dict(fields, code='10000', msg=msg))


def refused(code, msg, **fields):
    return signed(dict(fields, code=code, msg=msg))


def user(key, value):
    return next((u for u in jk()['users'] if value and u.get(key) == value), None)


def user_reply(u, msg):
    """A user as UserInfoBean / MerchUserInfoBean read it: payPwd "0" when none is set."""
    out = {k: u[k] for k in ('userId', 'phone', 'userName', 'idCardName', 'idCardNo', 'merUserId', 'businessName', 'businessOrgNo')}
    out['payPwd'] = '1' if u.get('payPassWord') else '0'
    return done(msg, **out)


def page(rows, current, size):
    """One page of a list reply: data is a JSON string of total, pages and records."""
    size = int(size or 10)
    body = {'total': len(rows), 'pages': math.ceil(len(rows) / size), 'records': page_rows(rows, current, size)}
    return signed({'status': 1, 'success': True, 'msg': '查询成功', 'data': json.dumps(body, ensure_ascii=False)})


def path(p):
    return route(API + p)


@path('/sms/send')
def send_sms(req):
    b = req.body
    # Sign-in codes go to the user's phone, merchant binding codes to the merchant's.
    u = user('userId', b.get('userId')) if b.get('msgType') == 'bangding' else user('phone', b.get('phone'))
    if u is None and b.get('msgType') != 'zhuce':
        return refused('20001', '用户不存在')
    issue_code(u['phone'] if u else b.get('phone'))
    return done('验证码已发送')


@path('/user/loginBySmsCode')
def login_sms(req):
    u = user('phone', req.body.get('phone'))
    if u is None or not check_code(u['phone'], req.body.get('code')):
        return refused('20002', '验证码错误')
    return user_reply(u, '登录成功')


@path('/user/loginByPassword')
def login_pwd(req):
    u = user('phone', req.body.get('phone'))
    if u is None or u['loginPwd'] != req.body.get('loginPwd'):
        return refused('20003', '手机号或密码错误')
    return user_reply(u, '登录成功')


@path('/user/register')
def register(req):
    b = req.body
    if user('phone', b.get('phone')):
        return refused('20004', '该手机号已注册')
    if not check_code(b.get('phone'), b.get('code')):
        return refused('20002', '验证码错误')
    u = dict(copy.deepcopy(jk()['users'][1]), userId='U%d' % (1000 + len(jk()['users']) + 1), phone=b['phone'],
             userName=b['phone'], idCardName='', idCardNo='', payPassWord='', useMoney='0.00', agentMoney='0.00',
             fixMoney='0.00', frozenMoney='0.00', loginPwd=b.get('loginPwd'))
    jk()['users'].append(u)
    return user_reply(u, '注册成功')


@path('/user/info')
def info(req):
    u = user('userId', req.body.get('userId'))
    return user_reply(u, '查询成功') if u else refused('20001', '用户不存在')


@path('/user/logout')
def logout(req):
    return done('已退出登录')


def change(req, field, old_field=None):
    """Sets a user's password (its MD5, as sent) from the request."""
    u = user('userId', req.body.get('userId'))
    if u is None:
        return refused('20001', '用户不存在')
    if old_field and u[field] != req.body.get(old_field):
        return refused('20005', '原密码错误')
    u[field] = req.body.get(field)
    return done('设置成功')


@path('/user/setPayPwd')
def set_pay_pwd(req):
    return change(req, 'payPassWord')


@path('/user/updatePayPwd')
def update_pay_pwd(req):
    return change(req, 'payPassWord', 'oldPayPassWord')


@path('/user/setLoginPwd')
def set_login_pwd(req):
    return change(req, 'loginPwd')


@path('/user/updateLoginPwd')
def update_login_pwd(req):
    return change(req, 'loginPwd', 'oldLoginPwd')


@path('/user/realName')
def real_name(req):
    u = user('userId', req.body.get('userId'))
    if u is None:
        return refused('20001', '用户不存在')
    u.update(idCardName=req.body.get('idCardName'), idCardNo=req.body.get('idCardNo'))
    return done('认证成功')


@path('/merchant/bind')
def bind_merchant(req):
    b = req.body
    u, m = user('userId', b.get('userId')), user('userId', b.get('merchantUserId'))
    if u is None or m is None or not m['businessOrgNo']:
        return refused('20006', '商户不存在')
    if not check_code(m['phone'], b.get('code')):
        return refused('20002', '验证码错误')
    u.update(merUserId=m['userId'], businessName=m['businessName'], businessOrgNo=m['businessOrgNo'])
    return user_reply(u, '绑定成功')


@path('/merchant/unbind')
def unbind_merchant(req):
    b = req.body
    u, m = user('userId', b.get('userId')), user('userId', b.get('merchantUserId'))
    if u is None or m is None or u['merUserId'] != m['userId']:
        return refused('20007', '未绑定该商户')
    if not check_code(m['phone'], b.get('code')):
        return refused('20002', '验证码错误')
    u.update(merUserId='', businessName='', businessOrgNo='')
    return user_reply(u, '解绑成功')


@path('/account/balance')
def balance(req):
    u = user('userId', req.body.get('userId'))
    if u is None:
        return refused('20001', '用户不存在')
    return done('查询成功', **{k: u[k] for k in ('useMoney', 'agentMoney', 'fixMoney', 'frozenMoney')})


def matches(row, b, owner_key, owner):
    return (row[owner_key] == owner and all(not b.get(k) or row[k] == b[k] for k in ('status', 'parentProductCode'))
            and (not b.get('startTime') or row['createTime'] >= b['startTime'])
            and (not b.get('endTime') or row['createTime'] <= b['endTime']))


@path('/account/transactions')
def transactions(req):
    b = req.body
    rows = [t for t in jk()['transactions'] if matches(t, b, 'userId', b.get('userId'))]
    n = int(b.get('pageNum') or 1)
    return done('查询成功', total=str(len(rows)), list=json.dumps(rows[(n - 1) * 10:n * 10], ensure_ascii=False))


@path('/merchant/transactions')
def merchant_transactions(req):
    b = req.body
    rows = [t for t in jk()['merchantTransactions'] if matches(t, b, 'merchantsId', b.get('merchantsId'))]
    sums = {}
    for t in rows:
        sums[t['orderPayProductParentName']] = sums.get(t['orderPayProductParentName'], 0) + float(t['money'])
    sum_list = [{'orderPayProductParentName': k, 'money': '%.2f' % v} for k, v in sums.items()]
    n = int(b.get('pageNum') or 1)
    return done('查询成功', total=str(len(rows)), list=json.dumps(rows[(n - 1) * 10:n * 10], ensure_ascii=False),
                sumList=json.dumps(sum_list, ensure_ascii=False))


@path('/coupon/usableList')
def usable_list(req):
    b = req.body
    rows = [c for c in jk()['coupons'] if c['userId'] == b.get('userId') and c['isUseAllMerchant'] == b.get('isUseAllMerchant')]
    return page(rows, b.get('current'), b.get('size'))


@path('/coupon/detail')
def coupon_detail(req):
    c = next((c for c in jk()['coupons'] if c['couponNo'] == req.body.get('couponNo')), None)
    if c is None:
        return refused('20008', '卡券不存在')
    return done('查询成功', data=json.dumps(c, ensure_ascii=False))


@path('/coupon/useRecords')
def use_records(req):
    b = req.body
    return page([u for u in jk()['couponUses'] if u['couponNo'] == b.get('couponNo')], b.get('current'), b.get('size'))


@path('/merchantCoupon/receiveds')
def receiveds(req):
    b = req.body
    rows = [r for r in jk()['receiveds'] if r['couponId'] == b.get('couponId') and r['merchantId'] == b.get('merchantId')]
    return page(rows, b.get('current'), b.get('size'))


@path('/merchantCoupon/getMerchantCouponQRcode')
def shelf_code(req):
    return PNG


@path('/financing/detail')
def financing(req):
    f = jk()['financing'].get(req.body.get('userId'))
    return done('查询成功', **f) if f else refused('20009', '未开通理财')


def pay_password_ok(b, key='userId'):
    u = user('userId', b.get(key))
    return u is not None and u.get('payPassWord') and u['payPassWord'] == b.get('payPassWord')


@path('/financing/transferIn')
def transfer_in(req):
    if not pay_password_ok(req.body):
        return refused('20010', '支付密码错误')
    return refused('20011', '转入未完成，请稍后再试')


@path('/financing/transferOut')
def transfer_out(req):
    if not pay_password_ok(req.body):
        return refused('20010', '支付密码错误')
    return refused('20011', '转出未完成，请稍后再试')


@path('/account/withdraw')
def withdraw(req):
    return refused('20011', '提现未完成，请稍后再试')


@path('/account/recharge')
def recharge(req):
    return done('下单成功', codeUrl='https://jkpay-api.payment.example/jkpay/unionpay/pay.html?orderNo=%s' % req.body.get('mOrderNo'))


@path('/pay/balance')
def pay_balance(req):
    # "9000": the balance payment was not made.
    b = req.body
    if not pay_password_ok(b, 'payUserId'):
        return refused('20010', '支付密码错误')
    return refused('9000', '支付未完成', mOrderNo=b.get('mOrderNo'))


@path('/pay/quick')
def pay_quick(req):
    # "20033": the card payment was not made.
    b = req.body
    return refused('20033', '支付未完成', mOrderNo=b.get('mOrderNo'), payMoney=b.get('rechargeAmt'))


@path('/bankCard/list')
def bank_cards(req):
    b = req.body
    rows = [{'bankCardNo': c['bankCardNo'], 'bankName': c['bankName']} for c in jk()['bankCards']
            if c['userId'] == b.get('userId') and (b.get('isKuaijie') != '1' or c['isKuaijie'] == '1')]
    return done('查询成功', bankCardList=json.dumps(rows, ensure_ascii=False) if rows else 'null')


@path('/bankCard/bind')
def bind_card(req):
    b = req.body
    jk()['bankCards'].append({'userId': b.get('userId'), 'bankCardNo': b.get('bankCardNo'), 'bankName': '银行卡',
                              'isKuaijie': b.get('isKuaijie') or '0'})
    return done('绑卡成功', bankCardNo=b.get('bankCardNo'))


@path('/order/place')
def place_order(req):
    tn = '%021d' % random.randrange(10 ** 21)
    return done('下单成功', appParameters=json.dumps({'appId': tn}))


@path('/order/query')
def query_order(req):
    return refused('20012', '订单未支付', orderId=req.body.get('orderId'), payStatus='0')
