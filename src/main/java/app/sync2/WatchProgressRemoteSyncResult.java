/*
 * Immutable result of a watch-progress remote sync. It holds the counts of upserted and deleted
 * entries, plus usedSnapshot and preservedLocalItems flags. equals compares all four fields, and
 * hashCode and toString use the same four, so equal results hash alike.
 */
package app.sync2;

import app.hashing.HashUtils;

public final class WatchProgressRemoteSyncResult {
    public final int deletedEntries;
    public final boolean preservedLocalItems;
    public final boolean usedSnapshot;
    public final int upsertedEntries;

    public WatchProgressRemoteSyncResult(int upsertedEntries, int deletedEntries, boolean usedSnapshot, boolean preservedLocalItems) {
        this.upsertedEntries = upsertedEntries;
        this.deletedEntries = deletedEntries;
        this.usedSnapshot = usedSnapshot;
        this.preservedLocalItems = preservedLocalItems;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WatchProgressRemoteSyncResult)) {
            return false;
        }
        WatchProgressRemoteSyncResult watchProgressRemoteSyncResult = (WatchProgressRemoteSyncResult) obj;
        if (this.upsertedEntries != watchProgressRemoteSyncResult.upsertedEntries) {
            return false;
        }
        if (this.deletedEntries != watchProgressRemoteSyncResult.deletedEntries) {
            return false;
        }
        if (this.usedSnapshot != watchProgressRemoteSyncResult.usedSnapshot) {
            return false;
        }
        return this.preservedLocalItems == watchProgressRemoteSyncResult.preservedLocalItems;
    }

    @Override
    public final int hashCode() {
        // Multiplies upsertedEntries' hash by 31, folds in deletedEntries and then usedSnapshot
        // through HashUtils, and adds preservedLocalItems' hash at the end.
        return Boolean.hashCode(this.preservedLocalItems) + HashUtils.combineBoolean(HashUtils.combineInt(this.deletedEntries, Integer.hashCode(this.upsertedEntries) * 31, 31), 31, this.usedSnapshot);
    }

    @Override
    public final String toString() {
        // startToString receives both counts with their labels, up to the usedSnapshot label. The
        // flag values and the closing parenthesis are appended afterwards.
        StringBuilder builder = HashUtils.startToString(this.upsertedEntries, "WatchProgressRemoteSyncResult(upsertedEntries=", ", deletedEntries=", ", usedSnapshot=", this.deletedEntries);
        builder.append(this.usedSnapshot);
        builder.append(", preservedLocalItems=");
        builder.append(this.preservedLocalItems);
        builder.append(")");
        return builder.toString();
    }
}
