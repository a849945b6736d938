/*
 * Builds small closures for one episode: a predicate that finds its watch progress, a writer that
 * adds its identifying parameters to an RPC request, and a layout step that centers a measured
 * item.
 */
package app.sync2

import app.browse.putNumber
import app.browse.putString
import app.rpc.RpcParamsBuilder
import com.teltavan.tv.domain.model.WatchProgress
import s2.k1_2
import s2.l1_2
import kotlin.math.roundToInt

/**
 * The content id matches regardless of case, but season and episode must be exactly equal.
 */
internal fun episodeProgressMatcher(contentId: String, season: Int, episode: Int): (WatchProgress) -> Boolean =
    { progress ->
        progress.contentId.equals(contentId, ignoreCase = true)
                && progress.season == season
                && progress.episode == episode
    }

/**
 * The content id is sent exactly as given.
 */
internal fun episodeParams(contentId: String, season: Int, episode: Int): (RpcParamsBuilder) -> Unit =
    { params ->
        putString("content_id", contentId, params)
        putNumber(params, "season", season)
        putNumber(params, "episode", episode)
    }

// Places the item centered inside a box of the given width and height.
internal fun centeredPlacement(width: Int, height: Int, placeable: l1_2): (k1_2) -> Unit =
    { scope ->
        val x = ((width - placeable.c) / 2f).roundToInt()
        k1_2.i(scope, placeable, x, ((height - placeable.e) / 2f).roundToInt())
    }
