/*
 * Names the two audiobook screen views: browsing results and liked items.
 */
package com.teltavan.tv.ui.screens.audiobook

enum class AudiobookView { BROWSE, LIKED }
