package app.home

import app.player.PlaybackSnapshot
import com.teltavan.tv.domain.model.WatchProgress

// These hooks accept their arguments and perform no checks.
fun validateSnapshot(snapshot: PlaybackSnapshot) {
}

fun validateValue(value: String) {
}

/**
 * type, candidateId and outcome are accepted but never read.
 */
fun validateProgress(progress: WatchProgress, type: String, candidateId: String, outcome: String) {
}
