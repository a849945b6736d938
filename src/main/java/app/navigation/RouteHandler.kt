package app.navigation

/**
 * The routes' one-argument handlers under the name the graph's code calls them: NavActionHandler,
 * whose kinds are the same indexes (2 a collection's editor, 6 an experience mode's start ...).
 */
typealias RouteHandler = NavActionHandler
