/*
 * Reacts to a focused MetaPreview by updating shared Compose state and then calling the current
 * focus callback. The two public constructors take the same arguments in a different order and
 * choose the behaviour by that order alone: uiState first sets variant 0, focusArtwork first sets
 * variant 1. Variant 0 sets the backdrop artwork and the preview when the settings allow it, and
 * the other variant clears them. The settings come from the HomeUiState captured at construction,
 * while onItemFocused is a state holder read at every call, so a replaced callback is used at
 * once.
 */
package app.home

import com.teltavan.tv.domain.model.MetaPreview
import androidx.compose.runtime.MutableState
class FocusChangeHandler private constructor(
    private val variant: Int,
    private val focusArtwork: MutableState<ClassicFocusArtwork?>,
    private val uiState: HomeUiState,
    private val previewItem: MutableState<MetaPreview?>,
    private val onItemFocused: MutableState<(MetaPreview) -> Unit>,
) : (MetaPreview) -> Unit {

    constructor(
        focusArtwork: MutableState<ClassicFocusArtwork?>,
        uiState: HomeUiState,
        previewItem: MutableState<MetaPreview?>,
        onItemFocused: MutableState<(MetaPreview) -> Unit>,
    ) : this(1, focusArtwork, uiState, previewItem, onItemFocused)

    constructor(
        uiState: HomeUiState,
        focusArtwork: MutableState<ClassicFocusArtwork?>,
        previewItem: MutableState<MetaPreview?>,
        onItemFocused: MutableState<(MetaPreview) -> Unit>,
    ) : this(0, focusArtwork, uiState, previewItem, onItemFocused)

    override fun invoke(item: MetaPreview) {
        when (variant) {
            0 -> {
                if (uiState.backdropEnabled) {
                    // With preferBackground the order is background, landscape poster, poster;
                    // without it the order is reversed, so the first non-null image wins and a
                    // null is stored only when all three are missing.
                    val background = if (uiState.preferBackground) {
                        item.background ?: item.landscapePoster ?: item.poster
                    } else {
                        item.poster ?: item.landscapePoster ?: item.background
                    }
                    // For example, id "tt1", name "Foo" and apiType "movie" give the key
                    // "tt1|Foo|movie".
                    val key = item.id + "|" + item.name + "|" + item.apiType
                    focusArtwork.value = ClassicFocusArtwork(background, key)
                }
                if (uiState.previewEnabled) {
                    previewItem.value = item
                }
                onItemFocused.value(item)
            }
            else -> {
                // The artwork is always cleared here, but the preview is cleared only when the
                // backdrop setting is on.
                focusArtwork.value = null
                if (uiState.backdropEnabled) {
                    previewItem.value = null
                }
                onItemFocused.value(item)
            }
        }
    }
}
