/*
 * Each get builds a new Matcher from the badge's current pattern, bound to empty input until it is
 * reset onto real text.
 */
package app.search;

import java.util.function.Supplier;

public final class MatcherSupplier implements Supplier {
    public final BadgeMatcher patternHolder;

    public MatcherSupplier(BadgeMatcher patternHolder) {
        this.patternHolder = patternHolder;
    }

    @Override
    public final Object get() {
        return patternHolder.getPattern().matcher("");
    }
}
