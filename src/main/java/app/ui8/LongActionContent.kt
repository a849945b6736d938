package app.ui8

import app.browse.iconRow

internal class LongActionContent(
    private val key: Long,
    private val host: b2.k0_2
) : Function3<e0.c_2, androidx.compose.runtime.Composer, Int, Unit> {
    override operator fun invoke(
        item: e0.c_2,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        // Runs the content unless the composer lets it be skipped
        if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The item argument is never read. Only the captured key reaches iconRow.
            host.iconRow(key, composer, 0)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
