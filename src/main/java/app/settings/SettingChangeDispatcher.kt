/*
 * Turns a setting change of any type into a coroutine that updates the view model. Each call casts
 * the value to the type that variant expects and launches a block on scope built from the view
 * model, the cast value, null and a fixed number. It returns as soon as the coroutine is launched,
 * without waiting for the update. If the cast fails, it throws before anything is launched.
 */
package app.settings

import app.trakt.ModeSuspendAction
import com.teltavan.tv.data.local.AudioOutputSettings
import com.teltavan.tv.data.local.AutoSafeMode
import com.teltavan.tv.data.local.CacheMode
import com.teltavan.tv.data.local.PlaybackEngine
import com.teltavan.tv.data.local.ResolveOutcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches on [scope] the update of [viewModel] that [variant] selects,
 * passing it the changed value.
 */
class SettingChangeDispatcher(
    val scope: CoroutineScope,
    val viewModel: PlayerSettingsViewModel,
    val variant: Int,
) : Function1<Any?, Unit> {
    /**
     * The suppression covers the Set<String> casts. Because of type erasure only the Set type is
     * checked, and the element type is not verified at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(newValue: Any?) {
        // Variants above 28 or below 0 reach the else branch, which launches FlagSettingUpdate
        // with number 9.
        when (variant) {
            // Both a null and a non-Int value make this cast throw on the caller's thread, so no
            // coroutine starts.
            0 -> scope.launch(block = IntSettingUpdate(viewModel, newValue as Int, null, 15))
            1 -> scope.launch(block = BooleanSettingUpdate(viewModel, newValue as Boolean, null, 8))
            // ModeSuspendAction takes its number first and its null last, the reverse of the other
            // block classes here.
            2 -> scope.launch(block = ModeSuspendAction(26, viewModel, newValue as CacheMode, null))
            3 -> scope.launch(block = IntSettingUpdate(viewModel, newValue as Int, null, 16))
            4 -> scope.launch(block = SelectionSettingUpdate(viewModel, newValue as Set<String>, null, 0))
            5 -> scope.launch(block = SelectionSettingUpdate(viewModel, newValue as Set<String>, null, 1))
            6 -> scope.launch(block = IntSettingUpdate(viewModel, newValue as Int, null, 17))
            7 -> scope.launch(block = ModeSuspendAction(28, viewModel, newValue as ResolveOutcome, null))
            8 -> scope.launch(block = ModeSuspendAction(29, viewModel, newValue as PlaybackEngine, null))
            // Casting to String? lets variants 9, 10 and 12 forward null, while variant 11 casts
            // to non-null String and throws on null.
            9 -> scope.launch(block = StringSettingUpdate(viewModel, newValue as String?, null, 5))
            10 -> scope.launch(block = StringSettingUpdate(viewModel, newValue as String?, null, 6))
            11 -> scope.launch(block = StringSettingUpdate(viewModel, newValue as String, null, 2))
            12 -> scope.launch(block = StringSettingUpdate(viewModel, newValue as String?, null, 3))
            13 -> scope.launch(block = ModeSuspendAction(20, viewModel, newValue as AudioOutputSettings, null))
            14 -> scope.launch(block = IntSettingUpdate(viewModel, newValue as Int, null, 2))
            // The FlagSettingUpdate numbers run 0 to 9 in order across variants 15, 17 to 23, 27
            // and the else branch.
            15 -> scope.launch(block = FlagSettingUpdate(viewModel, newValue as Boolean, null, 0))
            16 -> scope.launch(block = IntSettingUpdate(viewModel, newValue as Int, null, 3))
            17 -> scope.launch(block = FlagSettingUpdate(viewModel, newValue as Boolean, null, 1))
            18 -> scope.launch(block = FlagSettingUpdate(viewModel, newValue as Boolean, null, 2))
            19 -> scope.launch(block = FlagSettingUpdate(viewModel, newValue as Boolean, null, 3))
            20 -> scope.launch(block = FlagSettingUpdate(viewModel, newValue as Boolean, null, 4))
            21 -> scope.launch(block = FlagSettingUpdate(viewModel, newValue as Boolean, null, 5))
            22 -> scope.launch(block = FlagSettingUpdate(viewModel, newValue as Boolean, null, 6))
            23 -> scope.launch(block = FlagSettingUpdate(viewModel, newValue as Boolean, null, 7))
            // The value must already be a boxed Float. An Int or a Double fails the cast, because
            // as does no numeric conversion.
            24 -> scope.launch(block = FloatSettingUpdate(viewModel, newValue as Float, null, 0))
            25 -> scope.launch(block = FloatSettingUpdate(viewModel, newValue as Float, null, 1))
            26 -> scope.launch(block = IntSettingUpdate(viewModel, newValue as Int, null, 4))
            27 -> scope.launch(block = FlagSettingUpdate(viewModel, newValue as Boolean, null, 8))
            // AutoSafeMode follows the same pattern as the other mode variants and throws on any
            // other enum type.
            28 -> scope.launch(block = ModeSuspendAction(21, viewModel, newValue as AutoSafeMode, null))
            else -> scope.launch(block = FlagSettingUpdate(viewModel, newValue as Boolean, null, 9))
        }
    }
}
