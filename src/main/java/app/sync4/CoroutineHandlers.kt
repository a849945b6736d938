package app.sync4

import app.auth.SuspendWorkTask

internal object CoroutineHandlers {

    /**
     * Runs the handlers only after the data update has finished, collecting their failures so that
     * every handler gets a chance to run.
     */
    suspend fun invokeAllCollectingErrors(handlers: List<suspend () -> Unit>, initializer: DataUpdateScope) {
        // Filled by the initializer with the work to run once the data update is done.
        val work = ArrayList<suspend () -> Unit>()
        val consumer = SuspendWorkTask(handlers, work, null, 6)
        val directInitializer = initializer as DataInitializer

        directInitializer.updateData(consumer)

        var pending: Throwable? = null
        for (handler in work) {
            try {
                handler()
            } catch (error: Throwable) {
                // The first failure is the one thrown; any later failures are attached to it as
                // suppressed exceptions.
                pending = pending?.apply { addSuppressed(error) } ?: error
            }
        }
        // Throws only after every queued handler has run.
        pending?.let { throw it }
    }
}
