/*
 * Turns a caseId fixed at construction into one settings update on PlayerSettingsViewModel. Each
 * invoke casts the incoming value to the type its case expects, wraps it with viewModel in an
 * update object and starts that object as a new coroutine in scope. The write therefore runs
 * asynchronously and invoke returns at once.
 */
package app.settings

import app.trakt.ModeSuspendAction
import com.teltavan.tv.data.local.AudioDecoderType
import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.data.local.PlaybackStreamState
import com.teltavan.tv.data.local.RenderType
import com.teltavan.tv.data.local.SubtitleMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One instance serves one setting: caseId 0 through 28 pick the listed cases, and any other value,
 * negatives included, falls to the RenderType case.
 */
class LaunchActionHandler(
    val scope: CoroutineScope,
    val viewModel: PlayerSettingsViewModel,
    val caseId: Int,
) : (Any?) -> Unit {
    /**
     * A value of the wrong type, or null, throws ClassCastException from the cast before anything
     * is launched; for example caseId 1 given an Int fails here.
     */
    override fun invoke(it: Any?) {
        when (caseId) {
            // Each update object gets null as its continuation; scope.launch supplies the real one
            // when it starts the block.
            0 -> launchUpdate(IntSettingUpdate(viewModel, it as Int, null, 5))
            1 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 10))
            2 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 11))
            3 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 12))
            4 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 13))
            5 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 14))
            6 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 15))
            // ModeSuspendAction takes its selector number first, while the other update classes
            // take it last.
            7 -> launchUpdate(ModeSuspendAction(22, viewModel, it as AudioDecoderType, null))
            8 -> launchUpdate(ModeSuspendAction(24, viewModel, it as SubtitleMode, null))
            9 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 16))
            10 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 17))
            11 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 18))
            12 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 19))
            13 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 20))
            14 -> launchUpdate(ModeSettingUpdate(viewModel, it as AutoPlayMode, null, 1))
            15 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 21))
            16 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 22))
            17 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 23))
            18 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 24))
            19 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 25))
            20 -> launchUpdate(IntSettingUpdate(viewModel, it as Int, null, 6))
            21 -> launchUpdate(IntSettingUpdate(viewModel, it as Int, null, 7))
            22 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 26))
            23 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 27))
            24 -> launchUpdate(ModeSuspendAction(23, viewModel, it as PlaybackStreamState, null))
            25 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 28))
            26 -> launchUpdate(BooleanSettingUpdate(viewModel, it as Boolean, null, 29))
            27 -> launchUpdate(FlagSettingUpdate(viewModel, it as Boolean, null, 0))
            28 -> launchUpdate(FlagSettingUpdate(viewModel, it as Boolean, null, 1))
            else -> launchUpdate(ModeSuspendAction(25, viewModel, it as RenderType, null))
        }
    }

    // The update objects are suspend lambdas over CoroutineScope; they run with the default context and start mode.
    @Suppress("UNCHECKED_CAST")
    private fun launchUpdate(block: Any) {
        // The returned Job is dropped, so a caller cannot await or cancel a single update;
        // cancelling scope stops it along with the scope's other children.
        scope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }
}
