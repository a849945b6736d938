/*
 * Marker interface that adds no members to AppRepositoryHolder.
 */
package app.settings;

public interface SettingsEntry extends AppRepositoryHolder {
}
