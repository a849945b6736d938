package com.teltavan.tv.data.model

import com.teltavan.tv.data.remote.api.TmdbCastMember
import com.teltavan.tv.data.remote.api.TmdbCrewMember
import com.teltavan.tv.data.remote.api.TmdbPersonCredit
import com.teltavan.tv.data.remote.api.TmdbSeasonSummary

// TMDB's credits and seasons as the detail and person screens' loaders and list lambdas name them.
typealias CastMember = TmdbCastMember
/** A series' aggregate cast member (its roles), the same TMDB record. */
typealias TvCastMember = TmdbCastMember
/** A series' aggregate crew member (its jobs and episode count), the same TMDB record. */
typealias TvCrewMember = TmdbCrewMember
typealias SeasonSummary = TmdbSeasonSummary
/** A person's cast and crew credits (combined_credits), one TMDB record for both. */
typealias PersonCastCredit = TmdbPersonCredit
typealias PersonCrewCredit = TmdbPersonCredit
