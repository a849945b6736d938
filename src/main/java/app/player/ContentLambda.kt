/*
 * Runs one of four bodies over seven generic slots: mode 0 and the fallback branch (used for mode
 * 3) fill a lazy list with keyed, typed items, mode 1 toggles voice search, and mode 2 applies a
 * typed search query. The secondary constructors reorder their arguments into the slots, so each
 * body must cast the slots back in the same order. The single parameter is a LazyListScope, a
 * Boolean or a String, depending on the mode.
 */
package app.player

import android.content.Context
import android.content.Intent
import android.speech.SpeechRecognizer
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.callbacks.CallbackLambdas
import app.catalog.LocalBoxingHelpers
import app.catalog.LocalExpressionEvaluator
import app.discover.DiscoverViewModel
import app.discover.IndexedItemMapper
import app.discover.SearchClearAction
import app.discover.SearchUiState
import app.discover.setFocusActive
import app.discover.setMenuOpen
import app.discover.setVoiceActive
import app.lists.IndexedKeyMapper
import com.teltavan.tv.domain.model.CollectionFolder

// One class shared by several lambdas; beInclusive selects which body runs.
class ContentLambda(
    private val payload: Any?,
    private val argumentIndex: Any?,
    private val entryExclude: Any?,
    private val localStyle: Any?,
    private val holder: Any?,
    private val semanticsTest: Any?,
    private val focusable: Any?,
    private val beInclusive: Int
) : Function1<Any?, Unit> {

    /**
     * Builds mode 1: name goes into the message slot shown when voice is turned off, and
     * onStartListening goes into the slot that mode 1 reads as the intent factory.
     */
    constructor(context: Context, name: String, isVoiceActive: MutableState<Boolean>, isFocusActive: MutableState<Boolean>, speechRecognizer: SpeechRecognizer?, onStartListening: () -> Intent, noVoiceMsg: String)
            : this(context, name, onStartListening, isVoiceActive, isFocusActive, speechRecognizer, noVoiceMsg, 1)

    /**
     * Builds mode 3, which the fallback branch handles; navController and fontSize trade places
     * between the parameter list and the slots.
     */
    constructor(collection: com.teltavan.tv.domain.model.Collection, navController: xa.e2_2, fontSize: Map<Any?, Any?>, focusable: e1.t1_2, headerSelection: MutableState<Any?>, scrollState: MutableState<Any?>, lazyListState: MutableState<Any?>)
            : this(collection, fontSize, navController, focusable, headerSelection, scrollState, lazyListState, 3)

    /**
     * Each body casts the slots to the types its mode expects, so a slot filled with another type
     * fails the cast when the lambda runs.
     */
    override fun invoke(p0: Any?) {
        when (beInclusive) {
            0 -> {
                val items = payload as List<Any?>
                val callRecorder = argumentIndex as Map<Any?, Any?>
                val primaryAction = entryExclude as () -> Unit
                val secondaryAction = localStyle as () -> Unit
                val itemCallback = holder as (Any?) -> Unit
                val firstPairCallback = semanticsTest as (Any?, Any?) -> Unit
                val secondPairCallback = focusable as (Any?, Any?) -> Unit
                val column = p0 as LazyListScope

                val keySelector = KeyLambdas(21)
                // Adds one item per list entry; the key mapper, content-type mapper and item
                // content all read the same list, so an index means the same entry in each.
                column.items(
                    items.size,
                    IndexedKeyMapper(keySelector, items, 25),
                    ContentTypeLambdas(items, 3),
                    LocalBoxingHelpers(items, callRecorder, primaryAction, secondaryAction, itemCallback, firstPairCallback, secondPairCallback)
                )
            }
            1 -> {
                val context = payload as Context
                val msg = argumentIndex as String
                val isVoiceActive = localStyle as MutableState<Boolean?>
                val isFocusActive = holder as MutableState<Boolean?>
                val speechRecognizer = semanticsTest as SpeechRecognizer?
                val onStartListening = entryExclude as Function0<Intent>
                val noVoiceMsg = focusable as String?
                val enabled = p0 as Boolean

                // Voice state follows the toggle before any recognizer call, and is cleared again
                // when starting fails.
                isVoiceActive.value = enabled

                if (enabled) {
                    isFocusActive.value = true
                    // Any earlier recognition is cancelled first; with a null recognizer both safe
                    // calls are skipped, onStartListening is not invoked, and the result counts as
                    // success.
                    val result = runCatching {
                        speechRecognizer?.cancel()
                        speechRecognizer?.startListening(onStartListening())
                    }
                    // Anything thrown while cancelling, building the intent or starting sets both
                    // flags back to false and shows the no-voice message.
                    if (result.isFailure) {
                        isVoiceActive.value = false
                        isFocusActive.value = false
                        Toast.makeText(context, noVoiceMsg, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Turning voice off only shows the message; the focus state keeps its value.
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val viewModel = payload as DiscoverViewModel
                val startIndex = argumentIndex as String
                val voiceActive = entryExclude as MutableState<Boolean?>
                val searchQuery = localStyle as MutableState<String?>
                val menuOpen = holder as MutableState<Boolean?>
                val uiState = semanticsTest as State<SearchUiState>
                val focusActive = focusable as MutableState<Boolean?>
                val query = p0 as String

                // Each query first clears the previous search results and ends voice input,
                // whatever its length.
                viewModel.onEvent(SearchClearAction)
                setVoiceActive(voiceActive, false)
                // Queries shorter than two characters reset the stored query: "a" stores null and
                // turns focus off, while "ab" is stored.
                if (query.length >= 2) {
                    searchQuery.value = query
                    setMenuOpen(menuOpen, false)
                    // Focus turns on only when the captured startIndex string has at least two
                    // characters and some catalog row has at least one item.
                    setFocusActive(focusActive, startIndex.length >= 2 && uiState.value.catalogRows.any { it.items.isNotEmpty() })
                } else {
                    searchQuery.value = null
                    setMenuOpen(menuOpen, false)
                    setFocusActive(focusActive, false)
                }
            }
            else -> {
                val collection = payload as com.teltavan.tv.domain.model.Collection
                val navController = entryExclude as xa.e2_2
                val fontSize = argumentIndex as Map<Any?, Any?>
                val focusState = localStyle as e1.t1_2
                val headerSelection = holder as MutableState<Any?>
                val scrollState = semanticsTest as MutableState<Any?>
                val lazyListState = focusable as MutableState<Any?>
                val row = p0 as LazyListScope

                val folders: List<CollectionFolder> = collection.folders
                val keySelector = CallbackLambdas(collection, 22)
                // Adds one item per folder of the collection, with key, content type and content
                // all indexing into the same folders list.
                row.items(
                    folders.size,
                    IndexedItemMapper(keySelector, folders, 20),
                    ContentTypeLambdas(folders, 24),
                    LocalExpressionEvaluator(folders, collection, navController, fontSize, focusState, headerSelection, scrollState, lazyListState)
                )
            }
        }
    }
}
