/*
 * Restores the selected subtitle option key and then moves focus to the style rail, as a function
 * reference that takes no arguments. The option key is taken from the saved map, then from the
 * fallback state, then from the first option, in that order. The style key is the preferred key,
 * adjusted when outline is disabled and checked against keyedOptions. Focus is requested by
 * incrementing a counter state, unless that key is already focused in the STYLE zone.
 */
package app.player

import android.util.Log

import com.teltavan.tv.data.local.SubtitleStyleSettings
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class SubtitleStyleFocusAction(
    @JvmField val options: List<LanguageOption>,
    @JvmField val preferredKey: String?,
    @JvmField val optionsMapState: e1.l1_2<Any?>,
    @JvmField val currentKeyState: e1.l1_2<Any?>,
    @JvmField val fallbackKeyState: e1.l1_2<Any?>,
    @JvmField val resolvedKeyState: e1.l1_2<Any?>,
    @JvmField val visibleState: e1.l1_2<Any?>,
    @JvmField val subtitleStyleSettings: SubtitleStyleSettings,
    @JvmField val keyedOptions: Map<String, Any?>,
    @JvmField val focusedKeyState: e1.l1_2<Any?>,
    @JvmField val focusZoneState: e1.l1_2<Any?>,
    @JvmField val focusKeyState: e1.l1_2<Any?>,
    @JvmField val focusCounterState: e1.l1_2<Any?>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "moveFocusToStyleRail",
    "SubtitleSelectionOverlay\$moveFocusToStyleRail(Ljava/util/List;Ljava/lang/String;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcom/teltavan/tv/data/local/SubtitleStyleSettings;Ljava/util/Map;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V",
    0
), () -> Any? {
    override fun invoke() {
        // Looks up the saved key for the current key, and a missing entry gives null; the casts
        // throw if either state holds another type.
        val restoredKey = (optionsMapState.value as Map<*, *>)[currentKeyState.value as String?] as String?

        val anyEquals = restoredKey?.let { k ->
            options.any { it.key == k }
        } ?: false

        val keyedOption = if (anyEquals) {
            restoredKey
        } else {
            fallbackKeyState.value as String?
        }

        val focusTarget = keyedOption?.let { k ->
            options.any { it.key == k }
        } ?: false

        // When no candidate matches and options is empty, firstKey is null and null is written to
        // resolvedKeyState.
        val firstKey = if (focusTarget) {
            keyedOption
        } else {
            options.firstOrNull()?.key
        }

        var arg = firstKey
        resolvedKeyState.value = arg
        StateUtils.setBoolean(visibleState, true)

        var value = preferredKey ?: "delay_set"
        // An outline color key is swapped for its toggle while outline is off; for example,
        // "outline_color:x" with outline disabled becomes "outline_toggle".
        if (value.startsWith("outline_color:") && !subtitleStyleSettings.outlineEnabled) {
            value = "outline_toggle"
        }
        // Keys missing from keyedOptions fall back to "delay_set", which is not itself checked
        // against the map.
        arg = if (keyedOptions.containsKey(value)) value else null
        arg = arg ?: "delay_set"
        // The step is skipped only when all three checks hold, and then neither the focused key
        // nor the counter changes. Otherwise the key is stored and the counter goes, for example,
        // from 4 to 5, as the schedule log notes.
        if (focusedKeyState.value as String? == arg && focusZoneState.value as CollectionViewModel? == CollectionViewModel.STYLE && focusKeyState.value as String? == arg) {
            Log.d("SubtitleFocus", "style_focus_skip reason=already_focused source=option_to_style key=" + arg)
        } else {
            focusedKeyState.value = arg
            Log.d("SubtitleFocus", "style_focus_schedule source=option_to_style key=" + arg)
            focusCounterState.value = (focusCounterState.value as Number).toInt() + 1
        }
    }
}
