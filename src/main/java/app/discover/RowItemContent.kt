/*
 * Renders a list item through FetchContinuation.render, passing it a padded modifier sized from
 * the style, an optional focus requester and two remembered callbacks. The callbacks are cached in
 * the composer and rebuilt only when the inputs they capture are reported changed: one is built
 * from the item count and metasList, the other from forceLoadAll, the items, cacheLock and
 * retryTrigger. When the composer reports nothing changed, the whole body is skipped.
 */
package app.discover


import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.b_2
import app.catalog.IntegerInvoker
import app.dispatch.PaddingModifiers
import app.focus.FocusRequester
import app.lazylist.LazyItemScope
import androidx.compose.runtime.Composer
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.MutableState
import app.ui4.ActionTask
import app.ui8.PosterCardStyle
import com.teltavan.tv.domain.model.MetaPreview
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

internal class RowItemContent(
    private val items: List<MetaPreview>,
    private val hasMore: Boolean,
    private val itemCount: Int,
    private val headerState: FocusRequester?,
    // Not used by this item
    secondaryFocus: FocusRequester?,
    private val forceLoadAll: FetchContinuation?,
    private val retryFn: PosterCardStyle?,
    private val metasList: Function1<Int, Unit>?,
    private val cacheLock: Function0<Unit>?,
    private val retryTrigger: MutableState<Boolean>
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composerParam: Composer?, flags: Int) {
        val Composer = composerParam as ComposerImpl
        if (Composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            // headerState is handed over only when the list holds exactly itemCount entries and
            // hasMore is set, e.g. 20 items with itemCount 20 and hasMore true pass it, while 19
            // items pass null.
            val paramFocus = if (items.size == itemCount && hasMore) headerState else null

            // retryFn is dereferenced with !!, so a null style throws NullPointerException here
            // before anything is rendered.
            val primaryIcon = b_2.r(
                PaddingModifiers.padding(Modifier, 0.0F, 3, 0.0F, 0.0F, 13),
                retryFn!!.width
            )

            val metasChanged = Composer.changed(metasList) or Composer.changed(items.size)
            var changed = Composer.rememberedValue()
            val localRemember = ComposerCompanion.Empty
            // Both callbacks compare against the same Empty sentinel, so they are created on the
            // first run even when no input is reported changed.
            if (metasChanged || changed === localRemember) {
                changed = IntegerInvoker(items.size, 1, metasList)
                Composer.updateRememberedValue(changed)
            }
            val recomposeScope = changed as Function0<Unit>
            val actionChanged = Composer.changed(forceLoadAll) or Composer.changed(items) or Composer.changed(cacheLock)
            var localLifecycleOwner = Composer.rememberedValue()
            if (actionChanged || localLifecycleOwner === localRemember) {
                localLifecycleOwner = ActionTask(
                    15, forceLoadAll, items, cacheLock, retryTrigger
                )
                Composer.updateRememberedValue(localLifecycleOwner)
            }
            val retryCallback = localLifecycleOwner as Function0<Unit>
            FetchContinuation.render(
                forceLoadAll,
                retryFn,
                primaryIcon,
                paramFocus,
                recomposeScope,
                retryCallback,
                Composer,
                0
            )
        } else {
            Composer.skipToGroupEnd()
        }
    }
}
