package keyscroll

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.state.bridge
import com.teltavan.tv.domain.model.LibraryDeltaEvent
import java.util.Locale

/** stringResource for code in compiled form, which passes its composer explicitly. */
object StringResources {
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = bridge(composer) { androidx.compose.ui.res.stringResource(id) }

    @JvmStatic
    fun stringResource(id: Int, formatArgs: Array<out Any>, composer: Composer): String =
        bridge(composer) { androidx.compose.ui.res.stringResource(id, *formatArgs) }

    /** One long-press dispatcher a composable keeps (the season cards' select key). */
    @JvmStatic
    fun rememberKeyEventDispatcher(composer: Composer): KeyEventDispatcher = bridge(composer) { remember { KeyEventDispatcher() } }

    /**
     * The Accept-Language header for the device locale: the full tag first, then its bare language
     * at a lower weight, so servers without the region still answer in the language.
     */
    @JvmStatic
    fun acceptLanguage(): String {
        val locale = Locale.getDefault()
        val tag = locale.toLanguageTag()
        val language = locale.language
        return if (language.isEmpty() || tag == language) tag else "$tag,$language;q=0.9"
    }

    /**
     * Library sync's delta pull: pages of [deltaPageSize] events after [cursor] until a short
     * page; [apply] stores each page and returns the cursor to go on from.
     */
    suspend fun runDeltaPullLoop(
        cursor: Long,
        deltaPageSize: Int,
        pull: suspend (Long, Int) -> List<LibraryDeltaEvent>,
        apply: suspend (List<LibraryDeltaEvent>) -> Long,
    ) {
        var from = cursor
        while (true) {
            val page = pull(from, deltaPageSize)
            if (page.isEmpty()) return
            from = apply(page)
            if (page.size < deltaPageSize) return
        }
    }
}
