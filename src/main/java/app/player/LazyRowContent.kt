/*
 * Builds a lazy list in a fixed order: an optional first item, an item that is always added, then
 * one item per element of selectedCallback. All three content builders receive the same options
 * list and the same two mutable states, so they share that state.
 */
package app.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.callbacks.ComposeScreenContent
import app.callbacks.ServerDialogContent

class LazyRowContent(
    private val items: (() -> Unit)?,
    private val selectedCallback: List<Any?>,
    private val argumentIndex: Boolean,
    private val options: List<Any?>,
    private val semanticsTest: MutableState<Any?>,
    private val fontSize: MutableState<Any?>,
    private val _test: String,
    private val focusable: Boolean,
    private val headerText: (Any?) -> Unit,
    private val entryExclude: LinkedHashMap<Any?, Any?>,
    private val marginLeft: List<Any?>
) : Function1<LazyListScope, Unit> {

    override fun invoke(p0: LazyListScope) {
        // A null callback drops the first item, so the list starts with the always-added item.
        if (items != null) {
            p0.item(content = ComposeScreenContent(items, argumentIndex, options, semanticsTest, fontSize))
        }

        p0.item(content = ServerDialogContent(_test, focusable, headerText, options, semanticsTest, fontSize))
        // The count comes from selectedCallback, and the same list is handed to the item content.
        p0.items(
            selectedCallback.size,
            itemContent = SubtitleOptionItems(
                selectedCallback,
                entryExclude,
                marginLeft,
                focusable,
                _test,
                headerText,
                options,
                fontSize,
                semanticsTest
            )
        )
    }
}
