package app.ui.detail2

/** What the detail page's hero shows over its backdrop: the title, or the focused episode, cast member, company or network, collection or similar title. */
enum class CompanyDisplayMode { HERO, EPISODE, CAST_MEMBER, COMPANY_OR_NETWORK, COLLECTION, MORE_LIKE_THIS }
