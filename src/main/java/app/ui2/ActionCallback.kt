package app.ui2

/**
 * A zero-argument callback over one captured function, as compiled code builds it with a kind. The one kind a built
 * file makes is 9 (home's list, app.home.PlaybackHelper): focusRestorer's fallback, the requester that function gives.
 */
class ActionCallback(
    @JvmField val kind: Int,
    @JvmField val action: Function0<*>,
) : () -> Any? {
    override fun invoke(): Any? = action.invoke()
}
