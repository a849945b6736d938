/*
 * Starts a fixed number of IO-dispatcher coroutines that claim batch indices from a shared atomic
 * counter until none remain, and suspends until all of them finish. Each batch's translated lines
 * go into the shared translated array at the positions listed for that batch, so batches and
 * linesInBatch must line up index for index.
 */
package com.teltavan.tv.data.subtitle

import android.util.Log
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Worker loop for translating SRT batches in parallel. Each worker takes the next batch index;
 * when a batch fails or returns the wrong number of lines, it falls back to per-line handling.
 */
internal class TranslateSrtWorkers(
    private val parallel: Int,
    private val nextIndex: AtomicInteger,
    private val batches: List<String>,
    private val linesInBatch: List<List<Int>>,
    private val targetLang: String,
    private val translated: Array<String>,
) {
    suspend operator fun invoke(scope: CoroutineScope) = List(parallel) {
        scope.async(Dispatchers.IO) {
            while (true) {
                // getAndIncrement gives each batch index to exactly one worker, so no two workers
                // write the same batch's slots.
                val i = nextIndex.getAndIncrement()
                if (i >= batches.size) return@async
                val joined = batches[i]
                val slots  = linesInBatch[i]
                if (slots.isEmpty()) continue
                try {
                    val results = SubtitleCatService.translateBatch(joined, targetLang)
                    // Results are mapped by position only when the counts match; three slots with
                    // two results goes to per-line retries.
                    if (results.size == slots.size) {
                        for (k in slots.indices) translated[slots[k]] = results[k]
                    } else {
                        val fallback = joined.split("\n")
                        for (k in slots.indices) {
                            // Slots beyond the number of split source lines get an empty string.
                            val line = fallback.getOrElse(k) { "" }
                            if (line.trim().isEmpty()) {
                                translated[slots[k]] = line
                            } else {
                                try {
                                    val single = SubtitleCatService.translateBatch(line, targetLang)
                                    // If one line comes back as several pieces, they are joined
                                    // with newlines; an empty result keeps the source line.
                                    translated[slots[k]] = if (single.isNotEmpty()) single.joinToString("\n") else line
                                } catch (_: Exception) {
                                    translated[slots[k]] = line
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.w("SubtitleCat", "batch $i failed: ${e.message}")
                    // When the whole batch fails, each slot keeps its untranslated source line.
                    val fallback = joined.split("\n")
                    for (k in slots.indices) {
                        translated[slots[k]] = fallback.getOrElse(k) { "" }
                    }
                }
            }
        }
    }.awaitAll()
}
