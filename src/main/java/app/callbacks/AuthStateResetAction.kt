/*
 * Holds one action whose variant, fixed at construction, picks what it does to two shared state
 * holders. Most variants write a value pair to both holders and return Unit; variants 1 and 3 only
 * read and return a value.
 */
package app.callbacks

import app.home.Catalog
import app.home.FocusedCatalogSelection
import app.playback.setStateValue
import app.settings.SectionKind
import androidx.compose.runtime.MutableState
import e1.l1_2
class AuthStateResetAction(
    private val variant: Int,
    private val firstState: l1_2<Any?>,
    private val secondState: l1_2<Any?>,
) : Function0<Any?> {
    /**
     * Branches that end in an assignment or Unit yield Unit as the result.
     */
    override fun invoke(): Any? = when (variant) {
        0 -> {
            firstState.value = false
            secondState.value = true
        }
        // Yields the selection only if its focusKey equals secondState's value and its payload is
        // a Catalog, otherwise null; a null firstState also gives null.
        1 -> (firstState.value as FocusedCatalogSelection?)
            ?.takeIf { it.focusKey == secondState.value }
            ?.takeIf { it.payload is Catalog }
        2, 4 -> {
            firstState.value = null
            secondState.value = null
        }
        // Both holders must hold Booleans, or the cast throws; the result is true if either one is
        // true.
        3 -> (firstState.value as Boolean) || (secondState.value as Boolean)
        5, 6 -> {
            firstState.value = false
            secondState.value = emptySet<String>()
        }
        7 -> {
            // secondState is cleared only while firstState is false; if firstState is true,
            // neither holder changes.
            if (!(firstState.value as Boolean)) {
                secondState.value = false
            }
            Unit
        }
        8 -> {
            firstState.value = false
            secondState.value = null
        }
        9 -> {
            firstState.value = null
            secondState.value = null
        }
        10 -> {
            firstState.value = null
            secondState.value = null
        }
        11 -> {
            firstState.value = null
            secondState.value = null
        }
        12 -> {
            firstState.value = ""
            secondState.value = null
        }
        13 -> {
            firstState.value = false
            secondState.value = false
        }
        14 -> {
            firstState.value = false
            secondState.value = true
        }
        // Variants 15 to 18 each store a different SectionKind and set secondState to true.
        15 -> {
            firstState.value = SectionKind.LIBRARY
            secondState.value = true
        }
        16 -> {
            firstState.value = SectionKind.WATCH_PROGRESS
            secondState.value = true
        }
        17 -> {
            firstState.value = SectionKind.CONTINUE_WATCHING
            secondState.value = true
        }
        18 -> {
            firstState.value = SectionKind.MORE_LIKE_THIS
            secondState.value = true
        }
        19 -> {
            // firstState is written through setStateValue here, not by assignment as in the other
            // variants.
            firstState.setStateValue(false)
            secondState.value = null
        }
        else -> {
            // Every variant not listed above, such as 20 or -1, sets both holders to false.
            firstState.value = false
            secondState.value = false
        }
    }
}
