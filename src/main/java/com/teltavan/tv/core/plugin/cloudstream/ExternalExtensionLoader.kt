package com.teltavan.tv.core.plugin.cloudstream

import android.content.Context

/** Loads downloaded external extensions and hands their extractors to [registry]. */
class ExternalExtensionLoader(val context: Context, val registry: ExternalExtractorRegistry)
