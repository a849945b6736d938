/*
 * Wraps a long captured at construction and returns that same value from every getValue call.
 */
package app.ui8;

import app.lambda.ValueSupplier;

public final class FixedLongSupplier implements ValueSupplier {
    public final long timeMillis;

    public FixedLongSupplier(final long timeMillis) {
        this.timeMillis = timeMillis;
    }

    @Override
    public final long getValue() {
        return timeMillis;
    }
}
