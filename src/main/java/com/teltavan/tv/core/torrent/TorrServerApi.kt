package com.teltavan.tv.core.torrent

/** HTTP client of the local torrent streaming server that [binary] runs. */
class TorrServerApi(val binary: TorrServerBinary)
