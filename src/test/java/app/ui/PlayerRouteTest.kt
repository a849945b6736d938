package app.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.navigation.PlayerRoutes
import app.player.PlayerViewModel
import app.player.playerViewModel
import app.player.silentWav
import com.teltavan.tv.TeltaVanApplication
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Answers Hilt's lookup for PlayerViewModel as the app's view-model component does: built from the app's graph. */
class PlayerHostActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : GeneratedComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
        override fun getViewModelKeys(): Map<Class<*>, Boolean> = mapOf(PlayerViewModel::class.java to true, app.home.HomeViewModel::class.java to true)
        override fun getViewModelComponentBuilder() = object : ViewModelComponentBuilder {
            var handle = SavedStateHandle()
            override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
            override fun build(): ViewModelComponent = PlayerComponent(handle)
        }
    }

    private inner class PlayerComponent(val handle: SavedStateHandle) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
            app.home.HomeViewModel::class.java to Provider { homeViewModel(application as TeltaVanApplication) },
            PlayerViewModel::class.java to Provider {
                playerViewModel((application as TeltaVanApplication).generatedComponent() as ServiceContainer, handle).also { made = it }
            },
        )
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }

    var made: PlayerViewModel? = null
}

@RunWith(RobolectricTestRunner::class)
class PlayerRouteTest {
    @get:Rule(order = 0)
    val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, PlayerHostActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<PlayerHostActivity>()

    @Test
    fun thePlayerRouteShowsThePlayerWithItsStreamAndBackGoesHome() {
        val stream = silentWav(File(compose.activity.cacheDir, "route.wav"), seconds = 1).toURI().toString()
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            ThemedNavigationHost(nav)
        }
        compose.runOnIdle {
            nav.navigate("iptv")
            nav.navigate(PlayerRoutes.buildRoute(stream, "Silence", null, null, null, "tt0000002", "movie", null, null, null, null,
                null, null, null, null, null, false, true, false, null, null, null, false, null, null, null, null, null, null, null, null, 0))
        }
        compose.onNodeWithTag("player").assertExists()
        compose.onNodeWithText("Silence").assertExists()
        val player = compose.activity.made!!.getExoPlayer()!!
        assertEquals(stream, player.currentMediaItem!!.localConfiguration!!.uri.toString())

        // returnToHomeOnBack: BACK skips the screen it came from.
        compose.runOnIdle { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.runOnIdle { assertEquals("home", nav.currentDestination?.route) }
    }
}
