/*
 * Holds a pair of CPU ticks and major faults, with equality, hashing and a text form that all use
 * both fields.
 */
package app.player;

import app.text.HashUtils;
import app.util.log.StringBuilderHelper;

public final class ProcessTimes {
    public final long cpuTicks;
    public final long majorFaults;

    public ProcessTimes(long cpuTicks, long majorFaults) {
        this.cpuTicks = cpuTicks;
        this.majorFaults = majorFaults;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessTimes)) {
            return false;
        }
        ProcessTimes processTimes = (ProcessTimes) obj;
        return this.cpuTicks == processTimes.cpuTicks && this.majorFaults == processTimes.majorFaults;
    }

    public int hashCode() {
        // The hash is hash(cpuTicks) * 31 + hash(majorFaults). For example, cpuTicks 1 and
        // majorFaults 2 give 1 * 31 + 2 = 33.
        return Long.hashCode(this.majorFaults) + (Long.hashCode(this.cpuTicks) * 31);
    }

    public String toString() {
        // The text is built from the literals "ProcTimes(cpuTicks=", ", majorFaults=" and ")"
        // together with the two values, using HashUtils and StringBuilderHelper.
        return StringBuilderHelper.appendLong(this.majorFaults, ")", HashUtils.startBuilder(this.cpuTicks, "ProcTimes(cpuTicks=", ", majorFaults="));
    }
}
