package com.teltavan.tv.core.torrent

import android.content.Context

/** The local torrent streaming server program that the app runs on the device. */
class TorrServerBinary(val context: Context)
