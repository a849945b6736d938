/*
 * Player event holding a requested playback speed as a float, compared and hashed by that value.
 */
package app.player;

public final class OnSetPlaybackSpeed extends PlayerEvent {
    public final float speed;

    public OnSetPlaybackSpeed(float speed) {
        this.speed = speed;
    }

    public final float getSpeed() {
        return this.speed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnSetPlaybackSpeed)) {
            return false;
        }
        // Float.compare, unlike ==, treats NaN as equal to itself and tells 0.0f from -0.0f, which
        // keeps equals in step with Float.hashCode.
        return Float.compare(this.speed, ((OnSetPlaybackSpeed) other).speed) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.speed);
    }

    @Override
    public final String toString() {
        return "OnSetPlaybackSpeed(speed=" + this.speed + ")";
    }
}
