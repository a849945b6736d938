/*
 * Runs one of three jobs for the item given by key, chosen by mode. Mode 0 fetches a parental
 * guide, turns it into at most five localized warnings ordered by severity, stores them in the
 * player state and may then apply a parental lock. Mode 1 collects the watch progress flow, and
 * any other mode collects the watched-items flow. Both feed a WatchStateCollector that differs
 * only in its last argument, 0 or 1.
 */
package app.player

import app.trakt.ProgressRepository
import com.teltavan.tv.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class ParentalRatingWorker(
    private val mode: Int,
    private val viewModel: PlayerViewModel2,
    private val key: String
) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                // A null guide ends the job here, and the existing parentalWarnings stay
                // untouched.
                val guide = viewModel.parentalGuideRepository.fetchParentalGuide(key) ?: return
                val ctx = viewModel.appContext

                val labels = mapOf(
                    "nudity" to ctx.getString(R.string.parental_nudity),
                    "violence" to ctx.getString(R.string.parental_violence),
                    "profanity" to ctx.getString(R.string.parental_profanity),
                    "alcohol" to ctx.getString(R.string.parental_alcohol),
                    "frightening" to ctx.getString(R.string.parental_frightening)
                )
                // Severities are matched in lower case, so "Severe" ranks 0; any unlisted severity
                // gets Int.MAX_VALUE and sorts last. sortedBy is stable, so ties keep the order
                // nudity, violence, profanity, alcohol, frightening. Example: nudity "Moderate",
                // violence "mild", alcohol "extreme" sorts to nudity, violence, alcohol.
                val severityOrder = mapOf("severe" to 0, "moderate" to 1, "mild" to 2)

                // Absent categories are dropped. A guide with none set yields an empty list, which
                // still replaces earlier warnings.
                val cats = listOfNotNull(
                    guide.nudity?.let { "nudity" to it },
                    guide.violence?.let { "violence" to it },
                    guide.profanity?.let { "profanity" to it },
                    guide.alcohol?.let { "alcohol" to it },
                    guide.frightening?.let { "frightening" to it }
                ).sortedBy { severityOrder[it.second.lowercase()] ?: Int.MAX_VALUE }

                // Unrecognized severity text is shown as received. With only five categories, the
                // list never exceeds five entries.
                val warnings = cats.map { (id, severity) ->
                    val sevLabel = when (severity.lowercase()) {
                        "mild" -> ctx.getString(R.string.parental_severity_mild)
                        "moderate" -> ctx.getString(R.string.parental_severity_moderate)
                        "severe" -> ctx.getString(R.string.parental_severity_severe)
                        else -> severity
                    }
                    ParentalWarning(label = labels[id] ?: id, severity = sevLabel)
                }.take(5)

                viewModel.playerStateFlow.update { state ->
                    state.copy(parentalWarnings = warnings)
                }
                // This reads the state after the update, so the lock is applied only when
                // autoPlayAllowed is true at that moment.
                if (viewModel.playerStateFlow.value.autoPlayAllowed) ReloadHelper.applyParentalLock(viewModel)
            }
            // collectLatest cancels handling of a previous value when a new one arrives, and it
            // suspends until the flow ends or the coroutine is cancelled.
            1 -> (viewModel.watchProgressRepository as ProgressRepository).observe(key)
                .collectLatest(WatchStateCollector(viewModel, null, 0))
            else -> viewModel.watchedItems.observe(key)
                .collectLatest(WatchStateCollector(viewModel, null, 1))
        }
    }
}
