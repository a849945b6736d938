/*
 * One provider's id, display text, optional description, and built-in and enabled flags.
 */
package app.ui4

data class TeltaVanHttpProviderItem(
    val id: String,
    val displayName: String,
    val description: String?,
    val isBuiltIn: Boolean,
    val enabled: Boolean
)
