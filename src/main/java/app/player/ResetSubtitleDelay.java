/*
 * A PlayerEvent with no fields: every instance equals every other and has the same hash, so any
 * instance can stand for the event.
 */
package app.player;

public final class ResetSubtitleDelay extends PlayerEvent {
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ResetSubtitleDelay);
    }

    public int hashCode() {
        return Boolean.hashCode(true);
    }

    public String toString() {
        return "OnResetSubtitleDelay(showOverlay=true)";
    }
}
