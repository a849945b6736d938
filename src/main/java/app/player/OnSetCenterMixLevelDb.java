/*
 * Player event carrying a center mix level as an int in db, compared, hashed and printed by that
 * single field, so equal levels make equal events.
 */
package app.player;

public final class OnSetCenterMixLevelDb extends PlayerEvent {
    public final int db;

    public OnSetCenterMixLevelDb(int db) {
        this.db = db;
    }

    public final int getDb() {
        return this.db;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSetCenterMixLevelDb)) {
            return false;
        }
        // Null or any other event type fails the instanceof check above and is never equal.
        return this.db == ((OnSetCenterMixLevelDb) obj).db;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.db);
    }

    @Override
    public final String toString() {
        return com.fasterxml.jackson.annotation.a_2.b(this.db, "OnSetCenterMixLevelDb(db=", ")");
    }
}
