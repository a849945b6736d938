/*
 * Runs one of four loading jobs for SupportViewModel, chosen by caseIndex, and writes the results
 * into the owner's mutableState through atomic update calls. Case 0 mirrors the membership
 * overview flow into state, while the other cases load contributors, sponsors and supporters. Each
 * load first sets its loading flag and clears its error. On success it stores the items and marks
 * them loaded; on failure it empties the list and stores the error message or a localized
 * fallback.
 */
package app.settings

import com.teltavan.tv.R
import kotlinx.coroutines.flow.update

internal class LoadCreditsLambda(
    private val caseIndex: Int,
    private val owner: SupportViewModel,
) {
    suspend fun invoke() {
        // The index is fixed at construction, so one instance always runs the same job each time
        // it is invoked.
        when (caseIndex) {
            0 -> {
                // Collects the overview flow for as long as the scope lives.
                owner.membershipOverviewRepository.overviewFlow.collect { overview ->
                    owner.mutableState.update { it.copy(membershipOverviewState = overview) }
                }
            }
            1 -> {
                // Setting the flag before the fetch lets the screen show progress while the call
                // suspends, and clearing the error hides a message left by an earlier failed
                // attempt.
                owner.mutableState.update { state ->
                    state.copy(
                        isContributorsLoading = true,
                        contributorsError = null,
                    )
                }
                // The fetch hands back a Result, so success and failure are read from it below
                // instead of being caught here.
                val result = owner.contributorsRepository.fetchContributors()
                // Only one of this branch and the next runs, since a Result holds either a value
                // or an exception.
                result.onSuccess { items ->
                    owner.mutableState.update { state ->
                        state.copy(
                            isContributorsLoading = false,
                            contributorsLoaded = true,
                            contributors = items,
                            contributorsError = null,
                        )
                    }
                }
                // Clearing the list and resetting the loaded flag means a failed retry never shows
                // stale contributors; a null exception message falls back to the string resource.
                result.exceptionOrNull()?.let { error ->
                    owner.mutableState.update { state ->
                        state.copy(
                            isContributorsLoading = false,
                            contributorsLoaded = false,
                            contributors = emptyList(),
                            contributorsError = error.message ?: owner.appContext.getString(R.string.contributors_error_load),
                        )
                    }
                }
            }
            2 -> {
                owner.mutableState.update { state ->
                    state.copy(
                        isSponsorsLoading = true,
                        sponsorsError = null,
                    )
                }
                // Unlike the other two loads, parseNames is wrapped in runCatching, so anything it
                // throws goes to the failure branch and the loading flag is still cleared.
                val result = runCatching { owner.sponsorsRepository.parseNames() }
                result.onSuccess { items ->
                    owner.mutableState.update { state ->
                        state.copy(
                            isSponsorsLoading = false,
                            sponsorsLoaded = true,
                            sponsors = items,
                            sponsorsError = null,
                        )
                    }
                }
                result.exceptionOrNull()?.let { error ->
                    owner.mutableState.update { state ->
                        state.copy(
                            isSponsorsLoading = false,
                            sponsorsLoaded = false,
                            sponsors = emptyList(),
                            sponsorsError = error.message ?: owner.appContext.getString(R.string.sponsors_error_load),
                        )
                    }
                }
            }
            else -> {
                // Any caseIndex other than 0, 1 or 2, negatives included, reaches this supporters
                // load.
                owner.mutableState.update { state ->
                    state.copy(
                        isSupportersLoading = true,
                        supportersError = null,
                    )
                }
                val result = owner.supportersRepository.fetchSupporters()
                result.onSuccess { items ->
                    owner.mutableState.update { state ->
                        state.copy(
                            isSupportersLoading = false,
                            supportersLoaded = true,
                            supporters = items,
                            supportersError = null,
                        )
                    }
                }
                // Mirrors the contributors failure path: the list is emptied, loaded is reset and
                // the message falls back to the supporters string resource.
                result.exceptionOrNull()?.let { error ->
                    owner.mutableState.update { state ->
                        state.copy(
                            isSupportersLoading = false,
                            supportersLoaded = false,
                            supporters = emptyList(),
                            supportersError = error.message ?: owner.appContext.getString(R.string.supporters_error_load),
                        )
                    }
                }
            }
        }
    }
}
