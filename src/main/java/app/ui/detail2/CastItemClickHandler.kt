/*
 * Each click writes a display mode and its selector values into caller-owned Compose state, then
 * forwards identifying data to onItemClick. The visible flag is taken from the lifecycle at click
 * time, so it is true only while the owner is at least RESUMED. Cast clicks change state only for
 * a positive TMDB id. More-like-this clicks always reset every selector.
 */
package app.ui.detail2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.teltavan.tv.domain.model.MetaCastMember
import com.teltavan.tv.domain.model.MetaPreview
import kotlin.jvm.functions.Function3

/**
 * Shared handler for preview and cast/crew item click interactions.
 */
internal class CastItemClickHandler(
    private val onItemClick: Function3<Any?, Any?, Any?, Any?>,
    private val lifecycleOwner: LifecycleOwner,
    private val visibleFlag: MutableState<Boolean>,
    private val selectedType: MutableState<CompanyDisplayMode>,
    private val selectedId: MutableState<String?>,
    private val selectedTmdbId: MutableState<Int?>,
    private val selectedQuery: MutableState<String?>,
    private val selectedSeason: MutableState<String?>,
    private val selectedEpisode: MutableState<String?>,
    private val selectedExtra: MutableState<String?>,
) {
    /**
     * State handling is left to showCollection with the preview id; the callback then gets the id,
     * the apiType and a null third argument.
     */
    fun onPreviewClick(preview: MetaPreview) {
        val id = preview.id
        showCollection(lifecycleOwner, visibleFlag, selectedType, selectedId, selectedTmdbId, selectedQuery, selectedSeason, selectedEpisode, selectedExtra, id)
        onItemClick(preview.id, preview.apiType, null)
    }

    fun onCastClick(member: MetaCastMember) {
        // A missing id becomes 0, which skips the state update below, but onItemClick is still
        // called with 0.
        val tmdbId = member.tmdbId ?: 0
        if (tmdbId > 0) {
            val visible = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            setFlag(visibleFlag, visible)
            selectedType.value = CompanyDisplayMode.CAST_MEMBER
            // Every other selector is cleared, so only the TMDB id describes the chosen cast
            // member.
            selectedId.value = null
            selectedTmdbId.value = tmdbId
            selectedQuery.value = null
            selectedSeason.value = null
            selectedEpisode.value = null
            selectedExtra.value = null
        }
        // Comparison ignores case, so "director" gives true and "Actor" gives false; any other
        // role counts as cast.
        val isCrew = member.character.equals("Creator", true) || member.character.equals("Director", true) || member.character.equals("Writer", true)
        onItemClick(tmdbId, member.name, isCrew)
    }

    fun onMoreLikeThisClick(preview: MetaPreview) {
        val id = preview.id
        val visible = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        setFlag(visibleFlag, visible)
        selectedType.value = CompanyDisplayMode.MORE_LIKE_THIS
        selectedId.value = null
        selectedTmdbId.value = null
        // The preview id goes into the query slot, not selectedId, which is cleared here.
        selectedQuery.value = id
        selectedSeason.value = null
        selectedEpisode.value = null
        selectedExtra.value = null
        onItemClick(preview.id, preview.apiType, null)
    }
}
