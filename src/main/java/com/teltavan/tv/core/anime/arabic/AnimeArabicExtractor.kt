package com.teltavan.tv.core.anime.arabic

/** Turns an Arabic anime episode page into playable links, fetching them through [megaProxy]. */
class AnimeArabicExtractor(val megaProxy: MegaProxy)
