package app.settings

/**
 * A data class, so two actions are equal whenever their language strings are equal.
 */
data class SetLanguage(val language: String) : SettingsAction()
