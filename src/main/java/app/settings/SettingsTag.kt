/*
 * Declares SettingsTag, an interface with no members.
 */
package app.settings

internal interface SettingsTag
