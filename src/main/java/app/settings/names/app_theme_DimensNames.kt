package app.theme

/** The settings screens' dimensions under the name the tracking page imports them by. */
typealias AppDimens = theme.AppDimens
