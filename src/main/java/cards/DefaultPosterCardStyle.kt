package cards

/** The default poster look under the name the entity browse page imports it by. */
typealias DefaultPosterCardStyle = components.DefaultPosterCardStyle
