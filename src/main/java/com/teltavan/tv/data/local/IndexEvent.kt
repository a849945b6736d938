package com.teltavan.tv.data.local

import android.content.Context

/** The application context handed to the avatar and account bindings. */
class IndexEvent(val context: Context)
