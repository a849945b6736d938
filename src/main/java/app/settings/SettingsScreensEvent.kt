package app.settings

/**
 * What the advanced and debug settings screens send their view model (SettingsViewModel2 and its
 * neighbours): a base of its own beside SettingsAction, extended by each event class.
 */
abstract class SettingsScreens
