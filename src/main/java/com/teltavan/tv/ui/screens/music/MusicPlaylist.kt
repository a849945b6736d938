/*
 * Pairs a playlist name with its track ids, empty by default; equality compares both fields.
 */
package com.teltavan.tv.ui.screens.music

data class MusicPlaylist(val name: String, val trackIds: List<String> = emptyList())
