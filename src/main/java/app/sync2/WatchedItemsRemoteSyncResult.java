/*
 * Immutable result of a watched-items remote sync. It holds the counts of upserted and deleted
 * items, plus usedSnapshot and preservedLocalItems flags. All four fields take part in equals,
 * hashCode and toString, so two equal results always hash alike.
 */
package app.sync2;

import app.hashing.HashUtils;

public final class WatchedItemsRemoteSyncResult {
    public final int deletedItems;
    public final boolean preservedLocalItems;
    public final boolean usedSnapshot;
    public final int upsertedItems;

    public WatchedItemsRemoteSyncResult(int upsertedItems, int deletedItems, boolean usedSnapshot, boolean preservedLocalItems) {
        this.upsertedItems = upsertedItems;
        this.deletedItems = deletedItems;
        this.usedSnapshot = usedSnapshot;
        this.preservedLocalItems = preservedLocalItems;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WatchedItemsRemoteSyncResult)) {
            return false;
        }
        WatchedItemsRemoteSyncResult watchedItemsRemoteSyncResult = (WatchedItemsRemoteSyncResult) obj;
        if (this.upsertedItems != watchedItemsRemoteSyncResult.upsertedItems) {
            return false;
        }
        if (this.deletedItems != watchedItemsRemoteSyncResult.deletedItems) {
            return false;
        }
        if (this.usedSnapshot != watchedItemsRemoteSyncResult.usedSnapshot) {
            return false;
        }
        return this.preservedLocalItems == watchedItemsRemoteSyncResult.preservedLocalItems;
    }

    @Override
    public final int hashCode() {
        // The hash starts from upsertedItems times 31 and mixes in deletedItems, then
        // usedSnapshot, via HashUtils. Adding preservedLocalItems' hash last makes the two flag
        // fields contribute in different ways.
        return Boolean.hashCode(this.preservedLocalItems) + HashUtils.combineBoolean(HashUtils.combineInt(this.deletedItems, Integer.hashCode(this.upsertedItems) * 31, 31), 31, this.usedSnapshot);
    }

    @Override
    public final String toString() {
        // Both counts go into startToString along with the labels up to usedSnapshot. The two
        // flags and the final parenthesis are appended after that call.
        StringBuilder builder = HashUtils.startToString(this.upsertedItems, "WatchedItemsRemoteSyncResult(upsertedItems=", ", deletedItems=", ", usedSnapshot=", this.deletedItems);
        builder.append(this.usedSnapshot);
        builder.append(", preservedLocalItems=");
        builder.append(this.preservedLocalItems);
        builder.append(")");
        return builder.toString();
    }
}
