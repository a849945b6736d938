package com.teltavan.tv.core.plugin.cloudstream

/** Holds the link extractors that loaded external extensions register. */
class ExternalExtractorRegistry
