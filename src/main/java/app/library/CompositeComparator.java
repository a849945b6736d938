/*
 * Orders library entries, streams or video results with a primary ordering plus a tie-break, both
 * picked by a kind code fixed at construction. Kinds 0 to 2 run the primary comparator and, on a
 * tie, compare display names through the secondary comparator. Kind 3 ranks streams by a provider
 * priority map, and any other kind runs an EntrySortComparator and breaks ties by language match.
 * The primary and secondary fields are held as Object and cast on each call, so a kind paired with
 * the wrong field types fails only when compare first runs.
 */
package app.library;

import com.teltavan.tv.data.remote.api.TmdbVideoResult;
import com.teltavan.tv.domain.model.LibraryEntry;
import com.teltavan.tv.domain.model.Stream;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import app.trakt.StreamRepository;
import app.media.parse.MediaParseKt;
import app.cloud.progress.NaturalOrderComparator;

public final class CompositeComparator implements Comparator {
    /**
     * Branch selector for compare; values other than 0 to 3 take the language tie-break branch.
     */
    public final int kind;
    /**
     * Cast by kind: NaturalOrderComparator for 0, another comparator type for 1 and 2, a
     * provider-to-priority LinkedHashMap for 3, and EntrySortComparator otherwise.
     */
    public final Object primary;
    /**
     * A String comparator for kinds 0 to 2, the provider list for kind 3 (only its size is read),
     * and the wanted language String otherwise.
     */
    public final Object secondary;

    /**
     * The kind must match the comparator type passed here, because compare casts primary according
     * to the kind, not according to what was supplied.
     */
    public CompositeComparator(Comparator comparator, Object obj, int i) {
        this.kind = i;
        this.primary = comparator;
        this.secondary = obj;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                int compare = ((NaturalOrderComparator) this.primary).compare(a, b);
                // On a primary tie each entry is named by getName, or by getId when the name is
                // blank; e.g. a blank-named entry with id "tt1" against one named "Alpha" compares
                // "tt1" with "Alpha".
                if (compare == 0) {
                    Comparator comparator = (Comparator) this.secondary;
                    LibraryEntry libraryEntry = (LibraryEntry) a;
                    String name = libraryEntry.getName();
                    if (StringsKt.isBlank(name)) {
                        name = libraryEntry.getId();
                    }
                    LibraryEntry libraryEntry2 = (LibraryEntry) b;
                    String name2 = libraryEntry2.getName();
                    Object item = StringsKt.isBlank(name2) ? libraryEntry2.getId() : name2;
                    return comparator.compare(name, item);
                }
                return compare;
            case 1:
                int compare2 = ((androidx.recyclerview.widget.q_2) this.primary).compare(a, b);
                // Same name-or-id tie-break as kind 0, under a different primary ordering.
                if (compare2 == 0) {
                    Comparator comparator2 = (Comparator) this.secondary;
                    LibraryEntry libraryEntry3 = (LibraryEntry) a;
                    String firstName = libraryEntry3.getName();
                    if (StringsKt.isBlank(firstName)) {
                        firstName = libraryEntry3.getId();
                    }
                    LibraryEntry libraryEntry4 = (LibraryEntry) b;
                    String secondName = libraryEntry4.getName();
                    Object item2 = StringsKt.isBlank(secondName) ? libraryEntry4.getId() : secondName;
                    return comparator2.compare(firstName, item2);
                }
                return compare2;
            case 2:
                int compare3 = ((androidx.recyclerview.widget.q_2) this.primary).compare(a, b);
                if (compare3 == 0) {
                    Comparator comparator3 = (Comparator) this.secondary;
                    LibraryEntry libraryEntry5 = (LibraryEntry) a;
                    String name3 = libraryEntry5.getName();
                    if (StringsKt.isBlank(name3)) {
                        name3 = libraryEntry5.getId();
                    }
                    LibraryEntry libraryEntry6 = (LibraryEntry) b;
                    String name4 = libraryEntry6.getName();
                    if (StringsKt.isBlank(name4)) {
                        name4 = libraryEntry6.getId();
                    }
                    return comparator3.compare(name3, name4);
                }
                return compare3;
            case 3:
                // IStreamFlare ranks under the IStreamCDN priority, then under its own name, then after all listed providers.
                List providerList = (List) this.secondary;
                LinkedHashMap providerPriority = (LinkedHashMap) this.primary;
                Stream leftStream = (Stream) a;
                String provider = leftStream.getProvider();
                // A stream without an explicit provider gets one derived by
                // StreamRepository.providerNameOf before the priority lookup.
                if (provider == null) {
                    provider = StreamRepository.providerNameOf(leftStream);
                }
                boolean leftIsFlare = StringsKt.equals(provider, "IStreamFlare", true);
                Integer leftOrder = (Integer) providerPriority.get(leftIsFlare ? "IStreamCDN" : provider);
                if (leftOrder == null) {
                    leftOrder = (Integer) providerPriority.get(provider);
                    if (leftOrder == null) {
                        // Providers absent from the map get the list size plus 100; e.g. with a
                        // two-item list an unknown provider scores 102 and sorts after listed
                        // providers whose priorities are below that.
                        leftOrder = providerList.size() + 100;
                    }
                }
                Stream rightStream = (Stream) b;
                String provider2 = rightStream.getProvider();
                if (provider2 == null) {
                    provider2 = StreamRepository.providerNameOf(rightStream);
                }
                Integer rightOrder = (Integer) providerPriority.get(!StringsKt.equals(provider2, "IStreamFlare", true) ? provider2 : "IStreamCDN");
                if (rightOrder == null) {
                    rightOrder = (Integer) providerPriority.get(provider2);
                    if (rightOrder == null) {
                        rightOrder = providerList.size() + 100;
                    }
                }
                // Smaller priority numbers sort first.
                return ComparisonsKt.compareValues(leftOrder, rightOrder);
            default:
                // Default kind: the primary EntrySortComparator decides first, then the video
                // whose getIso6391 value gets the lower matchRank against this language sorts
                // first.
                String language = (String) this.secondary;
                int compare4 = ((EntrySortComparator) this.primary).compare(a, b);
                return compare4 == 0
                        ? ComparisonsKt.compareValues(Integer.valueOf(MediaParseKt.matchRank(language, ((TmdbVideoResult) a).getIso6391())), Integer.valueOf(MediaParseKt.matchRank(language, ((TmdbVideoResult) b).getIso6391())))
                        : compare4;
        }
    }

    /**
     * Stream-ordering constructor; always sets kind 3, with the priority map as primary and the
     * provider list as secondary.
     */
    public CompositeComparator(StreamRepository streamRepository, LinkedHashMap linkedHashMap, List list) {
        this.kind = 3;
        this.primary = linkedHashMap;
        this.secondary = list;
    }
}
