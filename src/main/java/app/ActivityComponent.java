package app;

import app.di.ComponentHolder;
import app.di.ServiceContainer;
import builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The activity component: built for each activity under the singleton and retained components,
 * it tells Hilt's view model factories which view models the app injects and builds their
 * component.
 */
public final class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        GeneratedComponent {

    /**
     * The injected view models by class name, in the order of the view model component's
     * factories (ProviderFactory's indices). Names, not classes, so no view model class is loaded
     * before it is asked for.
     */
    public static final String[] VIEW_MODELS = {
            "app.callbacks.AuthViewModel",
            "app.ui4.AddonCatalogViewModel",
            "app.settings.SettingsViewModel2",
            "app.anime.ui.AnimeStreamViewModel",
            "app.anime.ui.AnimeHomeViewModel",
            "app.anime.ui.AnimeSearchViewModel",
            "app.settings.ContentDiscoveryViewModel",
            "app.settings.ApiKeyViewModel",
            "app.anime.ui.AnimeDetailViewModel",
            "app.audiobook.ui.AudiobookViewModel",
            "app.ui.detail.PersonDetailViewModel",
            "app.ui4.CatalogOrderViewModel",
            "app.catalog.CollectionViewModel",
            "app.catalog.CollectionsImportViewModel",
            "app.settings.LocalLibraryHolder",
            "app.settings.TierViewModel",
            "app.ui3.ExperienceLayoutViewModel",
            "app.settings.ExperienceModeViewModel",
            "app.catalog.CatalogViewModel",
            "app.home.HomeViewModel",
            "app.ui5.CatalogItemList",
            "settings.HomeViewModel2",
            "app.library.LibraryViewModel",
            "app.settings.MdbListViewModel",
            "app.manga.MangaDetailsViewModel",
            "app.manga.MangaHomeViewModel",
            "app.manga.ReaderViewModel",
            "app.ui.detail2.DetailViewModel",
            "app.music.ui.MusicViewModel",
            "app.ui4.CollectionSyncController",
            "app.settings.PlayerSettingsViewModel",
            "app.player.PlayerViewModel",
            "app.plugins.PluginSourceRepository",
            "app.library3.PosterOptionsViewModel",
            "app.profile.lock.CollectionSourceViewModel",
            "app.settings.ProfileSyncViewModel",
            "app.discover.DiscoverViewModel",
            "app.callbacks.ServerConnectionViewModel",
            "app.settings.IxrivoAuthViewModel",
            "app.streams.StreamsViewModel",
            "app.settings.SupportViewModel",
            "app.settings.SettingsViewModel",
            "app.browse.DetailViewModel",
            "app.settings.HomeViewModel",
            "app.settings.SyncViewModel",
            "app.settings.TraktViewModel",
            "app.update.UpdateViewModel",
    };

    public final ServiceContainer singletonComponent;
    public final ComponentHolder retainedComponent;

    public ActivityComponent(ServiceContainer singletonComponent, ComponentHolder retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        Map<String, Boolean> keys = new LinkedHashMap<>();
        for (String name : VIEW_MODELS) {
            keys.put(name, true);
        }
        return LazyClassKeyMap.of(keys);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilder(singletonComponent, retainedComponent);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }
}
