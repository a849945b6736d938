package com.teltavan.tv.core.anime.metadata

/** Client of the AniList catalogue: anime metadata, search and browsing. */
class AnilistService
