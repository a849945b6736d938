package app.ui4

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.catalog.AvailableCatalog
import app.catalog.EditorSourceType
import app.catalog.PinSession
import app.channels.HardcodedChannel
import app.home.CatalogContent
import app.home.CollectionFolderItem
import app.home.HeroCarouselRow
import app.home.SeeAllRequest
import app.settings.CatalogInfo
import app.settings.HomeViewModel2
import app.settings.PresetOption
import app.settings.SettingsPickerOption
import app.settings.ToggleHeroCatalog
import app.ui.detail2.TrailerListItem
import app.ui5.CatalogItemList
import app.ui5.RemoveItemLambda
import com.teltavan.tv.core.anime.model.AnimeRelation
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.MetaCastMember
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.TraktCommentReview
import com.teltavan.tv.domain.model.TraktListPrivacy
import comments.CommentItem
import iptv.ChannelHit
import iptv.M3uPlaylist
import iptv.QuickChannel
import kotlinx.coroutines.launch
import player.LanguageOption
import app.player.SubtitleSyncCue
import tmdb.CompanyCandidate

/**
 * mode selects how first and second are paired. A mismatched mode fails with ClassCastException at
 * the first cast.
 */
internal class CallbackInvoker(
    private val first: Any?,
    private val second: Any?,
    private val mode: Int,
) : () -> Any? {
    /**
     * Only mode 17 returns a meaningful value, a Boolean. Every other mode returns Unit.
     */
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                (second as MutableState<Any?>).value = (first as Addon).baseUrl
            }
            1 -> {
                val vm = first as CatalogOrderViewModel
                // This toggles the item's disableKey in a copy of knownIds. For example, {a, b}
                // with key b becomes {a}, and with key c becomes {a, b, c}. The full new set is
                // then saved off the calling thread.
                val disableKey = (second as CatalogItem).disableKey
                val set = vm.knownIds.toMutableSet()
                if (set.contains(disableKey)) {
                    set.remove(disableKey)
                } else {
                    set.add(disableKey)
                }
                vm.viewModelScope.launch(block = DispatchedSuspendLambda(17, vm, set))
            }
            2 -> {
                (first as (String) -> Unit).invoke((second as AnimeRelation).id.toString())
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
            7 -> {
                (first as (String) -> Unit).invoke((second as PinSession).value)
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
            11 -> {
                (first as (CommentItem) -> Unit).invoke(second as CommentItem)
            }
            12 -> {
                (first as (String) -> Unit).invoke((second as TrailerListItem).key)
            }
            13 -> {
                val fn = first as (String, String) -> Unit
                val item = second as CollectionFolderItem
                fn.invoke(item.key, item.entry.id)
            }
            14 -> {
                val fn = first as (String, String, String) -> Unit
                val item = second as CatalogContent
                val preview: MetaPreview = item.preview
                // The argument order is preview id, apiType, then source. The callback must expect
                // them in that order.
                fn.invoke(preview.id, preview.apiType, item.source)
            }
            15 -> {
                val fn = first as (MetaPreview, String) -> Unit
                val item = second as CatalogContent
                fn.invoke(item.preview, item.source)
            }
            16 -> {
                val fn = first as (String, String, String) -> Unit
                val item = second as SeeAllRequest
                fn.invoke(item.id, item.type, item.source)
            }
            17 -> {
                // This is true when the row's key equals the state's current value.
                return (first as HeroCarouselRow).key == (second as State<*>).value
            }
            18 -> {
                (second as MutableState<Any?>).value = first as ChannelHit
            }
            19 -> {
                (first as (HardcodedChannel) -> Unit).invoke(second as HardcodedChannel)
            }
            20 -> {
                (second as MutableState<Any?>).value = first as QuickChannel
            }
            21 -> {
                val vm = first as CatalogItemList
                val id = (second as M3uPlaylist).id
                vm.viewModelScope.launch(block = RemoveItemLambda(vm, id, null, 0))
            }
            22 -> {
                (first as (TraktListPrivacy) -> Unit).invoke(second as TraktListPrivacy)
            }
            23 -> {
                (second as MutableState<Any?>).value = first as String
            }
            24 -> {
                (first as (String) -> Unit).invoke((second as LanguageOption).code)
            }
            25 -> {
                (first as (SubtitleSyncCue) -> Unit).invoke(second as SubtitleSyncCue)
            }
            26 -> {
                (first as (CompanyCandidate) -> Unit).invoke(second as CompanyCandidate)
            }
            27 -> {
                (first as HomeViewModel2).onEvent(ToggleHeroCatalog((second as CatalogInfo).key))
            }
            28 -> {
                (first as (String) -> Unit).invoke((second as PresetOption).value)
            }
            else -> {
                (first as (String) -> Unit).invoke((second as SettingsPickerOption).value)
            }
        }
        return Unit
    }
}
