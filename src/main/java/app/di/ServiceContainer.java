/*
 * Collects the application's bindings into one object: the constructor stores the Hilt application
 * context module, then wraps a new ServiceFactory for each index in a Dagger memoizing provider
 * and keeps each wrapper in its own final field. Every ServiceFactory is created with this
 * container, passed as self, and with its own index, so the container is the state all factories
 * share. The DoubleCheck and SingleCheck wrappers do not call the factory's get when they are
 * created; a factory runs only when its wrapper's get is first called. Hilt reaches per-activity
 * retained components through retainedComponentBuilder, which hands the same container on.
 */
package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import dagger.internal.DoubleCheck;

/**
 * This class holds one Provider per index from 0 to 232, 233 in all, each in a public final
 * field named after what ServiceFactory builds for that index. Each index is used exactly once. Because the class is final, this
 * set of bindings cannot be extended by subclassing.
 */
public final
class ServiceContainer extends CompositeHandler {

    /**
     * Java runs this field initializer after the superclass constructor and before the constructor
     * body, so self already refers to this object when the body passes it to every ServiceFactory.
     * Being final, it can never be repointed, and it always equals this.
     */
    public final ServiceContainer self = this;

    /**
     * Final and assigned once, by the constructor's first statement, before any ServiceFactory is
     * created. The constructor stores whatever module it is given, without checking it for null.
     */
    public final ApplicationContextModule context;

    /**
     * Field order is neither numeric nor alphabetical, and the constructor assigns the fields in
     * exactly this order. Each field is final, so the constructor must assign it exactly once. A
     * new field added here needs its own assignment there, or the class will not compile. Each
     * field is named after the provider that ServiceFactory builds for its index.
     */
    public final Provider serverConfigStoreProvider;
    /**
     * Like every provider field here, this uses the raw Provider type, so get returns Object and a
     * caller must cast the result. A cast to the wrong type compiles and fails only at run time
     * with ClassCastException.
     */
    public final Provider serverConfigurationProvider;
    /**
     * Third field and third assignment, with index 3. Positions 1 to 4 take indices 5, 4, 3 and 2,
     * so position plus index is 6 for each of them. The pattern stops at position 5, which takes
     * index 6.
     */
    public final Provider supabaseClientProvider;
    public final Provider authProvider;
    public final Provider postgrestProvider;
    public final Provider okHttpClientProvider;
    public final Provider basicOkHttpClientProvider;
    public final Provider authSessionNoticeDataStoreProvider;
    public final Provider dataStoreHolderProvider;
    public final Provider moshiProvider;
    public final Provider playlistStoreProvider;
    public final Provider profileStoreProvider;
    public final Provider ixrivoAuthStoreProvider;
    public final Provider continueWatchingChannelProvider;
    public final Provider continueWatchingManagerProvider;
    public final Provider authSessionManagerProvider;
    public final Provider defaultRetrofitProvider;
    public final Provider authDiagnosticReportApiProvider;
    public final Provider authDiagnosticReportRepositoryProvider;
    /**
     * Index 1, but the 20th field and the 20th assignment. Every one of the nineteen assignments
     * before it uses an index above 1, so position gives no hint of the index.
     */
    public final Provider authManagerProvider;
    public final Provider profileManagerProvider;
    public final Provider profileDataStoresProvider;
    public final Provider identityStoreProvider;
    /**
     * Position 24 with index 21. The three statements between index 1 and this one use 23, 22 and
     * 24, so index 21 comes after two higher indices and one index one step above those.
     */
    public final Provider syncServiceProvider;
    public final Provider addonPreferencesProvider;
    public final Provider profileSyncRepositoryProvider;
    public final Provider collectionsDataStoreProvider;
    public final Provider collectionSyncServiceProvider;
    public final Provider layoutPreferenceDataStoreProvider;
    public final Provider addonRetrofitProvider;
    public final Provider addonApiProvider;
    public final Provider addonRepositoryProvider;
    public final Provider homeCatalogSettingsSyncServiceProvider;
    public final Provider watchProgressStoreProvider;
    public final Provider traktOkHttpClientProvider;
    public final Provider traktRetrofitProvider;
    public final Provider traktApiProvider;
    public final Provider traktAuthDataStoreProvider;
    public final Provider apiCallRunnerProvider;
    public final Provider tmdbRetrofitProvider;
    public final Provider tmdbApiProvider;
    public final Provider tmdbServiceProvider;
    public final Provider tmdbMetadataServiceProvider;
    public final Provider tmdbSettingsStoreProvider;
    public final Provider metaRepositoryProvider;
    public final Provider progressDaoProvider;
    public final Provider featureFlagsProvider;
    public final Provider watchedSeriesStateHolderProvider;
    public final Provider traktProgressServiceProvider;
    public final Provider traktWatchRepositoryProvider;
    public final Provider ixrivoOkHttpClientProvider;
    public final Provider ixrivoApiConfigurationProvider;
    /**
     * Position 53 with index 56. The next field, at position 54, holds index 55 and is the first
     * of the three built through SingleCheck.
     */
    public final Provider apiClientContextProvider;
    /**
     * This is one of three fields, along with streamRepositoryProvider and subtitleRepositoryProvider, built through
     * SingleCheck.provider over a ServiceFactory instead of DoubleCheck.provider.
     */
    public final Provider ixrivoRemoteSourceProvider;
    /**
     * Position 55 with index 59, back on DoubleCheck right after the SingleCheck field, so
     * repeated get calls on this provider return one cached instance.
     */
    public final Provider ixrivoSyncRepositoryProvider;
    public final Provider authRepositoryProvider;
    public final Provider ixrivoSyncManagerProvider;
    public final Provider syncPlaybackServiceProvider;
    public final Provider sourceRegistryProvider;
    public final Provider libraryPullerProvider;
    public final Provider supabaseLibrarySyncRemoteDataSourceProvider;
    public final Provider libraryPreferencesProvider;
    public final Provider libraryMutationSyncProvider;
    public final Provider watchedItemsPreferencesProvider;
    public final Provider mutationPusherProvider;
    public final Provider bellebexSettingsStoreProvider;
    public final Provider localStoreProvider;
    public final Provider animeSkipStoreProvider;
    public final Provider combinedSourcesHolderProvider;
    public final Provider cacheDaoProvider;
    public final Provider progressStoreProvider;
    public final Provider profileRepositoryProvider;
    public final Provider pluginRuntimeProvider;
    public final Provider externalRepoParserProvider;
    public final Provider externalExtractorRegistryProvider;
    public final Provider externalExtensionLoaderProvider;
    public final Provider externalExtensionRunnerProvider;
    public final Provider pluginManagerProvider;
    public final Provider traktHistorySyncProvider;
    public final Provider ixrivoSessionRepositoryProvider;
    public final Provider ixrivoStatusSyncProvider;
    public final Provider writerRegistryProvider;
    public final Provider progressRepositoryProvider;
    public final Provider traktRepositoryProvider;
    public final Provider libraryMembershipRepositoryProvider;
    public final Provider catalogViewModelProvider;
    public final Provider providerRegistryProvider;
    public final Provider traktLibrarySyncProvider;
    public final Provider combineLambdaProvider;
    /**
     * Index 0, the lowest of all, is held by the 90th field and set by the 90th assignment. Every
     * index from 1 to 89 is assigned before it.
     */
    public final Provider startupSyncServiceProvider;
    public final Provider appStateStoreProvider;
    public final Provider appStateProvider;
    public final Provider continueWatchingSyncProvider;
    public final Provider appSettingsHolderProvider;
    public final Provider ixrivoSettingsSyncProvider;
    public final Provider themeDataStoreProvider;
    public final Provider experienceModeStoreProvider;
    public final Provider debugSettingsStoreProvider;
    public final Provider memberAccessRemoteDataSourceProvider;
    public final Provider memberAccessDataStoreProvider;
    public final Provider memberAccessManagerProvider;
    public final Provider providersHolderProvider;
    public final Provider authSessionRefresherProvider;
    public final Provider onboardingDataStoreProvider;
    public final Provider storageProvider;
    public final Provider indexEventProvider;
    public final Provider avatarRepositoryProvider;
    public final Provider playerSettingsStoreProvider;
    public final Provider trailerPlayerPoolProvider;
    public final Provider traktScrobbleClientProvider;
    public final Provider traktScrobblerProvider;
    public final Provider traktAccountSourceProvider;
    public final Provider ixrivoScrobblerProvider;
    public final Provider ixrivoProviderProvider;
    public final Provider trackingProviderRegistryProvider;
    public final Provider scrobbleCoordinatorProvider;
    public final Provider introDbRetrofitProvider;
    public final Provider introDbApiProvider;
    public final Provider aniSkipRetrofitProvider;
    public final Provider aniSkipApiProvider;
    public final Provider animeSkipRetrofitProvider;
    public final Provider animeSkipApiProvider;
    public final Provider ixrivoClientProvider;
    public final Provider listRepositoryProvider;
    public final Provider bellebexOkHttpClientProvider;
    public final Provider torboxRetrofitProvider;
    public final Provider torboxApiProvider;
    public final Provider torboxProviderProvider;
    public final Provider premiumizeRetrofitProvider;
    public final Provider premiumizeApiProvider;
    public final Provider premiumizeProviderProvider;
    public final Provider cloudProgressRepositoryProvider;
    public final Provider realBellebexProviderProvider;
    public final Provider allBellebexProviderProvider;
    /**
     * Position 135 with index 109. In the constructor this index is assigned only after every
     * index from 110 to 134.
     */
    public final Provider playbackControllerProvider;
    public final Provider profileSettingsRepositoryProvider;
    public final Provider tmdbCollectionRepositoryProvider;
    public final Provider traktPublicListSourceResolverProvider;
    public final Provider devicePlayerPreferencesProvider;
    public final Provider anilistServiceProvider;
    public final Provider animeArabicServiceProvider;
    public final Provider animeSettingsStoreProvider;
    public final Provider httpProbeClientProvider;
    public final Provider animeScraperServiceProvider;
    public final Provider megaProxyProvider;
    public final Provider animeArabicExtractorProvider;
    public final Provider audiobookDatabaseProvider;
    public final Provider audiobookScraperProvider;
    public final Provider audiobookProgressRepoProvider;
    public final Provider torboxCredentialSourceProvider;
    public final Provider torboxResolverProvider;
    public final Provider realBellebexRetrofitProvider;
    public final Provider realBellebexApiProvider;
    public final Provider realBellebexCredentialSourceProvider;
    public final Provider realBellebexResolverProvider;
    public final Provider premiumizeCredentialSourceProvider;
    public final Provider premiumizeResolverProvider;
    public final Provider allBellebexResolverProvider;
    public final Provider bellebexLinkResolverProvider;
    public final Provider bellebexCacheCheckerProvider;
    public final Provider bellebexStreamRouterProvider;
    public final Provider torrentSettingsProvider;
    public final Provider torrServerBinaryProvider;
    public final Provider torrServerApiProvider;
    public final Provider torrentServiceProvider;
    public final Provider torrentStreamResolverProvider;
    public final Provider addonCatalogSourceProvider;
    public final Provider mdbListRetrofitProvider;
    public final Provider mdbListApiProvider;
    public final Provider mdbListRepositoryProvider;
    public final Provider trailerRetrofitProvider;
    public final Provider trailerApiProvider;
    public final Provider rankingOrderProvider;
    public final Provider cacheHolderProvider;
    public final Provider iptvStoreProvider;
    public final Provider streamBadgeSettingsDataStoreProvider;
    public final Provider trailerPreferencesProvider;
    public final Provider chapterInfoProvider;
    public final Provider historyRepositoryProvider;
    public final Provider imdbTapframeRetrofitProvider;
    public final Provider imdbTapframeApiProvider;
    public final Provider seriesGraphRetrofitProvider;
    public final Provider seriesGraphApiProvider;
    public final Provider episodeRatingsRepositoryProvider;
    public final Provider itemRefreshLambdaProvider;
    public final Provider traktRelatedRepositoryProvider;
    public final Provider nextToWatchCacheProvider;
    public final Provider musicServiceProvider;
    public final Provider playerControllerProvider;
    public final Provider collectionBackupProvider;
    public final Provider streamCheckerProvider;
    public final Provider streamBadgeConfigProvider;
    public final Provider streamBadgeFormatterProvider;
    public final Provider streamCacheAvailabilityProvider;
    public final Provider bellebexStreamResolverProvider;
    public final Provider subsTorrentRepositoryProvider;
    /**
     * Position 197 in both the field list and the constructor, with index 191. A get here is
     * memoized without a lock because of its SingleCheck wrapper, unlike the DoubleCheck fields
     * around it.
     */
    public final Provider streamRepositoryProvider;
    public final Provider componentHolderProvider;
    /**
     * Position 199 with index 197, the last SingleCheck field. Two fields separate it from the
     * previous one at index 191.
     */
    public final Provider subtitleRepositoryProvider;
    public final Provider parentalGuideRetrofitProvider;
    public final Provider parentalGuideApiProvider;
    public final Provider advisoryRepositoryProvider;
    public final Provider localProgressStoreProvider;
    public final Provider bingeGroupCacheProvider;
    public final Provider trackPreferenceStoreProvider;
    public final Provider audioDelayRepositoryProvider;
    public final Provider semaphoreLockHandlerProvider;
    public final Provider addonStreamProcessorProvider;
    public final Provider playbackIssueReportApiProvider;
    public final Provider normalizingAudioRendererProvider;
    public final Provider realtimeConverterProvider;
    public final Provider profileBackgroundRepositoryProvider;
    public final Provider authServiceProvider;
    public final Provider searchHistoryRepositoryProvider;
    public final Provider serverClientProvider;
    public final Provider contextHolderProvider;
    public final Provider supportersRetrofitProvider;
    public final Provider supportersApiProvider;
    public final Provider observeSettingsActionProvider;
    public final Provider nameListParserProvider;
    public final Provider uniqueContributionsRetrofitProvider;
    public final Provider uniqueContributionsApiProvider;
    public final Provider uniqueContributionsBaseUrlProvider;
    public final Provider uniqueContributionsRepositoryProvider;
    public final Provider membershipOverviewRemoteDataSourceProvider;
    public final Provider listStateProvider;
    public final Provider appIconManagerProvider;
    public final Provider librarySyncCoordinatorProvider;
    public final Provider gitHubRetrofitProvider;
    public final Provider gitHubReleaseApiProvider;
    public final Provider updateRepositoryProvider;
    public final Provider cacheSettingsProvider;
    /**
     * Last field and highest index, 232. It is set by the 233rd and final assignment, so every
     * provider field is assigned once the constructor returns.
     */
    public final Provider apkDownloaderProvider;

    /**
     * Runs two steps in a fixed order: store the context, then assign all 233 provider fields. The
     * wrappers are lazy, so this constructor itself never asks a wrapper for a value. Two
     * containers built from the same module get separate wrappers and therefore separate cached
     * instances, because each DoubleCheck or SingleCheck caches only for itself.
     */
    public
    ServiceContainer(final ApplicationContextModule context) {

        // Stored before any provider field is assigned, so context is already set when the first
        // ServiceFactory receives self.
        this.context = context;

        // Each binding is created for its own index; a few are wrapped lazily instead.
        serverConfigStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 5));
        // DoubleCheck.provider returns a wrapper whose first get runs the factory under a lock,
        // stores the result and drops its reference to the factory. Later gets return the stored
        // instance without locking, so index 4 yields one instance per container. If the factory
        // re-enters the same wrapper during that first get and gets back a different object,
        // DoubleCheck throws IllegalStateException.
        serverConfigurationProvider = DoubleCheck.provider(new ServiceFactory(self, 4));
        supabaseClientProvider = DoubleCheck.provider(new ServiceFactory(self, 3));
        authProvider = DoubleCheck.provider(new ServiceFactory(self, 2));
        // Index 6 follows the run 5, 4, 3, 2. Indices climb again from here up to 9 before the
        // order turns once more.
        postgrestProvider = DoubleCheck.provider(new ServiceFactory(self, 6));
        okHttpClientProvider = DoubleCheck.provider(new ServiceFactory(self, 7));
        basicOkHttpClientProvider = DoubleCheck.provider(new ServiceFactory(self, 8));
        authSessionNoticeDataStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 9));
        dataStoreHolderProvider = DoubleCheck.provider(new ServiceFactory(self, 11));
        moshiProvider = DoubleCheck.provider(new ServiceFactory(self, 13));
        playlistStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 12));
        profileStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 14));
        ixrivoAuthStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 15));
        continueWatchingChannelProvider = DoubleCheck.provider(new ServiceFactory(self, 17));
        continueWatchingManagerProvider = DoubleCheck.provider(new ServiceFactory(self, 16));
        // Index 10 is assigned only after indices 11 to 17 and after 20, 19 and 18 begin. Each
        // statement writes only its own field and reads only self, so moving it still compiles. No
        // factory runs here either way.
        authSessionManagerProvider = DoubleCheck.provider(new ServiceFactory(self, 10));
        defaultRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 20));
        authDiagnosticReportApiProvider = DoubleCheck.provider(new ServiceFactory(self, 19));
        authDiagnosticReportRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 18));
        authManagerProvider = DoubleCheck.provider(new ServiceFactory(self, 1));
        profileManagerProvider = DoubleCheck.provider(new ServiceFactory(self, 23));
        profileDataStoresProvider = DoubleCheck.provider(new ServiceFactory(self, 22));
        identityStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 24));
        syncServiceProvider = DoubleCheck.provider(new ServiceFactory(self, 21));
        addonPreferencesProvider = DoubleCheck.provider(new ServiceFactory(self, 26));
        profileSyncRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 25));
        collectionsDataStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 28));
        collectionSyncServiceProvider = DoubleCheck.provider(new ServiceFactory(self, 27));
        layoutPreferenceDataStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 30));
        addonRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 33));
        addonApiProvider = DoubleCheck.provider(new ServiceFactory(self, 32));
        addonRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 31));
        homeCatalogSettingsSyncServiceProvider = DoubleCheck.provider(new ServiceFactory(self, 29));
        watchProgressStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 35));
        traktOkHttpClientProvider = DoubleCheck.provider(new ServiceFactory(self, 41));
        traktRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 40));
        traktApiProvider = DoubleCheck.provider(new ServiceFactory(self, 39));
        traktAuthDataStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 43));
        apiCallRunnerProvider = DoubleCheck.provider(new ServiceFactory(self, 42));
        tmdbRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 47));
        tmdbApiProvider = DoubleCheck.provider(new ServiceFactory(self, 46));
        tmdbServiceProvider = DoubleCheck.provider(new ServiceFactory(self, 45));
        tmdbMetadataServiceProvider = DoubleCheck.provider(new ServiceFactory(self, 48));
        tmdbSettingsStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 49));
        metaRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 44));
        progressDaoProvider = DoubleCheck.provider(new ServiceFactory(self, 50));
        featureFlagsProvider = DoubleCheck.provider(new ServiceFactory(self, 51));
        watchedSeriesStateHolderProvider = DoubleCheck.provider(new ServiceFactory(self, 52));
        traktProgressServiceProvider = DoubleCheck.provider(new ServiceFactory(self, 38));
        traktWatchRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 37));
        ixrivoOkHttpClientProvider = DoubleCheck.provider(new ServiceFactory(self, 57));
        ixrivoApiConfigurationProvider = DoubleCheck.provider(new ServiceFactory(self, 58));
        // Index 56 sits directly before the SingleCheck statement for 55. The descending step from
        // 56 to 55 matches the runs in DoubleCheck groups elsewhere, even though the wrapper kind
        // changes.
        apiClientContextProvider = DoubleCheck.provider(new ServiceFactory(self, 56));
        // Index 55 goes through SingleCheck.provider with its own ServiceFactory, unlike its neighbours.
        // Swapping this call for DoubleCheck.provider would still give the Provider type the field
        // requires, but it would change how this one binding is constructed.
        ixrivoRemoteSourceProvider = SingleCheck.provider(new ServiceFactory(self, 55));
        // The SingleCheck wrapper just above memoizes without any lock. If two threads call get on
        // ixrivoRemoteSourceProvider for the first time at once, each may run ServiceFactory 55
        // and receive a different instance. Only one of the results stays stored for later calls.
        // From here on the wrapping returns to DoubleCheck.
        ixrivoSyncRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 59));
        authRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 60));
        ixrivoSyncManagerProvider = DoubleCheck.provider(new ServiceFactory(self, 54));
        syncPlaybackServiceProvider = DoubleCheck.provider(new ServiceFactory(self, 53));
        sourceRegistryProvider = DoubleCheck.provider(new ServiceFactory(self, 36));
        libraryPullerProvider = DoubleCheck.provider(new ServiceFactory(self, 34));
        supabaseLibrarySyncRemoteDataSourceProvider = DoubleCheck.provider(new ServiceFactory(self, 62));
        libraryPreferencesProvider = DoubleCheck.provider(new ServiceFactory(self, 63));
        libraryMutationSyncProvider = DoubleCheck.provider(new ServiceFactory(self, 61));
        watchedItemsPreferencesProvider = DoubleCheck.provider(new ServiceFactory(self, 65));
        mutationPusherProvider = DoubleCheck.provider(new ServiceFactory(self, 64));
        bellebexSettingsStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 68));
        localStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 69));
        animeSkipStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 70));
        combinedSourcesHolderProvider = DoubleCheck.provider(new ServiceFactory(self, 67));
        cacheDaoProvider = DoubleCheck.provider(new ServiceFactory(self, 71));
        progressStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 66));
        profileRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 72));
        pluginRuntimeProvider = DoubleCheck.provider(new ServiceFactory(self, 74));
        externalRepoParserProvider = DoubleCheck.provider(new ServiceFactory(self, 75));
        externalExtractorRegistryProvider = DoubleCheck.provider(new ServiceFactory(self, 77));
        externalExtensionLoaderProvider = DoubleCheck.provider(new ServiceFactory(self, 76));
        externalExtensionRunnerProvider = DoubleCheck.provider(new ServiceFactory(self, 78));
        pluginManagerProvider = DoubleCheck.provider(new ServiceFactory(self, 73));
        traktHistorySyncProvider = DoubleCheck.provider(new ServiceFactory(self, 81));
        ixrivoSessionRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 83));
        ixrivoStatusSyncProvider = DoubleCheck.provider(new ServiceFactory(self, 82));
        writerRegistryProvider = DoubleCheck.provider(new ServiceFactory(self, 80));
        progressRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 79));
        traktRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 85));
        libraryMembershipRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 87));
        catalogViewModelProvider = DoubleCheck.provider(new ServiceFactory(self, 88));
        providerRegistryProvider = DoubleCheck.provider(new ServiceFactory(self, 86));
        traktLibrarySyncProvider = DoubleCheck.provider(new ServiceFactory(self, 84));
        combineLambdaProvider = DoubleCheck.provider(new ServiceFactory(self, 89));
        startupSyncServiceProvider = DoubleCheck.provider(new ServiceFactory(self, 0));
        appStateStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 92));
        appStateProvider = DoubleCheck.provider(new ServiceFactory(self, 91));
        continueWatchingSyncProvider = DoubleCheck.provider(new ServiceFactory(self, 90));
        appSettingsHolderProvider = DoubleCheck.provider(new ServiceFactory(self, 93));
        ixrivoSettingsSyncProvider = DoubleCheck.provider(new ServiceFactory(self, 94));
        themeDataStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 95));
        experienceModeStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 96));
        debugSettingsStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 98));
        memberAccessRemoteDataSourceProvider = DoubleCheck.provider(new ServiceFactory(self, 99));
        memberAccessDataStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 100));
        memberAccessManagerProvider = DoubleCheck.provider(new ServiceFactory(self, 97));
        providersHolderProvider = DoubleCheck.provider(new ServiceFactory(self, 101));
        authSessionRefresherProvider = DoubleCheck.provider(new ServiceFactory(self, 102));
        onboardingDataStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 103));
        storageProvider = DoubleCheck.provider(new ServiceFactory(self, 105));
        indexEventProvider = DoubleCheck.provider(new ServiceFactory(self, 106));
        avatarRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 104));
        playerSettingsStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 108));
        trailerPlayerPoolProvider = DoubleCheck.provider(new ServiceFactory(self, 107));
        traktScrobbleClientProvider = DoubleCheck.provider(new ServiceFactory(self, 114));
        traktScrobblerProvider = DoubleCheck.provider(new ServiceFactory(self, 113));
        traktAccountSourceProvider = DoubleCheck.provider(new ServiceFactory(self, 112));
        ixrivoScrobblerProvider = DoubleCheck.provider(new ServiceFactory(self, 116));
        ixrivoProviderProvider = DoubleCheck.provider(new ServiceFactory(self, 115));
        trackingProviderRegistryProvider = DoubleCheck.provider(new ServiceFactory(self, 111));
        // Ends the run 114, 113, 112, 116, 115, 111, 110 over seven statements. Inside it the
        // indices fall, jump up to 116, then fall again to 110.
        scrobbleCoordinatorProvider = DoubleCheck.provider(new ServiceFactory(self, 110));
        introDbRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 119));
        introDbApiProvider = DoubleCheck.provider(new ServiceFactory(self, 118));
        aniSkipRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 121));
        aniSkipApiProvider = DoubleCheck.provider(new ServiceFactory(self, 120));
        animeSkipRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 123));
        animeSkipApiProvider = DoubleCheck.provider(new ServiceFactory(self, 122));
        ixrivoClientProvider = DoubleCheck.provider(new ServiceFactory(self, 124));
        // Index 117 is assigned after 118 to 124, which come between 110 and this statement in
        // pairs: 119, 118, then 121, 120, then 123, 122, then 124.
        listRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 117));
        bellebexOkHttpClientProvider = DoubleCheck.provider(new ServiceFactory(self, 129));
        torboxRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 128));
        torboxApiProvider = DoubleCheck.provider(new ServiceFactory(self, 127));
        torboxProviderProvider = DoubleCheck.provider(new ServiceFactory(self, 126));
        premiumizeRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 132));
        premiumizeApiProvider = DoubleCheck.provider(new ServiceFactory(self, 131));
        premiumizeProviderProvider = DoubleCheck.provider(new ServiceFactory(self, 130));
        cloudProgressRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 125));
        realBellebexProviderProvider = DoubleCheck.provider(new ServiceFactory(self, 133));
        allBellebexProviderProvider = DoubleCheck.provider(new ServiceFactory(self, 134));
        // Index 109 is assigned after every index from 110 to 134, the largest run of higher
        // indices that precedes any single index in this constructor. A lookup of 109 by position
        // would land on index 135 instead.
        playbackControllerProvider = DoubleCheck.provider(new ServiceFactory(self, 109));
        profileSettingsRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 135));
        tmdbCollectionRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 136));
        traktPublicListSourceResolverProvider = DoubleCheck.provider(new ServiceFactory(self, 137));
        devicePlayerPreferencesProvider = DoubleCheck.provider(new ServiceFactory(self, 138));
        anilistServiceProvider = DoubleCheck.provider(new ServiceFactory(self, 139));
        animeArabicServiceProvider = DoubleCheck.provider(new ServiceFactory(self, 140));
        animeSettingsStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 141));
        httpProbeClientProvider = DoubleCheck.provider(new ServiceFactory(self, 143));
        animeScraperServiceProvider = DoubleCheck.provider(new ServiceFactory(self, 142));
        megaProxyProvider = DoubleCheck.provider(new ServiceFactory(self, 145));
        animeArabicExtractorProvider = DoubleCheck.provider(new ServiceFactory(self, 144));
        audiobookDatabaseProvider = DoubleCheck.provider(new ServiceFactory(self, 147));
        audiobookScraperProvider = DoubleCheck.provider(new ServiceFactory(self, 146));
        audiobookProgressRepoProvider = DoubleCheck.provider(new ServiceFactory(self, 148));
        torboxCredentialSourceProvider = DoubleCheck.provider(new ServiceFactory(self, 152));
        torboxResolverProvider = DoubleCheck.provider(new ServiceFactory(self, 151));
        realBellebexRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 155));
        realBellebexApiProvider = DoubleCheck.provider(new ServiceFactory(self, 154));
        realBellebexCredentialSourceProvider = DoubleCheck.provider(new ServiceFactory(self, 156));
        realBellebexResolverProvider = DoubleCheck.provider(new ServiceFactory(self, 153));
        premiumizeCredentialSourceProvider = DoubleCheck.provider(new ServiceFactory(self, 158));
        premiumizeResolverProvider = DoubleCheck.provider(new ServiceFactory(self, 157));
        allBellebexResolverProvider = DoubleCheck.provider(new ServiceFactory(self, 159));
        bellebexLinkResolverProvider = DoubleCheck.provider(new ServiceFactory(self, 160));
        bellebexCacheCheckerProvider = DoubleCheck.provider(new ServiceFactory(self, 161));
        bellebexStreamRouterProvider = DoubleCheck.provider(new ServiceFactory(self, 150));
        torrentSettingsProvider = DoubleCheck.provider(new ServiceFactory(self, 162));
        torrServerBinaryProvider = DoubleCheck.provider(new ServiceFactory(self, 164));
        torrServerApiProvider = DoubleCheck.provider(new ServiceFactory(self, 165));
        torrentServiceProvider = DoubleCheck.provider(new ServiceFactory(self, 163));
        // Index 149 is assigned only after all of 150 to 165, which are spread over the sixteen
        // statements above in the order 152, 151, 155, 154, 156, 153, 158, 157, 159, 160, 161,
        // 150, 162, 164, 165, 163.
        torrentStreamResolverProvider = DoubleCheck.provider(new ServiceFactory(self, 149));
        addonCatalogSourceProvider = DoubleCheck.provider(new ServiceFactory(self, 166));
        mdbListRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 169));
        mdbListApiProvider = DoubleCheck.provider(new ServiceFactory(self, 168));
        mdbListRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 167));
        trailerRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 172));
        trailerApiProvider = DoubleCheck.provider(new ServiceFactory(self, 171));
        rankingOrderProvider = DoubleCheck.provider(new ServiceFactory(self, 173));
        cacheHolderProvider = DoubleCheck.provider(new ServiceFactory(self, 170));
        iptvStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 174));
        streamBadgeSettingsDataStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 175));
        trailerPreferencesProvider = DoubleCheck.provider(new ServiceFactory(self, 176));
        chapterInfoProvider = DoubleCheck.provider(new ServiceFactory(self, 177));
        historyRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 178));
        imdbTapframeRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 181));
        imdbTapframeApiProvider = DoubleCheck.provider(new ServiceFactory(self, 180));
        seriesGraphRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 183));
        seriesGraphApiProvider = DoubleCheck.provider(new ServiceFactory(self, 182));
        episodeRatingsRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 179));
        itemRefreshLambdaProvider = DoubleCheck.provider(new ServiceFactory(self, 184));
        traktRelatedRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 185));
        nextToWatchCacheProvider = DoubleCheck.provider(new ServiceFactory(self, 186));
        musicServiceProvider = DoubleCheck.provider(new ServiceFactory(self, 187));
        playerControllerProvider = DoubleCheck.provider(new ServiceFactory(self, 188));
        collectionBackupProvider = DoubleCheck.provider(new ServiceFactory(self, 190));
        streamCheckerProvider = DoubleCheck.provider(new ServiceFactory(self, 189));
        streamBadgeConfigProvider = DoubleCheck.provider(new ServiceFactory(self, 194));
        streamBadgeFormatterProvider = DoubleCheck.provider(new ServiceFactory(self, 193));
        streamCacheAvailabilityProvider = DoubleCheck.provider(new ServiceFactory(self, 192));
        bellebexStreamResolverProvider = DoubleCheck.provider(new ServiceFactory(self, 195));
        // Index 196 is the last DoubleCheck statement before the SingleCheck for 191. Indices 192
        // to 196 are all assigned by this point, and 191 is assigned next.
        subsTorrentRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 196));
        // Index 191 is built the same way as index 55, through SingleCheck.provider over a new
        // ServiceFactory, instead of DoubleCheck.provider.
        streamRepositoryProvider = SingleCheck.provider(new ServiceFactory(self, 191));
        // An ordinary DoubleCheck binding for index 198, placed between the two SingleCheck
        // statements. Repeated gets on it return one cached instance, unlike its neighbours.
        componentHolderProvider = DoubleCheck.provider(new ServiceFactory(self, 198));
        // Index 197 is the third and last binding built through SingleCheck.provider. The only call
        // between it and index 191 is the ordinary DoubleCheck.provider for 198.
        subtitleRepositoryProvider = SingleCheck.provider(new ServiceFactory(self, 197));
        // Starts the run 201, 200, 199, the same falling order of three seen with 169, 168, 167
        // and with 230, 229, 228.
        parentalGuideRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 201));
        parentalGuideApiProvider = DoubleCheck.provider(new ServiceFactory(self, 200));
        advisoryRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 199));
        localProgressStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 202));
        bingeGroupCacheProvider = DoubleCheck.provider(new ServiceFactory(self, 203));
        trackPreferenceStoreProvider = DoubleCheck.provider(new ServiceFactory(self, 204));
        audioDelayRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 205));
        semaphoreLockHandlerProvider = DoubleCheck.provider(new ServiceFactory(self, 206));
        addonStreamProcessorProvider = DoubleCheck.provider(new ServiceFactory(self, 207));
        // Index 209 comes before 208, a single swapped pair in an otherwise rising stretch from
        // 202 to 213.
        playbackIssueReportApiProvider = DoubleCheck.provider(new ServiceFactory(self, 209));
        normalizingAudioRendererProvider = DoubleCheck.provider(new ServiceFactory(self, 208));
        realtimeConverterProvider = DoubleCheck.provider(new ServiceFactory(self, 210));
        profileBackgroundRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 211));
        authServiceProvider = DoubleCheck.provider(new ServiceFactory(self, 212));
        searchHistoryRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 213));
        serverClientProvider = DoubleCheck.provider(new ServiceFactory(self, 214));
        contextHolderProvider = DoubleCheck.provider(new ServiceFactory(self, 215));
        // Starts the run 218, 217, 216. Index 219 follows, so indices 216 to 219 are all assigned
        // by the end of that statement.
        supportersRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 218));
        supportersApiProvider = DoubleCheck.provider(new ServiceFactory(self, 217));
        observeSettingsActionProvider = DoubleCheck.provider(new ServiceFactory(self, 216));
        nameListParserProvider = DoubleCheck.provider(new ServiceFactory(self, 219));
        uniqueContributionsRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 222));
        uniqueContributionsApiProvider = DoubleCheck.provider(new ServiceFactory(self, 221));
        // Index 223 is assigned between 221 and 220, so the four indices 220 to 223 appear as 222,
        // 221, 223, 220.
        uniqueContributionsBaseUrlProvider = DoubleCheck.provider(new ServiceFactory(self, 223));
        uniqueContributionsRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 220));
        membershipOverviewRemoteDataSourceProvider = DoubleCheck.provider(new ServiceFactory(self, 225));
        listStateProvider = DoubleCheck.provider(new ServiceFactory(self, 224));
        appIconManagerProvider = DoubleCheck.provider(new ServiceFactory(self, 226));
        librarySyncCoordinatorProvider = DoubleCheck.provider(new ServiceFactory(self, 227));
        // Begins 230, 229, 228, after which 231 and 232 finish in rising order. These are the last
        // five assignments in the constructor.
        gitHubRetrofitProvider = DoubleCheck.provider(new ServiceFactory(self, 230));
        gitHubReleaseApiProvider = DoubleCheck.provider(new ServiceFactory(self, 229));
        updateRepositoryProvider = DoubleCheck.provider(new ServiceFactory(self, 228));
        cacheSettingsProvider = DoubleCheck.provider(new ServiceFactory(self, 231));
        // The 233rd and final assignment. Once it runs, every final provider field has its one
        // value, and the constructor returns.
        apkDownloaderProvider = DoubleCheck.provider(new ServiceFactory(self, 232));
    }

    /** Hands Hilt the builder of each activity's retained component, under this container. */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Creates a new builder on every call, so no builder is shared between calls. Each builder
        // receives self, the same container this method runs on, rather than a copy.
        return new builders.ActivityRetainedComponentBuilder(self);
    }
}
