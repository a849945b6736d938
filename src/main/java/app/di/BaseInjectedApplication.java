package app.di;

import android.app.Application;

import app.channelsync.ContinueWatchingSync;
import app.lambdas.SharedLambda;
import app.ixrivo.IxrivoSettingsSync;
import app.sync2.StartupSyncService;

import com.teltavan.tv.TeltaVanApplication;
import com.teltavan.tv.core.plugin.PluginManager;
import com.teltavan.tv.data.local.AppSettingsHolder;
import com.teltavan.tv.data.local.LocalPreferences;

/** Application base that fills the injected fields of {@link TeltaVanApplication} once. */
public abstract class BaseInjectedApplication extends Application
    implements mc.b_2 {
  /**
   * Set before any provider is resolved, so a second onCreate call on the same instance skips
   * injection and only runs super.onCreate().
   */
  public boolean injected = false;

  public final kc.g_2 componentManager =
      new kc.g_2(
          new SharedLambda(
              this,
              19));

  /**
   * Returns the component manager's value; onCreate casts this same object to the injector and the
   * singleton component.
   */
  @Override
  public final Object e() {
    return componentManager.e();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      // Injection runs before super.onCreate(), so code that runs after that call already sees the
      // application fields set.
      ClickHandler injector = (ClickHandler) componentManager.e();
      // Holds only when this instance is a TeltaVanApplication; any other subclass fails here
      // with ClassCastException.
      TeltaVanApplication application = (TeltaVanApplication) this;
      SingletonComponentImpl component = (SingletonComponentImpl) injector;
      // Resolved for its side effects; the instance itself is not stored.
      ContinueWatchingSync continueWatchingSync =
          (ContinueWatchingSync) component.continueWatchingSyncProvider.get();
      application.ixrivoSettingsSync =
          (IxrivoSettingsSync) component.ixrivoSettingsSyncProvider.get();
      application.appSettingsHolder =
          (AppSettingsHolder) component.appSettingsHolderProvider.get();
      // Like continueWatchingSync, resolved only for the effect of getting it and not kept.
      StartupSyncService startupSyncService =
          (StartupSyncService) component.startupSyncServiceProvider.get();
      application.localPreferences =
          (LocalPreferences) component.localPreferencesProvider.get();
      application.pluginManager =
          (PluginManager) component.pluginManagerProvider.get();
    }
    super.onCreate();
  }
}
