/*
 * Hosts the app's Compose UI in one activity and fills its dependencies from Hilt's generated
 * activity component, which it creates lazily and guards with a lock. attachBaseContext applies a
 * stored locale first, and onCreate builds the Compose root from the launch intent's extras. Deep
 * links and later stream launch intents are published through state flows. The lifecycle callbacks
 * drive shared services: onStart restores an external-player session and starts startup sync,
 * onResume refreshes member access and tracking progress, and onStop clears the auto-next loader,
 * cancels sync and starts a channel sync from cache. BACK key events are intercepted while a
 * back-handled flag or an auto-next transition is set.
 */
package com.teltavan.tv

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.metrics.performance.JankStats
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import app.auth.AuthManager
import app.auth.AuthSessionRefresher
import app.trakt.AddonRepository
import app.trakt.MemberAccessManager

import activity.PostedAction

import app.ActivityComponent
import app.di.MainActivityCallback

import builders.ViewModelComponentBuilder

import app.channelsync.ContinueWatchingSync

import com.elvarex.cloudstream3.AcraApplication
import com.teltavan.tv.data.local.AuthSessionNoticeDataStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.ExperienceModeStore
import com.teltavan.tv.data.local.OnboardingDataStore
import com.teltavan.tv.data.local.ThemeDataStore
import com.teltavan.tv.data.remote.supabase.AvatarRepository

import content.ContentHeaders

import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

import autonext.PlaybackController
import external.ExternalPlayerContract

import frames.FrameListener

import java.util.Locale
import java.util.Objects

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import app.profile.ProfileManager

import app.sync2.ProfileRepository
import app.sync2.StartupSyncService
import kotlinx.coroutines.supervisorScope
import tracking.AggregateSourceLoader
import tracking.FilterQuery
import tracking.ProvidersHolder
import autonext.TrailerPlayerPool

/**
 * Implementing GeneratedComponentManagerHolder lets Hilt's EntryPoints resolve this activity's
 * component through componentManager().
 */
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {

  /**
   * Each lateinit dependency below is assigned once in inject(). Reading one before that throws
   * UninitializedPropertyAccessException, which is why onCreate reads them only after
   * setUpComponents.
   */
  lateinit var themeDataStore: ThemeDataStore

  lateinit var layoutPreferenceDataStore: LayoutPreferenceDataStore

  lateinit var experienceModeDataStore: ExperienceModeStore

  lateinit var memberAccessRepository: MemberAccessManager

  lateinit var trackingProgressRefreshCoordinator: ProvidersHolder

  lateinit var authSessionRefresher: AuthSessionRefresher

  lateinit var startupSyncService: StartupSyncService

  lateinit var androidTvChannelSyncService: ContinueWatchingSync

  lateinit var appOnboardingDataStore: OnboardingDataStore

  lateinit var profileManager: ProfileManager

  lateinit var authManager: AuthManager

  lateinit var authSessionNoticeDataStore: AuthSessionNoticeDataStore

  lateinit var addonRepository: AddonRepository

  lateinit var profileSyncService: ProfileRepository

  lateinit var avatarRepository: AvatarRepository

  lateinit var trailerPlayerPool: TrailerPlayerPool

  /**
   * Shared by onCreate, onStart, onStop and dispatchKeyEvent, which change its session, loader and
   * overlay fields directly rather than through methods.
   */
  lateinit var externalPlaybackTracker: PlaybackController

  /**
   * Assigned in inject(), but defaultViewModelProviderFactory builds its own factory and does not
   * read this field.
   */
  lateinit var viewModelFactory: DefaultViewModelFactories.InternalFactoryFactory

  /**
   * Runs before onCreate, so the locale chosen here applies to every resource the activity loads.
   */
  override fun attachBaseContext(newBase: Context) {
    // The sentinel is treated like a missing value. Null or empty leaves the base context
    // untouched; a tag such as "de-DE" becomes the German (Germany) locale.
    val lang = ContentHeaders.locale.takeUnless { it == "__UNSET__" }
    if (lang.isNullOrEmpty()) {
      super.attachBaseContext(newBase)
      return
    }
    val locale = Locale.forLanguageTag(lang)
    // This changes the process-wide default, so date and number formatting elsewhere follows it
    // too.
    Locale.setDefault(locale)
    // The configuration is copied so that newBase's own configuration object is never modified.
    val config = Configuration(newBase.resources.configuration)
    config.setLocale(locale)
    super.attachBaseContext(newBase.createConfigurationContext(config))
  }

  /**
   * Volatile so the unlocked first check in componentManager sees a manager another thread has
   * published.
   */
  @Volatile
  var activityComponent: ActivityComponentManager? = null
  val componentLock = Any()
  /**
   * Makes inject() idempotent, so the fields are taken from the providers only once per activity
   * instance.
   */
  var injected = false

  init {
    // ComponentActivity runs context-available listeners from its onCreate, which here happens
    // inside setUpComponents, ahead of the field reads later in onCreate.
    addOnContextAvailableListener(MainActivityCallback(this))
  }

  // Latest deep link taken from an intent's data.
  val pendingRoute = MutableStateFlow<String?>(null)

  // Stream launch intent received through onNewIntent.
  val pendingIntent = MutableStateFlow<Intent?>(null)

  // Registers the external player contract with the activity result registry. Registering in the
  // initializer keeps it before STARTED, as the registry requires; results arrive on the callback.
  val activityResultLauncher = registerForActivityResult(ExternalPlayerContract()) { externalPlaybackTracker.onPlayerResult(it) }

  /**
   * While true, dispatchKeyEvent swallows BACK and clears the flag on key up, so exactly one press
   * is absorbed.
   */
  val backHandledState: MutableState<Boolean> = mutableStateOf(false)

  /**
   * Holds the JankStats tracker created at the end of onCreate. It is null until then, and onPause
   * and onResume toggle its tracking.
   */
  var pendingStreamIntent: JankStats? = null

  // Set when the tracking progress must be refetched in full on the next resume.
  var refreshInvalidated = false

  /**
   * Missing or blank data returns early and leaves any earlier route in place. Surrounding
   * whitespace is trimmed before the route is stored.
   */
  fun consumeDeepLink(intent: Intent?) {
    val raw = intent?.dataString?.trim()?.takeIf { it.isNotBlank() } ?: return
    pendingRoute.value = raw
  }

  /**
   * Creates the component manager on first use through componentManager().
   */
  override fun generatedComponent(): Any = componentManager().generatedComponent()

  /**
   * A new factory is built on every access. HiltViewModelFactory serves view models whose keys the
   * component lists and hands all others to the platform delegate.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() {
      val delegate = super.defaultViewModelProviderFactory
      // The cast assumes the entry point resolved through generatedComponent() is this app's
      // ActivityComponent.
      val component = EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint::class.java) as ActivityComponent
      val keys = component.viewModelKeys
      val builder = ViewModelComponentBuilder(component.singletonComponent, component.retainedComponent)
      return HiltViewModelFactory(keys, Objects.requireNonNull(delegate), builder)
    }

  /**
   * Double-checked creation: the outer check skips the lock once a manager exists, and the inner
   * check stops two racing threads from each creating one. After this block the !! cannot fail.
   */
  override fun componentManager(): ActivityComponentManager {
    if (activityComponent == null) {
      synchronized(componentLock) {
        if (activityComponent == null) {
          activityComponent = ActivityComponentManager(this)
        }
      }
    }

    return activityComponent!!
  }

  /**
   * The flag is set before the lookups, so a re-entrant call returns at once instead of repeating
   * them.
   */
  open fun inject() {
    if (!injected) {
      injected = true
      val component = generatedComponent() as ActivityComponent
      val singleton = component.singletonComponent
      themeDataStore = singleton.themeDataStoreProvider.get() as ThemeDataStore
      layoutPreferenceDataStore = singleton.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore
      experienceModeDataStore = singleton.experienceModeStoreProvider.get() as ExperienceModeStore
      memberAccessRepository = singleton.memberAccessManagerProvider.get() as MemberAccessManager
      trackingProgressRefreshCoordinator = singleton.providersHolderProvider.get() as ProvidersHolder
      authSessionRefresher = singleton.authSessionRefresherProvider.get() as AuthSessionRefresher
      startupSyncService = singleton.startupSyncServiceProvider.get() as StartupSyncService
      androidTvChannelSyncService = singleton.continueWatchingSyncProvider.get() as ContinueWatchingSync
      appOnboardingDataStore = singleton.onboardingDataStoreProvider.get() as OnboardingDataStore
      profileManager = singleton.profileManagerProvider.get() as ProfileManager
      authManager = singleton.authManagerProvider.get() as AuthManager
      authSessionNoticeDataStore = singleton.authSessionNoticeDataStoreProvider.get() as AuthSessionNoticeDataStore
      addonRepository = singleton.addonRepositoryProvider.get() as AddonRepository
      profileSyncService = singleton.profileRepositoryProvider.get() as ProfileRepository
      avatarRepository = singleton.avatarRepositoryProvider.get() as AvatarRepository
      trailerPlayerPool = singleton.trailerPlayerPoolProvider.get() as TrailerPlayerPool
      externalPlaybackTracker = singleton.playbackControllerProvider.get() as PlaybackController
      viewModelFactory = component.hiltInternalFactoryFactory
    }
  }

  /**
   * onCreate calls this in place of super.onCreate, so dependencies must not be read before it
   * returns.
   */
  fun setUpComponents(bundle: Bundle?) {
    // This calls super.onCreate, so the base activity is created before the retained holder is
    // looked up.
    super.onCreate(bundle)
    // The holder is retained across configuration changes. Creation extras are set only once per
    // holder.
    val holder = componentManager().savedStateHandleHolder
    if (holder.isInvalid) {
      holder.setExtras(defaultViewModelCreationExtras)
    }
  }

  /**
   * onDestroy calls this instead of super.onDestroy; removing the call would skip the base
   * activity's destruction as well as clearing the holder.
   */
  fun tearDownComponents() {
    super.onDestroy()
    componentManager().savedStateHandleHolder.clear()
  }

  var initialized = false

  override fun onCreate(savedInstanceState: Bundle?) {
    // Install the splash screen.
    installSplashScreen()

    setUpComponents(savedInstanceState)
    initialized = true

    // Removing the window background stops it being painted underneath the Compose content.
    window?.setBackgroundDrawable(null)

    // Lets the tracker launch the external player through the launcher registered in the property
    // initializer.
    externalPlaybackTracker.activityLauncher = activityResultLauncher

    AcraApplication.setActivity(this)

    // Posting defers the action to the main thread's queue, so it runs after onCreate returns.
    window?.decorView?.post(PostedAction(this, 1))

    // These extras are read only at creation and captured by the content lambda; onNewIntent does
    // not rebuild the root from them.
    val startupDestination = intent?.getStringExtra("contentId")
    val startupContentType = intent?.getStringExtra("contentType")
    val startupLaunchMode = intent?.getStringExtra("launchMode")
    val startupVideoId = intent?.getStringExtra("videoId")
    val startupTitle = intent?.getStringExtra("name")
    val startupPoster = intent?.getStringExtra("poster")
    val startupBackdrop = intent?.getStringExtra("backdrop")
    val startupLogo = intent?.getStringExtra("logo")
    // A missing extra yields the -1 default, and takeIf maps it and any negative value to null,
    // while season 0 stays 0.
    val startupSeason = intent?.getIntExtra("season", -1)?.takeIf { it >= 0 }
    val startupEpisode = intent?.getIntExtra("episode", -1)?.takeIf { it >= 0 }
    val startupEpisodeTitle = intent?.getStringExtra("episodeTitle")

    // The launch intent's data is recorded as a deep link as well, not only intents that arrive
    // later.
    consumeDeepLink(intent)

    val content: @Composable () -> Unit = {
      com.teltavan.tv.ui.constants.AppRoot(
        initialDestination = startupDestination,
        initialContentType = startupContentType,
        initialLaunchMode = startupLaunchMode,
        initialVideoId = startupVideoId,
        initialTitle = startupTitle,
        initialPoster = startupPoster,
        initialBackdrop = startupBackdrop,
        initialLogo = startupLogo,
        initialSeason = startupSeason,
        initialEpisode = startupEpisode,
        initialEpisodeTitle = startupEpisodeTitle
      )
    }

    // Reuse an existing compose view in the content frame, or attach a new one.
    val existingComposeView =
      window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView
    // When the content frame's first child is already a ComposeView, it gets the new content in
    // place and no view-tree owners are set.
    if (existingComposeView != null) {
      existingComposeView.setParentCompositionContext(null)
      existingComposeView.setContent(content)
    } else {
      val composeView = ComposeView(this)
      composeView.setParentCompositionContext(null)
      composeView.setContent(content)
      val decorView = window.decorView
      // Each owner is set only when missing, so owners already on the decor view are kept; Compose
      // looks these up from the view tree.
      if (decorView.findViewTreeLifecycleOwner() == null) {
        decorView.setViewTreeLifecycleOwner(this)
      }
      if (decorView.findViewTreeViewModelStoreOwner() == null) {
        decorView.setTag(R.id.view_tree_view_model_store_owner, this)
      }
      if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
        decorView.setViewTreeSavedStateRegistryOwner(this)
      }
      // WRAP_CONTENT sizes the Compose view to its content rather than filling the frame.
      setContentView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    // Track frame timings for this window.
    pendingStreamIntent = JankStats.createAndTrack(window, FrameListener())
  }

  /**
   * Assigning this.intent makes later getIntent reads see the new intent. Only intents that have a
   * contentId and launchMode "stream" are published; any other mode is ignored.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    this.intent = intent
    consumeDeepLink(intent)

    val destination = intent.getStringExtra("contentId")
    if (destination == null) return

    when (intent.getStringExtra("launchMode")) {
      "stream" -> {
        pendingIntent.value = intent
      }
      else -> Unit
    }
  }

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    // Both DOWN and UP are consumed, but the flag resets only on UP, so the whole press is
    // absorbed and the next BACK passes through.
    if (event.keyCode == KeyEvent.KEYCODE_BACK && backHandledState.value) {
      if (event.action == KeyEvent.ACTION_UP) backHandledState.value = false
      return true
    }
    // While the transition loader is showing, BACK dismisses it and abandons any pending auto-next.
    if (event.keyCode == KeyEvent.KEYCODE_BACK && externalPlaybackTracker.autoNextTransition.value != null) {
      if (event.action == KeyEvent.ACTION_UP) {
        Log.d("ExtAutoNext", "dispatchKeyEvent BACK -> dismissAutoNextOverlay (loader showing)")
        val tracker = externalPlaybackTracker
        val overlay = tracker.autoNextOverlay
        Log.d("ExtAutoNext", "dismissAutoNextOverlay (user back) overlayWasShowing=" + (overlay.value != null))
        // Marking the dismissal as user-initiated and the pending auto-next as abandoned, then
        // cancelling the transition job, keeps the auto-next from continuing after the overlay is
        // cleared.
        tracker.userDismissed = true
        tracker.pendingAbandoned = true
        tracker.loaderActive = false
        tracker.transitionJob?.cancel()
        tracker.transitionJob = null
        overlay.value = null
      }
      return true
    }
    return super.dispatchKeyEvent(event)
  }

  /**
   * Frame tracking is turned off while the activity is not in the foreground and turned back on in
   * onResume.
   */
  override fun onPause() {
    super.onPause()
    pendingStreamIntent?.let {
      if (it.isTrackingEnabled) {
        it.isTrackingEnabled = false
      }
    }
  }

  override fun onResume() {
    super.onResume()

    pendingStreamIntent?.let {
      if (!it.isTrackingEnabled) {
        it.isTrackingEnabled = true
      }
    }

    // As the name says, the refresh is asked to act only on stale data, so calling it on every
    // resume is cheap.
    memberAccessRepository.refreshIfStale()
    // lifecycleScope cancels this load if the activity is destroyed before it finishes.
    lifecycleScope.launch {
        // The flag is consumed once, so the next resume reports AUTOMATIC unless something sets it
        // again. supervisorScope keeps one failing provider from cancelling the others.
        val trigger = if (refreshInvalidated) {
          refreshInvalidated = false
          FilterQuery.INVALIDATED
        } else {
          FilterQuery.AUTOMATIC
        }
        supervisorScope { AggregateSourceLoader(trackingProgressRefreshCoordinator, trigger).load(this) }
    }
  }

  /**
   * restoring is true only when no session is held in memory; only then is a stored session read
   * back, along with its saved progress and preferences.
   */
  override fun onStart() {
    // Restore any active external-player session before super.onStart().
    val tracker = externalPlaybackTracker
    val current = tracker.activeSession
    val restoring = current == null
    val session = current ?: tracker.restoreSession()
    if (session != null) {
      if (restoring) {
        tracker.restoredProgress = tracker.readRestoredProgress()
        val preferences: SharedPreferences = tracker.preferences()
        // The value has three states: null when the presence flag is absent, otherwise the stored
        // boolean. For example, present=true with value=false gives false.
        tracker.autoNextEnabled =
          if (!preferences.getBoolean("autoNextEnabledPresent", false)) null
          else preferences.getBoolean("autoNextEnabled", false)
        tracker.cloudSessionToken = tracker.preferences().getString("cloudSessionToken", null)
      }
      // Both an in-memory session and a restored one are attached.
      tracker.attachSession(session)
      if (restoring) {
        // Any earlier observer job is cancelled first, so a single observer follows the restored
        // session.
        tracker.sessionJob?.cancel()
        tracker.sessionJob = tracker.scope.launch {
          tracker.observeSession()
        }
      }
    }
    super.onStart()

    val syncService = startupSyncService
    val running = syncService.syncJob
    // Sync starts only when no job exists or the previous one is no longer active, so repeated
    // starts never run two syncs at once.
    if (running == null || !running.isActive) {
      syncService.syncJob = syncService.scope.launch {
        syncService.runSync()
      }
    }
    androidTvChannelSyncService.running = true
  }

  override fun onStop() {
    val tracker = externalPlaybackTracker
    // An active session means the external player now covers the app, so the transition loader and
    // overlay are cleared before stopping.
    if (tracker.activeSession != null) {
      Log.d("ExtAutoNext", "external player covered app -> clearing transition loader")
      tracker.transitionJob?.cancel()
      tracker.transitionJob = null
      tracker.loaderActive = false
      tracker.autoNextOverlay.value = null
    }
    super.onStop()

    val syncService = startupSyncService
    // Sync is cancelled on every stop and restarted by the next onStart.
    syncService.syncJob?.cancel()
    syncService.syncJob = null

    val channelService = androidTvChannelSyncService
    // syncFromCache runs only when the service goes from running to stopped. It is launched in the
    // service's own scope rather than lifecycleScope.
    val wasStarted = channelService.running
    channelService.running = false
    if (wasStarted) {
      channelService.scope.launch {
        channelService.syncFromCache(null)
      }
    }
  }

  /**
   * tearDownComponents performs super.onDestroy. The crash reporter's activity reference set in
   * onCreate is cleared afterwards.
   */
  override fun onDestroy() {
    tearDownComponents()
    AcraApplication.setActivity(null)
  }
}
