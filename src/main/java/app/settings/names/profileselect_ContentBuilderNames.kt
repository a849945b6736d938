package app.profileselect

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The lazy list's scope as the tracking page's list calls it, with its item call in compiled form
 * (ContentBuilder.java, a copy of the library's own interval content, stays out).
 */
interface ContentBuilder : LazyListScope {
    companion object {
        /** LazyListScope.item(key) whose content is the composable lambda; the mask keeps the content type's default. */
        @JvmStatic
        fun addSection(scope: ContentBuilder, key: String, content: ComposableLambda, mask: Int) =
            scope.item(key = key) { content.invoke(this, currentComposer, 0) }

        /** A lazy list's own scope seen as one. */
        fun of(scope: LazyListScope): ContentBuilder = object : ContentBuilder, LazyListScope by scope {}
    }
}
