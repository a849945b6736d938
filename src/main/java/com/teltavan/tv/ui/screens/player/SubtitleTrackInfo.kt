/*
 * Holds one subtitle track's details; the index fields default to -1 and externalUrl defaults to
 * null.
 */
package com.teltavan.tv.ui.screens.player

data class SubtitleTrackInfo(
    val id: String,
    val label: String,
    val language: String?,
    val isBuiltIn: Boolean,
    val isSelected: Boolean,
    val groupIndex: Int = -1,
    val trackIndex: Int = -1,
    val externalUrl: String? = null,
    val source: String = "",
)
