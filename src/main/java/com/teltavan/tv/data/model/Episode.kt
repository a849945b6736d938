package com.teltavan.tv.data.model

// A series' episode as the episode rails (the player's EpisodeItemContent) name it: the video the title's meta lists.
typealias Episode = com.teltavan.tv.domain.model.Video
