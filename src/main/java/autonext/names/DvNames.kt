package autonext

// The Dolby Vision probing's names for classes the build holds under others.

/** The capability check's decision is the player settings' Dolby Vision handling mode. */
typealias DvConversionMode = com.teltavan.tv.data.local.AudioDecoderType
