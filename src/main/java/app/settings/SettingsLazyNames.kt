package e0

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

// The lazy list's scope under the name the settings rows' builders take (PlaybackSettingsContent).
typealias i_2 = LazyListScope

/**
 * items(count, key) as compiled form calls it (PageRowContent: LazyListScope's static default form, e0.i_2.r, which a
 * Kotlin alias of an interface can't serve: the call is written on the scope); the content is an item lambda
 * (o1.s_2) taking the item scope and index.
 */
fun i_2.r(count: Int, key: ((Int) -> Any)?, content: ComposableLambda, default: Int) =
    items(count, key) { index -> content(this, index, currentComposer, 0) }
