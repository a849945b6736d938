/*
 * Lets setup code replace the stored data while holding a mutex. The new value goes to the
 * DataWriter only when the transform returns something unequal to the current data. Calls made
 * after the initialized flag is set are rejected with an IllegalStateException.
 */
package app.sync4

import app.auth.SuspendWorkTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

internal class DataInitializer(
    private val mutex: Mutex,
    private val initialized: Ref.BooleanRef,
    private val dataRef: Ref.ObjectRef<Any?>,
    private val updater: DataWriter
) : DataUpdateScope {

    suspend fun updateData(transform: SuspendWorkTask): Any? {
        this.mutex.lock(null)
        try {
            if (this.initialized.element) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            var previousData = this.dataRef.element
            val newData = transform.invoke(previousData)
            // The check uses equals. A result equal to the old data skips the write and keeps the
            // old reference, which is what gets returned.
            if (newData != this.dataRef.element) {
                this.updater.writeData(newData, false)
                this.dataRef.element = newData
            }
            return this.dataRef.element
        } finally {
            this.mutex.unlock(null)
        }
    }
}
