/*
 * Holds whether the cloud library is enabled and its connection keys.
 */
package app.library

data class CloudLibrarySettingsSnapshot(
    val enabled: Boolean,
    val connectionKeys: ArrayList<String>
)
