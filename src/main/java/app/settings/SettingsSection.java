package app.settings;

/** Injector interface the singleton component implements (see app.di.CompositeHandler). */
public interface SettingsSection {
}
