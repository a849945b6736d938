/*
 * Holds one nullable addon name in a data class extending MarkdownSupport.
 */
package app.playback

import app.markdown.MarkdownSupport

data class OnAddonFilterSelected(val addonName: String?) : MarkdownSupport()
