/*
 * Routes one untyped value to a coroutine action picked by kind and launches it on scope; each
 * branch casts the value, so a wrong type throws ClassCastException.
 */
package app.settings

import app.trakt.ModeSuspendAction
import com.teltavan.tv.data.local.PlaybackSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionLauncher(
    val scope: CoroutineScope,
    val model: PlayerSettingsViewModel,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Kinds outside 0..5, negatives included, reach the String branch.
        when (kind) {
            0 -> scope.launch(ModeSuspendAction(27, model, value as PlaybackSettings, null))
            1 -> scope.launch(SettingsSuspendAction(model, value as Boolean, null, 4))
            // Kinds 2..5 map to the int actions 10..13.
            2, 3, 4, 5 -> scope.launch(SetIntAction(model, value as Int, null, kind + 8))
            else -> scope.launch(SetRegexAction(model, value as String, null, 4))
        }
    }
}
