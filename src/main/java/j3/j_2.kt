package j3

/** Compose's FontFamily under its R8 name (SettingsPickerOption's title font). */
typealias j_2 = androidx.compose.ui.text.font.FontFamily
