package app.ui8

/** The default poster look (components' object), as the person page names it here. */
typealias DefaultPosterCardStyle = components.DefaultPosterCardStyle
