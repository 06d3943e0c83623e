# Stand-in for refuel pay, the member payment code and the discounts tab (data/gas.json).
import math
import time

from core import data, dec, fail, money, now, ok, page_rows, paging, route

NO_DATA = 1008


def gas():
    return data('gas')


def station(sid):
    return gas()['stations'].get(str(sid))


def gun(st, batch_no=None, product_type_id=None):
    return next((g for g in st['guns'] if g['batchNo'] == batch_no or
                 (batch_no is None and g['productTypeId'] == product_type_id)), None)


def member(uid):
    return gas()['members'].get(str(uid))


@route('/toyou/tuyou-sale/products/{stationId}/pro', auth=True)
def guns(req):
    st = station(req.params['stationId'])
    if st is None:
        return fail('油站不存在')
    return ok([{'batchNo': g['batchNo'], 'productId': g['productId'], 'discountType': g['discountType'],
                'stationName': st['stationName']} for g in st['guns']])


@route('/toyou/tuyou-order/sp-order/user-recently-5-sp-order/{stationId}/{gunNum}', auth=True)
def pump_orders(req):
    sid, st = req.params['stationId'], station(req.params['stationId'])
    if st is None:
        return fail('油站不存在')
    g = gun(st, int(req.params['gunNum']))
    waiting = [p for p in st['pumpOrders'] if p['batchNo'] == int(req.params['gunNum']) and not p['paid']]
    return ok([{'orderNo': p['orderNo'], 'stationId': sid, 'stationName': st['stationName'], 'batchNo': p['batchNo'],
                'productId': g['productId'], 'productTypeId': g['productTypeId'], 'productTypeName': g['productTypeName'],
                'discountType': g['discountType'], 'productAmountTotal': p['productAmountTotal'], 'saleNum': p['saleNum']}
               for p in waiting[-5:][::-1]])


@route('/toyou/tuyou-sale/product-type/batch-no/discount', auth=True)
def gun_discount(req):
    st = station(req.body.get('stationId'))
    g = st and gun(st, int(req.body.get('batchNo') or 0))
    if not g:
        return fail('油枪不存在')
    return ok({k: g[k] for k in ('price', 'discount', 'productTypeName', 'productTypeId')})


@route('/toyou/tuyou-sale/activity/join/multi-result', auth=True)
def member_discount(req):
    b = req.body
    st, m = station(b.get('stationId')), member(b.get('userId'))
    g = st and gun(st, product_type_id=int(b.get('productTypeId') or 0))
    if not g or m is None:
        return fail('暂无优惠')
    sale = dec(b.get('saleNum'))
    grade, limit = sale * dec(m['gradeRatio']), sale * dec(g['limitRatio'])
    return ok({'discount': money(grade + limit), 'gradeDiscount': money(grade), 'timeLimitDiscount': money(limit),
               'specialVehiclesDiscount': m['specialVehiclesDiscount'], 'gradeRatio': m['gradeRatio'],
               'timeLimitRatio': g['limitRatio']})


@route('/toyou/tuyou-crm/userCommon/use/giftCard', auth=True)
def gift_cards(req):
    ptype = int(req.body.get('productTypeId') or 0)
    return ok([dict({k: v for k, v in c.items() if k != 'productTypeIds'}, canUse=ptype in c['productTypeIds'])
               for c in gas()['giftCards'].get(str(req.body.get('userId')), []) if c['balance'] > 0])


@route('/toyou/tuyou-order/walker/account/discount', auth=True)
def walker_discount(req):
    m = member(req.body.get('userId'))
    if m is None:
        return fail('会员不存在')
    return ok(money(dec(req.body.get('saleNum')) * dec(m['walkerRatio'])))


@route('/toyou/tuyou-sale/coupon-receive/userGetCouponList', auth=True)
def coupons(req):
    b, t = req.body, now()
    out = []
    for c in gas()['coupons'].get(str(b.get('userId')), []):
        reach = dec(b.get('addOilMoney') if c['type'] == 0 else b.get('sale')) >= dec(c['amountCondition'])
        enabled = reach and int(b.get('productTypeId') or 0) in c['productTypeIds']
        out.append(dict({k: v for k, v in c.items() if k != 'productTypeIds'}, enabledFlag=int(enabled),
                        effectiveStatus=int(c['beginTime'] <= t <= c['endTime'])))
    return ok(out)


@route('/toyou/tuyou-sale/integral-activity/deduction/money', auth=True)
def points_deduction(req):
    m, rule = member(req.body.get('userId')), gas()['points']
    if m is None:
        return fail('会员不存在')
    # Whole yuan: up to maxRate of the amount still due.
    yuan = min(m['integralNum'] // rule['perYuan'], math.floor(dec(req.body.get('amount')) * dec(rule['maxRate'])))
    return ok({'integral': str(yuan * rule['perYuan']), 'money': money(yuan)})


@route('/toyou/tuyou-sale/incentive-fund/findUserFreeMoney', auth=True)
def free_money(req):
    m = member(req.body.get('userId'))
    if m is None or dec(m['incentiveFund']) < dec(req.body.get('amount')):
        return fail('鼓励金不足')
    return ok(money(dec(req.body.get('amount'))))


@route('/toyou/tuyou-sale/incentive-fund/freeMoney/attendActivity', auth=True)
def free_attend(req):
    m = member(req.body.get('userId'))
    if m is None or dec(m['incentiveFund']) < dec(req.body.get('amount')):
        return fail('鼓励金不足，无法参与免单')
    return ok('')


@route('/toyou/tuyou-erp/customPays/platform/customPay/{enterpriseId}/{platformId}', auth=True)
def pay_ways(req):
    names = gas()['payNames']
    return ok([{'payId': p, 'name': names[str(p)]} for p in gas()['payWays'].get(req.params['enterpriseId'], [])])


@route('/toyou/tuyou-walk/oil/order/save', auth=True)
def save_order(req):
    b, db = req.body, gas()
    m, st = member(b.get('userId')), station(b.get('stationId'))
    g = st and gun(st, int(b.get('batchNo') or 0))
    if m is None or not g:
        return fail('下单失败')
    total, due = dec(b.get('productAmountTotal')), dec(b.get('orderAmount'))
    pump = next((p for p in st['pumpOrders'] if p['batchNo'] == g['batchNo'] and dec(p['productAmountTotal']) == total), None)
    if pump and pump['paid']:
        return fail('订单已支付', 1010)
    free = b.get('incentiveFund') is not None
    pay_id = 14 if free else int(b.get('payId') or 0)
    if free and dec(m['incentiveFund']) < total:
        return fail('鼓励金不足')
    if pay_id == 2:
        if b.get('hasCheckPwd') == 1 and str(b.get('password')).lower() != m['payPassword']:
            return fail('支付密码错误')
        if dec(m['amount']) < due:
            return fail('余额不足', 400)
    no = 'R%d' % (100001 + len(db['orders']))
    paid = free or pay_id == 2
    gifts = b.get('giftCardList') or []
    coupon = next((c for c in db['coupons'].get(str(b.get('userId')), []) if c['couponReceiveId'] == b.get('couponReceiveId')), None)
    if paid:
        # Balance and free orders are paid at once: spend what the order used.
        if free:
            m['incentiveFund'] = money(dec(m['incentiveFund']) - total)
        else:
            m['amount'] = money(dec(m['amount']) - due)
        m['integralNum'] -= int(b.get('deductionIntegral') or 0)
        for gc in gifts:
            card = next(c for c in db['giftCards'][str(b.get('userId'))] if c['cardNum'] == gc['cardNum'])
            card['balance'] = float(dec(card['balance']) - dec(gc['amount']))
        if coupon:
            db['coupons'][str(b.get('userId'))].remove(coupon)
        if pump:
            pump['paid'] = True
    walker = total - due - sum(dec(b.get(k)) for k in ('gradeDiscount', 'timeLimitDiscount', 'specialVehiclesDiscount', 'deductionMoney')) \
        - sum(dec(gc['amount']) for gc in gifts) - (dec(coupon['amount']) if coupon else 0)
    db['orders'][no] = {
        'orderNo': no, 'tuyouUserId': str(b.get('userId')), 'orderStatus': int(paid), 'stationId': b.get('stationId'), 'stationName': st['stationName'],
        'batchNo': g['batchNo'], 'productId': g['productId'], 'productTypeId': g['productTypeId'],
        'productTypeName': g['productTypeName'], 'price': float(g['price']), 'saleNum': str(b.get('saleNum')),
        'productAmountTotal': float(total), 'orderAmount': float(0 if free else due),
        'discountAmount': float(total if free else total - due), 'payId': pay_id, 'payName': db['payNames'][str(pay_id)],
        'timeLimitDiscount': float(dec(b.get('timeLimitDiscount'))), 'gradeDiscount': float(dec(b.get('gradeDiscount'))),
        'specialVehiclesDiscount': float(dec(b.get('specialVehiclesDiscount'))),
        'deductionMoney': int(dec(b.get('deductionMoney'))), 'couponAmount': float(dec(coupon['amount'])) if coupon else 0,
        'column22': 0 if free else float(walker), 'column28': float(sum(dec(gc['amount']) for gc in gifts)), 'column29': 0,
        'balance': float(dec(m['amount'])), 'gasStaffName': '自助', 'payTime': now() if paid else ''}
    return ok({'rechargeNo': no, 'outTradeNo': no, 'payId': pay_id, 'freeType': int(free),
               'prepayId': '' if paid else 'PRE' + no, 'nonceStr': '' if paid else no, 'timestamp': str(int(time.time())),
               'sign': ''})


def order(no):
    o = gas()['orders'].get(no)
    return ok(o) if o else fail('订单不存在')


@route('/toyou/tuyou-order/api/v1/pos/getPosReceipts', auth=True)
def receipt(req):
    return order(req.body.get('orderNo'))


@route('/toyou/tuyou-order/api/v2/common/walker-oil-detail/{orderNo}', auth=True)
def order_detail(req):
    return order(req.params['orderNo'])


def joined(no):
    """Activities a paid order takes part in, by its amount."""
    o = gas()['orders'].get(no)
    if not o or o['orderStatus'] != 1:
        return []
    return [a for a in gas()['activities'] if dec(o['productAmountTotal']) >= dec(a['minAmount'])]


@route('/toyou/tuyou-sale/activity/partake/order/{orderNo}', auth=True)
def order_activities(req):
    no = req.params['orderNo']
    acts = joined(no)
    if not acts:
        return fail('暂无参与的活动', NO_DATA)
    return ok([{'activityType': a['activityType'], 'foreignType': a['foreignType'], 'foreignName': a['foreignName'],
                'foreignKey': str(a['activityType']), 'orderNo': no, 'orderType': '17', 'partakeId': no + '-' + str(i),
                'ruleSectionId': str(a['activityType'])} for i, a in enumerate(acts)])


@route('/toyou/tuyou-sale/activity/order/coupon/{orderNo}/{activityType}', auth=True)
def order_awards(req):
    act = next((a for a in joined(req.params['orderNo']) if a['activityType'] == int(req.params['activityType'])), None)
    if act is None:
        return fail('没有该优惠', NO_DATA)
    return ok(act['awards'])


@route('/vendor/vendor-sale/activity/chooseTheirOwnPriceData', auth=True)
def reward_choices(req):
    no = str(req.body.get('orderNo'))
    if no in gas()['rewardsReceived']:
        return fail('活动当前区间奖品已领取', NO_DATA)
    if str(req.body.get('orderType')) == '17' and not joined(no):
        return fail('暂无奖励', NO_DATA)
    return ok(gas()['rewardChoices'])


@route('/vendor/vendor-sale/activity/chooseTheirOwnPriceReceive', auth=True)
def reward_receive(req):
    no, key = str(req.body.get('orderNo')), req.body.get('foreignKey')
    if no in gas()['rewardsReceived']:
        return fail('活动当前区间奖品已领取')
    if not any(c['foreignKey'] == key for c in gas()['rewardChoices']):
        return fail('奖品不存在')
    gas()['rewardsReceived'][no] = key
    return ok('')


@route('/ucenter/app-heme/temporaryPlanning', auth=True)
def benefits(req):
    return ok(gas()['benefits'])


@route('/carclub/bbs/api/orderSync/genBarCode', auth=True)
def bar_code(req):
    phone, codes = str(req.body.get('userMobileNum')), gas()['barCodes']
    codes[phone] = '66%s%06d' % (phone[-8:], int(time.time() * 1000) % 10 ** 6)
    return ok({'barCode': codes[phone]})


@route('/carclub/bbs/api/orderSync/getSyncTyOrder', auth=True)
def code_result(req):
    # A scan is reported once, and only for a code issued to that phone.
    phone = str(req.body.get('userMobileNum'))
    if phone not in gas()['barCodes'] or phone not in gas()['codeScans']:
        return ok(None)
    return ok(dict(gas()['codeScans'].pop(phone), userMobileNum=phone))


def metres(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(a))


@route('/merchants/find/page')
def merchants(req):
    b = req.body
    lat, lng = float(b.get('lat') or 0), float(b.get('lng') or 0)
    rows = sorted((dict({k: v for k, v in x.items() if k not in ('lat', 'lng', 'dictionaryId')},
                        juli=str(round(metres(lat, lng, x['lat'], x['lng']))))
                   for x in gas()['merchants'] if x['dictionaryId'] == str(b.get('merchantsFunctionDictionaryId'))),
                  key=lambda x: int(x['juli']))
    page, size = req.query.get('currentPageNum'), req.query.get('pageSize')
    if not page_rows(rows, page, size):
        return {'code': 4004, 'msg': '暂无数据', 'message': '暂无数据', 'paging': None}
    return paging(rows, page, size)
