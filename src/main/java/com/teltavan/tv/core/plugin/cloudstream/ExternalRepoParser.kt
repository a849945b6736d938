package com.teltavan.tv.core.plugin.cloudstream

import com.squareup.moshi.Moshi

/** Parses the repository and plugin-list documents of external extension repositories. */
class ExternalRepoParser(val moshi: Moshi)
