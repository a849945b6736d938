/*
 * Holds one view model scope: the ServiceContainer with app-wide providers, this scope's
 * SavedStateHandle, and one ProviderFactory for each index from 0 to 46, each created with this
 * scope so it can reach the handle and createServices(). Hilt's view model factory calls
 * getHiltViewModelMap(), which pairs the factories, in index order, with the class names in
 * ActivityComponent.VIEW_MODELS and wraps the result so lookups by Class work. No factory builds
 * anything until Hilt calls its get(). createServices() makes a new LibraryDetailViewModel each
 * time the factories call it; nothing here caches it.
 */
package app.di;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.teltavan.tv.data.local.WatchedSeriesStateHolder;

import app.ActivityComponent;
import app.library3.LibraryDetailViewModel;
import app.library2.LibraryEntryOps;
import app.library2.SearchFlows;
import app.library2.WatchProgressOps;

import tmdb.TmdbService;

/**
 * Implementing ViewModelFactoriesEntryPoint is what lets Hilt's factory ask this object for the
 * two view model maps below.
 */
public final class ServiceScope implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * App-wide providers shared by every factory and by createServices().
     */
    public final ServiceContainer container;
    /**
     * Holds a SavedStateHandle; cases 3, 8, 10, 12, 18, 24, 26, 27, 31, 39 and 42 pass it to the
     * object they build, so every such object built from one scope gets this same handle.
     */
    public final SavedStateHandle viewModelStore;
    /**
     * Each field holds the factory for one index; the class that gets built is set by that index
     * in ProviderFactory.get(), not by the field name.
     */
    public final ProviderFactory auth_AuthViewModelProvider;
    public final ProviderFactory addon_AddonCatalogViewModelProvider;
    public final ProviderFactory settings_SettingsViewModel2Provider;
    public final ProviderFactory anime_AnimeStreamViewModelProvider;
    public final ProviderFactory anime_AnimeBrowseViewModelProvider;
    public final ProviderFactory anime_AnimeSearchViewModelProvider;
    public final ProviderFactory settings_ContentDiscoveryViewModelProvider;
    public final ProviderFactory settings_ApiKeyViewModelProvider;
    public final ProviderFactory anime_AnimeDetailViewModelProvider;
    public final ProviderFactory audiobook_AudiobookViewModelProvider;
    public final ProviderFactory person_PersonDetailViewModelProvider;
    public final ProviderFactory catalogs_CatalogOrderViewModelProvider;
    public final ProviderFactory catalogs_CollectionViewModelProvider;
    public final ProviderFactory catalogs_CollectionsImportViewModelProvider;
    public final ProviderFactory settings_LocalLibraryViewModelProvider;
    public final ProviderFactory settings_TierViewModelProvider;
    public final ProviderFactory experience_ExperienceLayoutViewModelProvider;
    public final ProviderFactory settings_ExperienceSettingsViewModelProvider;
    public final ProviderFactory catalog_CatalogViewModelProvider;
    public final ProviderFactory home_HomeViewModel2Provider;
    public final ProviderFactory catalog_CatalogItemListProvider;
    public final ProviderFactory settings_SettingsViewModel3Provider;
    public final ProviderFactory library_LibraryViewModelProvider;
    public final ProviderFactory mdbListViewModelProvider;
    public final ProviderFactory mangaDetailsViewModelProvider;
    public final ProviderFactory mangaHomeViewModelProvider;
    public final ProviderFactory readerViewModelProvider;
    public final ProviderFactory detailViewModelProvider;
    public final ProviderFactory music_MusicViewModelProvider;
    public final ProviderFactory collection_CollectionSyncControllerProvider;
    public final ProviderFactory settings_PlayerSettingsViewModelProvider;
    public final ProviderFactory playerViewModelProvider;
    public final ProviderFactory pluginSources_PluginSourceRepositoryProvider;
    public final ProviderFactory poster_PosterOptionsViewModelProvider;
    public final ProviderFactory collection_CollectionSourceViewModelProvider;
    public final ProviderFactory settings_ProfileSyncViewModelProvider;
    public final ProviderFactory discover_DiscoverViewModelProvider;
    public final ProviderFactory callbacks_ServerConnectionViewModelProvider;
    public final ProviderFactory settings_IxrivoSettingsViewModelProvider;
    public final ProviderFactory detail_DetailViewModelProvider;
    public final ProviderFactory explore_ExploreViewModelProvider;
    public final ProviderFactory library_LibraryDetailViewModelProvider;
    public final ProviderFactory library_LibrarySettingsViewModelProvider;
    public final ProviderFactory home_HomeViewModelProvider;
    public final ProviderFactory playback_cloud_SyncViewModelProvider;
    public final ProviderFactory settings_TraktViewModelProvider;
    public final ProviderFactory update_UpdateViewModelProvider;

    /**
     * viewModelStore is assigned before any factory is made; the factories receive this while
     * construction is still running but only read its fields later, inside get().
     */
    public ServiceScope(
            ServiceContainer container,
            ComponentHolder componentHolder,
            SavedStateHandle viewModelStore) {

        this.container = container;
        this.viewModelStore = viewModelStore;

        // Each index must match the case with the same number in ProviderFactory.get() and the
        // name at that position in ActivityComponent.VIEW_MODELS, because getHiltViewModelMap
        // pairs them by position.
        this.auth_AuthViewModelProvider = new ProviderFactory(container, this, 0);
        this.addon_AddonCatalogViewModelProvider = new ProviderFactory(container, this, 1);
        this.settings_SettingsViewModel2Provider = new ProviderFactory(container, this, 2);
        this.anime_AnimeStreamViewModelProvider = new ProviderFactory(container, this, 3);
        // Index 4 builds AnimeHomeViewModel, the anime browse page.
        this.anime_AnimeBrowseViewModelProvider = new ProviderFactory(container, this, 4);
        this.anime_AnimeSearchViewModelProvider = new ProviderFactory(container, this, 5);
        this.settings_ContentDiscoveryViewModelProvider = new ProviderFactory(container, this, 6);
        this.settings_ApiKeyViewModelProvider = new ProviderFactory(container, this, 7);
        this.anime_AnimeDetailViewModelProvider = new ProviderFactory(container, this, 8);
        this.audiobook_AudiobookViewModelProvider = new ProviderFactory(container, this, 9);
        this.person_PersonDetailViewModelProvider = new ProviderFactory(container, this, 10);
        this.catalogs_CatalogOrderViewModelProvider = new ProviderFactory(container, this, 11);
        this.catalogs_CollectionViewModelProvider = new ProviderFactory(container, this, 12);
        this.catalogs_CollectionsImportViewModelProvider = new ProviderFactory(container, this, 13);
        // Index 14 builds LocalLibraryHolder.
        this.settings_LocalLibraryViewModelProvider = new ProviderFactory(container, this, 14);
        this.settings_TierViewModelProvider = new ProviderFactory(container, this, 15);
        this.experience_ExperienceLayoutViewModelProvider = new ProviderFactory(container, this, 16);
        // Index 17 builds ExperienceModeViewModel.
        this.settings_ExperienceSettingsViewModelProvider = new ProviderFactory(container, this, 17);
        this.catalog_CatalogViewModelProvider = new ProviderFactory(container, this, 18);
        // Index 19 builds app.home.HomeViewModel.
        this.home_HomeViewModel2Provider = new ProviderFactory(container, this, 19);
        this.catalog_CatalogItemListProvider = new ProviderFactory(container, this, 20);
        // Index 21 builds settings.HomeViewModel2.
        this.settings_SettingsViewModel3Provider = new ProviderFactory(container, this, 21);
        this.library_LibraryViewModelProvider = new ProviderFactory(container, this, 22);
        this.mdbListViewModelProvider = new ProviderFactory(container, this, 23);
        this.mangaDetailsViewModelProvider = new ProviderFactory(container, this, 24);
        this.mangaHomeViewModelProvider = new ProviderFactory(container, this, 25);
        this.readerViewModelProvider = new ProviderFactory(container, this, 26);
        this.detailViewModelProvider = new ProviderFactory(container, this, 27);
        this.music_MusicViewModelProvider = new ProviderFactory(container, this, 28);
        this.collection_CollectionSyncControllerProvider = new ProviderFactory(container, this, 29);
        this.settings_PlayerSettingsViewModelProvider = new ProviderFactory(container, this, 30);
        this.playerViewModelProvider = new ProviderFactory(container, this, 31);
        this.pluginSources_PluginSourceRepositoryProvider = new ProviderFactory(container, this, 32);
        this.poster_PosterOptionsViewModelProvider = new ProviderFactory(container, this, 33);
        this.collection_CollectionSourceViewModelProvider = new ProviderFactory(container, this, 34);
        this.settings_ProfileSyncViewModelProvider = new ProviderFactory(container, this, 35);
        this.discover_DiscoverViewModelProvider = new ProviderFactory(container, this, 36);
        this.callbacks_ServerConnectionViewModelProvider = new ProviderFactory(container, this, 37);
        // Index 38 builds IxrivoAuthViewModel.
        this.settings_IxrivoSettingsViewModelProvider = new ProviderFactory(container, this, 38);
        // Index 39 builds StreamsViewModel.
        this.detail_DetailViewModelProvider = new ProviderFactory(container, this, 39);
        // Index 40 builds SupportViewModel.
        this.explore_ExploreViewModelProvider = new ProviderFactory(container, this, 40);
        // Index 41 builds SettingsViewModel.
        this.library_LibraryDetailViewModelProvider = new ProviderFactory(container, this, 41);
        // Index 42 builds app.browse.DetailViewModel, the network and company browse page.
        this.library_LibrarySettingsViewModelProvider = new ProviderFactory(container, this, 42);
        // Index 43 builds app.settings.HomeViewModel.
        this.home_HomeViewModelProvider = new ProviderFactory(container, this, 43);
        // Index 44 builds SyncViewModel.
        this.playback_cloud_SyncViewModelProvider = new ProviderFactory(container, this, 44);
        this.settings_TraktViewModelProvider = new ProviderFactory(container, this, 45);
        this.update_UpdateViewModelProvider = new ProviderFactory(container, this, 46);
    }

    /**
     * Hilt's view model factory asks this map for the provider of the class it creates. The
     * factories are listed in index order, the order of ActivityComponent.VIEW_MODELS.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // The order of this array is the only link between a factory and its class name: moving
        // one entry makes Hilt answer a request for one class with another class's factory.
        ProviderFactory[] factories = {
                auth_AuthViewModelProvider, addon_AddonCatalogViewModelProvider, settings_SettingsViewModel2Provider,
                anime_AnimeStreamViewModelProvider, anime_AnimeBrowseViewModelProvider, anime_AnimeSearchViewModelProvider,
                settings_ContentDiscoveryViewModelProvider, settings_ApiKeyViewModelProvider, anime_AnimeDetailViewModelProvider,
                audiobook_AudiobookViewModelProvider, person_PersonDetailViewModelProvider, catalogs_CatalogOrderViewModelProvider,
                catalogs_CollectionViewModelProvider, catalogs_CollectionsImportViewModelProvider, settings_LocalLibraryViewModelProvider,
                settings_TierViewModelProvider, experience_ExperienceLayoutViewModelProvider, settings_ExperienceSettingsViewModelProvider,
                catalog_CatalogViewModelProvider, home_HomeViewModel2Provider, catalog_CatalogItemListProvider,
                settings_SettingsViewModel3Provider, library_LibraryViewModelProvider, mdbListViewModelProvider,
                mangaDetailsViewModelProvider, mangaHomeViewModelProvider, readerViewModelProvider,
                detailViewModelProvider, music_MusicViewModelProvider, collection_CollectionSyncControllerProvider,
                settings_PlayerSettingsViewModelProvider, playerViewModelProvider, pluginSources_PluginSourceRepositoryProvider,
                poster_PosterOptionsViewModelProvider, collection_CollectionSourceViewModelProvider, settings_ProfileSyncViewModelProvider,
                discover_DiscoverViewModelProvider, callbacks_ServerConnectionViewModelProvider, settings_IxrivoSettingsViewModelProvider,
                detail_DetailViewModelProvider, explore_ExploreViewModelProvider, library_LibraryDetailViewModelProvider,
                library_LibrarySettingsViewModelProvider, home_HomeViewModelProvider, playback_cloud_SyncViewModelProvider,
                settings_TraktViewModelProvider, update_UpdateViewModelProvider
        };
        // LinkedHashMap keeps insertion order, and a name that appears twice in VIEW_MODELS keeps
        // only the later factory. The map is rebuilt on every call, while the factory objects
        // themselves are reused.
        Map<String, javax.inject.Provider<ViewModel>> byName = new LinkedHashMap<>();
        // The loop runs over all 47 factories, so VIEW_MODELS needs at least 47 entries or this
        // throws ArrayIndexOutOfBoundsException; any entries past the 47th are ignored.
        for (int i = 0; i < factories.length; i++) {
            byName.put(ActivityComponent.VIEW_MODELS[i], factories[i]);
        }
        // LazyClassKeyMap wraps the string-keyed map so Hilt can look it up by Class, matching on
        // the class name.
        return LazyClassKeyMap.of(byName);
    }

    // No view model here takes assisted arguments.
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // The returned map is immutable, so callers cannot add entries to it.
        return Collections.emptyMap();
    }

    /**
     * Builds a new LibraryDetailViewModel on each call from the application context and five
     * container providers. ProviderFactory calls it in cases 10, 18, 22, 27, 33, 36 and 42, so
     * each object built there gets its own instance. Its providers run, in argument order, before
     * the object that receives it is constructed.
     */
    public LibraryDetailViewModel createServices() {
        ServiceContainer container = this.container;
        return new LibraryDetailViewModel(
                ApplicationContextModule_ProvideContextFactory.provideContext(container.context),
                (LibraryEntryOps) container.traktLibrarySyncProvider.get(),
                (WatchProgressOps) container.progressRepositoryProvider.get(),
                (SearchFlows) container.metaRepositoryProvider.get(),
                (WatchedSeriesStateHolder) container.watchedSeriesStateHolderProvider.get(),
                (TmdbService) container.tmdbServiceProvider.get()
        );
    }
}
