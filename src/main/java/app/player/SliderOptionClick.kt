package app.player

/** A value list's click (SliderListItem): hands its [value] to [onValueChange]. */
class SliderOptionClick(private val value: Float, private val onValueChange: (Float) -> Unit) : () -> Unit {
    override fun invoke() = onValueChange(value)
}
