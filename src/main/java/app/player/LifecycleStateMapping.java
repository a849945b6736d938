/*
 * Builds switch lookup tables when the class is loaded, turning enum ordinals into small case
 * numbers: one table for Lifecycle.Event and one for PlayerStatus. Each store sits in its own try,
 * so a NoSuchFieldError leaves that slot at 0 without stopping the class from initialising.
 */
package app.player;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleStateMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            // ON_PAUSE maps to case 1 and ON_RESUME to case 2; every other event stays 0.
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
        // This array is sized by PlayerStatus.values(). PlayerStatus ordinals 2, 3, 1 and 0 map to
        // cases 1, 2, 3 and 4.
        int[] statusMapping = new int[PlayerStatus.values().length];
        try {
            statusMapping[2] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            PlayerStatus status = PlayerStatus.Idle;
            statusMapping[3] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            PlayerStatus status = PlayerStatus.Idle;
            statusMapping[1] = 3;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            PlayerStatus status = PlayerStatus.Idle;
            statusMapping[0] = 4;
        } catch (NoSuchFieldError unused6) {
        }
    }
}
