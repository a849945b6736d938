/*
 * Parses version strings of the form major.minor.patch, with an optional pre-release part and
 * build metadata, into ParsedVersion. normalizeVersion trims the input and strips a leading v
 * before matching. parseVersion returns null for anything the pattern or the number conversion
 * rejects.
 */
package app.update;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class VersionParser {
    // major.minor.patch with an optional pre-release part and optional build metadata
    public static final Regex versionPattern = new Regex(
            "^(\\d+)\\.(\\d+)\\.(\\d+)(?:-([0-9A-Za-z-]+(?:\\.[0-9A-Za-z-]+)*))?(?:\\+[0-9A-Za-z-]+(?:\\.[0-9A-Za-z-]+)*)?$"
    );

    /**
     * Trims first, then removes one leading v and then one leading V, so " v1.2.3 " gives "1.2.3".
     * Null or blank input gives an empty string, which never matches the pattern.
     */
    public static String normalizeVersion(String version) {
        if (version != null && !StringsKt.isBlank((CharSequence)version)) {
            return StringsKt.removePrefix(StringsKt.removePrefix(StringsKt.trim((CharSequence)version).toString(), (CharSequence)"v"), (CharSequence)"V");
        }
        return "";
    }

    public static ParsedVersion parseVersion(String version) {
        MatchResult matchResult = versionPattern.matchEntire(normalizeVersion(version));
        if (matchResult == null) {
            return null;
        }
        // toLongOrNull rejects digit runs that the pattern accepts but a long cannot hold, such as
        // a 20-digit major, so overflow yields null.
        Long majorVersion = StringsKt.toLongOrNull((String)matchResult.getGroupValues().get(1));
        if (majorVersion == null) {
            return null;
        }
        long versionNumber = majorVersion.longValue();
        Long minorVersion = StringsKt.toLongOrNull((String)matchResult.getGroupValues().get(2));
        if (minorVersion == null) {
            return null;
        }
        long minorInt = minorVersion.longValue();
        Long patchVersion = StringsKt.toLongOrNull((String)matchResult.getGroupValues().get(3));
        if (patchVersion == null) {
            return null;
        }
        long patchNumber = patchVersion.longValue();
        // Group 4 is an empty string when there is no pre-release part. For example,
        // "1.2.3-rc.1+build.7" gives ["rc", "1"], and the build metadata is matched but not kept.
        String version3 = (String)matchResult.getGroupValues().get(4);
        if (version3.length() <= 0) {
            version3 = null;
        }
        List splitVersion2 = null;
        if (version3 != null) {
            char[] delimiters = new char[]{'.'};
            List splitList = StringsKt.split(version3, delimiters, false, 0);
            splitVersion2 = splitList;
        }
        return new ParsedVersion(versionNumber, minorInt, patchNumber, splitVersion2 != null ? splitVersion2 : CollectionsKt.emptyList());
    }
}
