/*
 * Fetches streams from a single addon and either sends them to a shared channel or records an
 * AddonError, so that many instances can share one channel, error list and counter. It picks an id
 * the owner accepts for this addon and asks owner.getStreams for it, falling back to owner.build
 * when the lookup comes back empty. Each run increments the shared counter in finally, and the run
 * that brings it to curL closes the channel.
 */
package app.trakt

import android.util.Log
import app.domain.event.LookupResult
import app.domain.event.RouteResult
import app.domain.event.RoutingDebug
import app.domain.event.StreamsLoaded
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.AddonStreams
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.atomic.AtomicInteger

class AddonFetchLambda(
    private val owner: NativeEngine,
    private val service: Addon,
    private val num: String,
    private val id: String,
    private val alternateId: String?,
    private val channel: Channel<AddonStreams>,
    private val errors: MutableList<AddonError>,
    private val completed: AtomicInteger,
    private val curL: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The owner's check picks id first and then alternateId; if neither passes,
            // alternateId is still tried when present, otherwise id.
            val args = when {
                owner.existsPrefix(service, num, id) -> id
                alternateId != null && owner.existsPrefix(service, num, alternateId) -> alternateId
                else -> alternateId ?: id
            }
            // LookupResult carries streams, RouteResult is turned into an error by owner.Routing,
            // and RoutingDebug neither sends nor records anything.
            when (val streamsLoaded: StreamsLoaded = owner.getStreams(service, num, args)) {
                is LookupResult -> {
                    if (streamsLoaded.range.isNotEmpty()) {
                        // Tag every stream with the addon it came from
                        val srcList = streamsLoaded.range.map {
                            it.copy(addonName = service.displayName, addonLogo = service.logo)
                        }
                        channel.send(AddonStreams(service.displayName, service.logo, srcList))
                    } else {
                        // An empty lookup is retried through owner.build with the same addon, num
                        // and chosen id before the id is reported as missing.
                        val range = owner.build(service, num, args)
                        if (range.isEmpty()) {
                            errors.add(
                                AddonError(
                                    service.displayName,
                                    AddonErrorType.MISSING,
                                    owner.context.getString(R.string.stream_error_detail_no_streams_for_id)
                                )
                            )
                        } else {
                            channel.send(AddonStreams(service.displayName, service.logo, range))
                        }
                    }
                }
                is RouteResult -> errors.add(owner.Routing(service, streamsLoaded))
                RoutingDebug -> Unit
            }
        } catch (e: Exception) {
            // Cancellation is rethrown instead of being recorded as an addon failure, and finally
            // still counts this run.
            if (e is CancellationException) {
                throw e
            }
            Log.e(
                "StreamRepositoryImpl",
                "Addon ${service.name} failed: ${e.message}"
            )
            // The exception message becomes the detail when it is non-null, otherwise a localized
            // generic failure text is used.
            errors.add(
                AddonError(
                    service.displayName,
                    AddonErrorType.REQUEST_FAILED,
                    e.message ?: owner.context.getString(R.string.stream_error_detail_addon_request_failed)
                )
            )
        } finally {
            // The last addon to finish closes the channel
            if (completed.incrementAndGet() >= curL) {
                // With curL = 3, runs increment the counter to 1, 2 and 3 in any order, and only
                // the run reaching 3 closes the channel, after every send has returned.
                channel.close()
            }
        }
    }
}
