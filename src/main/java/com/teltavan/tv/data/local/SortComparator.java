/*
 * Implements many unrelated orderings in one Comparator; the integer mode set at construction
 * decides how the two arguments are cast and compared. Callers must pass objects of the type their
 * mode expects, or the casts throw ClassCastException. Most modes compare one field with Kotlin's
 * compareValues, where null sorts before any non-null value. Descending orders come from swapping
 * the arguments rather than negating the result.
 */
package com.teltavan.tv.data.local;

import com.teltavan.tv.data.remote.api.TmdbVideoResult;
import com.teltavan.tv.data.remote.supabase.SupabaseAddon;
import com.teltavan.tv.data.remote.supabase.SupabasePlugin;
import com.teltavan.tv.domain.model.LibraryEntry;
import com.teltavan.tv.domain.model.Video;
import com.teltavan.tv.domain.model.WatchProgress;
import com.teltavan.tv.domain.model.WatchedItem;

import channelsync.ChannelEntry;
import app.retry.CodeHelpers;
import sync.SortableEntry;
import tmdb.TmdbMetadataService;
import tracking.ScrobbleProvider;
import tracking.LibraryProvider;
import tracking.WatchProgressSource;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Comparator;
import java.util.Map;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

// Selects one of several orderings by mode.
public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Ascending by rank.
                return ComparisonsKt.compareValues(((SortableEntry) obj).rank, ((SortableEntry) obj2).rank);
            case 1:
                // Passes the first value whole and only the lastWatched of the second to
                // CodeHelpers.compareLastWatched, and returns its result as is.
                return CodeHelpers.compareLastWatched((WatchProgress) ((Map.Entry) obj).getValue(), ((WatchProgress) ((Map.Entry) obj2).getValue()).getLastWatched());
            case 2:
                return CodeHelpers.compareLastWatched((WatchProgress) obj, ((WatchProgress) obj2).getLastWatched());
            case 3:
                // Same call as mode 2 with the arguments swapped, which reverses the order mode 2
                // gives; mode 10 repeats this.
                return CodeHelpers.compareLastWatched((WatchProgress) obj2, ((WatchProgress) obj).getLastWatched());
            case 4:
                return ComparisonsKt.compareValues(((SupabaseAddon) obj).getSortOrder(), ((SupabaseAddon) obj2).getSortOrder());
            case 5:
                return ComparisonsKt.compareValues(((SupabasePlugin) obj).getSortOrder(), ((SupabasePlugin) obj2).getSortOrder());
            case 6:
                // Orders by the String first component of each Pair; modes 6 and 18 behave the
                // same.
                return ComparisonsKt.compareValues((String) ((Pair) obj).getFirst(), (String) ((Pair) obj2).getFirst());
            case 7:
                return ComparisonsKt.compareValues((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
            case 8:
                return CodeHelpers.compareLastWatched((WatchProgress) ((Pair) obj).getSecond(), ((WatchProgress) ((Pair) obj2).getSecond()).getLastWatched());
            case 9:
                return CodeHelpers.compareLastWatched((WatchProgress) ((Map.Entry) obj).getValue(), ((WatchProgress) ((Map.Entry) obj2).getValue()).getLastWatched());
            case 10:
                return CodeHelpers.compareLastWatched((WatchProgress) obj2, ((WatchProgress) obj).getLastWatched());
            case 11:
                // The arguments are swapped, so higher positions come first; for example,
                // positions 3 and 7 sort as 7, 3.
                return ComparisonsKt.compareValues(((ChannelEntry) obj2).position, ((ChannelEntry) obj).position);
            case 12:
                return ComparisonsKt.compareValues(((Video) obj).getEpisode(), ((Video) obj2).getEpisode());
            case 13:
                // Ranks each video result by the number TmdbMetadataService.typeOrder gives for
                // its type, then sorts ascending by that rank.
                return ComparisonsKt.compareValues(TmdbMetadataService.typeOrder(((TmdbVideoResult) obj).getType()), TmdbMetadataService.typeOrder(((TmdbVideoResult) obj2).getType()));
            case 14:
                // Orders providers by the declaration order of their id enum, so reordering that
                // enum's constants changes this sort.
                return ComparisonsKt.compareValues(((LibraryProvider) obj).getId().ordinal(), ((LibraryProvider) obj2).getId().ordinal());
            case 15:
                return CodeHelpers.compareLastWatched((WatchProgress) obj, ((WatchProgress) obj2).getLastWatched());
            case 16:
                return ComparisonsKt.compareValues(((WatchProgressSource) obj).getSourceId().ordinal(), ((WatchProgressSource) obj2).getSourceId().ordinal());
            case 17:
                return ComparisonsKt.compareValues(((ScrobbleProvider) obj).getDescriptor().kind.ordinal(), ((ScrobbleProvider) obj2).getDescriptor().kind.ordinal());
            case 18:
                return ComparisonsKt.compareValues((String) ((Pair) obj).getFirst(), (String) ((Pair) obj2).getFirst());
            case 19:
                {
                    // Videos without a season sort last.
                    Integer season = ((Video) obj).getSeason();
                    Integer season2 = ((Video) obj2).getSeason();
                    // For example, seasons 2 and null compare as 2 against Integer.MAX_VALUE,
                    // which gives a negative result, so the season-2 video comes first.
                    return ComparisonsKt.compareValues(season == null ? Integer.valueOf(Integer.MAX_VALUE) : season, season2 == null ? Integer.valueOf(Integer.MAX_VALUE) : season2);
                }
            case 20:
                return CodeHelpers.compareLastWatched((WatchProgress) obj, ((WatchProgress) obj2).getLastWatched());
            case 21:
                return CodeHelpers.compareLastWatched((WatchProgress) obj, ((WatchProgress) obj2).getLastWatched());
            case 22:
                return CodeHelpers.compareLastWatched((WatchProgress) obj, ((WatchProgress) obj2).getLastWatched());
            case 23:
                {
                    // Items without a season count as season 0.
                    Integer season = ((WatchedItem) obj).getSeason();
                    Integer season2 = ((WatchedItem) obj2).getSeason();
                    // With this default, a null season ties with season 0 and sorts before season
                    // 1.
                    return ComparisonsKt.compareValues(season == null ? Integer.valueOf(0) : season, season2 == null ? Integer.valueOf(0) : season2);
                }
            case 24:
                // Swapped arguments give descending listedAt, and a null listedAt sorts after
                // every non-null one; mode 25 is the same.
                return ComparisonsKt.compareValues(((LibraryEntry) obj2).getListedAt(), ((LibraryEntry) obj).getListedAt());
            case 25:
                return ComparisonsKt.compareValues(((LibraryEntry) obj2).getListedAt(), ((LibraryEntry) obj).getListedAt());
            case 26:
                return CodeHelpers.compareLastWatched((WatchProgress) obj, ((WatchProgress) obj2).getLastWatched());
            case 27:
                // Descending by watchedAt, with a null watchedAt last.
                return ComparisonsKt.compareValues(((WatchedItem) obj2).getWatchedAt(), ((WatchedItem) obj).getWatchedAt());
            case 28:
                // Maps each address to whether it is not IPv4. Since false sorts before true, IPv4
                // addresses come first: an IPv6 and an IPv4 address sort as IPv4, IPv6. Addresses
                // within each group compare equal.
                return ComparisonsKt.compareValues(Boolean.valueOf(!(((InetAddress) obj) instanceof Inet4Address)), Boolean.valueOf(!(((InetAddress) obj2) instanceof Inet4Address)));
            default:
                {
                    // All entries of this kind share a constant priority of 2, so they compare equal.
                    Integer priority = 2;
                    return ComparisonsKt.compareValues(priority, priority);
                }
        }
    }
}
