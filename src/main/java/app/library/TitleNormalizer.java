/*
 * Holds two shared regular expressions and a title normaliser that uses the article one.
 */
package app.library;

import java.util.Locale;

import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

public abstract class TitleNormalizer {
    /**
     * Matches a whole four-digit year from 1900 to 2099, such as 1999 in "Film 1999", but not the
     * 2019 inside 12019, because no word boundary comes before it.
     */
    public static final Regex YEAR_PATTERN = new Regex("\\b(19|20)\\d{2}\\b");
    /**
     * Requires whitespace after the article and ignores case, so "Theory" and a bare "A" are left
     * untouched.
     */
    public static final Regex ARTICLE_PATTERN = new Regex("^(the|an|a)\\s+", RegexOption.IGNORE_CASE);

    // Trims the title and drops a leading article before lowercasing it.
    public static final String normalizeTitle(String title) {
        String trimmed = StringsKt.trim(title).toString();
        // Trimming first lets the ^ anchor reach the article. Only one article is removed, so "The
        // A Team" becomes "A Team" and then "a team".
        String stripped = ARTICLE_PATTERN.replace(trimmed, "");
        Locale locale = Locale.ROOT;
        return com.fasterxml.jackson.annotation.a_2.n(locale, "ROOT", stripped, locale, "toLowerCase(...)");
    }
}
