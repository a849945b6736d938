package app.language

// The player's language names (keyscroll.LanguageNames) as this package's callers import them.
typealias LanguageNames = keyscroll.LanguageNames
