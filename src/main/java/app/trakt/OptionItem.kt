package app.trakt

/** A supporter of the support screen under another version's name: ContributorsUiState holds supporters as DevelopmentSponsor. */
typealias OptionItem = DevelopmentSponsor
