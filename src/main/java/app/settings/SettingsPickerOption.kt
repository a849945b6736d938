/*
 * Holds one choice for a settings picker, with optional extra texts.
 */
package app.settings

data class SettingsPickerOption(
    val value: Any?,
    val title: String,
    val description: String? = null,
    val trailing: String? = null,
    val titleFontFamily: j3.j_2? = null,
)
