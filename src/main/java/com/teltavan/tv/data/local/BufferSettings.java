/*
 * Immutable value holding six integer buffering limits and one flag. equals, hashCode and toString
 * all cover the same seven fields, so two instances built from the same arguments compare equal,
 * hash equal and print the same.
 */
package com.teltavan.tv.data.local;

public final class BufferSettings {
    public final int minBufferMs;
    public final int maxBufferMs;
    public final int bufferForPlaybackMs;
    public final int bufferForPlaybackAfterRebufferMs;
    public final int targetBufferSizeMb;
    public final int backBufferDurationMs;
    public final boolean retainBackBufferFromKeyframe;

    /**
     * The flag is the third constructor parameter but the last field, so positional calls must
     * place it between maxBufferMs and bufferForPlaybackMs.
     */
    public BufferSettings(int minBufferMs, int maxBufferMs, boolean retainBackBufferFromKeyframe, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs, int targetBufferSizeMb, int backBufferDurationMs) {
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        this.targetBufferSizeMb = targetBufferSizeMb;
        this.backBufferDurationMs = backBufferDurationMs;
        this.retainBackBufferFromKeyframe = retainBackBufferFromKeyframe;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BufferSettings)) {
            return false;
        }
        BufferSettings bufferSettings = (BufferSettings) obj;
        // Because the class is final the instanceof check is exact, and two instances are equal
        // only when all seven fields match.
        return this.minBufferMs == bufferSettings.minBufferMs && this.maxBufferMs == bufferSettings.maxBufferMs && this.bufferForPlaybackMs == bufferSettings.bufferForPlaybackMs && this.bufferForPlaybackAfterRebufferMs == bufferSettings.bufferForPlaybackAfterRebufferMs && this.targetBufferSizeMb == bufferSettings.targetBufferSizeMb && this.backBufferDurationMs == bufferSettings.backBufferDurationMs && this.retainBackBufferFromKeyframe == bufferSettings.retainBackBufferFromKeyframe;
    }

    public final int getBackBufferDurationMs() {
        return this.backBufferDurationMs;
    }

    public final int getBufferForPlaybackAfterRebufferMs() {
        return this.bufferForPlaybackAfterRebufferMs;
    }

    public final int getBufferForPlaybackMs() {
        return this.bufferForPlaybackMs;
    }

    public final int getMaxBufferMs() {
        return this.maxBufferMs;
    }

    public final int getMinBufferMs() {
        return this.minBufferMs;
    }

    public final int getTargetBufferSizeMb() {
        return this.targetBufferSizeMb;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and each int contributes its
        // own value. For example, min 1, max 2, every other int 0 and the flag false gives 33
        // times 31 to the fifth, which is 944761983, plus 1237 for false, for a result of
        // 944763220. Large values simply wrap around, which does not affect hashing.
        int h = Integer.hashCode(this.minBufferMs) * 31;
        h = (Integer.hashCode(this.maxBufferMs) + h) * 31;
        h = (Integer.hashCode(this.bufferForPlaybackMs) + h) * 31;
        h = (Integer.hashCode(this.bufferForPlaybackAfterRebufferMs) + h) * 31;
        h = (Integer.hashCode(this.targetBufferSizeMb) + h) * 31;
        h = (Integer.hashCode(this.backBufferDurationMs) + h) * 31;
        return Boolean.hashCode(this.retainBackBufferFromKeyframe) + h;
    }

    @Override
    public final String toString() {
        // Produces BufferSettings(name=value, ...) with the fields listed in the same order equals
        // compares them.
        return "BufferSettings(minBufferMs=" + this.minBufferMs + ", maxBufferMs=" + this.maxBufferMs
                + ", bufferForPlaybackMs=" + this.bufferForPlaybackMs
                + ", bufferForPlaybackAfterRebufferMs=" + this.bufferForPlaybackAfterRebufferMs
                + ", targetBufferSizeMb=" + this.targetBufferSizeMb
                + ", backBufferDurationMs=" + this.backBufferDurationMs
                + ", retainBackBufferFromKeyframe=" + this.retainBackBufferFromKeyframe + ")";
    }
}
