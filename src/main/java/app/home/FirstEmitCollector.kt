package app.home

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.distinctUntilChanged

class FirstEmitCollector(
    private val vm: HomeViewModel,
) {
    suspend fun run() {
        // Flag shared with the collector, set until the first emission is handled.
        val firstEmit = Ref.BooleanRef()
        firstEmit.element = true
        // distinctUntilChanged drops repeated equal layouts, so the collector only sees actual
        // changes.
        vm.layoutPreferenceDataStore.layoutFlow.distinctUntilChanged().collect(LayoutFlowCollector(vm, firstEmit))
    }
}
