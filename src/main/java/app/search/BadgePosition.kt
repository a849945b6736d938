package app.search

/** The stream card's badge position (app/playback/StreamCardContent) is the setting's AdPlacement. */
typealias BadgePosition = AdPlacement
