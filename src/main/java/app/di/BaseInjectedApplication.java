package app.di;

import android.app.Application;

import app.channelsync.ContinueWatchingSync;
import app.lambdas.SharedLambda;
import app.ixrivo.IxrivoSettingsSync;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.sync2.StartupSyncService;

import com.teltavan.tv.TeltaVanApplication;
import com.teltavan.tv.core.plugin.PluginManager;
import com.teltavan.tv.data.local.AppSettingsHolder;
import com.teltavan.tv.data.local.AddonPreferences;

/** Application base that fills the injected fields of {@link TeltaVanApplication} once. */
public abstract class BaseInjectedApplication extends Application
    implements GeneratedComponentManager<Object> {
  /**
   * Set before any provider is resolved, so a second onCreate call on the same instance skips
   * injection and only runs super.onCreate().
   */
  public boolean injected = false;

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new SharedLambda(
              this,
              19));

  /**
   * Returns the component manager's value; onCreate casts this same object to the injector and the
   * singleton component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      // Injection runs before super.onCreate(), so code that runs after that call already sees the
      // application fields set.
      ClickHandler injector = (ClickHandler) componentManager.generatedComponent();
      // Holds only when this instance is a TeltaVanApplication; any other subclass fails here
      // with ClassCastException.
      TeltaVanApplication application = (TeltaVanApplication) this;
      ServiceContainer component = (ServiceContainer) injector;
      // TeltaVanApplication schedules and refreshes the TV channel through this one.
      application.androidTvChannelSyncService =
          (ContinueWatchingSync) component.continueWatchingSyncProvider.get();
      // Resolved for its side effects; the instance itself is not stored.
      IxrivoSettingsSync ixrivoSettingsSync =
          (IxrivoSettingsSync) component.ixrivoSettingsSyncProvider.get();
      application.sentrySettingsDataStore =
          (AppSettingsHolder) component.appSettingsHolderProvider.get();
      // Like ixrivoSettingsSync, resolved only for the effect of getting it and not kept.
      StartupSyncService startupSyncService =
          (StartupSyncService) component.startupSyncServiceProvider.get();
      application.addonPrefs =
          (AddonPreferences) component.addonPreferencesProvider.get();
      application.pluginManager =
          (PluginManager) component.pluginManagerProvider.get();
    }
    super.onCreate();
  }
}
