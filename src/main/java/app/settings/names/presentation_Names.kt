package presentation

/** The tracking list's focus targets under the name it calls them by. */
typealias SettingsSectionPresentation = androidx.compose.ui.focus.FocusRequester
