/*
 * Builds a switch table from PlaybackState ordinals to case numbers when the class is initialised.
 * Ordinal 1 becomes 1, ordinal 2 becomes 2, ordinal 0 becomes 3, and any other ordinal stays 0.
 * Each store is guarded against NoSuchFieldError, so one missing constant does not stop the table
 * from being built.
 */
package app.player;

import app.playback.PlaybackState;

public abstract class PlaybackStateMapping {
    public static final int[] $SwitchMap$app$playback$PlaybackState;

    static {
        int[] mapping = new int[PlaybackState.values().length];
        try {
            PlaybackState state = PlaybackState.START;
            mapping[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PlaybackState state = PlaybackState.START;
            mapping[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            PlaybackState state = PlaybackState.START;
            mapping[0] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$app$playback$PlaybackState = mapping;
    }
}
