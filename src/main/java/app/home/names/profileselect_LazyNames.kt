package app.profileselect

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

// The lazy list's scope under the name home's list content (HomeLazyColumnContent) takes.
typealias i_2 = LazyListScope

/** items(count, key, contentType) as compiled form calls it; the content is an item lambda (o1.s_2). */
fun i_2.q(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, content: ComposableLambda) =
    items(count, key, contentType) { index -> content(this, index, currentComposer, 0) }
