package com.teltavan.tv.core.anime.arabic

/** Proxy through which the Arabic anime source's hosted video links are fetched. */
class MegaProxy
