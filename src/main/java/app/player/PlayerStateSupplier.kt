/*
 * Answers several player-state questions through one zero-argument function, with the question
 * chosen by kind. Most kinds read PlayerUiState or the decoder state directly. Kind 0 reports
 * whether the selected subtitle is WebVTT and returns false when none is selected. Kind 4 computes
 * where the video sits inside the subtitle view, as a rectangle in 0..1 fractions of that view. It
 * returns null when the layout cannot be measured.
 */
package app.player

import androidx.media3.ui.AspectRatioFrameLayout
import android.graphics.RectF
import androidx.media3.ui.R

class PlayerStateSupplier(
    private val model: PlayerViewModel2,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return (model.playerStateFlow.value as PlayerUiState).selectedSubtitle?.let {
                SubtitleFormats.mimeTypeOf(it.url) == "text/vtt"
            } ?: false

            1 -> return model.decoderState.info.value

            2 -> return (model.playerStateFlow.value as PlayerUiState).selectedSubtitle == null

            3 -> return SubtitleUtils.hasSubtitleTrack(model)

            4 -> {
                val vm = model
                val playerView = vm.playerView ?: return null

                // Both dimensions come from the subtitle view; a missing player view or subtitle
                // view returns null.
                val containerWidth = playerView.subtitleView?.width?.toFloat() ?: return null
                val containerHeight = playerView.subtitleView?.height?.toFloat() ?: return null
                if (containerWidth <= 0 || containerHeight <= 0) return null

                // A positive playbackSpeed is used as the video aspect ratio for arithmetic
                // letterboxing. For example, a 1920×1080 view (ratio 1.78) with ratio 1.33 gives a
                // width of 1440 and an offset of 240, so left is 0.125 and right is 0.875.
                val rawAr = vm.playbackSpeed
                if (rawAr > 0f) {
                    val containerAr = containerWidth / containerHeight
                    return if (containerAr > rawAr) {
                        val actualW = containerHeight * rawAr
                        val off = (containerWidth - actualW) / 2f
                        RectF(off / containerWidth, 0f, (off + actualW) / containerWidth, 1f)
                    } else {
                        val actualH = containerWidth / rawAr
                        val off = (containerHeight - actualH) / 2f
                        RectF(0f, off / containerHeight, 1f, (off + actualH) / containerHeight)
                    }
                }

                // The content frame is cached in the view's tag after the first lookup
                var contentFrame = playerView.getTag(R.id.exo_content_frame) as? AspectRatioFrameLayout
                if (contentFrame == null) {
                    contentFrame = playerView.findViewById(R.id.exo_content_frame)
                    if (contentFrame != null) {
                        playerView.setTag(R.id.exo_content_frame, contentFrame)
                    }
                }

                if (contentFrame == null) return null

                val videoWidth = contentFrame.width.toFloat()
                val videoHeight = contentFrame.height.toFloat()
                // A frame with zero size, or one larger than the view, yields null rather than a
                // rectangle that spans more than the view.
                if (videoWidth <= 0 || videoHeight <= 0 || videoWidth > containerWidth || videoHeight > containerHeight) return null

                val leftNorm = contentFrame.x / containerWidth
                val topNorm = contentFrame.y / containerHeight
                return RectF(
                    leftNorm,
                    topNorm,
                    leftNorm + (videoWidth / containerWidth),
                    topNorm + (videoHeight / containerHeight)
                )
            }

            else -> return (model.playerStateFlow.value as PlayerUiState).uiFlag

        }
    }
}
