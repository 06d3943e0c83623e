# Stand-in for the mall: product lists, product details, points conversion and money orders (data/mall.json).
import time

from core import data, fail, now, ok, page_rows, paging, route

NO_DATA = 4004
SORT_FIELDS = {'sale_count': 'totalConversionNum', 'sale_price': 'salePrice', 'give_condition': 'giveCondition'}


def mall():
    return data('mall')


def member(tid):
    return data('gas')['members'].get(str(tid))


def product(aid):
    return next((p for p in mall()['products'] if p['activityId'] == str(aid)), None)


def bought(tid, aid):
    return sum(o['num'] for o in mall()['orders'].values() if o['userId'] == tid and o['activityId'] == aid and o['paid'])


def products(req):
    """The request's mall (activityType 1: points; else groundType 1: money, 2: money plus points), sorted by orderStr."""
    b = req.body
    ground = 1 if b.get('activityType') == 1 else (2 if b.get('groundType') == 1 else 3)
    rows = [p for p in mall()['products'] if p['groundType'] == ground and p['enterpriseId'] == str(b.get('enterpriseId'))
            and str(b.get('stationId')) in p['stationIds']]
    if b.get('orderStr'):
        field, order = b['orderStr'].split()
        rows = sorted(rows, key=lambda p: p[SORT_FIELDS[field]], reverse=order == 'DESC')
    return rows


def listing(rows, req):
    page, size = max(int(req.query.get('currentPage') or 1), 1), max(int(req.query.get('pageSize') or 10), 1)
    if not page_rows(rows, page, size):
        return fail('暂无商品', NO_DATA)
    return paging(rows, page, size)


@route('/shop/shop-sale/integral-activity/list-page')
def product_list(req):
    return listing(products(req), req)


@route('/shop/shop-sale/integral-activity/user/page-list', auth=True)
def user_product_list(req):
    # Only what the member's points can pay for; without a member (the home tab's picks) every product.
    if req.body.get('userId') is None:
        return listing(products(req), req)
    points = (member(req.body.get('userId')) or {}).get('integralNum', 0)
    return listing([p for p in products(req) if p['giveCondition'] <= points], req)


@route('/shop/shop-sale/integral-activity/app/{activityId}/{userId}/info', auth=True)
def product_info(req):
    p = product(req.params['activityId'])
    if p is None:
        return fail('商品不存在')
    return ok(dict(p, convertNum=bought(req.params['userId'], p['activityId'])))


def check(p, tid, num):
    """Why the member can't have num of the product, or None."""
    if p['presentNum'] != -1 and p['presentNum'] < num:
        return '商品库存不足'
    if p['conversionNum'] != -1 and bought(tid, p['activityId']) + num > p['conversionNum']:
        return '已超过限购数量'
    if p['giveCondition'] * num > member(tid)['integralNum']:
        return '积分不足'
    return None


def new_order(p, tid, num, pay_id, paid):
    mall()['orderSeq'] += 1
    no = 'MO%06d' % mall()['orderSeq']
    mall()['orders'][no] = {'orderNo': no, 'userId': tid, 'activityId': p['activityId'], 'num': num, 'payId': pay_id,
                            'paid': paid, 'orderAmount': '%.2f' % (p['salePrice'] * num),
                            'integral': p['giveCondition'] * num, 'createdTime': now()}
    return mall()['orders'][no]


def settle(order):
    """A paid order: stock, sales, points and the member's order and points records."""
    p, tid, num = product(order['activityId']), order['userId'], order['num']
    if p['presentNum'] != -1:
        p['presentNum'] -= num
    p['totalConversionNum'] += num
    my = data('my')
    if order['integral']:
        member(tid)['integralNum'] -= order['integral']
        my['points'].setdefault(tid, []).insert(0, {'content': '商城兑换', 'integral': '-%d' % order['integral'],
                                                    'createTime': order['createdTime']})
    my['mallOrders'].setdefault(tid, []).insert(0, {
        'convertSource': {1: 2, 2: 3, 3: 4}[p['groundType']], 'type': 1 if p['presentType'] == 1 else 2,
        'couponName': p['activityName'], 'imgUrl': p['couponDTOList'][0]['imgUrl'], 'stationName': '示例加油站',
        'receive': False, 'status': 1, 'convertDeadline': '', 'costIntrgral': order['integral'],
        'salePrice': p['salePrice'], 'createdTime': order['createdTime']})


@route('/shop/shop-sale/integral-activity/gift/convert', auth=True)
def convert(req):
    b = req.body
    u = next((u for u in data('users')['users'] if u['phoneNum'] == str(b.get('phoneNum'))), None)
    p, num = product(b.get('integralActivityId')), int(b.get('convertNum') or 1)
    if u is None or member(u['tuyouUserId']) is None or p is None or p['groundType'] != 1:
        return fail('兑换失败')
    reason = check(p, u['tuyouUserId'], num)
    if reason:
        return fail(reason)
    settle(new_order(p, u['tuyouUserId'], num, 0, True))
    return ok('兑换成功')


@route('/shop/shop-order/walker-order/create-goods-order', auth=True)
def create_order(req):
    b = req.body
    tid, p = str(b.get('userId')), product(b.get('integralActivityId'))
    if member(tid) is None or p is None or p['groundType'] == 1:
        return fail('下单失败')
    reason = check(p, tid, 1)
    if reason:
        return fail(reason)
    o = new_order(p, tid, 1, int(b.get('payId') or 0), False)
    # The pay channel's parameters; paying happens in the pay app.
    return ok({'prepayId': 'PP' + o['orderNo'], 'nonceStr': o['orderNo'][::-1], 'timestamp': str(int(time.time())),
               'sign': 'SIGN' + o['orderNo'], 'outTradeNo': o['orderNo'], 'rechargeNo': o['orderNo'], 'payId': o['payId']})


@route('/shop/shop-order/web-goods-order/getGoodsOrder/{orderNo}', auth=True)
def goods_order(req):
    o = mall()['orders'].get(req.params['orderNo'])
    if o is None:
        return fail('订单不存在')
    if not o['paid']:
        return fail('订单未支付')
    return ok({'orderNo': o['orderNo'], 'orderAmount': o['orderAmount'], 'consumIntegral': o['integral']})
