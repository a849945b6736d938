/*
 * Immutable progress snapshot of an alive check, holding three counters (checked, total and alive)
 * that are compared and hashed by value.
 */
package iptv;

import app.common.HashUtils;
import app.retry.CodeHelpers;

public final class AliveProgress {
    public final int checked;
    public final int total;
    public final int alive;

    public AliveProgress(int checked, int total, int alive) {
        this.checked = checked;
        this.total = total;
        this.alive = alive;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also rejects null, so equals(null) returns false without reaching
        // the field comparisons.
        if (!(other instanceof AliveProgress)) return false;

        AliveProgress that = (AliveProgress) other;
        if (this.checked != that.checked) return false;
        if (this.total != that.total) return false;
        return this.alive == that.alive;
    }

    @Override
    public final int hashCode() {
        // Multiplies checked by 31, combines the result with total through HashUtils.mixHash, then
        // adds alive. Two snapshots that are equal by value therefore always get the same hash.
        int result = Integer.hashCode(this.checked) * 31;
        result = HashUtils.mixHash(this.total, result, 31);
        result = Integer.hashCode(this.alive) + result;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = HashUtils.startToString(this.checked, "AliveProgress(checked=", ", total=", ", alive=", this.total);
        return CodeHelpers.finishToString(this.alive, ")", sb);
    }
}
