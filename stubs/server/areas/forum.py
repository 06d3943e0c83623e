# Stand-in for the forum: the find tab's hot list, post details and user centres (data/forum.json; user 1's
# own posts are my.json's myArticles).
from areas.account import user_by
from core import data, fail, ok, page_rows, route


def profile(uid):
    p = data('forum')['users'].get(str(uid))
    if p is None:
        u = user_by('userId', uid)
        p = u and {'nickName': u['nickName'], 'userAvatar': u['userAvatar'], 'fansNum': 0, 'attentionNum': 0}
    return p


def posts():
    """Every post, newest first, with its author's name and the viewer's (unset) like/collect/follow state."""
    rows = list(data('forum')['articles'])
    for uid, mine in data('my')['myArticles'].items():
        rows += [dict(a, createUser=uid) for a in mine]
    out = [dict(a, nickName=profile(a['createUser'])['nickName'], userAvatar=profile(a['createUser'])['userAvatar'],
                likeStatus='0', collectStatus=a.get('collectStatus', '0'), attentionStatus='0') for a in rows]
    return sorted(out, key=lambda a: a['releaseDate'], reverse=True)


def page(rows, b):
    return page_rows(rows, b.get('pageNum'), b.get('pageSize'))


@route('/carclub/bbs/api/article/getHotArticleList')
def hot_articles(req):
    return ok({'list': page([a for a in posts() if a['publishStatus'] == '1'], req.body)})


@route('/carclub/bbs/api/article/getArticleDetail/{articleId}')
def article_detail(req):
    a = next((a for a in posts() if str(a['id']) == req.params['articleId']), None)
    return ok(a) if a else fail('帖子不存在')


@route('/carclub/bbs/api/user/getUserCenter/{userId}')
def user_center(req):
    p = profile(req.params['userId'])
    return ok(p) if p else fail('用户不存在')


@route('/carclub/bbs/api/article/getUserArticleList')
def user_articles(req):
    uid = str(req.body.get('userId'))
    return ok(page([a for a in posts() if a['createUser'] == uid and a['publishStatus'] == '1'], req.body))
