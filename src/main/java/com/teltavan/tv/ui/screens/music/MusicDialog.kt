/*
 * Lists the four dialog states the music screen can be in, including NONE.
 */
package com.teltavan.tv.ui.screens.music

enum class MusicDialog { NONE, PLAYER, ADD_TO_PLAYLIST, CREATE_PLAYLIST }
