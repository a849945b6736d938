package com.teltavan.tv

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import org.robolectric.shadows.ShadowSpeechRecognizer
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import org.junit.Assume.assumeTrue
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import app.di.ServiceContainer
import app.callbacks.ServerConnectionViewModel
import app.iptv.reddit.FeedPortals
import app.iptv.reddit.RedditAuth
import app.trakt.AddonRepository
import kotlinx.coroutines.runBlocking
import app.auth.AuthManager
import app.profile.ProfileManager
import com.teltavan.tv.domain.model.AuthState
import com.teltavan.tv.domain.model.WatchProgress
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.user.UserInfo
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.teltavan.tv.data.local.ServerConfigStore
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import standin.addons.AddonServer
import standin.audio.Wav
import standin.bellebex.PremiumizeServer
import standin.bellebex.RealBellebexServer
import standin.bellebex.AllBellebexServer
import standin.zidoo.ZidooServer
import standin.bellebex.TorboxServer
import standin.torrent.TorrServerStandIn
import standin.github.GitHubReleasesServer
import standin.mdblist.MdbListServer
import standin.youtube.YouTubeServer
import standin.skip.SegmentServer
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.ExperienceModeStore
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.domain.model.ExperienceMode
import com.teltavan.tv.domain.model.LibrarySourceMode
import tracking.LibrarySyncCoordinator
import app.library2.LibraryEntryOps
import com.teltavan.tv.domain.model.LibraryEntryInput
import standin.addons.AddonServer.CastMember
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Source
import standin.addons.AddonServer.Title
import standin.anime.AnimeCatalogue
import standin.audio.AudioCatalogue
import standin.feed.FeedServer
import standin.iptv.XtreamStandIn
import standin.manga.MangaCatalogue
import standin.manga.MangaSourceServer
import app.backgroundtasks.ChapterInfo
import android.view.KeyCharacterMap
import app.net.TraktHeadersInterceptor
import app.trakt.TraktBaseUrl
import app.ixrivo.IxrivoBaseUrl
import com.teltavan.tv.data.local.TraktAuthDataStore
import org.junit.BeforeClass
import standin.supabase.MemberLevels
import standin.supabase.PostgrestServer
import standin.supabase.ProfilePins
import standin.supabase.TvLogins
import standin.tmdb.TmdbServer
import tmdb.TmdbBaseUrl
import standin.trakt.TraktServer
import standin.selfhost.DiscoveryServer
import standin.sync.SyncServer
import app.discovery.ServerClient
import dagger.hilt.android.internal.managers.ApplicationComponentManager

/**
 * The start command (README "## Start"): Robolectric starts the application the manifest names
 * (TeltaVanApplication) and MainActivity, lets the window settle and writes what it shows as a PNG.
 *
 *   -Dstart.out=target/start.png   where the PNG goes (without it this class does nothing)
 *   -Dstart.route=<uri>            launched as the intent's data (a deep link the shell opens)
 *   -Dstart.extras=k=v,k=v         launch extras (contentId, contentType, launchMode, season, ...)
 *   -Dstart.keys=DPAD_DOWN,ENTER   key presses sent after start (KeyEvent.KEYCODE_* names); an entry
 *                                  TEXT:<chars> types the characters, {iptv} standing for the IPTV portal's URL
 *                                  {addon} for the second add-on's and {server} for a self-hosted server's; VOICE:<words> is what the user says to the
 *                                  speech recogniser voice search listens with (a device with one, the microphone allowed);
 *                                  HOLD:<key> holds the key past the long-press timeout (a card's long press);
 *                                  ZIDOO:<s>/<s> the external player (a Zidoo) returns with no position, the device at that place;
 *                                  `<key> x3` is the key three times
 *   -Dstart.frames=120             16 ms frames to run after start and after each key
 *   -Dstart.library=id:type:name,...  titles saved in the library first
 *   -Dstart.toneStream=true        Harbour Lights' stream is a tone the add-on plays, with English and Spanish subtitles,
 *                                  and the add-on lists French ones for the title (its subtitles resource)
 *   -Dstart.seriesStream=true      Tidewater's episodes offer a stream too, at a loopback address nothing answers
 *   -Dstart.clientResolve=realdebrid  Night Train's torrent names that service (or alldebrid) in its clientResolve
 *   -Dstart.realBellebexKey=<key>  a debrid key saved as the debrid page does (also torboxKey, premiumizeKey, allBellebexKey)
 *   -Dstart.selfHosted=true        the app runs on the self-hosted server ({server}), stored as its trust action leaves it for the restart
 *
 * Its name does not match surefire's test patterns, so `mvn test` leaves it out; run it with
 * -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class StartApp {
    // The compose test rule drives Compose's frames and input the way a device does (without it,
    // no D-pad focus lands under native graphics).
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    @OptIn(kotlin.time.ExperimentalTime::class)
    fun start() {
        val out = System.getProperty("start.out")
        assumeTrue("start.out not given", !out.isNullOrBlank())
        val frames = System.getProperty("start.frames")?.toIntOrNull() ?: 120

        // By name, so this class compiles while MainActivity is still on build-excluded.tsv.
        @Suppress("UNCHECKED_CAST")
        val activityClass = try {
            Class.forName("com.teltavan.tv.MainActivity") as Class<Activity>
        } catch (e: ClassNotFoundException) {
            throw AssertionError("MainActivity is not in the build yet (see build-excluded.tsv)", e)
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), activityClass)
            .setAction(Intent.ACTION_MAIN)
        System.getProperty("start.route")?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
            val (key, value) = it.split('=', limit = 2)
            // season and episode are read as ints, everything else as strings
            value.toIntOrNull()?.takeIf { key == "season" || key == "episode" }
                ?.let { n -> intent.putExtra(key, n) } ?: intent.putExtra(key, value)
        }

        // -Dstart.selfHosted=true: the start after the server options' trust action, whose restart reads the stored server
        // (stored before anything reads it: the graph builds its server configuration once).
        if (System.getProperty("start.selfHosted").toBoolean()) storeSelfHosted(selfHosted)

        // The stand-ins from stubs/: an add-on with a small catalogue (searchable), installed as a user installs one.
        val addon = AddonServer("org.standin.start", "Stand-in Add-on", listOf(
            Catalog("movie", "top", "Top Movies", listOf(
                Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), description = "Two men and a long sentence.",
                    // -Dstart.toneStream=true: the stream is instead a tone the add-on plays, with English and Spanish subtitles; French from the add-on's subtitles resource.
                    subtitles = if (System.getProperty("start.toneStream").toBoolean()) listOf(AddonServer.SubtitleFile("fr", "La marée monte.")) else emptyList(),
                    streams = listOf(if (System.getProperty("start.toneStream").toBoolean()) Source("Stand-in 1080p", "Harbour Lights 1080p", toneSeconds = 120.0,
                        subtitles = listOf(AddonServer.SubtitleFile("en", "The tide is coming in."), AddonServer.SubtitleFile("es", "Sube la marea.")))
                        else Source("Stand-in 1080p", "Harbour Lights 1080p", url = "http://127.0.0.1:9/harbour.mp4", size = 1_610_612_736)),
                    cast = listOf(CastMember("Mara Quill", "Keeper", 501))),
                // -Dstart.clientResolve=realdebrid (or alldebrid): the torrent is a debrid-aware add-on's, its clientResolve naming that service.
                Title("tt0000002", "Night Train", "2004", listOf("Thriller"), streams = listOf(Source("Torrent 1080p", "Night Train 1080p", infoHash = NIGHT_TRAIN_HASH,
                    service = System.getProperty("start.clientResolve")?.takeIf { it.isNotBlank() })),
                    trailers = listOf(AddonServer.Trailer("nTrain2004x", "Night Train Official Trailer"))),
            ), searchable = true),
            Catalog("series", "top", "Top Series", listOf(Title("tt0000003", "Tidewater", "2019", listOf("Drama"), episodes = listOf(1 to 1, 1 to 2, 2 to 1),
                streams = if (System.getProperty("start.seriesStream").toBoolean()) listOf(Source("Stand-in Episode", "Tidewater 1080p", url = "http://127.0.0.1:9/tidewater.mkv")) else emptyList()),
                Title("tt0000005", "Saltmarsh", "2021", listOf("Drama"), episodes = listOf(1 to 1))), searchable = true),
        )).start()
        // A second add-on, not installed: its URL is what the user types on the add-on manager (TEXT:{addon}).
        val other = AddonServer("org.standin.more", "More Stand-ins", listOf(
            Catalog("movie", "picks", "Weekend Picks", listOf(Title("tt0000004", "Low Tide", "2011", listOf("Drama")))),
        )).start()
        // The music API and audiobook sites, the manga source, and an IPTV portal whose URL, user
        // and password are entered as a user enters them (TEXT:{iptv}).
        AudioCatalogue.start()
        AnimeCatalogue.start()
        System.setProperty(ChapterInfo.BASE_URL_PROPERTY, MangaSourceServer(MangaCatalogue.titles).start().baseUrl)
        val iptv = XtreamStandIn(listOf(
            XtreamStandIn.Entry(1, "Harbour News", "News", "live", 0),
            XtreamStandIn.Entry(2, "Night Sports", "Sports", "live", 0),
        ), mapOf("viewer" to "secret", "guest" to "open"))
        // The discussion feed, whose one post shares the portal's guest account (iptv: Get more portals).
        val feed = FeedServer("start-app", listOf(FeedServer.Post(FeedPortals.SUBREDDIT, "Free portal",
            "${iptv.url()}/get.php?username=guest&password=open&type=m3u"))).start()
        System.setProperty(RedditAuth.BASE_URL_PROPERTY, feed.baseUrl)
        System.setProperty(RedditAuth.CLIENT_ID_PROPERTY, "start-app")
        val container = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
        runBlocking { (container.addonRepositoryProvider.get() as AddonRepository).installAddon(addon.manifestUrl) }
        // TorBox, holding Night Train's torrent, also in the account's cloud (the library's cloud section lists it); -Dstart.torboxKey=<key> saves a key as the debrid page does (standin-key is the one it takes).
        val held = listOf(TorboxServer.Torrent(NIGHT_TRAIN_HASH, "Night.Train.2004", listOf(TorboxServer.File("Night.Train.2004.1080p.mkv", Wav.tone(30.0)))))
        TorboxServer(held, setOf("standin-key"), inCloud = listOf(NIGHT_TRAIN_HASH)).start()
        // Premiumize, holding the same torrent; -Dstart.premiumizeKey=<key> saves a key for it as the debrid page does (standin-key).
        PremiumizeServer(held, setOf("standin-key")).start()
        // Real-Bellebex and All-Bellebex, holding it too, for a debrid-aware add-on's torrent (-Dstart.clientResolve).
        RealBellebexServer(held, setOf("standin-key")).start()
        AllBellebexServer(held, setOf("standin-key")).start()
        // A Zidoo's local control API: ZIDOO:<s>/<s> sets where it stands in the video handed to it.
        val zidoo = ZidooServer().start()
        // The torrent server (its binary is not run here), holding Night Train's torrent: the stream list plays it through it once P2P is allowed.
        TorrServerStandIn(listOf(TorboxServer.Torrent(NIGHT_TRAIN_HASH, "Night.Train.2004", listOf(TorboxServer.File("Night.Train.2004.1080p.wav", Wav.tone(30.0)))))).start()
        // The segment service, knowing Night Train's intro (0:00 to 0:20) by its TMDB id: the player shows "Skip intro" in it.
        SegmentServer(listOf(SegmentServer.Title(279, parts = mapOf("intro" to SegmentServer.Part(0, 20_000))))).start()
        // YouTube, serving Night Train's trailer (15 s) to the in-app extractor.
        YouTubeServer(mapOf("nTrain2004x" to 15)).start()
        // MDBList, taking the key standin-mdblist (settings' integration hub checks a key with it); Harbour Lights is rated.
        MdbListServer(setOf("standin-mdblist"), mapOf("tt0111161" to mapOf("imdb" to 8.1, "tmdb" to 7.9, "trakt" to 80.0))).start()
        // The app's releases: its own version (1.1.2) is the newest unless -Dstart.release=<tag> publishes a newer one,
        // which the shell's update check at the start then offers in its banner.
        GitHubReleasesServer("example-dev", "TeltaVanTVKT", listOfNotNull(
            System.getProperty("start.release")?.takeIf { it.isNotBlank() }?.let { GitHubReleasesServer.Release(it, assets = listOf("TeltaVan-$it.apk")) },
            GitHubReleasesServer.Release("v1.1.2", assets = listOf("TeltaVan-1.1.2.apk")),
        )).start()
        // -Dstart.allowInstalls=true: the host lets the app install packages, so a downloaded update goes to the installer.
        val allowInstalls = System.getProperty("start.allowInstalls").toBoolean()
        if (allowInstalls) shadowOf(ApplicationProvider.getApplicationContext<TeltaVanApplication>().packageManager).setCanRequestPackageInstalls(true)
        // -Dstart.experience=ESSENTIAL: the experience mode as the advanced settings' switch writes it.
        System.getProperty("start.experience")?.takeIf { it.isNotBlank() }?.let { mode ->
            runBlocking { (container.experienceModeStoreProvider.get() as ExperienceModeStore).saveMode(ExperienceMode.valueOf(mode)) }
        }
        // -Dstart.librarySource=TRAKT: the library's source as the tracking page's library-source choice writes it
        // (LibrarySyncCoordinator.refreshSourceMode; that page is not in the build yet). Until Trakt is connected the library reads the local store.
        System.getProperty("start.librarySource")?.takeIf { it.isNotBlank() }?.let { mode ->
            runBlocking { (container.librarySyncCoordinatorProvider.get() as LibrarySyncCoordinator).refreshSourceMode(LibrarySourceMode.valueOf(mode)) }
        }
        // -Dstart.mdblistKey=<key>: MDBList switched on and keyed, as its settings page stores them (standin-mdblist is the one it takes).
        System.getProperty("start.mdblistKey")?.takeIf { it.isNotBlank() }?.let { key ->
            val store = container.localStoreProvider.get() as LocalStore
            runBlocking { store.set(store.enabledKey, true); store.set(store.apiKeyKey, key) }
        }
        // -Dstart.<service>Key=<key>: the key saved and the service chosen as the debrid page does.
        mapOf("torboxKey" to "torbox", "premiumizeKey" to "premiumize", "realBellebexKey" to "realdebrid", "allBellebexKey" to "alldebrid").forEach { (option, service) ->
            System.getProperty("start.$option")?.takeIf { it.isNotBlank() }?.let { key ->
                val store = container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore
                runBlocking { store.saveApiKey(service, key); store.setPreferredResolver(service); store.setEnabled(true) }
            }
        }
        // -Dstart.autoPlay=FIRST_STREAM: the auto-play mode as the playback settings' autoplay row writes it.
        System.getProperty("start.autoPlay")?.takeIf { it.isNotBlank() }?.let { mode ->
            runBlocking { (container.playerSettingsStoreProvider.get() as PlayerSettingsStore).setAutoPlayMode(AutoPlayMode.valueOf(mode)) }
        }
        // -Dstart.player=EXTERNAL: the player as the playback settings' player row writes it.
        System.getProperty("start.player")?.takeIf { it.isNotBlank() }?.let { type ->
            runBlocking { (container.playerSettingsStoreProvider.get() as PlayerSettingsStore).setPlayerPreference(com.teltavan.tv.data.local.PlayerType.valueOf(type)) }
        }
        // -Dstart.account=<email>: the account signed in on this device first, as a sign-in leaves it (viewer@example.com); its
        // profile on the account holds Night Train half watched on another device, which the start's sync brings down into
        // home's continue watching.
        System.getProperty("start.account")?.takeIf { it.isNotBlank() }?.let { email ->
            val session = backend.session(email)
            val profileId = runBlocking {
                (container.supabaseClientProvider.get() as SupabaseClient).auth.importSession(UserSession(session.getValue("access_token").jsonPrimitive.content,
                    session.getValue("refresh_token").jsonPrimitive.content, expiresIn = 3600, tokenType = "bearer",
                    user = UserInfo(aud = "authenticated", id = session.getValue("user").jsonObject.getValue("id").jsonPrimitive.content)), autoRefresh = false)
                withTimeout(10_000) { (container.authManagerProvider.get() as AuthManager).authState.first { it is AuthState.FullAccount } }
                (container.profileManagerProvider.get() as ProfileManager).activeProfileId.value
            }
            accountSync.profile(email, profileId).watchProgress += Json.encodeToJsonElement(WatchProgress("tt0000002", "movie", "Night Train",
                videoId = "tt0000002", position = 60_000, duration = 120_000, lastWatched = System.currentTimeMillis())).jsonObject
        }
        // -Dstart.library=id:type:name,...: titles saved in the library's local store first, as a title page's save does.
        System.getProperty("start.library")?.split(',')?.map { it.split(':', limit = 3) }?.filter { it.size == 3 }?.forEach { (id, type, name) ->
            runBlocking { (container.traktLibrarySyncProvider.get() as LibraryEntryOps).insertEntry(LibraryEntryInput(id, type, name)) }
        }

        // A sequence that speaks (VOICE:) runs on a device with a speech recogniser and the microphone allowed.
        // "DPAD_DOWN x3" is the key three times, as the README writes it.
        val keyNames = System.getProperty("start.keys")?.split(',')?.filter { it.isNotBlank() }.orEmpty()
            .flatMap { key -> Regex("(.+) x(\\d+)").matchEntire(key.trim())?.let { m -> List(m.groupValues[2].toInt()) { m.groupValues[1] } } ?: listOf(key) }
        if (keyNames.any { it.startsWith("VOICE:") }) {
            val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
            val recogniser = ComponentName("org.standin.voice", "org.standin.voice.Recognizer")
            shadowOf(app.packageManager).addServiceIfNotPresent(recogniser)
            shadowOf(app.packageManager).addIntentFilterForService(recogniser, IntentFilter(RecognitionService.SERVICE_INTERFACE))
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        }

        // Coil decodes off the main thread; under native graphics the first bitmap-to-buffer copy
        // must happen on the main thread, or the JVM aborts loading its JNI buffer classes.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        // A TV starts out of touch mode (the D-pad moves focus); native graphics starts in it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        runFrames(frames)
        keyNames.forEach { name ->
            // VOICE:<words> plays the user saying them to the recogniser the screen started listening with.
            if (name.startsWith("VOICE:")) {
                val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(name.removePrefix("VOICE:"))) }
                shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
                runFrames(frames)
                return@forEach
            }
            // APPROVE:<user> plays the user entering the code the screen shows on Trakt's activation page.
            if (name.startsWith("APPROVE:")) {
                val code = runBlocking { (container.traktAuthDataStoreProvider.get() as TraktAuthDataStore).read().userCode }
                println("start: ${name.removePrefix("APPROVE:")} enters $code: ${code?.let { trakt.approve(it, name.removePrefix("APPROVE:")) }}")
                runFrames(frames)
                return@forEach
            }
            // IXRIVO:<user> plays the user approving the code the Ixrivo screen shows, signed in on another device.
            if (name.startsWith("IXRIVO:")) {
                val code = ixrivo.userCodes.lastOrNull()
                println("start: ${name.removePrefix("IXRIVO:")} approves $code: ${code?.let { ixrivo.approve(it, "ixrivo-" + name.removePrefix("IXRIVO:")) }}")
                runFrames(frames)
                return@forEach
            }
            // PHONE:<email> plays a phone signed in as <email> approving the code the sign-in screen shows (its QR code's page).
            if (name.startsWith("PHONE:")) {
                val code = tvLogins.userCodes.lastOrNull()
                println("start: the phone of ${name.removePrefix("PHONE:")} approves $code: ${code?.let { tvLogins.approve(it, name.removePrefix("PHONE:")) }}")
                runFrames(frames)
                return@forEach
            }
            // DENY plays the user refusing this device on that page, for the code the screen shows.
            if (name == "DENY") {
                val code = runBlocking { (container.traktAuthDataStoreProvider.get() as TraktAuthDataStore).read().userCode }
                println("start: $code refused: ${code?.let { trakt.deny(it) }}")
                runFrames(frames)
                return@forEach
            }
            // ZIDOO:<s>/<s> plays the external player, a Zidoo, returning with no position, its device standing at that place of that length.
            if (name.startsWith("ZIDOO:")) {
                val started = shadowOf(activity).nextStartedActivityForResult
                val (position, duration) = name.removePrefix("ZIDOO:").split('/').map { it.trim().toLong() * 1000 }
                zidoo.play(ZidooServer.Video(started.intent.dataString!!, position, duration))
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
                println("start: the Zidoo returns from ${started.intent.data} at $position of $duration ms")
                runFrames(frames)
                return@forEach
            }
            if (name.startsWith("TEXT:")) {
                val keys = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)
                keys.getEvents(name.removePrefix("TEXT:").replace("{iptv}", iptv.url()).replace("{addon}", other.manifestUrl)
                    .replace("{server}", selfHosted.baseUrl).toCharArray())
                    ?.forEach { activity.dispatchKeyEvent(it) }
                runFrames(frames)
                return@forEach
            }
            // HOLD:<key> holds the key down over the frames (past the long-press timeout), then lets it go.
            if (name.startsWith("HOLD:")) {
                val held = KeyEvent.keyCodeFromString("KEYCODE_" + name.removePrefix("HOLD:").trim().removePrefix("KEYCODE_"))
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, held))
                runFrames(maxOf(frames, 60))
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, held))
                runFrames(frames)
                return@forEach
            }
            val code = KeyEvent.keyCodeFromString("KEYCODE_" + name.trim().removePrefix("KEYCODE_"))
            val window = focusedWindow(activity)
            val handled = window(KeyEvent(KeyEvent.ACTION_DOWN, code))
            window(KeyEvent(KeyEvent.ACTION_UP, code))
            if (!handled) restoreDefaultFocus(activity, code)
            runFrames(frames)
        }

        // The installer's intent as Robolectric recorded it (it draws nothing in the window), and a stream handed to another app.
        generateSequence { shadowOf(activity.application).nextStartedActivity }.forEach {
            if (it.type == "application/vnd.android.package-archive") { if (allowInstalls) println("start: handed to the installer: ${it.action} ${it.data}") }
            else if (it.action == Intent.ACTION_VIEW) println("start: handed to another app: ${it.action} ${it.data}")
        }
        val file = File(out!!)
        file.absoluteFile.parentFile?.mkdirs()
        writePng(activity, file)
        println("start: wrote ${file.absolutePath}")
    }

    /**
     * The window a device sends the remote's keys to: the newest focusable window shown over the activity (a menu's
     * popup, which Compose adds as a window of its own), else the activity's.
     */
    private fun focusedWindow(activity: Activity): (KeyEvent) -> Boolean {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<android.view.View>
        @Suppress("UNCHECKED_CAST")
        val params = global.getDeclaredField("mParams").apply { isAccessible = true }.get(instance) as List<android.view.WindowManager.LayoutParams>
        val top = views.indices.lastOrNull { params[it].flags and android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 && views[it].isShown }
            ?.let { views[it] }
        return if (top == null || top === activity.window.decorView) activity::dispatchKeyEvent else top::dispatchKeyEvent
    }

    /**
     * [n] frames of the looper and of Compose: under the rule, Compose's clock moves only in
     * waitForIdle, so a screen opened by a key would otherwise first compose (and start loading)
     * when the frames are over. Each frame also moves Compose's clock by 16 ms, which the app's
     * timed waits (the splash's second) run on under the rule.
     */
    private fun runFrames(n: Int) = repeat(n) {
        settle(1, realTime = true)
        compose.mainClock.advanceTimeBy(16L)
        compose.waitForIdle()
    }

    companion object {
        const val NIGHT_TRAIN_HASH = "5c1d2e3f4a5b6c7d8e9f0a1b2c3d4e5f60718293"

        /** The Trakt stand-in, with the add-on's titles; the graph builds its client with the application, so it starts first. */
        lateinit var trakt: TraktServer

        /** The Ixrivo account API (IXRIVO:<user> approves its code as that user, whose token is ixrivo-<user>). */
        lateinit var ixrivo: SyncServer

        /** The account backend's TV sign-in, whose codes a phone approves (PHONE:<email>). */
        val tvLogins = TvLogins()

        /** The account backend (sign-in, profiles' catalogs, PINs, TV sign-in). */
        lateinit var backend: PostgrestServer

        /** The account's sync endpoints, answered behind [backend] for its sessions (users by email). */
        lateinit var accountSync: SyncServer

        /** A self-hosted server whose discovery names the account backend; its address is what the user types (TEXT:{server}). */
        lateinit var selfHosted: DiscoveryServer

        @BeforeClass @JvmStatic fun startTrakt() {
            System.setProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY, "standin-client")
            // Harbour Lights with what Trakt's users wrote on it (the title page's comments).
            val harbour = TraktServer.Title(1, "Harbour Lights", 1994, imdb = "tt0111161", runtime = 142, comments = listOf(
                TraktServer.Comment(11, "keeperjo", "The light never goes out, and nor does this film.", rating = 9, likes = 40),
                TraktServer.Comment(12, "tidewatcher", "The ending at the harbour is earned.", spoiler = true, review = true, likes = 12),
            ) + (13L..21L).map { TraktServer.Comment(it, "reader$it", "Note $it on the harbour.", rating = mapOf(20L to 6, 21L to 7)[it]) })
            val tidewater = TraktServer.Title(2, "Tidewater", 2019, imdb = "tt0000003", episodes = listOf(1 to 1, 1 to 2, 2 to 1), runtime = 50)
            trakt = TraktServer("standin-client", listOf(
                harbour,
                tidewater,
            )).start()
            System.setProperty(TraktBaseUrl.PROPERTY, trakt.baseUrl)
            // TMDB: the cast member's person page (their facts and credits: Harbour Lights and Night Train, one collection), and a company
            // the search's text finds (search/company) with its title (discover by company).
            val tmdb = TmdbServer(
                listOf(
                    TmdbServer.Title(278, tv = false, imdbId = "tt0111161", name = "Harbour Lights", date = "1994-09-23", cast = listOf(501),
                        vote = 8.7, overview = "Two keepers and one long winter at the harbour light.", genres = listOf("Drama", "Crime"),
                        certifications = mapOf("US" to "R"), collection = 9001),
                    TmdbServer.Title(279, tv = false, imdbId = "tt0000002", name = "Night Train", date = "2004-03-01", vote = 7.1,
                        companies = listOf(7001), cast = listOf(501), collection = 9001),
                    TmdbServer.Title(1400, tv = true, imdbId = "tt0000005", name = "Saltmarsh", date = "2021-10-03", vote = 7.4,
                        companies = listOf(7001), networks = listOf(8001)),
                ),
                listOf(TmdbServer.Entry("person", 501, "Mara Quill", biography = "A keeper of lights.", birthday = "1970-05-12", placeOfBirth = "Portsmouth"),
                    TmdbServer.Entry("company", 7001, "Night Owl Pictures", description = "Films shot after dark.", headquarters = "Portsmouth", originCountry = "GB"),
                    TmdbServer.Entry("network", 8001, "Estuary One", description = "Series from the coast.", originCountry = "GB"),
                    TmdbServer.Entry("collection", 9001, "Harbour Nights Collection")),
            ).start()
            System.setProperty(TmdbBaseUrl.PROPERTY, tmdb.baseUrl)
            // Harbour Lights paused at 40 % on another device: once connected, home's continue watching shows it.
            trakt.playback[harbour to null] = TraktServer.Paused(1, 40.0, "2026-12-01T20:00:00.000Z")
            // Tidewater on viewer's watchlist: once connected, a library whose source is Trakt lists it.
            trakt.watchlist("viewer", tidewater)
            // Ixrivo's account API: viewer's account, empty until the app scrobbles to it.
            ixrivo = SyncServer(mapOf("ixrivo-viewer" to "viewer")).apply { pollInterval = 1 }.start()
            System.setProperty(IxrivoBaseUrl.PROPERTY, ixrivo.baseUrl)
            // The account backend: the profile editor's avatar and background catalogs, the profiles' PINs, the
            // account viewer@example.com (password secret) and the TV sign-in a phone approves (PHONE:<email>).
            backend = PostgrestServer("start-app", tables = mapOf(
                "avatar_catalog" to listOf(buildJsonObject { put("id", "fox"); put("display_name", "Fox"); put("bg_color", "#FB8C00") }),
                "profile_backgrounds" to listOf(buildJsonObject { put("id", "aurora"); put("display_name", "Aurora") }),
            ), functions = ProfilePins().functions + tvLogins.functions + MemberLevels().functions, accounts = mapOf("viewer@example.com" to "secret"),
                fallback = { accountSync.handle(it) }).start()
            // The sync endpoints take the backend's sessions; they answer through it, so their own server stays unstarted.
            accountSync = SyncServer(backend.sessions)
            tvLogins.backend = backend
            System.setProperty(ServerConfigStore.BACKEND_URL_PROPERTY, backend.baseUrl)
            System.setProperty(ServerConfigStore.BACKEND_KEY_PROPERTY, "start-app")
            selfHosted = DiscoveryServer(backend.baseUrl, "start-app").start()
        }

        /**
         * [server]'s discovered configuration, stored in the "server_configuration" preferences by the
         * trust action's own write (ServerConnectionViewModel.switchTo's store), then the restart that follows it; the app then runs on that server.
         */
        fun storeSelfHosted(server: DiscoveryServer) {
            val configuration = runBlocking { ServerClient().fetchConfiguration(server.baseUrl).getOrThrow() }
            val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
            ServerConnectionViewModel.store(app, configuration)
            // The restart, in this process: a new graph, as a new process builds it, reading the stored server; onCreate injects again.
            ApplicationComponentManager::class.java.getDeclaredField("component").apply { isAccessible = true }.set(app.componentManager, null)
            // The old process's data stores die with it: their files are let go, so the new graph's stores may open them.
            (androidx.datastore.core.FileStorage::class.java.getDeclaredField("activeFiles").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
            app.injected = false
            app.onCreate()
        }

        /** Runs [frames] frames of 16 ms on the main looper, so animations and recompositions land. */
        fun settle(frames: Int, realTime: Boolean = false) {
            val looper = shadowOf(Looper.getMainLooper())
            repeat(frames) {
                looper.idleFor(Duration.ofMillis(16))
                // The images come over loopback on real threads, which the simulated clock doesn't wait for.
                if (realTime) Thread.sleep(16)
            }
            looper.idle()
        }

        /**
         * What a device's input stages (ViewRootImpl's focus navigation) do with a D-pad key no view took while no
         * view holds focus: the window's default focus, which enters the Compose content (a page whose first
         * focusable came after the view lost focus, as the person page's chips come after its loading).
         * Activity.dispatchKeyEvent alone skips that stage.
         */
        fun restoreDefaultFocus(activity: Activity, code: Int) {
            val dpad = code == KeyEvent.KEYCODE_DPAD_UP || code == KeyEvent.KEYCODE_DPAD_DOWN ||
                code == KeyEvent.KEYCODE_DPAD_LEFT || code == KeyEvent.KEYCODE_DPAD_RIGHT
            val root = activity.window.decorView
            if (dpad && root.findFocus() == null) root.restoreDefaultFocus()
        }

        /** Draws the activity's decor view into a bitmap (native graphics) and saves it as PNG. */
        fun writePng(activity: Activity, file: File) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
