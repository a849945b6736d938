/*
 * One comparator type serves many unrelated sorts, choosing its rule from an integer id given at
 * construction. It covers map entries by key or key length, scored categories, contributors,
 * timestamps, season numbers, library entries by Trakt rank or listing time, watch progress,
 * watched items, comments, stream candidates, videos and audiobook progress. Each case casts both
 * arguments to the type it expects, so the id must match the element type being sorted or a
 * ClassCastException is thrown. Cases that pass the second argument first sort in descending
 * order. CompositeComparator also uses an instance as the primary ordering for its default kind.
 */
package app.library;

import com.teltavan.tv.data.remote.api.AnimeSkipTimestamp;
import com.teltavan.tv.data.remote.api.TmdbVideoResult;
import com.teltavan.tv.data.remote.dto.trakt.TraktSeasonDto;
import com.teltavan.tv.data.remote.dto.trakt.TraktShowSeasonProgressDto;
import com.teltavan.tv.domain.model.LibraryEntry;
import com.teltavan.tv.domain.model.WatchProgress;
import com.teltavan.tv.domain.model.WatchedItem;

import app.retry.CodeHelpers;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

import app.ixrivo.IxrivoSeasonMutationDto;
import app.iptv.reddit.ScoredCategory;
import app.trakt.GitHubContributor;
import app.comment.CommentItem;
import app.media.parse.StreamCandidate;
import app.media.parse.MediaParseKt;
import app.audiobook.AudiobookProgress;

public final class EntrySortComparator implements Comparator {
    /**
     * Any id outside 0 to 24 falls through to the audiobook-progress rule.
     */
    public final int comparatorId;

    public EntrySortComparator(int i) {
        this.comparatorId = i;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        switch (this.comparatorId) {
            case 0:
                Locale locale = Locale.ROOT;
                // Both keys go through the same helper with Locale.ROOT before being compared as
                // Strings.
                String lowerCaseRoot = com.fasterxml.jackson.annotation.a_2.n(locale, "ROOT", (String) ((Map.Entry) obj).getKey(), locale, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCaseRoot, com.fasterxml.jackson.annotation.a_2.n(locale, "ROOT", (String) ((Map.Entry) obj2).getKey(), locale, "toLowerCase(...)"));
            case 1:
                // The second key is passed first, so keys sort in reverse natural order, e.g. "b"
                // before "a".
                return ComparisonsKt.compareValues((String) ((Map.Entry) obj2).getKey(), (String) ((Map.Entry) obj).getKey());
            case 2:
                // Ascending score, lowest first.
                return ComparisonsKt.compareValues(((ScoredCategory) obj).score, ((ScoredCategory) obj2).score);
            case 3:
                // Arguments swapped: contributors with more total contributions come first.
                return ComparisonsKt.compareValues(((GitHubContributor) obj2).totalContributions, ((GitHubContributor) obj).totalContributions);
            case 4:
                return ComparisonsKt.compareValues(((AnimeSkipTimestamp) obj).getAt(), ((AnimeSkipTimestamp) obj2).getAt());
            case 5:
                return ComparisonsKt.compareValues(((TraktSeasonDto) obj).getNumber(), ((TraktSeasonDto) obj2).getNumber());
            case 6:
                // A null Trakt rank counts as Integer.MAX_VALUE, so unranked entries sort after
                // ranked ones and tie with each other.
                Comparable comparable = Integer.MAX_VALUE;
                Comparable traktRank = ((LibraryEntry) obj).getTraktRank();
                if (traktRank == null) {
                    traktRank = comparable;
                }
                Integer traktRank2 = ((LibraryEntry) obj2).getTraktRank();
                if (traktRank2 != null) {
                    comparable = traktRank2;
                }
                return ComparisonsKt.compareValues(traktRank, comparable);
            case 7:
                // Newest listing first; compareValues orders null before any value, which after
                // the swap puts entries with no listing time last.
                return ComparisonsKt.compareValues(((LibraryEntry) obj2).getListedAt(), ((LibraryEntry) obj).getListedAt());
            case 8:
                return ComparisonsKt.compareValues(((LibraryEntry) obj2).getListedAt(), ((LibraryEntry) obj).getListedAt());
            case 9:
                Comparable comparable2 = Integer.MAX_VALUE;
                Comparable traktRank3 = ((LibraryEntry) obj).getTraktRank();
                if (traktRank3 == null) {
                    traktRank3 = comparable2;
                }
                Integer traktRank4 = ((LibraryEntry) obj2).getTraktRank();
                if (traktRank4 != null) {
                    comparable2 = traktRank4;
                }
                return ComparisonsKt.compareValues(traktRank3, comparable2);
            case 10:
                return ComparisonsKt.compareValues(((LibraryEntry) obj2).getListedAt(), ((LibraryEntry) obj).getListedAt());
            case 11:
                return ComparisonsKt.compareValues(((TraktShowSeasonProgressDto) obj).getNumber(), ((TraktShowSeasonProgressDto) obj2).getNumber());
            case 12:
                // Every watch-progress case passes the first item and the second item's
                // last-watched value to CodeHelpers.compareLastWatched, which decides the
                // direction and null handling.
                return CodeHelpers.compareLastWatched((WatchProgress) obj, ((WatchProgress) obj2).getLastWatched());
            case 13:
                return CodeHelpers.compareLastWatched((WatchProgress) obj, ((WatchProgress) obj2).getLastWatched());
            case 14:
                return CodeHelpers.compareLastWatched((WatchProgress) obj, ((WatchProgress) obj2).getLastWatched());
            case 15:
                return CodeHelpers.compareLastWatched((WatchProgress) obj, ((WatchProgress) obj2).getLastWatched());
            case 16:
                return CodeHelpers.compareLastWatched((WatchProgress) obj, ((WatchProgress) obj2).getLastWatched());
            case 17:
                return CodeHelpers.compareLastWatched((WatchProgress) obj, ((WatchProgress) obj2).getLastWatched());
            case 18:
                return CodeHelpers.compareLastWatched((WatchProgress) obj, ((WatchProgress) obj2).getLastWatched());
            case 19:
                // Oldest watch first; a null watchedAt sorts ahead of any value.
                return ComparisonsKt.compareValues(((WatchedItem) obj).getWatchedAt(), ((WatchedItem) obj2).getWatchedAt());
            case 20:
                // Descending by position with null read as -1; e.g. positions 3, null, 1 sort as
                // 3, 1, null.
                Comparable position = ((CommentItem) obj2).position;
                if (position == null) {
                    position = -1;
                }
                Integer num = ((CommentItem) obj).position;
                return ComparisonsKt.compareValues(position, num != null ? num : -1);
            case 21:
                return ComparisonsKt.compareValues(((IxrivoSeasonMutationDto) obj).seasonNumber, ((IxrivoSeasonMutationDto) obj2).seasonNumber);
            case 22:
                // Default audio tracks map to 0 and others to 1, so default tracks come first.
                return ComparisonsKt.compareValues(((StreamCandidate) obj).isDefaultAudioTrack ? 0 : 1, ((StreamCandidate) obj2).isDefaultAudioTrack ? 0 : 1);
            case 23:
                // Ascending by the rank that typeRank gives each video's type.
                return ComparisonsKt.compareValues(MediaParseKt.typeRank(((TmdbVideoResult) obj).getType()), MediaParseKt.typeRank(((TmdbVideoResult) obj2).getType()));
            case 24:
                // Longer keys first, comparing key lengths with the arguments swapped; e.g. "abc"
                // precedes "ab".
                return ComparisonsKt.compareValues(((String) ((Map.Entry) obj2).getKey()).length(), ((String) ((Map.Entry) obj).getKey()).length());
            default:
                // Most recently updated audiobook progress first.
                return ComparisonsKt.compareValues(((AudiobookProgress) obj2).updatedAt, ((AudiobookProgress) obj).updatedAt);
        }
    }
}
