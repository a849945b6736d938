package app.settings

/**
 * A data class, so two actions are equal whenever their language strings are equal.
 */
data class SetLanguage(val language: String) : SettingsAction()

// LanguageChangeLambda's names for the event and its language.
typealias SettingsHomeComposable = SettingsAction
typealias LanguageSelection = SetLanguage
val SetLanguage.code: String get() = language
