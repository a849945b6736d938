/*
 * Builds the objects of the app's dependency container on request. A ServiceFactory holds the
 * container and one integer key, and get() maps that key to one constructor or builder call.
 * Dependencies are not created here directly. Each is fetched from the matching provider on the
 * container and cast to the type the constructor expects, so building one object can make other
 * providers build their own subgraphs first. get() splits keys by hundreds: it hands 0 to 99 to
 * create() and builds 100 to 232 itself, and any other key ends in AssertionError. The networking
 * objects are layered: OkHttpClient instances feed Retrofit builders, and the API interfaces those
 * builders create feed the repositories and services.
 */
package app.di

import app.appicon.AppIconManager
import app.auth.AuthManager
import app.auth.AuthSessionManager
import app.auth.AuthSessionRefresher
import app.backgroundtasks.ChapterInfo
import app.backgroundtasks.HistoryRepository
import app.channelsync.ContinueWatchingChannel
import app.channelsync.ContinueWatchingManager
import app.channelsync.ContinueWatchingSync
import app.cloud.progress.AllBellebexProvider
import app.cloud.progress.CloudProgressRepository
import app.cloud.progress.PremiumizeProvider
import app.cloud.progress.RealBellebexProvider
import app.cloud.progress.TorboxProvider
import app.collect.ProviderList
import app.collect.SingletonProviderList
import app.collections.HttpProbeClient
import app.collections.StreamChecker
import app.context.ContextHolder
import app.discovery.ServerClient
import dagger.internal.Preconditions
import app.imageloader.ImageRequestHandler
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import app.iptv.IptvStore
import app.lambdas.SwitchingLambda
import app.library2.AddonLookup
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import trakt.artwork.TraktPublicListSourceResolver
import app.media.parse.CacheHolder
import app.media.parse.RankingOrder
import network.ChannelState
import app.music.player.MusicService
import app.music.player.PlayerController
import app.net.ApiClients
import app.net.NoStoreErrorInterceptor
import app.net.TraktHeadersInterceptor
import app.net.UserAgentBackupInterceptor
import app.net.UserAgentFallbackInterceptor
import app.profile.ProfileManager
import app.search.AddonStreamProcessor
import app.sentry.SentryInterceptor
import app.shelves.AudiobookDatabase
import app.shelves.AudiobookScraper
import app.ixrivo.ApiClient
import app.ixrivo.ApiClientContext
import app.ixrivo.ApiParamFilter
import app.ixrivo.AuthRepository
import app.ixrivo.CatalogViewModel
import app.ixrivo.CurrentTimeMillisFunction
import app.ixrivo.IxrivoApiConfiguration
import app.ixrivo.IxrivoAuthStore
import app.ixrivo.IxrivoCacheStore
import app.ixrivo.IxrivoProvider
import app.ixrivo.IxrivoRemoteSource
import app.ixrivo.IxrivoScrobbler
import app.ixrivo.IxrivoSessionRepository
import app.ixrivo.IxrivoSettingsSync
import app.ixrivo.IxrivoStatusSync
import app.ixrivo.IxrivoSyncManager
import app.ixrivo.IxrivoSyncRepository
import app.ixrivo.SyncPlaybackService
import app.state.AppState
import app.state.AppStateStore
import app.state2.ComponentHolder
import app.streaming.TorrentStreamResolver
import app.subs.SubsTorrentRepository
import app.sync2.CollectionSyncService
import app.sync2.CombinedSourcesHolder
import app.sync2.HomeCatalogSettingsSyncService
import app.sync2.IdentityStore
import app.sync2.LibraryMutationSync
import app.sync2.LibraryPuller
import app.sync2.MutationPusher
import app.sync2.ProfileRepository
import app.sync2.ProfileSyncRepository
import app.sync2.ProgressStore
import app.sync2.StartupSyncService
import app.sync2.SyncService
import app.sync3.LibraryStore
import app.sync3.SyncRemoteSource
import app.text.UrlDefaults
import app.trakt.AddonCatalogSource
import app.trakt.AddonRepository
import app.trakt.AdvisoryRepository
import app.trakt.ApiCallRunner
import app.trakt.AuthDiagnosticReportRepository
import app.trakt.EpisodeRatingsRepository
import app.trakt.FeatureFlags
import app.trakt.ItemRefreshLambda
import app.trakt.LibraryMembershipRepository
import app.trakt.ListRepository
import app.trakt.ListState
import app.trakt.MdbListRepository
import app.trakt.MemberAccessManager
import app.trakt.MetaRepository
import app.trakt.NameListParser
import app.trakt.NormalizingAudioRenderer
import app.trakt.ObserveSettingsAction
import app.trakt.ProfileSettingsRepository
import app.trakt.ProgressRepository
import app.trakt.IxrivoClient
import app.trakt.StreamRepository
import app.trakt.SubtitleRepository
import app.trakt.TraktAccountSource
import app.trakt.TraktBaseUrl
import app.trakt.TraktHistorySync
import app.trakt.TraktLibrarySync
import app.trakt.TraktProgressService
import app.trakt.TraktRelatedRepository
import app.trakt.TraktRepository
import app.trakt.TraktScrobbleClient
import app.trakt.TraktScrobbler
import app.trakt.TraktWatchRepository
import app.trakt.UniqueContributionsRepository
import app.ui.detail2.NextToWatchCache
import app.update.ApkDownloader
import app.update.CacheSettings
import app.update.UpdateRepository
import audiobook.AudiobookProgressRepo
import autonext.PlaybackController
import autonext.RealtimeConverter
import autonext.TrailerPlayerPool
import com.teltavan.tv.core.anime.arabic.AnimeArabicExtractor
import com.teltavan.tv.core.anime.arabic.AnimeArabicService
import com.teltavan.tv.core.anime.arabic.MegaProxy
import com.teltavan.tv.core.anime.metadata.AnilistService
import com.teltavan.tv.core.anime.scraper.AnimeScraperService
import com.teltavan.tv.core.plugin.PluginManager
import com.teltavan.tv.core.plugin.PluginRuntime
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtensionLoader
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtensionRunner
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtractorRegistry
import com.teltavan.tv.core.plugin.cloudstream.ExternalRepoParser
import com.teltavan.tv.core.torrent.TorrServerApi
import com.teltavan.tv.core.torrent.TorrServerBinary
import com.teltavan.tv.core.torrent.TorrentService
import com.teltavan.tv.core.torrent.TorrentSettings
import com.teltavan.tv.data.local.AddonPreferences
import com.teltavan.tv.data.local.AnimeSettingsStore
import com.teltavan.tv.data.local.AnimeSkipStore
import com.teltavan.tv.data.local.AppSettingsHolder
import com.teltavan.tv.data.local.AudioDelayRepository
import com.teltavan.tv.data.local.AuthService
import com.teltavan.tv.data.local.AuthSessionNoticeDataStore
import com.teltavan.tv.data.local.BingeGroupCache
import com.teltavan.tv.data.local.CacheDao
import com.teltavan.tv.data.local.CollectionBackup
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.CombineLambda
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.DebugSettingsStore
import com.teltavan.tv.data.local.DevicePlayerPreferences
import com.teltavan.tv.data.local.ExperienceModeStore
import com.teltavan.tv.data.local.IndexEvent
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.LibraryPreferences
import com.teltavan.tv.data.local.LocalProgressStore
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.local.MemberAccessDataStore
import com.teltavan.tv.data.local.OnboardingDataStore
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.PlaylistStore
import com.teltavan.tv.data.local.ProfileDataStores
import com.teltavan.tv.data.local.ProfileStore
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.SearchHistoryRepository
import com.teltavan.tv.data.local.ServerConfigStore
import com.teltavan.tv.data.local.StreamBadgeSettingsDataStore
import com.teltavan.tv.data.local.ThemeDataStore
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.TrackPreferenceStore
import com.teltavan.tv.data.local.TrailerPreferences
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.data.local.WatchProgressStore
import com.teltavan.tv.data.local.WatchedItemsPreferences
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.data.remote.api.AddonApi
import com.teltavan.tv.data.remote.api.AniSkipApi
import com.teltavan.tv.data.remote.api.AnimeSkipApi
import com.teltavan.tv.data.remote.api.AuthDiagnosticReportApi
import com.teltavan.tv.data.remote.api.GitHubReleaseApi
import com.teltavan.tv.data.remote.api.ImdbTapframeApi
import com.teltavan.tv.data.remote.api.IntroDbApi
import com.teltavan.tv.data.remote.api.MDBListApi
import com.teltavan.tv.data.remote.api.GitHubBaseUrl
import com.teltavan.tv.data.remote.api.MdbListBaseUrl
import com.teltavan.tv.data.remote.api.ParentalGuideApi
import com.teltavan.tv.data.remote.api.PlaybackIssueReportApi
import com.teltavan.tv.data.remote.api.PremiumizeApi
import com.teltavan.tv.data.remote.api.RealBellebexApi
import com.teltavan.tv.data.remote.api.SeriesGraphApi
import com.teltavan.tv.data.remote.api.SupportersApi
import com.teltavan.tv.data.remote.api.TmdbApi
import com.teltavan.tv.data.remote.api.TorboxApi
import com.teltavan.tv.data.remote.api.TrailerApi
import com.teltavan.tv.data.remote.api.TraktApi
import com.teltavan.tv.data.remote.api.UniqueContributionsApi
import com.teltavan.tv.data.remote.supabase.AvatarRepository
import com.teltavan.tv.data.remote.supabase.MemberAccessRemoteDataSource
import com.teltavan.tv.data.remote.supabase.MembershipOverviewRemoteDataSource
import com.teltavan.tv.data.remote.supabase.ProfileBackgroundRepository
import com.teltavan.tv.data.remote.supabase.SupabaseLibrarySyncRemoteDataSource
import com.teltavan.tv.domain.model.ServerConfiguration
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import bellebex.AllBellebexResolver
import bellebex.BellebexCacheChecker
import bellebex.BellebexLinkResolver
import bellebex.BellebexStreamResolver
import bellebex.BellebexStreamRouter
import bellebex.PremiumizeCredentialSource
import bellebex.PremiumizeResolver
import bellebex.RealBellebexCredentialSource
import bellebex.RealBellebexResolver
import bellebex.SemaphoreLockHandler
import bellebex.StreamBadgeConfig
import bellebex.StreamBadgeFormatter
import bellebex.StreamCacheAvailability
import bellebex.TorboxCredentialSource
import bellebex.TorboxResolver
import bellebex.TorboxBaseUrl
import bellebex.PremiumizeBaseUrl
import bellebex.RealBellebexBaseUrl
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.storage.Storage
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import tmdb.TmdbCollectionRepository
import tmdb.TmdbMetadataService
import tmdb.TmdbService
import tmdb.TmdbBaseUrl
import tracking.LibraryProvider
import tracking.LibrarySyncCoordinator
import tracking.ProgressWriter
import tracking.ProviderRegistry
import tracking.ProvidersHolder
import tracking.ScrobbleCoordinator
import tracking.ScrobbleProvider
import tracking.SourceRegistry
import tracking.TrackingProviderRegistry
import tracking.WatchProgressSource
import tracking.WriterRegistry

// The application context the container was built with, as Hilt provides it.
private val ApplicationContextModule.context: android.content.Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)

/**
 * Builds the binding of [container] that [key] selects.
 */
class ServiceFactory(val container: ServiceContainer, val key: Int) : Provider<Any> {

    /** Builds the bindings with keys 0 to 99. */
    fun create(): Any {
        // Branches that call a constructor give a new object on every call of create(); whether
        // the container reuses one object across requests depends on its providers, not on this
        // method. Every `as` cast throws ClassCastException when a provider returns an object of
        // another type, so a provider wired to the wrong key fails at the moment this object is
        // built, not at compile time.
        return when (key) {
            // The nineteen collaborators are requested in the order the constructor takes them.
            // Each get() may build its own subgraph, so the first request for this key can build
            // much of the sync layer. For example, AuthManager alone pulls in the Supabase Auth
            // and Postgrest plugins, two OkHttpClients and the server configuration.
            0 -> StartupSyncService(
                container.authManagerProvider.get() as AuthManager,
                container.syncServiceProvider.get() as SyncService,
                container.profileSyncRepositoryProvider.get() as ProfileSyncRepository,
                container.collectionSyncServiceProvider.get() as CollectionSyncService,
                container.homeCatalogSettingsSyncServiceProvider.get() as HomeCatalogSettingsSyncService,
                container.libraryPullerProvider.get() as LibraryPuller,
                container.libraryMutationSyncProvider.get() as LibraryMutationSync,
                container.mutationPusherProvider.get() as MutationPusher,
                container.progressStoreProvider.get() as ProgressStore,
                container.combinedSourcesHolderProvider.get() as CombinedSourcesHolder,
                container.profileRepositoryProvider.get() as ProfileRepository,
                container.pluginManagerProvider.get() as PluginManager,
                container.addonRepositoryProvider.get() as AddonRepository,
                container.progressRepositoryProvider.get() as ProgressRepository,
                container.traktLibrarySyncProvider.get() as TraktLibrarySync,
                container.watchProgressStoreProvider.get() as WatchProgressStore,
                container.profileManagerProvider.get() as ProfileManager,
                container.combineLambdaProvider.get() as CombineLambda,
                container.cacheDaoProvider.get() as CacheDao,
            )

            // Both OkHttpClient arguments have the same type, so swapping okHttpClientProvider and
            // basicOkHttpClientProvider would still compile but would hand AuthManager the wrong
            // client in each position; only their order tells them apart.
            1 -> AuthManager(
                container.authProvider.get() as Auth,
                container.postgrestProvider.get() as Postgrest,
                container.okHttpClientProvider.get() as OkHttpClient,
                container.basicOkHttpClientProvider.get() as OkHttpClient,
                container.authSessionNoticeDataStoreProvider.get() as AuthSessionNoticeDataStore,
                container.authSessionManagerProvider.get() as AuthSessionManager,
                container.authDiagnosticReportRepositoryProvider.get() as AuthDiagnosticReportRepository,
                container.serverConfigurationProvider.get() as ServerConfiguration,
            )

            // Auth is read from the SupabaseClient that supabaseClientProvider returns, not built
            // here. Postgrest under key 6 and Storage under key 105 are derived from that same
            // provider, so all three follow whatever client it supplies.
            2 -> {
                val client = container.supabaseClientProvider.get() as SupabaseClient
                val auth = client.auth
                // checkNotNullFromProvides throws NullPointerException if the accessor yielded
                // null, so a null plugin fails here, at build time, instead of at its first use.
                Preconditions.checkNotNullFromProvides(auth)
                auth
            }

            // The configuration is fetched first because createSupabaseClient needs it as its only
            // argument; requesting this key therefore also builds the ServerConfigStore and loads
            // the configuration through key 4.
            3 -> {
                val configuration = container.serverConfigurationProvider.get() as ServerConfiguration
                // runBlocking holds the thread that asked for this key until createSupabaseClient
                // returns, even though the work runs on Dispatchers.IO. Any exception thrown
                // inside escapes from get() to whoever requested the client.
                val client = runBlocking(Dispatchers.IO) { ApiClients.createSupabaseClient(configuration) }
                Preconditions.checkNotNullFromProvides(client)
                client
            }

            // The loaded configuration is reached through serverConfigurationProvider by
            // AuthManager, the Supabase client builder under key 3 and AvatarRepository under key
            // 104.
            4 -> ApiClients.loadServerConfiguration(container.serverConfigStoreProvider.get() as ServerConfigStore)
            5 -> ServerConfigStore(container.context.context)
            6 -> {
                val client = container.supabaseClientProvider.get() as SupabaseClient
                val postgrest = client.postgrest
                Preconditions.checkNotNullFromProvides(postgrest)
                postgrest
            }

            // Builds the main HTTP client. It is reached through okHttpClientProvider by most
            // Retrofit builders in this file, and also by RealtimeConverter and ApkDownloader,
            // which take the client directly.
            7 -> {
                val context = container.context.context
                val builder = OkHttpClient.Builder().dns(ChannelState(20))
                val cacheDir = context.cacheDir
                val file = File(cacheDir, "http_cache")
                // 52428800 bytes is 50 × 1024 × 1024, a 50 MiB limit on the http_cache directory
                // under the app's cache dir. OkHttp's disk cache evicts least recently used
                // entries once the total passes that size, and Android may clear the cache dir
                // itself when storage runs low.
                val cachedBuilder = builder.cache(Cache(file, 52428800L))
                val unit = TimeUnit.SECONDS
                // Connect is limited to 30 s, and each socket read to 60 s, not the whole
                // transfer. Application interceptors run in the order added:
                // UserAgentBackupInterceptor, then SentryInterceptor, then the logging
                // interceptor. NoStoreErrorInterceptor is a network interceptor, so it runs only
                // for requests that reach the network, never for answers served from http_cache,
                // and it sees each response before the cache stores it.
                val interceptedBuilder = cachedBuilder.connectTimeout(30L, unit).readTimeout(60L, unit)
                    .addInterceptor(UserAgentBackupInterceptor()).addInterceptor(SentryInterceptor())
                    .addNetworkInterceptor(NoStoreErrorInterceptor())
                val interceptor = HttpLoggingInterceptor()
                // With Level.NONE the interceptor stays in the chain but writes nothing; raising
                // the level is the only change needed to log traffic from this client.
                interceptor.level = HttpLoggingInterceptor.Level.NONE
                // The logging interceptor is added after the other two application interceptors,
                // so it runs last among them. It sees the request as they left it.
                val client = interceptedBuilder.addInterceptor(interceptor).build()
                Preconditions.checkNotNullFromProvides(client)
                client
            }

            // This client comes from ApiClients, so its timeouts, cache and interceptors are set
            // there, not by the builder under key 7.
            8 -> ApiClients.createHttpClient()
            9 -> AuthSessionNoticeDataStore(container.context.context)
            // AuthSessionManager receives the stores that hold session data: the shared
            // DataStoreHolder, playlists, profiles, the Ixrivo token store and the
            // continue-watching manager.
            10 -> {
                val context = container.context.context
                val dataStoreHolder = container.dataStoreHolderProvider.get() as DataStoreHolder
                val playlistStore = container.playlistStoreProvider.get() as PlaylistStore
                val profileStore = container.profileStoreProvider.get() as ProfileStore
                val ixrivoAuthStore = container.ixrivoAuthStoreProvider.get() as IxrivoAuthStore
                ProviderList.initToken
                // This profile-scoped list holds only IxrivoAuthStore. Key 23 gives ProfileManager
                // a separate list holding the same single store.
                val profileScopedStores = SingletonProviderList(ixrivoAuthStore)
                // ContinueWatchingManager is requested after the list is built, but the list does
                // not depend on it; the order of these two gets does not matter.
                val continueWatchingManager = container.continueWatchingManagerProvider.get() as ContinueWatchingManager
                AuthSessionManager(context, dataStoreHolder, playlistStore, profileStore, profileScopedStores, continueWatchingManager)
            }

            11 -> DataStoreHolder(container.context.context)
            12 -> PlaylistStore(container.context.context, container.moshiProvider.get() as Moshi)
            // KotlinJsonAdapterFactory lets Moshi read and write Kotlin classes through
            // reflection, honouring constructor defaults and nullability. As the only factory
            // added, it is the last fallback after Moshi's built-in adapters. The one Moshi from
            // moshiProvider feeds every MoshiConverterFactory in this file as well as
            // PlaylistStore, ProfileDataStores, ExternalRepoParser and
            // AuthDiagnosticReportRepository.
            13 -> {
                val moshi = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                Preconditions.checkNotNullFromProvides(moshi)
                moshi
            }

            14 -> ProfileStore(container.context.context)
            // IxrivoAuthStore is built on top of PlaylistStore. ProfileManager under key 23 and
            // AuthSessionManager under key 10 take PlaylistStore directly and again through this
            // store, so whether both paths share one PlaylistStore depends on how
            // playlistStoreProvider is scoped.
            15 -> IxrivoAuthStore(
                container.context.context,
                container.playlistStoreProvider.get() as PlaylistStore,
            )

            // ContinueWatchingManager gets its channel through continueWatchingChannelProvider,
            // and key 17 builds that channel from the context alone, so this pair has no other
            // dependencies.
            16 -> ContinueWatchingManager(
                container.context.context,
                container.continueWatchingChannelProvider.get() as ContinueWatchingChannel,
            )

            17 -> ContinueWatchingChannel(container.context.context)
            // The diagnostic repository gets the API proxy, the shared Moshi and the context, in
            // that order.
            18 -> AuthDiagnosticReportRepository(
                container.authDiagnosticReportApiProvider.get() as AuthDiagnosticReportApi,
                container.moshiProvider.get() as Moshi,
                container.context.context,
            )

            // retrofit.create returns a dynamic proxy for the interface. Retrofit checks that the
            // type is an interface without type parameters when the proxy is made, but it parses
            // each method's annotations only on that method's first call, so a bad annotation
            // shows up at request time, not here.
            19 -> {
                val retrofit = container.defaultRetrofitProvider.get() as Retrofit
                val api = retrofit.create(AuthDiagnosticReportApi::class.java)
                Preconditions.checkNotNullFromProvides(api)
                api
            }

            // This Retrofit is reached through defaultRetrofitProvider by AuthDiagnosticReportApi
            // under key 19 and by PlaybackIssueReportApi under key 209. It uses the main client,
            // so those calls share the 50 MiB cache and the interceptors of key 7.
            // Retrofit.Builder.baseUrl rejects a URL whose path does not end in "/" with
            // IllegalArgumentException when it is set.
            20 -> {
                val client = container.okHttpClientProvider.get() as OkHttpClient
                val moshi = container.moshiProvider.get() as Moshi
                Retrofit.Builder()
                    .baseUrl(UrlDefaults.orDefault("", "https://localhost/"))
                    .client(client)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()
            }

            // SyncService, ProfileSyncRepository under key 25 and CollectionSyncService under key
            // 27 share the same shape: Postgrest, AuthManager, one local store, ProfileManager and
            // IdentityStore, in that order.
            21 -> SyncService(
                container.postgrestProvider.get() as Postgrest,
                container.authManagerProvider.get() as AuthManager,
                container.profileDataStoresProvider.get() as ProfileDataStores,
                container.profileManagerProvider.get() as ProfileManager,
                container.identityStoreProvider.get() as IdentityStore,
            )

            // ProfileDataStores takes both DataStoreHolder and ProfileManager, and PluginManager
            // under key 73 and SyncService under key 21 receive it through
            // profileDataStoresProvider.
            22 -> ProfileDataStores(
                container.context.context,
                container.moshiProvider.get() as Moshi,
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            // ProfileManager gets no AuthManager or network client, only local stores and the
            // context. That lets the many per-profile stores below depend on it without pulling in
            // the Supabase graph.
            23 -> {
                val playlistStore = container.playlistStoreProvider.get() as PlaylistStore
                val dataStoreHolder = container.dataStoreHolderProvider.get() as DataStoreHolder
                val ixrivoAuthStore = container.ixrivoAuthStoreProvider.get() as IxrivoAuthStore
                ProviderList.initToken
                val profileScopedStores = SingletonProviderList(ixrivoAuthStore)
                val context = container.context.context
                // The argument order differs from AuthSessionManager's under key 10: here
                // PlaylistStore comes first and the context last.
                ProfileManager(playlistStore, dataStoreHolder, profileScopedStores, context)
            }

            24 -> IdentityStore(container.context.context)
            // ProfileSyncRepository takes AddonPreferences as its local store, and AddonRepository
            // under key 31 takes both, so the addon settings are reached by two collaborators.
            25 -> ProfileSyncRepository(
                container.postgrestProvider.get() as Postgrest,
                container.authManagerProvider.get() as AuthManager,
                container.addonPreferencesProvider.get() as AddonPreferences,
                container.profileManagerProvider.get() as ProfileManager,
                container.identityStoreProvider.get() as IdentityStore,
            )

            // The first of many per-profile stores in this file built from just DataStoreHolder
            // and ProfileManager, always in that order. Keys 30, 35, 43, 49, 50, 52, 63, 65, 68 to
            // 70, 95, 96, 141, 175, 176, 190, 202 to 205, 212 and 213 follow the same pattern.
            26 -> AddonPreferences(
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            27 -> CollectionSyncService(
                container.postgrestProvider.get() as Postgrest,
                container.authManagerProvider.get() as AuthManager,
                container.collectionsDataStoreProvider.get() as CollectionsDataStore,
                container.profileManagerProvider.get() as ProfileManager,
                container.identityStoreProvider.get() as IdentityStore,
            )

            28 -> CollectionsDataStore(
                container.context.context,
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            // The object behind addonRepositoryProvider is cast to AddonLookup here and under keys
            // 44 and 191, but to AddonRepository under key 197. It must satisfy both types, or
            // whichever of these keys is built with the wrong one throws ClassCastException.
            29 -> HomeCatalogSettingsSyncService(
                container.postgrestProvider.get() as Postgrest,
                container.authManagerProvider.get() as AuthManager,
                container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore,
                container.profileManagerProvider.get() as ProfileManager,
                container.addonRepositoryProvider.get() as AddonLookup,
                container.collectionsDataStoreProvider.get() as CollectionsDataStore,
                container.identityStoreProvider.get() as IdentityStore,
            )

            30 -> LayoutPreferenceDataStore(
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            // AddonRepository gets the API, the preferences, the profile sync repository,
            // AuthManager and the context, in that order.
            31 -> AddonRepository(
                container.addonApiProvider.get() as AddonApi,
                container.addonPreferencesProvider.get() as AddonPreferences,
                container.profileSyncRepositoryProvider.get() as ProfileSyncRepository,
                container.authManagerProvider.get() as AuthManager,
                container.context.context,
            )

            // AddonApi is reached by AddonRepository, MetaRepository, AddonCatalogSource,
            // StreamRepository and SubtitleRepository through addonApiProvider, all over the
            // Retrofit from addonRetrofitProvider.
            32 -> {
                val retrofit = container.addonRetrofitProvider.get() as Retrofit
                val api = retrofit.create(AddonApi::class.java)
                Preconditions.checkNotNullFromProvides(api)
                api
            }

            // Retrofit resolves each relative method path against this base URL. A method given a
            // full URL, for example through @Url, bypasses it, and the requests still go through
            // the main client of key 7.
            33 -> {
                val client = container.okHttpClientProvider.get() as OkHttpClient
                val moshi = container.moshiProvider.get() as Moshi
                Retrofit.Builder()
                    .baseUrl("https://placeholder.example/")
                    .client(client)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()
            }

            // Unlike the services above, LibraryPuller takes AuthManager before Postgrest. Every
            // constructor parameter type differs, so a mismatch in order is caught at compile
            // time.
            34 -> LibraryPuller(
                container.authManagerProvider.get() as AuthManager,
                container.postgrestProvider.get() as Postgrest,
                container.watchProgressStoreProvider.get() as WatchProgressStore,
                container.sourceRegistryProvider.get() as SourceRegistry,
                container.progressDaoProvider.get() as ProgressDao,
                container.profileManagerProvider.get() as ProfileManager,
                container.identityStoreProvider.get() as IdentityStore,
            )

            35 -> WatchProgressStore(
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            // ProviderList.combine gets the Trakt watch repository first and SyncPlaybackService
            // second. Both are cast to WatchProgressSource as the list is built, so a provider
            // returning a type that does not implement it fails here.
            36 -> SourceRegistry(
                ProviderList.combine(
                    container.traktWatchRepositoryProvider.get() as WatchProgressSource,
                    container.syncPlaybackServiceProvider.get() as WatchProgressSource,
                ),
            )

            // TraktWatchRepository gets TraktProgressService first, which makes the first request
            // for this key build the Trakt Retrofit stack, ApiCallRunner, MetaRepository and
            // TmdbService before it.
            37 -> TraktWatchRepository(
                container.traktProgressServiceProvider.get() as TraktProgressService,
                container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore,
                container.traktAuthDataStoreProvider.get() as TraktAuthDataStore,
            )

            // MetaRepository is requested as SearchFlows here and under keys 51, 66, 79, 84 and
            // 109, so the object behind metaRepositoryProvider must satisfy that type.
            38 -> TraktProgressService(
                container.context.context,
                container.traktApiProvider.get() as TraktApi,
                container.apiCallRunnerProvider.get() as ApiCallRunner,
                container.metaRepositoryProvider.get() as SearchFlows,
                container.tmdbServiceProvider.get() as TmdbService,
                container.progressDaoProvider.get() as ProgressDao,
                container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore,
                container.featureFlagsProvider.get() as FeatureFlags,
                container.profileManagerProvider.get() as ProfileManager,
                container.watchedSeriesStateHolderProvider.get() as WatchedSeriesStateHolder,
            )

            39 -> {
                // The Trakt API proxy is built on the Retrofit from traktRetrofitProvider, whose
                // client carries TraktHeadersInterceptor, so every TraktApi call passes through
                // that interceptor.
                val retrofit = container.traktRetrofitProvider.get() as Retrofit
                val api = retrofit.create(TraktApi::class.java)
                Preconditions.checkNotNullFromProvides(api)
                api
            }

            40 -> {
                // The client comes from traktOkHttpClientProvider, not from the main client
                // directly.
                val client = container.traktOkHttpClientProvider.get() as OkHttpClient
                val moshi = container.moshiProvider.get() as Moshi
                "https://api.trakt.tv/".isBlank()
                // The base URL is TraktBaseUrl.value. As with every Retrofit in this file,
                // Retrofit rejects it at build time if its path does not end in "/".
                Retrofit.Builder()
                    .baseUrl(TraktBaseUrl.value)
                    .client(client)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()
            }

            41 -> {
                val client = container.okHttpClientProvider.get() as OkHttpClient
                // newBuilder copies the main client's settings, interceptor lists, connection
                // pool, dispatcher and http_cache, so Trakt requests share connections and the 50
                // MiB cache with it. addInterceptor appends, so TraktHeadersInterceptor runs after
                // the logging interceptor of key 7, and any header it adds is not visible to that
                // logger.
                val traktClient = client.newBuilder()
                    .addInterceptor(TraktHeadersInterceptor())
                    .build()
                Preconditions.checkNotNullFromProvides(traktClient)
                traktClient
            }

            // ApiCallRunner gets TraktApi together with the Trakt token store and the session
            // notice store, the latter shared with AuthManager under key 1.
            42 -> ApiCallRunner(
                container.context.context,
                container.traktApiProvider.get() as TraktApi,
                container.traktAuthDataStoreProvider.get() as TraktAuthDataStore,
                container.authSessionNoticeDataStoreProvider.get() as AuthSessionNoticeDataStore,
            )

            43 -> TraktAuthDataStore(
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            // MetaRepository uses TmdbService and TmdbMetadataService, two wrappers over the same
            // TmdbApi from tmdbApiProvider.
            44 -> MetaRepository(
                container.context.context,
                container.addonApiProvider.get() as AddonApi,
                container.addonRepositoryProvider.get() as AddonLookup,
                container.tmdbServiceProvider.get() as TmdbService,
                container.tmdbMetadataServiceProvider.get() as TmdbMetadataService,
                container.tmdbSettingsStoreProvider.get() as TmdbSettingsStore,
            )

            // TmdbService and TmdbMetadataService under key 48 both take the API from
            // tmdbApiProvider.
            45 -> TmdbService(container.tmdbApiProvider.get() as TmdbApi)
            46 -> {
                val retrofit = container.tmdbRetrofitProvider.get() as Retrofit
                val api = retrofit.create(TmdbApi::class.java)
                Preconditions.checkNotNullFromProvides(api)
                api
            }

            // The TMDB Retrofit uses the main client, so TMDB responses share the 50 MiB cache
            // with the rest of the app's main traffic.
            47 -> {
                val client = container.okHttpClientProvider.get() as OkHttpClient
                val moshi = container.moshiProvider.get() as Moshi
                Retrofit.Builder()
                    .baseUrl(TmdbBaseUrl.value)
                    .client(client)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()
            }

            48 -> TmdbMetadataService(container.tmdbApiProvider.get() as TmdbApi)
            49 -> TmdbSettingsStore(
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            // ProgressDao follows the per-profile store pattern, yet many services take it:
            // TraktProgressService, LibraryPuller, MutationPusher, ProgressRepository,
            // ContinueWatchingSync, IxrivoSettingsSync and LibrarySyncCoordinator all ask
            // progressDaoProvider for it.
            50 -> ProgressDao(
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            // FeatureFlags takes the same TraktApi and ApiCallRunner as TraktProgressService, plus
            // MetaRepository as SearchFlows.
            51 -> FeatureFlags(
                container.traktApiProvider.get() as TraktApi,
                container.apiCallRunnerProvider.get() as ApiCallRunner,
                container.metaRepositoryProvider.get() as SearchFlows,
            )

            52 -> WatchedSeriesStateHolder(
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            // SyncPlaybackService needs IxrivoSyncManager first, so this key builds the Ixrivo
            // network stack of keys 54 to 60 before the service itself.
            53 -> SyncPlaybackService(
                container.ixrivoSyncManagerProvider.get() as IxrivoSyncManager,
                container.apiClientContextProvider.get() as ApiClientContext,
                container.ixrivoAuthStoreProvider.get() as IxrivoAuthStore,
                container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore,
            )

            54 -> {
                // The remote source and the time function are gathered before the handler is
                // constructed, because they are assigned as properties, not passed to its
                // constructor.
                val remote = container.ixrivoRemoteSourceProvider.get() as IxrivoRemoteSource
                val nowEpochMs = CurrentTimeMillisFunction
                val requestHandler = ImageRequestHandler()
                // Both properties are set before the handler reaches IxrivoSyncManager, so its
                // constructor already sees them filled.
                requestHandler.remote = remote
                requestHandler.nowEpochMs = nowEpochMs
                // The object behind ixrivoSyncRepositoryProvider is requested as IxrivoCacheStore,
                // so IxrivoSyncRepository from key 59 must satisfy that type.
                IxrivoSyncManager(
                    requestHandler,
                    container.ixrivoSyncRepositoryProvider.get() as IxrivoCacheStore,
                    container.authRepositoryProvider.get() as AuthRepository,
                    container.ixrivoAuthStoreProvider.get() as IxrivoAuthStore,
                    container.profileManagerProvider.get() as ProfileManager,
                )
            }

            // IxrivoRemoteSource wraps only ApiClientContext, so it reaches the network through
            // the client, configuration and token reference set up under key 56.
            55 -> IxrivoRemoteSource(container.apiClientContextProvider.get() as ApiClientContext)
            56 -> {
                // The client comes from ixrivoOkHttpClientProvider, not from the main client, so
                // Ixrivo calls skip the http_cache and the interceptors of key 7.
                val client = container.ixrivoOkHttpClientProvider.get() as OkHttpClient
                val configuration = container.ixrivoApiConfigurationProvider.get() as IxrivoApiConfiguration
                val storage = container.ixrivoAuthStoreProvider.get() as IxrivoAuthStore
                // ApiClient is built on the same OkHttpClient that is passed to ApiClientContext,
                // so both share that client's connection pool.
                val apiClient = ApiClient(client)
                // A bound reference re-reads storage.authorization every time it is invoked. A
                // token saved later to IxrivoAuthStore is therefore seen without rebuilding
                // ApiClientContext.
                val authorization = storage::authorization
                val storageCallback = SwitchingLambda(storage, 17)
                ApiClientContext(apiClient, configuration, authorization, storageCallback)
            }

            57 -> {
                // This builder starts fresh instead of calling newBuilder on the main client, so
                // it shares no connection pool, no cache and none of the user-agent, Sentry or
                // logging interceptors of key 7. It keeps the same limits: 30 s to connect and 60
                // s per read.
                val builder = OkHttpClient.Builder().dns(ChannelState(20))
                val unit = TimeUnit.SECONDS
                val client = builder.connectTimeout(30L, unit).readTimeout(60L, unit).build()
                Preconditions.checkNotNullFromProvides(client)
                client
            }

            58 -> {
                ApiParamFilter.excludedKeys
                "teltavan".isBlank()
                // ifBlank keeps the string literal because it is not blank; "dev" would be used
                // only if the literal were blank.
                val version = "1.1.2".ifBlank { "dev" }
                IxrivoApiConfiguration(version)
            }

            // IxrivoSyncRepository keeps its data in the shared DataStoreHolder and, unlike the
            // per-profile stores, does not take ProfileManager.
            59 -> IxrivoSyncRepository(container.dataStoreHolderProvider.get() as DataStoreHolder)
            // AuthRepository gets the client context, the configuration and the token store.
            // IxrivoSyncManager, IxrivoProvider and IxrivoScrobbler all request it through
            // authRepositoryProvider.
            60 -> AuthRepository(
                container.apiClientContextProvider.get() as ApiClientContext,
                container.ixrivoApiConfigurationProvider.get() as IxrivoApiConfiguration,
                container.ixrivoAuthStoreProvider.get() as IxrivoAuthStore,
            )

            // The Supabase data source is requested as SyncRemoteSource and LibraryPreferences as
            // LibraryStore here, while TraktLibrarySync under key 84 requests the same preferences
            // as LibraryPreferences.
            61 -> LibraryMutationSync(
                container.supabaseLibrarySyncRemoteDataSourceProvider.get() as SyncRemoteSource,
                container.libraryPreferencesProvider.get() as LibraryStore,
            )

            62 -> SupabaseLibrarySyncRemoteDataSource(
                container.authManagerProvider.get() as AuthManager,
                container.postgrestProvider.get() as Postgrest,
                container.identityStoreProvider.get() as IdentityStore,
            )

            63 -> LibraryPreferences(
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            // MutationPusher writes through Postgrest and reads watched items, the source registry
            // and ProgressDao; ProgressRepository, StartupSyncService and LibrarySyncCoordinator
            // all take it.
            64 -> MutationPusher(
                container.authManagerProvider.get() as AuthManager,
                container.postgrestProvider.get() as Postgrest,
                container.watchedItemsPreferencesProvider.get() as WatchedItemsPreferences,
                container.sourceRegistryProvider.get() as SourceRegistry,
                container.progressDaoProvider.get() as ProgressDao,
                container.profileManagerProvider.get() as ProfileManager,
                container.identityStoreProvider.get() as IdentityStore,
            )

            65 -> WatchedItemsPreferences(
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            // ProgressStore takes CombinedSourcesHolder and MetaRepository as SearchFlows, so
            // building it also builds the Bellebex, local and anime-skip settings stores through
            // key 67.
            66 -> ProgressStore(
                container.authManagerProvider.get() as AuthManager,
                container.postgrestProvider.get() as Postgrest,
                container.profileManagerProvider.get() as ProfileManager,
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.identityStoreProvider.get() as IdentityStore,
                container.combinedSourcesHolderProvider.get() as CombinedSourcesHolder,
                container.tmdbSettingsStoreProvider.get() as TmdbSettingsStore,
                container.metaRepositoryProvider.get() as SearchFlows,
                container.cacheDaoProvider.get() as CacheDao,
            )

            // CombinedSourcesHolder gathers three per-profile stores (Bellebex settings,
            // LocalStore and AnimeSkipStore) with the Supabase access objects. StartupSyncService
            // requests it both directly and through ProgressStore.
            67 -> CombinedSourcesHolder(
                container.postgrestProvider.get() as Postgrest,
                container.authManagerProvider.get() as AuthManager,
                container.profileManagerProvider.get() as ProfileManager,
                container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore,
                container.localStoreProvider.get() as LocalStore,
                container.animeSkipStoreProvider.get() as AnimeSkipStore,
                container.identityStoreProvider.get() as IdentityStore,
            )

            68 -> BellebexSettingsStore(
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            69 -> LocalStore(
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            70 -> AnimeSkipStore(
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            // CacheDao takes the context instead of DataStoreHolder, unlike the per-profile stores
            // around it.
            71 -> CacheDao(
                container.context.context,
                container.profileManagerProvider.get() as ProfileManager,
            )

            72 -> ProfileRepository(
                container.authManagerProvider.get() as AuthManager,
                container.postgrestProvider.get() as Postgrest,
                container.playlistStoreProvider.get() as PlaylistStore,
                container.profileManagerProvider.get() as ProfileManager,
                container.identityStoreProvider.get() as IdentityStore,
            )

            // PluginManager combines a runtime, a parser, a loader and a runner with SyncService
            // and AuthManager; StartupSyncService and StreamRepository request it through
            // pluginManagerProvider.
            73 -> PluginManager(
                container.profileDataStoresProvider.get() as ProfileDataStores,
                container.pluginRuntimeProvider.get() as PluginRuntime,
                container.syncServiceProvider.get() as SyncService,
                container.authManagerProvider.get() as AuthManager,
                container.externalRepoParserProvider.get() as ExternalRepoParser,
                container.externalExtensionLoaderProvider.get() as ExternalExtensionLoader,
                container.externalExtensionRunnerProvider.get() as ExternalExtensionRunner,
            )

            74 -> PluginRuntime()
            75 -> ExternalRepoParser(container.moshiProvider.get() as Moshi)
            // The loader and the runner under key 78 both request
            // externalExtractorRegistryProvider, so they use one registry only if that provider
            // returns the same object each time.
            76 -> ExternalExtensionLoader(
                container.context.context,
                container.externalExtractorRegistryProvider.get() as ExternalExtractorRegistry,
            )

            77 -> ExternalExtractorRegistry()
            // The runner gets the loader and the registry first, then the two TMDB wrappers, both
            // over the API from tmdbApiProvider.
            78 -> ExternalExtensionRunner(
                container.externalExtensionLoaderProvider.get() as ExternalExtensionLoader,
                container.externalExtractorRegistryProvider.get() as ExternalExtractorRegistry,
                container.tmdbMetadataServiceProvider.get() as TmdbMetadataService,
                container.tmdbServiceProvider.get() as TmdbService,
            )

            // ProgressRepository takes both registries: SourceRegistry, which lists
            // WatchProgressSource objects, and WriterRegistry, which lists ProgressWriter objects.
            // It also gets LibraryPuller and MutationPusher.
            79 -> ProgressRepository(
                container.watchProgressStoreProvider.get() as WatchProgressStore,
                container.progressDaoProvider.get() as ProgressDao,
                container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore,
                container.libraryPullerProvider.get() as LibraryPuller,
                container.watchedItemsPreferencesProvider.get() as WatchedItemsPreferences,
                container.mutationPusherProvider.get() as MutationPusher,
                container.authManagerProvider.get() as AuthManager,
                container.metaRepositoryProvider.get() as SearchFlows,
                container.tmdbServiceProvider.get() as TmdbService,
                container.profileManagerProvider.get() as ProfileManager,
                container.sourceRegistryProvider.get() as SourceRegistry,
                container.writerRegistryProvider.get() as WriterRegistry,
            )

            // Both entries are cast to ProgressWriter as the list is built, with the Trakt writer
            // first and the Ixrivo writer second.
            80 -> WriterRegistry(
                ProviderList.combine(
                    container.traktHistorySyncProvider.get() as ProgressWriter,
                    container.ixrivoStatusSyncProvider.get() as ProgressWriter,
                ),
            )

            // TraktHistorySync is the first entry of WriterRegistry and needs only
            // TraktProgressService and ProfileManager.
            81 -> TraktHistorySync(
                container.traktProgressServiceProvider.get() as TraktProgressService,
                container.profileManagerProvider.get() as ProfileManager,
            )

            // IxrivoStatusSync gets the session repository and IxrivoSyncManager; the session
            // repository under key 83 asks for the same sync manager through
            // ixrivoSyncManagerProvider.
            82 -> IxrivoStatusSync(
                container.ixrivoSessionRepositoryProvider.get() as IxrivoSessionRepository,
                container.ixrivoSyncManagerProvider.get() as IxrivoSyncManager,
                container.profileManagerProvider.get() as ProfileManager,
            )

            83 -> IxrivoSessionRepository(
                container.apiClientContextProvider.get() as ApiClientContext,
                container.ixrivoSyncManagerProvider.get() as IxrivoSyncManager,
            )

            // TraktLibrarySync takes ProviderRegistry from key 86, whose list includes
            // CatalogViewModel, so building it also builds the Ixrivo stack.
            84 -> TraktLibrarySync(
                container.context.context,
                container.libraryPreferencesProvider.get() as LibraryPreferences,
                container.traktAuthDataStoreProvider.get() as TraktAuthDataStore,
                container.progressDaoProvider.get() as ProgressDao,
                container.traktRepositoryProvider.get() as TraktRepository,
                container.libraryMutationSyncProvider.get() as LibraryMutationSync,
                container.authManagerProvider.get() as AuthManager,
                container.metaRepositoryProvider.get() as SearchFlows,
                container.providerRegistryProvider.get() as ProviderRegistry,
                container.profileManagerProvider.get() as ProfileManager,
            )

            85 -> TraktRepository(
                container.context.context,
                container.traktApiProvider.get() as TraktApi,
                container.apiCallRunnerProvider.get() as ApiCallRunner,
                container.profileManagerProvider.get() as ProfileManager,
            )

            // ProviderRegistry gets LibraryMembershipRepository first and CatalogViewModel second,
            // both cast to LibraryProvider as the list is built.
            86 -> ProviderRegistry(
                ProviderList.combine(
                    container.libraryMembershipRepositoryProvider.get() as LibraryProvider,
                    container.catalogViewModelProvider.get() as LibraryProvider,
                ),
            )

            87 -> LibraryMembershipRepository(
                container.traktRepositoryProvider.get() as TraktRepository,
                container.traktAuthDataStoreProvider.get() as TraktAuthDataStore,
            )

            // CatalogViewModel is built here as a container binding from IxrivoSyncManager, the
            // session repository and the token store, and it takes no Android lifecycle argument.
            88 -> CatalogViewModel(
                container.ixrivoSyncManagerProvider.get() as IxrivoSyncManager,
                container.ixrivoSessionRepositoryProvider.get() as IxrivoSessionRepository,
                container.ixrivoAuthStoreProvider.get() as IxrivoAuthStore,
            )

            89 -> CombineLambda(container.dataStoreHolderProvider.get() as DataStoreHolder)
            // ContinueWatchingSync reads ContinueWatchingManager, CacheDao, layout preferences,
            // ProgressDao and AppState; the last comes from key 91, which wraps AppStateStore from
            // key 92.
            90 -> ContinueWatchingSync(
                container.context.context,
                container.continueWatchingManagerProvider.get() as ContinueWatchingManager,
                container.cacheDaoProvider.get() as CacheDao,
                container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore,
                container.progressDaoProvider.get() as ProgressDao,
                container.appStateProvider.get() as AppState,
            )

            91 -> AppState(
                container.context.context,
                container.appStateStoreProvider.get() as AppStateStore,
            )

            92 -> AppStateStore(container.context.context)
            93 -> AppSettingsHolder(container.context.context)
            // IxrivoSettingsSync depends on nothing but ProgressDao.
            94 -> IxrivoSettingsSync(container.progressDaoProvider.get() as ProgressDao)
            95 -> ThemeDataStore(
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            96 -> ExperienceModeStore(
                container.dataStoreHolderProvider.get() as DataStoreHolder,
                container.profileManagerProvider.get() as ProfileManager,
            )

            // MemberAccessManager takes the debug settings store first, then AuthManager, the
            // Supabase data source and the local member-access store from key 100.
            97 -> MemberAccessManager(
                container.debugSettingsStoreProvider.get() as DebugSettingsStore,
                container.authManagerProvider.get() as AuthManager,
                container.memberAccessRemoteDataSourceProvider.get() as MemberAccessRemoteDataSource,
                container.memberAccessDataStoreProvider.get() as MemberAccessDataStore,
            )

            98 -> DebugSettingsStore(container.context.context)
            99 -> MemberAccessRemoteDataSource(container.postgrestProvider.get() as Postgrest)
            else -> throw AssertionError(key)
        }
    }

    // Dispatches on key / 100. Kotlin integer division rounds toward zero, so key 157 gives group
    // 1 and builds PremiumizeResolver, key 305 gives group 3 and throws AssertionError, and key -5
    // gives group 0 and is passed to create(), whose else branch throws.
    override fun get(): Any {
        // Keys come in groups of one hundred; the first group is built by create().
        val group = key / 100
        if (group != 0) {
            if (group != 1) {
                if (group != 2) {
                    // Any group other than 0, 1 or 2, including negative groups from keys of -100
                    // or below, ends here.
                    throw AssertionError(key)
                }
                // Group 2 only has keys 200 to 232. Keys 233 to 299 pass the group check and then
                // throw AssertionError from the else branch below.
                return when (key) {
                    // The ParentalGuideApi proxy is built on parentalGuideRetrofitProvider and is
                    // requested only by AdvisoryRepository under key 199.
                    200 -> {
                        val retrofit = container.parentalGuideRetrofitProvider.get() as Retrofit
                        val api = retrofit.create(ParentalGuideApi::class.java)
                        Preconditions.checkNotNullFromProvides(api)
                        api
                    }

                    201 -> {
                        val client = container.okHttpClientProvider.get() as OkHttpClient
                        val moshi = container.moshiProvider.get() as Moshi
                        // This base URL is fixed in code and ends in "/", as Retrofit requires.
                        // Relative method paths resolve under it, and requests use the main client
                        // of key 7.
                        Retrofit.Builder()
                            .baseUrl("https://api.tiffara.com/")
                            .client(client)
                            .addConverterFactory(MoshiConverterFactory.create(moshi))
                            .build()
                    }

                    202 -> LocalProgressStore(
                        container.dataStoreHolderProvider.get() as DataStoreHolder,
                        container.profileManagerProvider.get() as ProfileManager,
                    )

                    203 -> BingeGroupCache(
                        container.dataStoreHolderProvider.get() as DataStoreHolder,
                        container.profileManagerProvider.get() as ProfileManager,
                    )

                    204 -> TrackPreferenceStore(
                        container.dataStoreHolderProvider.get() as DataStoreHolder,
                        container.profileManagerProvider.get() as ProfileManager,
                    )

                    205 -> AudioDelayRepository(
                        container.dataStoreHolderProvider.get() as DataStoreHolder,
                        container.profileManagerProvider.get() as ProfileManager,
                    )

                    // SemaphoreLockHandler gets the Bellebex settings and the stream router, so
                    // the first request for it builds the whole resolver set of key 150.
                    206 -> SemaphoreLockHandler(
                        container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore,
                        container.bellebexStreamRouterProvider.get() as BellebexStreamRouter,
                    )

                    207 -> AddonStreamProcessor(container.streamBadgeSettingsDataStoreProvider.get() as StreamBadgeSettingsDataStore)
                    208 -> NormalizingAudioRenderer(container.playbackIssueReportApiProvider.get() as PlaybackIssueReportApi)
                    // PlaybackIssueReportApi shares the default Retrofit of key 20 with
                    // AuthDiagnosticReportApi, so both send over the main client.
                    209 -> {
                        val retrofit = container.defaultRetrofitProvider.get() as Retrofit
                        val api = retrofit.create(PlaybackIssueReportApi::class.java)
                        Preconditions.checkNotNullFromProvides(api)
                        api
                    }

                    // RealtimeConverter takes the main client directly, so its requests share the
                    // cache and the interceptors of key 7.
                    210 -> RealtimeConverter(
                        container.context.context,
                        container.okHttpClientProvider.get() as OkHttpClient,
                    )

                    // ProfileBackgroundRepository uses the same Postgrest, Storage and IndexEvent
                    // providers as AvatarRepository under key 104, but it takes no
                    // ServerConfiguration.
                    211 -> ProfileBackgroundRepository(
                        container.postgrestProvider.get() as Postgrest,
                        container.storageProvider.get() as Storage,
                        container.indexEventProvider.get() as IndexEvent,
                        container.context.context,
                    )

                    212 -> AuthService(
                        container.dataStoreHolderProvider.get() as DataStoreHolder,
                        container.profileManagerProvider.get() as ProfileManager,
                    )

                    213 -> SearchHistoryRepository(
                        container.dataStoreHolderProvider.get() as DataStoreHolder,
                        container.profileManagerProvider.get() as ProfileManager,
                    )

                    214 -> ServerClient()
                    215 -> ContextHolder(container.context.context)
                    216 -> ObserveSettingsAction(
                        container.context.context,
                        container.supportersApiProvider.get() as SupportersApi,
                    )

                    // The supporters API is created by ApiClients from the Retrofit behind
                    // supportersRetrofitProvider; ObserveSettingsAction under key 216 consumes it.
                    217 -> ApiClients.createSupportersApi(container.supportersRetrofitProvider.get() as Retrofit)
                    218 -> ApiClients.createRetrofit(
                        container.okHttpClientProvider.get() as OkHttpClient,
                        container.moshiProvider.get() as Moshi,
                    )

                    219 -> NameListParser()
                    // The base URL reaches UniqueContributionsRepository as a plain String from
                    // uniqueContributionsBaseUrlProvider, next to the API created from its own
                    // Retrofit under key 221.
                    220 -> UniqueContributionsRepository(
                        container.context.context,
                        container.uniqueContributionsApiProvider.get() as UniqueContributionsApi,
                        container.uniqueContributionsBaseUrlProvider.get() as String,
                    )

                    221 -> ApiClients.createUniqueContributionsApi(container.uniqueContributionsRetrofitProvider.get() as Retrofit)
                    222 -> ApiClients.createLocalRetrofit(
                        container.okHttpClientProvider.get() as OkHttpClient,
                        container.moshiProvider.get() as Moshi,
                    )

                    223 -> ""
                    224 -> ListState(
                        container.authManagerProvider.get() as AuthManager,
                        container.membershipOverviewRemoteDataSourceProvider.get() as MembershipOverviewRemoteDataSource,
                    )

                    225 -> MembershipOverviewRemoteDataSource(container.postgrestProvider.get() as Postgrest)
                    226 -> AppIconManager(container.context.context)
                    // LibrarySyncCoordinator takes StartupSyncService, so its first request can
                    // build the whole startup sync graph of key 0. It also takes
                    // TraktProgressService, IxrivoSyncManager and the local progress stores.
                    227 -> LibrarySyncCoordinator(
                        container.progressDaoProvider.get() as ProgressDao,
                        container.traktProgressServiceProvider.get() as TraktProgressService,
                        container.ixrivoSyncManagerProvider.get() as IxrivoSyncManager,
                        container.startupSyncServiceProvider.get() as StartupSyncService,
                        container.watchedItemsPreferencesProvider.get() as WatchedItemsPreferences,
                        container.watchProgressStoreProvider.get() as WatchProgressStore,
                        container.mutationPusherProvider.get() as MutationPusher,
                        container.watchedSeriesStateHolderProvider.get() as WatchedSeriesStateHolder,
                        container.cacheDaoProvider.get() as CacheDao,
                    )

                    228 -> UpdateRepository(container.gitHubReleaseApiProvider.get() as GitHubReleaseApi)
                    229 -> {
                        // GitHubReleaseApi is built on gitHubRetrofitProvider and reaches only
                        // UpdateRepository under key 228.
                        val retrofit = container.gitHubRetrofitProvider.get() as Retrofit
                        val api = retrofit.create(GitHubReleaseApi::class.java)
                        Preconditions.checkNotNullFromProvides(api)
                        api
                    }

                    230 -> {
                        val client = container.okHttpClientProvider.get() as OkHttpClient
                        val moshi = container.moshiProvider.get() as Moshi
                        // The GitHub Retrofit uses the main client, so release metadata is subject
                        // to the 50 MiB http_cache and its network interceptor.
                        Retrofit.Builder()
                            .baseUrl(GitHubBaseUrl.value)
                            .client(client)
                            .addConverterFactory(MoshiConverterFactory.create(moshi))
                            .build()
                    }

                    231 -> CacheSettings(container.context.context)
                    // ApkDownloader shares the main client. Its 60 s read limit applies to each
                    // socket read, so a long download only fails if a single read waits longer
                    // than 60 s, not if the whole transfer does.
                    232 -> ApkDownloader(container.okHttpClientProvider.get() as OkHttpClient)
                    else -> throw AssertionError(key)
                }
            }
            // Group 1 covers keys 100 to 199 with no gaps, so its else branch is reached only if a
            // key in that range has no branch.
            return when (key) {
                100 -> MemberAccessDataStore(container.context.context)
                // ProvidersHolder wraps the SourceRegistry of key 36, the same registry
                // LibraryPuller, MutationPusher and ProgressRepository request.
                101 -> ProvidersHolder(container.sourceRegistryProvider.get() as SourceRegistry)
                102 -> AuthSessionRefresher(
                    container.context.context,
                    container.authManagerProvider.get() as AuthManager,
                    container.postgrestProvider.get() as Postgrest,
                    container.identityStoreProvider.get() as IdentityStore,
                )

                103 -> OnboardingDataStore(container.context.context)
                // AvatarRepository takes ServerConfiguration along with Postgrest and Storage, all
                // three derived from the configuration loaded under key 4.
                104 -> AvatarRepository(
                    container.postgrestProvider.get() as Postgrest,
                    container.storageProvider.get() as Storage,
                    container.serverConfigurationProvider.get() as ServerConfiguration,
                    container.indexEventProvider.get() as IndexEvent,
                    container.context.context,
                )

                // Storage is derived from the client behind supabaseClientProvider, like Auth
                // under key 2 and Postgrest under key 6.
                105 -> ApiClients.createStorage(container.supabaseClientProvider.get() as SupabaseClient)
                106 -> IndexEvent(container.context.context)
                // TrailerPlayerPool reads PlayerSettingsStore, which key 108 builds per profile;
                // PlaybackController under key 109 reads the same provider.
                107 -> TrailerPlayerPool(
                    container.context.context,
                    container.playerSettingsStoreProvider.get() as PlayerSettingsStore,
                )

                108 -> {
                    val dataStoreHolder = container.dataStoreHolderProvider.get() as DataStoreHolder
                    val profileManager = container.profileManagerProvider.get() as ProfileManager
                    PlayerSettingsStore(container.context.context, dataStoreHolder, profileManager)
                }

                // The progress repository is requested as WatchProgressOps here, so the object
                // behind progressRepositoryProvider must satisfy that type as well as
                // ProgressRepository. Building PlaybackController also builds the scrobble,
                // intro-skip and cloud-progress stacks.
                109 -> PlaybackController(
                    container.context.context,
                    container.progressRepositoryProvider.get() as WatchProgressOps,
                    container.scrobbleCoordinatorProvider.get() as ScrobbleCoordinator,
                    container.metaRepositoryProvider.get() as SearchFlows,
                    container.playerSettingsStoreProvider.get() as PlayerSettingsStore,
                    container.listRepositoryProvider.get() as ListRepository,
                    container.cloudProgressRepositoryProvider.get() as CloudProgressRepository,
                    container.realBellebexProviderProvider.get() as RealBellebexProvider,
                    container.allBellebexProviderProvider.get() as AllBellebexProvider,
                )

                110 -> ScrobbleCoordinator(container.trackingProviderRegistryProvider.get() as TrackingProviderRegistry)
                // TraktAccountSource comes first and IxrivoProvider second; both are cast to
                // ScrobbleProvider as the list is built.
                111 -> TrackingProviderRegistry(
                    ProviderList.combine(
                        container.traktAccountSourceProvider.get() as ScrobbleProvider,
                        container.ixrivoProviderProvider.get() as ScrobbleProvider,
                    ),
                )

                112 -> TraktAccountSource(
                    container.traktAuthDataStoreProvider.get() as TraktAuthDataStore,
                    container.traktScrobblerProvider.get() as TraktScrobbler,
                )

                // TraktScrobbler gets the scrobble client and FeatureFlags, which share TraktApi
                // and ApiCallRunner with the other Trakt objects.
                113 -> TraktScrobbler(
                    container.traktScrobbleClientProvider.get() as TraktScrobbleClient,
                    container.featureFlagsProvider.get() as FeatureFlags,
                )

                114 -> TraktScrobbleClient(
                    container.traktApiProvider.get() as TraktApi,
                    container.apiCallRunnerProvider.get() as ApiCallRunner,
                    container.traktProgressServiceProvider.get() as TraktProgressService,
                    container.profileManagerProvider.get() as ProfileManager,
                )

                115 -> IxrivoProvider(
                    container.authRepositoryProvider.get() as AuthRepository,
                    container.ixrivoScrobblerProvider.get() as IxrivoScrobbler,
                )

                // IxrivoScrobbler and IxrivoProvider under key 115 both request AuthRepository.
                116 -> IxrivoScrobbler(
                    container.authRepositoryProvider.get() as AuthRepository,
                    container.ixrivoSyncManagerProvider.get() as IxrivoSyncManager,
                    container.ixrivoSessionRepositoryProvider.get() as IxrivoSessionRepository,
                )

                // ListRepository collects three APIs, each from its own Retrofit (keys 118 to
                // 123), along with IxrivoClient and AnimeSkipStore.
                117 -> ListRepository(
                    container.introDbApiProvider.get() as IntroDbApi,
                    container.aniSkipApiProvider.get() as AniSkipApi,
                    container.animeSkipApiProvider.get() as AnimeSkipApi,
                    container.ixrivoClientProvider.get() as IxrivoClient,
                    container.animeSkipStoreProvider.get() as AnimeSkipStore,
                )

                118 -> {
                    val retrofit = container.introDbRetrofitProvider.get() as Retrofit
                    val api = retrofit.create(IntroDbApi::class.java)
                    Preconditions.checkNotNullFromProvides(api)
                    api
                }

                119 -> {
                    val client = container.okHttpClientProvider.get() as OkHttpClient
                    val moshi = container.moshiProvider.get() as Moshi
                    // Relative paths on IntroDbApi resolve against this fixed base URL over the
                    // main client; a method with a full URL bypasses it.
                    Retrofit.Builder()
                        .baseUrl("https://localhost/")
                        .client(client)
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build()
                }

                120 -> {
                    val retrofit = container.aniSkipRetrofitProvider.get() as Retrofit
                    val api = retrofit.create(AniSkipApi::class.java)
                    Preconditions.checkNotNullFromProvides(api)
                    api
                }

                121 -> {
                    val client = container.okHttpClientProvider.get() as OkHttpClient
                    val moshi = container.moshiProvider.get() as Moshi
                    Retrofit.Builder()
                        .baseUrl("https://api.aniskip.com/v2/")
                        .client(client)
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build()
                }

                122 -> {
                    val retrofit = container.animeSkipRetrofitProvider.get() as Retrofit
                    val api = retrofit.create(AnimeSkipApi::class.java)
                    Preconditions.checkNotNullFromProvides(api)
                    api
                }

                123 -> {
                    val client = container.okHttpClientProvider.get() as OkHttpClient
                    val moshi = container.moshiProvider.get() as Moshi
                    // This Retrofit uses the main client and shares the 50 MiB cache with the
                    // other skip APIs.
                    Retrofit.Builder()
                        .baseUrl("https://api.anime-skip.com/")
                        .client(client)
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build()
                }

                // IxrivoClient is built straight from the Ixrivo client and configuration, not
                // from ApiClientContext, so it does not use the token reference set up under key
                // 56.
                124 -> IxrivoClient(
                    container.ixrivoOkHttpClientProvider.get() as OkHttpClient,
                    container.ixrivoApiConfigurationProvider.get() as IxrivoApiConfiguration,
                )

                // CloudProgressRepository reads the Bellebex settings and uses the Torbox and
                // Premiumize providers; the Real and All providers are passed to
                // PlaybackController separately.
                125 -> CloudProgressRepository(
                    container.context.context,
                    container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore,
                    container.torboxProviderProvider.get() as TorboxProvider,
                    container.premiumizeProviderProvider.get() as PremiumizeProvider,
                )

                126 -> TorboxProvider(container.torboxApiProvider.get() as TorboxApi)
                127 -> {
                    val retrofit = container.torboxRetrofitProvider.get() as Retrofit
                    val api = retrofit.create(TorboxApi::class.java)
                    Preconditions.checkNotNullFromProvides(api)
                    api
                }

                128 -> {
                    val client = container.bellebexOkHttpClientProvider.get() as OkHttpClient
                    val moshi = container.moshiProvider.get() as Moshi
                    // Torbox calls use the client from bellebexOkHttpClientProvider, not the main
                    // client.
                    Retrofit.Builder()
                        .baseUrl(TorboxBaseUrl.value)
                        .client(client)
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build()
                }

                129 -> {
                    // This builder starts fresh, as for the Ixrivo client under key 57, so it
                    // shares no connection pool with the main client, and
                    // UserAgentFallbackInterceptor runs before SentryInterceptor.
                    val builder = OkHttpClient.Builder().dns(ChannelState(20))
                    val unit = TimeUnit.SECONDS
                    // This client reads with a 30 s limit instead of 60 s and has no response
                    // cache. The Retrofits under keys 128, 132 and 155 and the resolvers under
                    // keys 159 and 160 take it through bellebexOkHttpClientProvider.
                    val client = builder.connectTimeout(30L, unit).readTimeout(30L, unit)
                        .addInterceptor(UserAgentFallbackInterceptor()).addInterceptor(SentryInterceptor()).build()
                    Preconditions.checkNotNullFromProvides(client)
                    client
                }

                // PremiumizeProvider wraps the API from premiumizeApiProvider, which
                // PremiumizeResolver and BellebexCacheChecker also request.
                130 -> PremiumizeProvider(container.premiumizeApiProvider.get() as PremiumizeApi)
                131 -> {
                    val retrofit = container.premiumizeRetrofitProvider.get() as Retrofit
                    val api = retrofit.create(PremiumizeApi::class.java)
                    Preconditions.checkNotNullFromProvides(api)
                    api
                }

                132 -> {
                    val client = container.bellebexOkHttpClientProvider.get() as OkHttpClient
                    val moshi = container.moshiProvider.get() as Moshi
                    Retrofit.Builder()
                        .baseUrl(PremiumizeBaseUrl.value)
                        .client(client)
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build()
                }

                133 -> RealBellebexProvider(container.context.context)
                // RealBellebexProvider and AllBellebexProvider need only the context, unlike the
                // Torbox and Premiumize providers, which take an API.
                134 -> AllBellebexProvider(container.context.context)
                135 -> ProfileSettingsRepository(
                    container.postgrestProvider.get() as Postgrest,
                    container.authManagerProvider.get() as AuthManager,
                )

                // TmdbCollectionRepository uses TmdbApi directly instead of going through the
                // TmdbService wrappers, together with the TMDB settings store.
                136 -> TmdbCollectionRepository(
                    container.context.context,
                    container.tmdbApiProvider.get() as TmdbApi,
                    container.tmdbSettingsStoreProvider.get() as TmdbSettingsStore,
                )

                // The public-list resolver gets the context, TraktApi and ApiCallRunner, like
                // ItemRefreshLambda and TraktRelatedRepository under keys 184 and 185.
                137 -> TraktPublicListSourceResolver(
                    container.context.context,
                    container.traktApiProvider.get() as TraktApi,
                    container.apiCallRunnerProvider.get() as ApiCallRunner,
                )

                138 -> DevicePlayerPreferences(container.context.context)
                139 -> AnilistService()
                140 -> AnimeArabicService()
                141 -> AnimeSettingsStore(
                    container.dataStoreHolderProvider.get() as DataStoreHolder,
                    container.profileManagerProvider.get() as ProfileManager,
                )

                // HttpProbeClient from key 143 is also requested by StreamChecker under key 189
                // through the same provider.
                142 -> AnimeScraperService(container.httpProbeClientProvider.get() as HttpProbeClient)
                143 -> HttpProbeClient()
                144 -> AnimeArabicExtractor(container.megaProxyProvider.get() as MegaProxy)
                145 -> MegaProxy()
                // AudiobookScraper gets the database from key 147, which takes no arguments.
                146 -> AudiobookScraper(container.audiobookDatabaseProvider.get() as AudiobookDatabase)
                147 -> AudiobookDatabase()
                148 -> AudiobookProgressRepo(container.context.context)
                // TorrentStreamResolver takes the stream router and TorrentService, so building it
                // starts both the debrid resolver set of key 150 and the TorrServer objects of
                // keys 163 to 165.
                149 -> TorrentStreamResolver(
                    container.context.context,
                    container.audiobookProgressRepoProvider.get() as AudiobookProgressRepo,
                    container.bellebexStreamRouterProvider.get() as BellebexStreamRouter,
                    container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore,
                    container.torrentSettingsProvider.get() as TorrentSettings,
                    container.torrentServiceProvider.get() as TorrentService,
                )

                // The router takes every resolver plus the cache checker. Its first request builds
                // four API proxies and their Retrofit objects, all over the Bellebex client of key
                // 129.
                150 -> BellebexStreamRouter(
                    container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore,
                    container.torboxResolverProvider.get() as TorboxResolver,
                    container.realBellebexResolverProvider.get() as RealBellebexResolver,
                    container.premiumizeResolverProvider.get() as PremiumizeResolver,
                    container.allBellebexResolverProvider.get() as AllBellebexResolver,
                    container.bellebexLinkResolverProvider.get() as BellebexLinkResolver,
                    container.bellebexCacheCheckerProvider.get() as BellebexCacheChecker,
                )

                // Each debrid resolver gets the settings store, its API and its own credential
                // source; the credential sources under keys 152, 156 and 158 take no arguments.
                151 -> TorboxResolver(
                    container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore,
                    container.torboxApiProvider.get() as TorboxApi,
                    container.torboxCredentialSourceProvider.get() as TorboxCredentialSource,
                )

                152 -> TorboxCredentialSource()
                153 -> RealBellebexResolver(
                    container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore,
                    container.realBellebexApiProvider.get() as RealBellebexApi,
                    container.realBellebexCredentialSourceProvider.get() as RealBellebexCredentialSource,
                )

                154 -> {
                    val retrofit = container.realBellebexRetrofitProvider.get() as Retrofit
                    val api = retrofit.create(RealBellebexApi::class.java)
                    Preconditions.checkNotNullFromProvides(api)
                    api
                }

                155 -> {
                    val client = container.bellebexOkHttpClientProvider.get() as OkHttpClient
                    val moshi = container.moshiProvider.get() as Moshi
                    // Real-Debrid style calls use RealBellebexBaseUrl.value over the Bellebex
                    // client, so they have the 30 s read limit and no response cache.
                    Retrofit.Builder()
                        .baseUrl(RealBellebexBaseUrl.value)
                        .client(client)
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build()
                }

                156 -> RealBellebexCredentialSource()
                157 -> PremiumizeResolver(
                    container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore,
                    container.premiumizeApiProvider.get() as PremiumizeApi,
                    container.premiumizeCredentialSourceProvider.get() as PremiumizeCredentialSource,
                )

                158 -> PremiumizeCredentialSource()
                // AllBellebexResolver and BellebexLinkResolver under key 160 take the OkHttpClient
                // directly instead of a Retrofit API.
                159 -> AllBellebexResolver(
                    container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore,
                    container.bellebexOkHttpClientProvider.get() as OkHttpClient,
                )

                160 -> BellebexLinkResolver(
                    container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore,
                    container.bellebexOkHttpClientProvider.get() as OkHttpClient,
                )

                // BellebexCacheChecker uses the Torbox and Premiumize APIs; the router and
                // BellebexStreamResolver under key 195 both request it.
                161 -> BellebexCacheChecker(
                    container.torboxApiProvider.get() as TorboxApi,
                    container.premiumizeApiProvider.get() as PremiumizeApi,
                )

                162 -> TorrentSettings(container.context.context)
                // TorrentService gets the binary and the API client, and the API client under key
                // 165 requests the same binary provider.
                163 -> TorrentService(
                    container.context.context,
                    container.torrServerBinaryProvider.get() as TorrServerBinary,
                    container.torrServerApiProvider.get() as TorrServerApi,
                )

                164 -> TorrServerBinary(container.context.context)
                165 -> TorrServerApi(container.torrServerBinaryProvider.get() as TorrServerBinary)
                166 -> AddonCatalogSource(
                    container.context.context,
                    container.addonApiProvider.get() as AddonApi,
                )

                // MdbListRepository pairs the MDBList API with LocalStore and TmdbService.
                167 -> MdbListRepository(
                    container.mdbListApiProvider.get() as MDBListApi,
                    container.localStoreProvider.get() as LocalStore,
                    container.tmdbServiceProvider.get() as TmdbService,
                )

                168 -> {
                    val retrofit = container.mdbListRetrofitProvider.get() as Retrofit
                    val api = retrofit.create(MDBListApi::class.java)
                    Preconditions.checkNotNullFromProvides(api)
                    api
                }

                169 -> {
                    val client = container.okHttpClientProvider.get() as OkHttpClient
                    val moshi = container.moshiProvider.get() as Moshi
                    // The MDBList base URL comes from MdbListBaseUrl.value, and requests use the
                    // main client.
                    Retrofit.Builder()
                        .baseUrl(MdbListBaseUrl.value)
                        .client(client)
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build()
                }

                // CacheHolder needs the trailer API, TmdbApi, RankingOrder, the TMDB settings and
                // TmdbService; RankingOrder under key 173 is also requested by MusicService.
                170 -> CacheHolder(
                    container.trailerApiProvider.get() as TrailerApi,
                    container.tmdbApiProvider.get() as TmdbApi,
                    container.rankingOrderProvider.get() as RankingOrder,
                    container.tmdbSettingsStoreProvider.get() as TmdbSettingsStore,
                    container.tmdbServiceProvider.get() as TmdbService,
                )

                171 -> {
                    val retrofit = container.trailerRetrofitProvider.get() as Retrofit
                    val api = retrofit.create(TrailerApi::class.java)
                    Preconditions.checkNotNullFromProvides(api)
                    api
                }

                172 -> {
                    val client = container.okHttpClientProvider.get() as OkHttpClient
                    val moshi = container.moshiProvider.get() as Moshi
                    // The trailer Retrofit has a fixed base URL, so only methods with relative
                    // paths resolve against it.
                    Retrofit.Builder()
                        .baseUrl("https://localhost/")
                        .client(client)
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build()
                }

                173 -> RankingOrder()
                174 -> IptvStore(container.context.context)
                175 -> StreamBadgeSettingsDataStore(
                    container.dataStoreHolderProvider.get() as DataStoreHolder,
                    container.profileManagerProvider.get() as ProfileManager,
                )

                176 -> TrailerPreferences(
                    container.dataStoreHolderProvider.get() as DataStoreHolder,
                    container.profileManagerProvider.get() as ProfileManager,
                )

                177 -> ChapterInfo()
                178 -> HistoryRepository(container.context.context)
                // EpisodeRatingsRepository combines two APIs, each created on its own Retrofit
                // under keys 181 and 183.
                179 -> EpisodeRatingsRepository(
                    container.imdbTapframeApiProvider.get() as ImdbTapframeApi,
                    container.seriesGraphApiProvider.get() as SeriesGraphApi,
                )

                180 -> {
                    val retrofit = container.imdbTapframeRetrofitProvider.get() as Retrofit
                    val api = retrofit.create(ImdbTapframeApi::class.java)
                    Preconditions.checkNotNullFromProvides(api)
                    api
                }

                181 -> {
                    val client = container.okHttpClientProvider.get() as OkHttpClient
                    val moshi = container.moshiProvider.get() as Moshi
                    // A blank base URL falls back to localhost.
                    var baseUrl = ""
                    if (!"".isBlank()) {
                        if (!"".endsWith('/')) {
                            baseUrl = "/"
                        }
                    } else {
                        baseUrl = "http://localhost/"
                    }
                    // The resolved URL is handed to Retrofit, which throws
                    // IllegalArgumentException at build time if it is not a valid HTTP URL.
                    Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client)
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build()
                }

                182 -> {
                    val retrofit = container.seriesGraphRetrofitProvider.get() as Retrofit
                    val api = retrofit.create(SeriesGraphApi::class.java)
                    Preconditions.checkNotNullFromProvides(api)
                    api
                }

                183 -> {
                    val client = container.okHttpClientProvider.get() as OkHttpClient
                    val moshi = container.moshiProvider.get() as Moshi
                    // A blank base URL falls back to localhost.
                    var baseUrl = ""
                    if (!"".isBlank()) {
                        if (!"".endsWith('/')) {
                            baseUrl = "/"
                        }
                    } else {
                        baseUrl = "http://localhost/"
                    }
                    // Built the same way as the Retrofit under key 181, but as a separate object
                    // that feeds SeriesGraphApi.
                    Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client)
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build()
                }

                184 -> ItemRefreshLambda(
                    container.context.context,
                    container.traktApiProvider.get() as TraktApi,
                    container.apiCallRunnerProvider.get() as ApiCallRunner,
                )

                185 -> TraktRelatedRepository(
                    container.context.context,
                    container.traktApiProvider.get() as TraktApi,
                    container.apiCallRunnerProvider.get() as ApiCallRunner,
                )

                186 -> NextToWatchCache()
                187 -> MusicService(container.rankingOrderProvider.get() as RankingOrder)
                // PlayerController takes MusicService from key 187, which in turn takes
                // RankingOrder.
                188 -> PlayerController(
                    container.context.context,
                    container.musicServiceProvider.get() as MusicService,
                )

                // StreamChecker gets the probe client shared with AnimeScraperService, plus
                // CollectionBackup from key 190.
                189 -> StreamChecker(
                    container.httpProbeClientProvider.get() as HttpProbeClient,
                    container.collectionBackupProvider.get() as CollectionBackup,
                )

                190 -> CollectionBackup(
                    container.dataStoreHolderProvider.get() as DataStoreHolder,
                    container.profileManagerProvider.get() as ProfileManager,
                )

                // StreamRepository has thirteen dependencies covering addons, plugins, debrid
                // resolution, cache badges, torrent subtitles and torrent settings. Its first
                // request can build most of the streaming graph.
                191 -> StreamRepository(
                    container.context.context,
                    container.addonApiProvider.get() as AddonApi,
                    container.addonRepositoryProvider.get() as AddonLookup,
                    container.pluginManagerProvider.get() as PluginManager,
                    container.profileManagerProvider.get() as ProfileManager,
                    container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore,
                    container.tmdbServiceProvider.get() as TmdbService,
                    container.streamCacheAvailabilityProvider.get() as StreamCacheAvailability,
                    container.bellebexStreamResolverProvider.get() as BellebexStreamResolver,
                    container.streamCheckerProvider.get() as StreamChecker,
                    container.subsTorrentRepositoryProvider.get() as SubsTorrentRepository,
                    container.collectionBackupProvider.get() as CollectionBackup,
                    container.torrentSettingsProvider.get() as TorrentSettings,
                )

                // StreamCacheAvailability combines the Bellebex settings, the badge settings and a
                // formatter built from StreamBadgeConfig.
                192 -> StreamCacheAvailability(
                    container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore,
                    container.streamBadgeSettingsDataStoreProvider.get() as StreamBadgeSettingsDataStore,
                    container.streamBadgeFormatterProvider.get() as StreamBadgeFormatter,
                )

                193 -> StreamBadgeFormatter(container.streamBadgeConfigProvider.get() as StreamBadgeConfig)
                194 -> StreamBadgeConfig()
                195 -> BellebexStreamResolver(
                    container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore,
                    container.bellebexCacheCheckerProvider.get() as BellebexCacheChecker,
                )

                196 -> SubsTorrentRepository(container.torrentSettingsProvider.get() as TorrentSettings)
                // AddonRepository is requested as the concrete AddonRepository here, not as
                // AddonLookup as elsewhere; the same provider must satisfy both.
                197 -> SubtitleRepository(
                    container.context.context,
                    container.addonApiProvider.get() as AddonApi,
                    container.addonRepositoryProvider.get() as AddonRepository,
                    container.tmdbServiceProvider.get() as TmdbService,
                    container.componentHolderProvider.get() as ComponentHolder,
                )

                198 -> ComponentHolder()
                // AdvisoryRepository is the only consumer of ParentalGuideApi from key 200.
                199 -> AdvisoryRepository(container.parentalGuideApiProvider.get() as ParentalGuideApi)
                else -> throw AssertionError(key)
            }
        }
        // Reached only for group 0, that is keys -99 to 99. create() builds keys 0 to 99 and
        // throws AssertionError for the negative ones.
        return create()
    }
}
