package app.ui4

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusPropertiesBinder(
    private val focusRequester: FocusRequester,
    private val variant: Int
) {
    // Variant 0 maps a focus direction to the requester; the others bind the requester on focus properties
    operator fun invoke(arg: Any?): Any {
        if (variant == 0) {
            return focusRequester
        }
        // Every variant but 0 needs arg to be FocusProperties, or the cast throws.
        val properties = arg as FocusProperties
        // Variants 2, 3 and any unlisted value bind down.
        when (variant) {
            1 -> properties.enter = { focusRequester }
            4, 6 -> properties.up = focusRequester
            5 -> properties.right = focusRequester
            else -> properties.down = focusRequester
        }
        return Unit
    }
}
