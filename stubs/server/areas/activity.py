# Stand-in for promotions, the collect-words game, notices and transfer details
# (data/activities.json, words.json, notices.json, transfers.json).
import calendar

from areas.account import user
from core import data, fail, now, ok, paging, route

S = '/toyou/tuyou-sale'
V = '/vendor/vendor-sale'


def activity(aid):
    return data('activities')['activities'].get(str(aid))


def detail(aid):
    """The activity's detail with the fields every detail bean shares filled from the activity."""
    a = activity(aid)
    if a is None or 'detail' not in a:
        return None
    return dict(a['detail'], activityId=int(aid), activityName=a['name'], walkerRecommend=a['hot'])


@route(S + '/activity/monthActivity')
def month_activities(req):
    # month is "YYYY-M-01"; each day of it lists the activities running that day at the station.
    year, month = (int(x) for x in str(req.body.get('month')).split('-')[:2])
    station = req.body.get('stationId')
    days = []
    for day in range(1, calendar.monthrange(year, month)[1] + 1):
        running = [{'activityId': aid, 'activityName': a['name'], 'activitytypeId': a['type'], 'content': a['content'],
                    'hasHotActivity': a['hot']}
                   for aid, a in data('activities')['activities'].items()
                   if day in a['monthDays'] and (not a['stationIds'] or station in a['stationIds'])]
        if running:
            days.append({'day': day, 'activityVOList': running})
    return ok(days)


@route(S + '/activity/detail/{id}')
@route(V + '/activity/detail/{id}')
@route(S + '/draw-activity/web/{id}')
@route(V + '/integral-activity/{id}/info')
def activity_detail(req):
    d = detail(req.params['id'])
    return ok(d) if d else fail('活动不存在')


@route(S + '/activity/chooseTheirOwnActivityPriceData')
def prize_groups(req):
    # The tier's prizes grouped by pool type, in pool order (the app picks entry prizePoolType - 1).
    section = req.body.get('ruleSectionId')
    for a in data('activities')['activities'].values():
        for tier in a.get('detail', {}).get('activityRelatedPrizeList', []):
            if tier.get('ruleSectionId') == section:
                pools = sorted({p['prizePoolType'] for p in tier['relatedPrizeList']})
                return ok([{'prizePoolType': t, 'ruleSectionId': section,
                            'priceDetailsList': [p for p in tier['relatedPrizeList'] if p['prizePoolType'] == t]}
                           for t in pools])
    return ok([])


@route('/toyou/tuyou-erp/recharge-strategy/rechargeStrategyWork/{enterpriseId}/{stationId}')
def recharge_strategies(req):
    return ok(data('activities')['strategies'].get('%s/%s' % (req.params['enterpriseId'], req.params['stationId']), []))


def coupon(kind, cid):
    c = data('activities')['coupons'][kind].get(cid)
    return ok(c) if c else fail('优惠券不存在')


@route(V + '/coupon/{id}/info')
def oil_coupon(req):
    return coupon('oil', req.params['id'])


@route(V + '/washCarCoupon/{id}/info')
def wash_coupon(req):
    return coupon('wash', req.params['id'])


@route(V + '/goodsCoupon/{id}/info')
def goods_coupon(req):
    return coupon('goods', req.params['id'])


# ---- collect words

def words():
    return data('words')


def word_activity(aid=None):
    a = words()['activity']
    return a if aid in (None, a['id'], str(a['id'])) else None


def owned(uid, state='own'):
    return [log for log in words()['logs'] if log['userId'] == uid and log['state'] == state]


def log_of(lid):
    return next((log for log in words()['logs'] if log['id'] == int(lid)), None)


@route(V + '/wordActivity/{id}/info')
def word_activity_info(req):
    a = word_activity(req.params['id'])
    if a is None:
        return fail('活动不存在')
    return ok({'activityName': a['activityName'], 'startDate': a['startDate'], 'endDate': a['endDate'],
               'wordActivityCouponVOS': a['coupons']})


@route(S + '/wordActivityApp/personalCenter', auth=True)
def personal_center(req):
    b = req.body
    a = word_activity(b.get('wordActivityId'))
    if a is None or (a['stationIds'] and b.get('stationId') not in a['stationIds']):
        return fail('暂无集字活动')
    uid, mine = b.get('userId'), owned(b.get('userId'))
    return ok({'lotteryNum': words()['draws'].get(uid, 0),
               'textCollectedVOS': [{'wordData': w, 'wordNumber': len([l for l in mine if l['word'] == w]),
                                     'wordActivityLogIds': [l['id'] for l in mine if l['word'] == w]} for w in a['words']],
               'wordActivityInfoVO': {
                   'wordActivity': {k: a[k] for k in ('id', 'activityStatus', 'startDate', 'endDate')},
                   'activityRelatedPrizePoolVOS': a['prizes'],
                   'refuelGetWordRuleInfoVO': a['refuelRule'],
                   'topUpGetWordRuleInfoVO': a['topUpRule']}})


@route(S + '/wordActivityApp/luckDraw', auth=True)
def luck_draw(req):
    uid, a = req.body.get('userId'), word_activity(req.body.get('wordActivityId'))
    if a is None:
        return fail('活动不存在')
    if words()['draws'].get(uid, 0) <= 0:
        return fail('您当前集字机会为0')
    words()['draws'][uid] -= 1
    # The draw gives the word the user holds fewest of.
    mine = owned(uid)
    word = min(a['words'], key=lambda w: len([l for l in mine if l['word'] == w]))
    log = {'id': max(l['id'] for l in words()['logs']) + 1, 'userId': uid, 'word': word, 'state': 'own'}
    words()['logs'].append(log)
    return ok({'wordActivityLogId': log['id'], 'wordData': word, 'wordGrade': 1})


def share_info(gift_id):
    a, log = words()['activity'], log_of(gift_id)
    return {'giftType': 3, 'giftId': log['id'], 'activityId': a['id'],
            'shareImageUrl': 'https://static.cdn.example/share/word.png',
            'shareUrl': 'https://share.example/AA7Y?giftType=3&giftId=%d&activityId=%d' % (log['id'], a['id']),
            'friendCircleShareTitle': '送你一个“%s”字' % log['word'],
            'friendShareContent': '<p>%s送你一个“%s”字，快来领取</p>' % (words()['names'].get(log['userId'], ''), log['word']),
            'friendCircleShareContent': '<p>一起集“加油中国”赢好礼</p>'}


# Coupon gifts: giftType 0, 1 and 2 give a coupon of these kinds.
COUPON_KINDS = {0: 'oil', 1: 'wash', 2: 'goods'}


def give_coupon(b, kind):
    c = data('activities')['coupons'][kind].get(str(b.get('giftId')))
    num = int(b.get('couponNum') or 0)
    if c is None or not c['hasTransfer'] or num < 1:
        return fail('该券不可转赠')
    gifts = data('activities')['couponGifts']
    gift = {'id': len(gifts) + 1, 'giftType': int(b['giftType']), 'couponId': str(b.get('giftId')), 'couponNum': num,
            'userId': b.get('userId'), 'createTime': now(), 'receiverId': None}
    gifts.append(gift)
    name = c.get('couponName') or c.get('washCarCouponName')
    return ok({'giftType': gift['giftType'], 'giftId': gift['id'], 'activityId': 0,
               'shareImageUrl': 'https://static.cdn.example/share/coupon.png',
               'shareUrl': 'https://share.example/AA7Y?giftType=%d&giftId=%d&activityId=0' % (gift['giftType'], gift['id']),
               'friendCircleShareTitle': '送你%d张“%s”' % (num, name),
               'friendShareContent': '<p>送你%d张“%s”，快来领取</p>' % (num, name),
               'friendCircleShareContent': '<p>%s</p>' % name})


@route(S + '/giftGivingCoupon/giftGivingCouponToOtherUser', auth=True)
def give_word(req):
    b = req.body
    if b.get('giftType') in COUPON_KINDS:
        return give_coupon(b, COUPON_KINDS[b['giftType']])
    if int(b.get('giftType') or 0) != 3:
        return fail('不支持的转赠类型')
    log = log_of(b.get('giftId') or 0)
    if log is None or log['userId'] != b.get('userId') or log['state'] != 'own':
        return fail('该字不可赠送')
    log['state'] = 'given'
    words()['gifts'][str(log['id'])] = {'userId': log['userId'], 'createTime': now(), 'receiverId': None}
    return ok(share_info(log['id']))


@route(S + '/wordActivityApp/giftTextDetails', auth=True)
def gift_text(req):
    lid = req.body.get('wordActivityLogId')
    gift, log = words()['gifts'].get(str(lid)), log_of(lid or 0)
    if gift is None:
        return fail('赠送记录不存在')
    # 1 can be received, 2 received already, 4 the user's own gift.
    status = 2 if gift['receiverId'] else 4 if gift['userId'] == req.body.get('userId') else 1
    return ok({'donorUserId': 0, 'donorUserName': words()['names'].get(gift['userId'], ''), 'receiveStatus': status,
               'wordActivityLogId': log['id'], 'wordData': log['word']})


@route(S + '/giftGivingCoupon/receiveCouponByOtherUser', auth=True)
def receive_word(req):
    uid, lid = req.body.get('userId'), req.body.get('giftId')
    gift, log = words()['gifts'].get(str(lid)), log_of(lid or 0)
    if gift is None or int(req.body.get('giftType') or 0) != 3:
        return fail('赠送记录不存在')
    if gift['receiverId'] or gift['userId'] == uid:
        return fail('该字已被领取')
    gift['receiverId'] = uid
    log.update(userId=uid, state='own')
    return ok('领取成功')


@route(S + '/wordActivityApp/wordActivitySynthesis', auth=True)
def synthesis(req):
    uid, a = req.body.get('userId'), word_activity(req.body.get('wordActivityId'))
    logs = [log_of(i) for i in req.body.get('wordActivityLogIds') or []]
    if a is None or any(l is None or l['userId'] != uid or l['state'] != 'own' for l in logs) \
            or sorted(l['word'] for l in logs) != sorted(a['words']):
        return fail('未集齐全部文字')
    for l in logs:
        l['state'] = 'used'
    return ok('集齐奖励已发放')


@route(S + '/giftGivingCoupon/giftGivingOrReceiveCouponList', auth=True)
def gift_records(req):
    uid = req.body.get('userId')
    records = []
    # Newest first; giftUserId above 0 marks a received gift.
    for gid, g in sorted(words()['gifts'].items(), key=lambda e: e[1]['createTime'], reverse=True):
        if g['userId'] == uid:
            records.append({'giftUserId': 1 if g['receiverId'] else 0, 'createTime': g['createTime'],
                            'couponName': log_of(gid)['word'],
                            'giftUserName': words()['names'].get(g['receiverId'], g['receiverId'] or ''),
                            'showButton': not g['receiverId'], 'giftGivingCouponShareInfoVO': share_info(gid)})
    return paging(records, req.query.get('pageNum'), req.query.get('pageSize') or 20)


# ---- notices and transfers

@route('/toyou/tuyou-sms/ym-push/log/page', auth=True)
def notices(req):
    # The member the token names.
    mine = data('notices')['messages'].get(user(req.phone)['tuyouUserId'], [])
    return paging(mine, req.query.get('current'), req.query.get('size') or 20)


@route('/toyou/tuyou-order/newTransfer/{transferNo}/{enterpriseId}/info', auth=True)
def transfer_detail(req):
    t = data('transfers')['transfers'].get(req.params['transferNo'])
    if t is None or t['enterpriseId'] != req.params['enterpriseId']:
        return fail('转账记录不存在')
    return ok({k: t[k] for k in ('amount', 'phoneNumber', 'receivePhoneNumber', 'createdTime')})
