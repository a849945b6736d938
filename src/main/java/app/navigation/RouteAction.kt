package app.navigation

/**
 * The routes' no-argument actions under the name the graph's code calls them: SettingsNavAction,
 * whose kinds are the same indexes (0, 18 back; 26 home ...).
 */
typealias RouteAction = SettingsNavAction
