/*
 * Dispatches on a mode number to run one small UI action with two untyped arguments. Modes 0, 5,
 * 8, 20 and 23 write a value into the MutableState passed as second. Modes 3, 4, 6, 9, 10, 19, 22,
 * 25 and 26 call first as a one-argument function with second. Mode 17 is the only one that
 * returns a result of its own. A mismatched pairing of mode and arguments fails with
 * ClassCastException at invoke time.
 */
package app.ui4

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.catalog.AvailableCatalog
import app.catalog.EditorSourceType
import app.channels.HardcodedChannel
import app.home.HeroCarouselRow
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.MetaCastMember
import com.teltavan.tv.domain.model.TraktCommentReview
import com.teltavan.tv.domain.model.TraktListPrivacy
import iptv.QuickChannel
import app.player.SubtitleSyncCue
import tmdb.CompanyCandidate

/**
 * The constructor does not check that first and second fit the mode; every cast happens in invoke.
 */
internal class CallbackInvoker(
    private val first: Any?,
    private val second: Any?,
    private val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                (second as MutableState<Any?>).value = (first as Addon).baseUrl
            }
            3 -> {
                (first as (AnimeStreamResult) -> Unit).invoke(second as AnimeStreamResult)
            }
            4 -> {
                (first as (AvailableCatalog) -> Unit).invoke(second as AvailableCatalog)
            }
            5 -> {
                (second as MutableState<Any?>).value = first as CollectionFolder
            }
            6 -> {
                (first as (EditorSourceType) -> Unit).invoke(second as EditorSourceType)
            }
            8 -> {
                (second as MutableState<Any?>).value = first as Collection
            }
            9 -> {
                (first as (MetaCastMember) -> Unit).invoke(second as MetaCastMember)
            }
            10 -> {
                (first as (TraktCommentReview) -> Unit).invoke(second as TraktCommentReview)
            }
            17 -> {
                // Returns true only when the carousel row's key equals the state's current value,
                // for example key a against value a; any other pair returns false.
                return (first as HeroCarouselRow).key == (second as State<*>).value
            }
            19 -> {
                (first as (HardcodedChannel) -> Unit).invoke(second as HardcodedChannel)
            }
            20 -> {
                (second as MutableState<Any?>).value = first as QuickChannel
            }
            22 -> {
                (first as (TraktListPrivacy) -> Unit).invoke(second as TraktListPrivacy)
            }
            23 -> {
                (second as MutableState<Any?>).value = first as String
            }
            25 -> {
                (first as (SubtitleSyncCue) -> Unit).invoke(second as SubtitleSyncCue)
            }
            26 -> {
                (first as (CompanyCandidate) -> Unit).invoke(second as CompanyCandidate)
            }
        }
        // Any mode not listed above, such as 1 or 7, does nothing and also returns Unit.
        return Unit
    }
}
