/*
 * Renders downloaded subtitle cues for the player. updateCues picks the cues from chapterList that
 * are active at the current position, then repairs and cleans them. It posts them to the
 * SubtitleView on the main thread only when their digest has changed. clearSubtitles resets that
 * shared state, so the next update always redraws. canRender and hasSubtitleTrack decide whether
 * subtitles can be used.
 */
package app.player

import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.text.Cue
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.DefaultSubtitleParserFactory
import androidx.media3.ui.SubtitleView
import com.teltavan.tv.domain.model.Subtitle

private val parserFactory = DefaultSubtitleParserFactory()

/**
 * This main-thread handler carries SubtitleView updates over from other threads.
 */
private val mainHandler = Handler(Looper.getMainLooper())

internal fun PlayerViewModel2.canRender(subtitle: Subtitle): Boolean {
    val mime = SubtitleFormats.mimeTypeForUrl(subtitle.url)
    // SSA subtitles are refused for non-live streams in vertical or ambient mode. Otherwise,
    // support depends on the parser factory accepting the MIME type taken from the URL.
    if (mime == "text/x-ssa" &&
        !LiveStreamChecks.isLiveStream(this@canRender) &&
        (isVerticalMode || isAmbient)
    ) return false
    val format = Format.Builder().setSampleMimeType(mime).build()
    return parserFactory.supportsFormat(format)
}

internal fun PlayerViewModel2.hasSubtitleTrack(): Boolean {
    return lastStreamUrl != null && _playerState.value.selectedSubIndex != null
}

private fun normalizeCues(list: List<CuesWithTiming>): MutableList<CuesWithTiming> {
    val out = ArrayList<CuesWithTiming>(list.size)
    for (item in list) {
        val fixed = ArrayList<Cue>(item.cues.size)
        for (cue in item.cues) {
            // Horizontal text cues with an explicit line get their line and anchor unset, so the
            // view falls back to its default placement.
            fixed += if (cue.bitmap == null &&
                cue.verticalType == Cue.TYPE_UNSET &&
                cue.line != Cue.DIMEN_UNSET
            ) {
                cue.buildUpon()
                    .setLine(Cue.DIMEN_UNSET, Cue.TYPE_UNSET)
                    .setLineAnchor(Cue.TYPE_UNSET)
                    .build()
            } else cue
        }
        // A missing duration is derived as end minus start, with a minimum of 1 µs. For example,
        // start 2,000,000 and end 2,000,000 gives 1.
        val durationUs = if (item.durationUs != C.TIME_UNSET) {
            item.durationUs
        } else if (item.endTimeUs != C.TIME_UNSET &&
            item.startTimeUs != C.TIME_UNSET
        ) {
            (item.endTimeUs - item.startTimeUs).coerceAtLeast(1L)
        } else {
            C.TIME_UNSET
        }
        out += CuesWithTiming(fixed, item.startTimeUs, durationUs)
    }
    return out
}

private fun PlayerViewModel2.postToSubtitleView(block: (SubtitleView) -> Unit) {
    // Does nothing when the referenced view is gone. Off the main thread it re-posts itself and
    // reads the reference again there.
    val sv = activityRef?.get() ?: return
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block(sv)
    } else {
        mainHandler.post { postToSubtitleView(block) }
    }
}

internal fun PlayerViewModel2.updateCues() {
    val items = chapterList
    val url = lastStreamUrl ?: return
    if (items.isEmpty()) return
    val player = exoPlayer ?: return
    // The position in ms becomes µs, is shifted by the two samples and is clamped at 0. For
    // example, 10,000 ms with both samples at 0 gives a lookup of 10,000,000.
    val currentPositionUs = player.currentPosition.coerceAtLeast(0L) * 1000L
    val interpolatedUs = currentPositionUs + lastPositionSample.get()
    val lookupUs = (interpolatedUs - lastBufferSample.get()).coerceAtLeast(0L)
    val activeCues = ArrayList<Cue>(4)
    var cursor = 0
    while (cursor < items.size) {
        val item = items[cursor]
        // Items must be in start order, because the scan stops at the first item that starts after
        // the lookup time.
        if (item.startTimeUs > lookupUs) break
        val endUs = when {
            item.endTimeUs != C.TIME_UNSET -> item.endTimeUs
            item.durationUs != C.TIME_UNSET -> item.startTimeUs + item.durationUs
            else -> Long.MAX_VALUE
        }
        // With start 9,500,000 and duration 1,000,000 the end is 10,500,000, so the item is active
        // at 10,000,000. An item with neither an end nor a duration stays active once it has
        // started.
        if (lookupUs < endUs) activeCues.addAll(item.cues)
        cursor++
    }
    val fixed = ArrayList<Cue>(activeCues.size)
    for (c in activeCues) fixed.add(MojibakeRepair.fixCue(c))
    val displayCues = SubtitleFormats
        .adjustCues(
            if (_decoderState.subtitleSettings.cleanupEnabled)
                SubtitleCleaner.clean(fixed) else fixed
        )
    // Hash of the visible cues, used to skip redundant redraws.
    var digest = if (displayCues.isEmpty()) {
        // Every empty cue list shares this fixed digest.
        336439167311L
    } else {
        displayCues
            .fold(displayCues.size.toLong()) { acc, cue ->
                listOf<Long>(
                    cue.text?.hashCode()?.toLong() ?: 0L,
                    cue.line.toBits().toLong(),
                    cue.position.toBits().toLong(),
                    cue.lineAnchor.toLong(),
                    cue.positionAnchor.toLong(),
                    cue.size.toBits().toLong())
                    .fold(acc) { inner, value ->
                        inner * 31L + value
                    }
            }
    }
    val prev = durationOverride
    // durationOverride holds the digest of the last drawn cues, so cues are posted only on the
    // first draw or after a change.
    if (prev == null || digest != prev) {
        durationOverride = digest
        postToSubtitleView {
            it.setCues(displayCues)
        }
    }
}

internal fun PlayerViewModel2.clearSubtitles() {
    timeoutJob?.cancel()
    timeoutJob = null
    lastStreamUrl = null
    chapterList = emptyList()
    // Setting this to null forces the next updateCues call to redraw.
    durationOverride = null
    postToSubtitleView { it.setCues(emptyList()) }
}
