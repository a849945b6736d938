/*
 * Composes the Related section as a single lazy-list item. It shows a 32 dp gap, a section title,
 * a 10 dp gap, and then a horizontally scrolling LazyRow of related anime cards. The row's content
 * builder is remembered and rebuilt only when relationsState, vm or navController changes. When
 * the LazyRow runs the builder, it reads the current relations and emits one RelatedRowItem per
 * card. It passes no keys, and each item gets vm and navController.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.teltavan.tv.data.anime.AnimeCard

/**
 * Unlike the indexed item contents, invoke takes no index, so this content stands for exactly one
 * lazy-list item.
 */
internal class RelatedSectionContent(
    private val relationsState: State<List<AnimeCard>>,
    private val vm: AnimeViewModel,
    private val navController: NavController
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        sourceInformation(
            composer,
            "C334@15860L30,335@15911L26,336@15958L30,341@16251L352,337@16009L594:AnimeDetailScreen.kt#x5ro19"
        )
        val dirty = changed
        // dirty is never widened with changed checks here, so skipping depends only on the
        // caller's flags and on whether the composer is skipping.
        if ((dirty and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1198297437,
                    dirty,
                    -1,
                    "com.teltavan.tv.ui.screens.anime.AnimeDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AnimeDetailScreen.kt:334)"
                )
            }
            Spacer(Modifier.height(32.dp), composer, 6)
            SectionTitle("🔗 Related", composer, 6)
            Spacer(Modifier.height(10.dp), composer, 6)
            val modifier = Modifier.focusGroup()
            val contentPadding = PaddingValues(horizontal = 28.dp)
            val horizontalArrangement = Arrangement.spacedBy(14.dp)
            // This replace group holds the single remembered slot for the row's content builder.
            composer.startReplaceGroup(-1746271574)
            sourceInformation(composer, "CC(remember):AnimeDetailScreen.kt#9igjgp")
            // The row content is rebuilt only when one of its inputs changed
            val invalid = composer.changed(relationsState) or composer.changedInstance(vm) or
                composer.changedInstance(navController)
            val rememberedValue = composer.rememberedValue()
            val cache = if (invalid || rememberedValue === Composer.Empty) {
                // The inputs are copied into locals so the remembered builder keeps the instances
                // from the composition that created it.
                val relationsDelegate = relationsState
                val viewModel = vm
                val controller = navController
                // The state value is read inside the builder rather than at remember time. The
                // item count therefore reflects the relations list when the LazyRow evaluates its
                // content, not when the builder was stored.
                val value = { lazyListScope: LazyListScope ->
                    val relations = relationsDelegate.value
                    val nullContentType = RelatedNullContentType
                    lazyListScope.items(
                        relations.size,
                        null,
                        RelatedContentTypeLambda(nullContentType, relations),
                        composableLambdaInstance(
                            -632812321,
                            true,
                            RelatedRowItem(relations, viewModel, controller)
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                composer.updateRememberedValue(value)
                value
            } else {
                rememberedValue
            }
            // The cast recovers the builder type from the untyped remembered slot.
            val content = cache as (LazyListScope) -> Unit
            composer.endReplaceGroup()
            // The 28 dp horizontal content padding insets the first and last cards within the
            // scrollable area, while 14 dp separates neighbouring cards.
            LazyRow(
                modifier,
                null,
                contentPadding,
                false,
                horizontalArrangement,
                null,
                null,
                false,
                null,
                content,
                composer,
                24966,
                490
            )
            // This closes the trace event opened at the start of the section.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
