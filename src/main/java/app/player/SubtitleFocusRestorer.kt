/*
 * Works out which subtitle option counts as selected and passes it to StateUtils.moveFocus in
 * "style_to_option" mode. It also passes the current style key and every style state. The state
 * values are read each time the object is invoked, not when it is built.
 */
package app.player

import androidx.compose.runtime.MutableState
class SubtitleFocusRestorer(
    private val defaultOption: String,
    private val selectedOptionState: MutableState<String?>,
    private val options: List<LanguageOption>,
    private val selectedStyleState: MutableState<String?>,
    private val boldState: MutableState<Boolean>,
    private val colorState: MutableState<String?>,
    private val opacityState: MutableState<Float>,
    private val outlineState: MutableState<Boolean>,
    private val bottomOffsetState: MutableState<Int>
) {
    operator fun invoke() {
        val option = selectedOptionState.value
        // Falls back to defaultOption when nothing is stored or the stored id is absent from
        // options, e.g. a stored "fr" with only "en" listed gives defaultOption.
        val resolvedSelectedValue = option
            ?.takeIf { current -> options.any { it.id == current } }
            ?: defaultOption
        val styleKey = selectedStyleState.value
        StateUtils.moveFocus(
            options = options,
            selectedStyleState = selectedStyleState,
            boldState = boldState,
            colorState = colorState,
            opacityState = opacityState,
            outlineState = outlineState,
            bottomOffsetState = bottomOffsetState,
            selectedValue = resolvedSelectedValue,
            styleKey = styleKey,
            mode = "style_to_option"
        )
    }
}
