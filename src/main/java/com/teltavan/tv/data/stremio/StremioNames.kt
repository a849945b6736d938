package com.teltavan.tv.data.stremio

// The add-on protocol's video and stream as the detail screens' list lambdas name them: the meta's Video and the add-on's Stream.
typealias StremioVideo = com.teltavan.tv.domain.model.Video
typealias StremioStream = com.teltavan.tv.domain.model.Stream
