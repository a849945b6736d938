package com.fasterxml.jackson.annotation;

/**
 * Written: no Jackson class, but the name under which the detail page's events (OnSeasonSelected,
 * OnAdvanceCommentOverlay) call their toString's outlined "prefix, value, suffix".
 */
public final class StringAppender {
    private StringAppender() {
    }

    public static String wrapValue(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
