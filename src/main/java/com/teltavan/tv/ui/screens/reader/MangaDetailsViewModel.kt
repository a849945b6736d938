/*
 * Loads a manga series' metadata and its chapter list in one background job and publishes both as
 * a single state snapshot. Each load call replaces the snapshot and cancels any fetch still
 * running.
 */
package com.teltavan.tv.ui.screens.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.reader.Manga
import com.teltavan.tv.data.reader.MangaChapter
import com.teltavan.tv.data.reader.MangaService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MangaDetailsViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState.asStateFlow()
    private var loadJob: Job? = null

    fun load(seriesId: String) {
        // Skips only when the same series is loaded with at least one chapter, so a series with no
        // chapters, or one still loading, is fetched again.
        if (mutableState.value.manga?.id == seriesId && mutableState.value.chapters.isNotEmpty()) return
        mutableState.value = State(isLoading = true)
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Both requests run one after the other in a single IO block, so the UI sees one
            // update carrying metadata and chapters together, never one without the other.
            val (manga, chapters) = withContext(Dispatchers.IO) {
                val detail = MangaService.getSeriesDetail(seriesId)
                val list = MangaService.getChapters(seriesId)
                detail to list
            }
            mutableState.value = State(
                manga = manga,
                chapters = chapters,
                isLoading = false,
            )
        }
    }

    data class State(
        val manga: Manga? = null,
        val chapters: List<MangaChapter> = emptyList(),
        val isLoading: Boolean = true,
    )
}
