package cards

// The card depth style, which stands in settings, under the name the modern rows (ModernCardRenderer) import.
val LocalCardDepthStyle get() = settings.LocalCardDepthStyle
