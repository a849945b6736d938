/*
 * Collects sort-mode changes: each value is stored on the view model, and the view model's state
 * is reset unless the shared flag asks to skip that one emission.
 */
package app.home

import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ContinueWatchingSortCollector(
    private val viewModel: HomeViewModel,
    private val skipNextEmission: Ref.BooleanRef
) : FlowCollector<ContinueWatchingSortMode> {
    override suspend fun emit(value: ContinueWatchingSortMode) {
        viewModel.sortMode = value
        // The flag is cleared when it is used, so only one emission is skipped per setting.
        if (skipNextEmission.element) {
            skipNextEmission.element = false
        } else {
            viewModel.resetState()
        }
    }
}
