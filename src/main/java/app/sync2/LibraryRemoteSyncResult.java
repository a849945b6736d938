/*
 * Immutable result of one library remote sync. It holds counts of applied and pushed upserts and
 * deletes, plus usedSnapshot and preservedLocalItems flags. equals compares all six fields, and
 * hashCode and toString are built from the same six. Two results with equal fields are therefore
 * equal and hash alike, whatever order they were produced in.
 */
package app.sync2;

import app.util.log.StringBuilderHelper;

import app.hashing.HashUtils;

public final class LibraryRemoteSyncResult {
    public final int appliedDeletes;
    public final int appliedUpserts;
    public final int pushedDeletes;
    public final int pushedUpserts;
    public final boolean preservedLocalItems;
    public final boolean usedSnapshot;

    /**
     * Parameter order differs from the field list: pushedDeletes comes last, after the two flags.
     * For example, (3, 1, 2, true, false, 0) gives appliedUpserts 3, appliedDeletes 1,
     * pushedUpserts 2, usedSnapshot true, preservedLocalItems false and pushedDeletes 0.
     */
    public LibraryRemoteSyncResult(int appliedUpserts, int appliedDeletes, int pushedUpserts, boolean usedSnapshot, boolean preservedLocalItems, int pushedDeletes) {
        this.appliedUpserts = appliedUpserts;
        this.appliedDeletes = appliedDeletes;
        this.pushedUpserts = pushedUpserts;
        this.pushedDeletes = pushedDeletes;
        this.usedSnapshot = usedSnapshot;
        this.preservedLocalItems = preservedLocalItems;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LibraryRemoteSyncResult)) {
            return false;
        }
        LibraryRemoteSyncResult libraryRemoteSyncResult = (LibraryRemoteSyncResult) obj;
        // The integer fields are compared first and the two booleans last; the first mismatch
        // returns false.
        if (this.appliedUpserts != libraryRemoteSyncResult.appliedUpserts) {
            return false;
        }
        if (this.appliedDeletes != libraryRemoteSyncResult.appliedDeletes) {
            return false;
        }
        if (this.pushedUpserts != libraryRemoteSyncResult.pushedUpserts) {
            return false;
        }
        if (this.pushedDeletes != libraryRemoteSyncResult.pushedDeletes) {
            return false;
        }
        if (this.usedSnapshot != libraryRemoteSyncResult.usedSnapshot) {
            return false;
        }
        return this.preservedLocalItems == libraryRemoteSyncResult.preservedLocalItems;
    }

    @Override
    public final int hashCode() {
        // Starts from appliedUpserts' hash times 31. It then folds in appliedDeletes,
        // pushedUpserts, pushedDeletes and usedSnapshot in that order through HashUtils with
        // multiplier 31, and finally adds preservedLocalItems' hash.
        return Boolean.hashCode(this.preservedLocalItems) + HashUtils.combineBoolean(HashUtils.combineInt(this.pushedDeletes, HashUtils.combineInt(this.pushedUpserts, HashUtils.combineInt(this.appliedDeletes, Integer.hashCode(this.appliedUpserts) * 31, 31), 31), 31), 31, this.usedSnapshot);
    }

    @Override
    public final String toString() {
        // The helpers receive the labels for the four counts and the usedSnapshot label. The
        // appends below add both flag values and the closing parenthesis.
        StringBuilder builder = HashUtils.startToString(this.appliedUpserts, "LibraryRemoteSyncResult(appliedUpserts=", ", appliedDeletes=", ", pushedUpserts=", this.appliedDeletes);
        StringBuilderHelper.appendIntFields(builder, this.pushedUpserts, ", pushedDeletes=", this.pushedDeletes, ", usedSnapshot=");
        builder.append(this.usedSnapshot);
        builder.append(", preservedLocalItems=");
        builder.append(this.preservedLocalItems);
        builder.append(")");
        return builder.toString();
    }
}
