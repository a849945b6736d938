package app.settings

/**
 * What a settings screen asks its view model to do: each action is its own class (Kotlin and Java
 * alike extend it), and the view model's event handler picks the store write by type.
 */
abstract class SettingsAction
