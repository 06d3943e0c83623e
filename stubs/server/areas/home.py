# Stand-in for the home tab: dashboard, stations, messages, fuel-card recharge, calculator, car
# certification, real-name check, coupons, activity lists and station articles (data/home.json).
import hashlib
import math
import os
import time
from decimal import ROUND_HALF_UP, Decimal
from email import policy
from email.parser import BytesParser

from areas.account import user_by
from core import dec, data, fail, money, now, ok, paging, route, state

NO_DATA = 4004


def home():
    return data('home')


def gas():
    return data('gas')


def station(sid):
    return home()['stations'].get(str(sid))


def station_info(st):
    return {k: v for k, v in st.items() if k not in ('auth', 'recommendActivity', 'wordActivity', 'hasApplets')}


def listing(items, page, size):
    """HttpListBean / HttpPageBean envelope: one page of items and the page count."""
    return paging(items, max(int(page or 1), 1), max(int(size or 10), 1), 1)


def km(lat1, lng1, lat2, lng2):
    p1, p2, dp, dl = map(math.radians, (lat1, lat2, lat2 - lat1, lng2 - lng1))
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 6371 * 2 * math.asin(math.sqrt(a))


# --- dashboard ---

@route('/app/api/configmanage/queryconfigManageByColumn')
def banners(req):
    items = home()['banners'].get(str(req.body.get('columns')), [])
    return ok(items) if items else fail('暂无轮播图', NO_DATA)


@route('/ucenter/advert/app/info', auth=True)
def advert(req):
    ad = home()['adverts'].get(str(req.body.get('stationId')))
    return ok(ad) if ad else fail('暂无广告', NO_DATA)


@route('/toyou/tuyou-sale/activity/hasRecommendActivity', auth=True)
def recommend_activity(req):
    st = station(req.body.get('stationId'))
    return ok('1') if st and st['recommendActivity'] else fail('暂无推荐活动', NO_DATA)


@route('/toyou/tuyou-sale/activity/userFirstChargeActivity', auth=True)
def first_charge(req):
    # Offered until the member has a paid recharge.
    paid = any(o['userId'] == str(req.body.get('userId')) and o['status'] == 1 for o in home()['rechargeOrders'])
    return fail('暂无首充活动', NO_DATA) if paid else ok({'activityId': '31'})


@route('/toyou/tuyou-erp/stations/has-applet-station/{stationId}', auth=True)
def has_applets(req):
    st = station(req.params['stationId'])
    return ok('1') if st and st['hasApplets'] else fail('未开通小程序', NO_DATA)


def credit_recharges(uid, m):
    """Adds each paid recharge of the member not yet counted to the balance, as recharge_info reports it."""
    for o in home()['rechargeOrders']:
        if o['userId'] == uid and o['status'] == 1 and not o.get('credited'):
            m['amount'] = money(dec(m['amount']) + dec(o['rechargeAmount']) + dec(o['giveAmount']) + dec(o['incentiveFund']))
            o['credited'] = True


@route('/toyou/tuyou-crm/userCommon/userDetail', auth=True)
def user_detail(req):
    uid = str(req.body.get('userId'))
    u, m = user_by('tuyouUserId', uid), gas()['members'].get(uid)
    if u is None or m is None:
        return fail('会员不存在')
    credit_recharges(uid, m)
    cert = home()['certExamines'].get(uid)
    return ok({'amount': m['amount'], 'integralNum': str(m['integralNum']), 'incentiveFund': m['incentiveFund'],
               'phoneNumber': u['phoneNum'], 'userName': u['nickName'], 'carNo': m.get('carNo', ''),
               'gradeConfigId': m['gradeConfigId'], 'gradeConfigName': m['gradeConfigName'], 'gradeType': m['gradeType'],
               'createdTime': m['createdTime'], 'hasPassword': m['hasPassword'], 'hasCheckPassword': m['hasCheckPassword'],
               'goods': m['goods'], 'washCoupon': m['washCoupon'],
               'couponNum': len(gas()['coupons'].get(uid, [])), 'hasCertified': int(bool(cert and cert['certifiedStatus'] == 3)),
               'certifiedConfigId': cert['certifiedConfigId'] if cert else '', 'certifiedName': cert['certifiedName'] if cert else ''})


@route('/toyou/tuyou-sale/activity/userAttend', auth=True)
def user_attend(req):
    return ok(home()['userAttend'].get(str(req.body.get('userId')), []))


@route('/toyou/tuyou-sale/product-type/discount-list/{userId}/{stationId}', auth=True)
def oil_prices(req):
    st, seen, out = gas()['stations'].get(req.params['stationId']), set(), []
    for g in (st or {}).get('guns', []):
        if g['productTypeId'] not in seen:
            seen.add(g['productTypeId'])
            out.append({'productTypeName': g['productTypeName'], 'price': g['price'], 'discount': g['discount']})
    return ok(out)


@route('/carclub/bbs/api/article/getArticleStationInfo')
def station_article(req):
    a = next((a for a in home()['articles'] if a['stationId'] == str(req.body.get('stationId'))), None)
    return ok(a) if a else fail('暂无资讯', NO_DATA)


@route('/carclub/bbs/api/article/getArticleStationInfoList')
def station_articles(req):
    return ok([a for a in home()['articles'] if a['stationId'] == str(req.body.get('stationId'))])


@route('/carclub/bbs/api/article/getFrontDetail/{id}')
def article_page(req):
    a = next((a for a in home()['articles'] if a['id'] == req.params['id']), None)
    if a is None:
        return '<!DOCTYPE html><html><head><meta charset="utf-8"><title>文章不存在</title></head><body></body></html>'
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head><body><h1>%s</h1><p>%s · %s</p><p>%s</p></body></html>'
            % (a['title'], a['title'], a['stationName'], a['createDate'], a['content']))


@route('/vendor/vendor-sale/wordActivityApp/hasWordActivity', auth=True)
def word_activity(req):
    st = station(req.body.get('stationId'))
    return ok('1') if st and st['wordActivity'] else fail('暂无集字活动', NO_DATA)


@route('/vendor/vendor-erp/stations/find/{stationId}/auth', auth=True)
def station_auth(req):
    st = station(req.params['stationId'])
    return ok([dict(a, stationId=req.params['stationId']) for a in st['auth']] if st else [])


@route('/vendor/vendor-sale/activity/exist/birthDay/message', auth=True)
def birthday(req):
    b = home()['birthdays'].get(str(req.body.get('userId')))
    return ok(b) if b else fail('暂无生日福利', NO_DATA)


@route('/toyou/tuyou-erp/enterprises/getAdvertisingConfigInfo', auth=True)
def ad_config(req):
    return ok(',0,')


@route('/app/knight/card/getJumpUrl/{userId}/{business}', auth=True)
def jump_url(req):
    url = home()['jumpUrls'].get(req.params['business'])
    return ok({'jumpUrl': url}) if url else fail('暂未开通')


# --- stations and cities ---

@route('/vendor/vendor-erp/walker-station/{stationId}/info', auth=True)
def station_detail(req):
    st = station(req.params['stationId'])
    return ok(station_info(st)) if st else fail('站点不存在')


@route('/vendor/vendor-erp/walker-station/switch-stations', auth=True)
def switch_stations(req):
    b = req.body
    out = []
    for st in home()['stations'].values():
        if st['enterpriseId'] != str(b.get('enterpriseId')):
            continue
        item = dict(station_info(st), distance='')
        if b.get('lat') and b.get('lng'):
            item['distance'] = '%.1f' % km(float(b['lat']), float(b['lng']), st['lat'], st['lng'])
        out.append(item)
    out.sort(key=lambda s: float(s['distance'] or 0))
    return listing(out, req.query.get('currentPage'), req.query.get('pageSize'))


@route('/carclub/bbs/api/index/citys')
def cities(req):
    groups = {}
    for c in home()['cities']:
        groups.setdefault(c['tag'], []).append(c)
    return ok({'allCitys': [{'name': t, 'citys': groups[t]} for t in sorted(groups)]})


# --- messages ---

def messages(uid):
    return home()['messages'].get(str(uid), [])


def same_type(m, t):
    return m['msgType'] == int(t) or {m['msgType'], int(t)} == {1, 4}


@route('/app/api/msg/getPushNums/{userId}', auth=True)
def message_counts(req):
    unread = [m for m in messages(req.params['userId']) if not m['isOpen']]
    return ok({'push': sum(m['msgType'] in (1, 4) for m in unread), 'notic': sum(m['msgType'] == 2 for m in unread),
               'activity': sum(m['msgType'] == 3 for m in unread)})


@route('/app/api/msg/getMsgList/{userId}', auth=True)
def message_list(req):
    q = req.query
    items = [m for m in messages(req.params['userId']) if same_type(m, q.get('msgType', 0))]
    page, size = int(q.get('currentPage') or 0), int(q.get('mPageSize') or 10)
    return ok(items[page * size:(page + 1) * size])


@route('/app/api/msg/read/{messageType}/{id}/{userId}', auth=True)
def message_read(req):
    p = req.params
    for m in messages(p['userId']):
        if same_type(m, p['messageType']) and p['id'] in ('0', str(m['id'])):
            m['isOpen'] = True
    return ok('')


# --- fuel-card recharge ---

@route('/vendor/vendor-erp/recharge-strategy/station/rechargeStrategyWork/{stationId}/count', auth=True)
def strategy_count(req):
    return ok(len(home()['rechargeStrategies'].get(req.params['stationId'], [])))


@route('/vendor/vendor-erp/recharge-strategy/rechargeStrategyWork/{enterpriseId}/{stationId}', auth=True)
def strategies(req):
    items = home()['rechargeStrategies'].get(req.params['stationId'], [])
    return ok(items) if items else fail('油站暂未配置充值策略', NO_DATA)


@route('/toyou/tuyou-sale/incentive-fund/condition', auth=True)
def incentive_condition(req):
    return ok(home()['incentive'])


@route('/toyou/tuyou-sale/incentive-fund/use', auth=True)
def incentive_use(req):
    inc = home()['incentive']
    if dec(req.body.get('rechargeAmount')) < dec(inc['amount']):
        return fail('未满足激励金使用条件', NO_DATA)
    return ok({'incentiveFund': inc['incentiveFund'], 'amount': str(req.body.get('rechargeAmount'))})


def strategy_give(strategy_id, amount):
    """The bonus the strategy gives for an amount: the first tier that holds it, as the app previews it."""
    for items in home()['rechargeStrategies'].values():
        for s in items:
            if s['id'] != strategy_id:
                continue
            for g in s['rechargeGives']:
                if dec(g['rechargeAmountMin']) <= amount <= dec(g['rechargeAmountMax']):
                    return amount * dec(g['givePercent']) / 100 if s['rechargeWay'] == 1 else dec(g['givePercent'])
    return None


@route('/vendor/vendor-walk/recharge/account-recharge', auth=True)
def account_recharge(req):
    b, orders = req.body, home()['rechargeOrders']
    amount, give = dec(b.get('rechargeAmount')), strategy_give(str(b.get('rechargeStrategyId')), dec(b.get('rechargeAmount')))
    if amount <= 0:
        return fail('请输入充值金额')
    if give is None:
        give = Decimal(0)
    if int(b.get('payId') or 0) not in gas()['payWays'].get(station(b.get('stationId'))['enterpriseId'], []):
        return fail('不支持的支付方式')
    n = len(orders) + 1001
    order = {'rechargeNo': 'R%d' % n, 'outTradeNo': 'W%d' % n, 'userId': str(b.get('userId')), 'stationId': str(b.get('stationId')),
             'payId': int(b.get('payId')), 'status': 0, 'rechargeAmount': str(b.get('rechargeAmount')), 'giveAmount': money(give),
             'incentiveFund': str(b.get('incentiveFund') or '0'), 'beforeRecharge': gas()['members'][str(b.get('userId'))]['amount'],
             'createdTime': now()}
    orders.append(order)
    nonce = hashlib.md5(order['rechargeNo'].encode()).hexdigest()
    stamp = str(int(time.time()))
    return ok({'prepayId': 'wx%s' % nonce[:16] if order['payId'] == 10 else 'pay_%s' % order['rechargeNo'],
               'nonceStr': nonce, 'timestamp': stamp,
               'sign': hashlib.sha256((order['rechargeNo'] + nonce + stamp).encode()).hexdigest().upper(),
               'outTradeNo': order['outTradeNo'], 'rechargeNo': order['rechargeNo'], 'payId': order['payId'], 'freeType': 0})


@route('/vendor/vendor-order/common/user-recharge-history/rechar-order/info', auth=True)
def recharge_info(req):
    no = req.body.get('rechargeNo')
    o = next((o for o in home()['rechargeOrders'] if o['rechargeNo'] == no or o['outTradeNo'] == req.body.get('outTradeNo')), None)
    if o is None:
        return fail('订单不存在')
    u, st = user_by('tuyouUserId', o['userId']), station(o['stationId'])
    credited = dec(o['rechargeAmount']) + dec(o['giveAmount']) + dec(o['incentiveFund'])
    after = money(dec(o['beforeRecharge']) + credited) if o['status'] == 1 else ''
    return ok(dict(o, stationName=st['stationName'], userName=u['nickName'] if u else '',
                   payName=gas()['payNames'].get(str(o['payId']), ''), balanceAmount=money(credited), balance=after,
                   integralNum=str(int(dec(o['rechargeAmount']))) if o['status'] == 1 else '0'))


# --- refuel calculator ---

def enterprise_guns(enterprise_id):
    for sid, st in gas()['stations'].items():
        if station(sid) and station(sid)['enterpriseId'] == str(enterprise_id):
            yield sid, st['guns']


@route('/vendor/vendor-sale/product-type/list/{enterpriseId}', auth=True)
def oil_types(req):
    out = {}
    for sid, guns in enterprise_guns(req.params['enterpriseId']):
        for g in guns:
            out.setdefault(g['productTypeId'], {'productTypeId': g['productTypeId'], 'productTypeName': g['productTypeName'],
                                                'stationId': sid, 'enterpriseId': 0, 'status': 1})
    return ok(list(out.values()))


@route('/vendor/vendor-sale/products/prepareRefuelCalculator', auth=True)
def refuel_calculator(req):
    b = req.body
    st = gas()['stations'].get(str(b.get('stationId')))
    g = st and next((g for g in st['guns'] if g['productTypeId'] == int(b.get('productTypeId') or -1)), None)
    if not g:
        return fail('数据不存在')
    amount = dec(b.get('orderAmount'))
    litres = (amount / dec(g['price'])).quantize(Decimal('0.01'), ROUND_HALF_UP)
    return ok({'orderAmount': float(amount), 'productId': g['productId'], 'productName': g['productTypeName'],
               'saleNum': float(litres), 'productAmountTotal': float(money(amount - litres * dec(g['discount'])))})


# --- car certification ---

def cert_config(config_id):
    return next((c for cs in home()['certConfigs'].values() for c in cs if c['certifiedConfigId'] == str(config_id)), None)


def cert_page(c):
    return dict(c, certifiedAttendFormList=[dict(f, certifiedConfigId=c['certifiedConfigId']) for f in c['certifiedAttendFormList']])


@route('/vendor/vendor-crm/certified_config/userCertifiedList/{enterpriseId}/{stationId}', auth=True)
def cert_types(req):
    return ok([{k: v for k, v in c.items() if not k.startswith('certifiedAttend')}
               for c in home()['certConfigs'].get(req.params['enterpriseId'], [])])


@route('/vendor/vendor-crm/certified_config/certifiedInfoPage/{certifiedConfigId}', auth=True)
def cert_form(req):
    c = cert_config(req.params['certifiedConfigId'])
    return ok(cert_page(c)) if c else fail('认证类型不存在')


@route('/vendor/cube/file/image', auth=True)
def upload_image(req):
    # The form's file is kept under a name from its bytes; server.py serves it at the path returned.
    form = BytesParser(policy=policy.HTTP).parsebytes(
        b'Content-Type: ' + (req.headers.get('Content-Type') or '').encode() + b'\r\n\r\n' + req.raw)
    part = next((p for p in form.iter_parts() if p.get_filename()), None) if form.is_multipart() else None
    if part is None:
        return fail('请选择图片')
    body, ext = part.get_payload(decode=True), os.path.splitext(part.get_filename())[1].lower()
    path = '/upload/%s%s' % (hashlib.md5(body).hexdigest(), ext if ext in ('.png', '.jpg', '.jpeg') else '.jpg')
    state['uploads'][path] = body
    return ok({'fullPath': 'https://static.cdn.example' + path})


@route('/vendor/vendor-crm/certified_config/saveCertifiedExamine', auth=True)
def cert_submit(req):
    b = req.body
    c = cert_config(b.get('certifiedConfigId'))
    if c is None:
        return fail('认证类型不存在')
    values = b.get('certifiedFormValueParamList') or []
    if len(values) < len(c['certifiedAttendFormList']) or any(not v.get('formContent') for v in values):
        return fail('请完善认证资料')
    home()['certExamines'][str(b.get('userId'))] = {
        'certifiedExamineId': 'E%d' % (len(home()['certExamines']) + 1), 'certifiedConfigId': c['certifiedConfigId'],
        'certifiedName': c['certifiedName'], 'certifiedStatus': 2, 'examineFailReason': '', 'carNo': b.get('carNo'),
        'forms': values}
    return ok('')


@route('/vendor/vendor-crm/certified_config/certifiedBanner/{userId}/{enterpriseId}', auth=True)
def cert_result(req):
    e = home()['certExamines'].get(req.params['userId'])
    if e is None:
        return ok({'showCertifiedBanner': 1, 'certifiedStatus': 0})
    return ok({k: e[k] for k in ('certifiedExamineId', 'certifiedConfigId', 'certifiedName', 'certifiedStatus', 'examineFailReason')}
              | {'showCertifiedBanner': 1})


@route('/vendor/vendor-crm/certified_config/certifiedConfigInfo/{userId}/{certifiedConfigId}', auth=True)
def cert_equity(req):
    c = cert_config(req.params['certifiedConfigId'])
    if c is None:
        return fail('认证类型不存在')
    e, m = home()['certExamines'].get(req.params['userId']), gas()['members'].get(req.params['userId'])
    # What the certified discount has saved the member so far.
    saved = float(dec(m['specialVehiclesDiscount'])) if m and e and e['certifiedStatus'] == 3 else 0.0
    return ok(dict(cert_page(c), certifiedStatus=e['certifiedStatus'] if e else 0, specialVehiclesDiscount=saved))


# --- real-name authentication ---

@route('/ucenter/threeElements/authenticateInfo/{mobile}', auth=True)
def auth_info(req):
    info = home()['authenticated'].get(req.params['mobile'])
    return ok(info) if info else fail('未实名认证', NO_DATA)


@route('/ucenter/threeElements/authenticate', auth=True)
def authenticate(req):
    b = req.body
    idc, mobile = str(b.get('idCard') or ''), str(b.get('mobile') or '')
    weights, check = [7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2], '10X98765432'
    if len(idc) != 18 or not idc[:17].isdigit() or check[sum(int(c) * w for c, w in zip(idc, weights)) % 11] != idc[17].upper():
        return fail('身份证号码有误')
    if mobile != req.phone or not b.get('trueName') or int(b.get('sex') or 0) not in (1, 2):
        return fail('实名信息与账户不符')
    home()['authenticated'][mobile] = {'trueName': b['trueName'], 'idCard': idc[:6] + '********' + idc[-4:], 'sex': int(b['sex'])}
    return ok(home()['authenticated'][mobile])


# --- coupons and activity lists ---

@route('/carclub/bbs/api/activity/coupon/list', auth=True)
def new_coupons(req):
    claimed = home()['couponsClaimed'].get(req.phone, [])
    return ok([c for c in home()['newCustomerCoupons'] if c['id'] not in claimed])


@route('/carclub/bbs/api/activity/coupon/user/get', auth=True)
def claim_coupon(req):
    cid = int(req.body.get('couponId') or 0)
    claimed = home()['couponsClaimed'].setdefault(req.phone, [])
    if not any(c['id'] == cid for c in home()['newCustomerCoupons']):
        return fail('优惠券不存在')
    if cid in claimed:
        return fail('已领取过该优惠券')
    claimed.append(cid)
    return ok('')


@route('/vendor/vendor-sale/integral-activity/list-page', auth=True)
def integral_activities(req):
    b = req.body
    items = [a for a in home()['integralActivities'].get(str(b.get('enterpriseId')), []) if a['activityType'] == int(b.get('activityType', -1))]
    return listing(items, req.query.get('currentPage'), req.query.get('pageSize')) if items else fail('暂无数据', NO_DATA)


@route('/toyou/tuyou-sale/activity/walker/page', auth=True)
def discount_activities(req):
    b = req.body
    items = [a for a in home()['limitDiscounts'].get(str(b.get('enterpriseId')), [])
             if b.get('activityTypeId') in (None, a['activityTypeId'])]
    return listing(items, req.query.get('currentPageNum'), req.query.get('pageSize')) if items else fail('暂无数据', NO_DATA)
