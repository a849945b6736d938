package app.ui4

import androidx.compose.runtime.MutableState
import app.settings.SettingsPickerOption
import iptv.M3uPlaylist
import app.ui5.RemoveItemLambda
import app.ui5.CatalogItemList
import app.ui.detail2.TrailerListItem
import androidx.lifecycle.viewModelScope
import app.catalog.PinSession
import app.home.CatalogContent
import app.home.CollectionFolderItem
import app.home.SeeAllRequest
import app.settings.CatalogInfo
import app.settings.HomeViewModel2
import app.settings.PresetOption
import app.settings.ToggleHeroCatalog
import com.teltavan.tv.core.anime.model.AnimeRelation
import com.teltavan.tv.domain.model.MetaPreview
import comments.CommentItem
import iptv.ChannelHit
import kotlinx.coroutines.launch
import player.LanguageOption

// The rest of CallbackInvoker.kt: its kinds over rows whose screens are not in the build (PinSession, CatalogContent,
// CollectionFolderItem, SeeAllRequest, app.settings.HomeViewModel2, PresetOption, AnimeRelation, CommentItem,
// player.LanguageOption, DispatchedSuspendLambda are in no file, iptv.ChannelHit is built; TrailerListItem has no key, RemoveItemLambda takes an
// IptvViewModel, SettingsPickerOption's value is untyped); they go back into invoke's when as those screens join.
internal object CallbackInvokerRest {
    fun invoke(first: Any?, second: Any?, mode: Int): Any? {
        when (mode) {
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
            7 -> {
                (first as (String) -> Unit).invoke((second as PinSession).value)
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
            18 -> {
                (second as MutableState<Any?>).value = first as ChannelHit
            }
            21 -> {
                val vm = first as CatalogItemList
                val id = (second as M3uPlaylist).id
                vm.viewModelScope.launch(block = RemoveItemLambda(vm, id, null, 0))
            }
            24 -> {
                (first as (String) -> Unit).invoke((second as LanguageOption).code)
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
