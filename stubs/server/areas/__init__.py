# Stand-in server areas: each module registers the routes of one app area with core.route.
