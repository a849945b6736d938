/*
 * An immutable value holding five layout settings that are compared field by field. equals and
 * hashCode read the same five fields, and toString prints each of them with its name.
 */
package app.discover;

public final class LayoutPrefs {
    public final boolean addonNameEnabled;
    public final int cornerRadiusDp;
    public final int heightDp;
    public final boolean labelsEnabled;
    public final int widthDp;

    /**
     * Arguments go width, labels flag, addon-name flag, height, corner radius; the two booleans
     * sit between width and height, so swapping the int arguments still compiles.
     */
    public LayoutPrefs(int i, boolean z, boolean z2, int i2, int i3) {
        this.widthDp = i;
        this.labelsEnabled = z;
        this.addonNameEnabled = z2;
        this.heightDp = i2;
        this.cornerRadiusDp = i3;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // null fails the instanceof test, so equals(null) returns false.
        if (!(o instanceof LayoutPrefs)) {
            return false;
        }
        LayoutPrefs other = (LayoutPrefs) o;
        if (this.widthDp != other.widthDp) {
            return false;
        }
        if (this.labelsEnabled != other.labelsEnabled) {
            return false;
        }
        if (this.addonNameEnabled != other.addonNameEnabled) {
            return false;
        }
        if (this.heightDp != other.heightDp) {
            return false;
        }
        return this.cornerRadiusDp == other.cornerRadiusDp;
    }

    @Override
    public final int hashCode() {
        // Folds width, labels flag, addon flag and height together with multiplier 31 through
        // helper calls, then adds the corner radius hash last.
        int hash = n0.c_2.e(n0.c_2.e(Integer.hashCode(this.widthDp) * 31, 31, this.labelsEnabled), 31, this.addonNameEnabled);
        int combined = n0.c_2.c(this.heightDp, hash, 31);
        return Integer.hashCode(this.cornerRadiusDp) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LayoutPrefs(widthDp=");
        sb.append(this.widthDp);
        sb.append(", labelsEnabled=");
        sb.append(this.labelsEnabled);
        sb.append(", addonNameEnabled=");
        com.fasterxml.jackson.annotation.a_2.v(this.heightDp, ", heightDp=", ", cornerRadiusDp=", sb, this.addonNameEnabled);
        return g0.h1_2.i(this.cornerRadiusDp, ")", sb);
    }
}
