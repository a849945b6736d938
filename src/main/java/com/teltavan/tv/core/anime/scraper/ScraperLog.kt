package com.teltavan.tv.core.anime.scraper

import android.util.Log
import com.fasterxml.jackson.annotation.a_2

/** The scrapers' error log (`a_2.x(prefix, message, tag)`, an outline of Log.e). */
internal fun a_2.x(prefix: String, message: String?, tag: String) {
    Log.e(tag, prefix + message)
}
