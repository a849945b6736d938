package theme

// The focus border under the name the modern rows (ModernCardRenderer) import: the theme's focus border.
val LocalAppBorders = LocalFocusBorder
