/*
 * Orders elements by a key chosen by kind: kind 0 compares Video seasons, kinds 1 and 2 compare
 * Video episodes, kind 3 compares CuesWithTiming start times in microseconds, and every other kind
 * compares SubtitleCue start times in milliseconds. An element of the wrong type for the kind
 * throws ClassCastException.
 */
package app.player;

import androidx.media3.extractor.text.CuesWithTiming;

import com.teltavan.tv.domain.model.Video;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class VideoSortComparator implements Comparator {
    public final int kind;

    public VideoSortComparator(int kind) {
        this.kind = kind;
    }

    // Missing season or episode numbers sort last
    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                Video v = (Video) a;
                Video v2 = (Video) b;
                // Two videos with no season both become Integer.MAX_VALUE and compare as 0, so a
                // stable sort keeps their input order. Season 1 against season 3 gives a negative
                // result.
                return ComparisonsKt.compareValues(v.getSeason() != null ? v.getSeason() : Integer.MAX_VALUE, v2.getSeason() != null ? v2.getSeason() : Integer.MAX_VALUE);
            case 1:
                Video v3 = (Video) a;
                Video v4 = (Video) b;
                return ComparisonsKt.compareValues(v3.getEpisode() != null ? v3.getEpisode() : Integer.MAX_VALUE, v4.getEpisode() != null ? v4.getEpisode() : Integer.MAX_VALUE);
            case 2:
                Video v5 = (Video) a;
                Video v6 = (Video) b;
                return ComparisonsKt.compareValues(v5.getEpisode() != null ? v5.getEpisode() : Integer.MAX_VALUE, v6.getEpisode() != null ? v6.getEpisode() : Integer.MAX_VALUE);
            case 3:
                // Start times are compared as boxed values, so equal times give 0 and keep their
                // input order under a stable sort.
                return ComparisonsKt.compareValues(((CuesWithTiming) a).startTimeUs, ((CuesWithTiming) b).startTimeUs);
            default:
                return ComparisonsKt.compareValues(((SubtitleCue) a).startTimeMs, ((SubtitleCue) b).startTimeMs);
        }
    }
}
