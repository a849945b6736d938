/*
 * Fetches one comic's details off the main thread and exposes them as a read-only state flow. Each
 * load call replaces the whole state and keeps only its own fetch running.
 */
package com.teltavan.tv.ui.screens.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.reader.Comic
import com.teltavan.tv.data.reader.ComicDetails
import com.teltavan.tv.data.reader.ComicsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComicDetailsViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState.asStateFlow()
    private var loadJob: Job? = null

    fun load(comic: Comic) {
        // Only details already loaded for a comic with the same URL skip the reload; while
        // loading, details is null, so a repeat call restarts.
        if (mutableState.value.details?.comic?.url == comic.url) return
        mutableState.value = State(isLoading = true)
        // Cancelling the previous job stops an older, slower fetch from overwriting the new
        // comic's state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val details = withContext(Dispatchers.IO) { ComicsService.getComicDetails(comic) }
            mutableState.value = State(details = details, isLoading = false)
        }
    }

    data class State(
        val details: ComicDetails? = null,
        val isLoading: Boolean = true,
    )
}
