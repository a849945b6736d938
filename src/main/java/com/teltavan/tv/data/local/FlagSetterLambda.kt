/*
 * Holds a settings store, a boolean and an index; when invoked as a suspend function on an editor,
 * it passes one of the store's boolean keys and that boolean to the editor's e method, with the
 * index picking the key.
 */
package com.teltavan.tv.data.local

import t4.b_2

/** Writes [enabled] to one of the settings' boolean keys, chosen by [caseIndex]. */
class FlagSetterLambda(
    private val settings: PlayerSettingsStore,
    private val enabled: Boolean,
    private val caseIndex: Int,
) : suspend (b_2) -> Unit {
    override suspend fun invoke(editor: b_2) {
        // Indices 0 to 10 map to fixed keys; any other value, such as 11, 99 or -1, falls through
        // to enableBookmarkSources.
        when (caseIndex) {
            0 -> editor.e(settings.enableVidLink, enabled)
            1 -> editor.e(settings.enableVidKing, enabled)
            2 -> editor.e(settings.enableVflix, enabled)
            3 -> editor.e(settings.enableVixSrc, enabled)
            4 -> editor.e(settings.enableWyzieSubs, enabled)
            5 -> editor.e(settings.useCachedSources, enabled)
            6 -> editor.e(settings.forceRefreshSources, enabled)
            7 -> editor.e(settings.autoplayClockEnabled, enabled)
            8 -> editor.e(settings.enableHexa, enabled)
            9 -> editor.e(settings.enableMappleTv, enabled)
            10 -> editor.e(settings.enableVidNest, enabled)
            else -> editor.e(settings.enableBookmarkSources, enabled)
        }
    }
}
