/*
 * Pairs an optional image URL with a required seed string.
 */
package app.home

data class ClassicFocusArtwork(val imageUrl: String?, val seed: String)
