/*
 * Builds one object per get() call for the index it was created with: get() switches on that
 * index, takes each constructor argument from the ServiceContainer's providers, and adds the
 * application context and, in some cases, the owning ServiceScope's SavedStateHandle or a new
 * LibraryDetailViewModel from createServices(). ServiceScope makes one factory for each index from
 * 0 to 46 and gives them to Hilt through getHiltViewModelMap. Every call constructs a new object.
 * Each argument is cast from what its provider returns, so pointing a case at the wrong provider
 * shows up as ClassCastException only when that case runs.
 */
package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.collections.StreamChecker;

import com.teltavan.tv.core.anime.arabic.AnimeArabicExtractor;
import com.teltavan.tv.core.anime.arabic.AnimeArabicService;
import com.teltavan.tv.core.anime.metadata.AnilistService;
import com.teltavan.tv.core.anime.scraper.AnimeScraperService;
import com.teltavan.tv.core.plugin.PluginManager;
import com.teltavan.tv.core.torrent.TorrentService;
import com.teltavan.tv.core.torrent.TorrentSettings;
import com.teltavan.tv.data.local.AnimeSettingsStore;
import com.teltavan.tv.data.local.AnimeSkipStore;
import com.teltavan.tv.data.local.AudioDelayRepository;
import com.teltavan.tv.data.local.AuthService;
import com.teltavan.tv.data.local.AuthSessionNoticeDataStore;
import com.teltavan.tv.data.local.BingeGroupCache;
import com.teltavan.tv.data.local.CollectionBackup;
import com.teltavan.tv.data.local.PlayerSettingsStore;
import com.teltavan.tv.data.local.TrackPreferenceStore;
import com.teltavan.tv.data.local.LayoutPreferenceDataStore;
import com.teltavan.tv.data.local.ProgressDao;
import com.teltavan.tv.data.local.WatchProgressStore;
import com.teltavan.tv.data.local.TrailerPreferences;
import com.teltavan.tv.data.local.CollectionsDataStore;
import com.teltavan.tv.data.local.LibraryPreferences;
import com.teltavan.tv.data.local.StreamBadgeSettingsDataStore;
import com.teltavan.tv.data.local.LocalProgressStore;
import com.teltavan.tv.data.local.ExperienceModeStore;
import com.teltavan.tv.data.local.LocalStore;
import com.teltavan.tv.data.local.ProfileStore;
import com.teltavan.tv.data.local.CacheDao;
import com.teltavan.tv.data.local.TraktAuthDataStore;
import com.teltavan.tv.data.local.BellebexSettingsStore;
import com.teltavan.tv.data.local.SearchHistoryRepository;
import com.teltavan.tv.data.local.AppSettingsHolder;
import com.teltavan.tv.data.local.WatchedItemsPreferences;
import com.teltavan.tv.data.local.ServerConfigStore;
import com.teltavan.tv.data.local.DebugSettingsStore;
import com.teltavan.tv.data.local.ThemeDataStore;
import com.teltavan.tv.data.local.WatchedSeriesStateHolder;
import com.teltavan.tv.data.local.TmdbSettingsStore;
import com.teltavan.tv.data.local.DevicePlayerPreferences;
import com.teltavan.tv.data.remote.api.AnimeSkipApi;
import com.teltavan.tv.data.remote.api.MDBListApi;
import com.teltavan.tv.data.remote.api.PremiumizeApi;
import com.teltavan.tv.data.remote.api.RealBellebexApi;
import com.teltavan.tv.data.remote.api.TorboxApi;
import com.teltavan.tv.data.remote.supabase.AvatarRepository;
import com.teltavan.tv.data.remote.supabase.ProfileBackgroundRepository;
import com.teltavan.tv.domain.model.ServerConfiguration;

import app.sync2.ProfileRepository;
import app.sync2.ProgressStore;
import app.sync2.StartupSyncService;
import app.sync2.CombinedSourcesHolder;
import app.sync2.LibraryPuller;
import app.sync2.MutationPusher;
import app.sync2.SyncService;
import app.sync2.ProfileSyncRepository;
import app.sync2.LibraryMutationSync;
import app.sync2.CollectionSyncService;
import app.sync2.HomeCatalogSettingsSyncService;

import app.catalog.CatalogViewModel;
import app.catalog.CollectionsImportViewModel;
import app.catalog.CollectionViewModel;

import app.ui.detail2.DetailViewModel;
import app.ui.detail2.NextToWatchCache;

import io.github.jan.supabase.postgrest.Postgrest;

import app.home.HomeViewModel;

import app.player.PlayerViewModel;

import okhttp3.OkHttpClient;

import app.trakt.FeatureFlags;
import app.trakt.TraktRelatedRepository;
import app.trakt.ApiCallRunner;
import app.trakt.AdvisoryRepository;
import app.trakt.MemberAccessManager;
import app.trakt.ItemRefreshLambda;
import app.trakt.SubtitleRepository;
import app.trakt.ObserveSettingsAction;
import app.trakt.ProgressRepository;
import app.trakt.StreamRepository;
import app.trakt.TraktProgressService;
import app.trakt.NameListParser;
import app.trakt.TraktLibrarySync;
import app.trakt.LibraryMembershipRepository;
import app.trakt.AddonCatalogSource;
import app.trakt.MdbListRepository;
import app.trakt.EpisodeRatingsRepository;
import app.trakt.ListRepository;
import app.trakt.NormalizingAudioRenderer;
import app.trakt.UniqueContributionsRepository;
import app.trakt.ListState;

import app.ixrivo.IxrivoSyncManager;
import app.ixrivo.AuthRepository;

import app.settings.TierViewModel;
import app.settings.SyncViewModel;
import app.settings.LocalLibraryHolder;
import app.settings.SettingsViewModel;
import app.settings.PlayerSettingsViewModel;
import app.settings.TraktViewModel;
import app.settings.MdbListViewModel;
import app.settings.SupportViewModel;
import app.settings.ExperienceModeViewModel;
import app.settings.ProfileSyncViewModel;
import app.settings.IxrivoAuthViewModel;
import app.settings.SettingsViewModel2;
import app.settings.ContentDiscoveryViewModel;
import app.settings.ApiKeyViewModel;

import autonext.RealtimeConverter;
import autonext.TrailerPlayerPool;
import autonext.PlaybackController;

import tmdb.TmdbMetadataService;
import tmdb.TmdbService;

import app.auth.AuthManager;
import app.trakt.AddonRepository;
import app.library2.LibraryEntryOps;
import app.library2.SearchFlows;
import com.teltavan.tv.data.remote.supabase.SupabaseLibrarySyncRemoteDataSource;
import app.library2.WatchProgressOps;
import app.callbacks.AuthViewModel;
import app.callbacks.ServerConnectionViewModel;
import app.ui4.AddonCatalogViewModel;
import app.ui4.CatalogOrderViewModel;
import app.ui4.CollectionSyncController;
import app.anime.ui.AnimeStreamViewModel;
import app.anime.ui.AnimeHomeViewModel;
import app.anime.ui.AnimeSearchViewModel;
import app.anime.ui.AnimeDetailViewModel;
import app.audiobook.ui.AudiobookViewModel;
import app.shelves.AudiobookScraper;
import audiobook.AudiobookProgressRepo;
import app.music.player.PlayerController;
import app.ui.detail.PersonDetailViewModel;
import app.ui3.ExperienceLayoutViewModel;
import app.ui5.CatalogItemList;
import settings.HomeViewModel2;
import app.iptv.IptvStore;
import app.library.LibraryViewModel;
import app.manga.MangaDetailsViewModel;
import app.manga.MangaHomeViewModel;
import app.manga.ReaderViewModel;
import app.backgroundtasks.ChapterInfo;
import app.backgroundtasks.HistoryRepository;
import app.music.ui.MusicViewModel;
import app.music.player.MusicService;
import app.plugins.PluginSourceRepository;
import app.profile.lock.CollectionSourceViewModel;
import app.discover.DiscoverViewModel;
import app.streams.StreamsViewModel;
import app.update.UpdateViewModel;
import app.update.UpdateRepository;
import app.update.CacheSettings;
import app.update.ApkDownloader;
import app.library3.PosterOptionsViewModel;
import app.cloud.progress.CloudProgressRepository;
import app.cloud.progress.RealBellebexProvider;
import app.cloud.progress.AllBellebexProvider;
import bellebex.BellebexStreamResolver;
import bellebex.SemaphoreLockHandler;
import bellebex.StreamCacheAvailability;
import app.search.AddonStreamProcessor;
import app.discovery.ServerClient;
import app.context.ContextHolder;
import tracking.ProviderRegistry;
import tracking.ScrobbleCoordinator;
import tracking.LibrarySyncCoordinator;
import app.media.parse.CacheHolder;
import app.appicon.AppIconManager;
import app.state.AppState;
import app.profile.ProfileManager;
import dagger.internal.Provider;

/**
 * Each instance stays bound to one index for its whole life; the fields are final and get() reads
 * them on every call.
 */
public final class ProviderFactory implements Provider {

    /**
     * Source of every dependency except the scope-level ones; the application context also comes
     * from its context field.
     */
    public final ServiceContainer container;
    /**
     * The owning ServiceScope, which passes itself in while its own constructor is still running;
     * get() reads viewModelStore and calls createServices() only when a case needs them, never at
     * construction.
     */
    public final ServiceScope scope;
    /**
     * Picks the case in get(); ServiceScope assigns 0 through 46, each to one named field, and any
     * other value makes get() throw AssertionError.
     */
    public final int index;

    /**
     * The id is stored as index unchanged and nothing checks its range here, so a bad value only
     * shows up when get() is first called.
     */
    public ProviderFactory(ServiceContainer container, ServiceScope scope, int id) {
        this.container = container;
        this.scope = scope;
        this.index = id;
    }

    // Builds the view model bound to this factory's index.
    @Override
    public Object get() {
        // The fields are copied into locals once, and every case reads through these locals.
        ServiceContainer container = this.container;
        ServiceScope scope = this.scope;
        int id = this.index;
        switch (id) {
            // Index 0, held by auth_AuthViewModelProvider, builds AuthViewModel from twenty-one
            // container providers plus the application context, and reads nothing from the scope.
            // Java evaluates the arguments left to right, so the providers are called in the
            // listed order, and one that throws stops the build before the constructor runs.
            case 0:
                // Some providers are cast to other types in other cases: progressRepositoryProvider
                // to ProgressRepository here and WatchProgressOps elsewhere, and
                // traktLibrarySyncProvider to TraktLibrarySync here and LibraryEntryOps elsewhere. Each object must be an instance of both types, or
                // this case throws ClassCastException.
                return new AuthViewModel((AuthManager) container.authManagerProvider.get(), (SupabaseLibrarySyncRemoteDataSource) container.supabaseLibrarySyncRemoteDataSourceProvider.get(), (SyncService) container.syncServiceProvider.get(), (ProfileSyncRepository) container.profileSyncRepositoryProvider.get(), (LibraryPuller) container.libraryPullerProvider.get(), (LibraryMutationSync) container.libraryMutationSyncProvider.get(), (MutationPusher) container.mutationPusherProvider.get(), (ProgressStore) container.progressStoreProvider.get(), (CombinedSourcesHolder) container.combinedSourcesHolderProvider.get(), (PluginManager) container.pluginManagerProvider.get(), (AddonRepository) container.addonRepositoryProvider.get(), (ProgressRepository) container.progressRepositoryProvider.get(), (TraktLibrarySync) container.traktLibrarySyncProvider.get(), (WatchProgressStore) container.watchProgressStoreProvider.get(), (LibraryPreferences) container.libraryPreferencesProvider.get(), (WatchedItemsPreferences) container.watchedItemsPreferencesProvider.get(), (TraktAuthDataStore) container.traktAuthDataStoreProvider.get(), (Postgrest) container.postgrestProvider.get(), (ProfileManager) container.profileManagerProvider.get(), (LibraryMembershipRepository) container.libraryMembershipRepositoryProvider.get(), (ServerConfiguration) container.serverConfigurationProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(container.context));
            // Index 1 builds AddonCatalogViewModel. Its TMDB collection repository and public list
            // resolver are written with their full names because those classes are not imported.
            // The context comes last, as in case 0.
            case 1:
                return new AddonCatalogViewModel((AddonRepository) container.addonRepositoryProvider.get(), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get(), (ExperienceModeStore) container.experienceModeStoreProvider.get(), (CollectionsDataStore) container.collectionsDataStoreProvider.get(), (CollectionSyncService) container.collectionSyncServiceProvider.get(), (HomeCatalogSettingsSyncService) container.homeCatalogSettingsSyncServiceProvider.get(), (StartupSyncService) container.startupSyncServiceProvider.get(), (ProfileManager) container.profileManagerProvider.get(), (tmdb.TmdbCollectionRepository) container.tmdbCollectionRepositoryProvider.get(), (trakt.artwork.TraktPublicListSourceResolver) container.traktPublicListSourceResolverProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(container.context));
            // Index 2 builds SettingsViewModel2 from four container providers only; nothing
            // scope-level and no context is passed.
            case 2:
                return new SettingsViewModel2((LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get(), (PlayerSettingsStore) container.playerSettingsStoreProvider.get(), (DevicePlayerPreferences) container.devicePlayerPreferencesProvider.get(), (AppSettingsHolder) container.appSettingsHolderProvider.get());
            // Index 3 builds AnimeStreamViewModel and is the first case to pass
            // scope.viewModelStore, the SavedStateHandle the scope was created with. The progress
            // repository arrives here as WatchProgressOps, not as ProgressRepository as in case 0.
            case 3:
                return new AnimeStreamViewModel((AnilistService) container.anilistServiceProvider.get(), (AnimeArabicService) container.animeArabicServiceProvider.get(), (AnimeSettingsStore) container.animeSettingsStoreProvider.get(), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get(), (WatchProgressOps) container.progressRepositoryProvider.get(), scope.viewModelStore);
            // Indices 4 and 5 take the same four providers in the same order; only the class built
            // differs.
            case 4:
                return new AnimeHomeViewModel((AnilistService) container.anilistServiceProvider.get(), (AnimeArabicService) container.animeArabicServiceProvider.get(), (AnimeSettingsStore) container.animeSettingsStoreProvider.get(), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get());
            // Index 5 builds AnimeSearchViewModel; unlike indices 3 and 8 in the same anime group,
            // it gets no SavedStateHandle.
            case 5:
                return new AnimeSearchViewModel((AnilistService) container.anilistServiceProvider.get(), (AnimeArabicService) container.animeArabicServiceProvider.get(), (AnimeSettingsStore) container.animeSettingsStoreProvider.get(), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get());
            // Index 6, held by settings_ContentDiscoveryViewModelProvider, builds
            // ContentDiscoveryViewModel with the anime settings store as its single dependency.
            case 6:
                return new ContentDiscoveryViewModel((AnimeSettingsStore) container.animeSettingsStoreProvider.get());
            // Index 7 builds ApiKeyViewModel from AnimeSkipStore and AnimeSkipApi, in that order.
            case 7:
                return new ApiKeyViewModel((AnimeSkipStore) container.animeSkipStoreProvider.get(), (AnimeSkipApi) container.animeSkipApiProvider.get());
            // Index 8 builds AnimeDetailViewModel, which takes the saved-state handle last, after
            // five container providers.
            case 8:
                return new AnimeDetailViewModel((AnimeScraperService) container.animeScraperServiceProvider.get(), (AnilistService) container.anilistServiceProvider.get(), (AnimeArabicService) container.animeArabicServiceProvider.get(), (AnimeArabicExtractor) container.animeArabicExtractorProvider.get(), (AnimeSettingsStore) container.animeSettingsStoreProvider.get(), scope.viewModelStore);
            // Index 9 builds AudiobookViewModel; playerControllerProvider is read here and again
            // at index 28, so both get whatever that provider returns on each call.
            case 9:
                return new AudiobookViewModel((AudiobookScraper) container.audiobookScraperProvider.get(), (AudiobookProgressRepo) container.audiobookProgressRepoProvider.get(), (PlayerController) container.playerControllerProvider.get());
            // Index 10 builds PersonDetailViewModel. scope.createServices() constructs a new
            // LibraryDetailViewModel on every call, so each PersonDetailViewModel gets its own
            // rather than sharing one with other cases.
            case 10:
                return new PersonDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(container.context), (TmdbMetadataService) container.tmdbMetadataServiceProvider.get(), (TmdbSettingsStore) container.tmdbSettingsStoreProvider.get(), (WatchProgressOps) container.progressRepositoryProvider.get(), (WatchedSeriesStateHolder) container.watchedSeriesStateHolderProvider.get(), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get(), scope.createServices(), scope.viewModelStore);
            // Index 11 builds CatalogOrderViewModel from four container providers, including the
            // home catalog settings sync service that index 1 also takes.
            case 11:
                return new CatalogOrderViewModel((AddonRepository) container.addonRepositoryProvider.get(), (CollectionsDataStore) container.collectionsDataStoreProvider.get(), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get(), (HomeCatalogSettingsSyncService) container.homeCatalogSettingsSyncServiceProvider.get());
            // Index 12 builds CollectionViewModel; here the saved-state handle is the second
            // argument, right after the context, while most other cases that take it pass it last.
            case 12:
                return new CollectionViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(container.context), scope.viewModelStore, (CollectionsDataStore) container.collectionsDataStoreProvider.get(), (AddonRepository) container.addonRepositoryProvider.get(), (tmdb.TmdbCollectionRepository) container.tmdbCollectionRepositoryProvider.get(), (trakt.artwork.TraktPublicListSourceResolver) container.traktPublicListSourceResolverProvider.get(), (CollectionSyncService) container.collectionSyncServiceProvider.get());
            // Index 13 builds CollectionsImportViewModel from the collections store, the
            // collection sync service and the context.
            case 13:
                return new CollectionsImportViewModel((CollectionsDataStore) container.collectionsDataStoreProvider.get(), (CollectionSyncService) container.collectionSyncServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(container.context));
            // Index 14, held by settings_LocalLibraryViewModelProvider, builds LocalLibraryHolder
            // from the context, the settings store, three API clients and the container's
            // OkHttpClient.
            case 14:
                return new LocalLibraryHolder(ApplicationContextModule_ProvideContextFactory.provideContext(container.context), (BellebexSettingsStore) container.bellebexSettingsStoreProvider.get(), (TorboxApi) container.torboxApiProvider.get(), (PremiumizeApi) container.premiumizeApiProvider.get(), (RealBellebexApi) container.realBellebexApiProvider.get(), (OkHttpClient) container.okHttpClientProvider.get());
            // Index 15 builds TierViewModel from six container providers, with the context last.
            case 15:
                return new TierViewModel((DebugSettingsStore) container.debugSettingsStoreProvider.get(), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get(), (PlayerSettingsStore) container.playerSettingsStoreProvider.get(), (ThemeDataStore) container.themeDataStoreProvider.get(), (AuthManager) container.authManagerProvider.get(), (LibraryPreferences) container.libraryPreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(container.context));
            // Index 16 builds ExperienceLayoutViewModel; index 17 reads the same
            // experienceModeStoreProvider on its own.
            case 16:
                return new ExperienceLayoutViewModel((ExperienceModeStore) container.experienceModeStoreProvider.get(), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get());
            // Index 17, held by settings_ExperienceSettingsViewModelProvider, builds
            // ExperienceModeViewModel.
            case 17:
                return new ExperienceModeViewModel((ExperienceModeStore) container.experienceModeStoreProvider.get());
            // Index 18 builds CatalogViewModel and takes both scope-level values: the saved-state
            // handle second and a new LibraryDetailViewModel last. metaRepositoryProvider is cast
            // to SearchFlows here, as in every case and in createServices wherever it is read.
            case 18:
                return new CatalogViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(container.context), scope.viewModelStore, (CollectionsDataStore) container.collectionsDataStoreProvider.get(), (AddonRepository) container.addonRepositoryProvider.get(), (AddonCatalogSource) container.addonCatalogSourceProvider.get(), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get(), (WatchProgressOps) container.progressRepositoryProvider.get(), (WatchedSeriesStateHolder) container.watchedSeriesStateHolderProvider.get(), (TmdbService) container.tmdbServiceProvider.get(), (TmdbMetadataService) container.tmdbMetadataServiceProvider.get(), (TmdbSettingsStore) container.tmdbSettingsStoreProvider.get(), (MdbListRepository) container.mdbListRepositoryProvider.get(), (LocalStore) container.localStoreProvider.get(), (SearchFlows) container.metaRepositoryProvider.get(), (CacheHolder) container.cacheHolderProvider.get(), (tmdb.TmdbCollectionRepository) container.tmdbCollectionRepositoryProvider.get(), (trakt.artwork.TraktPublicListSourceResolver) container.traktPublicListSourceResolverProvider.get(), scope.createServices());
            // Index 19, held by home_HomeViewModel2Provider, builds the imported
            // app.home.HomeViewModel from the context and twenty-one container providers. It reads
            // progressRepositoryProvider as WatchProgressOps and traktLibrarySyncProvider as
            // LibraryEntryOps.
            case 19:
                return new HomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(container.context), (AddonRepository) container.addonRepositoryProvider.get(), (StartupSyncService) container.startupSyncServiceProvider.get(), (AddonCatalogSource) container.addonCatalogSourceProvider.get(), (WatchProgressOps) container.progressRepositoryProvider.get(), (LibraryEntryOps) container.traktLibrarySyncProvider.get(), (SearchFlows) container.metaRepositoryProvider.get(), (CollectionsDataStore) container.collectionsDataStoreProvider.get(), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get(), (PlayerSettingsStore) container.playerSettingsStoreProvider.get(), (TmdbSettingsStore) container.tmdbSettingsStoreProvider.get(), (LocalStore) container.localStoreProvider.get(), (ProgressDao) container.progressDaoProvider.get(), (AuthSessionNoticeDataStore) container.authSessionNoticeDataStoreProvider.get(), (TmdbService) container.tmdbServiceProvider.get(), (TmdbMetadataService) container.tmdbMetadataServiceProvider.get(), (MdbListRepository) container.mdbListRepositoryProvider.get(), (CacheHolder) container.cacheHolderProvider.get(), (WatchedSeriesStateHolder) container.watchedSeriesStateHolderProvider.get(), (CacheDao) container.cacheDaoProvider.get(), (ProfileManager) container.profileManagerProvider.get(), (AppState) container.appStateProvider.get());
            // Index 20, held by catalog_CatalogItemListProvider, builds CatalogItemList from
            // IptvStore alone.
            case 20:
                return new CatalogItemList((IptvStore) container.iptvStoreProvider.get());
            // Index 21, held by settings_SettingsViewModel3Provider, builds HomeViewModel2 from
            // the settings package, a different class from the one index 19 builds.
            case 21:
                return new HomeViewModel2(ApplicationContextModule_ProvideContextFactory.provideContext(container.context), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get(), (StreamBadgeSettingsDataStore) container.streamBadgeSettingsDataStoreProvider.get(), (ProgressDao) container.progressDaoProvider.get(), (TrailerPreferences) container.trailerPreferencesProvider.get(), (AddonRepository) container.addonRepositoryProvider.get(), (SearchFlows) container.metaRepositoryProvider.get());
            // Index 22 builds LibraryViewModel; it takes a new LibraryDetailViewModel from
            // createServices but no saved-state handle, and the context comes last.
            case 22:
                return new LibraryViewModel((LibraryEntryOps) container.traktLibrarySyncProvider.get(), (CloudProgressRepository) container.cloudProgressRepositoryProvider.get(), (AllBellebexProvider) container.allBellebexProviderProvider.get(), (PlaybackController) container.playbackControllerProvider.get(), (PlayerSettingsStore) container.playerSettingsStoreProvider.get(), (SearchFlows) container.metaRepositoryProvider.get(), (BellebexSettingsStore) container.bellebexSettingsStoreProvider.get(), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get(), (LibraryPreferences) container.libraryPreferencesProvider.get(), (AuthManager) container.authManagerProvider.get(), (ProviderRegistry) container.providerRegistryProvider.get(), (WatchProgressOps) container.progressRepositoryProvider.get(), (WatchedSeriesStateHolder) container.watchedSeriesStateHolderProvider.get(), scope.createServices(), ApplicationContextModule_ProvideContextFactory.provideContext(container.context));
            // Index 23 builds MdbListViewModel from LocalStore and the MDBListApi client.
            case 23:
                return new MdbListViewModel((LocalStore) container.localStoreProvider.get(), (MDBListApi) container.mdbListApiProvider.get());
            // Indices 24, 25 and 26 all take ChapterInfo and HistoryRepository in that order; only
            // 24 and 26 add the saved-state handle.
            case 24:
                return new MangaDetailsViewModel((ChapterInfo) container.chapterInfoProvider.get(), (HistoryRepository) container.historyRepositoryProvider.get(), scope.viewModelStore);
            // Index 25 builds MangaHomeViewModel, the one of the three manga cases without saved
            // state.
            case 25:
                return new MangaHomeViewModel((ChapterInfo) container.chapterInfoProvider.get(), (HistoryRepository) container.historyRepositoryProvider.get());
            // Index 26 builds ReaderViewModel with exactly the same arguments as index 24.
            case 26:
                return new ReaderViewModel((ChapterInfo) container.chapterInfoProvider.get(), (HistoryRepository) container.historyRepositoryProvider.get(), scope.viewModelStore);
            // Index 27, held by detailViewModelProvider, builds app.ui.detail2.DetailViewModel
            // from the context and twenty-three container providers, then a new
            // LibraryDetailViewModel and the saved-state handle. The list is positional, so any
            // change to that constructor's parameters has to be mirrored here in the same order.
            case 27:
                return new DetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(container.context), (SearchFlows) container.metaRepositoryProvider.get(), (TmdbSettingsStore) container.tmdbSettingsStoreProvider.get(), (TmdbService) container.tmdbServiceProvider.get(), (TmdbMetadataService) container.tmdbMetadataServiceProvider.get(), (EpisodeRatingsRepository) container.episodeRatingsRepositoryProvider.get(), (MdbListRepository) container.mdbListRepositoryProvider.get(), (LocalStore) container.localStoreProvider.get(), (LibraryEntryOps) container.traktLibrarySyncProvider.get(), (WatchProgressOps) container.progressRepositoryProvider.get(), (WatchedItemsPreferences) container.watchedItemsPreferencesProvider.get(), (CacheHolder) container.cacheHolderProvider.get(), (TrailerPreferences) container.trailerPreferencesProvider.get(), (TraktAuthDataStore) container.traktAuthDataStoreProvider.get(), (ItemRefreshLambda) container.itemRefreshLambdaProvider.get(), (TraktRelatedRepository) container.traktRelatedRepositoryProvider.get(), (ProgressDao) container.progressDaoProvider.get(), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get(), (PlayerSettingsStore) container.playerSettingsStoreProvider.get(), (ProfileManager) container.profileManagerProvider.get(), (NextToWatchCache) container.nextToWatchCacheProvider.get(), (WatchedSeriesStateHolder) container.watchedSeriesStateHolderProvider.get(), (AddonRepository) container.addonRepositoryProvider.get(), (AddonCatalogSource) container.addonCatalogSourceProvider.get(), scope.createServices(), scope.viewModelStore);
            // Index 28 builds MusicViewModel from MusicService and the same
            // playerControllerProvider that index 9 reads.
            case 28:
                return new MusicViewModel((MusicService) container.musicServiceProvider.get(), (PlayerController) container.playerControllerProvider.get());
            // Index 29, held by collection_CollectionSyncControllerProvider, builds
            // CollectionSyncController from StreamChecker, PluginManager and CollectionBackup.
            case 29:
                return new CollectionSyncController((StreamChecker) container.streamCheckerProvider.get(), (PluginManager) container.pluginManagerProvider.get(), (CollectionBackup) container.collectionBackupProvider.get());
            // Index 30 builds PlayerSettingsViewModel; torrentSettingsProvider is also read by
            // indices 31 and 39.
            case 30:
                return new PlayerSettingsViewModel((PlayerSettingsStore) container.playerSettingsStoreProvider.get(), (TrailerPreferences) container.trailerPreferencesProvider.get(), (AddonRepository) container.addonRepositoryProvider.get(), (PluginManager) container.pluginManagerProvider.get(), (TorrentSettings) container.torrentSettingsProvider.get());
            // Index 31 builds PlayerViewModel, the widest case here: forty-three container
            // providers between the context and the saved-state handle. Every one of those
            // providers' get() runs, in argument order, each time this case builds an instance.
            case 31:
                return new PlayerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(container.context), (WatchProgressOps) container.progressRepositoryProvider.get(), (SearchFlows) container.metaRepositoryProvider.get(), (StreamRepository) container.streamRepositoryProvider.get(), (AddonRepository) container.addonRepositoryProvider.get(), (PluginManager) container.pluginManagerProvider.get(), (SubtitleRepository) container.subtitleRepositoryProvider.get(), (AdvisoryRepository) container.advisoryRepositoryProvider.get(), (ScrobbleCoordinator) container.scrobbleCoordinatorProvider.get(), (FeatureFlags) container.featureFlagsProvider.get(), (ListRepository) container.listRepositoryProvider.get(), (PlayerSettingsStore) container.playerSettingsStoreProvider.get(), (DevicePlayerPreferences) container.devicePlayerPreferencesProvider.get(), (LocalProgressStore) container.localProgressStoreProvider.get(), (StreamBadgeSettingsDataStore) container.streamBadgeSettingsDataStoreProvider.get(), (BingeGroupCache) container.bingeGroupCacheProvider.get(), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get(), (WatchedItemsPreferences) container.watchedItemsPreferencesProvider.get(), (WatchedSeriesStateHolder) container.watchedSeriesStateHolderProvider.get(), (TrackPreferenceStore) container.trackPreferenceStoreProvider.get(), (AudioDelayRepository) container.audioDelayRepositoryProvider.get(), (TorrentService) container.torrentServiceProvider.get(), (TorrentSettings) container.torrentSettingsProvider.get(), (TmdbService) container.tmdbServiceProvider.get(), (TmdbMetadataService) container.tmdbMetadataServiceProvider.get(), (TmdbSettingsStore) container.tmdbSettingsStoreProvider.get(), (MdbListRepository) container.mdbListRepositoryProvider.get(), (LocalStore) container.localStoreProvider.get(), (TrailerPlayerPool) container.trailerPlayerPoolProvider.get(), (CacheHolder) container.cacheHolderProvider.get(), (TrailerPreferences) container.trailerPreferencesProvider.get(), (TraktRelatedRepository) container.traktRelatedRepositoryProvider.get(), (TraktAuthDataStore) container.traktAuthDataStoreProvider.get(), (ProgressDao) container.progressDaoProvider.get(), (BellebexStreamResolver) container.bellebexStreamResolverProvider.get(), (SemaphoreLockHandler) container.semaphoreLockHandlerProvider.get(), (CloudProgressRepository) container.cloudProgressRepositoryProvider.get(), (RealBellebexProvider) container.realBellebexProviderProvider.get(), (AllBellebexProvider) container.allBellebexProviderProvider.get(), (AddonStreamProcessor) container.addonStreamProcessorProvider.get(), (NormalizingAudioRenderer) container.normalizingAudioRendererProvider.get(), (PlaybackController) container.playbackControllerProvider.get(), (RealtimeConverter) container.realtimeConverterProvider.get(), (AppState) container.appStateProvider.get(), scope.viewModelStore);
            // Index 32, held by pluginSources_PluginSourceRepositoryProvider, builds
            // PluginSourceRepository from PluginManager, ProfileManager and the context.
            case 32:
                return new PluginSourceRepository((PluginManager) container.pluginManagerProvider.get(), (ProfileManager) container.profileManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(container.context));
            // Index 33 builds PosterOptionsViewModel from a new LibraryDetailViewModel alone; it
            // reads nothing from the container directly, though createServices does.
            case 33:
                return new PosterOptionsViewModel(scope.createServices());
            // Index 34, held by collection_CollectionSourceViewModelProvider, builds
            // CollectionSourceViewModel from six container providers, starting with the
            // ProfileManager and ProfileRepository that index 35 also takes.
            case 34:
                return new CollectionSourceViewModel((ProfileManager) container.profileManagerProvider.get(), (ProfileRepository) container.profileRepositoryProvider.get(), (AvatarRepository) container.avatarRepositoryProvider.get(), (ProfileBackgroundRepository) container.profileBackgroundRepositoryProvider.get(), (MemberAccessManager) container.memberAccessManagerProvider.get(), (ProfileStore) container.profileStoreProvider.get());
            // Index 35 builds ProfileSyncViewModel from the first two of index 34's arguments, in
            // the same order.
            case 35:
                return new ProfileSyncViewModel((ProfileManager) container.profileManagerProvider.get(), (ProfileRepository) container.profileRepositoryProvider.get());
            // Index 36 builds DiscoverViewModel; it is the only case that reads
            // authServiceProvider and searchHistoryRepositoryProvider.
            case 36:
                return new DiscoverViewModel((AddonRepository) container.addonRepositoryProvider.get(), (AddonCatalogSource) container.addonCatalogSourceProvider.get(), (SearchFlows) container.metaRepositoryProvider.get(), (AuthService) container.authServiceProvider.get(), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get(), (SearchHistoryRepository) container.searchHistoryRepositoryProvider.get(), (WatchProgressOps) container.progressRepositoryProvider.get(), (WatchedSeriesStateHolder) container.watchedSeriesStateHolderProvider.get(), scope.createServices(), ApplicationContextModule_ProvideContextFactory.provideContext(container.context));
            // Index 37 builds ServerConnectionViewModel; it and index 0 are the only cases that
            // read serverConfigurationProvider.
            case 37:
                return new ServerConnectionViewModel((ServerClient) container.serverClientProvider.get(), (ServerConfigStore) container.serverConfigStoreProvider.get(), (AuthManager) container.authManagerProvider.get(), (ContextHolder) container.contextHolderProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(container.context), (ServerConfiguration) container.serverConfigurationProvider.get());
            // Indices 38 and 44 both read authRepositoryProvider and ixrivoSyncManagerProvider.
            case 38:
                // Reached through settings_IxrivoSettingsViewModelProvider.
                return new IxrivoAuthViewModel((AuthRepository) container.authRepositoryProvider.get(), (IxrivoSyncManager) container.ixrivoSyncManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(container.context));
            // Index 39, held by detail_DetailViewModelProvider, builds StreamsViewModel. Many of
            // its providers, such as BellebexStreamResolver, SemaphoreLockHandler and
            // PlaybackController, are also passed to index 31, and it is the only case that reads
            // streamCacheAvailabilityProvider.
            case 39:
                return new StreamsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(container.context), (StreamRepository) container.streamRepositoryProvider.get(), (AddonRepository) container.addonRepositoryProvider.get(), (PluginManager) container.pluginManagerProvider.get(), (SearchFlows) container.metaRepositoryProvider.get(), (PlayerSettingsStore) container.playerSettingsStoreProvider.get(), (LocalProgressStore) container.localProgressStoreProvider.get(), (AddonStreamProcessor) container.addonStreamProcessorProvider.get(), (StreamBadgeSettingsDataStore) container.streamBadgeSettingsDataStoreProvider.get(), (BingeGroupCache) container.bingeGroupCacheProvider.get(), (TorrentSettings) container.torrentSettingsProvider.get(), (WatchProgressOps) container.progressRepositoryProvider.get(), (ScrobbleCoordinator) container.scrobbleCoordinatorProvider.get(), (BellebexStreamResolver) container.bellebexStreamResolverProvider.get(), (SemaphoreLockHandler) container.semaphoreLockHandlerProvider.get(), (StreamCacheAvailability) container.streamCacheAvailabilityProvider.get(), (PlaybackController) container.playbackControllerProvider.get(), (SubtitleRepository) container.subtitleRepositoryProvider.get(), (RealtimeConverter) container.realtimeConverterProvider.get(), (TorrentService) container.torrentServiceProvider.get(), scope.viewModelStore);
            // Index 40, held by explore_ExploreViewModelProvider, builds SupportViewModel from the
            // context and four providers that no other case reads.
            case 40:
                return new SupportViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(container.context), (ObserveSettingsAction) container.observeSettingsActionProvider.get(), (NameListParser) container.nameListParserProvider.get(), (UniqueContributionsRepository) container.uniqueContributionsRepositoryProvider.get(), (ListState) container.listStateProvider.get());
            // Index 41, held by library_LibraryDetailViewModelProvider, builds SettingsViewModel;
            // it does not build the LibraryDetailViewModel that createServices returns.
            case 41:
                return new SettingsViewModel((ThemeDataStore) container.themeDataStoreProvider.get(), (MemberAccessManager) container.memberAccessManagerProvider.get(), (AppIconManager) container.appIconManagerProvider.get());
            // Its arguments match index 10's exactly: the context, the same five container
            // providers in the same order, then a new LibraryDetailViewModel and the saved-state
            // handle.
            case 42:
                // Reached through library_LibrarySettingsViewModelProvider. The network and
                // company browse page's view model; it shares DetailViewModel's simple name with
                // the detail page's (case 27), so it is named in full.
                return new app.browse.DetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(container.context), (TmdbMetadataService) container.tmdbMetadataServiceProvider.get(), (TmdbSettingsStore) container.tmdbSettingsStoreProvider.get(), (WatchProgressOps) container.progressRepositoryProvider.get(), (WatchedSeriesStateHolder) container.watchedSeriesStateHolderProvider.get(), (LayoutPreferenceDataStore) container.layoutPreferenceDataStoreProvider.get(), scope.createServices(), scope.viewModelStore);
            // Index 43, held by home_HomeViewModelProvider, builds app.settings.HomeViewModel,
            // written with its full name because the simple name HomeViewModel is imported from
            // app.home for index 19.
            case 43:
                return new app.settings.HomeViewModel((TmdbSettingsStore) container.tmdbSettingsStoreProvider.get(), (CacheHolder) container.cacheHolderProvider.get(), (SearchFlows) container.metaRepositoryProvider.get(), (CacheDao) container.cacheDaoProvider.get());
            // Index 44, held by playback_cloud_SyncViewModelProvider, builds SyncViewModel and is
            // the only case that reads librarySyncCoordinatorProvider.
            case 44:
                return new SyncViewModel((LibrarySyncCoordinator) container.librarySyncCoordinatorProvider.get(), (ProgressDao) container.progressDaoProvider.get(), (IxrivoSyncManager) container.ixrivoSyncManagerProvider.get(), (TraktAuthDataStore) container.traktAuthDataStoreProvider.get(), (AuthRepository) container.authRepositoryProvider.get());
            // Index 45 builds TraktViewModel; apiCallRunnerProvider and
            // traktProgressServiceProvider are read nowhere else in this switch.
            case 45:
                return new TraktViewModel((ApiCallRunner) container.apiCallRunnerProvider.get(), (TraktAuthDataStore) container.traktAuthDataStoreProvider.get(), (TraktProgressService) container.traktProgressServiceProvider.get(), (ProgressDao) container.progressDaoProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(container.context));
            // Index 46, the highest index ServiceScope creates, builds UpdateViewModel from the
            // context and three providers that no other case reads.
            case 46:
                return new UpdateViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(container.context), (UpdateRepository) container.updateRepositoryProvider.get(), (CacheSettings) container.cacheSettingsProvider.get(), (ApkDownloader) container.apkDownloaderProvider.get());
            // ServiceScope's constructor only creates indices 0 through 46, so any other value
            // ends here, and the AssertionError carries the index as its message.
            default:
                throw new AssertionError(id);
            }
        }
    }
