/*
 * Declares an abstract type that joins a click handler, a refresh listener, a settings entry and
 * several Hilt component interfaces into one type, adding no members of its own.
 */
package app.di;

import com.teltavan.tv.core.sync.androidtv.TvChannelRefreshJobService;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import app.settings.SettingsEntry;

public abstract class CompositeHandler implements ClickHandler, TvChannelRefreshJobService.RefreshListener, SettingsEntry, SingletonComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
