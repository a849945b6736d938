/*
 * Marker interface that adds no members of its own to SettingsTag.
 */
package app.settings;

public interface ButtonState extends SettingsTag {
}
