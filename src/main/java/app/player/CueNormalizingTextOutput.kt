/*
 * Forwards subtitle cues from the player to the delegate after normalizing them, but drops every
 * delivery while the sidecar add-on provider reports true. Each cue goes through normalizeCue:
 * text repair, styling, an optional reset of the line position, then rescaling of bitmap geometry
 * into the video bounds. Both onCues overloads copy the list only once a cue comes back as a
 * different instance. They then run SubtitleFormats.filterCues before handing the result to the
 * delegate. The providers are read on each call, so the player state at delivery time decides the
 * outcome.
 */
package app.player

import android.graphics.RectF
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.text.TextOutput
import java.util.ArrayList

/**
 * [TextOutput] that normalizes cues before handing them to the delegate: text repair,
 * styling, an optional reset of the line position, and mapping of bitmap cues into the
 * video bounds. Cues are not forwarded while a sidecar add-on subtitle is active.
 */
class CueNormalizingTextOutput(
    private val delegate: SubtitleFilterOutput,
    private val shouldNormalizeCuePositionProvider: PlayerStateSupplier,
    private val isBuiltInSubtitleProvider: PlayerStateSupplier,
    private val isSidecarAddonSubtitleActiveProvider: PlayerStateSupplier,
    private val videoBoundsFractionProvider: PlayerStateSupplier
) : TextOutput {
    fun normalizeCue(cue: Cue): Cue {
        val mojibakeFixed = MojibakeRepair.fixCue(cue)
        val styledCue = CueStyler.style(mojibakeFixed, isBuiltInSubtitleProvider.invoke() as Boolean)
        // The line reset applies only to horizontal text cues that carry a line value; clearing
        // both the line and its anchor removes the cue's own vertical placement.
        val positionedCue = if (shouldNormalizeCuePositionProvider.invoke() as Boolean &&
            styledCue.bitmap == null &&
            styledCue.verticalType == Cue.TYPE_UNSET &&
            styledCue.line != Cue.DIMEN_UNSET
        ) {
            styledCue.buildUpon()
                .setLine(Cue.DIMEN_UNSET, Cue.TYPE_UNSET)
                .setLineAnchor(Cue.TYPE_UNSET)
                .build()
        } else {
            styledCue
        }
        val bitmap = positionedCue.bitmap
        // Bitmap cues are mapped from whole-view fractions into the video bounds.
        return if (bitmap != null) {
            // Mapping is skipped for null bounds, zero-area bounds and the identity rectangle
            // (0,0,1,1), where scaling would leave every value unchanged.
            val boundsFraction = videoBoundsFractionProvider.invoke() as RectF?
            if (boundsFraction != null &&
                boundsFraction.width() > 0f &&
                boundsFraction.height() > 0f &&
                (
                    boundsFraction.left != 0f ||
                        boundsFraction.top != 0f ||
                        boundsFraction.width() != 1f ||
                        boundsFraction.height() != 1f
                    )
            ) {
                val builder = positionedCue.buildUpon()
                if (positionedCue.position != Cue.DIMEN_UNSET) {
                    // Position is offset and scaled horizontally; with left 0.1 and width 0.8, a
                    // position of 0.5 becomes 0.1 + 0.5 × 0.8 = 0.5, and 0 becomes 0.1.
                    builder.setPosition(boundsFraction.left + positionedCue.position * boundsFraction.width())
                }
                if (positionedCue.size != Cue.DIMEN_UNSET) {
                    // Size is a length, so it is scaled by the width without the left offset.
                    builder.setSize(positionedCue.size * boundsFraction.width())
                }
                // Only fractional lines are remapped; line-number values keep their meaning and
                // are left unchanged.
                if (positionedCue.lineType == Cue.LINE_TYPE_FRACTION && positionedCue.line != Cue.DIMEN_UNSET) {
                    builder.setLine(
                        boundsFraction.top + positionedCue.line * boundsFraction.height(),
                        Cue.LINE_TYPE_FRACTION
                    )
                }
                if (positionedCue.bitmapHeight != Cue.DIMEN_UNSET) {
                    // Bitmap height is scaled by the height fraction so it matches the vertical
                    // mapping of the line.
                    builder.setBitmapHeight(positionedCue.bitmapHeight * boundsFraction.height())
                }
                builder.build()
            } else {
                positionedCue
            }
        } else {
            positionedCue
        }
    }

    override fun onCues(cueGroup: CueGroup) {
        if (isSidecarAddonSubtitleActiveProvider.invoke() as Boolean) {
            return
        }
        val normalizedCues = cueGroup.cues
        // Nothing to normalize: pass the group through unchanged.
        if (normalizedCues.isEmpty()) {
            delegate.onCues(cueGroup)
            return
        }
        // The copy is only allocated once a cue actually changes.
        var filteredMutable: ArrayList<Cue>? = null
        val n = normalizedCues.size
        for (i in 0 until n) {
            val cue = normalizedCues[i]
            val normalized = normalizeCue(cue)
            // Identity rather than equality decides a change, so normalizeCue must return the same
            // instance for a cue it leaves alone.
            if (normalized !== cue) {
                if (filteredMutable == null) {
                    filteredMutable = ArrayList(n)
                    // Earlier cues were unchanged, so they are copied in to keep the output in the
                    // input order.
                    for (j in 0 until i) filteredMutable.add(normalizedCues[j])
                }
                filteredMutable.add(normalized)
            } else {
                filteredMutable?.add(cue)
            }
        }
        val finalCues = filteredMutable ?: normalizedCues
        val filteredCues = SubtitleFormats.filterCues(finalCues)
        // The incoming group's presentation time is carried over to the rebuilt group.
        delegate.onCues(CueGroup(filteredCues, cueGroup.presentationTimeUs))
    }

    /**
     * Mirrors the group overload for the list-only callback, which has no presentation time to
     * preserve.
     */
    override fun onCues(cues: List<Cue>) {
        if (isSidecarAddonSubtitleActiveProvider.invoke() as Boolean) {
            return
        }
        if (cues.isEmpty()) {
            // An empty list is forwarded as-is and never reaches filterCues.
            delegate.onCues(cues)
            return
        }
        var filteredMutable: ArrayList<Cue>? = null
        val n = cues.size
        for (i in 0 until n) {
            val cue = cues[i]
            val normalized = normalizeCue(cue)
            if (normalized !== cue) {
                if (filteredMutable == null) {
                    filteredMutable = ArrayList(n)
                    for (j in 0 until i) filteredMutable.add(cues[j])
                }
                filteredMutable.add(normalized)
            } else {
                filteredMutable?.add(cue)
            }
        }
        val finalCues = filteredMutable ?: cues
        delegate.onCues(SubtitleFormats.filterCues(finalCues))
    }

}
