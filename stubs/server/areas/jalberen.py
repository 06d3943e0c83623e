# Stand-in for com.jalberen's own back end (api.backend.example/walker/...): cars, station search, a station's
# fuels and merchant, the account, its balance changes and the orders (data/jalberen.json; fuels are gas.json's guns).
import math

from core import data, fail, ok, page_rows, route


def jal():
    return data('jalberen')


def rows_of(name, user_id):
    return jal()[name].setdefault(str(user_id), [])


def metres(lat1, lng1, lat2, lng2):
    p1, p2, dl = math.radians(lat1), math.radians(lat2), math.radians(lng2 - lng1)
    c = math.sin(p1) * math.sin(p2) + math.cos(p1) * math.cos(p2) * math.cos(dl)
    return 6371000 * math.acos(max(-1.0, min(1.0, c)))


@route('/walker/car/list/{userId}', auth=True)
def cars(req):
    return ok(rows_of('cars', req.params['userId']))


def car_of(body):
    return {k: body.get(k) for k in ('userId', 'carNo', 'carCode', 'engineCode', 'vehicleType', 'buyingTime', 'dueTime',
                                     'exerciseKilometres', 'insuranceName')}


@route('/walker/car/add', auth=True)
def add_car(req):
    rows = rows_of('cars', req.body.get('userId'))
    jal()['lastCarId'] += 1
    rows.append(dict(car_of(req.body), id=str(jal()['lastCarId']), carDefault='1' if not rows else '0'))
    return ok('添加成功')


@route('/walker/car/update', auth=True)
def update_car(req):
    car = next((c for c in rows_of('cars', req.body.get('userId')) if c['id'] == req.body.get('id')), None)
    if car is None:
        return fail('车辆不存在')
    car.update(car_of(req.body))
    return ok('修改成功')


@route('/walker/car/delete/{id}', auth=True)
def delete_car(req):
    for rows in jal()['cars'].values():
        for c in rows:
            if c['id'] == req.params['id']:
                rows.remove(c)
                return ok('删除成功')
    return fail('车辆不存在')


@route('/walker/station/search')
def search(req):
    b = req.body
    lat, lng, word = float(b.get('latitude') or 0), float(b.get('longitude') or 0), b.get('keyWord') or ''
    found = [dict(st, distance=metres(lat, lng, st['latitude'], st['longitude']))
             for st in jal()['stations'] if word in st['name'] or word in st['address']]
    found.sort(key=lambda st: st['distance'])
    size = int(b.get('pageSize') or 10)
    return ok({'totalCount': len(found), 'totalPage': math.ceil(len(found) / size), 'currPage': int(b.get('currPage') or 1),
               'dataList': page_rows(found, b.get('currPage'), size)})


@route('/walker/station/{stationId}/fuels')
def fuels(req):
    st = data('gas')['stations'].get(req.params['stationId'])
    if st is None:
        return fail('油站不存在')
    return ok([{k: g[k] for k in ('productTypeName', 'price', 'discountType', 'productId', 'productTypeId', 'batchNo')}
               for g in st['guns']])


@route('/walker/station/{stationId}/merchant')
def merchant(req):
    m = jal()['merchants'].get(req.params['stationId'])
    return ok(m) if m else fail('该油站暂未开通支付')


@route('/walker/account/{userId}', auth=True)
def account(req):
    return ok(dict(jal()['accounts'].get(req.params['userId'], jal()['newAccount']), userId=int(req.params['userId'])))


@route('/walker/account/{userId}/balance', auth=True)
def balance(req):
    return ok(page_rows(rows_of('balances', req.params['userId']), req.query.get('pageNum'), req.query.get('pageSize')))


@route('/walker/order/{userId}', auth=True)
def orders(req):
    return ok(page_rows(rows_of('orders', req.params['userId']), req.query.get('pageNum'), req.query.get('pageSize')))
