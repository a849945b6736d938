package app.home

import com.teltavan.tv.data.local.ContinueWatchingLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the continue-watching layout for FirstEmitCollector: the first value is the stored one and
 * is only marked handled; each later (changed) layout drops home's caches, as the flag's
 * FirstEmissionSkipCollector does, which it hands each layout to.
 */
class LayoutFlowCollector(owner: HomeViewModel, firstEmit: Ref.BooleanRef) : FlowCollector<ContinueWatchingLayout> {
    private val skipFirst = FirstEmissionSkipCollector(owner, firstEmit)

    override suspend fun emit(value: ContinueWatchingLayout) = skipFirst.emit(true)
}
