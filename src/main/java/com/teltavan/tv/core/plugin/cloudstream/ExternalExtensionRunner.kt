package com.teltavan.tv.core.plugin.cloudstream

import tmdb.TmdbMetadataService
import tmdb.TmdbService

/** Runs the providers of loaded external extensions for a title that TMDB identifies. */
class ExternalExtensionRunner(
    val loader: ExternalExtensionLoader,
    val registry: ExternalExtractorRegistry,
    val tmdbMetadataService: TmdbMetadataService,
    val tmdbService: TmdbService,
)
