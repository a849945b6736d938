package app.di;

import com.teltavan.tv.core.sync.androidtv.TvChannelRefreshJobService;

import app.component.Startable;
import app.handler.ResultHandler;
import app.settings.SettingsEntry;
import app.settings.SettingsSection;

/**
 * Declares no members of its own. It only combines six interfaces, so one subclass instance fits
 * wherever any of them is required.
 */
public abstract class CompositeHandler implements ClickHandler, TvChannelRefreshJobService.RefreshListener, SettingsEntry, SettingsSection, Startable, ResultHandler {
}
