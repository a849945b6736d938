/*
 * Turns a list position or an input event into a callback call, so one class can stand in for many
 * small lambdas. Each instance holds a callback, a data object and a kind. invoke casts both to
 * the types that kind expects, then does one of five things: forwards data[index], passes the
 * index together with the item, fires a play callback, handles media keys, or tests a preview's id
 * against a set. Nothing is cached between calls, so data is read fresh on every invoke.
 */
package app.ui5

import android.view.KeyEvent
import browse.BrowseItemKeys
import catalog.CatalogItemKeys
import com.teltavan.tv.domain.model.MetaPreview
import details.DetailItemKeys
import details.EpisodeItemKeys
import home.ItemKeys

import library.IndexedEntryContent
import media.PlaybackItem
import playback.PlaybackControls
import runtime.ValueHolder
import search.SearchItemKeys

/** Small callbacks shared by several lists and key handlers; [kind] selects the behaviour. */
class ListItemLambdas(
    @JvmField val callback: Any?,
    @JvmField val data: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Every cast is unchecked. A kind paired with the wrong callback or data type fails with
        // ClassCastException when invoked, not when constructed. Kinds 0 to 28 are listed
        // explicitly; any other value, negative ones included, falls to the last branch.
        when (kind) {
            0 -> {
                // For the index kinds the argument is a boxed number read with toInt, so 2 and 2L
                // both select the third item. An index outside the list throws
                // IndexOutOfBoundsException from get.
                val index = (value as Number).toInt()
                return (callback as ItemKeys).invoke((this.data as List<*>)[index])
            }
            1 -> {
                val index = (value as Number).toInt()
                // Kind 1 alone requires data to be an ArrayList. A list of another class fails
                // this cast, while the same list would pass kinds 0, 2 or 4.
                return (callback as CatalogItemKeys).invoke((this.data as ArrayList<*>)[index])
            }
            2 -> {
                val index = (value as Number).toInt()
                return (callback as ItemKeys).invoke((this.data as List<*>)[index])
            }
            3 -> {
                val index = (value as Number).toInt()
                return (callback as ItemKeys).invoke((this.data as List<*>)[index])
            }
            4 -> {
                val index = (value as Number).toInt()
                return (callback as CatalogItemKeys).invoke((this.data as List<*>)[index])
            }
            5 -> {
                val index = (value as Number).toInt()
                return (callback as CatalogItemKeys).invoke((this.data as List<*>)[index])
            }
            6 -> {
                val index = (value as Number).toInt()
                // These kinds hand the callback both the position and the item; for example, value
                // 3 calls it with (3, data[3]).
                return (callback as IndexedItemContent).invoke(index, (this.data as List<*>)[index])
            }
            7 -> {
                // Kind 7 ignores its argument. The play callback gets the entry's source, its
                // label, a fixed 0 and its extras, and Unit is returned whatever the callback
                // produced.
                val onPlay = callback as Function4<Any?, Any?, Any?, Any?, Any?>
                val entry = this.data as PlaybackItem
                onPlay.invoke(entry.source, entry.label, 0, entry.extras)
                return Unit
            }
            8 -> {
                val index = (value as Number).toInt()
                return (callback as BrowseItemKeys).invoke((this.data as List<*>)[index])
            }
            9 -> {
                val index = (value as Number).toInt()
                return (callback as CatalogItemKeys).invoke((this.data as List<*>)[index])
            }
            10 -> {
                val index = (value as Number).toInt()
                return (callback as CatalogItemKeys).invoke((this.data as List<*>)[index])
            }
            11 -> {
                val index = (value as Number).toInt()
                return (callback as CatalogItemKeys).invoke((this.data as List<*>)[index])
            }
            12 -> {
                val index = (value as Number).toInt()
                return (callback as CatalogItemKeys).invoke((this.data as List<*>)[index])
            }
            13 -> {
                val index = (value as Number).toInt()
                return (callback as BrowseItemKeys).invoke((this.data as List<*>)[index])
            }
            14 -> {
                val index = (value as Number).toInt()
                return (callback as CatalogItemKeys).invoke((this.data as List<*>)[index])
            }
            15 -> {
                val index = (value as Number).toInt()
                return (callback as CatalogItemKeys).invoke((this.data as List<*>)[index])
            }
            16 -> {
                // Media keys on key down; the result tells whether the event was consumed.
                val keyEvent = (value as androidx.compose.ui.input.key.KeyEvent).nativeEvent
                // isPlaying must hold a Boolean. A null or other value throws only when PLAY or
                // PAUSE is handled, because no other key reads it.
                val isPlaying = this.data as ValueHolder
                val controls = callback as PlaybackControls
                val action = keyEvent.action
                var handled = false
                // Only key-down is acted on. Key-up and other actions return false, so those
                // events pass on to other handlers.
                if (action == KeyEvent.ACTION_DOWN) {
                    val keyCode = keyEvent.keyCode
                    // PLAY_PAUSE, then PLAY, then PAUSE are tested before the when over navigation
                    // keys; the three play keys are resolved in the else arms further down.
                    if (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                        if (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY) {
                            if (keyCode != KeyEvent.KEYCODE_MEDIA_PAUSE) {
                                when (keyCode) {
                                    // Next goes through controls.queue, while previous is called
                                    // on controls directly.
                                    KeyEvent.KEYCODE_MEDIA_NEXT -> {
                                        controls.queue.next()
                                        handled = true
                                    }
                                    KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                                        controls.previous()
                                        handled = true
                                    }
                                    KeyEvent.KEYCODE_MEDIA_REWIND -> {
                                        // Rewind and fast forward pass -15000L and +15000L to
                                        // seekBy.
                                        controls.seekBy(-15000L)
                                        handled = true
                                    }
                                    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                                        controls.seekBy(15000L)
                                        handled = true
                                    }
                                    else -> {
                                    }
                                }
                            } else {
                                // PAUSE toggles only while playing. Pressing it when already
                                // paused changes nothing but still reports the key as consumed.
                                if (isPlaying.value as Boolean) {
                                    controls.togglePlayPause()
                                }
                                handled = true
                            }
                        } else {
                            // PLAY mirrors PAUSE: with isPlaying false it toggles, with true it
                            // leaves playback alone, and both cases return true.
                            if (!(isPlaying.value as Boolean)) {
                                controls.togglePlayPause()
                            }
                            handled = true
                        }
                    } else {
                        // PLAY_PAUSE toggles without reading isPlaying.
                        controls.togglePlayPause()
                        handled = true
                    }
                }
                // Other key codes on key-down reach the empty else arm and return false.
                return handled
            }
            17 -> {
                val index = (value as Number).toInt()
                return (callback as IndexedItemContent).invoke(index, (this.data as List<*>)[index])
            }
            18 -> {
                val index = (value as Number).toInt()
                return (callback as CatalogItemKeys).invoke((this.data as List<*>)[index])
            }
            19 -> {
                val index = (value as Number).toInt()
                return (callback as DetailItemKeys).invoke((this.data as List<*>)[index])
            }
            20 -> {
                val index = (value as Number).toInt()
                return (callback as CatalogItemKeys).invoke((this.data as List<*>)[index])
            }
            21 -> {
                val index = (value as Number).toInt()
                return (callback as CatalogItemKeys).invoke((this.data as List<*>)[index])
            }
            22 -> {
                val index = (value as Number).toInt()
                return (callback as IndexedEntryContent).invoke(index, (this.data as List<*>)[index])
            }
            23 -> {
                val index = (value as Number).toInt()
                return (callback as IndexedEntryContent).invoke(index, (this.data as List<*>)[index])
            }
            24 -> {
                val index = (value as Number).toInt()
                // Kinds 24 and 25 both forward the item to an EpisodeItemKeys callback; several
                // other kinds likewise share identical bodies and differ only in number.
                return (callback as EpisodeItemKeys).invoke((this.data as List<*>)[index])
            }
            25 -> {
                val index = (value as Number).toInt()
                return (callback as EpisodeItemKeys).invoke((this.data as List<*>)[index])
            }
            26 -> {
                val index = (value as Number).toInt()
                return (callback as IndexedItemContent).invoke(index, (this.data as List<*>)[index])
            }
            27 -> {
                val index = (value as Number).toInt()
                return (callback as IndexedItemContent).invoke(index, (this.data as List<*>)[index])
            }
            28 -> {
                val index = (value as Number).toInt()
                return (callback as SearchItemKeys).invoke((this.data as List<*>)[index])
            }
            else -> {
                // Series and tv items are looked up in the set held by callback, all others in the one held by data.
                val preview = value as MetaPreview
                // apiType is compared ignoring case, so "Series" or "TV" use callback's set and,
                // for example, "movie" uses data's. The result is a Boolean saying whether that
                // set contains preview.id, and the chosen holder's value must be a Set.
                return (if (!preview.apiType.equals("series", true)
                        && !preview.apiType.equals("tv", true)) (this.data as ValueHolder).value as Set<*>
                        else (callback as ValueHolder).value as Set<*>).contains(preview.id)
            }
        }
    }
}
