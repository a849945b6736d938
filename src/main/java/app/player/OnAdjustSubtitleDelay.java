/*
 * Player event carrying an int deltaMs; equals compares only that field, so two events with the
 * same delta are interchangeable.
 */
package app.player;

import com.fasterxml.jackson.annotation.a_2;

public final class OnAdjustSubtitleDelay extends PlayerEvent {
    public final int deltaMs;

    public OnAdjustSubtitleDelay(int deltaMs) {
        this.deltaMs = deltaMs;
    }

    public final int getDeltaMs() {
        return this.deltaMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof OnAdjustSubtitleDelay) {
            OnAdjustSubtitleDelay onAdjustSubtitleDelay = (OnAdjustSubtitleDelay) obj;
            if (this.deltaMs == onAdjustSubtitleDelay.deltaMs) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds Boolean.hashCode(true) as a constant, so the hash is 31 times the delta plus 1231;
        // for deltaMs 500 that gives 15500 + 1231 = 16731.
        return Boolean.hashCode(true) + (Integer.hashCode(this.deltaMs) * 31);
    }

    @Override
    public final String toString() {
        // showOverlay=true comes from the literal suffix, not from a field.
        return a_2.b(this.deltaMs, "OnAdjustSubtitleDelay(deltaMs=", ", showOverlay=true)");
    }
}
