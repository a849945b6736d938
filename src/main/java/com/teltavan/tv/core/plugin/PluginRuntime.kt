package com.teltavan.tv.core.plugin

/** Runs the scraper plugins the user installed; one instance serves the whole app. */
class PluginRuntime
