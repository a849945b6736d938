/*
 * Builds the automatic frame rate section of a settings list by adding slots to the ContentBuilder
 * it is invoked with. The header slot is added on every call, and the capability warning and mode
 * and policy slots are added only while afrEnabled holds true. Each slot wraps a content object in
 * a ComposableLambda with a fixed key, and the constructor's state holders, focus requesters and
 * callbacks are passed through, so every slot shares the same focusedItem.
 */
package app.settings

import afr.GeneralAfrModeAndPolicy
import afr.GeneralAfrSettingsContent
import capability.GeneralAfrCapabilityInfo
import com.teltavan.tv.data.local.PlaybackSettings
import androidx.compose.runtime.internal.ComposableLambda
import focus.FocusRequester
import app.profileselect.ContentBuilder
import androidx.compose.runtime.MutableState
class AfrSettingsItems(
    val viewModel: SettingsViewModel,
    val afrEnabled: MutableState<Any?>,
    val firstItemFocus: FocusRequester,
    val autoFocus: Boolean,
    val focusedItem: MutableState<Any?>,
    val playbackSettings: PlaybackSettings,
    val onFirst: () -> Unit,
    val onSecond: () -> Unit,
    val onThird: () -> Unit,
    val afrState: MutableState<Any?>,
    val onModeChange: (Any?) -> Unit,
    val onAfrChange: (Any?) -> Unit
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val contentBuilder: ContentBuilder = p1 as ContentBuilder

        val enabledComposable = ComposableLambda(-776295585,
            GeneralAfrSettingsContent(viewModel, afrEnabled, firstItemFocus, autoFocus, focusedItem), true)
        ContentBuilder.addSlot(contentBuilder, "general_afr_header", enabledComposable, 2)

        // afrEnabled is read on every invoke, so once the toggle is false the next build leaves
        // out the warning and options slots.
        if (afrEnabled.value as Boolean) {
            val capabilityInfo = ComposableLambda(1057596922,
                GeneralAfrCapabilityInfo(playbackSettings, firstItemFocus, onFirst, onSecond, onThird, afrState, focusedItem), true)
            ContentBuilder.addSlot(contentBuilder, "general_afr_capability_warning", capabilityInfo, 2)

            val modeAndPolicy = ComposableLambda(-1599617359,
                GeneralAfrModeAndPolicy(playbackSettings, onModeChange, onAfrChange, viewModel, afrState, focusedItem), true)
            contentBuilder.let { ContentBuilder.addSlot(it, "general_afr_options", modeAndPolicy, 2) }
        }
    }
}
