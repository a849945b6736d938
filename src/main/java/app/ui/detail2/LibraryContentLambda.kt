/*
 * Bundles three screen callbacks in one class. Each constructor fixes variant and stores its
 * arguments in the shared capture and state fields, and invoke casts those fields back to the
 * types that variant expects. Variant 0 takes a LibraryItem, resets several states and then
 * forwards the item. Variant 1 takes a list scope and registers one entry per stream. Variant 2
 * takes a LibraryCategory, cancels the earlier job and, if focus cannot be moved at once, starts a
 * ReadyPollCoroutine.
 */
package app.ui.detail2

import app.model.LibraryItem
import app.player.PlayerUiState
import app.player.StreamItemContent
import app.settings.LibraryCategory
import app.settings.ReadyPollCoroutine
import app.ui5.ItemContentTypeLambda
import app.ui5.ItemKeyLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Callbacks of the library detail screen; [variant] selects the behaviour:
 * 0 opens a similar-content item, 1 fills the stream list, 2 switches the library category.
 */
@Suppress("UNCHECKED_CAST")
class LibraryContentLambda : (Any?) -> Any? {
    val variant: Int
    /**
     * Holds the item callback for variants 0 and 1 and the category-to-requester map for variant
     * 2. The capture fields are typed Any? and are cast in invoke.
     */
    val firstCapture: Any?
    val secondCapture: Any?
    val firstState: e1.l1_2
    val secondState: e1.l1_2
    val thirdCapture: Any?
    val fourthCapture: Any?
    val fifthCapture: Any?
    val thirdState: e1.l1_2
    val sixthCapture: Any?
    val seventhCapture: Any?

    constructor(
        categoryFocusRequesters: Map<*, *>,
        scope: CoroutineScope,
        jobState: e1.l1_2,
        pendingCategory: e1.l1_2,
        lastRequestId: e1.u1_2,
        items: List<*>,
        listState: e0.d0_2,
        contentState: e1.l1_2,
        focusRequester: z1.x_2,
        loadingState: e1.u1_2,
    ) {
        variant = 2
        firstCapture = categoryFocusRequesters
        secondCapture = scope
        firstState = jobState
        secondState = pendingCategory
        thirdCapture = lastRequestId
        fourthCapture = items
        fifthCapture = listState
        thirdState = contentState
        sixthCapture = focusRequester
        seventhCapture = loadingState
    }

    /**
     * Returns Unit in every variant. Any variant other than 0 or 1 takes the last branch. p1 must
     * match the variant, or the cast on it throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                val onItemClick = firstCapture as Function1<Any?, Any?>
                val owner = secondCapture as androidx.lifecycle.x_2
                val detailState = thirdCapture as e1.l1_2
                val extraState = fourthCapture as e1.l1_2
                val itemIdState = fifthCapture as e1.l1_2
                val cacheState = sixthCapture as e1.l1_2
                val loadingState = seventhCapture as e1.l1_2
                val item = p1 as LibraryItem
                val labelStr = item.id.toString()
                // The Boolean result of passing RESUMED to the call chain on owner, stored before
                // any other state is touched.
                val resumed = owner.h().d.a(androidx.lifecycle.p_2.RESUMED)
                LibraryStates.setFlag(firstState, resumed)
                val section = Category.SIMILAR_CONTENT
                secondState.value = section
                // thirdState, the detail, extra, cache and loading states are all set to null.
                // itemIdState gets the item id as text, so an id of 42 becomes "42".
                thirdState.value = null
                detailState.value = null
                extraState.value = null
                itemIdState.value = labelStr
                cacheState.value = null
                loadingState.value = null
                // Called last, so the states above already hold the new section and the cleared
                // values when the callback runs.
                onItemClick.invoke(item)
                Unit
            }
            1 -> {
                val uiState = secondCapture as PlayerUiState
                val keyItems = thirdCapture as List<*>
                val itemMap = fourthCapture as Map<*, *>
                val onItemClick = firstCapture as Function1<*, *>
                val primaryList = fifthCapture as List<*>
                val secondaryList = sixthCapture as List<*>
                val scope = seventhCapture as CoroutineScope
                val listScope = p1 as e0.i_2
                val streams = uiState.streams
                // Keys come from keyItems through ListItemLambda, wrapped with the streams in
                // ItemKeyLambda. Content types are derived from the streams alone.
                val keyLookup = ListItemLambda(keyItems, 1, 0.toByte())
                val size = streams.size
                val itemKey = ItemKeyLambda(keyLookup, streams, 22)
                val itemContentType = ItemContentTypeLambda(streams, 25)
                val itemContent = StreamItemContent(
                    streams, itemMap, keyItems, uiState, onItemClick, firstState,
                    primaryList, secondaryList, scope, secondState, thirdState
                )
                // Registers size entries, one per element of streams: three streams give three
                // entries that share itemContent.
                listScope.q(size, itemKey, itemContentType, o1.s_2(2039820996, itemContent, true))
                Unit
            }
            else -> {
                val categoryFocusRequesters = firstCapture as Map<*, *>
                val scope = secondCapture as CoroutineScope
                val lastRequestId = thirdCapture as e1.u1_2
                val items = fourthCapture as List<*>
                val listState = fifthCapture as e0.d0_2
                val focusRequester = sixthCapture as z1.x_2
                val loadingState = seventhCapture as e1.u1_2
                val category = p1 as LibraryCategory
                val jobState = firstState
                // The job stored by an earlier call is cancelled and cleared before a new one can
                // be stored.
                val runningJob = jobState.value as Job?
                runningJob?.cancel()
                jobState.value = null
                val pendingCategory = secondState
                pendingCategory.value = null
                // The counter is advanced before the focus attempt, for example from 4 to 5. The
                // new value 5 is passed to the coroutine together with lastRequestId itself.
                lastRequestId.i(lastRequestId.h() + 1L)
                val requestId = lastRequestId.h()
                var focused = false
                // A category with no entry in the map leaves focused false, which leads to the
                // poll just like a failed request.
                val requester = categoryFocusRequesters[category] as z1.x_2?
                if (requester != null) {
                    // A failed focus request counts as not focused.
                    focused = runCatching { requester.a() }.getOrDefault(false)
                }
                if (!focused) {
                    // pendingCategory is set again only on this path. When focus succeeds it stays
                    // null and no job is launched.
                    pendingCategory.value = category
                    jobState.value = scope.launch(
                        block = ReadyPollCoroutine(
                            items, listState, requestId, categoryFocusRequesters, category, lastRequestId,
                            thirdState, focusRequester, loadingState, pendingCategory, jobState, null
                        )
                    )
                }
                Unit
            }
        }
    }

    constructor(
        onItemClick: Function1<*, *>,
        owner: androidx.lifecycle.x_2,
        resumedState: e1.l1_2,
        sectionState: e1.l1_2,
        selectedState: e1.l1_2,
        detailState: e1.l1_2,
        extraState: e1.l1_2,
        itemIdState: e1.l1_2,
        cacheState: e1.l1_2,
        loadingState: e1.l1_2,
    ) {
        variant = 0
        firstCapture = onItemClick
        secondCapture = owner
        firstState = resumedState
        secondState = sectionState
        thirdState = selectedState
        thirdCapture = detailState
        fourthCapture = extraState
        fifthCapture = itemIdState
        sixthCapture = cacheState
        seventhCapture = loadingState
    }

    /**
     * Fields are assigned in a different order from the parameters: onItemClick goes to
     * firstCapture and uiState to secondCapture, matching the casts in variant 1.
     */
    constructor(
        uiState: PlayerUiState,
        keyItems: List<*>,
        itemMap: Map<*, *>,
        onItemClick: Function1<*, *>,
        firstState: e1.l1_2,
        primaryList: List<*>,
        secondaryList: List<*>,
        scope: CoroutineScope,
        secondState: e1.l1_2,
        thirdState: e1.l1_2,
    ) {
        variant = 1
        secondCapture = uiState
        thirdCapture = keyItems
        fourthCapture = itemMap
        firstCapture = onItemClick
        this.firstState = firstState
        fifthCapture = primaryList
        sixthCapture = secondaryList
        seventhCapture = scope
        this.secondState = secondState
        this.thirdState = thirdState
    }
}
