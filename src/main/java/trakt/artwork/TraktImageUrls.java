/*
 * Picks image URLs from Trakt image data and normalizes them to https. Each accessor reads one or
 * more URL lists from the DTO in a fixed fallback order and passes each list to firstNonBlankUrl,
 * stopping at the first list that yields a URL. A null DTO or a null list counts as empty, and
 * null is returned when nothing is found.
 */
package trakt.artwork;

import com.teltavan.tv.data.remote.dto.trakt.TraktImagesDto;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

public abstract class TraktImageUrls {

    /**
     * Matches text that starts with letters, digits, dots or hyphens directly followed by
     * trakt.tv/, ignoring case. For example, media.trakt.tv/x.jpg matches, but a/trakt.tv/ does
     * not.
     */
    public static final Regex traktUrlRegex =
            new Regex("^[a-z0-9.-]*trakt\\.tv/", RegexOption.IGNORE_CASE);

    public static final String firstNonBlankUrl(List urls) {
        if (urls == null) {
            urls = CollectionsKt.emptyList();
        }

        Iterator iterator = ((Iterable) urls).iterator();
        String first = null;
        // Blank entries, including empty and whitespace-only strings, are skipped. The first
        // non-blank entry wins, even if a later entry is better formed.
        while (iterator.hasNext()) {
            String candidate = (String) iterator.next();
            if (!StringsKt.isBlank(candidate)) {
                first = candidate;
                break;
            }
        }

        if (first == null) {
            return null;
        }

        final String url = first;

        // Normalizes http and scheme-less urls to https.
        if (!StringsKt.startsWith(url, "https://", true)) {
            if (StringsKt.startsWith(url, "http://", true)) {
                return "https://" + StringsKt.substringAfter(url, "://", url);
            }
            if (url.startsWith("//")) {
                return "https:" + url;
            }
            // Only a bare host ending in trakt.tv gets a scheme added. Any other string without a
            // scheme, such as a relative path, is returned as found.
            if (traktUrlRegex.containsMatchIn(url)) {
                return "https://" + url;
            }
            return url;
        }

        return url;
    }

    public static final String posterUrl(TraktImagesDto dto) {
        final List urls;
        if (dto != null) {
            urls = dto.getPoster();
        } else {
            urls = null;
        }
        return firstNonBlankUrl(urls);
    }

    /**
     * Tries poster first, and reads fanart only when no poster URL is found.
     */
    public static final String posterOrBackdropUrl(TraktImagesDto dto) {
        String poster = posterUrl(dto);
        if (poster == null) {
            final List urls;
            if (dto != null) {
                urls = dto.getFanart();
            } else {
                urls = null;
            }
            poster = firstNonBlankUrl(urls);
        }
        return poster;
    }

    /**
     * Tries fanart, then banner, then thumb, and finally falls back to the poster list through
     * posterUrl.
     */
    public static final String backdropUrl(TraktImagesDto dto) {
        List<String> fanart = null;
        if (dto != null) {
            final List list = dto.getFanart();
            fanart = (List<String>) list;
        }
        String resolved = firstNonBlankUrl(fanart);
        if (resolved != null) {
            return resolved;
        }

        if (dto != null) {
            final List list2 = dto.getBanner();
            fanart = (List<String>) list2;
        } else {
            fanart = null;
        }
        resolved = firstNonBlankUrl(fanart);
        if (resolved != null) {
            return resolved;
        }

        if (dto != null) {
            final List list3 = dto.getThumb();
            fanart = (List<String>) list3;
        } else {
            fanart = null;
        }
        resolved = firstNonBlankUrl(fanart);
        if (resolved != null) {
            return resolved;
        }

        return posterUrl(dto);
    }

    /**
     * Tries logo first, then clearart. Unlike backdropUrl there is no poster fallback, so null is
     * possible even with a non-null DTO.
     */
    public static final String logoUrl(TraktImagesDto dto) {
        List<String> logos = null;
        if (dto != null) {
            final List list = dto.getLogo();
            logos = (List<String>) list;
        }
        String resolved = firstNonBlankUrl(logos);
        if (resolved != null) {
            return resolved;
        }

        if (dto != null) {
            final List list2 = dto.getClearart();
            logos = (List<String>) list2;
        } else {
            logos = null;
        }
        return firstNonBlankUrl(logos);
    }
}
