/*
 * Runs one of several small updates chosen by caseIndex. Cases 0 and 1 clear or set the shared
 * session tokens in HomeSupportUtils. The remaining cases write a fixed value into stateFlow.
 */
package app.home

import app.player.SeekMode
import app.state.MutableState
import app.ui8.ContinueWatchingCardKt
import com.teltavan.tv.domain.model.HomeLayout

class HeroUpdateLambda(
    private val caseIndex: Int,
    private val stateFlow: MutableState<Any?>
) {
    suspend fun run() {
        // Any caseIndex other than 0 to 4, including a negative one, falls to else and writes
        // false.
        when (caseIndex) {
            0 -> {
                // The cast fails at runtime unless stateFlow holds a HomeUiState.
                val state = stateFlow.value as HomeUiState
                if (state.layout != HomeLayout.MODERN) {
                    HomeSupportUtils.sessionTokenA = null
                }
            }

            1 -> {
                val destination = stateFlow.value as String?
                destination?.let {
                    HomeSupportUtils.sessionTokenA = it
                    // An empty or blank destination still replaces sessionTokenA but leaves
                    // sessionTokenB as it was. A null destination changes neither token.
                    if (it.isNotBlank()) {
                        HomeSupportUtils.sessionTokenB = it
                    }
                }
            }

            2 -> stateFlow.value = SeekMode.SLIDER
            3 -> stateFlow.value = true
            4 -> {
                val shape = ContinueWatchingCardKt.cardShape
                stateFlow.value = false
            }

            else -> stateFlow.value = false
        }
    }
}
