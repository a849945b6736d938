package app.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.di.ServiceScope
import app.di.ComponentHolder
import app.navigation.DetailedMediaItemFactory
import app.player.PlayerViewModel
import app.player.playerViewModel
import app.streams.StreamsViewModel
import app.trakt.AddonRepository
import com.teltavan.tv.TeltaVanApplication
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Source
import standin.addons.AddonServer.Title

/** Answers Hilt's lookup with the stream and player screens' view models, built from the app's graph and the entry's arguments. */
class StreamsHostActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : GeneratedComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
        override fun getViewModelKeys(): Map<Class<*>, Boolean> = mapOf(StreamsViewModel::class.java to true, PlayerViewModel::class.java to true, app.home.HomeViewModel::class.java to true)
        override fun getViewModelComponentBuilder() = object : ViewModelComponentBuilder {
            lateinit var handle: SavedStateHandle
            override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
            override fun build(): ViewModelComponent = object : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
                override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> =
                    mapOf(
                        StreamsViewModel::class.java to javax.inject.Provider<ViewModel> { streamsViewModel(handle) },
                        app.home.HomeViewModel::class.java to javax.inject.Provider<ViewModel> { homeViewModel(application as TeltaVanApplication) },
                        PlayerViewModel::class.java to javax.inject.Provider<ViewModel> {
                            playerViewModel((application as TeltaVanApplication).generatedComponent() as ServiceContainer, handle)
                        },
                    )
                override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
            }
        }
    }

    // Index 39 of the app's view-model scope builds StreamsViewModel (ServiceScope).
    private fun streamsViewModel(handle: SavedStateHandle): StreamsViewModel {
        val c = (application as TeltaVanApplication).generatedComponent() as ServiceContainer
        return ServiceScope(c, ComponentHolder(c), handle).detail_DetailViewModelProvider.get() as StreamsViewModel
    }
}

@RunWith(RobolectricTestRunner::class)
class StreamRouteTest {
    private val shows = AddonServer(
        "org.standin.shows", "Stand-in Shows",
        listOf(Catalog("series", "top", "Top", listOf(Title(
            "tt1", "Show", episodes = listOf(1 to 3),
            streams = listOf(Source("1080p", "Show.S01E03.1080p", url = "http://127.0.0.1/s1e3.mkv")),
        )))),
    ).start()

    @get:Rule(order = 0)
    val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, StreamsHostActivity::class.java))
            val c = app.generatedComponent() as ServiceContainer
            runBlocking { (c.addonRepositoryProvider.get() as AddonRepository).installAddon(shows.manifestUrl).getOrThrow() }
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<StreamsHostActivity>()

    @After fun stop() = shows.stop()

    @Test fun anEpisodesStreamRouteListsItsStreamsAndPlaysTheChosenOne() {
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            ThemedNavigationHost(nav)
        }
        compose.runOnIdle {
            nav.navigate(DetailedMediaItemFactory.create("tt1:1:3", "series", "Show", season = 1, episode = 3, contentId = "tt1", contentName = "Show", returnToDetailOnBack = true))
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("1080p").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Show.S01E03.1080p").assertExists()
        compose.onNodeWithText("Stand-in Shows").assertExists()

        // Choosing it opens the player on its link, for this episode, with the route's back flag.
        compose.onNodeWithText("1080p").performClick()
        compose.runOnIdle {
            val args = nav.currentBackStackEntry!!.arguments!!
            assertEquals("http://127.0.0.1/s1e3.mkv", args.getString("streamUrl"))
            assertEquals("tt1:1:3", args.getString("videoId"))
            assertEquals("true", args.getString("returnToDetailOnBack"))
        }
    }
}
