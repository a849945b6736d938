package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import app.util3.MiscHelpers;

/**
 * This class holds one Provider per index from 0 to 232, 233 in all, each in a public final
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
    public final ApplicationContextModule context;

    /**
     * Field order is neither numeric nor alphabetical, and the constructor assigns the fields in
     * exactly this order. Each field is final, so the constructor must assign it exactly once. A
     * new field added here needs its own assignment there, or the class will not compile. Each
     * field is named after the provider that ServiceFactory builds for its index.
     */
    public final Provider serverConfigStoreProvider;
    public final Provider serverConfigurationProvider;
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
    public final Provider authManagerProvider;
    public final Provider profileManagerProvider;
    public final Provider profileDataStoresProvider;
    public final Provider identityStoreProvider;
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
    public final Provider apiClientContextProvider;
    /**
     * This is one of three fields, along with streamRepositoryProvider and subtitleRepositoryProvider, built through
     * SingleCheck.provider over a ServiceFactory instead of MiscHelpers.wrapFlowWithIndex.
     */
    public final Provider ixrivoRemoteSourceProvider;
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
    public final Provider streamRepositoryProvider;
    public final Provider componentHolderProvider;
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
    public final Provider apkDownloaderProvider;

    /**
     * Fields are assigned one at a time in the order below. Until this constructor returns, any
     * binding field not yet reached is still null. A binding created early that reads another
     * binding from the container during construction would see null for any field assigned later
     * in this list. The context is stored as given, with no null check.
     */
    public
    ServiceContainer(final ApplicationContextModule context) {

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
        // Index 55 goes through SingleCheck.provider with its own ServiceFactory, unlike its neighbours.
        // Swapping this call for wrapFlowWithIndex would still give the Provider type the field
        // requires, but it would change how this one binding is constructed.
        ixrivoRemoteSourceProvider = SingleCheck.provider(new ServiceFactory(self, 55));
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
        // Index 191 is built the same way as index 55, through SingleCheck.provider over a new
        // ServiceFactory, instead of wrapFlowWithIndex.
        streamRepositoryProvider = SingleCheck.provider(new ServiceFactory(self, 191));
        componentHolderProvider = MiscHelpers.wrapFlowWithIndex(self, 198);
        // Index 197 is the third and last binding built through SingleCheck.provider. The only call
        // between it and index 191 is the ordinary wrapFlowWithIndex for 198.
        subtitleRepositoryProvider = SingleCheck.provider(new ServiceFactory(self, 197));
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
