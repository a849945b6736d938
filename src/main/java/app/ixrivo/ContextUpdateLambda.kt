package app.ixrivo

// Callbacks that apply [value] to the current credentials held by a [IxrivoAuthStore].
class ContextUpdateLambda(
    val store: IxrivoAuthStore,
    val value: String,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val current = p1 as ActiveCredentials
                // Both branches persist the new state under current.id before publishing it.
                val state = IxrivoState.copyWith(store.currentState(), null, null, value, null, 23)
                store.persist(state, current.id)
                store.publish(state, null)
                return Unit
            }
            else -> {
                val current = p1 as ActiveCredentials
                val state = IxrivoState.copyWith(store.currentState(), null, null, null, null, 15)
                // This branch also replaces the credentials with a copy carrying value and records
                // value against current.id.
                store.credentials = ActiveCredentials.copyWith(current, 0L, value, 3)
                store.record(current.id, value)
                store.persist(state, current.id)
                store.publish(state, null)
                return Unit
            }
        }
    }
}
