/*
 * Pairs a label string with a value string; equality compares both.
 */
package app.discover

data class DiscoverOption(val label: String, val value: String)
