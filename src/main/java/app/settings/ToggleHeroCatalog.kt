/*
 * A settings action that carries the key of a hero catalog to toggle.
 */
package app.settings

internal data class ToggleHeroCatalog(val catalogKey: String) : SettingsAction()
