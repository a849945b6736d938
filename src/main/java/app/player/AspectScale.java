/*
 * Immutable pair of float scale factors, one per axis, compared by value.
 */
package app.player;

public final class AspectScale {
    public final float scaleX;
    public final float scaleY;

    public AspectScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AspectScale)) {
            return false;
        }
        AspectScale aspectScale = (AspectScale) other;
        // Float.compare makes NaN equal to NaN and keeps 0.0f distinct from -0.0f, which matches
        // Float.hashCode, so equal objects always hash alike.
        return Float.compare(this.scaleX, aspectScale.scaleX) == 0 && Float.compare(this.scaleY, aspectScale.scaleY) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash is scaleX hash * 31 plus scaleY hash, so swapping the two axes usually changes
        // it.
        return Float.hashCode(this.scaleY) + (Float.hashCode(this.scaleX) * 31);
    }

    @Override
    public final String toString() {
        return "AspectScale(scaleX=" + this.scaleX + ", scaleY=" + this.scaleY + ")";
    }
}
