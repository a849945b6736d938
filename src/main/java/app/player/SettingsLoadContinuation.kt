/*
 * Saved state of a suspended PostPlayLoader.load call: it keeps the view model, intermediate
 * settings and lists, and the step label. Each resume stores the incoming result and calls load
 * again, passing only this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player

import com.teltavan.tv.domain.model.TmdbSettings
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SettingsLoadContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var viewModel: SourceListViewModel? = null
    var postPlay: Any? = null
    var autoPlay: Any? = null
    var tmdbSettings: TmdbSettings? = null
    var activeItems: Any? = null
    var ottStreams: Any? = null
    var cwEnriched: Any? = null
    var nextEpisodeRecommendation: Int? = null
    var categoryDisplayNames: Int? = null
    var pendingValue: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the label's sign bit before load is re-entered.
        this.label = this.label or Int.MIN_VALUE
        return PostPlayLoader.load(null, null, null, this)
    }
}
