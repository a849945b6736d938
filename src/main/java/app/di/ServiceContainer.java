package app.di;

import app.context.ComponentContext;
import app.inject.Lazy2;
import app.inject.LazyBinding;
import app.util3.MiscHelpers;

/**
 * This class holds one LazyBinding per index from 0 to 232, 233 in all, each in a public final
 * field named after what ServiceFactory builds for that index. Each index is used exactly once. Because the class is final, this
 * set of bindings cannot be extended by subclassing.
 */
public final
class ServiceContainer extends CompositeHandler {

    /**
     * Field initializers run after the CompositeHandler constructor returns and before the
     * constructor body, so self already refers to this container when the bindings below are
     * created. Every binding therefore receives the container while it is still being built.
     */
    public final ServiceContainer self = this;

    /**
     * This is the only state passed in from outside. It is public and final, so it is fixed for
     * the container's lifetime once the constructor has run.
     */
    public final ComponentContext context;

    /**
     * Field order is neither numeric nor alphabetical, and the constructor assigns the fields in
     * exactly this order. Each field is final, so the constructor must assign it exactly once. A
     * new field added here needs its own assignment there, or the class will not compile. Each
     * field is named after the provider that ServiceFactory builds for its index.
     */
    public final LazyBinding serverConfigStoreProvider;
    public final LazyBinding serverConfigurationProvider;
    public final LazyBinding supabaseClientProvider;
    public final LazyBinding authProvider;
    public final LazyBinding postgrestProvider;
    public final LazyBinding okHttpClientProvider;
    public final LazyBinding basicOkHttpClientProvider;
    public final LazyBinding authSessionNoticeDataStoreProvider;
    public final LazyBinding dataStoreHolderProvider;
    public final LazyBinding moshiProvider;
    public final LazyBinding playlistStoreProvider;
    public final LazyBinding profileStoreProvider;
    public final LazyBinding ixrivoAuthStoreProvider;
    public final LazyBinding continueWatchingChannelProvider;
    public final LazyBinding continueWatchingManagerProvider;
    public final LazyBinding authSessionManagerProvider;
    public final LazyBinding defaultRetrofitProvider;
    public final LazyBinding authDiagnosticReportApiProvider;
    public final LazyBinding authDiagnosticReportRepositoryProvider;
    public final LazyBinding authManagerProvider;
    public final LazyBinding profileManagerProvider;
    public final LazyBinding profileDataStoresProvider;
    public final LazyBinding identityStoreProvider;
    public final LazyBinding syncServiceProvider;
    public final LazyBinding addonPreferencesProvider;
    public final LazyBinding profileSyncRepositoryProvider;
    public final LazyBinding collectionsDataStoreProvider;
    public final LazyBinding collectionSyncServiceProvider;
    public final LazyBinding layoutPreferenceDataStoreProvider;
    public final LazyBinding addonRetrofitProvider;
    public final LazyBinding addonApiProvider;
    public final LazyBinding addonRepositoryProvider;
    public final LazyBinding homeCatalogSettingsSyncServiceProvider;
    public final LazyBinding watchProgressStoreProvider;
    public final LazyBinding traktOkHttpClientProvider;
    public final LazyBinding traktRetrofitProvider;
    public final LazyBinding traktApiProvider;
    public final LazyBinding traktAuthDataStoreProvider;
    public final LazyBinding apiCallRunnerProvider;
    public final LazyBinding tmdbRetrofitProvider;
    public final LazyBinding tmdbApiProvider;
    public final LazyBinding tmdbServiceProvider;
    public final LazyBinding tmdbMetadataServiceProvider;
    public final LazyBinding tmdbSettingsStoreProvider;
    public final LazyBinding metaRepositoryProvider;
    public final LazyBinding progressDaoProvider;
    public final LazyBinding featureFlagsProvider;
    public final LazyBinding watchedSeriesStateHolderProvider;
    public final LazyBinding traktProgressServiceProvider;
    public final LazyBinding traktWatchRepositoryProvider;
    public final LazyBinding ixrivoOkHttpClientProvider;
    public final LazyBinding ixrivoApiConfigurationProvider;
    public final LazyBinding apiClientContextProvider;
    /**
     * This is one of three fields, along with streamRepositoryProvider and subtitleRepositoryProvider, built through
     * Lazy2.memoize over an ApplyEvent instead of MiscHelpers.wrapFlowWithIndex.
     */
    public final LazyBinding ixrivoRemoteSourceProvider;
    public final LazyBinding ixrivoSyncRepositoryProvider;
    public final LazyBinding authRepositoryProvider;
    public final LazyBinding ixrivoSyncManagerProvider;
    public final LazyBinding syncPlaybackServiceProvider;
    public final LazyBinding sourceRegistryProvider;
    public final LazyBinding libraryPullerProvider;
    public final LazyBinding supabaseLibrarySyncRemoteDataSourceProvider;
    public final LazyBinding libraryPreferencesProvider;
    public final LazyBinding libraryMutationSyncProvider;
    public final LazyBinding watchedItemsPreferencesProvider;
    public final LazyBinding mutationPusherProvider;
    public final LazyBinding bellebexSettingsStoreProvider;
    public final LazyBinding localStoreProvider;
    public final LazyBinding animeSkipStoreProvider;
    public final LazyBinding combinedSourcesHolderProvider;
    public final LazyBinding cacheDaoProvider;
    public final LazyBinding progressStoreProvider;
    public final LazyBinding profileRepositoryProvider;
    public final LazyBinding pluginRuntimeProvider;
    public final LazyBinding externalRepoParserProvider;
    public final LazyBinding externalExtractorRegistryProvider;
    public final LazyBinding externalExtensionLoaderProvider;
    public final LazyBinding externalExtensionRunnerProvider;
    public final LazyBinding pluginManagerProvider;
    public final LazyBinding traktHistorySyncProvider;
    public final LazyBinding ixrivoSessionRepositoryProvider;
    public final LazyBinding ixrivoStatusSyncProvider;
    public final LazyBinding writerRegistryProvider;
    public final LazyBinding progressRepositoryProvider;
    public final LazyBinding traktRepositoryProvider;
    public final LazyBinding libraryMembershipRepositoryProvider;
    public final LazyBinding catalogViewModelProvider;
    public final LazyBinding providerRegistryProvider;
    public final LazyBinding traktLibrarySyncProvider;
    public final LazyBinding combineLambdaProvider;
    public final LazyBinding startupSyncServiceProvider;
    public final LazyBinding appStateStoreProvider;
    public final LazyBinding appStateProvider;
    public final LazyBinding continueWatchingSyncProvider;
    public final LazyBinding appSettingsHolderProvider;
    public final LazyBinding ixrivoSettingsSyncProvider;
    public final LazyBinding themeDataStoreProvider;
    public final LazyBinding experienceModeStoreProvider;
    public final LazyBinding debugSettingsStoreProvider;
    public final LazyBinding memberAccessRemoteDataSourceProvider;
    public final LazyBinding memberAccessDataStoreProvider;
    public final LazyBinding memberAccessManagerProvider;
    public final LazyBinding providersHolderProvider;
    public final LazyBinding authSessionRefresherProvider;
    public final LazyBinding onboardingDataStoreProvider;
    public final LazyBinding storageProvider;
    public final LazyBinding indexEventProvider;
    public final LazyBinding avatarRepositoryProvider;
    public final LazyBinding playerSettingsStoreProvider;
    public final LazyBinding trailerPlayerPoolProvider;
    public final LazyBinding traktScrobbleClientProvider;
    public final LazyBinding traktScrobblerProvider;
    public final LazyBinding traktAccountSourceProvider;
    public final LazyBinding ixrivoScrobblerProvider;
    public final LazyBinding ixrivoProviderProvider;
    public final LazyBinding trackingProviderRegistryProvider;
    public final LazyBinding scrobbleCoordinatorProvider;
    public final LazyBinding introDbRetrofitProvider;
    public final LazyBinding introDbApiProvider;
    public final LazyBinding aniSkipRetrofitProvider;
    public final LazyBinding aniSkipApiProvider;
    public final LazyBinding animeSkipRetrofitProvider;
    public final LazyBinding animeSkipApiProvider;
    public final LazyBinding ixrivoClientProvider;
    public final LazyBinding listRepositoryProvider;
    public final LazyBinding bellebexOkHttpClientProvider;
    public final LazyBinding torboxRetrofitProvider;
    public final LazyBinding torboxApiProvider;
    public final LazyBinding torboxProviderProvider;
    public final LazyBinding premiumizeRetrofitProvider;
    public final LazyBinding premiumizeApiProvider;
    public final LazyBinding premiumizeProviderProvider;
    public final LazyBinding cloudProgressRepositoryProvider;
    public final LazyBinding realBellebexProviderProvider;
    public final LazyBinding allBellebexProviderProvider;
    public final LazyBinding playbackControllerProvider;
    public final LazyBinding profileSettingsRepositoryProvider;
    public final LazyBinding tmdbCollectionRepositoryProvider;
    public final LazyBinding traktPublicListSourceResolverProvider;
    public final LazyBinding devicePlayerPreferencesProvider;
    public final LazyBinding anilistServiceProvider;
    public final LazyBinding animeArabicServiceProvider;
    public final LazyBinding animeSettingsStoreProvider;
    public final LazyBinding httpProbeClientProvider;
    public final LazyBinding animeScraperServiceProvider;
    public final LazyBinding megaProxyProvider;
    public final LazyBinding animeArabicExtractorProvider;
    public final LazyBinding audiobookDatabaseProvider;
    public final LazyBinding audiobookScraperProvider;
    public final LazyBinding audiobookProgressRepoProvider;
    public final LazyBinding torboxCredentialSourceProvider;
    public final LazyBinding torboxResolverProvider;
    public final LazyBinding realBellebexRetrofitProvider;
    public final LazyBinding realBellebexApiProvider;
    public final LazyBinding realBellebexCredentialSourceProvider;
    public final LazyBinding realBellebexResolverProvider;
    public final LazyBinding premiumizeCredentialSourceProvider;
    public final LazyBinding premiumizeResolverProvider;
    public final LazyBinding allBellebexResolverProvider;
    public final LazyBinding bellebexLinkResolverProvider;
    public final LazyBinding bellebexCacheCheckerProvider;
    public final LazyBinding bellebexStreamRouterProvider;
    public final LazyBinding torrentSettingsProvider;
    public final LazyBinding torrServerBinaryProvider;
    public final LazyBinding torrServerApiProvider;
    public final LazyBinding torrentServiceProvider;
    public final LazyBinding torrentStreamResolverProvider;
    public final LazyBinding addonCatalogSourceProvider;
    public final LazyBinding mdbListRetrofitProvider;
    public final LazyBinding mdbListApiProvider;
    public final LazyBinding mdbListRepositoryProvider;
    public final LazyBinding trailerRetrofitProvider;
    public final LazyBinding trailerApiProvider;
    public final LazyBinding rankingOrderProvider;
    public final LazyBinding cacheHolderProvider;
    public final LazyBinding iptvStoreProvider;
    public final LazyBinding streamBadgeSettingsDataStoreProvider;
    public final LazyBinding trailerPreferencesProvider;
    public final LazyBinding chapterInfoProvider;
    public final LazyBinding historyRepositoryProvider;
    public final LazyBinding imdbTapframeRetrofitProvider;
    public final LazyBinding imdbTapframeApiProvider;
    public final LazyBinding seriesGraphRetrofitProvider;
    public final LazyBinding seriesGraphApiProvider;
    public final LazyBinding episodeRatingsRepositoryProvider;
    public final LazyBinding itemRefreshLambdaProvider;
    public final LazyBinding traktRelatedRepositoryProvider;
    public final LazyBinding nextToWatchCacheProvider;
    public final LazyBinding musicServiceProvider;
    public final LazyBinding playerControllerProvider;
    public final LazyBinding collectionBackupProvider;
    public final LazyBinding streamCheckerProvider;
    public final LazyBinding streamBadgeConfigProvider;
    public final LazyBinding streamBadgeFormatterProvider;
    public final LazyBinding streamCacheAvailabilityProvider;
    public final LazyBinding bellebexStreamResolverProvider;
    public final LazyBinding subsTorrentRepositoryProvider;
    public final LazyBinding streamRepositoryProvider;
    public final LazyBinding componentHolderProvider;
    public final LazyBinding subtitleRepositoryProvider;
    public final LazyBinding parentalGuideRetrofitProvider;
    public final LazyBinding parentalGuideApiProvider;
    public final LazyBinding advisoryRepositoryProvider;
    public final LazyBinding localProgressStoreProvider;
    public final LazyBinding bingeGroupCacheProvider;
    public final LazyBinding trackPreferenceStoreProvider;
    public final LazyBinding audioDelayRepositoryProvider;
    public final LazyBinding semaphoreLockHandlerProvider;
    public final LazyBinding addonStreamProcessorProvider;
    public final LazyBinding playbackIssueReportApiProvider;
    public final LazyBinding normalizingAudioRendererProvider;
    public final LazyBinding realtimeConverterProvider;
    public final LazyBinding profileBackgroundRepositoryProvider;
    public final LazyBinding authServiceProvider;
    public final LazyBinding searchHistoryRepositoryProvider;
    public final LazyBinding serverClientProvider;
    public final LazyBinding contextHolderProvider;
    public final LazyBinding supportersRetrofitProvider;
    public final LazyBinding supportersApiProvider;
    public final LazyBinding observeSettingsActionProvider;
    public final LazyBinding nameListParserProvider;
    public final LazyBinding uniqueContributionsRetrofitProvider;
    public final LazyBinding uniqueContributionsApiProvider;
    public final LazyBinding uniqueContributionsBaseUrlProvider;
    public final LazyBinding uniqueContributionsRepositoryProvider;
    public final LazyBinding membershipOverviewRemoteDataSourceProvider;
    public final LazyBinding listStateProvider;
    public final LazyBinding appIconManagerProvider;
    public final LazyBinding librarySyncCoordinatorProvider;
    public final LazyBinding gitHubRetrofitProvider;
    public final LazyBinding gitHubReleaseApiProvider;
    public final LazyBinding updateRepositoryProvider;
    public final LazyBinding cacheSettingsProvider;
    public final LazyBinding apkDownloaderProvider;

    /**
     * Fields are assigned one at a time in the order below. Until this constructor returns, any
     * binding field not yet reached is still null. A binding created early that reads another
     * binding from the container during construction would see null for any field assigned later
     * in this list. The context is stored as given, with no null check.
     */
    public
    ServiceContainer(final ComponentContext context) {

        // This is assigned before any binding is created. Any binding that reads the context from
        // the container during construction therefore sees this value and not null. Moving this
        // line below the binding assignments would break that.
        this.context = context;

        // Each binding is created for its own index; a few are wrapped lazily instead.
        serverConfigStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 5);
        serverConfigurationProvider = MiscHelpers.wrapFlowWithIndex(self, 4);
        supabaseClientProvider = MiscHelpers.wrapFlowWithIndex(self, 3);
        authProvider = MiscHelpers.wrapFlowWithIndex(self, 2);
        postgrestProvider = MiscHelpers.wrapFlowWithIndex(self, 6);
        okHttpClientProvider = MiscHelpers.wrapFlowWithIndex(self, 7);
        basicOkHttpClientProvider = MiscHelpers.wrapFlowWithIndex(self, 8);
        authSessionNoticeDataStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 9);
        dataStoreHolderProvider = MiscHelpers.wrapFlowWithIndex(self, 11);
        moshiProvider = MiscHelpers.wrapFlowWithIndex(self, 13);
        playlistStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 12);
        profileStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 14);
        ixrivoAuthStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 15);
        continueWatchingChannelProvider = MiscHelpers.wrapFlowWithIndex(self, 17);
        continueWatchingManagerProvider = MiscHelpers.wrapFlowWithIndex(self, 16);
        authSessionManagerProvider = MiscHelpers.wrapFlowWithIndex(self, 10);
        defaultRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 20);
        authDiagnosticReportApiProvider = MiscHelpers.wrapFlowWithIndex(self, 19);
        authDiagnosticReportRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 18);
        authManagerProvider = MiscHelpers.wrapFlowWithIndex(self, 1);
        profileManagerProvider = MiscHelpers.wrapFlowWithIndex(self, 23);
        profileDataStoresProvider = MiscHelpers.wrapFlowWithIndex(self, 22);
        identityStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 24);
        syncServiceProvider = MiscHelpers.wrapFlowWithIndex(self, 21);
        addonPreferencesProvider = MiscHelpers.wrapFlowWithIndex(self, 26);
        profileSyncRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 25);
        collectionsDataStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 28);
        collectionSyncServiceProvider = MiscHelpers.wrapFlowWithIndex(self, 27);
        layoutPreferenceDataStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 30);
        addonRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 33);
        addonApiProvider = MiscHelpers.wrapFlowWithIndex(self, 32);
        addonRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 31);
        homeCatalogSettingsSyncServiceProvider = MiscHelpers.wrapFlowWithIndex(self, 29);
        watchProgressStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 35);
        traktOkHttpClientProvider = MiscHelpers.wrapFlowWithIndex(self, 41);
        traktRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 40);
        traktApiProvider = MiscHelpers.wrapFlowWithIndex(self, 39);
        traktAuthDataStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 43);
        apiCallRunnerProvider = MiscHelpers.wrapFlowWithIndex(self, 42);
        tmdbRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 47);
        tmdbApiProvider = MiscHelpers.wrapFlowWithIndex(self, 46);
        tmdbServiceProvider = MiscHelpers.wrapFlowWithIndex(self, 45);
        tmdbMetadataServiceProvider = MiscHelpers.wrapFlowWithIndex(self, 48);
        tmdbSettingsStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 49);
        metaRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 44);
        progressDaoProvider = MiscHelpers.wrapFlowWithIndex(self, 50);
        featureFlagsProvider = MiscHelpers.wrapFlowWithIndex(self, 51);
        watchedSeriesStateHolderProvider = MiscHelpers.wrapFlowWithIndex(self, 52);
        traktProgressServiceProvider = MiscHelpers.wrapFlowWithIndex(self, 38);
        traktWatchRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 37);
        ixrivoOkHttpClientProvider = MiscHelpers.wrapFlowWithIndex(self, 57);
        ixrivoApiConfigurationProvider = MiscHelpers.wrapFlowWithIndex(self, 58);
        apiClientContextProvider = MiscHelpers.wrapFlowWithIndex(self, 56);
        // Index 55 goes through Lazy2.memoize with a fresh ApplyEvent, unlike its neighbours.
        // Swapping this call for wrapFlowWithIndex would still give the LazyBinding type the field
        // requires, but it would change how this one binding is constructed.
        ixrivoRemoteSourceProvider = Lazy2.memoize(new ApplyEvent(self, 55));
        ixrivoSyncRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 59);
        authRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 60);
        ixrivoSyncManagerProvider = MiscHelpers.wrapFlowWithIndex(self, 54);
        syncPlaybackServiceProvider = MiscHelpers.wrapFlowWithIndex(self, 53);
        sourceRegistryProvider = MiscHelpers.wrapFlowWithIndex(self, 36);
        libraryPullerProvider = MiscHelpers.wrapFlowWithIndex(self, 34);
        supabaseLibrarySyncRemoteDataSourceProvider = MiscHelpers.wrapFlowWithIndex(self, 62);
        libraryPreferencesProvider = MiscHelpers.wrapFlowWithIndex(self, 63);
        libraryMutationSyncProvider = MiscHelpers.wrapFlowWithIndex(self, 61);
        watchedItemsPreferencesProvider = MiscHelpers.wrapFlowWithIndex(self, 65);
        mutationPusherProvider = MiscHelpers.wrapFlowWithIndex(self, 64);
        bellebexSettingsStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 68);
        localStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 69);
        animeSkipStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 70);
        combinedSourcesHolderProvider = MiscHelpers.wrapFlowWithIndex(self, 67);
        cacheDaoProvider = MiscHelpers.wrapFlowWithIndex(self, 71);
        progressStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 66);
        profileRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 72);
        pluginRuntimeProvider = MiscHelpers.wrapFlowWithIndex(self, 74);
        externalRepoParserProvider = MiscHelpers.wrapFlowWithIndex(self, 75);
        externalExtractorRegistryProvider = MiscHelpers.wrapFlowWithIndex(self, 77);
        externalExtensionLoaderProvider = MiscHelpers.wrapFlowWithIndex(self, 76);
        externalExtensionRunnerProvider = MiscHelpers.wrapFlowWithIndex(self, 78);
        pluginManagerProvider = MiscHelpers.wrapFlowWithIndex(self, 73);
        traktHistorySyncProvider = MiscHelpers.wrapFlowWithIndex(self, 81);
        ixrivoSessionRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 83);
        ixrivoStatusSyncProvider = MiscHelpers.wrapFlowWithIndex(self, 82);
        writerRegistryProvider = MiscHelpers.wrapFlowWithIndex(self, 80);
        progressRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 79);
        traktRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 85);
        libraryMembershipRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 87);
        catalogViewModelProvider = MiscHelpers.wrapFlowWithIndex(self, 88);
        providerRegistryProvider = MiscHelpers.wrapFlowWithIndex(self, 86);
        traktLibrarySyncProvider = MiscHelpers.wrapFlowWithIndex(self, 84);
        combineLambdaProvider = MiscHelpers.wrapFlowWithIndex(self, 89);
        // Index 0 is assigned here, in declaration order, not first. Calls follow the field list
        // rather than the index. If either factory call has effects that depend on call order,
        // reordering these lines changes which bindings exist when each one is created.
        startupSyncServiceProvider = MiscHelpers.wrapFlowWithIndex(self, 0);
        appStateStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 92);
        appStateProvider = MiscHelpers.wrapFlowWithIndex(self, 91);
        continueWatchingSyncProvider = MiscHelpers.wrapFlowWithIndex(self, 90);
        appSettingsHolderProvider = MiscHelpers.wrapFlowWithIndex(self, 93);
        ixrivoSettingsSyncProvider = MiscHelpers.wrapFlowWithIndex(self, 94);
        themeDataStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 95);
        experienceModeStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 96);
        debugSettingsStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 98);
        memberAccessRemoteDataSourceProvider = MiscHelpers.wrapFlowWithIndex(self, 99);
        memberAccessDataStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 100);
        memberAccessManagerProvider = MiscHelpers.wrapFlowWithIndex(self, 97);
        providersHolderProvider = MiscHelpers.wrapFlowWithIndex(self, 101);
        authSessionRefresherProvider = MiscHelpers.wrapFlowWithIndex(self, 102);
        onboardingDataStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 103);
        storageProvider = MiscHelpers.wrapFlowWithIndex(self, 105);
        indexEventProvider = MiscHelpers.wrapFlowWithIndex(self, 106);
        avatarRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 104);
        playerSettingsStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 108);
        trailerPlayerPoolProvider = MiscHelpers.wrapFlowWithIndex(self, 107);
        traktScrobbleClientProvider = MiscHelpers.wrapFlowWithIndex(self, 114);
        traktScrobblerProvider = MiscHelpers.wrapFlowWithIndex(self, 113);
        traktAccountSourceProvider = MiscHelpers.wrapFlowWithIndex(self, 112);
        ixrivoScrobblerProvider = MiscHelpers.wrapFlowWithIndex(self, 116);
        ixrivoProviderProvider = MiscHelpers.wrapFlowWithIndex(self, 115);
        trackingProviderRegistryProvider = MiscHelpers.wrapFlowWithIndex(self, 111);
        scrobbleCoordinatorProvider = MiscHelpers.wrapFlowWithIndex(self, 110);
        introDbRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 119);
        introDbApiProvider = MiscHelpers.wrapFlowWithIndex(self, 118);
        aniSkipRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 121);
        aniSkipApiProvider = MiscHelpers.wrapFlowWithIndex(self, 120);
        animeSkipRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 123);
        animeSkipApiProvider = MiscHelpers.wrapFlowWithIndex(self, 122);
        ixrivoClientProvider = MiscHelpers.wrapFlowWithIndex(self, 124);
        listRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 117);
        bellebexOkHttpClientProvider = MiscHelpers.wrapFlowWithIndex(self, 129);
        torboxRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 128);
        torboxApiProvider = MiscHelpers.wrapFlowWithIndex(self, 127);
        torboxProviderProvider = MiscHelpers.wrapFlowWithIndex(self, 126);
        premiumizeRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 132);
        premiumizeApiProvider = MiscHelpers.wrapFlowWithIndex(self, 131);
        premiumizeProviderProvider = MiscHelpers.wrapFlowWithIndex(self, 130);
        cloudProgressRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 125);
        realBellebexProviderProvider = MiscHelpers.wrapFlowWithIndex(self, 133);
        allBellebexProviderProvider = MiscHelpers.wrapFlowWithIndex(self, 134);
        playbackControllerProvider = MiscHelpers.wrapFlowWithIndex(self, 109);
        profileSettingsRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 135);
        tmdbCollectionRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 136);
        traktPublicListSourceResolverProvider = MiscHelpers.wrapFlowWithIndex(self, 137);
        devicePlayerPreferencesProvider = MiscHelpers.wrapFlowWithIndex(self, 138);
        anilistServiceProvider = MiscHelpers.wrapFlowWithIndex(self, 139);
        animeArabicServiceProvider = MiscHelpers.wrapFlowWithIndex(self, 140);
        animeSettingsStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 141);
        httpProbeClientProvider = MiscHelpers.wrapFlowWithIndex(self, 143);
        animeScraperServiceProvider = MiscHelpers.wrapFlowWithIndex(self, 142);
        megaProxyProvider = MiscHelpers.wrapFlowWithIndex(self, 145);
        animeArabicExtractorProvider = MiscHelpers.wrapFlowWithIndex(self, 144);
        audiobookDatabaseProvider = MiscHelpers.wrapFlowWithIndex(self, 147);
        audiobookScraperProvider = MiscHelpers.wrapFlowWithIndex(self, 146);
        audiobookProgressRepoProvider = MiscHelpers.wrapFlowWithIndex(self, 148);
        torboxCredentialSourceProvider = MiscHelpers.wrapFlowWithIndex(self, 152);
        torboxResolverProvider = MiscHelpers.wrapFlowWithIndex(self, 151);
        realBellebexRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 155);
        realBellebexApiProvider = MiscHelpers.wrapFlowWithIndex(self, 154);
        realBellebexCredentialSourceProvider = MiscHelpers.wrapFlowWithIndex(self, 156);
        realBellebexResolverProvider = MiscHelpers.wrapFlowWithIndex(self, 153);
        premiumizeCredentialSourceProvider = MiscHelpers.wrapFlowWithIndex(self, 158);
        premiumizeResolverProvider = MiscHelpers.wrapFlowWithIndex(self, 157);
        allBellebexResolverProvider = MiscHelpers.wrapFlowWithIndex(self, 159);
        bellebexLinkResolverProvider = MiscHelpers.wrapFlowWithIndex(self, 160);
        bellebexCacheCheckerProvider = MiscHelpers.wrapFlowWithIndex(self, 161);
        bellebexStreamRouterProvider = MiscHelpers.wrapFlowWithIndex(self, 150);
        torrentSettingsProvider = MiscHelpers.wrapFlowWithIndex(self, 162);
        torrServerBinaryProvider = MiscHelpers.wrapFlowWithIndex(self, 164);
        torrServerApiProvider = MiscHelpers.wrapFlowWithIndex(self, 165);
        torrentServiceProvider = MiscHelpers.wrapFlowWithIndex(self, 163);
        torrentStreamResolverProvider = MiscHelpers.wrapFlowWithIndex(self, 149);
        addonCatalogSourceProvider = MiscHelpers.wrapFlowWithIndex(self, 166);
        mdbListRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 169);
        mdbListApiProvider = MiscHelpers.wrapFlowWithIndex(self, 168);
        mdbListRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 167);
        trailerRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 172);
        trailerApiProvider = MiscHelpers.wrapFlowWithIndex(self, 171);
        rankingOrderProvider = MiscHelpers.wrapFlowWithIndex(self, 173);
        cacheHolderProvider = MiscHelpers.wrapFlowWithIndex(self, 170);
        iptvStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 174);
        streamBadgeSettingsDataStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 175);
        trailerPreferencesProvider = MiscHelpers.wrapFlowWithIndex(self, 176);
        chapterInfoProvider = MiscHelpers.wrapFlowWithIndex(self, 177);
        historyRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 178);
        imdbTapframeRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 181);
        imdbTapframeApiProvider = MiscHelpers.wrapFlowWithIndex(self, 180);
        seriesGraphRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 183);
        seriesGraphApiProvider = MiscHelpers.wrapFlowWithIndex(self, 182);
        episodeRatingsRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 179);
        itemRefreshLambdaProvider = MiscHelpers.wrapFlowWithIndex(self, 184);
        traktRelatedRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 185);
        nextToWatchCacheProvider = MiscHelpers.wrapFlowWithIndex(self, 186);
        musicServiceProvider = MiscHelpers.wrapFlowWithIndex(self, 187);
        playerControllerProvider = MiscHelpers.wrapFlowWithIndex(self, 188);
        collectionBackupProvider = MiscHelpers.wrapFlowWithIndex(self, 190);
        streamCheckerProvider = MiscHelpers.wrapFlowWithIndex(self, 189);
        streamBadgeConfigProvider = MiscHelpers.wrapFlowWithIndex(self, 194);
        streamBadgeFormatterProvider = MiscHelpers.wrapFlowWithIndex(self, 193);
        streamCacheAvailabilityProvider = MiscHelpers.wrapFlowWithIndex(self, 192);
        bellebexStreamResolverProvider = MiscHelpers.wrapFlowWithIndex(self, 195);
        subsTorrentRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 196);
        // Index 191 is built the same way as index 55, through Lazy2.memoize over a new
        // ApplyEvent, instead of wrapFlowWithIndex.
        streamRepositoryProvider = Lazy2.memoize(new ApplyEvent(self, 191));
        componentHolderProvider = MiscHelpers.wrapFlowWithIndex(self, 198);
        // Index 197 is the third and last binding built through Lazy2.memoize. The only call
        // between it and index 191 is the ordinary wrapFlowWithIndex for 198.
        subtitleRepositoryProvider = Lazy2.memoize(new ApplyEvent(self, 197));
        parentalGuideRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 201);
        parentalGuideApiProvider = MiscHelpers.wrapFlowWithIndex(self, 200);
        advisoryRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 199);
        localProgressStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 202);
        bingeGroupCacheProvider = MiscHelpers.wrapFlowWithIndex(self, 203);
        trackPreferenceStoreProvider = MiscHelpers.wrapFlowWithIndex(self, 204);
        audioDelayRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 205);
        semaphoreLockHandlerProvider = MiscHelpers.wrapFlowWithIndex(self, 206);
        addonStreamProcessorProvider = MiscHelpers.wrapFlowWithIndex(self, 207);
        playbackIssueReportApiProvider = MiscHelpers.wrapFlowWithIndex(self, 209);
        normalizingAudioRendererProvider = MiscHelpers.wrapFlowWithIndex(self, 208);
        realtimeConverterProvider = MiscHelpers.wrapFlowWithIndex(self, 210);
        profileBackgroundRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 211);
        authServiceProvider = MiscHelpers.wrapFlowWithIndex(self, 212);
        searchHistoryRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 213);
        serverClientProvider = MiscHelpers.wrapFlowWithIndex(self, 214);
        contextHolderProvider = MiscHelpers.wrapFlowWithIndex(self, 215);
        supportersRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 218);
        supportersApiProvider = MiscHelpers.wrapFlowWithIndex(self, 217);
        observeSettingsActionProvider = MiscHelpers.wrapFlowWithIndex(self, 216);
        nameListParserProvider = MiscHelpers.wrapFlowWithIndex(self, 219);
        uniqueContributionsRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 222);
        uniqueContributionsApiProvider = MiscHelpers.wrapFlowWithIndex(self, 221);
        uniqueContributionsBaseUrlProvider = MiscHelpers.wrapFlowWithIndex(self, 223);
        uniqueContributionsRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 220);
        membershipOverviewRemoteDataSourceProvider = MiscHelpers.wrapFlowWithIndex(self, 225);
        listStateProvider = MiscHelpers.wrapFlowWithIndex(self, 224);
        appIconManagerProvider = MiscHelpers.wrapFlowWithIndex(self, 226);
        librarySyncCoordinatorProvider = MiscHelpers.wrapFlowWithIndex(self, 227);
        gitHubRetrofitProvider = MiscHelpers.wrapFlowWithIndex(self, 230);
        gitHubReleaseApiProvider = MiscHelpers.wrapFlowWithIndex(self, 229);
        updateRepositoryProvider = MiscHelpers.wrapFlowWithIndex(self, 228);
        cacheSettingsProvider = MiscHelpers.wrapFlowWithIndex(self, 231);
        // This is the last assignment. Only after this line have all 233 binding fields been
        // assigned.
        apkDownloaderProvider = MiscHelpers.wrapFlowWithIndex(self, 232);
    }
}
