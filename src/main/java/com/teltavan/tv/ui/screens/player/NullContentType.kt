package com.teltavan.tv.ui.screens.player

/** Default content-type lambda for `items`: every item gets `null`. */
internal val NullContentType: (Any?) -> Nothing? = { null }
