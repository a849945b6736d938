/*
 * Pairs a row title with the audiobooks listed under it.
 */
package app.audiobook

data class AudiobookRow(val title: String, val books: List<Audiobook>)
