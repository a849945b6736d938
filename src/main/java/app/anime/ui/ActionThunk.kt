/*
 * Wraps one of eleven click actions in a single no-argument function object, so a caller can build
 * it from three untyped slots and an integer kind. When invoked, the kind picks a branch that
 * casts the slots to the types that branch needs and then performs the action. Depending on the
 * branch, that action calls a callback, writes a Compose state, updates a view model's state flow,
 * or rewrites the shared player state in PlayerStateHolder. Nothing is checked at construction, so
 * a slot of the wrong type fails only at invoke time with a ClassCastException.
 */
package app.anime.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.teltavan.tv.core.anime.model.AnimeEpisode
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.Subtitle
import app.catalog.CollectionViewModel
import app.catalog.FolderTab
import app.music.ui.MusicViewModel
import app.music.MusicTrack
import app.home.HomeSupportUtils
import app.channels.HardcodedChannel
import player2.PlayerStateHolder
import player2.Portal
import app.iptv.reddit.PortalRepository
import iptv.ChannelHit
import iptv.IptvStream
import app.player.EventHandler
import app.player.LanguageOption
import app.settings.StreamItem
import app.settings.CategoryItem
import kotlinx.coroutines.flow.update

/**
 * Which slot holds what depends entirely on kind: kinds 0 to 9 each have their own layout, and any
 * other kind falls to the else branch.
 */
class ActionThunk(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val ep = tertiary as AnimeEpisode
                val playCb = primary as (String, Int, String, String?, String?, String?, Int, Boolean) -> Unit
                val detail = secondary as AnimeMedia
                // A blank slug falls back to the numeric id, so slug "" with id 42 plays as "42".
                val playSlug: String = detail.slug.ifBlank { detail.id.toString() }
                playCb(
                    playSlug, ep.number, detail.displayTitle, detail.coverUrl,
                    detail.backdropUrl, ep.displayTitle, detail.totalEpisodes, detail.isAdult
                )
            }
            1 -> {
                val editingId = tertiary as MutableState<String?>
                val folder =primary as CollectionFolder
                // The editing id is set before the lookup, so it changes even when the folder is
                // not found in the view model's state.
                editingId.value = folder.id
                val vm = secondary as CollectionViewModel
                val fid = folder.id
                val uiSt = vm.state
                // The editor receives the folder held in the current state, not the instance
                // passed in the slot; if no folder has that id, the state is left untouched.
                val startEditFolder = uiSt.value.folders.firstOrNull {it.id == fid}

                startEditFolder?.let { found ->
                    uiSt.update {it.copy(
                        editingFolder = found,
                        showFolderEditor = true
                    )}
                }
            }
            2 -> {
                val activeOverflowId = tertiary as MutableState<String?>
                val eachCollection = primary as Collection
                // The overflow id is recorded before the visibility callback runs, so the callback
                // sees this collection as the active one.
                activeOverflowId.value = eachCollection.id
                val onToggleVisibility = secondary as (String) -> Unit
                onToggleVisibility(eachCollection.id)
            }
            3 -> {
                val heroCard = primary as MetaPreview
                val bg = heroCard.backdropUrl
                // The last backdrop is stored even when null or blank, while the non-blank copy
                // keeps its previous value unless this card has a usable URL.
                HomeSupportUtils.lastBackdropUrl = bg
                if (!bg.isNullOrBlank()) HomeSupportUtils.lastNonBlankBackdropUrl = bg

                val onOpenDetail = secondary as (String, String, String) -> Unit
                onOpenDetail(
                    heroCard.id, heroCard.apiType, (tertiary as FolderTab).catalogRow.addonBaseUrl
                )
            }
            4 -> {
                val viewModel = primary as MusicViewModel
                val track = secondary as MusicTrack
                // The track list is read from the State at click time, so the queue reflects the
                // latest list rather than the one present when the thunk was built.
                val tracks = (tertiary as State<List<MusicTrack>>).value
                viewModel.play(track, tracks)
            }
            5 -> {
                val channel = primary as ChannelHit
                val url = channel.streamUrl
                val playerVal = PlayerStateHolder.mutableState.value
                // Only a HardcodedChannel player state is rewritten, copied field by field with
                // this hit's URL in the fourth position; any other player state is left as it is.
                if (playerVal is HardcodedChannel) {
                    PlayerStateHolder.mutableState.value = HardcodedChannel(
                        playerVal.channel, playerVal.currentChannelId, playerVal.hits,
                        url, playerVal.allChannels
                    )
                }
                val onPlay = secondary as (String, String) -> Unit
                // The title falls back to the stream name when the channel is null, so a null
                // channel, stream "News" and portal "P1" give "News (P1)".
                val channelName = (tertiary as HardcodedChannel).channel?.name ?: channel.stream.name
                onPlay(channel.streamUrl, "$channelName (${channel.portal.name})")
            }
            6 -> {
                val stream = primary as IptvStream
                val streamId: String = stream.streamId
                val playerVal = PlayerStateHolder.mutableState.value
                // Mirrors kind 5 for portals: a Portal player state is copied with the chosen
                // stream id in the third position, and other states are left alone.
                if (playerVal is Portal) {
                    PlayerStateHolder.mutableState.value = Portal(
                        playerVal.portal, playerVal.categoryName,
                        streamId, playerVal.channels
                    )
                }
                val portalState = secondary as Portal
                // The URL comes from the portal in the secondary slot, not from the player state
                // that was just replaced.
                val streamUrl = PortalRepository.streamUrlFor(
                    portalState.portal.portal, stream
                )
                val onPlay = tertiary as (String, String) -> Unit
                onPlay(streamUrl, stream.name)
            }
            7 -> {
                val onSelectSubtitle = tertiary as (String, Subtitle) -> Unit
                val onSelectAudio = secondary as (String, Int) -> Unit
                val option = primary as LanguageOption
                val tracks = option.type
                val lang = option.language
                // A type matching neither constant does nothing, and a missing subtitle or audio
                // index also skips its callback.
                when (tracks) {
                    EventHandler.SUBTITLE -> {
                        val sub = option.subtitle
                        if (sub != null) onSelectSubtitle.invoke(lang, sub)
                    }
                    EventHandler.AUDIO -> {
                        val aud = option.audioIndex
                        if (aud != null) onSelectAudio.invoke(lang, aud.toInt())
                    }
                }
            }
            8 -> {
                val defaultCategory = tertiary as MutableState<String?>
                val nestedDialog = secondary as MutableState<CategoryItem?>
                val dialogs = primary as StreamItem
                val item = dialogs.category
                val pending = nestedDialog.value
                // This compares by reference, not by equality. If this item's own category is
                // pending, the dialog is closed and the default is set. If a different category is
                // pending, nothing changes. If nothing is pending, only the default is set.
                if (item === pending) {
                    nestedDialog.value = null
                    defaultCategory.value = item.name
                } else if (pending == null) {
                    defaultCategory.value = item.name
                }
            }
            9 -> {
                val alreadySetCat = primary as String?
                val cats = secondary as List<String>
                // A null selection gives 1, and a name absent from the list also gives 1 because
                // indexOf returns -1. With cats ["A","B"] and "B" the result is 1 + 2 = 3.
                val keepAt = alreadySetCat?.let { cats.indexOf(it) + 2 } ?: 1
                val selectKeep = tertiary as (Int) -> Unit
                selectKeep(keepAt)
            }
            else -> {
                // The callback is read from the MutableState at invoke time, so replacing it later
                // redirects clicks from thunks that already exist.
                val onOverflowClick = tertiary as MutableState<(String, String) -> Unit>
                val collection = primary as Collection
                val folder = secondary as CollectionFolder
                onOverflowClick.value(collection.id, folder.id)
            }
        }
    }
}
