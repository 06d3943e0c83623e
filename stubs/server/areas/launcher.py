# Stand-in for the start's calls: theme, availability by version, version checks (data/app.json).
from core import data, ok, route


@route('/ucenter/app-heme/app/heme')
def theme(req):
    return ok({'id': data('app')['themeId']})


@route('/app/api/privilegeVersion/availableByVersion')
def available_by_version(req):
    # "0" sends the app to its maintenance page.
    return ok(data('app')['available'])


@route('/carclub/bbs/api/appVersion/query')
def version_query(req):
    # Latest release for the VersionRequest type ("1" from the settings screen).
    versions = data('app')['versions']
    return ok(versions.get(str(req.body.get('type')), versions['default']))
