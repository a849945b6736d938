/*
 * Packs several small lambdas into one Function1: kind picks the branch, and owner and value are
 * cast to the types that branch expects, so a mismatch throws ClassCastException. Branches set the
 * focused anime, build list keys from a row title and item id, or filter key events, returning
 * true to consume them.
 */
package app.anime.ui

import android.view.KeyEvent
import app.audiobook.Audiobook
import app.audiobook.AudiobookRow
import app.manga.MangaShelf
import app.music.MusicRow
import app.music.MusicTrack
import com.teltavan.tv.core.anime.model.AnimeMedia
import focus.NavItem
import focus.NavItems
import kotlinx.coroutines.flow.update
import manga.Manga

public class LaunchBlock(
    private val owner: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val anime = value as AnimeMedia
                (owner as AnimeHomeViewModel)._state.update { it.copy(focusedAnime = anime) }
                Unit
            }

            1 -> {
                // Prefixing the row title keeps keys distinct for the same book in rows with
                // different titles.
                val book = value as Audiobook
                "${(owner as AudiobookRow).title}_${book.uuid}"
            }

            2 -> {
                val event = (value as androidx.compose.ui.input.key.KeyEvent).nativeEvent
                // Lets held-down keys through at most once every 80 ms.
                if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount > 0) {
                    val now = System.currentTimeMillis()
                    // The one-element array persists across calls; first presses skip this check
                    // and never update it. Example: last 1000, now 1050 is consumed, now 1080
                    // passes and is stored.
                    val lastHandled = owner as LongArray
                    if (now - lastHandled[0] < 80L) {
                        return true
                    }
                    lastHandled[0] = now
                }
                false
            }

            3 -> {
                val manga = value as Manga
                "${(owner as MangaShelf).title}_${manga.id}"
            }

            4 -> {
                val track = value as MusicTrack
                "${(owner as MusicRow).title}_${track.id}"
            }

            else -> {
                val event = (value as androidx.compose.ui.input.key.KeyEvent).nativeEvent
                // Consumes DPAD right on every item except the last one.
                (owner as NavItem) != NavItems.lastItem &&
                    event.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
            }
        }
    }
}
