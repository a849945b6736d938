package testing

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import com.russhwolf.settings.SettingsInitializer
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * What the platform does between creating the application and its onCreate: the manifest's
 * androidx.startup provider runs its initializers. Robolectric installs no manifest providers, so
 * this runs the one the app needs (multiplatform-settings', which the Supabase client's session
 * storage reads while TeltaVanApplication is injected) before each test's application starts.
 */
class StartupProviders : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        SettingsInitializer().create(CurrentApplication)
    }

    /** The application being started; Robolectric records it before calling its onCreate. */
    private object CurrentApplication : ContextWrapper(null) {
        private val app: Application
            get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

        override fun getApplicationContext(): Context = this
        override fun getPackageName(): String = app.packageName
        override fun getSharedPreferences(name: String?, mode: Int) = app.getSharedPreferences(name, mode)
    }
}
