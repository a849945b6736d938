/*
 * Holds one deferred suspend action, chosen by caseId, together with an index and a holder; run
 * casts the holder to the type that case expects and performs the action. Cases 0 to 4 return
 * Unit, and any other caseId calls the Trakt API.
 */
package com.teltavan.tv.data.local

import com.teltavan.tv.R
import requests.CacheRequest
import app.trakt.TraktRepository

class MultiSourceSuspendLambda private constructor(
    private val caseId: Int,
    private var index: Int,
    private val holder: Any?,
) {
    private var emitState: Int = 0

    constructor(index: Int, focusTarget: z1.x_2?) : this(4, index, focusTarget)

    /**
     * Stores first in emitState and second in index, and run passes them to j in that order.
     */
    constructor(state: f0.z, first: Int, second: Int) : this(2, second, state) {
        emitState = first
    }

    /**
     * The caller picks caseId, so holder must match that branch's cast or run throws
     * ClassCastException.
     */
    constructor(holder: Any?, index: Int, caseId: Int) : this(caseId, index, holder)

    constructor(repository: TraktRepository) : this(5, 0, repository)

    suspend fun run(value: Any?): Any? {
        when (caseId) {
            0 -> {
                val g = holder as PlayerSettingsStore
                PlayerSettingsStore.save(index, g)
                return Unit
            }
            1 -> {
                val g = holder as StreamBadgeSettingsDataStore
                StreamBadgeSettingsDataStore.save(g, index)
                return Unit
            }
            2 -> {
                (holder as f0.z).j(emitState, index)
                return Unit
            }
            3 -> {
                val s = (holder as g0.a1_2).s
                s.f(index)
                return Unit
            }
            4 -> {
                val g = holder as z1.x_2?
                if (index > 0 && g != null) {
                    ib.a3_2.o(2, g)
                }
                return Unit
            }
            else -> {
                val g = holder as TraktRepository
                // value must be a non-null Number here, because the request is built from it.
                val f = (value as Number).toInt()
                val c = g.api
                return c.call(CacheRequest(g, f))
                    ?: throw IllegalStateException(g.context.getString(R.string.trakt_library_error_fetch_watchlist_movies))
            }
        }
    }
}
