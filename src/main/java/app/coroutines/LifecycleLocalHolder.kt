/*
 * Resolves a lifecycle-owner composition local once, on first access to the object, by looking up
 * and calling the getLocalLifecycleOwner getter of the Compose UI platform class through
 * reflection. Any failure in that lookup is caught by runCatching and gives null.
 */
package app.coroutines

import androidx.lifecycle.x_2

import app.state.f2_2
import app.state.l3_2

object LifecycleLocalHolder {
    private val localLifecycleOwnerOrNull: f2_2<*>? = runCatching {
        val androidCompositionLocalsKtClass = x_2::class.java.classLoader!!.loadClass(
            "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt"
        )
        val getLocalLifecycleOwnerMethod = androidCompositionLocalsKtClass.getMethod("getLocalLifecycleOwner")
        // A deprecated getter is treated like a missing one and gives null.
        val isDeprecated = getLocalLifecycleOwnerMethod.annotations.any { it is kotlin.Deprecated }
        if (isDeprecated) {
            null
        } else {
            getLocalLifecycleOwnerMethod(null) as? f2_2<*>
        }
    }.getOrNull()

    // Uses the platform local when it is available and not deprecated, else a static fallback.
    val localLifecycleOwner: f2_2<*> =
        localLifecycleOwnerOrNull ?: l3_2 { error("No LifecycleOwner") }
}
