package app.settings

/** Passes the chosen value to the action, then runs the completion callback. */
class ActionWithCallback<T>(private val action: (T) -> Unit, private val onDone: () -> Unit) : (T) -> Unit {
    override fun invoke(value: T) {
        action(value)
        // Runs only after action returns; if action throws, this is skipped.
        onDone()
    }
}
