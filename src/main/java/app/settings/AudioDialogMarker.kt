/*
 * Declares an empty internal interface with no members, visible only within its module.
 */
package app.settings

internal interface AudioDialogMarker
