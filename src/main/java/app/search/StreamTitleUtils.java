/*
 * Gathers the text that describes a stream and tests such text against a search badge.
 * collectTitleCandidates pulls filenames, torrent names, display fields, parsed release details
 * and the addon name into one ordered list of distinct trimmed strings. matchesSearch accepts such
 * a list and, for each entry, applies the badge's literal as a cheap prefilter before running its
 * regular expression. The two methods share no state.
 */
package app.search;

import com.teltavan.tv.domain.model.Stream;
import com.teltavan.tv.domain.model.StreamBehaviorHints;
import com.teltavan.tv.domain.model.StreamClientResolve;
import com.teltavan.tv.domain.model.StreamClientResolveParsed;
import com.teltavan.tv.domain.model.StreamClientResolveRaw;
import com.teltavan.tv.domain.model.StreamClientResolveStream;
import com.teltavan.tv.domain.model.StreamBellebexCacheStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class StreamTitleUtils {

    /**
     * Collect every title-like string of a stream, trimmed, non-blank and distinct. With more
     * than one, their space-joined combination is appended as well.
     */
    public static List<String> collectTitleCandidates(Stream stream) {
        StreamClientResolveStream nestedStream;
        StreamClientResolveRaw raw;
        StreamClientResolve resolve = stream.getClientResolve();
        // A missing resolve or nested stream leaves raw null, which in turn nulls parsed and every
        // field read from either.
        if (resolve == null || (nestedStream = resolve.getStream()) == null) {
            raw = null;
        } else {
            raw = nestedStream.getRaw();
        }
        StreamClientResolveParsed parsed = raw != null ? raw.getParsed() : null;
        String rawFilename = raw != null ? raw.getFilename() : null;
        String resolveFilename = resolve != null ? resolve.getFilename() : null;
        StreamBehaviorHints hints = stream.getBehaviorHints();
        String hintsFilename = hints != null ? hints.getFilename() : null;
        StreamBellebexCacheStatus cacheStatus = stream.getBellebexCacheStatus();
        String cachedName = cacheStatus != null ? cacheStatus.getCachedName() : null;
        String rawTorrentName = raw != null ? raw.getTorrentName() : null;
        String resolveTorrentName = resolve != null ? resolve.getTorrentName() : null;
        String name = stream.getName();
        String title = stream.getTitle();
        String description = stream.getDescription();
        String rawTitle = parsed != null ? parsed.getRawTitle() : null;
        String parsedTitle = parsed != null ? parsed.getParsedTitle() : null;
        String resolution = parsed != null ? parsed.getResolution() : null;
        String quality = parsed != null ? parsed.getQuality() : null;
        String codec = parsed != null ? parsed.getCodec() : null;
        String edition = parsed != null ? parsed.getEdition() : null;
        List<String> audio;
        String audioText;
        // Each list field of parsed is reduced to one string; a null parsed or list gives null,
        // which listOfNotNull later drops.
        if (parsed != null && (audio = parsed.getAudio()) != null) {
            audioText = CollectionsKt.o((Iterable) audio, " ", null, null, null, 62);
        } else {
            audioText = null;
        }
        List<String> channels;
        String channelsText;
        if (parsed != null && (channels = parsed.getChannels()) != null) {
            channelsText = CollectionsKt.o((Iterable) channels, " ", null, null, null, 62);
        } else {
            channelsText = null;
        }
        List<String> hdr;
        String hdrText;
        if (parsed != null && (hdr = parsed.getHdr()) != null) {
            hdrText = CollectionsKt.o((Iterable) hdr, " ", null, null, null, 62);
        } else {
            hdrText = null;
        }
        // The array fixes candidate order: filenames first, then torrent names, the stream's own
        // name, title and description, parsed details, release group and addon name; null entries
        // are dropped here.
        List<String> present = CollectionsKt.listOfNotNull(new String[]{rawFilename, resolveFilename, hintsFilename,
                cachedName, rawTorrentName, resolveTorrentName, name, title, description, rawTitle, parsedTitle,
                resolution, quality, codec, edition, audioText, channelsText, hdrText,
                parsed != null ? parsed.getGroup() : null, stream.getAddonName()});
        ArrayList<String> trimmed = new ArrayList<>(CollectionsKt.l(present));
        // Trimming runs before the blank check so whitespace-only entries vanish and padded
        // duplicates collapse: a name "Movie.mkv" and a title " Movie.mkv " both become
        // "Movie.mkv", leaving one distinct entry that is returned as a single-element list.
        for (String candidate : present) {
            trimmed.add(StringsKt.trim(candidate).toString());
        }
        ArrayList<String> nonBlank = new ArrayList<>();
        for (String candidate : trimmed) {
            if (!StringsKt.isBlank(candidate)) {
                nonBlank.add(candidate);
            }
        }
        // distinct keeps the first occurrence of each string in its original position.
        List<String> distinct = CollectionsKt.distinct(nonBlank);
        // An empty or single-element list is returned without the extra combined entry.
        if (distinct.size() <= 1) {
            return distinct;
        }
        // The combined entry goes last, so n distinct candidates yield n + 1 elements.
        return CollectionsKt.plus((Collection) distinct, CollectionsKt.o((Iterable) distinct, " ", null, null, null, 62));
    }

    /**
     * A candidate matches when it contains the literal case-insensitively (if there is one) and
     * the thread's cached matcher then finds the pattern in it.
     */
    public static boolean matchesSearch(BadgeMatcher badge, List<String> candidates) {
        // The literal and the matcher are read once and reused for every candidate; a null matcher
        // makes the answer false whatever the candidates are.
        String query = badge.value;
        Matcher matcher = (Matcher) badge.matchers.get();
        if (matcher == null) {
            return false;
        }
        for (String candidate : candidates) {
            // A null literal skips the prefilter and sends every candidate straight to the regular
            // expression.
            if (query != null) {
                int queryLength = query.length();
                int candidateLength = candidate.length();
                // A literal longer than the candidate cannot occur in it, so that candidate is
                // skipped.
                if (queryLength > candidateLength) {
                    continue;
                }
                boolean found = false;
                // Scans each start position from 0 to candidateLength - queryLength, lowercasing
                // each candidate character and comparing it with the literal's character as
                // stored. For literal "hd" and candidate "4K HDR", start 3 lowercases 'H' and 'D'
                // to a match and found becomes true; an empty literal matches at start 0.
                for (int start = 0; start <= candidateLength - queryLength && !found; start++) {
                    int offset = 0;
                    while (offset < queryLength
                            && Character.toLowerCase(candidate.charAt(start + offset)) == query.charAt(offset)) {
                        offset++;
                    }
                    found = offset == queryLength;
                }
                if (!found) {
                    continue;
                }
            }
            // find searches anywhere in the candidate, not the whole string; the first candidate
            // passing both checks returns true, and an empty list returns false.
            matcher.reset(candidate);
            if (matcher.find()) {
                return true;
            }
        }
        return false;
    }
}
