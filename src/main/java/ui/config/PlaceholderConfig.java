/*
 * Value holding one long size. Equality compares sizes through SizeUtils.areEqual, while hashCode
 * and toString add fixed parts for a bottom alignment and animation that are not stored.
 */
package ui.config;

import unit.SizeUtils;
import hashing.HashUtils;
import util.AppLogger;

public final class PlaceholderConfig {
    public final long size;

    public PlaceholderConfig(long size) {
        this.size = size;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PlaceholderConfig)) {
                return false;
            }
            return SizeUtils.areEqual(this.size, ((PlaceholderConfig) obj).size);
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode(true) is the constant 1231, so only the size changes the result.
        return Boolean.hashCode(true) + HashUtils.combineHash(3, Long.hashCode(this.size) * 31, 31);
    }

    public final String toString() {
        return AppLogger.concat("PlaceholderConfig(size=", SizeUtils.formatSize(this.size), ", verticalAlign=Bottom, animate=true)");
    }
}
