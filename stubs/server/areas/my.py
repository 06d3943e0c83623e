# Stand-in for the account area: registration, station binding, profile, Mine tab, pay password, gift cards,
# orders, welfare, settings (data/my.json; members and gift cards are gas.json's, users users.json's).
import copy
import math
import time

from areas.account import check_code, user, user_by, user_info
from core import data, fail, now, ok, page_rows, paging, route

NO_DATA = 1008


def my():
    return data('my')


def members():
    return data('gas')['members']


def page(rows, num, size, empty_code=None):
    """One page of rows as HttpListBean reads it; an empty first page is empty_code when given."""
    if not rows and empty_code:
        return fail('暂无数据', empty_code)
    return paging(rows, num, size, 1)


@route('/ucenter/user/register')
def register(req):
    b = req.body
    phone = b.get('phoneNum')
    if user(phone):
        return fail('该手机号已注册')
    if not check_code(phone, b.get('smsCode')):
        return fail('验证码错误')
    users = data('users')['users']
    n = str(len(users) + 1)
    u = dict(copy.deepcopy(data('users')['newUser']), phoneNum=phone, userId=n, id=n, userName=phone,
             passWord=b.get('passWord'), carNo=b.get('carNo'))
    users.append(u)
    return ok(user_info(u, ''))


@route('/ucenter/user/reset-password')
def reset_password(req):
    b = req.body
    u = user(b.get('phoneNumber'))
    if u is None:
        return fail('该手机号未注册')
    if not check_code(b.get('phoneNumber'), b.get('msToken')):
        return fail('验证码错误')
    u['passWord'] = b.get('password')
    return ok('修改成功')


def stations():
    return data('home')['stations']


def distance(st, lat, lng):
    return math.hypot(st['lat'] - float(lat or 0), st['lng'] - float(lng or 0))


@route('/toyou/tuyou-erp/walker-station/stations', auth=True)
def nearby_stations(req):
    rows = sorted(stations().values(), key=lambda st: distance(st, req.body.get('lat'), req.body.get('lng')))
    return page([{k: st[k] for k in ('stationId', 'stationName', 'address')} for st in rows],
                req.query.get('currentPage'), req.query.get('pageSize'), 4004)


@route('/ucenter/user/bind-station', auth=True)
def bind_station(req):
    u = user_by('userId', req.body.get('userId'))
    st = stations().get(str(req.body.get('stationId')))
    if u is None or st is None:
        return fail('绑定失败')
    if u.get('carNo') and any(o is not u and o.get('carNo') == u['carNo'] and o.get('bindStationStatus') == '1'
                              for o in data('users')['users']):
        return fail('车牌号已经使用过，请修改车牌号', NO_DATA)
    tid = u.get('tuyouUserId') or 'T' + u['userId']
    u.update(tuyouUserId=tid, enterpriseId=st['enterpriseId'], stationId=st['stationId'], stationName=st['stationName'],
             bindStationStatus='1')
    members().setdefault(tid, dict(copy.deepcopy(my()['newMember']), carNo=u.get('carNo', ''), createdTime=now()))
    return ok(user_info(u, req.token))


@route('/ucenter/user/modify-user', auth=True)
def modify_user(req):
    u = user_by('userId', req.body.get('userId'))
    if u is None:
        return fail('用户不存在')
    u.update({k: v for k, v in req.body.items() if k != 'userId' and v is not None})
    return ok('修改成功')


@route('/ucenter/user/cancel/{userId}', auth=True)
def cancel_user(req):
    u = user_by('userId', req.params['userId'])
    if u is None:
        return fail('用户不存在')
    # The phone no longer signs in; the record stays so that user ids remain unique.
    u['phoneNum'] = 'cancelled:' + u['phoneNum']
    return ok('注销成功')


@route('/app/api/mobileuser/queryMobileUserByUserId', auth=True)
def user_by_phone(req):
    u = user(req.body.get('phoneNumber'))
    return ok(user_info(u, req.token)) if u else fail('用户不存在')


def prizes(tid):
    return [p for p in my()['prizes'] if p['userId'] == tid]


@route('/toyou/tuyou-sale/prizePool/hasGradePrize/{userId}', auth=True)
def has_grade_prize(req):
    waiting = [p for p in prizes(req.params['userId']) if p['receiveStatus'] == 0]
    first = lambda t: next((p['partakeId'] for p in waiting if p['partakeType'] == t), None)
    return ok({'monthlyPartakeId': first(1), 'upgradePartakeId': first(2)})


@route('/toyou/tuyou-sale/prizePool/gradePrize/{userId}/{partakeId}', auth=True)
def grade_prize(req):
    p = next((p for p in prizes(req.params['userId']) if p['partakeId'] == req.params['partakeId']), None)
    return ok({k: v for k, v in p.items() if k not in ('userId', 'partakeId')}) if p else fail('福利不存在')


@route('/toyou/tuyou-sale/prizePool/receiveGradePrize', auth=True)
def receive_grade_prize(req):
    p = next((p for p in prizes(str(req.body.get('userId'))) if p['partakeId'] == req.body.get('partakeId')), None)
    if p is None or p['receiveStatus'] != 0:
        return fail('福利已领取或已失效')
    p['receiveStatus'] = 1
    return ok('领取成功')


@route('/toyou/tuyou-crm/userCommon/set/password', auth=True)
def set_pay_password(req):
    b = req.body
    u, m = user_by('tuyouUserId', b.get('userId')), members().get(str(b.get('userId')))
    if u is None or m is None:
        return fail('会员不存在')
    if b.get('type') == 2:
        if str(b.get('oldPassword')).lower() != m['payPassword']:
            return fail('原支付密码错误')
    elif not check_code(u['phoneNum'], b.get('authCode')):
        return fail('验证码错误')
    m.update(payPassword=str(b.get('newPassword')).lower(), hasPassword=1)
    return ok('设置成功')


@route('/toyou/tuyou-crm/userCommon/passWordAuth/{userId}/{status}', auth=True)
def pay_password_check(req):
    m = members().get(req.params['userId'])
    if m is None:
        return fail('会员不存在')
    m['hasCheckPassword'] = 1 if req.params['status'] == '1' else 0
    return ok('')


@route('/vendor/vendor-crm/userCommon/cardNo/check', auth=True)
def verify_pay_password(req):
    m = members().get(str(req.body.get('userId')))
    if m is None or not m['payPassword'] or str(req.body.get('password')).lower() != m['payPassword']:
        return fail('支付密码错误')
    return ok('')


def user_configs(tid):
    return my()['userConfigs'].setdefault(str(tid), {})


@route('/toyou/tuyou-crm/user/new/findUserConfigInfo/{userId}/{configNo}', auth=True)
def user_config(req):
    on = user_configs(req.params['userId']).get(req.params['configNo']) == 1
    return ok('1') if on else fail('未开启')


@route('/toyou/tuyou-crm/user/new/updateUserConfig', auth=True)
def update_user_config(req):
    user_configs(req.body.get('userId'))[req.body.get('configNo')] = int(req.body.get('configStatus'))
    return ok('')


@route('/toyou/tuyou-crm/user/new/updateUserCarNo/{userId}', auth=True)
def update_car_no(req):
    u = user_by('tuyouUserId', req.params['userId'])
    if u is None:
        return fail('用户不存在')
    u['carNo'] = req.body.get('carNo')
    members()[u['tuyouUserId']]['carNo'] = u['carNo']
    return ok('')


def gift_cards(tid):
    return data('gas')['giftCards'].setdefault(str(tid), [])


@route('/toyou/tuyou-crm/userCommon/bounding/giftCard', auth=True)
def bind_gift_card(req):
    card = my()['giftCardKeys'].pop(req.body.get('secretKey'), None)
    if card is None:
        return fail('礼品卡密钥无效')
    gift_cards(req.body.get('userId')).append(card)
    return ok('')


@route('/toyou/tuyou-crm/userCommon/giftCard/record', auth=True)
def gift_card_list(req):
    usable = req.body.get('status') == 1
    rows = [{k: v for k, v in c.items() if k != 'productTypeIds'} for c in gift_cards(req.body.get('userId'))
            if (c['balance'] > 0) == usable]
    return page(rows, req.query.get('pageNum'), req.query.get('pageSize'))


@route('/toyou/tuyou-order/walker-order/card-flowmeter/{cardNum}', auth=True)
def gift_card_records(req):
    return ok(my()['cardRecords'].get(req.params['cardNum'], []))


@route('/toyou/tuyou-sale/incentive-fund/findUserStations', auth=True)
def incentive_balance(req):
    m = members().get(str(req.body.get('userId')))
    return ok({'incentiveFund': m['incentiveFund']}) if m else fail('会员不存在')


@route('/toyou/tuyou-order/api/v1/userFlowmeter/list-incentiveFund', auth=True)
def incentive_records(req):
    return page(my()['incentiveRecords'].get(str(req.body.get('userId')), []),
                req.query.get('pageNum'), req.query.get('pageSize'), NO_DATA)


@route('/toyou/tuyou-sale/incentive-fund/freeMoney/judgeExistRule/{enterpriseId}/{stationId}', auth=True)
def incentive_rules(req):
    return ok([])


@route('/toyou/tuyou-order/common/user-recharge-history/list', auth=True)
def recharge_orders(req):
    # home.json's paid recharges, newest first, with the balance after each.
    rows = [dict(o, stationName=stations()[o['stationId']]['stationName'], balance='%.2f' % sum(
        float(o[k]) for k in ('beforeRecharge', 'rechargeAmount', 'giveAmount', 'incentiveFund')))
        for o in data('home')['rechargeOrders'] if o['userId'] == str(req.body.get('userId')) and o['status'] == 1]
    return page(rows[::-1], req.query.get('currentPageNum'), req.query.get('pageSize'), NO_DATA)


@route('/toyou/tuyou-sale/integral-convert/page', auth=True)
def mall_orders(req):
    rows = [o for o in my()['mallOrders'].get(str(req.body.get('userId')), [])
            if o['convertSource'] == req.body.get('convertSource')]
    return page(rows, req.query.get('currentPageNum'), req.query.get('pageSize'))


def oil_orders(tid):
    paid = [{'orderNo': o['orderNo'], 'stationName': o['stationName'], 'batchNo': o['batchNo'],
             'productTypeName': o['productTypeName'], 'saleNum': o['saleNum'], 'orderAmount': '%.2f' % o['orderAmount'],
             'createdTime': o['payTime']} for o in data('gas')['orders'].values()
            if o.get('tuyouUserId') == tid and o['orderStatus'] == 1]
    return paid[::-1]


@route('/toyou/tuyou-order/api/v2/common/getOilOrderList', auth=True)
def oil_order_list(req):
    return page(oil_orders(str(req.body.get('userId'))), req.query.get('currentPageNum'), req.query.get('pageSize'), NO_DATA)


@route('/toyou/tuyou-order/api/v2/common/oilOrderSummary', auth=True)
def oil_order_summary(req):
    rows = oil_orders(str(req.body.get('userId')))
    return ok({'allOrderAmount': '%.2f' % sum(float(o['orderAmount']) for o in rows), 'allCount': str(len(rows))})


def me(req):
    return user(req.phone)


@route('/carclub/bbs/api/integral/integralDetail', auth=True)
def points(req):
    tid = me(req).get('tuyouUserId', '')
    rows = page_rows(my()['points'].get(tid, []), req.body.get('mPageNum'), req.body.get('mPageSize') or 20)
    return ok({'total': members().get(tid, {}).get('integralNum', 0), 'list': rows})


@route('/carclub/bbs/api/user/myArticle', auth=True)
def my_articles(req):
    b = req.body
    return ok({'list': page_rows(my()['myArticles'].get(str(b.get('userId')), []), b.get('pageNum'), b.get('pageSize'))})


@route('/carclub/bbs/api/article/deleteArticle', auth=True)
def delete_articles(req):
    ids = str(req.body.get('id')).split(',')
    for rows in my()['myArticles'].values():
        rows[:] = [a for a in rows if str(a['id']) not in ids]
    return ok('删除成功')


@route('/carclub/bbs/api/picture/upload', auth=True)
def upload_pictures(req):
    out = []
    for _ in range(max(1, req.raw.count(b'filename='))):
        my()['pictures'] += 1
        n = my()['pictures']
        out.append({'id': n, 'fileName': 'p%d.jpg' % n, 'picHttpUrl': 'https://files.example/pictures/p%d.jpg' % n,
                    'type': req.query.get('type')})
    return ok(out)


@route('/carclub/bbs/api/feedback/add', auth=True)
def feedback(req):
    if not req.body.get('content'):
        return fail('请输入反馈内容')
    my()['feedbacks'].append(dict(req.body, createdTime=time.strftime('%Y-%m-%d %H:%M:%S')))
    return ok('')


def account_binds(req):
    return my()['accountBinds'].setdefault(me(req)['userId'], [])


@route('/app/api/third/login/accountBinds', auth=True)
def third_binds(req):
    return ok({'accountBinds': account_binds(req)})


@route('/app/api/third/login/bind', auth=True)
def third_bind(req):
    rows = account_binds(req)
    rows.append({'id': max([r['id'] for r in rows] + [0]) + 1, 'type': req.body.get('type'),
                 'typeName': '', 'nickName': req.body.get('nickName')})
    return ok('')


@route('/app/api/third/login/cancelAccountBind', auth=True)
def third_unbind(req):
    rows = account_binds(req)
    rows[:] = [r for r in rows if r['id'] != req.body.get('id')]
    return ok('')


def closed_notices(req):
    return my()['closedNotices'].setdefault(str(req.body.get('phoneNumber')), [])


@route('/toyou/tuyou-sms/ym/black/black-set', auth=True)
def notice_black_list(req):
    return ok([{'msgType': t} for t in closed_notices(req)])


@route('/toyou/tuyou-sms/ym/black/close', auth=True)
def notice_close(req):
    if req.body.get('msgType') not in closed_notices(req):
        closed_notices(req).append(req.body.get('msgType'))
    return ok('已关闭')


@route('/toyou/tuyou-sms/ym/black/open', auth=True)
def notice_open(req):
    if req.body.get('msgType') in closed_notices(req):
        closed_notices(req).remove(req.body.get('msgType'))
    return ok('已开启')
