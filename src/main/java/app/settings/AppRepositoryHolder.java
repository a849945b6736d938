package app.settings;

/** Injector interface that SettingsEntry extends; the singleton component implements both. */
public interface AppRepositoryHolder {
}
