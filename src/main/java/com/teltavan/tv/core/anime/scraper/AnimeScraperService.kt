package com.teltavan.tv.core.anime.scraper

import app.collections.HttpProbeClient

/** Finds an anime episode's streams across the scraper sources; [probeClient] checks that links answer. */
class AnimeScraperService(val probeClient: HttpProbeClient)
