/*
 * Holds one long and returns it from getValue; classId is stored, but both branches of the switch
 * return the same value, so it has no effect on the result.
 */
package player3;

import app.lambda.ValueSupplier;

public final class FixedLongSupplier implements ValueSupplier {
    public final int classId;
    public final long value;

    public FixedLongSupplier(long j, int i) {
        this.classId = i;
        this.value = j;
    }

    @Override // app.lambda.LaunchBlock
    public final long getValue() {
        switch (this.classId) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }
}
