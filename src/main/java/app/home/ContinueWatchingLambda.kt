/*
 * Implements a no-argument callback whose behaviour is set by a private mode flag. Each public
 * constructor fixes the mode, and invoke casts the untyped fields back to the types that
 * constructor accepted. Mode 0 reacts to a selected section key: the two fixed keys reset counters
 * and call CodeHelpers.addToHolder, and any other key resets its cache entry and launches a
 * ShowWatchedEvent. Mode 1 either runs a stored callback, or records a selected key across several
 * states and launches a PlaybackCoroutine. Every launch uses the shared scope and is not awaited.
 */
package app.home

import app.catalog.ShowWatchedEvent
import app.rating.ShowRating
import app.retry.CodeHelpers
import app.snapshot.ActionState
import app.state.MutableIntState
import app.state.MutableState
import app.ui.detail2.PlaybackCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Private so that mode and field types can only be paired through the two constructors below;
 * other pairings would make the casts in invoke throw ClassCastException.
 */
class ContinueWatchingLambda private constructor(
    private val mode: Int,
    private val valueState: MutableState<*>,
    private val targetState: MutableState<*>,
    private val keyState: MutableState<*>,
    private val itemCache: ActionState,
    private val holder: Any,
    private val detailsMap: Any,
    private val progressMap: Any,
    private val countState: MutableIntState,
    private val scope: CoroutineScope,
) : () -> Any? {

    constructor(
        valueState: MutableState<*>,
        targetState: MutableState<*>,
        keyState: MutableState<*>,
        itemCache: ActionState,
        holder: ActionState,
        detailsMap: MutableState<*>,
        progressMap: MutableState<*>,
        countState: MutableIntState,
        scope: CoroutineScope,
    ) : this(1, valueState, targetState, keyState, itemCache, holder, detailsMap, progressMap, countState, scope)

    /**
     * Builds mode 0 with an argument order unlike the primary constructor: detailsMap holds
     * ratings by section key, and progressMap is handed to ShowWatchedEvent.
     */
    constructor(
        valueState: MutableState<*>,
        countState: MutableIntState,
        holder: IndexedLabel,
        targetState: MutableIntState,
        keyState: MutableIntState,
        detailsMap: Map<*, *>,
        itemCache: ActionState,
        scope: CoroutineScope,
        progressMap: Map<*, *>,
    ) : this(0, valueState, targetState, keyState, itemCache, holder, detailsMap, progressMap, countState, scope)

    override fun invoke(): Any? = when (mode) {
        0 -> {
            val columnState = holder as IndexedLabel
            val listState = targetState as MutableIntState
            val indexState = keyState as MutableIntState
            val targetValue = detailsMap as Map<String, ShowRating?>
            val wrapperOrRating = progressMap as Map<*, *>

            // A null key means nothing is selected, so the call has no effect.
            val sectionKey = valueState.value as String?
            when (sectionKey) {
                null -> Unit
                else -> {
                    val isContinueWatching = sectionKey == "continue_watching"
                    val isUpcoming = sectionKey == "upcoming_section"
                    if (!isContinueWatching && !isUpcoming) {
                        // Null when the key has no rating entry; it is passed on to
                        // ShowWatchedEvent as it is.
                        val cached = targetValue[sectionKey]
                        // Resets the key's entry in itemCache to 0 before the coroutine starts.
                        itemCache.put(sectionKey, 0)
                        columnState.count = 0
                        val showWatchedEvent = ShowWatchedEvent(cached, wrapperOrRating, sectionKey, null, 1)
                        scope.launch(block = showWatchedEvent)
                    } else {
                        countState.intValue = 0
                        columnState.count = 0
                        // Example: "continue_watching" updates listState, and "upcoming_section"
                        // updates indexState.
                        if (isContinueWatching) {
                            CodeHelpers.addToHolder(1, listState)
                        } else {
                            CodeHelpers.addToHolder(1, indexState)
                        }
                    }
                    Unit
                }
            }
        }

        else -> {
            val tabRow = holder as ActionState
            val columnState = detailsMap as MutableState<String?>
            val buttonColor = progressMap as MutableState<Int>

            // valueState must hold a non-null Boolean here; true takes the callback branch and
            // leaves every other state unchanged.
            val valueToIndex = valueState.value as Boolean
            val sectionKey = 0
            if (valueToIndex) {
                val targetValue = targetState.value as (() -> Any?)?
                targetValue?.invoke()
                Unit
            } else {
                // Key selected in mode 1; null leaves every state untouched.
                val wrapperOrRating = keyState.value as String?
                when (wrapperOrRating) {
                    null -> Unit
                    else -> {
                        // Read before holder is updated; null if itemCache has no entry for the
                        // key.
                        val cached = itemCache.get(wrapperOrRating) as ShowRating?
                        tabRow.put(wrapperOrRating, sectionKey)
                        columnState.value = wrapperOrRating
                        buttonColor.value = sectionKey
                        // Each non-null selection raises the count by one, so 3 becomes 4.
                        countState.intValue = countState.intValue + 1
                        val playbackCoroutine = PlaybackCoroutine(1, cached, null)
                        scope.launch(block = playbackCoroutine)
                        Unit
                    }
                }
            }
        }
    }
}
