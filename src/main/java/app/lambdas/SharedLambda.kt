package app.lambdas

import android.app.Application
import app.di.ServiceContainer
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * The application component manager's supplier (kind 19): builds the singleton component once,
 * on the first generatedComponent() call, around the application's context.
 */
class SharedLambda(val owner: Application, val kind: Int) : ComponentSupplier {
    override fun get(): Any = ServiceContainer(ApplicationContextModule(owner))
}
