/*
 * Holds one overlay button's label, enabled flag and click handler.
 */
package app.ui.detail2

data class EpisodeOverlayAction(val label: String, val enabled: Boolean, val onClick: () -> Unit)
