/*
 * Immutable snapshot of seven boolean playback flags with value equality: two snapshots are equal
 * only when all seven match. hashCode folds the flags in declaration order with the multiplier 31,
 * and toString lists them under the label Input rather than the class name. The equals check, the
 * hash chain and the string pieces all follow the same field order, so a new flag has to be added
 * to all three.
 */
package app.player;

import com.fasterxml.jackson.annotation.a_2;
import app.retry.CodeHelpers;
import app.util3.MiscHelpers;
import app.hash.HashUtils;

public final class PlaybackInput2 {
    public final boolean playWhenReady;
    public final boolean isManualDv81Mode2Active;
    public final boolean dv7Mode1AlreadyForced;
    public final boolean currentVideoTrackIsLikelyVc1;
    public final boolean isVc1SoftwareFallbackActive;
    public final boolean currentVideoTrackSelected;
    public final boolean isVc1TrackSelectionBypassActive;

    public PlaybackInput2(boolean playWhenReady, boolean isManualDv81Mode2Active, boolean dv7Mode1AlreadyForced, boolean currentVideoTrackIsLikelyVc1, boolean isVc1SoftwareFallbackActive, boolean currentVideoTrackSelected, boolean isVc1TrackSelectionBypassActive) {
        this.playWhenReady = playWhenReady;
        this.isManualDv81Mode2Active = isManualDv81Mode2Active;
        this.dv7Mode1AlreadyForced = dv7Mode1AlreadyForced;
        this.currentVideoTrackIsLikelyVc1 = currentVideoTrackIsLikelyVc1;
        this.isVc1SoftwareFallbackActive = isVc1SoftwareFallbackActive;
        this.currentVideoTrackSelected = currentVideoTrackSelected;
        this.isVc1TrackSelectionBypassActive = isVc1TrackSelectionBypassActive;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackInput2)) {
            return false;
        }
        PlaybackInput2 playbackInput2 = (PlaybackInput2) obj;
        // One differing flag is enough for false; the order of the checks does not change the
        // result.
        if (this.playWhenReady != playbackInput2.playWhenReady || this.isManualDv81Mode2Active != playbackInput2.isManualDv81Mode2Active || this.dv7Mode1AlreadyForced != playbackInput2.dv7Mode1AlreadyForced || this.currentVideoTrackIsLikelyVc1 != playbackInput2.currentVideoTrackIsLikelyVc1 || this.isVc1SoftwareFallbackActive != playbackInput2.isVc1SoftwareFallbackActive || this.currentVideoTrackSelected != playbackInput2.currentVideoTrackSelected || this.isVc1TrackSelectionBypassActive != playbackInput2.isVc1TrackSelectionBypassActive) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Read from the inside out: playWhenReady's hash times 31 seeds the chain, and each
        // HashUtils.combine call takes the running value, 31 and the next flag.
        // isVc1TrackSelectionBypassActive's hash is added last without passing through combine.
        return Boolean.hashCode(this.isVc1TrackSelectionBypassActive) + HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(Boolean.hashCode(this.playWhenReady) * 31, 31, this.isManualDv81Mode2Active), 31, this.dv7Mode1AlreadyForced), 31, this.currentVideoTrackIsLikelyVc1), 31, this.isVc1SoftwareFallbackActive), 31, this.currentVideoTrackSelected);
    }

    @Override
    public final String toString() {
        // The opening text and the next two labels go in together with the first two flags.
        StringBuilder builder = a_2.t("Input(playWhenReady=", ", isManualDv81Mode2Active=", ", dv7Mode1AlreadyForced=", this.playWhenReady, this.isManualDv81Mode2Active);
        // Arguments alternate flag, label, flag, label, continuing in declaration order from the
        // labels passed above.
        MiscHelpers.appendFlags(builder, this.dv7Mode1AlreadyForced, ", currentVideoTrackIsLikelyVc1=", this.currentVideoTrackIsLikelyVc1, ", isVc1SoftwareFallbackActive=");
        MiscHelpers.appendFlags(builder, this.isVc1SoftwareFallbackActive, ", currentVideoTrackSelected=", this.currentVideoTrackSelected, ", isVc1TrackSelectionBypassActive=");
        return CodeHelpers.appendBoolAndString(builder, this.isVc1TrackSelectionBypassActive, ")");
    }
}
